package com.calvovo.lib_qccommon.imageselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.ui.dialog.littleprogram.read.event.PhotoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks images: opens the media selector with videos turned off and hands its result back under
 * "selector_results" (a list of paths). Without a caller waiting for a result (opened by route),
 * the result is posted as a PhotoEvent.
 */
@Route(path = "/jump_action/photo")
public class ImagesSelectorActivity extends Activity {

    private static final int REQUEST_SELECT = 0x3a1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(createSelectorIntent(), REQUEST_SELECT);
        }
    }

    protected Intent createSelectorIntent() {
        Intent intent = new Intent(this, VideoAndImageSelectorActivity.class);
        intent.putExtra("selector_max_image_number",
                getIntent().getIntExtra("selector_max_image_number", SelectorSettings.mMaxImageNumber));
        intent.putExtra("selector_max_video_number", -1);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SELECT) {
            return;
        }
        Intent result = createResult(data);
        if (getCallingActivity() == null) {
            EventBus.getDefault().post(new PhotoEvent(resultCode, result));
        } else {
            setResult(resultCode, result);
        }
        finish();
    }

    protected Intent createResult(Intent data) {
        return data;
    }
}
