/*
 * Binds a topic card in the category emoji list. It builds cover URLs from the configured image
 * host and the cover image id, loads the cover progressively and sets the topic name. A grade
 * badge appears only on positions 0 to 2, and only while HomeExpressionFragment's static pageNum
 * is 1.
 */
package com.tencent.kameng.adapter;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.tencent.base.network.NetConfig;
import com.tencent.kameng.R;
import com.tencent.kameng.bean.HomeExpressionInfo;
import com.tencent.kameng.fragment.homechildhfragment.HomeExpressionFragment;
import com.tencent.kameng.base.BaseLRecyclerAdapter;
import com.tencent.kameng.base.LRecyclerViewHolder;
import com.tencent.kameng.widget.image.ImageLoader2;

/**
 * Description :分类表情
 */
public class ExpressionAdapter extends BaseLRecyclerAdapter<HomeExpressionInfo.HomeExpressionDataInfo.ListBean> {

    public ExpressionAdapter(LRecyclerView recyclerView) {
        super(recyclerView, R.layout.item_home_expression);
    }

    @Override
    protected void bindItem(LRecyclerViewHolder helper, int position, HomeExpressionInfo.HomeExpressionDataInfo.ListBean item) {

        if (item != null) {
            // The host comes from NetConfig's "image_host", with the given host as default. The
            // two URLs differ only in the last path segment, "/0" versus "/446", and only the
            // "/446" one is passed to the loader, as both stages.
            String imgUrlCompress = NetConfig.getStringOrDefault("image_host", "https://p.kameng.qq.com") + "/comeon/" + item.getCover_image_id() + "/0";
            String imgUrlOriginal = NetConfig.getStringOrDefault("image_host", "https://p.kameng.qq.com") + "/comeon/" + item.getCover_image_id() + "/446";
            SimpleDraweeView simpleDraweeView = helper.getSimpleDraweeView(R.id.item_expression_img);
            ImageLoader2.loadProgressiveImage(simpleDraweeView, imgUrlOriginal, imgUrlOriginal);

            helper.setText(R.id.item_expression_name, item.getTopic_name());

             // pageNum is shared static state on the fragment, so the badge follows that
             // fragment's current page. Every other case hides the badge explicitly, so a recycled
             // view never keeps a stale one.
             if (HomeExpressionFragment.pageNum==1){
               if (position==0||position==1||position==2){
                   helper.getImageView(R.id.item_expression_grade).setVisibility(View.VISIBLE);
               } else {
                   helper.getImageView(R.id.item_expression_grade).setVisibility(View.GONE);
               }
             }else {
                 helper.getImageView(R.id.item_expression_grade).setVisibility(View.GONE);
             }
        }
    }


}
