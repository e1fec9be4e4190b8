/*
 * Applies the profile-center data on the UI thread. It saves login values to shared preferences,
 * stores the data as centerInfo and fills the header views. It then refreshes the tabs and the
 * release hint for the current page, and copies the post and like counts.
 */
package com.tencent.kameng.fragment.mainfragment;

import com.tencent.base.device.SpUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.bean.OtherCenterInfo;
import com.tencent.kameng.widget.image.ImageLoader2;

class MyFragmentUserInfoUpdater implements Runnable {
    final MyFragmentOtherCenterCallback callback;
    final OtherCenterInfo.OtherCenterDataInfo info;

    MyFragmentUserInfoUpdater(MyFragmentOtherCenterCallback callback, OtherCenterInfo.OtherCenterDataInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        // Values are joined as given: nickname a, avatar b and uin c give
        // "nickname=a&avatar=b&openid=c".
        String postData = "nickname=" + this.info.getInfo().getNickname() + "&avatar=" + this.info.getInfo().getHeadimgurl() + "&openid=" + this.info.getInfo().getUin();
        SpUtil.putString(this.callback.fragment.getActivity(), "post_data", postData);
        SpUtil.putString(this.callback.fragment.getActivity(), "uin", this.info.getInfo().getUin());
        // centerInfo is set before the last two statements read the counts back from it, and the
        // offset listener and the failure Runnables use it later.
        this.callback.fragment.centerInfo = this.info;
        //用来显示ui的内容
        ImageLoader2.loadImage(this.callback.fragment.fragmentMyHead, this.info.getInfo().getHeadimgurl());
        ImageLoader2.loadBlurredImage(this.callback.fragment.fragmentMyImg, this.info.getInfo().getHeadimgurl(), 10, 10);
        this.callback.fragment.fragmentMyName.setText(this.info.getInfo().getNickname());
        // Prefixing "" makes setText receive a String, whereas an int argument would be taken as a
        // resource id.
        this.callback.fragment.fragmentMyFansNum.setText("" + this.info.getCounter().getFans_count());
        this.callback.fragment.fragmentMyConcernNum.setText("" + this.info.getCounter().getFollow_count());
        this.callback.fragment.fragmentMyGet.setText("" + this.info.getCounter().getBeliked_count());
        // An empty signature shows the signature string resource instead.
        this.callback.fragment.fragmentMyDec.setText(this.info.getInfo().getSignature().equals("") ? this.callback.fragment.getActivity().getResources().getString(R.string.signature) : this.info.getInfo().getSignature());
        this.callback.fragment.refreshTabs(this.info);
        this.callback.fragment.updateReleaseHint(this.callback.fragment.searchVp.getCurrentItem());
        this.callback.fragment.postCount = this.callback.fragment.centerInfo.getCounter().getPost_count();
        this.callback.fragment.likeCount = this.callback.fragment.centerInfo.getCounter().getLike_count();
    }
}
