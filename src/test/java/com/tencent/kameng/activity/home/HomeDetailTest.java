/*
 * UI tests for detail screens opened from the home page, run against a KamengServer started in
 * setUp and stopped in tearDown, so likes, follows, comments and reports are read back from server
 * state. Activities are built by Robolectric from the same Bundle extras the app passes, and
 * because server replies arrive later, checks wait through AppTestHost.await. Taps go through
 * click, which runs the main looper after each one, and setUp turns ButterKnife's static debounce
 * flag back on; together these keep each tap from being swallowed as a repeat of one left by an
 * earlier tap or test.
 */
package com.tencent.kameng.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tencent.kameng.R;
import com.tencent.kameng.base.BaseLRecyclerAdapter;
import com.tencent.kameng.bean.ItemHomeRecomendInfo;
import com.tencent.kameng.comment.emoji.input.EmojiLayoutConfig;
import com.tencent.kameng.fragment.othercenterfragment.WorksFragment;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kameng.server.KamengServer;

import static com.tencent.kameng.AppTestHost.await;
import static com.tencent.kameng.AppTestHost.loginWithWeChat;
import static com.tencent.kameng.AppTestHost.startServer;
import static com.tencent.kameng.AppTestHost.stopServer;
import static com.tencent.kameng.AppTestHost.tapFirstEmoji;
import static com.tencent.kameng.AppTestHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 首页的详情页: 大图 (ShowImgActivity), 举报, 挑战详情, 他人主页; 都连本机的替代服务器。
 * 种子数据: 用户 10001 小猫咪 ... 10004 甜食控, 挑战 3001 萌宠大作战, 作品 200001 (小猫咪, 赞 2, 评论 1)。
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDetailTest {

    /**
     * Seed IDs: the post author, the user who is reported and whose works are listed, the seeded
     * post and its challenge.
     */
    private static final String XIAOMAO = "10001", HAIBIAN = "10003", POST_P1 = "200001", TOPIC_MENGCHONG = "3001";

    private KamengServer server;
    /**
     * Set by openPost each time, so recreate and destroy act on the page opened last.
     */
    private ActivityController<ShowImgActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // ButterKnife 的防连点开关是静态的: 前一个测试留下的关闭状态不带进来
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    /** 推送/分享打开作品详情的方式: share=share, type=pid */
    private ShowImgActivity openPost(String pid) {
        Bundle bundle = new Bundle();
        bundle.putString("share", "share");
        bundle.putInt("position", 0);
        bundle.putString("type", pid);
        // Extras go inside a Bundle under "mBundle", the same shape the app uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowImgActivity.class).putExtra("mBundle", bundle);
        controller = Robolectric.buildActivity(ShowImgActivity.class, intent).setup();
        ShowImgActivity activity = controller.get();
        // Waits for both the item list and the author name, since the page is filled only after
        // the server reply is bound.
        await(() -> !activity.itemList.isEmpty() && activity.itemShowName.getText().length() > 0);
        return activity;
    }

    /** 点一下再让主线程走一轮: ButterKnife 的点击在同一轮里只认第一次 */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(ShowImgActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showImgShowsThePostFromTheServer() {
        ShowImgActivity activity = openPost(POST_P1);
        List<String> texts = visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("小猫咪"));
        assertTrue(texts.toString(), texts.contains("主子今天也很高冷"));
        assertTrue(texts.toString(), texts.contains("萌宠大作战"));
        // Seed counts for this post: 2 likes and 1 comment.
        assertEquals("2", text(activity, R.id.item_show_fabulous_num));
        assertEquals("1", text(activity, R.id.item_show_comment_num));
    }

    @Test
    public void likeAndFollowFromShowImgChangeWhatTheServerReturns() {
        loginWithWeChat();
        ShowImgActivity activity = openPost(POST_P1);
        // Visible because the logged-in user does not follow the author yet.
        assertEquals(View.VISIBLE, activity.itemShowConcern.getVisibility());

        click(activity, R.id.item_show_fabulous_ll);
        // The count moves from 2 to 3 only after the server answers the like.
        await(() -> "3".equals(text(activity, R.id.item_show_fabulous_num)));
        click(activity, R.id.item_show_concern_re);
        // Follow state is read from the item's follow_status map, keyed by the author's ID.
        await(() -> "1".equals(activity.itemList.get(0).follow_status.get(XIAOMAO)));

        // 重新打开: 服务器返回的赞数和关注状态都变了
        ShowImgActivity again = openPost(POST_P1);
        assertEquals("3", text(again, R.id.item_show_fabulous_num));
        assertEquals(1, again.itemList.get(0).like_status);
        // GONE once the user follows the author.
        assertEquals(View.GONE, again.itemShowConcern.getVisibility());

        // 再点一次赞是取消赞
        click(again, R.id.item_show_fabulous_ll);
        // Goes back from 3 to 2; reopening the post then confirms the server kept the unlike.
        await(() -> "2".equals(text(again, R.id.item_show_fabulous_num)));
        assertEquals("2", text(openPost(POST_P1), R.id.item_show_fabulous_num));
    }

    /** 详情页点评论键打开的评论框 */
    private static Dialog commentDialog(ShowImgActivity activity) {
        click(activity, R.id.item_show_comment_ll);
        // Both the fragment and its Dialog are awaited because the fragment is shown by a posted
        // transaction and its Dialog exists only after that.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("publish_dialog") != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("publish_dialog")).getDialog() != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("publish_dialog")).getDialog();
    }

    @Test
    public void emojiPanelOfTheCommentDialogWritesTheTappedEmoji() {
        ShowImgActivity activity = openPost(POST_P1);
        Dialog dialog = commentDialog(activity);

        // The emoji button opens the panel before tapFirstEmoji looks for a key.
        dialog.findViewById(R.id.emoji).performClick();
        String emoji = tapFirstEmoji(dialog);
        assertEquals(emoji, ((EditText) dialog.findViewById(R.id.publish_content)).getText().toString());
    }

    @Test
    public void emojiPanelsDeleteKeyTakesOnlyTheLetterTypedAfterAnEmoji() {
        ShowImgActivity activity = openPost(POST_P1);
        Dialog dialog = commentDialog(activity);
        dialog.findViewById(R.id.emoji).performClick();
        String emoji = tapFirstEmoji(dialog);
        EditText edit = dialog.findViewById(R.id.publish_content);
        edit.getText().append("好");

        // 一页的表情后面是删除键, 再后面是空位
        GridView page = dialog.findViewById(R.id.emoji_page);
        // With a 3 by 6 grid the page has 18 cells, so index 16 is the delete key and index 17 is
        // the blank cell.
        int deleteKey = page.getAdapter().getCount() - 2;
        // 一页正好排满网格 (3 行 6 列), 不多出一行
        assertEquals(EmojiLayoutConfig.ROW_COUNT * EmojiLayoutConfig.COLUMN_COUNT, page.getAdapter().getCount());
        // Deleting once removes only the typed letter, leaving the emoji.
        page.performItemClick(page.getAdapter().getView(deleteKey, null, page), deleteKey, deleteKey);
        assertEquals(emoji, edit.getText().toString());
    }

    @Test
    public void turningTheScreenWithTheCommentDialogOpenKeepsThePostAndClosesTheDialog() {
        commentDialog(openPost(POST_P1));

        // recreate acts as a screen turn; the post must load again while the dialog fragment is
        // not brought back.
        controller.recreate();
        ShowImgActivity turned = controller.get();
        await(() -> !turned.itemList.isEmpty() && turned.itemShowName.getText().length() > 0);
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("publish_dialog"));
        controller.pause().stop().destroy(); // 重建出的页面订阅着全局的 RxBus: 不留给下个测试
    }

    @Test
    public void commentSentFromShowImgRaisesItsCommentCount() {
        loginWithWeChat();
        ShowImgActivity activity = openPost(POST_P1);
        Dialog dialog = commentDialog(activity);
        // 评论框的列表挂上窗口 200ms 后列出这条作品已有的评论
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ArrayList<View> shown = new ArrayList<>();
        // shown is not cleared between polls, but it only grows, so a non-empty list means the
        // seed comment was found.
        await(() -> {
            dialog.getWindow().getDecorView().findViewsWithText(shown, "好可爱！", View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        });

        ((EditText) dialog.findViewById(R.id.publish_content)).setText("新评论");
        dialog.findViewById(R.id.send).performClick();
        // The comment count moves from the seeded 1 to 2 once the server accepts the new comment.
        await(() -> "2".equals(text(activity, R.id.item_show_comment_num)));
    }

    /** TipsToast 的文字在它自己的视图里 */
    private static String toastText() {
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown yet, so await can poll it.
        return toast == null ? null : ((TextView) toast.getView().findViewById(com.tencent.widget.R.id.tips_msg)).getText().toString();
    }

    /** 举报成功后的提示框 (不是加载框) */
    private static Dialog reportDoneDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be a loading dialog; only one containing dialog_topic_know counts
        // as the done dialog.
        return dialog != null && dialog.findViewById(R.id.dialog_topic_know) != null ? dialog : null;
    }

    private ReportActivity openReport(String uin, String nickname) {
        Bundle bundle = new Bundle();
        bundle.putString("uin", uin);
        bundle.putString("nickname", nickname);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("mBundle", bundle);
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    @Test
    public void reportSendsTheChosenReason() {
        loginWithWeChat();
        ReportActivity activity = openReport(HAIBIAN, "海边的卡夫卡");
        assertTrue(visibleTexts(activity).contains("海边的卡夫卡"));

        click(activity, R.id.obscene);
        click(activity, R.id.report_report);
        await(() -> reportDoneDialog() != null);
        // getInforms holds the report requests the server received; the first carries the reported
        // user and 10002, the code expected for the obscene option.
        assertEquals(HAIBIAN, server.getInforms().get(0).get("uin"));
        assertEquals("10002", server.getInforms().get(0).get("report_code"));

        // 确认对话框后离开举报页
        reportDoneDialog().findViewById(R.id.dialog_topic_know).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reportOtherSendsTheTypedReasonAndRefusesAnEmptyOne() {
        loginWithWeChat();
        ReportActivity activity = openReport(HAIBIAN, "海边的卡夫卡");
        click(activity, R.id.other);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.report_input).getVisibility());

        click(activity, R.id.report_report);
        assertEquals("原因为空", toastText());

        activity.reportEt.setText("盗图");
        click(activity, R.id.report_report);
        await(() -> !server.getInforms().isEmpty());
        assertEquals("盗图", server.getInforms().get(0).get("msg"));
        // Choosing other sends the typed text as msg with code 99999.
        assertEquals("99999", server.getInforms().get(0).get("report_code"));
    }

    @Test
    public void reportWithNoReasonChosenIsRefused() {
        loginWithWeChat();
        ReportActivity activity = openReport(HAIBIAN, "海边的卡夫卡");
        click(activity, R.id.report_report);
        // Awaited because toastText returns null until the toast has been posted.
        await(() -> "请选择举报原因".equals(toastText()));
        assertTrue(server.getInforms().isEmpty());
        assertNull(reportDoneDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void challengeListsItsPosts() {
        Bundle bundle = new Bundle();
        bundle.putString("tid", TOPIC_MENGCHONG);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChallengesActivity.class).putExtra("mBundle", bundle);
        ChallengesActivity activity = Robolectric.buildActivity(ChallengesActivity.class, intent).setup().get();
        // Waits for exactly two posts and the challenge title, both filled from server replies.
        await(() -> activity.dataAdapter.getItems() != null && activity.dataAdapter.getItems().size() == 2
                && activity.challengeName.getText().length() > 0);

        List<String> contents = new ArrayList<>();
        for (ItemHomeRecomendInfo item : activity.dataAdapter.getItems()) {
            contents.add(item.content);
        }
        assertEquals("[拆家现场, 主子今天也很高冷]", contents.toString());
        assertEquals("萌宠大作战", activity.challengeName.getText().toString());
    }

    @Test
    public void otherCenterShowsTheUsersWorks() {
        Bundle bundle = new Bundle();
        bundle.putString("uin", HAIBIAN);
        // This page reads its extras from "uinBundle", not "mBundle".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherCenterActivity.class).putExtra("uinBundle", bundle);
        OtherCenterActivity activity = Robolectric.buildActivity(OtherCenterActivity.class, intent).setup().get();
        await(() -> works(activity).size() == 2);

        List<String> contents = new ArrayList<>();
        for (ItemHomeRecomendInfo item : works(activity)) {
            contents.add(item.content);
        }
        assertEquals("[雨后的叶子, 傍晚的海]", contents.toString());
        List<String> texts = visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("海边的卡夫卡"));
        assertTrue(texts.toString(), texts.contains("帖子 2"));
    }

    /** 作品页 (第一个标签) 列表里的作品 */
    private static List<ItemHomeRecomendInfo> works(OtherCenterActivity activity) {
        // Returns an empty list until the first fragment is a WorksFragment with a view, so await
        // can poll before the tabs are built.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (fragments.isEmpty() || !(fragments.get(0) instanceof WorksFragment) || fragments.get(0).getView() == null) {
            return new ArrayList<>();
        }
        LRecyclerView list = fragments.get(0).getView().findViewById(R.id.can_content_view);
        LRecyclerViewAdapter wrapper = (LRecyclerViewAdapter) list.getAdapter();
        // The list's adapter wraps the real BaseLRecyclerAdapter; a null item list becomes an
        // empty list.
        List<ItemHomeRecomendInfo> items = ((BaseLRecyclerAdapter<ItemHomeRecomendInfo>) wrapper.getInnerAdapter()).getItems();
        return items == null ? new ArrayList<ItemHomeRecomendInfo>() : items;
    }
}
