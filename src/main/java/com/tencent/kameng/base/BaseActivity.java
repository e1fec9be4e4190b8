/*
 * Base for the app's screens: onCreate runs a fixed setup sequence, then hands over to the
 * subclass's initView and initData hooks. It looks up the permission provider, sets up the
 * activity helper and immersive mode, inflates getLayoutId and binds views with ButterKnife before
 * those hooks, so subclasses can use bound fields inside them. It also hides the soft keyboard
 * when a touch lands outside the focused EditText, and it forwards permission results to the
 * PermissionProvider service.
 */
package com.tencent.kameng.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.widget.activity.ActivityHelper;
import com.tencent.kameng.widget.activity.ActivityViewModel;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;
import com.tencent.kameng.widget.immersive.ImmersiveHelper.ImmersiveActivity;
import com.tencent.kameng.widget.sliding.SlideViewModel;
import com.tencent.kameng.widget.sliding.SlidingBaseActivity;
import com.tencent.permission.api.PermissionProvider;

public abstract class BaseActivity extends SlidingBaseActivity implements ImmersiveActivity {

    @Override
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    private Unbinder unbinder;

    /**
     * Static, so each activity overwrites it in onCreate with its own simple class name, and all
     * code sees the name of the last one created.
     */
    public static String TAG = "BaseActivity";

    private PermissionProvider permissionManager;

    @Override
    protected ActivityViewModel createViewModel() {
        // Subclasses change the view model through createSlideViewModel rather than through this
        // method.
        return createSlideViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionManager = ServiceRegistry.getInstance().findComponent(PermissionProvider.class);
        TAG = getClass().getSimpleName();
        ActivityHelper.initActivity(this);
        ImmersiveHelper.enableImmersiveMode(this);
        // The layout must be set before ButterKnife binds, and binding must come before initView
        // and initData, which may use bound views.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    protected SlideViewModel createSlideViewModel() {
        return new SlideViewModel();
    }

    @Override
    public boolean isStatusBarLightMode() {
        // The immersive settings ask for a transparent, light-mode, full-screen status bar, and
        // the activity is never on the immersive blacklist.
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean isFullScreenMode() {
        return true;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    public boolean isSupportTitleBarImmersive() {
        return true;
    }

    @Override
    public boolean isInImmersiveBlackList() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        System.gc();
        // Unbinding happens before super.onDestroy; ButterKnife clears the bound view fields here.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void finish() {
        System.gc();
        super.finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // v is null when nothing has focus, and then no hide is attempted; the event is always
            // dispatched afterwards.
            if (isTouchOutsideEditText(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean isTouchOutSideEditText = false;
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            // For example, an EditText at window location (40, 300) sized 600x100 spans left 40,
            // right 640, top 300 and bottom 400. A touch at (700, 350) is outside, and so is one
            // at (40, 350), because the comparisons are strict.
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (!(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom)) {
                // 点击的不是输入框区域
                isTouchOutSideEditText = true;
            }
        }
        return isTouchOutSideEditText;
    }

    /**
     * 隐藏键盘
     */
    @Override
    public void hideSoftInput(IBinder token) {
        // A null token, as getWindowToken gives for a view not attached to a window, is ignored.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 权限申请
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Looks the provider up again rather than using the field, and passes on permissions and
        // results but not requestCode.
        PermissionProvider permissionManager = ServiceRegistry.getInstance().findComponent(PermissionProvider.class);
        permissionManager.onRequestPermissionsResult(this, permissions, grantResults);
    }
}
