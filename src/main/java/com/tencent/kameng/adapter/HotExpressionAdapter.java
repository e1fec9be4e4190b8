/*
 * Binds a hot emoji topic card. Its image, overlay view and container are each forced to two
 * thirds of the screen width, and the cover is loaded from the configured image host. The topic
 * name is shown and the expression_hot badge is always set.
 */
package com.tencent.kameng.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.base.network.NetConfig;
import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseRecyclerAdapter;
import com.tencent.kameng.base.ItemViewHolder;
import com.tencent.kameng.bean.HomeExpressionInfo;
import com.tencent.kameng.widget.image.ImageLoader2;

/**
 * Description :表情热门
 */
public class HotExpressionAdapter extends BaseRecyclerAdapter<HomeExpressionInfo.HomeExpressionDataInfo.ListBean> {

    public HotExpressionAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_hot_expression);
    }

    @Override
    protected void bindItem(ItemViewHolder helper, int position, HomeExpressionInfo.HomeExpressionDataInfo.ListBean item) {

        if (item != null) {
            // Two thirds is computed with the division first, so a width of 1080 gives 360*2 =
            // 720, and so does 1081.
            final int width = context.getResources().getDisplayMetrics().widthPixels;

            // Same URL scheme as ExpressionAdapter; only the "/446" URL is passed to the loader,
            // as both stages.
            String imgUrlCompress = NetConfig.getStringOrDefault("image_host", "https://p.kameng.qq.com") + "/comeon/" + item.getCover_image_id() + "/0";
            String imgUrlOriginal = NetConfig.getStringOrDefault("image_host", "https://p.kameng.qq.com") + "/comeon/" + item.getCover_image_id() + "/446";
            SimpleDraweeView simpleDraweeView = helper.getSimpleDraweeView(R.id.item_expression_img);
            ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
            layoutParams.width = width / 3 * 2;
            simpleDraweeView.setLayoutParams(layoutParams);

            View itemView = helper.getView(R.id.item_expression_view);
            ViewGroup.LayoutParams layoutParams1 = itemView.getLayoutParams();
            layoutParams1.width = width / 3 * 2;
            itemView.setLayoutParams(layoutParams1);

            LinearLayout linearLayout = helper.getLinearLayout(R.id.item_expression_ll);
            // The container receives fresh LinearLayout.LayoutParams rather than edited ones, so
            // its parent must be a LinearLayout; the height wraps the content.
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width / 3 * 2, ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageLoader2.loadProgressiveImage(simpleDraweeView, imgUrlOriginal, imgUrlOriginal);

            helper.setText(R.id.item_expression_name, item.getTopic_name());
            // Unlike ExpressionAdapter, this badge is never hidden, so every card shows
            // expression_hot.
            helper.getImageView(R.id.item_expression_grade).setImageResource(R.drawable.expression_hot);

        }

    }

}
