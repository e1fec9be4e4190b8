/*
 * Helpers shared by the comment list. They keep praise state in the "comment_sp" preferences,
 * check ownership against the current login, merge replies into a parent, build a local
 * CommentItem from a publish response, and read WeChat credentials from an OAuth provider. Login
 * state is taken from the LoginService found through ServiceRegistry.
 */
package com.tencent.kameng.comment.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.comment.list.model.CommentItem;
import com.tencent.kameng.comment.model.CommentIdManager;
import com.tencent.kameng.comment.model.pojo.Comment;
import com.tencent.kameng.oauth.api.LoginService;
import com.tencent.kameng.oauth.api.OauthProvider;
import com.tencent.kameng.wxapi.WxOauthInfo;

import java.util.ListIterator;

public class CommentListUtils {

  /**
   * Flips the state reported by isPraised and moves the shown count by one. The new flag is stored
   * under id concatenated with target, so id "c1" with target "a9" gives key "c1a9". When logged
   * out isPraised is false, so a toggle counts as a new praise.
   */
  public static void togglePraise(Context context, CommentItem item) {
    boolean praised = isPraised(context, item);

    if (praised) {
      item.praised = false;
      item.praise -= 1;
      getPrefsEditor(context).putBoolean(item.id + item.target, false).apply();
    } else {
      item.praised = true;
      item.praise += 1;
      getPrefsEditor(context).putBoolean(item.id + item.target, true).apply();
    }
  }

  /**
   * 评论是否由当前登录用户发出
   */
  public static boolean isOwnComment(CommentItem item) {
    LoginService loginService = ServiceRegistry.getInstance().findComponent(LoginService.class);
    // A match is possible only with a non-null current provider. The comment's user id is then
    // compared with the CommentIdManager id, and under TextUtils.equals two nulls count as equal.
    if (loginService.getCurrentProvider() != null) {
      return TextUtils.equals(item.userInfo.userid, CommentIdManager.getInstance().getCommentId());
    }
    return false;
  }

  private static SharedPreferences.Editor getPrefsEditor(Context context) {
    SharedPreferences sp = getPrefs(context);
    return sp.edit();
  }

  private static SharedPreferences getPrefs(Context context) {
    return context.getSharedPreferences("comment_sp", Context.MODE_PRIVATE);
  }

  public static boolean isPraised(Context context, CommentItem item) {
    LoginService loginService = ServiceRegistry.getInstance().findComponent(LoginService.class);
    if (loginService.getCurrentProvider().isLoggedIn()) {
      // A praise counts if either the in-memory flag or the stored preference says so. When logged
      // out the result is false whatever both hold.
      return item.praised || getPrefs(context).getBoolean(item.id + item.target, false);
    }
    return false;
  }

  public static boolean hasCommentId(CommentItem item) {
    return !TextUtils.isEmpty(item.getCommentId());
  }

  /**
   * 如果有存在就替换为对应的reply，否则就在所有的reply最后部进行添加。最后处理计数
   *
   * @param parent 父项
   * @param item   子项
   */
  public static void addOrReplaceReply(CommentItem parent, CommentItem item, boolean countIncrement) {
    if (parent == null || item == null) {
      return;
    }
    // Replacing through the iterator keeps the old reply's position and leaves the count
    // unchanged. Only an append can raise replays, and only when countIncrement is true. After the
    // loop the iterator sits past the last element, so add appends at the end.
    ListIterator<CommentItem> iterator = parent.replay.listIterator();
    while (iterator.hasNext()) {
      CommentItem child = iterator.next();
      if (TextUtils.equals(child.id, item.id)) {
        iterator.remove();
        iterator.add(item);
        return;
      }
    }
    if (countIncrement) {
      parent.replays += 1;
    }
    iterator.add(item);
  }

  public static CommentItem buildComment(String target, Comment.KamengPublish publish, Comment.UserInfo dataBean) {
    LoginService ls = ServiceRegistry.getInstance().findComponent(LoginService.class);
    CommentItem item = new CommentItem();
    item.userInfo = new Comment.UserInfo();
    // When the response carries no user info, the current account's avatar and name plus the local
    // comment id stand in for the author.
    if (publish.data.data.userinfo == null) {
      item.userInfo.head = ls.getCurrentProvider().getAccount().getHeader();
      item.userInfo.nick = ls.getCurrentProvider().getAccount().getName();
      item.userInfo.userid = CommentIdManager.getInstance().getCommentId();
    } else {
      item.userInfo.head = publish.data.data.userinfo.head;
      item.userInfo.nick = publish.data.data.userinfo.nick;
      item.userInfo.userid = publish.data.data.userinfo.userid;
    }
    item.content = publish.data.data.content;
    item.target = target;
    item.id = publish.data.data.commentid;
    item.parentId = publish.data.data.parent;
    // toUserInfo is set only for a reply to a reply, where parent and rootid are both present and
    // differ. A direct reply to a root comment has parent equal to rootid and gets no toUserInfo.
    if (!TextUtils.isEmpty(publish.data.data.parent) && !TextUtils.isEmpty(publish.data.data.rootid) && !publish.data.data.parent.equals(publish.data.data.rootid)) {
      item.toUserInfo = dataBean;
    }
    // Time is in whole seconds since the epoch.
    item.time = System.currentTimeMillis() / 1000;
    return item;
  }
  public static String getWxAccessToken(OauthProvider bean) {
    // A token, open id and type 1 are given only for a logged-in provider of type "wx_login".
    // Otherwise both strings are null and the type is 0.
    if ("wx_login".equals(bean.getType()) && bean.isLoggedIn()) {
      WxOauthInfo wx = (WxOauthInfo) bean.getAccount();
      return wx.getData().access_token;
    }
    return null;
  }

  public static String getWxOpenId(OauthProvider bean) {
    if ("wx_login".equals(bean.getType()) && bean.isLoggedIn()) {
      WxOauthInfo wx = (WxOauthInfo) bean.getAccount();
      return wx.getData().openid;
    }
    return null;
  }

  public static int getWxLoginType(OauthProvider bean) {
    return "wx_login".equals(bean.getType()) && bean.isLoggedIn() ? 1 : 0;
  }

}
