/*
 * Exercises LoadingDialog's show variants on a fresh resumed activity per test. Each dialog is
 * found through ShadowDialog's latest dialog. dismiss2 closes the loading and progress dialogs.
 * The success dialog closes on its own once the looper passes two seconds. The progress and fail
 * variants return their progress bar and message view. A finishing activity gets no dialog at all,
 * and the show call returns null.
 */
package com.tencent.kameng.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.tencent.kameng.widget.circle.CustomCircleProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    private Activity activity;

    @Before
    public void setUp() {
        // A plain Activity is enough as the dialog's host. setup() brings it to resumed so dialogs
        // can be shown over it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void loadingDialogShowsAndDismisses() {
        LoadingDialog loading = LoadingDialog.newInstance();

        loading.showLoading(activity, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(ShadowDialog.getShownDialogs().isEmpty());

        // The test keeps its own reference to the shown dialog, so it can check that dismiss2
        // closed that same dialog.
        loading.dismiss2();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void successDialogClosesItselfAfterTwoSeconds() {
        LoadingDialog.newInstance().showSuccess(activity, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Idling to 2100 ms, just past two seconds, runs the delayed tasks due by then, including
        // the one that closes the success dialog.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);

        assertFalse(dialog.isShowing());
    }

    @Test
    public void progressDialogResetsItsProgressWhenDismissed() {
        LoadingDialog loading = LoadingDialog.newInstance();
        // The progress variant returns the bar inside the dialog so callers can drive it. Setting
        // 60 of 100 reads back as 60.
        CustomCircleProgressBar progressBar = loading.showExpressionLoading(activity, false);
        assertNotNull(progressBar);
        progressBar.setProgress(60, 100);
        assertEquals(60, progressBar.getProgress());

        loading.dismiss2();
        // The looper is idled after dismissing so any posted reset work runs before the progress
        // is checked for 0.
        ShadowLooper.idleMainLooper();

        assertEquals(0, progressBar.getProgress());
    }

    @Test
    public void failDialogReturnsItsMessageView() {
        TextView message = LoadingDialog.newInstance().showExpressionFail(activity, true);

        assertNotNull(message);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nothingIsShownOverAFinishingActivity() {
        // finish() marks the activity as finishing, which the dialog code checks before creating
        // anything.
        activity.finish();

        assertNull(LoadingDialog.newInstance().showShareLoading(activity, true));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
