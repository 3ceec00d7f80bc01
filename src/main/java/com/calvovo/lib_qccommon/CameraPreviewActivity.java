package com.calvovo.lib_qccommon;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The camera screen of OCR: the app has no camera preview of its own here, so the shot is taken by
 * the device's camera app (ACTION_IMAGE_CAPTURE) into a file of the app. RESULT_OK hands back the
 * picture's path as "save_path"; without a camera app, or when the user backs out, it returns
 * RESULT_CANCELED and no picture.
 */
public class CameraPreviewActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;
    private File mPicture;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CameraPreviewActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated while the camera app is open: its result comes back here.
            mPicture = new File(savedInstanceState.getString("save_path"));
            return;
        }
        File dir = new File(getFilesDir(), "camera");
        dir.mkdirs();
        mPicture = new File(dir, System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mPicture);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("save_path", mPicture.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && mPicture.length() > 0) {
            setResult(RESULT_OK, new Intent().putExtra("save_path", mPicture.getAbsolutePath()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
