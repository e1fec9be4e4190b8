/*
 * Runs the input area of a comment dialog. bind pulls the views from the host's dialog and wires
 * their listeners, so it must come before any other call. setPublishArgs must come before
 * initInput and before the first send, because both read publisher. The emoji button replays
 * keyboardObservable, which swaps between the emoji panel and the soft keyboard while the dialog
 * window is held in place. The send button publishes the text, and back press saves it as a draft.
 */
package com.tencent.kameng.comment.list.view;

import android.app.Dialog;
import android.graphics.Rect;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import io.reactivex.Observable;

import com.tencent.base.device.DensityUtil;
import com.tencent.base.device.DeviceInfo;
import com.tencent.kameng.comment.R;
import com.tencent.kameng.comment.emoji.input.EmojiInputContent;
import com.tencent.kameng.comment.publish.CommentPublisher;
import com.tencent.kameng.comment.publish.SoftInputUtils;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;
import com.tencent.rxcommond.EmptyObserver;
import com.tencent.rxcommond.Live;

import java.util.concurrent.TimeUnit;

/**
 * A comment input Controller, you can use it bind to your own comment
 * input dialog host, and mange the keyboard show and hide behaviour.
 */
public class CommentInputController {
    /**
     * Cold chain replayed on each emoji click: EmojiToggleCallable flips the panel and returns the
     * old gravity, then KeyboardToggleConsumer shows or hides the keyboard. After 200 ms on the
     * main thread, GravityConsumer restores the gravity. The chain is bound to the host fragment
     * until DESTROYED.
     */
    Observable<Integer> keyboardObservable;

    PublishEditText editText;
    ImageView sendButton;
    View divider;
    EmojiInputContent emojiInput;
    ImageView emojiButton;
    CommentPublisher publisher;
    int actionType;
    String topicId;
    String topicName;
    String from;
    int touchSlop;
    int inputMode = -1;

    /**
     * Written by InputTouchListener on ACTION_DOWN.
     */
    float downX;
    float downY;
    CommentDialogHost host;

    public CommentInputController(String from) {
        this.from = from;
    }

    /**
     * findViews must run before bindListeners, since the listeners capture the views it finds.
     */
    public void bind(CommentDialogHost host) {
        this.host = host;
        findViews();
        bindListeners();
    }

    private void bindListeners() {
        // defer makes the toggle run again on every subscription rather than once when the chain
        // is built.
        keyboardObservable = io.reactivex.Observable.defer(new EmojiToggleCallable(this))
                .doOnNext(new KeyboardToggleConsumer(this))
                .compose(Live.bindUntil(host.getHostFragment(), android.arch.lifecycle.Lifecycle.State.DESTROYED))
                .delay(200, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new GravityConsumer(this));

        com.jakewharton.rxbinding2.view.RxView.clicks(emojiButton)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .flatMap(new KeyboardObservableFunction(this))
                .subscribe();

        // With delayErrors true, a failed publish does not end the click stream, so later sends
        // still work.
        com.jakewharton.rxbinding2.view.RxView.clicks(sendButton)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .flatMap(new PublishFunction(this), true)
                .compose(Live.bindUntil(host.getHostFragment(), android.arch.lifecycle.Lifecycle.State.DESTROYED))
                .subscribe(new EmptyObserver());

        editText.setOnTouchListener(new InputTouchListener(this));
        editText.addTextChangedListener(new InputTextWatcher(this));
    }

    String getStringRes(int id) {
        return editText.getContext().getResources().getString(id);
    }

    private void findViews() {
        Dialog dialog = host.getDialog();
        editText = (PublishEditText) dialog.findViewById(R.id.publish_content);
        // Caps the field at 70 characters, including pasted text.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70)});
        sendButton = (ImageView) dialog.findViewById(R.id.send);
        editText.setOnBackPreImeListener(new BackPressListener(this));
        emojiInput = (EmojiInputContent) dialog.findViewById(R.id.emoji_input);
        divider = dialog.findViewById(R.id.line_divider);
        emojiButton = (ImageView) dialog.findViewById(R.id.emoji);
        // Ties the emoji panel to this field so picked emoji are written into it.
        emojiInput.bind(editText);
        touchSlop = ViewConfiguration.get(host.getContext()).getScaledTouchSlop();
    }

    /**
     * Screen long side minus status bar minus visible frame height; for example 1920 - 60 - 1100 =
     * 760 px covered by the keyboard. The result is nonzero whenever anything else covers the
     * screen.
     */
    public int getKeyboardHeight() {
        Rect r = new Rect();
        host.getHostActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        return DeviceInfo.getLongSide() - ImmersiveHelper.statusBarHeight - visibleHeight;
    }

    public void setPublishArgs(CommentPublisher publisher, String topicId, String topicName, int actionType) {
        this.publisher = publisher;
        this.topicId = topicId;
        this.topicName = topicName;
        this.actionType = actionType;
    }

    public void initInput() {
        editText.setHint(publisher.getHint());
        editText.setText(publisher.getDraftText());
        // At density 3, 100 dp is 300 px, so a 760 px keyboard hides the emoji panel and the
        // keyboard stays the active input.
        if (getKeyboardHeight() > DensityUtil.dp2px(host.getContext(), 100.0F)) {
            emojiInput.setVisibility(View.GONE);
        }
    }

    /**
     * Called from BackPressListener just before the dialog is dismissed, so the text survives as
     * the publisher's draft.
     */
    public void commitText() {
        publisher.setDraftText(editText.getText());
        SoftInputUtils.hideSoftInput(host.getHostActivity(), editText);
    }

    /**
     * Focus must be granted before requestFocus, or the soft keyboard has no target.
     */
    public void focusInput() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        SoftInputUtils.showSoftInput(host.getContext(), editText);
    }
}
