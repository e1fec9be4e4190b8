/*
 * On click, opens ReportActivity for the user of the item at position, passing nickname and uin in
 * a Bundle under the key mBundle, then dismisses the dialog.
 */
package com.tencent.kameng.helper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.kameng.activity.home.ReportActivity;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;

import java.util.List;

final class ReportClickListener implements View.OnClickListener{
    final List items;
    final int position;
    final Context context;
    final Dialog dialog;


    ReportClickListener(List items, int position, Context context, Dialog dialog) {
        this.items = items;
        this.position = position;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Elements of items are cast to ItemHomeRecomendInfo, and each must have a user.
        String nickname = ((ItemHomeRecomendInfo) items.get(position)).user.getNickname();
        String uin = ((ItemHomeRecomendInfo) items.get(position)).user.getUin();
        Bundle bundle = new Bundle();
        bundle.putString("nickname",nickname);
        bundle.putString("uin",uin);
        // Uses the single-top flag and request code 1; context must be an Activity, because
        // ActivityStarter casts it.
        ActivityStarter.startActivity(context, ReportActivity.class,bundle,"mBundle");
        dialog.dismiss();
    }
}
