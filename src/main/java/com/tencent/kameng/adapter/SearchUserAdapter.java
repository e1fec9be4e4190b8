/*
 * Binds search-result user rows: the avatar, a signature or a placeholder text, the nickname with
 * query keywords highlighted, and a follow button whose icon reflects the relation state. The
 * button is hidden on the signed-in user's own row, and its clicks are handed to the base
 * adapter's listener.
 */
package com.tencent.kameng.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.base.device.SpUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseRecyclerAdapter;
import com.tencent.kameng.base.ItemViewHolder;
import com.tencent.kameng.bean.SearchUserItemInfo;
import com.tencent.kameng.helper.StringUtil;
import com.tencent.kameng.widget.image.ImageLoader2;

public class SearchUserAdapter extends BaseRecyclerAdapter<SearchUserItemInfo.SearchItem> {

    public SearchUserAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_searchuser);
    }

    @Override
    protected void bindItem(ItemViewHolder helper, int position, SearchUserItemInfo.SearchItem item) {
        if (item != null) {
            SimpleDraweeView head = (SimpleDraweeView) helper.getImageView(R.id.item_searchuser_img);
            if ("".equals(item.headimgurl)) {
                ImageLoader2.loadImage(head, "res://" + context.getPackageName() + "/2131231076");
            } else {
                ImageLoader2.loadImage(head, item.headimgurl);
            }

            ImageView imageView = helper.getImageView(R.id.searcheuser_concern);

            // An empty signature shows the localized "nothing" text instead.
            helper.setText(R.id.user_search_dec, "".equals(item.signature) ? context.getResources().getString(R.string.nothing_dec) : item.signature);
            SpannableString spannableString = new SpannableString(item.nickname);
            SpannableString spannableString1 = StringUtil.highlightKeywords(context, spannableString, item.seg_list);
            helper.setText(R.id.item_searchuser_name, spannableString1);
            // A null relation value is stored back on the item as "0", so later binds see "0" as
            // well.
            if (item.num == null) {
                item.num = "0";
            }
            // "2" shows the mutual-follow icon, "1" the following icon, and any other value the
            // add icon.
            if (item.num.equals("2")) {
                imageView.setImageResource(R.drawable.concern_each);

            } else if (item.num.equals("1")) {
                imageView.setImageResource(R.drawable.concern_yes);
            } else {
                imageView.setImageResource(R.drawable.concren_add);
            }

            // The row's uin is compared with the uin saved in preferences (empty when absent); on
            // a match the follow button is hidden.
            String uin = SpUtil.getStringOrDefault(context, "uin", "");
            if (item.uin.equals(uin)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }

            helper.addOnClickListener(R.id.searcheuser_concern);
        }
    }

}
