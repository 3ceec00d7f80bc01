package com.calvovo.module_user.ui.personmessage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_user.R;
import com.calvovo.module_user.widght.ClipImageLayout;
import com.calvovo.widget.toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Crops a picture: the picture named by the extra "image_list" (a file path) is shown under a
 * frame, the user moves and scales it, and confirm writes the framed part as a JPEG to
 * "IMAGE_SAVE_PATH" (default Constant.USER_HEADER_IMAGEPATH, where the callers read it) and
 * returns RESULT_OK. The frame is square unless the extra "rate" (height / width) says otherwise.
 */
@Route(path = "/mine/imageclip")
public class ClipHeadImgActivity extends BaseTitleActivity {

    /**
     * The saved picture's longer side at most, in pixels.
     */
    private static final int MAX_OUTPUT_SIDE = 1080;

    private ClipImageLayout clipImageLayout;
    private View confirm;
    private String savePath;

    @Override
    protected int generateLayout() {
        return R.layout.activity_clip_image2;
    }

    @Override
    protected void setUpViews() {
        if (mTitle != null) {
            mTitle.setText(R.string.user_clip_image_title);
        }
        clipImageLayout = findViewById(R.id.clipview);
        confirm = findViewById(R.id.comfirm);
    }

    @Override
    protected void setUpDatas() {
        savePath = getIntent().getStringExtra("IMAGE_SAVE_PATH");
        if (TextUtils.isEmpty(savePath)) {
            savePath = Constant.USER_HEADER_IMAGEPATH;
        }
        float rate = getIntent().getFloatExtra("rate", 1f);
        clipImageLayout.setRate(rate);
        Bitmap bitmap = decode(getIntent().getStringExtra("image_list"));
        if (bitmap == null) {
            ToastUtils.show(getString(R.string.user_clip_image_unreadable));
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        clipImageLayout.setImageBitmap(bitmap);
    }

    @Override
    protected void setListenner() {
        confirm.setOnClickListener(v -> save());
    }

    private void save() {
        Bitmap clipped = clipImageLayout.clip();
        if (clipped == null) {
            return;
        }
        int longer = Math.max(clipped.getWidth(), clipped.getHeight());
        if (longer > MAX_OUTPUT_SIDE) {
            float scale = MAX_OUTPUT_SIDE / (float) longer;
            clipped = Bitmap.createScaledBitmap(clipped, Math.round(clipped.getWidth() * scale),
                    Math.round(clipped.getHeight() * scale), true);
        }
        File file = new File(savePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtils.show(e.getMessage());
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Reads the picture at about screen size (sampled down by powers of two), or null.
     */
    private Bitmap decode(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int target = Math.max(getResources().getDisplayMetrics().widthPixels, MAX_OUTPUT_SIDE);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= target && bounds.outHeight / (sample * 2) >= target) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
