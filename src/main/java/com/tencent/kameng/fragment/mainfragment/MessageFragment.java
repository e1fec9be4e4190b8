/*
 * Message tab showing unread counts for likes, comments, new fans, challenge notices, my notices
 * and system notices; tapping a row opens that category's activity. Counts come from the cached
 * "message_type" object when data loads and from EventBus posts afterwards. showCounts keeps the
 * latest object in typeInfo and shows or hides each badge. A tap zeroes that category in typeInfo,
 * recomputes the sum, saves the object back to the cache, refreshes the badges and posts a
 * MessageInfo with the cleared amount and the new total. The fragment registers with EventBus in
 * initView and unregisters in onDestroy.
 */
package com.tencent.kameng.fragment.mainfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.base.device.SpUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.message.CommentActivity;
import com.tencent.kameng.activity.message.FansMyActivity;
import com.tencent.kameng.activity.message.FollowActivity;
import com.tencent.kameng.activity.message.GetFabulousActivity;
import com.tencent.kameng.activity.message.MyActivity;
import com.tencent.kameng.activity.message.SystemActivity;
import com.tencent.kameng.base.BaseFragment;
import com.tencent.kameng.bean.MessageInfo;
import com.tencent.kameng.bean.MessageTypeInfo;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息：赞、评论、新增粉丝、挑战通知、我的通知、系统通知
 */
public class MessageFragment extends BaseFragment {
    @BindView(R.id.message_view)
    LinearLayout messageView;
    @BindView(R.id.message_fabulous_num)
    TextView fabulousNum;
    @BindView(R.id.message_comment_num)
    TextView commentNum;
    @BindView(R.id.message_fans_num)
    TextView fansNum;
    @BindView(R.id.message_challenge_num)
    TextView challengeNum;
    @BindView(R.id.message_my_num)
    TextView myNum;
    @BindView(R.id.message_system_num)
    TextView systemNum;
    /**
     * Last counts object shown, or null if none is known; onClick changes it in place, so a posted
     * event object is itself changed.
     */
    MessageTypeInfo.MessageTypeDataInfo typeInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view) {
        // The guard keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ImmersiveHelper.setPadding(messageView, getActivity(), 2);
    }

    @Override
    protected void initData() {
        // showCounts accepts a null result here and substitutes a fresh info object for display.
        showCounts((MessageTypeInfo.MessageTypeDataInfo) SpUtil.getSerializable(getActivity(), "message_type"));
    }

    /**
     * MainActivity取到新的消息数量后通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageTypeInfo.MessageTypeDataInfo info) {
        // ThreadMode.MAIN makes this run on the UI thread, so the badge TextViews can be updated
        // whatever thread posted the event.
        showCounts(info);
    }

    private void showCounts(MessageTypeInfo.MessageTypeDataInfo info) {
        // typeInfo stores the real argument, null included, before the substitute is made; while
        // it is null, onClick skips all count bookkeeping.
        typeInfo = info;
        if (info == null) {
            // Display-only fallback so the badge calls below need no null checks; it is never
            // stored in typeInfo.
            info = new MessageTypeInfo.MessageTypeDataInfo();
        }
        showCount(fabulousNum, info.getLike_count());
        showCount(commentNum, info.getComment_count());
        showCount(fansNum, info.getFans_count());
        showCount(challengeNum, info.getPk_count());
        showCount(myNum, info.getAt_count());
        showCount(systemNum, info.getSys_count());
    }

    private void showCount(TextView textView, int count) {
        // Zero or negative counts hide the badge entirely; for example 3 shows "3" and 0 sets the
        // view to GONE.
        if (count > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(count + "");
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.message_fabulous_ll, R.id.message_comment_ll, R.id.message_fans_ll, R.id.message_challenge_ll, R.id.message_my_ll, R.id.message_system_ll})
    protected void onClick(View view) {
        // Amount cleared by this tap; it stays 0 when typeInfo is null or the category was already
        // read, and then the save and post below are skipped.
        int num = 0;
        // Each branch reads that category's unread count, zeroes it in typeInfo, then opens the
        // category's activity; the activity opens even when typeInfo is null.
        switch (view.getId()) {
            case R.id.message_fabulous_ll:
                //赞
                if (typeInfo != null) {
                    num = typeInfo.getLike_count();
                    typeInfo.setLike_count(0);
                }
                ActivityStarter.startActivity(getActivity(), GetFabulousActivity.class);
                break;
            case R.id.message_comment_ll:
                //评论
                if (typeInfo != null) {
                    num = typeInfo.getComment_count();
                    typeInfo.setComment_count(0);
                }
                ActivityStarter.startActivity(getActivity(), CommentActivity.class);
                break;
            case R.id.message_fans_ll:
                //新增粉丝
                if (typeInfo != null) {
                    num = typeInfo.getFans_count();
                    typeInfo.setFans_count(0);
                }
                ActivityStarter.startActivity(getActivity(), FansMyActivity.class);
                break;
            case R.id.message_challenge_ll:
                //挑战通知
                if (typeInfo != null) {
                    num = typeInfo.getPk_count();
                    typeInfo.setPk_count(0);
                }
                ActivityStarter.startActivity(getActivity(), FollowActivity.class);
                break;
            case R.id.message_my_ll:
                //我的通知
                if (typeInfo != null) {
                    num = typeInfo.getAt_count();
                    typeInfo.setAt_count(0);
                }
                ActivityStarter.startActivity(getActivity(), MyActivity.class);
                break;
            case R.id.message_system_ll:
                //系统通知
                if (typeInfo != null) {
                    num = typeInfo.getSys_count();
                    typeInfo.setSys_count(0);
                }
                ActivityStarter.startActivity(getActivity(), SystemActivity.class);
                break;
        }
        // Example: likes 3, comments 2 and system 1 (sum 6); tapping likes gives num 3 and a new
        // sum of 3, then posts MessageInfo("message", 3, 3).
        if (typeInfo != null && num > 0) {
            //已读的数量从总数中去掉，MainActivity据此刷新底部角标
            typeInfo.setSum_count(typeInfo.getLike_count() + typeInfo.getComment_count() + typeInfo.getFans_count()
                    + typeInfo.getPk_count() + typeInfo.getAt_count() + typeInfo.getSys_count());
            // Saved under the same key initData reads, so the cleared counts persist when the
            // fragment is created again.
            SpUtil.putSerializable(getActivity(), "message_type", typeInfo);
            // Redraws from the changed object, which hides the badge just cleared.
            showCounts(typeInfo);
            EventBus.getDefault().post(new MessageInfo("message", num, typeInfo.getSum_count()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus stops holding a reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
