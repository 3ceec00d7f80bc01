/*
 * Binds MediaInfo items to grid cells. A camera item shows an icon and an optional title and hides
 * the picture, check mark and duration. Any other item loads its picture with Glide, shows the
 * check mark from isSelected and, for videos, a duration label. Cells are recycled, so each branch
 * sets every view's visibility again.
 */
package com.calvovo.lib_qccommon.imageselect;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.R;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * The grid of the media selector: the camera tile, then images and videos with their selected
 * state; videos show their length.
 */
public class MediaSelectAdapter extends BaseQuickAdapter<MediaInfo, BaseViewHolder> {

    public MediaSelectAdapter(int layoutResId, List<MediaInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaInfo item) {
        ImageView image = helper.getView(R.id.iv_image);
        ImageView selected = helper.getView(R.id.qc_img_selected);
        if (item.isCamera) {
            // setGone's flag means visible: true shows the view and false hides it.
            helper.setGone(R.id.iv_icon, true);
            helper.setImageResource(R.id.iv_icon, R.drawable.xzj_camera_black);
            helper.setText(R.id.tv_name, item.cameraTitle);
            helper.setGone(R.id.tv_name, !TextUtils.isEmpty(item.cameraTitle));
            helper.setGone(R.id.tv_duration, false);
            // Clears a picture left over from the recycled cell.
            image.setImageDrawable(null);
            selected.setVisibility(View.GONE);
            return;
        }
        helper.setGone(R.id.iv_icon, false);
        helper.setGone(R.id.tv_name, false);
        // The thumbnail is preferred; the full file is loaded only when no thumbnail path is
        // known, and the picture is cleared when neither path is set.
        String path = !TextUtils.isEmpty(item.thumbnailData) ? item.thumbnailData : item.data;
        if (!TextUtils.isEmpty(path)) {
            Glide.with(image.getContext()).load(new File(path)).centerCrop().into(image);
        } else {
            image.setImageDrawable(null);
        }
        selected.setVisibility(View.VISIBLE);
        selected.setSelected(item.isSelected);
        boolean isVideo = item.mediaInfoType == MediaInfo.Type.VIDEO;
        helper.setGone(R.id.tv_duration, isVideo);
        if (isVideo) {
            // Example: 125300 ms gives 125 seconds, shown as "2:05". Minutes are not wrapped into
            // hours, so 3700 seconds shows as "61:40".
            long seconds = item.duration / 1000;
            helper.setText(R.id.tv_duration, String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
        }
    }
}
