package com.tencent.kameng.push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.base.device.SpUtil;
import com.tencent.kameng.activity.home.ChallengesActivity;
import com.tencent.kameng.activity.home.OtherCenterActivity;
import com.tencent.kameng.activity.home.ShowImgActivity;
import com.tencent.kameng.activity.main.MainActivity;
import com.tencent.kameng.activity.message.CommentActivity;
import com.tencent.kameng.activity.message.FansMyActivity;
import com.tencent.kameng.activity.message.GetFabulousActivity;
import com.tencent.kameng.activity.message.SystemActivity;
import com.tencent.kameng.helper.ActivityStarter;

/**
 * 专门用于处理路由Uri， 路由跳转，打开页面等。===单例模式
 *
 */
public class PushNavigator {
  /**
   * 单例定义获取入口
   *
   * @return 实例
   */
  public static PushNavigator getInstance() {
    return PushNavigator.SingletonHolder.instance;
  }

  /**
   * 集中管理的MainActivity
   */
  private MainActivity mainActivity;

  /**
   * handleIntent does nothing until this is set, and the user_center route reads the logged-in uin
   * with this activity as context.
   */
  public void setMainActivity(MainActivity activity) {
    this.mainActivity = activity;
  }

  /**
   * 根据Uri, 打开不同的页面
   *
   * @param pushActivity 推送页面
   * @param uri 路由Uri
   */
  public void openRouterUri(Activity pushActivity, String uri) {
    // Any exception while routing is caught and dropped, so a malformed URI simply opens nothing.
    try {
      if (TextUtils.isEmpty(uri)) {
        return;
      }
      if (pushActivity == null) {
        return;
      }

      String uriPre = uri;
      if (uri.contains("?")) {
        uriPre = uri.substring(0, uri.indexOf("?"));
      }

      // Null when the URI carries no id parameter; that null is then put into the Bundle as is.
      String uriId = Uri.parse(uri).getQueryParameter("id");
      int innerLaunchType = -1;
      // Unmatched prefixes keep type -1, which falls to the default branch and opens nothing.
      switch (uriPre) {
        case "kameng://message_good":
          innerLaunchType = 1;
          break;
        case "kameng://message_comment":
          innerLaunchType = 0;
          break;
        case "kameng://message_fans":
          innerLaunchType = 2;
          break;
        case "kameng://message_system":
          innerLaunchType = 6;
          break;
        case "kameng://challenge_detail":
          innerLaunchType = 3;
          break;
        case "kameng://post_detail":
          innerLaunchType = 5;
          break;
        case "kameng://user_center":
          innerLaunchType = 4;
          break;
        default:
          break;
      }

      switch (innerLaunchType) {
        case 6:
          // 打开系统消息页面
          ActivityStarter.startActivity(pushActivity, SystemActivity.class);
          break;
        case 1:
          // 获得点赞消息页面
          ActivityStarter.startActivity(pushActivity, GetFabulousActivity.class);
          break;
        case 2:
          // 新增粉丝消息页面
          ActivityStarter.startActivity(pushActivity, FansMyActivity.class);
          break;
        case 0:
          // 打开评论消息页面
          ActivityStarter.startActivity(pushActivity, CommentActivity.class);
          break;
        case 3:
          // 查看活动详情
          Bundle bundle = new Bundle();
          bundle.putString("tid", uriId);
          ActivityStarter.startActivity(pushActivity, ChallengesActivity.class, bundle,
              "mBundle");
          break;
        case 4:
          // 打开个人中心
          // 当前用户登录认证产生的uin
          String mUin = SpUtil.getStringOrDefault(mainActivity, "uin", "");
          // An empty id or the current user's own uin opens nothing.
          if (!TextUtils.isEmpty(uriId) && !uriId.equals(mUin)) {
            Bundle bundleA = new Bundle();
            bundleA.putString("uin", uriId);
            ActivityStarter.startActivity(pushActivity, OtherCenterActivity.class, bundleA,
                "uinBundle");
          }
          break;
        case 5:
          // 查看作品详情
          Bundle bundleB = new Bundle();
          bundleB.putString("share", "share");
          bundleB.putInt("position", 0);
          // The id travels under the key type, with position 0 and share set alongside.
          bundleB.putString("type", uriId);
          ActivityStarter.startActivity(pushActivity, ShowImgActivity.class, bundleB, "mBundle");
          break;
        default:
          break;
      }
    } catch (Exception e) {
    }
  }

  public void handleIntent(Intent intent) {
    try {
      // Without a registered MainActivity there is no context to start screens from, so the intent
      // is ignored.
      if (mainActivity == null) {
        return;
      }
      Uri uri = null;
      if (intent != null) {
        uri = intent.getData();
      }
      if (uri != null) {
        String uriString = uri.toString();
        if (!TextUtils.isEmpty(uriString)) {
          // Routes with the main activity as the starting context instead of a push screen.
          openRouterUri(mainActivity, uriString);
        }
      }
    } catch (Exception e) {

    }
  }

  // 单例定义获取入口
  private static class SingletonHolder {
    /**
     * The holder class is initialized on the first getInstance call, and class initialization runs
     * once, so the instance is created lazily and only once.
     */
    public static PushNavigator instance = new PushNavigator();
  }
}
