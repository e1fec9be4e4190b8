/*
 * Checks the TipsToast helper through Robolectric's toast shadow. Each test inits the helper on
 * the application, shows a tip and idles the main looper so queued work runs. It then inspects the
 * latest toast: its custom message view, gravity and duration for the center tip, cancellation,
 * and that empty or null text shows nothing.
 */
package com.tencent.kameng.widget.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.widget.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TipsToastTest {

    @Before
    public void setUp() {
        // The helper is static and is initialized with the application before each test, ahead of
        // any show call.
        TipsToast.init((Application) RuntimeEnvironment.getApplication());
    }

    @Test
    public void shortTipShowsTheMessageAndCancelHidesIt() {
        TipsToast.showShort("已保存");
        ShadowLooper.idleMainLooper();

        Toast toast = ShadowToast.getLatestToast();
        TextView text = toast.getView().findViewById(R.id.tips_msg);
        assertEquals("已保存", text.getText().toString());
        // A single call to showShort gives exactly one toast, not a duplicate.
        assertEquals(1, ShadowToast.shownToastCount());

        toast.cancel();
        assertTrue(org.robolectric.Shadows.shadowOf(toast).isCancelled());
    }

    @Test
    public void centerTipIsCentered() {
        TipsToast.showCenter("网络错误");
        ShadowLooper.idleMainLooper();

        Toast toast = ShadowToast.getLatestToast();
        // The center tip combines both centering flags and uses the long duration.
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, toast.getGravity());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }

    @Test
    public void emptyMessageShowsNothing() {
        TipsToast.showShort("");
        TipsToast.showCenter(null);
        ShadowLooper.idleMainLooper();

        // No toast at all means both the empty string and null were dropped before a toast was
        // built.
        assertNull(ShadowToast.getLatestToast());
    }
}
