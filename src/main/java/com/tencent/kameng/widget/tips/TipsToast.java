/*
 * Keeps one application-wide toast with a custom tip layout and shows messages through it. init
 * must run before either show method, since both consumers use the static toast and text view.
 */
package com.tencent.kameng.widget.tips;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.widget.R;

import io.reactivex.Observable;

/**
 * Tips提示Toast
 */
public class TipsToast {

    static Toast toast;
    static TextView tipsText;

    public static void init(Application application) {
        toast = new Toast(application);
        View view = LayoutInflater.from(application).inflate(R.layout.view_tips, null);
        tipsText = view.findViewById(R.id.tips_msg);
        toast.setView(view);
    }

    /**
     * Toast提示，位置自定
     */
    public static void showShort(String msg) {
        // Null or empty messages are ignored.
        if(msg == null || msg.length() == 0)return;
        // subscribeOn the main thread makes the consumer run on that thread, so callers on any
        // thread can show a tip.
        Observable.just(msg).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ShortTipConsumer());
    }

    /**
     * Toast提示，居中
     */
    public static void showCenter(String msg) {
        if(msg == null || msg.length() == 0)return;
        // Both methods share one Toast, so a new tip reuses the toast that shows the previous one.
        Observable.just(msg).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CenterTipConsumer());
    }
}
