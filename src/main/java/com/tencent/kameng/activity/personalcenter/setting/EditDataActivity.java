/*
 * Profile-editing screen that fills nickname, signature, avatar and gender from an OtherCenterInfo
 * passed in the intent. The user can change gender and pick a new avatar from the device's images.
 * Tapping the avatar row opens a full-screen grid dialog and starts a MediaStore cursor loader
 * whose rows become imageItems; choosing a png or jpeg stores its path in selectedPaths. Saving
 * either compresses and uploads that image, with EditDataUploadCallback handling the reply, or
 * sends the text fields and gender directly through updateUserInfo.
 */
package com.tencent.kameng.activity.personalcenter.setting;

import android.app.Dialog;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.ImageUtil;
import com.tencent.http.config.FetchPolicy;
import com.tencent.http.config.ServiceProvider;
import com.tencent.kameng.R;
import com.tencent.kameng.adapter.AlbumAdapter;
import com.tencent.kameng.api.ApiClient;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.base.OnRVItemClickListener;
import com.tencent.kameng.bean.ImageItem;
import com.tencent.kameng.bean.OtherCenterInfo;
import com.tencent.kameng.publish.api.PublishApi;
import com.tencent.kameng.publish.api.UploadConfig;
import com.tencent.kameng.widget.GridSpacingDecoration;
import com.tencent.kameng.widget.immersive.ImmersiveHelper;
import com.tencent.kameng.widget.image.ImageLoader2;
import com.tencent.kameng.widget.tips.TipsToast;
import com.tencent.kameng.widget.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditDataActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>, OnRVItemClickListener {
    @BindView(R.id.circle_man)
    ImageView circleMan;
    @BindView(R.id.circle_woman)
    ImageView circleWoman;
    @BindView(R.id.edit_data)
    LinearLayout editData;
    @BindView(R.id.ib_left)
    ImageView ibLeft;
    @BindView(R.id.img_edit_data)
    SimpleDraweeView imgEditData;
    @BindView(R.id.introduce_edit_data)
    EditText introduceEditData;
    @BindView(R.id.ll_update_heade)
    LinearLayout llUpdateHeade;
    /**
     * Set in initView and used by the avatar-row click to start loader 0.
     */
    public LoaderManager loaderManager;
    @BindView(R.id.name_edit_data)
    EditText nameEditData;
    /**
     * Screen pixel sizes read in initView. They size the album dialog to the full screen and are
     * passed to AlbumAdapter.
     */
    private int screenWidth;
    private AlbumAdapter albumAdapter;
    /**
     * Most recent album dialog. showAlbumDialog replaces it on each call, and onRVItemClick
     * dismisses it after a pick.
     */
    Dialog albumDialog;
    private int screenHeight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private File photoFile;
    /**
     * Looked up in initView. uploadImage uses it to build the upload client, so initView must have
     * run first.
     */
    private ServiceProvider networkService;
    /**
     * Gender code sent by updateUserInfo. It stays "0" unless initData finds 1 or 2, or the user
     * taps a gender row; either sets "1" or "2".
     */
    String gender = "0";
    /**
     * Rows from the last image load, with an empty placeholder at index 0. Positions match the
     * adapter's items because the adapter is fed from this list.
     */
    List<ImageItem> imageItems = new ArrayList<>();
    /**
     * Holds at most one path: onRVItemClick clears it before adding, and the save click reads only
     * index 0.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Column order matters. onLoadFinished reads indices 0, 1, 2 and 4 by position, and index 2 is
     * the sort column.
     */
    private final String[] projection = new String[]{"_data", "_display_name", "date_added", "_id", "mime_type"};
    /**
     * Media type used for every uploaded file, whatever its actual format.
     */
    private String mimeType = "image/png";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_data;
    }

    @Override
    protected void initView() {
        loaderManager = getLoaderManager();
        ImmersiveHelper.setPadding(this.editData, this, 1);
        this.ibLeft.setVisibility(View.VISIBLE);
        this.tvTitle.setText(getResources().getString(R.string.edit_data));
        this.tvRight.setVisibility(View.VISIBLE);
        this.tvRight.setText(getResources().getString(R.string.stroage));
        this.tvRight.setBackgroundResource(R.drawable.button);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        this.networkService = ServiceRegistry.getInstance().findComponent(ServiceProvider.class);
    }

    @Override
    protected void initData() {
        // Intent extras are optional. With no "myBundle", or no info inside it, the fields keep
        // their layout defaults and gender stays "0".
        Bundle myBundle = getIntent().getBundleExtra("myBundle");
        if (myBundle != null) {
            OtherCenterInfo.OtherCenterDataInfo centerDataInfo = (OtherCenterInfo.OtherCenterDataInfo) myBundle.getSerializable("information");
            if (!(centerDataInfo == null || centerDataInfo.getInfo() == null)) {
                ImageLoader2.loadImage(this.imgEditData, centerDataInfo.getInfo().getHeadimgurl());
                this.nameEditData.setText(centerDataInfo.getInfo().getNickname());
                // Gender 1 or 2 highlights the matching icon. Any other value leaves both icons
                // unchanged and gender at "0".
                if (centerDataInfo.getInfo().getGender() == 1) {
                    this.circleMan.setImageResource(R.drawable.man);
                    this.gender = "1";
                } else if (centerDataInfo.getInfo().getGender() == 2) {
                    this.circleWoman.setImageResource(R.drawable.woman);
                    this.gender = "2";
                }
                this.introduceEditData.setText(centerDataInfo.getInfo().getSignature());
            }
        }
    }

    @OnClick
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_update_heade:
                // The dialog is built first because it creates albumAdapter, which onLoadFinished
                // fills. initLoader can deliver an already loaded cursor right away.
                showAlbumDialog();
                this.loaderManager.initLoader(0, null, this);
                return;
            case R.id.ib_left:
                finish();
                return;
            case R.id.tv_right:
                // Loading is shown before either request is sent; this method does not hide it
                // again.
                LoadingDialog.newInstance().showLoading(this, true);
                // With a picked image, the file is decoded, compressed into a new file and
                // uploaded. Otherwise only the trimmed text fields and gender are sent, with empty
                // location and birth.
                if (this.selectedPaths.size() > 0) {
                    this.photoFile = ImageUtil.saveCompressedImage(BitmapFactory.decodeFile(this.selectedPaths.get(0)));
                    uploadImage(this.photoFile);
                    return;
                }
                updateUserInfo(this.nameEditData.getText().toString().trim(), "", "", this.introduceEditData.getText().toString().trim(), this.gender);
                return;
            case R.id.man_ll:
                // The two gender rows are exclusive: each sets its own icon, resets the other to
                // ground_circle and records "1" or "2".
                this.circleMan.setImageResource(R.drawable.man);
                this.circleWoman.setImageResource(R.drawable.ground_circle);
                this.gender = "1";
                return;
            case R.id.woman_ll:
                this.circleWoman.setImageResource(R.drawable.woman);
                this.circleMan.setImageResource(R.drawable.ground_circle);
                this.gender = "2";
                return;
            default:
                return;
        }
    }

    /**
     * Sends the file as one multipart part typed with mimeType, through the PublishApi client
     * built by networkService with the IMMEDIATE fetch policy. The call runs asynchronously, and
     * EditDataUploadCallback receives the reply together with the file.
     */
    private void uploadImage(File file) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse(this.mimeType), file);
        // the part name also carries the file name of the multipart upload
        params.put("file\"; filename=\"" + file.getName(), requestBody);
        this.networkService.getService(UploadConfig.getUploadBaseUrl(), FetchPolicy.IMMEDIATE).create(PublishApi.class).uploadImage(params).enqueue(new EditDataUploadCallback(this, file));
    }

    /**
     * Enqueues modifyUser with the five values in this order, and the response goes to
     * EditDataRequestCallback. The method is package-visible, so other classes in this package can
     * call it.
     */
    final void updateUserInfo(String nickname, String location, String birth, String introduce, String gender) {
        ApiClient.getService().modifyUser(nickname, location, birth, introduce, gender).enqueue(new EditDataRequestCallback(this));
    }

    /**
     * Builds a local dialog, separate from the albumDialog field, that shows the commit title and
     * content strings. Its button gets EditDataExitClickListener with that dialog, and touching
     * outside closes it.
     */
    final void showCommitTipDialog() {
        Dialog albumDialog = new Dialog(this, R.style.MyDialog);
        View convertList = View.inflate(this, R.layout.dialog_estabils_topic, null);
        Button you_know = (Button) convertList.findViewById(R.id.dialog_topic_know);
        TextView commit = (TextView) convertList.findViewById(R.id.title);
        TextView content = (TextView) convertList.findViewById(R.id.content);
        commit.setText(getResources().getString(R.string.commit_title));
        content.setText(getResources().getString(R.string.commit_content));
        you_know.setOnClickListener(new EditDataExitClickListener(this, albumDialog));
        albumDialog.setCanceledOnTouchOutside(true);
        albumDialog.setContentView(convertList);
        albumDialog.show();
    }

    /**
     * Each call builds a new dialog and a new AlbumAdapter, so the grid stays empty until
     * onLoadFinished sets data on this adapter.
     */
    private void showAlbumDialog() {
        this.albumDialog = new Dialog(this, R.style.MyDialog);
        View convertList = View.inflate(this, R.layout.dialog_show_ablum, null);
        LinearLayout ll = (LinearLayout) convertList.findViewById(R.id.ablum);
        ImageView close = (ImageView) convertList.findViewById(R.id.ib_left);
        TextView text = (TextView) convertList.findViewById(R.id.tv_title);
        RecyclerView content = (RecyclerView) convertList.findViewById(R.id.pop_converview);
        close.setVisibility(View.VISIBLE);
        close.setImageResource(R.drawable.close_show);
        text.setText("所有照片");
        close.setOnClickListener(new EditDataCancelClickListener(this));
        // The dismiss listener is set on the new dialog, so the close button and outside touches
        // both reach EditDataDismissListener.
        this.albumDialog.setOnDismissListener(new EditDataDismissListener(this));
        // The root layout is sized to the screen's pixel width and height, so the sheet covers the
        // whole display.
        ViewGroup.LayoutParams params = ll.getLayoutParams();
        params.width = this.screenWidth;
        params.height = this.screenHeight;
        ll.setLayoutParams(params);
        this.albumAdapter = new AlbumAdapter(content, this.screenWidth);
        // Three columns, with a 10-unit spacing decoration drawn in color_line.
        content.setLayoutManager(new GridLayoutManager(this, 3));
        content.addItemDecoration(new GridSpacingDecoration(10, getResources().getColor(R.color.color_line)));
        content.setAdapter(this.albumAdapter);
        this.albumDialog.setCanceledOnTouchOutside(true);
        this.albumDialog.setContentView(convertList);
        this.albumDialog.getWindow().setGravity(80);
        this.albumDialog.getWindow().setWindowAnimations(R.style.MyDialog_Animation);
        this.albumDialog.show();
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View view, int position) {
        // The type is checked on the adapter's item, but the path is read from imageItems at the
        // same position, so both lists must stay aligned.
        List<ImageItem> datas = this.albumAdapter.getItems();
        if (datas != null && datas.size() >= 0) {
            // Only types containing "png" or "jpeg" are accepted. For example, "image/jpeg" at
            // position 2 becomes the avatar, while "image/gif" or the empty-typed placeholder at
            // position 0 shows a toast and keeps the dialog open.
            if (datas.get(position).image_type.contains("png") || datas.get(position).image_type.contains("jpeg")) {
                // Clearing first keeps a single selected path.
                this.selectedPaths.clear();
                ImageLoader2.loadImage(this.imgEditData, "file://" + this.imageItems.get(position).path);
                this.selectedPaths.add(this.imageItems.get(position).path);
                this.albumDialog.dismiss();
                // imageItems is emptied after a pick so the next load starts from a fresh
                // placeholder instead of appending to old rows.
                this.imageItems.clear();
                return;
            }
            TipsToast.showShort("暂不支持GIF或长图");
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries all external images with the projection, with no filter, newest date_added
        // first.
        return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.projection, null, null, this.projection[2] + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor images) {
        // The placeholder is added before the rows and even when the cursor is empty. For example,
        // three images leave four items, with the newest at position 1.
        this.imageItems.add(new ImageItem("", "", 0, ""));
        // Adapter data and the click listener are set only when the cursor has at least one row.
        if (images != null && images.getCount() > 0) {
            images.moveToFirst();
            // moveToFirst positions the cursor so the do-while reads the first row. The loop stops
            // when moveToNext returns false.
            do {
                String path = images.getString(images.getColumnIndexOrThrow(this.projection[0]));
                String name = images.getString(images.getColumnIndexOrThrow(this.projection[1]));
                long dateTime = images.getLong(images.getColumnIndexOrThrow(this.projection[2]));
                String type = images.getString(images.getColumnIndexOrThrow(this.projection[4]));
                ImageItem imageItem = new ImageItem(path, name, dateTime, type);
                this.imageItems.add(imageItem);
            } while (images.moveToNext());
            this.albumAdapter.setData(this.imageItems);
            this.albumAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
