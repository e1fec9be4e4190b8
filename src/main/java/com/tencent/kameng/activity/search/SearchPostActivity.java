/*
 * Search screen with a text box, a list of saved history words, hot-word tags from the server and
 * three result pages in a ViewPager with a MagicIndicator. A search can start from the keyboard, a
 * history row or a hot tag, and each path goes through submitSearch. submitSearch posts a sticky
 * TrimInfo event for the result fragments and adds the text to the "history" string set in SpUtil.
 * initView loads the history and builds the pages, and the indicator set up in initData reads the
 * titles that initView fills. A "bucket" MessageInfo shows or hides a gray overlay.
 */
package com.tencent.kameng.activity.search;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.base.device.DensityUtil;
import com.tencent.base.device.SpUtil;
import com.tencent.kameng.R;
import com.tencent.kameng.adapter.FragmentListPagerAdapter;
import com.tencent.kameng.adapter.SearchHistoryAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.base.OnItemChildClickListener;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.MessageInfo;
import com.tencent.kameng.bean.TrimInfo;
import com.tencent.kameng.fragment.searchfragment.SearchPostFragment;
import com.tencent.kameng.fragment.searchfragment.SearchTopicFragment;
import com.tencent.kameng.fragment.searchfragment.SearchUserFragment;
import com.tencent.kameng.widget.FlowLayout;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;
import com.tencent.kameng.widget.view.EditTextClearAble;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchPostActivity extends BaseActivity implements TextWatcher,OnItemChildClickListener,OnRVItemClickListener{

    @BindView(R.id.search_search)
    TextView searchSearch;

    @BindView(R.id.search)
    RelativeLayout search;
    @BindView(R.id.et_search)
    EditTextClearAble etSearch;
    @BindView(R.id.search_vp)
    ViewPager searchVp;
    @BindView(R.id.flow_layout)
    FlowLayout flowLayout;
    @BindView(R.id.search_history)
    TextView searchHistory;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.magic_indicator6)
    MagicIndicator magicIndicator6;
    @BindView(R.id.search_indictor_ll)
    LinearLayout searchIndictorLl;
    @BindView(R.id.search_search_ll)
    LinearLayout searchSearchLl;
    @BindView(R.id.gray_layout)
    View grayLayout;


    Fragment topicFragment;
    Fragment postFragment;
    Fragment userFragment;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Pages in tab order. Index i here must match index i in titles, because clicking a title sets
     * the pager to that title's index.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Every saved history word, in the iteration order of the stored set.
     */
    List<String> historyList = new ArrayList<>();
    /**
     * History rows shown in the list: up to 10 at start, up to 4 after a deletion. The server's
     * hot words go straight into flowLayout instead.
     */
    List<String> hotWords = new ArrayList<>();
    private SearchHistoryAdapter historyAdapter;
    List<String> titles = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_post;
    }

    @Override
    protected void initView() {
        // The guard stops a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ImmersiveHelper.setPadding(search,this,2);

        // A null set leaves the history label as the layout has it, while an empty set hides the
        // label.
        Set<String> set = SpUtil.getSet(this,"history");
        if (set != null ){
            if (set.size() > 0 ){
                searchHistory.setVisibility(View.VISIBLE);
                for (String s : set) {
                    historyList.add(s);
                }
                // Shows at most the first 10 words. For example, with 13 stored words the list
                // shows 10 rows, while historyList keeps all 13.
                for (int i = 0; i < historyList.size(); i++) {
                    if (i < 10) {
                        hotWords.add(historyList.get(i));
                    }
                }

            } else {
                searchHistory.setVisibility(View.GONE);
            }
        }
        titles.add(getResources().getString(R.string.search_post));
        titles.add(getResources().getString(R.string.search_user));
        titles.add(getResources().getString(R.string.search_challenge));

        //直接创建fragment对象放在一个List集合中
        topicFragment = new SearchTopicFragment();
        postFragment = new SearchPostFragment();
        userFragment = new SearchUserFragment();

        // The add order fixes the page order (0 posts, 1 users, 2 challenges) and matches the
        // titles added above.
        fragments.add(postFragment);
        fragments.add(userFragment);
        fragments.add(topicFragment);
        //创建内容适配器
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        //设置适配器
        searchVp.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page alive whichever one is shown, so no
        // result page is recreated when swiping.
        searchVp.setOffscreenPageLimit(2);


    }

    @Override
    protected void initData() {
        etSearch.addTextChangedListener(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new SearchHistoryAdapter(listView);
        listView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(this);
        historyAdapter.setOnItemChildClickListener(this);
        // The list shows the history rows prepared in initView.
        historyAdapter.setData(hotWords);
        initIndicator();
        // Starts the asynchronous hot-words request, whose result arrives through
        // SearchHotCallback.
        getdata();


        //通过监听软键盘上的Enter键，实现搜索
        etSearch.setOnEditorActionListener(new SearchEditorActionListener(this));

    }


    /**
     * Only the "bucket" message is handled. Its isUpload flag shows or hides the gray overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageInfo event) {

        if (event.message.equals("bucket")){
            if (event.isUpload){
                grayLayout.setVisibility(View.VISIBLE);
            } else {
                grayLayout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 网络请求
     */
    public void getdata() {

        ApiClient.getService().getHotWords().enqueue(new SearchHotCallback(this));

    }

    /**
     * Inflates one tag per word, each with its own HotWordClickListener, and appends it to
     * flowLayout. Existing tags are kept, so a second call adds more.
     */
    void addHotTags(List<String> tags){
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < tags.size(); i++) {
            TextView keyTv = (TextView) inflater.inflate(R.layout.item_search_hot, flowLayout, false);
            keyTv.setText(tags.get(i));
            final String word = keyTv.getText().toString();
            keyTv.setOnClickListener(new HotWordClickListener(this,word));
            flowLayout.addView(keyTv);
        }
    }

    /**
     * Reached through SearchBackClickListener. It closes the screen with the same transition that
     * onKeyDown uses for the hardware back key.
     */
    @OnClick({R.id.search_back})
    protected void onClick(View v){
        switch (v.getId()){
            case R.id.search_back:
                finish();
                overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);

                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before every edit and reattaches the clear icon at the right end, 17dp square.
        // setBounds is needed because setCompoundDrawables does not size the drawable.
        int px = DensityUtil.dp2px(this,17.0F);
        Drawable closeRes = getDrawable(R.drawable.close_et);
        closeRes.setBounds(0,0,px,px);
        etSearch.setCompoundDrawables(null,null,closeRes,null);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {


    }

    /**
     * Hides the history and hot-word panel and shows the result tabs. No code here switches back.
     */
    final void showIndicator(){
        searchIndictorLl.setVisibility(View.VISIBLE);
        searchSearchLl.setVisibility(View.GONE);
    }


    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Reads the word at the clicked position from the adapter's items, then searches it like a
        // typed query.
        String searchWord = (String) historyAdapter.getItems().get(position);
        showIndicator();
        etSearch.setText(searchWord);
        submitSearch(searchWord);


    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        // Deletes one history row. The row is removed from the adapter and from historyList at the
        // same position, the stored set is rebuilt from what remains, and the shown rows are cut
        // to the first 4.
        hotWords.clear();
        historyAdapter.removeItem(position);
        Set<String> tempSet = SpUtil.getSet(this, "history");
        // Calling removeAll with the set itself empties it before it is refilled from historyList.
        tempSet.removeAll(tempSet);
        // The shown rows are a prefix of historyList, so the same position removes the same word
        // from both.
        historyList.remove(position);
        for (String word : historyList) {
            tempSet.add(word);
        }

        // For example, with 6 words left, rows 0 to 3 are shown and the other 2 are kept only in
        // storage.
        for (int i = 0; i < historyList.size(); i++) {
            if (i < 4){
                hotWords.add(historyList.get(i));
            }

        }
        SpUtil.putSet(this, "history", tempSet);
        // The label depends on the full history, not on the shown rows.
        if (historyList.size() > 0) {
            searchHistory.setVisibility(View.VISIBLE);
        } else {
            searchHistory.setVisibility(View.GONE);
        }
        historyAdapter.setData(hotWords);
        historyAdapter.notifyDataSetChanged();

    }

    private void initIndicator(){
        // Opaque white, in ARGB.
        magicIndicator6.setBackgroundColor(0xffffffff);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new TitleNavigatorAdapter(this));
        magicIndicator6.setNavigator(commonNavigator);
        // Links page scrolling and selection, so swiping between pages moves the indicator.
        ViewPagerHelper.bind(magicIndicator6, searchVp);
    }

    void submitSearch(String text){
        // A sticky post keeps this TrimInfo for subscribers that register later, so a result
        // fragment created after the search still gets it.
        TrimInfo trimInfo = new TrimInfo(text,"1");
        EventBus.getDefault().postSticky(trimInfo);
        Set<String> tempSet = SpUtil.getSet(this, "history");
        // Null means nothing has been saved yet.
        if (tempSet == null) {
            tempSet = new HashSet<>();
        }
        // Empty text is still posted as a search but is not stored. A repeated word leaves the set
        // unchanged.
        if (!text.equals("")) {
            tempSet.add(text);
        }
        SpUtil.putSet(this, "history", tempSet);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the custom close transition runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
