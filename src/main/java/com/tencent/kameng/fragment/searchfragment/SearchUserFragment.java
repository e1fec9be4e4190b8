/*
 * Shows the user results of a search as a pageable, pull-to-refresh list with a follow button on
 * each row. A sticky TrimInfo event starts a new query: loadSearchUsers clears searchItems and
 * sends the request, then SearchUserCallback posts Runnables that fill searchItems, feed the
 * adapter and switch between the list, empty and error views. The static page counter and lastData
 * drive load-more and refresh. Row taps open the user's page, button taps follow or ask before
 * unfollowing through ConcernCallback, and the last tapped row is remembered so a "refresh"
 * EventBus message can resend the follow.
 */
package com.tencent.kameng.fragment.searchfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tencent.base.device.SpUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.activity.home.OtherCenterActivity;
import com.tencent.kameng.adapter.SearchUserAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseFragment;
import com.tencent.kameng.base.OnItemChildClickListener;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.SearchUserInfo;
import com.tencent.kameng.bean.SearchUserItemInfo;
import com.tencent.kameng.bean.TrimInfo;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.oauth.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchUserFragment extends BaseFragment
        implements OnLoadMoreListener, OnRefreshListener, OnItemChildClickListener, OnRVItemClickListener {

    @BindView(R.id.nothing)
    RelativeLayout nothing;
    @BindView(R.id.can_content_view)
    LRecyclerView canContentView;
    @BindView(R.id.nothing_img)
    ImageView nothingImg;

    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.error)
    RelativeLayout error;

    private String keyword;
    /**
     * True until a page with rows arrives; SearchResultUpdater shows the empty state while it
     * stays true.
     */
    boolean empty = true;
    /**
     * Skips the load on the first initData call; later calls reload the stored keyword and page.
     */
    private boolean loaded = false;
    /**
     * Static, so every instance of this fragment shares one page counter; SearchUserCallback keeps
     * its own copy per request.
     */
    public static int page = 1;
    /**
     * Holds only the rows of the latest response: it is cleared before each request and then
     * filled by addSearchItems.
     */
    List<SearchUserItemInfo.SearchItem> searchItems = new ArrayList<>();
    SearchUserAdapter adapter;
    private LRecyclerViewAdapter lRecyclerAdapter;
    /**
     * Last response that had rows; onLoadMore reads its size to decide whether another page
     * exists.
     */
    SearchUserInfo.SearchUserDataInfo lastData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void initView(View view) {
        // Guarded so a repeated initView does not register twice; onDetach unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Also resets the topic search's static page counter.
        SearchTopicFragment.pageNumber = 1;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The screen width is used later to size the unfollow dialog.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    protected void initData() {
        canContentView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SearchUserAdapter(canContentView);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        canContentView.setAdapter(lRecyclerAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(getActivity())
                .setHeight(R.dimen.dimen_1)
                .setPadding(R.dimen.dimen_4)
                .setColorResource(R.color.text_background)
                .build();
        canContentView.addItemDecoration(divider);
        canContentView.setLoadingMoreProgressStyle(25);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        canContentView.setOnRefreshListener(this);
        canContentView.setOnLoadMoreListener(this);
        canContentView.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        canContentView.setFooterViewHint(getResources().getString(R.string.loading), getResources().getString(R.string.load_more), getResources().getString(R.string.empty));
        if (loaded) {
            loadSearchUsers(keyword, page);
        }
        loaded = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String refresh) {
        if (refresh.equals("refresh")) {
            if (concernImage != null && getActivity() != null && currentItems != null && currentItems.size() > 0) {
                changeFollowStatus(concernUin, concernImage, currentItems, clickedPosition, 1);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TrimInfo info) {
        // Only num "1" starts a new search; it resets the page and the empty flag so the first
        // page replaces any old rows.
        if (info.num.equals("1")) {
            page = 1;
            empty = true;
            keyword = info.trim;
            loadSearchUsers(keyword, page);
        }
    }

    @OnClick(R.id.recommend_reload)
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.recommend_reload:
                loadSearchUsers(keyword, page);
                break;
        }
    }

    /**
     * Clearing first matters: SearchResultUpdater hands searchItems to the adapter, so leftover
     * rows would otherwise be appended again.
     */
    public void loadSearchUsers(String keyword, int page) {
        searchItems.clear();
        ApiClient.getService().searchUsers(keyword, page).enqueue(new SearchUserCallback(this, page, keyword));
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // The reported position is one past the list index, so position 1 opens items.get(0).
        List<SearchUserItemInfo.SearchItem> items = adapter.getItems();
        if (items != null && items.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("uin", items.get(position - 1).uin);
            ActivityStarter.startActivity(getActivity(), OtherCenterActivity.class, bundle, "uinBundle");
        }
    }

    /**
     * State of the last tapped follow button, kept so the "refresh" event can resend that request.
     */
    private ImageView concernImage;
    private String concernUin;
    private List<SearchUserItemInfo.SearchItem> currentItems;
    private int clickedPosition = 0;

    @Override
    public void onItemChildClick(ViewGroup parent, View itemView, int position) {
        currentItems = adapter.getItems();
        if (currentItems != null && currentItems.size() > 0) {
            // Shifted by one, as in onRVItemClick.
            clickedPosition = position - 1;
            concernImage = (ImageView) itemView.findViewById(R.id.searcheuser_concern);
            concernUin = currentItems.get(position - 1).uin;
            // When not logged in, the login screen opens instead of a request being sent.
            if (SpUtil.getBoolean2(getActivity(), "isLogin", false)) {
                // already followed: ask before unfollowing
                if (concernImage.getDrawable().getCurrent().getConstantState().equals(getActivity().getResources().getDrawable(R.drawable.concern_yes).getConstantState())) {
                    // opType 2 goes with the dialog, while the branch below sends opType 1 at
                    // once.
                    showUnfollowDialog(concernUin, concernImage, currentItems, position - 1, 2);
                } else {
                    changeFollowStatus(concernUin, concernImage, currentItems, position - 1, 1);
                }
            } else {
                goToLogin();
            }
        }
    }

    /**
     * The callers here pass opType 1 to follow and 2 with the unfollow dialog; the row arguments
     * go with ConcernCallback so the result updates the same row.
     */
    final void changeFollowStatus(String uin, ImageView image, List<SearchUserItemInfo.SearchItem> items, int position, int opType) {
        ApiClient.getService().followUser(uin, opType).enqueue(new ConcernCallback(this, uin, image, items, position));
    }

    private int screenHeight;
    private int screenWidth;

    private void showUnfollowDialog(String uin, ImageView image, List<SearchUserItemInfo.SearchItem> items, int position, int opType) {
        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
        View contentView = View.inflate(getActivity(), R.layout.dialog_home_concern, null);
        LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.dialog_concern_ll);
        TextView cancleTv = (TextView) contentView.findViewById(R.id.dialog_concern_cancle);
        TextView confirmTv = (TextView) contentView.findViewById(R.id.dialog_concern_confirm);
        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        // Integer math divides first: a width of 1080 gives 1080 / 4 = 270, times 3 = 810 pixels.
        layoutParams.width = screenWidth / 4 * 3;
        ll.setLayoutParams(layoutParams);
        cancleTv.setOnClickListener(new SearchUserDismissListener(this, dialog));
        confirmTv.setOnClickListener(new SearchUserConfirmListener(this, uin, image, items, position, opType, dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        dialog.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    private void goToLogin() {
        ActivityStarter.startActivity(getActivity(), LoginActivity.class);
        // Applies the custom enter and exit animations to the login transition.
        getActivity().overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
    }

    /**
     * Builds one SearchItem per returned user and mixes per-user fields with response-wide ones:
     * the total count, the follow status looked up by that user's uin, the segment list and the
     * fragment's current keyword.
     */
    void addSearchItems(SearchUserInfo.SearchUserDataInfo data) {
        for (int i = 0; i < data.getList().size(); i++) {
            searchItems.add(
                    new SearchUserItemInfo.SearchItem(
                            data.getCount(),
                            data.getList().get(i).getUin(),
                            data.getList().get(i).getNickname(),
                            data.getList().get(i).getHeadimgurl(),
                            data.getList().get(i).getLogintype(),
                            data.getFollow_status().get(data.getList().get(i).getUin()),
                            data.getList().get(i).getPost_count(),
                            data.getList().get(i).getFans_count(),
                            data.getList().get(i).getUpdated_at(),
                            keyword,
                            data.getSeg_list(),
                            data.getList().get(i).getSignature(),
                            data.getList().get(i).getHeadimgid()
                    )
            );
        }
    }

    @Override
    public void onLoadMore() {
        // Another page is requested only when the last page with rows had at least 10: with 10
        // rows page 1 becomes 2, while 7 rows marks the end instead.
        if (lastData != null && lastData.getList() != null && lastData.getList().size() >= 10) {
            page++;
            loadSearchUsers(keyword, page);
        } else {
            canContentView.setNoMore(true);
        }
    }

    @Override
    public void onRefresh() {
        // Resets only the page; empty and lastData keep their values until the response arrives.
        page = 1;
        loadSearchUsers(keyword, page);
    }
}
