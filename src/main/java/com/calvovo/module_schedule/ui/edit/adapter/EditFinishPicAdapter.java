/*
 * Shows a schedule's finish pictures as thumbnails and opens the image browser at the tapped
 * picture. Each bound row loads a URL that ScheduleEditDataHelper builds from the picture's name
 * or local path, the thumbnail size and the schedule id. A tap packs the whole picInfos list, the
 * tapped position and the schedule id into a Bundle and navigates to the browse route through
 * ARouter. The thumbnail size is resolved once, from the first parent that a holder is created
 * for.
 */
package com.calvovo.module_schedule.ui.edit.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.edit.datahelper.ScheduleEditDataHelper;

import java.util.ArrayList;

public class EditFinishPicAdapter extends RecyclerView.Adapter<EditFinishPicAdapter.EditFinishChildTaskHolder> {

    /**
     * Passed whole to the image browser on tap, so its order must match the adapter positions sent
     * as choose_pos.
     */
    public ArrayList<PicUpload> picInfos;
    private long scheduleID;

    /**
     * Zero means the size is not resolved yet. onCreateViewHolder fills it before any holder
     * exists, so binding always sees the resolved size.
     */
    private int targetSize = 0;

    public EditFinishPicAdapter(ArrayList<PicUpload> picInfos, long scheduleID) {
        this.picInfos = picInfos;
        this.scheduleID = scheduleID;
    }


    @Override
    public EditFinishChildTaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (targetSize == 0) {
            targetSize = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.w_60);
        }
        return new EditFinishChildTaskHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_finish_pic, parent,false));
    }

    @Override
    public int getItemCount() {
        return picInfos.size();
    }

    @Override
    public void onBindViewHolder(EditFinishChildTaskHolder holder, int position) {
        holder.init(position, picInfos.get(position));
        // A new listener is set on each bind, so a reused view opens the position it currently
        // shows rather than the one it was first bound to.
        holder.pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPic(position);
            }
        });
    }

    /**
     * Both boolean keys are set to true on every tap; the receiving screen gets them together with
     * the list, the position and the schedule id.
     */
    private void showPic(int pos) {
        Bundle bundle = new Bundle();
        bundle.putLong("schedule_id", scheduleID);   //跳转图库，并锁定位置
        bundle.putInt("choose_pos", pos);
        bundle.putBoolean("show_image_browse_delete", true);
        bundle.putBoolean("schedule_finished_img", true);
        bundle.putParcelableArrayList("image_list", picInfos);
        ARouter.getInstance().build("/schedule/image_browse").with(bundle).navigation();
    }

    class EditFinishChildTaskHolder extends RecyclerView.ViewHolder {
        private ImageView pic;

        public EditFinishChildTaskHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.edit_finish_image);
        }

        public void init(int pos, PicUpload picUpload) {
            // The first branch builds the URL from the pic name, the second from the local file
            // path, each with targetSize and scheduleID.
            // When both names are empty no load starts and the view keeps its previous image.
            if (!TextUtils.isEmpty(picUpload.getPicName())){
                //加载网络图片
                GlideImageUtil.loadImageFromIntenet(ScheduleEditDataHelper.constructScheduleEditToDoPicURL(picUpload.getPicName(), targetSize, scheduleID),pic);
            }else if (!TextUtils.isEmpty(picUpload.getLocalFilePath())) {
                GlideImageUtil.loadImageFromIntenet(ScheduleEditDataHelper.constructScheduleEditToDoPicURL(picUpload.getLocalFilePath(), targetSize, scheduleID),pic);
            }
        }
    }
}
