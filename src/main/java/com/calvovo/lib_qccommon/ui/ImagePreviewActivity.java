/*
 * Shows one uploaded image from a PicUpload extra and returns it as the result when the user
 * confirms. The activity closes at once when extras are missing (with a data-error toast) or when
 * the PicUpload or its name is empty; otherwise the picture name is loaded as a network image.
 */
package com.calvovo.lib_qccommon.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.widget.toast.ToastUtils;

@Route(path = "/util/image_preview")
public class ImagePreviewActivity extends BaseTitleActivity {
    private ImageView mQcImgPreview;
    private PicUpload mPicUpload;

    @Override
    protected void setUpViews() {
        mQcImgPreview = findViewById(R.id.qc_img_preview);
    }

    @Override
    protected void setUpDatas() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPicUpload = bundle.getParcelable("image_list");
            if (mPicUpload == null || TextUtils.isEmpty(mPicUpload.getPicName())) {
                finish();
            } else {
                GlideImageUtil.loadImageFromIntenet(mPicUpload.getPicName(), mQcImgPreview);
            }
        } else {
            ToastUtils.show(getString(R.string.common_data_err));
            finish();
        }
    }

    @Override
    protected void setListenner() {
        findViewById(R.id.qc_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the load check, so confirming returns a result only when an image was
                // shown.
                if (mPicUpload != null && !TextUtils.isEmpty(mPicUpload.getPicName())) {
                    Intent intent = new Intent();
                    // The cast picks putExtra's Parcelable overload, matching the getParcelable
                    // read, under the same "image_list" key.
                    intent.putExtra("image_list", (Parcelable) mPicUpload);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_image_preview;
    }
}
