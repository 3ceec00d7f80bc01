/*
 * Runs the picture strip on the schedule edit page as a list of PicUpload entries. A trailing
 * entry carrying the marker name stands for an add button while fewer than four rows exist. Each
 * holder shows either a picture or that button, sends taps to the additional-info listener, and on
 * long press starts a drag through the ItemTouchHelper when one is set. A local picture is
 * uploaded by its holder's UploadImageView. On success the holder updates the bean and calls
 * onImageUploaded, which, if the picture is still listed, reports the paths of all remote pictures
 * to the listener.
 */
package com.calvovo.module_schedule.ui.edit.adapter.pic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.edit.adapter.ScheduleEditAdditionInfoAdapter;
import com.calvovo.module_schedule.ui.edit.adapter.pic.iupload.OnImageUploadedListener;
import com.calvovo.module_schedule.ui.edit.datahelper.ScheduleEditDataHelper;
import com.calvovo.module_schedule.widght.UploadImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 日程编辑页面，待办详情的展示adapter
 */
public class ScheduleEditPicDisplayAdapter extends RecyclerView.Adapter<ScheduleEditPicDisplayAdapter.ScheduleEditPicDisplayViewHolder> implements OnImageUploadedListener {
    private static final String TAG = ScheduleEditPicDisplayAdapter.class.getSimpleName();
    private ScheduleEditAdditionInfoAdapter.OnScheduleAdditionalInfoChangedListener addtionInfoChangedListener;
    /**
     * Marker name that bindData checks to show the add button instead of a picture.
     */
    private static final String PIC_UPLOAD_DIAPLAY_ADD = "pic_upload_display_icon";
    /**
     * Backs getItemCount, and the add slot, when present, is its last entry.
     */
    private List<PicUpload> picUploadList = new ArrayList<>();
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Handed to every holder on bind and used to build picture URLs and tap reports; it is -1
     * until set.
     */
    private long scheduleID = -1;

    public ScheduleEditPicDisplayAdapter(ScheduleEditAdditionInfoAdapter.OnScheduleAdditionalInfoChangedListener addtionInfoChangedListener) {
        this(addtionInfoChangedListener, -1);
    }

    public ScheduleEditPicDisplayAdapter(ScheduleEditAdditionInfoAdapter.OnScheduleAdditionalInfoChangedListener addtionInfoChangedListener, int scheduleID) {
        this.addtionInfoChangedListener = addtionInfoChangedListener;
        this.scheduleID = scheduleID;
    }

    /**
     * Without a helper, long presses on pictures do nothing.
     */
    public void setItemTouchHelper(ItemTouchHelper mItemTouchHelper) {
        this.mItemTouchHelper = mItemTouchHelper;
    }

    /**
     * Returns the live list, with the add slot included when one is shown.
     */
    public List<PicUpload> getPicUploadList() {
        return picUploadList;
    }

    /**
     * Swaps the list reference without notifying, so the caller must refresh the view itself.
     */
    public void setPicUploadList(List<PicUpload> picUploadList) {
        this.picUploadList = picUploadList;
    }

    /**
     * Replaces the contents in place and rebuilds all rows. The add slot follows only when
     * isShowAddTag is set and 1 to 3 pictures were given. For example, 3 pictures give 4 rows, 4
     * pictures give 4 rows with no slot, and none give an empty strip.
     */
    public void setDataList(List<PicUpload> needsDisplayPicList, long scheduleID, boolean isShowAddTag) {
        this.scheduleID = scheduleID;
        picUploadList.clear();
        if (needsDisplayPicList != null && needsDisplayPicList.size() > 0) {
            picUploadList.addAll(needsDisplayPicList);
        }
        int itemCount = getItemCount();
        if (itemCount < 4 && itemCount > 0 && isShowAddTag) {
            PicUpload picUpload = generateAddItem();
            picUploadList.add(picUpload);
        }
        notifyDataSetChanged();
    }

    /**
     * Only the name is set, and bindData tells this entry apart by that name alone.
     */
    private PicUpload generateAddItem() {
        PicUpload picUpload = new PicUpload();
        picUpload.setPicName(PIC_UPLOAD_DIAPLAY_ADD);
        return picUpload;
    }


