/*
 * Lets activities that implement ImmersiveActivity draw behind the status bar, and offsets views
 * so their content clears the bar. enableImmersiveMode picks a branch by API level and by the
 * isMiui and isMeizu flags, which the static block sets once. It applies window flags, system UI
 * visibility and the status bar color, then stores the bar height in statusBarHeight. setPadding
 * later queues a pre-draw listener that reads this shared statusBarHeight when the view first
 * draws. So enableImmersiveMode must run for the activity first, or views shift by zero or by a
 * height left from an earlier call. ImmersiveDefaults turns each device branch on or off by bit.
 */
package com.tencent.kameng.widget.immersive;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.logging.api.Logger;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.DeviceInfo;
import com.tencent.res.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ImmersiveHelper {

    // valid miui version flag
    private static boolean isMiui = false;

    // valid meizu flag
    public static boolean isMeizu = false;

    /**
     * Declared above the static block so it is assigned first. Static initializers run in text
     * order, and the block below logs through this field.
     */
    private static Logger logger = ServiceRegistry.getInstance().findComponent(Logger.class);

    static {
        try {
            // Read before the reflection, so a failed SystemProperties lookup still leaves isMeizu
            // set. If isMeizu() itself throws, both flags stay false.
            isMeizu = DeviceInfo.isMeizu();
            // a non-empty miui version name marks a Miui device
            Class clazz = Class.forName("android.os.SystemProperties");
            // Reflective call to the hidden static get(String). The receiver argument is ignored
            // for a static method.
            String miuiVersion = (String) clazz.getDeclaredMethod("get", String.class).invoke(clazz,
                    "ro.miui.ui.version.name");
            logger.log(Log.DEBUG, "ImmersiveHelper", "ro.miui.ui.version.name = " + miuiVersion);
            // TextUtils.isEmpty treats both a null and an empty result as not Miui.
            isMiui = !TextUtils.isEmpty(miuiVersion);
        } catch (Exception e) {
            // Any failure is swallowed so loading the class never fails. isMiui stays false, and
            // the device falls through to the isMeizu or common branch.
            e.printStackTrace();
            logger.log(Log.DEBUG, "ImmersiveHelper", "ro.miui.ui.version.name = null");
        }
    }

    /**
     * the config params for ImmersiveHelper
     */
    public static class ImmersiveDefaults {

        // bit 0x0001: common devices < SysOS 6.0, bit 0x0002: Miui devices, bit 0x1000: common devices >= SysOS 6.0
        private static int immersiveFlags;
        private static int defaultColor;
        private static String defaultColorHex;

        static {
            init();
        }

        /**
         * Public so callers can restore these values. The static block calls it once, when
         * ImmersiveDefaults is first used.
         */
        public static void init() {
            // 0x1002 sets bits 0x1000 and 0x0002 but not 0x0001. So the Miui branch and the SDK
            // 23+ common branch proceed, while a common device on SDK 21 or 22 takes the disabled
            // path.
            immersiveFlags = 0x00001002;

            // default status bar color for common devices below SysOS 6.0
            defaultColorHex = "#FFAEAEAE";
            // Parsed once here so getDefaultColor is a plain read. Only the SDK 21–22 common
            // branch uses it, in place of the activity's own color.
            defaultColor = Color.parseColor(defaultColorHex);
        }

        public static int getDefaultColor() {
            return defaultColor;
        }

        public static int getImmersiveFlags() {
            return immersiveFlags;
        }
    }

    /**
     * some addition params for system status bar, class which want to enable ImmersiveHelper should be implements this
     * class.
     */
    public interface ImmersiveActivity {

        // is immersive mode enabled.
        public boolean isImmersiveEnabled();

        // is status bar light mode.
        public boolean isStatusBarLightMode();

        // whether the activity is excluded from immersive mode.
        public boolean isInImmersiveBlackList();

        /**
         * Color passed to Window.setStatusBarColor on the Miui, isMeizu and SDK 23+ common
         * branches.
         */
        public int getStatusBarColor();

        /**
         * Full screen enabled, the activity take up full screen layout, not permit resize window between the status bar
         * and core layout, otherwise, no permission.
         * 
         * = false : the activity take up normal layout, that is , not full screen layout.
         */
        public boolean isFullScreenMode();
    }

    /**
     * Shared by every activity and by the three listeners, which read it at pre-draw time. Each
     * enableImmersiveMode call that gets past the activity type check overwrites it, with 0 on the
     * disabled and unsupported paths.
     */
    public static int statusBarHeight = 0;

    /**
     * Returns true when the window was changed. The exception is the isMeizu branch: its result is
     * that of the font color step, even though the window flags and statusBarHeight are already
     * applied by then. Example: with the default flags, a common device returns false and leaves
     * statusBarHeight at 0 on SDK 22, but returns true with the system height on SDK 23.
     */
    public static boolean enableImmersiveMode(Activity activity) {
        String activityName = activity.getClass().getName();
        if (!isImmersiveActivity(activity)) {
            logger.log(Log.INFO, "ImmersiveHelper", activityName + ", enableImmersiveMode failed, invalid activity");
            return false;
        } else {
            ImmersiveActivity rActivity = (ImmersiveActivity) activity;

            // A zero flag word or a blacklisted activity turns the feature off before any window
            // change. Resetting statusBarHeight makes any listeners queued later shift by zero.
            if (ImmersiveDefaults.getImmersiveFlags() == 0 || rActivity.isInImmersiveBlackList()) {
                statusBarHeight = 0;
                logger.log(Log.INFO, "ImmersiveHelper", activityName + ", enableImmersiveMode failed, ImmersiveHelper disabled for any device");
                return false;
            } else {
                boolean result = false;
                Window window = activity.getWindow();

                // setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist from API 21, so
                // lower levels fall to the unsupported branches.
                if (Build.VERSION.SDK_INT >= 21) {
                    // Miui valid platform >= SysOS 5.0(21)
                    if (isMiui) {
                        logger.log(Log.INFO, "ImmersiveHelper", activityName + ", the device is valid MiuiVersion, and SysOS >= 21");

                        if ((ImmersiveDefaults.getImmersiveFlags() & 0x0002) == 0) {
                            statusBarHeight = 0;
                            logger.log(Log.INFO, "ImmersiveHelper", activityName
                                    + ", enableImmersiveMode failed, ImmersiveHelper disabled");
                        } else {
                            // Translucent status is cleared so the solid color from
                            // setStatusBarColor shows. That color only takes effect while
                            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                            View decorView = window.getDecorView();
                            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the
                            // status bar, which is why full-screen activities need the padding or
                            // margin helpers. A non-full-screen activity gets 0 here and its
                            // content stays below the bar.
                            int uiVis = 0;
                            if (rActivity.isFullScreenMode()) {
                                uiVis = uiVis | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                            }
                            if (rActivity.isFullScreenMode()) {
                                uiVis = uiVis | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                            }
                            if (rActivity.isStatusBarLightMode()) {
                                uiVis = uiVis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                            }
                            decorView.setSystemUiVisibility(uiVis);
                            window.setStatusBarColor(rActivity.getStatusBarColor());

                            if (rActivity.isStatusBarLightMode()) {
                                // Type 3 is passed for light mode and type 2 otherwise. A failure
                                // is only logged and does not change the true result.
                                if (!setMiuiStatusBarFontColor(activity, 3)) {
                                    logger.log(Log.INFO, "ImmersiveHelper", activityName
                                            + ", setMiuiStatusBarFontColor failed, so try the other way");
                                }
                            } else {
                                if (!setMiuiStatusBarFontColor(activity, 2)) {
                                    logger.log(Log.INFO, "ImmersiveHelper", activityName
                                            + ", setMiuiStatusBarFontColor failed, so try the other way");
                                }
                            }

                            result = true;

                            // Read after the window is set up. The first positive value is cached
                            // for later calls.
                            statusBarHeight = getStatusBarHeight(activity);

                            logger.log(Log.INFO, "ImmersiveHelper", activityName + ", enableImmersiveMode success");
                        }
                    }
                    // Meizu valid platform >= SysOS 5.0(21)
                    else if (isMeizu) {
                        logger.log(Log.INFO, "ImmersiveHelper", activityName + ", the device is Meizu , and SysOS >= 5.0");

                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                        View decorView = window.getDecorView();
                        int uiVis = 0;
                        if (rActivity.isFullScreenMode()) {
                            uiVis = uiVis | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                        }
                        if (rActivity.isFullScreenMode()) {
                            uiVis = uiVis | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                        }

                        if (rActivity.isStatusBarLightMode()) {
                            uiVis = uiVis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        }
                        decorView.setSystemUiVisibility(uiVis);

                        window.setStatusBarColor(rActivity.getStatusBarColor());

                        // Set before the font color step, so statusBarHeight holds the bar height
                        // even when that step fails and this method returns false.
                        statusBarHeight = getStatusBarHeight(activity);

                        // set status bar font color
                        if (rActivity.isStatusBarLightMode()) {
                            // On SDK 24 and up this call builds the visibility again from zero,
                            // and its flags are the ones left on the decor view. Below 24 it
                            // leaves the visibility alone and sets a bit by reflection.
                            result = setMeizuStatusBarFontColor(activity, rActivity, true);
                        } else {
                            result = setMeizuStatusBarFontColor(activity, rActivity, false);
                        }

                        if (result) {
                            logger.log(Log.INFO, "ImmersiveHelper", activityName + ", enableImmersiveMode success");
                        } else {
                            logger.log(Log.INFO, "ImmersiveHelper", activityName + ", enableImmersiveMode failed!");
                        }
                    }
                    // Common devices valid platform >= SysOS 5.0(21)
                    else {
                        if (Build.VERSION.SDK_INT >= 23) {
                            logger.log(Log.INFO, "ImmersiveHelper", activityName
                                    + ", the device is common type, and SysOS >= 23");

                            // Bit 0x1000 turns this branch on or off. On the early return, result
                            // is still false.
                            if ((ImmersiveDefaults.getImmersiveFlags() & 0x1000) == 0) {
                                statusBarHeight = 0;
                                logger.log(Log.INFO, "ImmersiveHelper", activityName
                                        + ", enableImmersiveMode failed, ImmersiveHelper disabled");
                                return result;
                            } else {
                                logger.log(Log.INFO, "ImmersiveHelper", activityName + ", ImmersiveMode: isFullScreen= "
                                        + rActivity.isFullScreenMode() + " | isNightMode= "
                                        + rActivity.isStatusBarLightMode());

                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                                View decorView = window.getDecorView();
                                int uiVis = 0;
                                if (rActivity.isFullScreenMode()) {
                                    uiVis = uiVis | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                                }
                                if (rActivity.isFullScreenMode()) {
                                    uiVis = uiVis | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                                }
                                if (rActivity.isStatusBarLightMode()) {
                                    // Supporting in SysOS >= 6.0.
                                    uiVis = uiVis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                                }
                                decorView.setSystemUiVisibility(uiVis);

                                window.setStatusBarColor(rActivity.getStatusBarColor());
                            }
                        } else {
                            logger.log(Log.INFO, "ImmersiveHelper", activityName
                                    + ", the device is common type, and SysOS >= 21 and SysOS < 23");

                            // Bit 0x0001 turns SDK 21 and 22 on or off. The default 0x1002 lacks
                            // it, so by default this path returns false.
                            if ((ImmersiveDefaults.getImmersiveFlags() & 0x0001) == 0) {
                                statusBarHeight = 0;
                                logger.log(Log.INFO, "ImmersiveHelper", activityName
                                        + ", enableImmersiveMode failed, ImmersiveHelper disabled");
                                return result;
                            } else {
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                // These levels get only the default color. The activity's color,
                                // full-screen and light-mode settings are not applied, and
                                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23.
                                window.setStatusBarColor(ImmersiveDefaults.getDefaultColor());
                            }
                        }
                        result = true;

                        // Reached by both SDK sub-branches when neither returned early.
                        statusBarHeight = getStatusBarHeight(activity);

                        logger.log(Log.INFO, "ImmersiveHelper", activityName + ", enableImmersiveMode success");
                        return result;
                    }
                }
                // SysOS 4.4 (19, 20) is not supported
                else if (Build.VERSION.SDK_INT >= 19) {
                    // API 19 and 20 get no window changes. Both lower branches only zero
                    // statusBarHeight and return false.
                    statusBarHeight = 0;
                    logger.log(Log.INFO, "ImmersiveHelper", activityName
                            + ", enableImmersiveMode failed, unsupported SysOS 1");
                } else {
                    statusBarHeight = 0;
                    logger.log(Log.INFO, "ImmersiveHelper", activityName
                            + ", enableImmersiveMode failed, unsupported SysOS 2");
                }
                // Reached by the Miui, isMeizu and unsupported-level paths. The common branch
                // returns on its own.
                return result;
            }
        }
    }

    /**
     * Caches the first positive value in cachedStatusBarHeight and returns it for every later
     * activity. A lookup that gives zero is not cached, so the resource is read again on the next
     * call.
     */
    private static int getStatusBarHeight(Activity activity) {
        if (cachedStatusBarHeight > 0) {
            return cachedStatusBarHeight;
        } else {
            // get height of StatusBarHeight by system
            cachedStatusBarHeight = getDimenPixelSize(activity.getResources(), "status_bar_height");
            return cachedStatusBarHeight;
        }
    }

    private static int getDimenPixelSize(Resources res, String name) {

        // Looks up the framework's own dimen by name at run time. getIdentifier returns 0 when no
        // such resource exists, and this is mapped to 0 instead of letting getDimensionPixelSize
        // throw.
        int resId = res.getIdentifier(name, "dimen", "android");

        if (resId > 0) {
            return res.getDimensionPixelSize(resId);
        }

        return 0;
    }

    /**
     * Holds a pixel size for the life of the process once set. Only getStatusBarHeight writes it.
     */
    private static int cachedStatusBarHeight = 0;

    private static boolean isImmersiveActivity(Activity activity) {
        return activity instanceof ImmersiveActivity;
    }

    /**
     * @param activity
     *            the activity that you want to set.
     * @param type
     *            0: transparent, 1: transparent and dark font, 2: light font, 3: dark font
     */
    private static boolean setMiuiStatusBarFontColor(Activity activity, int type) {
        boolean result = false;
        // Off isMiui, returns false at once, so the reflection is never tried.
        if (!isMiui) {
            return false;
        }
        Window window = activity.getWindow();
        Class clazz = window.getClass();
        try {
            // The vendor class, its constants and the window method are all found by reflection. A
            // missing class, field or method ends in one of the catches below, with a false
            // result.
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // getInt on a static field ignores its argument, so passing the class works.
            int FLAG_TRANSPARENT = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT").getInt(layoutParams);
            int DARK_STATUS = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            // Looked up on the runtime class of the window, not on Window itself.
            // enableImmersiveMode only ever passes type 2 or 3.
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            switch (type) {
            case 0:
                // light color && translucence
                extraFlagField.invoke(window, FLAG_TRANSPARENT, FLAG_TRANSPARENT);
                result = true;
                break;
            case 1:
                // dark color && translucence
                extraFlagField.invoke(window, FLAG_TRANSPARENT | DARK_STATUS, FLAG_TRANSPARENT | DARK_STATUS);
                result = true;
                break;
            case 2:
                // light color
                extraFlagField.invoke(window, 0, DARK_STATUS);
                result = true;
                break;
            case 3:
                // dark color
                extraFlagField.invoke(window, DARK_STATUS, DARK_STATUS);
                result = true;
                break;
            // Any other type invokes nothing and leaves result false.
            default:
                break;
            }

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // True only when the chosen invoke returned without throwing.
        return result;
    }

    /**
     * @param activity
     *            the activity that you want to set.
     * @param dark
     *            true to dark font , false to light font
     */

    public static boolean setMeizuStatusBarFontColor(Activity activity, ImmersiveActivity rActivity, boolean dark) {

        boolean result = false;
        // API 24 and up uses the platform flag. The visibility is rebuilt from zero, so it
        // replaces whatever was set earlier on the decor view.
        if (Build.VERSION.SDK_INT >= 24) {
            View decorView = activity.getWindow().getDecorView();
            int uiVis = 0;
            if (rActivity.isFullScreenMode()) {
                uiVis = uiVis | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }

            if (dark) {
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark status bar icons, so dark maps to
                // this flag.
                uiVis = uiVis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(uiVis);
            result = true;

        }

        // older Meizu systems: set the dark icon flag by reflection
        else {
            Window window = activity.getWindow();
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields are looked up by name on the platform LayoutParams class. Where they
                // are missing, getDeclaredField throws, the catch logs it and the result stays
                // false.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The dark bit is a static constant, hence the null receiver. meizuFlags belongs
                // to each window and is read from its current attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Only this one bit is set or cleared, so the other bits in meizuFlags are kept.
                // Example: with a bit of 4 and a value of 5, dark gives 5 and light gives 1.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The object from getAttributes has to go back through setAttributes for the
                // change to reach the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                logger.log(Log.INFO, "ImmersiveHelper", "Meizu set status bar font color failed! " + e);
            }
        }
        return result;
    }

    /**
     * 给当前的view设置Padding，效果上看，就是状态栏被撑开了。
     * 
     * @param view
     *            : 需要设置padding的view控件
     * @param context
     *            : 当前的Activity
     * @param type
     *            : 设置的方式 0: 高度与paddingTop各增加状态栏高度 1: 设置fitSystemWindow为true 2: 调整paddingTop
     *            3: 调整topMargin
     */
    public static void setPadding(final View view, final Context context, final int type) {
        // 1. 第一步从View获取相应的flag值。用来判定是否设置过padding。
        int mark_padding_have_set = R.id.mark_padding_have_set;
        // The tag under this id marks a view as handled. Only the first call for a view runs the
        // adjustment, so the bar height is never added twice. The mark is set even when
        // addImmersivePadding then returns early, for example for a non-immersive activity, so
        // later calls do not retry. Calls from here always pass increase as true.
        Object tag = view.getTag(mark_padding_have_set);

        // 2. 第二步，判定当前view是否设置过padding
        if (!PADDING_HAVE_SET.equals(tag)) {
            // 3. 第三步，设置标示，用来表达当前功能是否开启
            view.setTag(mark_padding_have_set, PADDING_HAVE_SET);

            // 4. 第四步：按type调整当前view
            addImmersivePadding(view, context, type, true);
            logger.log(Log.INFO, "ImmersiveHelper", "给当前view设置padding...");
        } else {
            logger.log(Log.INFO, "ImmersiveHelper", "当前view已经设置过padding!无需重复设置!");
        }

    }

    /**
     * Compared with equals against the view tag, so a null or different tag counts as not yet set.
     */
    private static final String PADDING_HAVE_SET = "PADDING_HAVE_SET";

    /**
     * Does nothing unless context is an Activity that implements ImmersiveActivity, has immersive
     * mode enabled and full-screen mode on, and is not blacklisted. Types 0, 2 and 3 hand off to a
     * one-shot pre-draw listener, so statusBarHeight is read at the view's first draw rather than
     * now. An unknown type or a null view changes nothing.
     */
    private static void addImmersivePadding(final View view, Object context, final int type, final boolean increase) {
        if (!(context instanceof Activity) || !isImmersiveActivity((Activity) context)) {
            return;
        }
        ImmersiveActivity rActivity = (ImmersiveActivity) context;

        if (!rActivity.isImmersiveEnabled() || !rActivity.isFullScreenMode() || rActivity.isInImmersiveBlackList()) {
            return;
        }

        if (type == 0) {
            if (view != null) {
                // Deferred so the view's real height is known when the listener adds to it.
                view.getViewTreeObserver().addOnPreDrawListener(new HeightPaddingListener(view));
            }
            return;
        } else if (type == 1) {
            if (view != null) {
                // 根据文档，如果将fitSystemWindows设置为true，就相当于为当前view添加了一个paddingTop
                view.setFitsSystemWindows(true);
            }

            return;
        } else if (type == 2) {
            if (view != null) {
                // The increase flag is passed on as given.
                view.getViewTreeObserver().addOnPreDrawListener(new PaddingShiftListener(view, increase));
            }
            return;
        } else if (type == 3) {
            if (view != null) {
                view.getViewTreeObserver().addOnPreDrawListener(new MarginShiftListener(view, increase));
            }
            return;
        }

    }

}
