/*
 * Builds Toolbars from attribute sets that turn off one side's switch and checks that only that
 * side's button is missing.
 */
package com.tencent.kameng.widget.toolbar;

import android.app.Activity;

import com.tencent.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ToolbarTest {

    @Test
    public void eachSideButtonFollowsItsOwnSwitch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Only enableLeft is set, so enableRight keeps its default, which the assertion shows
        // still creates the right button.
        Toolbar noLeft = new Toolbar(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.enableLeft, "false").build());
        assertNull(noLeft.getLeftButton());
        assertNotNull(noLeft.getRightButton());

        Toolbar noRight = new Toolbar(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.enableRight, "false").build());
        assertNotNull(noRight.getLeftButton());
        assertNull(noRight.getRightButton());
    }
}
