/*
 * Crop screen for a head image. The image comes from the "data" bitmap in the "mBundle" extra, or
 * else from the first path in its "ImgList". After the first layout, CutUploadLayoutListener calls
 * initClipView, which loads the bitmap and overlays a ClipView; when that draws,
 * CutUploadClipListener fits the bitmap into the frame using matrix. One-finger drags and
 * two-finger pinches then change matrix. The finish button snapshots the window inside the frame,
 * compresses it to JPEG and passes the bytes to EditDataActivity.
 */
package com.tencent.kameng.activity.phone;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.kameng.R;
import com.tencent.kameng.activity.personalcenter.setting.EditDataActivity;
import com.tencent.kameng.base.BaseActivity;
import com.tencent.kameng.helper.ActivityStarter;
import com.tencent.kameng.widget.ClipView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class CutUploadHeadActivity extends BaseActivity implements View.OnTouchListener {
    @BindView(R.id.ib_left)
    ImageView ibLeft;
    @BindView(R.id.cut_upload_img)
    ImageView cutUploadImg;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * These three are package-visible so that the layout and clip listeners can reach them. matrix
     * is the image view's current transform.
     */
    ClipView clipView;
    Bitmap sourceBitmap;
    Matrix matrix = new Matrix();
    private Bundle extrasBundle;
    private ArrayList<String> imagePaths;
    /**
     * Copy of matrix taken when a gesture starts. Each move rebuilds matrix from this copy, so
     * changes are measured from the start of the gesture rather than added up per event.
     */
    private Matrix savedMatrix = new Matrix();

    // 0 = none, 1 = drag, 2 = zoom
    private int touchMode = 0;

    /**
     * Where a drag started, the pinch centre, and the finger distance when the pinch began.
     */
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    private float oldDistance = 1f;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cut_upload_head;
    }

    @Override
    protected void initView() {
        ibLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");
        tvRight.setTextColor(Color.BLACK);
        tvRight.setBackgroundResource(R.drawable.button);
        // The bundle is kept for initClipView, which reads the "data" bitmap from it.
        Bundle bundle = this.getIntent().getBundleExtra("mBundle");
        extrasBundle = bundle;

        imagePaths = bundle.getStringArrayList("ImgList");
        cutUploadImg.setOnTouchListener(this);
        // The clip frame is built only after layout, because it needs the image view's top offset.
        cutUploadImg.getViewTreeObserver().addOnGlobalLayoutListener(new CutUploadLayoutListener(this));
    }

    /**
     * A bitmap stored under "data" takes priority, and the first file in ImgList is decoded only
     * when there is none. The ClipView is added over the content at wrap_content size, told the
     * top bar height, and given the listener that places the image.
     */
    final void initClipView(int topBarHeight) {
        if (extrasBundle != null) {
            sourceBitmap = (Bitmap) extrasBundle.get("data");
        }
        if (sourceBitmap == null && imagePaths != null) {
            sourceBitmap = BitmapFactory.decodeFile(imagePaths.get(0));
        }
        clipView = new ClipView(this);
        clipView.setCustomTopBarHeight(topBarHeight);
        clipView.addOnDrawCompleteListener(new CutUploadClipListener(this));
        LinearLayout.LayoutParams clipLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addContentView(clipView, clipLayoutParams);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        // Masking the action drops the pointer index bits, so pointer down and up events match for
        // any finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = 1;
                break;
            // A second finger starts zoom only when the two fingers are more than 10 pixels apart,
            // which avoids dividing by a near-zero start distance. Otherwise the mode stays drag.
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = spacing(event);
                if (oldDistance > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(midPoint, event);
                    touchMode = 2;
                }
                break;

            // Lifting any finger ends the gesture. After a pinch, the remaining finger does not
            // drag until a new ACTION_DOWN arrives.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;

                break;
            case MotionEvent.ACTION_MOVE:
                // Drag moves the image by the offset from the start point. For example, a touch
                // down at (100,200) that is now at (130,180) moves the image 30 right and 20 up
                // from where it was at the down event.
                if (touchMode == 1) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else if (touchMode == 2) {
                    // Zoom scales by the current finger distance over the initial distance, about
                    // the initial midpoint; for example, 100 to 150 pixels gives 1.5. Moves with
                    // the fingers 10 pixels apart or closer are skipped.
                    float newDistance = spacing(event);
                    if (newDistance > 10f) {
                        matrix.set(savedMatrix);
                        float tScale = newDistance / oldDistance;
                        matrix.postScale(tScale, tScale, midPoint.x, midPoint.y);
                    }
                }
                break;
            default:
                break;
        }
        // The matrix is applied on every event, and returning true keeps the rest of the gesture's
        // events coming to this listener.
        view.setImageMatrix(matrix);
        return true;
    }

    /**
     * Distance between the first two pointers. It is called only on a pointer-down event or in
     * zoom mode, when at least two pointers are down.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the midpoint of the first two pointers into point, reusing the field rather than
     * allocating a new one.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    // Captures the window content inside the clip frame
    private Bitmap getClipBitmap() {
        // Draws the whole window into the decor view's drawing cache and copies out the frame
        // rectangle. The frame's top is shifted down by the status bar height, read as the top of
        // the visible display frame, and the cache is destroyed after the copy.
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        Bitmap clipBitmap = Bitmap.createBitmap(view.getDrawingCache(), clipView.getClipLeftMargin(), statusBarHeight +
                clipView.getClipTopMargin(), clipView.getClipWidth(), clipView.getClipHeight());
        view.destroyDrawingCache();
        return clipBitmap;
    }

    @OnClick({R.id.tv_right, R.id.ib_ll})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_ll:
                finish();
                break;
            case R.id.tv_right:
                // The cropped image is compressed to JPEG at quality 50 and passed as bytes under
                // "byte", in a bundle named "CutBundle". This screen then finishes, so it does not
                // stay on the back stack.
                Bitmap clipBitmap = getClipBitmap();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                clipBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                byte[] bytes = baos.toByteArray();
                Bundle mBundle = new Bundle();
                mBundle.putByteArray("byte", bytes);
                ActivityStarter.startActivity(this, EditDataActivity.class, mBundle, "CutBundle");
                finish();
                break;
        }
    }
}
