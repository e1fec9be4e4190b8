package com.tencent.kameng.upgrade;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 版本检查返回的升级信息（PageStartInfo.upgrade）；字段由读取它的 UpgradeManager 按需补上
 */
@Keep
public class AppUpdateBean implements Serializable {
}
