/*
 * Deferred first step of the emoji toggle. It pins the dialog window to its current on-screen top
 * and flips the emoji panel and divider. The panel is sized to fill the space below the dialog,
 * and the old gravity is returned so GravityConsumer can restore it.
 */
package com.tencent.kameng.comment.list.view;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import io.reactivex.Observable;

import com.tencent.base.device.DeviceInfo;
import com.tencent.kameng.comment.R;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;

import java.util.concurrent.Callable;

class EmojiToggleCallable implements Callable {
    final CommentInputController controller;

    EmojiToggleCallable(CommentInputController controller) {this.controller = controller;}

    @Override
    public Object call() {
        return toggleEmojiPanel();
    }

    public io.reactivex.ObservableSource<Integer> toggleEmojiPanel() {
        int [] rect = new int[2];
        Window window = controller.host.getDialog().getWindow();
        // rect[1] is the decor view's top edge in screen coordinates.
        window.getDecorView().getLocationOnScreen(rect);
        int top = rect[1];
        int oldGravity = window.getAttributes().gravity;
        window.setGravity(Gravity.TOP | Gravity.CLIP_VERTICAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        // y is counted from below the status bar: a decor top at 1000 with a 60 px bar gives y =
        // 940, so the window holds its place while the keyboard and panel swap.
        lp.y = top - ImmersiveHelper.statusBarHeight;
        Log.d("input_method", "input method start " + lp.y + " " + oldGravity + " " + controller.inputMode);
        window.setAttributes(lp);
        // The button icon shows the mode the next tap will switch to.
        if (controller.emojiInput.getVisibility() == View.VISIBLE) {
            controller.emojiInput.setVisibility(View.GONE);
            controller.divider.setVisibility(View.GONE);
            controller.emojiButton.setImageResource(R.drawable.ic_cheat_emo);
        } else {
            controller.emojiInput.setVisibility(View.VISIBLE);
            controller.divider.setVisibility(View.VISIBLE);
            // For example y 940 plus decor height 400 gives 1340; with a 1920 long side and a 60
            // px bar, the panel gets 1920 - 1340 - 60 = 520 px.
            int contentHeight = lp.y + window.getDecorView().getHeight();
            controller.emojiInput.getLayoutParams().height = DeviceInfo.getLongSide() - contentHeight - ImmersiveHelper.statusBarHeight;
            controller.emojiButton.setImageResource(R.drawable.ic_cheat_keyboard);
            controller.emojiInput.requestLayout();
        }
        // Emits the gravity read before setGravity changed it.
        return Observable.just(oldGravity);
    }
}
