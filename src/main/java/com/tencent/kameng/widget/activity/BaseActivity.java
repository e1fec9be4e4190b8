/*
 * Base class for screens that pair an AppCompatActivity with a view model. onCreate looks up the
 * PermissionProvider, builds and attaches the view model, runs helper and immersive setup,
 * inflates getLayoutId and then calls onViewReady. A touch-down outside the focused EditText hides
 * the soft keyboard. Permission results go to the PermissionProvider and activity results go to
 * the Router, while the status-bar and immersive overrides answer the ImmersiveActivity interface
 * that ImmersiveHelper receives.
 */
package com.tencent.kameng.widget.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.route.Router;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;
import com.tencent.permission.api.PermissionProvider;

public abstract class BaseActivity<VM extends ActivityViewModel> extends AppCompatActivity implements ImmersiveHelper.ImmersiveActivity {
    /**
     * Static and reassigned in each onCreate, so it holds the simple class name of the most
     * recently created activity of any subclass.
     */
    public static String TAG = "BaseActivity";

    private PermissionProvider permissionHelper;
    private VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "oncreate" + this);
        // onRequestPermissionsResult calls this without a null check, so a provider must be
        // registered.
        permissionHelper = ServiceRegistry.getInstance().findComponent(PermissionProvider.class);
        // The view model is attached before setContentView, so onActivityAttached and handleIntent
        // run before any view exists.
        viewModel = createViewModel();
        viewModel.attach(this);
        // Set after the log line above, so that line still prints the previous TAG.
        TAG = getClass().getSimpleName();
        ActivityHelper.initActivity(this);
        ImmersiveHelper.enableImmersiveMode(this);
        setContentView(getLayoutId());
        // Runs last, after the layout is inflated, so subclasses can look up views here.
        onViewReady();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onViewReady() {

    }

    //---------------------------------------------
    //--------------- status bar-------------------
    //---------------------------------------------
    @Override
    public boolean isStatusBarLightMode() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean isFullScreenMode() {
        return true;
    }

    //---------------------------------------------
    //---------------hide keyboard-----------------
    //---------------------------------------------
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture, and the
        // event is still dispatched normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // A null or non-EditText focus returns false, so v is non-null whenever its token is
            // read.
            if (isTouchOutsideEditText(v, event)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 判断点击事件是否发生在非EditText区域内
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        boolean isOutside = false;
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Edges count as outside; for example, a field at window position (100, 200) sized 300
            // by 80 contains x from 101 to 399 and y from 201 to 279.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，**不**需要隐藏软键盘
                isOutside = false;
            } else {
                // click event is outside EditText, need to hide the keyboard
                isOutside = true;
            }
        }
        return isOutside;
    }

    public void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // With HIDE_NOT_ALWAYS, a keyboard shown with SHOW_FORCED stays open.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    //---------------------------------------------
    //---------------Immersive Mode----------------
    //---------------------------------------------
    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    public boolean isSupportTitleBarImmersive() {
        return true;
    }

    @Override
    public boolean isInImmersiveBlackList() {
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after the framework call; requestCode is not passed on.
        permissionHelper.onRequestPermissionsResult(this, permissions, grantResults);
    }

    protected VM getViewModel() {
        return viewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its requestCode, goes to the Router with the data and resultCode.
        Router.getInstance().deliverResult(this, data, resultCode);
    }

    protected abstract int getLayoutId();

    /**
     * Called once in onCreate, and attach is invoked on the result immediately, so it must not
     * return null.
     */
    protected abstract VM createViewModel();

}
