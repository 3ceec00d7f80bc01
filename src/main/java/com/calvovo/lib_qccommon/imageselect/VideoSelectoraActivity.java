/*
 * Subclass of ImagesSelectorActivity that sets its own selector limits and reshapes the result.
 * The parent still starts the selector in onCreate and passes the returned data through
 * createResult before replying or posting the event.
 */
package com.calvovo.lib_qccommon.imageselect;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Picks one video: opens the media selector with images turned off and hands back the path under
 * "selector_results" (a string).
 */
public class VideoSelectoraActivity extends ImagesSelectorActivity {

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VideoSelectoraActivity.class), requestCode);
    }

    @Override
    protected Intent createSelectorIntent() {
        Intent intent = new Intent(this, VideoAndImageSelectorActivity.class);
        // Images are turned off and one video is allowed. The caller's limit extras are not read
        // here.
        intent.putExtra("selector_max_image_number", -1);
        intent.putExtra("selector_max_video_number", 1);
        return intent;
    }

    @Override
    protected Intent createResult(Intent data) {
        Intent result = new Intent();
        // When the list is missing or empty, the returned Intent has no selector_results, so
        // callers read a null path. When there are several paths, only the first is kept.
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra("selector_results");
        if (paths != null && !paths.isEmpty()) {
            result.putExtra("selector_results", paths.get(0));
        }
        return result;
    }
}
