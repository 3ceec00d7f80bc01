/*
 * Shows an image under a title and lets the user replace it: the right title text opens the image
 * selector for one picture, the chosen file goes to the clip screen, and a successful clip ends
 * this activity with RESULT_OK. The two request codes tie each onActivityResult branch to the
 * screen that answered. No image data is sent back from here, only the OK result.
 */
package com.calvovo.lib_qccommon.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.widget.base.util.QCStatusBarHelper;

import java.util.ArrayList;

@Route(path = "/util/image_preview_and_modify")
public class ImagePreviewAndModifyActivity extends BaseTitleActivity {
    private ImageView mQcImg;
    private final static int REQUEST_CODE_ALBUM = 1;
    private final static int REQUEST_CODE_CLIPIMGAGE = 2;
    @Override
    protected void setUpViews() {
        mQcImg = findViewById(R.id.qc_img);
        // Posted to the UI handler so the dark status bar is set after the current setup pass has
        // finished.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarDarkMode(context);
            }
        });
    }

    @Override
    protected void setUpDatas() {
        String picTitle = getIntent().getStringExtra("title");
        String picHeader = getIntent().getStringExtra("url");
        mTitle.setText(picTitle);
        // A missing url leaves the image view empty instead of loading anything.
        if (!TextUtils.isEmpty(picHeader)) GlideImageUtil.loadImageFromIntenet(picHeader, mQcImg);
    }

    @Override
    protected void setListenner() {
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImagesSelectorActivity.class);
                // Max number of images to be selected
                intent.putExtra("selector_max_image_number", 1);
                // Min size of image which will be shown; to filter tiny images
                intent.putExtra("selector_min_image_size", 100000);
                // Show camera or not
                intent.putExtra("selector_show_camera", true);

                // Selected images
                ArrayList<String> selectedList = null;
                intent.putStringArrayListExtra("selector_initial_selected_list", selectedList);

                // The selector's answer comes back to onActivityResult under REQUEST_CODE_ALBUM.
                context.startActivityForResult(intent, REQUEST_CODE_ALBUM);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_image_preview_and_modify;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from either screen are ignored and this activity stays open.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
           case REQUEST_CODE_ALBUM:
                ArrayList<String> imageList = data.getStringArrayListExtra("selector_results");
                // Only the first path is used, matching the one-image limit; a null or empty list
                // does nothing.
                if (imageList != null && imageList.size() > 0) {
                    // The clip screen's answer returns under REQUEST_CODE_CLIPIMGAGE.
                    ARouter.getInstance().build("/mine/imageclip")
                            .withString("image_list", imageList.get(0))
                            .navigation(context, REQUEST_CODE_CLIPIMGAGE);
                }
                break;
            case REQUEST_CODE_CLIPIMGAGE:
                // A successful clip closes this screen with OK and no data.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
