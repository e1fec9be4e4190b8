/*
 * Screen for creating a topic from a name, an introduction and an uploaded image. initView
 * registers the activity on the default EventBus and sets up the title bar, and initData caps the
 * two inputs at 10 and 200 characters. Tapping the image opens HomeActivity. A later upload result
 * posted on the bus as a JSON string leads to getdata, which enqueues the add-topic request with
 * CreateTopicCallback. That callback calls showSuccessDialog, whose button finishes the activity.
 */
package com.tencent.kameng.activity.personalcenter.topic;

import android.app.Dialog;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.tencent.kameng.R;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.bean.PostAddInfo;
import com.tencent.kameng.bean.UploadImageInfo;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.publish.ui.HomeActivity;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;
import com.tencent.kameng.widget.tips.TipsToast;

import java.io.File;

import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class EstablishTopicActivity extends BaseActivity {

    @BindView(R.id.ib_left)
    ImageView ibLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.establish_topic_img)
    SimpleDraweeView establishTopicImg;
    @BindView(R.id.establish_topic_name)
    EditText establishTopicName;
    @BindView(R.id.establish_topic_introduce)
    EditText establishTopicIntroduce;
    @BindView(R.id.establish_topic)
    LinearLayout establishTopic;

    /**
     * Deleted when an upload result arrives, if it is set.
     */
    private File imageFile;
    private int screenWidth;
    private int screenHeight;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_establish_topic;
    }

    @Override
    protected void initView() {
        // The guard keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ImmersiveHelper.setPadding(establishTopic, this, 1);

        ibLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.establish));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.make));
        tvRight.setTextColor(getResources().getColor(R.color.color_one));
        tvRight.setBackgroundResource(R.drawable.button);
        // Stores the display size in pixels in the two screen fields.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    // Receives the upload result as JSON and creates the topic with the uploaded image
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String URL) {
        // Any String posted on the bus reaches this method, so only strings containing "success"
        // are parsed and all others are ignored. The image id from data.image_id is sent along
        // with the form text.
        if (URL.contains("success")) {
            UploadImageInfo uploadImageInfo = new Gson().fromJson(URL, UploadImageInfo.class);
            if (imageFile != null) {
                // The file is removed before the form is checked, so it is gone even when the name
                // check below fails.
                imageFile.delete();
            }
            String name = establishTopicName.getText().toString().trim();
            String introduce = establishTopicIntroduce.getText().toString().trim();
            // Both inputs are trimmed, so a name of only spaces counts as empty: a toast is shown
            // and no request is sent. An empty introduction is still allowed.
            if (name.equals("")) {
                TipsToast.showShort("名称不能为空");
            } else {
                getdata(name, introduce, uploadImageInfo.data.image_id);
            }
        }
    }

    /**
     * Sends the request asynchronously. CreateTopicCallback holds this activity and shows the
     * success dialog from the reply.
     */
    public void getdata(String aliasName, String desc, String imageId) {
        Call<PostAddInfo> call = ApiClient.getService().addTopic(aliasName, desc, imageId);
        call.enqueue(new CreateTopicCallback(this));
    }

    @Override
    protected void initData() {
        // Length filters cut typed or pasted text at 10 characters for the name and at 200 for the
        // introduction.
        establishTopicName.setFilters(new InputFilter[]
                {new InputFilter.LengthFilter(10)});
        establishTopicIntroduce.setFilters(new InputFilter[]
                {new InputFilter.LengthFilter(200)});
    }

    /**
     * Picking the image opens HomeActivity with the dialog enter and exit animations, and the back
     * area finishes the screen.
     */
    @OnClick({R.id.tv_right, R.id.establish_topic_img, R.id.ib_ll})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.establish_topic_img:
                ActivityStarter.startActivity(this, HomeActivity.class);
                overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
                break;
            case R.id.ib_ll:
                finish();
                break;
        }
    }

    /**
     * Called through runOnUiThread from CreateTopicCallback. Touching outside closes the dialog
     * but leaves the activity open, while its button closes the dialog and finishes the activity.
     */
    final void showSuccessDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        View view = View.inflate(this, R.layout.dialog_estabils_topic, null);
        Button button = (Button) view.findViewById(R.id.dialog_topic_know);
        button.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }
}