    /**
     * 回显数据
     */
    public void appendDataList(List<PicUpload> needsDisplayPicList) {
        if (ScheduleEditDataHelper.getListSize(needsDisplayPicList) <= 0) {
            return;
        }
        // Drops the last row, which is the add slot when one was appended, and starts the inserted
        // range where it was. With 2 pictures and the slot, removeIndex is 2. Appending 1 picture
        // makes 3 rows and the slot makes 4, so 2 rows are inserted from position 2.
        int positionStart = getItemCount();
        if (getItemCount() > 0) {
            int removeIndex = getItemCount() - 1;
            picUploadList.remove(removeIndex);
            notifyItemRemoved(removeIndex);
            positionStart = removeIndex;
        }
        picUploadList.addAll(needsDisplayPicList);
        // The slot comes back only while fewer than 4 rows remain after appending.
        if (getItemCount() < 4) {
            PicUpload picUpload = generateAddItem();
            picUploadList.add(picUpload);
        }
        notifyItemRangeInserted(positionStart, getItemCount() - positionStart);
    }


    @NonNull
    @Override
    public ScheduleEditPicDisplayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_edit_pic_display_item_layout, parent, false);

        // Each holder gets the info listener, a long-click hook that starts a drag when a helper
        // is set, and this adapter for upload results.
        ScheduleEditPicDisplayViewHolder holder = new ScheduleEditPicDisplayViewHolder(view, addtionInfoChangedListener, new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(ScheduleEditPicDisplayViewHolder holder) {
                if (mItemTouchHelper != null) {
                    mItemTouchHelper.startDrag(holder);
                }
            }
        }, this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleEditPicDisplayViewHolder holder, int position) {
        // Passes the current position and scheduleID so the holder can report taps and build URLs.
        holder.bindData(picUploadList.get(position), position, scheduleID);
    }

    @Override
    public int getItemCount() {
        return picUploadList == null ? 0 : picUploadList.size();
    }

    //图片上传回调
    @Override
    public void onImageUploaded(PicUpload picUpload, int postition) {
        // Copies the uploaded path and remote flag into the entry of the uploaded picture, then
        // rebuilds the remote path list from all entries. The entry is looked up by the picture
        // itself, since a drag or a removal can have moved it off the position its upload started
        // at; a picture no longer listed changes nothing.
        int index = picUploadList.indexOf(picUpload);
        if (index < 0) {
            return;
        }
        PicUpload localUpload = picUploadList.get(index);
        localUpload.setLocalFilePath(picUpload.getLocalFilePath());
        localUpload.setFromIntenet(picUpload.isFromIntenet());

        buildPictureConfigData(picUploadList);
    }

    /**
     * Collects, in list order, the stored path of each entry marked remote, and reports the whole
     * list every time rather than only the new path. With three pictures where the first and third
     * are uploaded, the listener gets those two paths.
     */
    private void buildPictureConfigData(List<PicUpload> picUploadList) {
        List<String> fromIntenetList = new ArrayList<>();
        for (PicUpload picUpload : picUploadList) {
            if (picUpload.isFromIntenet()) {
                String localFilePath = picUpload.getLocalFilePath();
                fromIntenetList.add(localFilePath);
            }
        }
        if (addtionInfoChangedListener != null) {
            addtionInfoChangedListener.onUploade(fromIntenetList);
        }
    }


    public interface OnItemLongClickListener {
        void onItemLongClick(ScheduleEditPicDisplayViewHolder holder);
    }

    /**
     * Holder for either a picture or the add button. It also receives upload callbacks for the
     * pictures it started uploading, each for the picture it was started with.
     */
    public static class ScheduleEditPicDisplayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private UploadImageView ivUploadImageView;
        private ImageView ivAddPicBtn;
        /**
         * Position from the last bind of a picture, reported when the picture is tapped; it is -1
         * before any picture is bound.
         */
        private int currentPosition = -1;
        private PicUpload currentPicUpload;

        private ScheduleEditAdditionInfoAdapter.OnScheduleAdditionalInfoChangedListener additionalInfoChangedListener;
        private OnImageUploadedListener onImageUploadedListener;
        private long scheduleID;
        private OnItemLongClickListener mOnLongClickListener;
        /**
         * Pixel size from the w_60 dimension, passed into remote picture URLs.
         */
        private int targetSize;

        public ScheduleEditPicDisplayViewHolder(View itemView, ScheduleEditAdditionInfoAdapter.OnScheduleAdditionalInfoChangedListener addtionInfoChangedListener, OnItemLongClickListener mOnLongClickListener, OnImageUploadedListener onImageUploadedListener) {
            super(itemView);
            this.additionalInfoChangedListener = addtionInfoChangedListener;
            this.onImageUploadedListener = onImageUploadedListener;
            this.mOnLongClickListener = mOnLongClickListener;
            initView(itemView);
        }

        private void initView(View itemView) {
            ivUploadImageView = itemView.findViewById(R.id.uiv_upload_schedule_edit_pic);
            ivAddPicBtn = itemView.findViewById(R.id.iv_add_image);
            ivAddPicBtn.setOnClickListener(this);
            // Both views share this holder's onClick, which tells them apart by view id.
            ivUploadImageView.setOnClickListener(this);
            ivUploadImageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnLongClickListener.onItemLongClick(ScheduleEditPicDisplayViewHolder.this);
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
            targetSize = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.w_60);
        }

        private void bindData(PicUpload picUpload, int position, long id) {
            if (picUpload == null) {
                return;
            }
            // Picture rows and the add slot both pass this id on when tapped.
            this.scheduleID = id;
            if (PIC_UPLOAD_DIAPLAY_ADD.equals(picUpload.getPicName())) {
                ivUploadImageView.setVisibility(View.GONE);
                ivAddPicBtn.setVisibility(View.VISIBLE);
            } else {
                ivAddPicBtn.setVisibility(View.GONE);
                ivUploadImageView.setVisibility(View.VISIBLE);
                updatePic(picUpload, position, id);
            }
        }


        private void updatePic(PicUpload picUpload, int position, long id) {
            this.currentPicUpload = picUpload;
            this.currentPosition = position;
            // Remote pictures load by URL sized to targetSize. Local ones go through setFilePath,
            // whose callback keeps to this picture even if the holder shows another one by the
            // time the upload ends.
            if (picUpload.isFromIntenet()) {
                // For an uploaded picture, the local path field holds the path returned by the
                // upload, so the URL is built from that.
                String url = ScheduleEditDataHelper.constructScheduleEditToDoPicURL(currentPicUpload.getLocalFilePath(), targetSize, id);
                ivUploadImageView.setImageUrl(url);
            } else {
                ivUploadImageView.setFilePath(id, picUpload.getLocalFilePath(), position, new UploadImageView.UploadCallbackListener() {
                    @Override
                    public void uploadSuccess(int signKey, String urlStr) {
                        ScheduleEditPicDisplayViewHolder.this.uploadSuccess(picUpload, signKey, urlStr);
                    }

                    @Override
                    public void uploadFail(int signKey, String fileStr) {
                        ScheduleEditPicDisplayViewHolder.this.uploadFail(signKey, fileStr);
                    }
                });
            }
        }


        @Override
        public void onClick(View v) {
            if (additionalInfoChangedListener == null) {
                return;
            }
            int viewId = v.getId();
            if (viewId == ivAddPicBtn.getId()) {
                // The add button passes -10 in place of a picture position.
                additionalInfoChangedListener.onImageClicked(-10, scheduleID);

            } else if (viewId == ivUploadImageView.getId()) {
                // A picture passes the position recorded at its last bind.
                additionalInfoChangedListener.onImageClicked(currentPosition, scheduleID);

            }

        }

        //图片上传成功
        public void uploadSuccess(PicUpload uploaded, int postion, String filePath) {
            // Marks the uploaded picture as remote with the returned path before notifying, so the
            // adapter copies the new state.
            uploaded.setFromIntenet(true);
            uploaded.setLocalFilePath(filePath);
            // Without a listener the bean is still updated, but the adapter never rebuilds the
            // remote path list.
            if (onImageUploadedListener != null) {
                onImageUploadedListener.onImageUploaded(uploaded, postion);
                LogUtil.Log.d(TAG, "image uploadSuccess," + filePath);
            }

        }

        //图片上传失败
        public void uploadFail(int postion, String filePath) {
            // Failure is only logged, and the entry stays marked local, so a later bind sends it
            // through setFilePath again.
            LogUtil.Log.e(TAG, "image uploadFail," + filePath);
        }


    }


}
