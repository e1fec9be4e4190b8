/*
 * Lets the user edit a text sticker's content and pick its color from eight swatches, starting
 * from the values passed in by startIntent. onViewReady binds the views and reads the extras into
 * textId, textContent, fontPath and textColor. It then styles the editor and swatches and builds
 * colorViews, which onClick needs in order to shrink every swatch before enlarging the tapped one.
 * textColor is set together with the editor's text color each time, so the two stay equal. Editor
 * actions go to a TextEditorActionListener that is given this activity.
 */
package com.tencent.kameng.publish.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.base.device.DensityUtil;
import com.tencent.kameng.publish.AppResources;
import com.tencent.kameng.widget.activity.ActivityViewModel;
import com.tencent.kameng.widget.activity.BaseActivity;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;
import com.tencent.kameng.widget.view.SoftKeyboardResizer;
import com.tencent.kameng.widget.view.EditTextClearAble;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class AddTextViewActivity extends BaseActivity {

    /**
     * Request code startIntent uses when launching this activity for a result.
     */
    public final static int REQUEST_CODE = 0x101;
    public final static String PARAM_TEXT_ID = "id";
    public final static String PARAM_TEXT_CONTENT = "text_content";
    /**
     * This key carries the font file path that is later loaded with Typeface.createFromFile.
     */
    public final static String PARAM_TEXT_TYPE = "text_type";
    public final static String PARAM_TEXT_COLOR = "text_color";

    @BindView(AppResources.IdIds.publish_activity_add_textview)
    RelativeLayout addTextview;

    @BindView(AppResources.IdIds.publish_activity_add_white)
    TextView addWhite;

    @BindView(AppResources.IdIds.publish_activity_add_black)
    TextView addBlack;

    @BindView(AppResources.IdIds.publish_activity_add_red)
    TextView addRed;

    @BindView(AppResources.IdIds.publish_activity_add_yellow)
    TextView addYellow;

    @BindView(AppResources.IdIds.publish_activity_add_green)
    TextView addGreen;

    @BindView(AppResources.IdIds.publish_activity_add_blue)
    TextView addBlue;

    @BindView(AppResources.IdIds.publish_activity_add_purple)
    TextView addPurple;

    @BindView(AppResources.IdIds.publish_activity_add_powder)
    TextView addPowder;

    @BindView(AppResources.IdIds.publish_activity_add_edit)
    EditTextClearAble addEdit;

    /**
     * Both sizes are 0 until onViewReady converts them from dp. The tapped swatch gets
     * colorIconSize (25dp), and resetColorViewSizes puts every swatch at selectedColorIconSize
     * (20dp).
     */
    private int colorIconSize;
    private int selectedColorIconSize;

    /**
     * Filled once by collectColorViews in white, black, red, yellow, green, blue, purple, powder
     * order; it is empty before that runs.
     */
    List<TextView> colorViews = new ArrayList<>();

    @Override
    protected ActivityViewModel createViewModel() {
        return new ActivityViewModel();
    }

    String textContent;
    String fontPath;
    long textId;
    /**
     * Defaults to opaque white in ARGB, the same default used when the intent has no color extra.
     */
    int textColor = 0xFFFFFFFF;

    /**
     * The context must be an Activity, or the cast throws ClassCastException; the result comes
     * back under REQUEST_CODE.
     */
    public static void startIntent(Context context, long id, String fontPath, String content, int color){
        Intent intent = new Intent(context, AddTextViewActivity.class);
        intent.putExtra(PARAM_TEXT_ID, id);
        intent.putExtra(PARAM_TEXT_CONTENT, content);
        intent.putExtra(PARAM_TEXT_TYPE, fontPath);
        intent.putExtra(PARAM_TEXT_COLOR, color);
        Activity activity = (Activity)context;
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutIds.publish_activity_add_textview;
    }

    @Override
    protected void onViewReady() {
        // Must come first: every @BindView field is null until this call fills it.
        ButterKnife.bind(this);
        ImmersiveHelper.setPadding(addTextview, this, 1);
        SoftKeyboardResizer.assistActivity(this);
        // Scheduled before the extras are read; the task runs 500 ms later on the Timer's own
        // background thread.
        showKeyboardDelayed();

        // Missing extras give id 0, a null content and font path, and white for the color.
        textId = getIntent().getLongExtra(PARAM_TEXT_ID, 0L);
        textContent = getIntent().getStringExtra(PARAM_TEXT_CONTENT);
        fontPath = getIntent().getStringExtra(PARAM_TEXT_TYPE);
        textColor = getIntent().getIntExtra(PARAM_TEXT_COLOR, 0xFFFFFFFF);

        // A null or empty path keeps the editor's default typeface; otherwise the font is loaded
        // from that file.
        if (!TextUtils.isEmpty(fontPath)) {
            Typeface typeface = Typeface.createFromFile(fontPath);
            addEdit.setTypeface(typeface);
        }

        // A null or empty content leaves the editor with its initial text.
        if (!TextUtils.isEmpty(textContent)) {
            addEdit.setText(textContent);
        }

        addEdit.setTextColor(textColor);

        colorIconSize = DensityUtil.dp2px(this, 25.0F);
        selectedColorIconSize = DensityUtil.dp2px(this, 20.0F);

        // Backgrounds are painted before the list is built; onClick depends on the list being
        // filled here.
        applyColorBackgrounds();

        collectColorViews();

        setupEditorAction();
    }

    /**
     * 设置软键盘回车响应
     */
    private void setupEditorAction() {
        addEdit.setOnEditorActionListener(new TextEditorActionListener(this));
    }

    /**
     * With no ids given, the click wiring lives in the generated binding class. Each color branch
     * shrinks all swatches, sets the editor color, enlarges the tapped swatch and stores
     * textColor. Tapping red, for example, leaves seven swatches at 20dp, red at 25dp and
     * textColor at 0xFFFF0000.
     */
    @OnClick
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == AppResources.IdIds.publish_activity_add_close) {
            finish();
            // Called right after finish so the given animations apply to this activity's exit.
            overridePendingTransition(AppResources.AnimIds.dialog_in, AppResources.AnimIds.dialog_out);
        }
        else if (viewId == AppResources.IdIds.publish_activity_add_white) {
            resetColorViewSizes();
            addEdit.setTextColor(0xFFFFFFFF);
            ViewGroup.LayoutParams layoutParams = addWhite.getLayoutParams();
            layoutParams.height = colorIconSize;
            layoutParams.width = colorIconSize;
            addWhite.setLayoutParams(layoutParams);
            textColor = 0xFFFFFFFF;
        }
        else if (viewId == AppResources.IdIds.publish_activity_add_black) {
            resetColorViewSizes();
            addEdit.setTextColor(0xFF000000);
            ViewGroup.LayoutParams layoutParams = addBlack.getLayoutParams();
            layoutParams.height = colorIconSize;
            layoutParams.width = colorIconSize;
            addBlack.setLayoutParams(layoutParams);
            textColor = 0xFF000000;
        }
        else if (viewId == AppResources.IdIds.publish_activity_add_red) {
            resetColorViewSizes();
            addEdit.setTextColor(0xFFFF0000);
            ViewGroup.LayoutParams layoutParams = addRed.getLayoutParams();
            layoutParams.height = colorIconSize;
            layoutParams.width = colorIconSize;
            addRed.setLayoutParams(layoutParams);
            textColor = 0xFFFF0000;
        }
        else if (viewId == AppResources.IdIds.publish_activity_add_yellow) {
            resetColorViewSizes();
            addEdit.setTextColor(0xFFffff00);
            ViewGroup.LayoutParams layoutParams = addYellow.getLayoutParams();
            layoutParams.height = colorIconSize;
            layoutParams.width = colorIconSize;
            addYellow.setLayoutParams(layoutParams);
            textColor = 0xFFffff00;
        }
        else if (viewId == AppResources.IdIds.publish_activity_add_green) {
            resetColorViewSizes();
            addEdit.setTextColor(0xFF00ff00);
            ViewGroup.LayoutParams layoutParams = addGreen.getLayoutParams();
            layoutParams.height = colorIconSize;
            layoutParams.width = colorIconSize;
            addGreen.setLayoutParams(layoutParams);
            textColor = 0xFF00ff00;
        }
        else if (viewId == AppResources.IdIds.publish_activity_add_blue) {
            resetColorViewSizes();
            addEdit.setTextColor(0xFF0000ff);
            ViewGroup.LayoutParams layoutParams = addBlue.getLayoutParams();
            layoutParams.height = colorIconSize;
            layoutParams.width = colorIconSize;
            addBlue.setLayoutParams(layoutParams);
            textColor = 0xFF0000ff;
        }
        else if (viewId == AppResources.IdIds.publish_activity_add_purple) {
            resetColorViewSizes();
            // Purple and powder come from color resources, so they follow the resource values
            // instead of a literal.
            addEdit.setTextColor(getResources().getColor(AppResources.ColorRes.color_8C06FF));
            ViewGroup.LayoutParams layoutParams = addPurple.getLayoutParams();
            layoutParams.height = colorIconSize;
            layoutParams.width = colorIconSize;
            addPurple.setLayoutParams(layoutParams);
            textColor = getResources().getColor(AppResources.ColorRes.color_8C06FF);
        }
        else if (viewId == AppResources.IdIds.publish_activity_add_powder) {
            resetColorViewSizes();
            addEdit.setTextColor(getResources().getColor(AppResources.ColorRes.color_F902FF));
            ViewGroup.LayoutParams layoutParams = addPowder.getLayoutParams();
            layoutParams.height = colorIconSize;
            layoutParams.width = colorIconSize;
            addPowder.setLayoutParams(layoutParams);
            textColor = getResources().getColor(AppResources.ColorRes.color_F902FF);
        }
    }

    /**
     * Mutates each view's existing LayoutParams and sets them back so the new size is applied;
     * with an empty list nothing changes.
     */
    private void resetColorViewSizes() {
        for (int i = 0; i < colorViews.size(); i++) {
            TextView colorView = colorViews.get(i);
            ViewGroup.LayoutParams layoutParams = colorView.getLayoutParams();
            layoutParams.height = selectedColorIconSize;
            layoutParams.width = selectedColorIconSize;
            colorView.setLayoutParams(layoutParams);
        }
    }

    private void collectColorViews() {
        colorViews.add(addWhite);
        colorViews.add(addBlack);
        colorViews.add(addRed);
        colorViews.add(addYellow);
        colorViews.add(addGreen);
        colorViews.add(addBlue);
        colorViews.add(addPurple);
        colorViews.add(addPowder);
    }

    /**
     * Every swatch background must be a GradientDrawable, or the cast throws ClassCastException;
     * setColor then fills it with the swatch's color.
     */
    private void applyColorBackgrounds() {
        GradientDrawable gd= (GradientDrawable)addWhite.getBackground();
        gd.setColor(0xFFFFFFFF);

        gd= (GradientDrawable)addBlack.getBackground();
        gd.setColor(0xFF000000);

        gd= (GradientDrawable)addRed.getBackground();
        gd.setColor(0xFFFF0000);

        gd= (GradientDrawable)addYellow.getBackground();
        gd.setColor(0xFFFFFF00);

        gd= (GradientDrawable)addGreen.getBackground();
        gd.setColor(0xFF00FF00);

        gd= (GradientDrawable)addBlue.getBackground();
        gd.setColor(0xFF0000FF);

        gd= (GradientDrawable)addPurple.getBackground();
        gd.setColor(getResources().getColor(AppResources.ColorRes.color_8C06FF));

        gd= (GradientDrawable)addPowder.getBackground();
        gd.setColor(getResources().getColor(AppResources.ColorRes.color_F902FF));
    }

    /**
     * A new Timer is created on each call; its thread runs the single scheduled task.
     */
    private void showKeyboardDelayed() {
        Timer timer = new Timer();
        timer.schedule(new ShowKeyboardTask(this), 500L);
    }
}
