/*
 * Drives BindingTestActivity through Robolectric to check BaseActivity. The tests check that the
 * layout ends up inside the SlidingLayout and that views are bound before initView and cleared on
 * destroy. They also check that a full quick swipe finishes the screen, while a slow short drag or
 * a swipe with sliding disabled does not. Gestures are built as MotionEvents sent straight to the
 * pane, and settle advances the main looper and calls computeScroll step by step so the drag
 * animation runs to its end.
 */
package com.tencent.kameng.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.widget.sliding.SlidingLayout;
import com.tencent.log.LogService;
import com.tencent.ui.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A screen on kameng.base.BaseActivity: layout inside the swipe-back pane, ButterKnife binding through
 * the _ViewBinding class, and swipe-back closing the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * A new folder per test for the logger's files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void registerLogger() throws Exception {
        // ImmersiveHelper logs through the registered Logger, as AppInitializer sets it up
        ServiceRegistry.getInstance().register("LOG", new LogService(tmp.newFolder("log").getPath()));
    }

    @Test
    public void screenInflatesItsLayoutInsideTheSlidingPaneAndBindsViews() {
        BindingTestActivity activity = Robolectric.buildActivity(BindingTestActivity.class).setup().get();

        // viewInitialized is true only if tipsMsg was already bound when initView ran.
        assertTrue(activity.viewInitialized);
        assertTrue(activity.dataInitialized);
        TextView bound = activity.findViewById(com.tencent.widget.R.id.tips_msg);
        assertSame(bound, activity.tipsMsg);
        assertEquals("hello", bound.getText().toString());
        SlidingLayout pane = activity.findViewById(R.id.sliding_pane);
        // 遮罩在下层，页面内容是可滑动的第二个子View
        assertSame(activity.findViewById(R.id.mask), pane.getChildAt(0));
        // The bound view's parent is the content root, and that root sits directly in the pane.
        assertSame(pane, ((View) bound.getParent()).getParent());
    }

    @Test
    public void destroyingTheScreenClearsItsBindings() {
        ActivityController<BindingTestActivity> controller = Robolectric.buildActivity(BindingTestActivity.class).setup();
        BindingTestActivity activity = controller.get();

        // The assertion below checks that destroy unbound the views through
        // BindingTestActivity_ViewBinding.unbind.
        controller.pause().stop().destroy();

        assertNull(activity.tipsMsg);
    }

    @Test
    public void swipingTheContentToTheRightFinishesTheScreen() {
        BindingTestActivity activity = Robolectric.buildActivity(BindingTestActivity.class).setup().get();
        SlidingLayout pane = activity.findViewById(R.id.sliding_pane);
        int width = pane.getWidth();
        // setup lays the window out, so the pane has a real width to swipe across.
        assertTrue(width > 0);

        // From 5 px inside the left edge to 5 px inside the right edge, over about 105 ms.
        swipe(pane, 5, width - 5);
        settle(pane);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortSwipeWithoutVelocityKeepsTheScreen() {
        BindingTestActivity activity = Robolectric.buildActivity(BindingTestActivity.class).setup().get();
        SlidingLayout pane = activity.findViewById(R.id.sliding_pane);

        // 慢慢拖一小段后停住松手
        long down = SystemClock.uptimeMillis();
        pane.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 100, 0));
        for (int i = 1; i <= 10; i++) {
            pane.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, 5 + i * 5, 100, 0));
        }
        // Same x after a long pause, so the release follows a stop rather than a fling, 50 px from
        // the start.
        pane.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_MOVE, 55, 100, 0));
        pane.dispatchTouchEvent(MotionEvent.obtain(down, down + 1500, MotionEvent.ACTION_UP, 55, 100, 0));
        settle(pane);

        assertFalse(activity.isFinishing());
    }

    @Test
    public void disabledSlidingIgnoresTheSwipe() {
        BindingTestActivity activity = Robolectric.buildActivity(BindingTestActivity.class).setup().get();
        SlidingLayout pane = activity.findViewById(R.id.sliding_pane);

        // Idling lets anything disableSlide posted run before the swipe starts.
        activity.disableSlide(true);
        ShadowLooper.idleMainLooper();
        swipe(pane, 5, pane.getWidth() - 5);
        settle(pane);

        assertFalse(activity.isFinishing());
    }

    /**
     * Sends one down, ten evenly spaced moves 10 ms apart and an up at toX, all at y 100; from 5
     * to 475 the moves land at 52, 99, and so on up to 475.
     */
    private static void swipe(View pane, int fromX, int toX) {
        long down = SystemClock.uptimeMillis();
        pane.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            int x = fromX + (toX - fromX) * i / steps;
            pane.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        pane.dispatchTouchEvent(MotionEvent.obtain(down, down + steps * 10 + 5, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    // 没有绘制时由测试推进 ViewDragHelper 的动画
    private static void settle(SlidingLayout pane) {
        // Advances the looper 16 ms a hundred times, 1.6 s in all, calling computeScroll each
        // step; the final idle runs whatever the finished animation posted.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            pane.computeScroll();
        }
        ShadowLooper.idleMainLooper();
    }
}
