/*
 * Shows an editable row of picture thumbnails followed by an add button, and lets the user reorder
 * them by long-press dragging. A horizontal RecyclerView that cannot scroll sideways holds
 * ImageListAdapter, whose footer is the add button. An ItemTouchHelper reorders the adapter's list
 * in place as an item is dragged. Each add, replace and remove method ends in showHideAddButton,
 * which hides the add button once the picture count reaches MAX_SIZE. Taps on thumbnails and on
 * the add button go to one OnClickListener and are told apart by position and data.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.library.utils.GlideImageUtil;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class DragViewGroup extends FrameLayout {
    private RecyclerView mRecyclerView;
    private ItemTouchHelper mItemTouchHelper;
    private ImageListAdapter adapter;
    private View mAddButton;
    private OnClickListener mOnClickListener;
    private OnItemMoveListener mOnItemMoveListener;
    /**
     * Read when a long press happens, so a change applies to the next drag without rebinding.
     */
    private boolean needDrag = true;
    /**
     * Number of pictures at which the add button is hidden, default 4.
     */
    private int MAX_SIZE = 4;

    public DragViewGroup(Context context) {
        super(context);
        init();
    }

    public DragViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragViewGroup(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setNeedDrag(boolean needDrag) {
        this.needDrag = needDrag;
    }

    private void init() {
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        adapter = new ImageListAdapter(null);
        adapter.bindToRecyclerView(mRecyclerView);
        // The add button is inflated from the same layout as the thumbnails and attached as the
        // adapter's footer, which places it after the last picture.
        mAddButton = LayoutInflater.from(getContext()).inflate(R.layout.item_upload_pic, null, false);
        adapter.addFooterView(mAddButton);
        addView(mRecyclerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        MyClassifyTouchCallBack myItemTouchCallBack = new MyClassifyTouchCallBack(new MyClassifyTouchCallBack.OnItemTouchListener() {
            @Override
            public boolean onMove(int srcPosition, int targetPosition) {
                int startPosition = srcPosition;
                int endPosition = targetPosition;
                // Moves the item one swap at a time so the items in between shift by one. Moving
                // from 0 to 2 swaps (0,1) then (1,2), turning [A,B,C] into [B,C,A].
                if (startPosition < endPosition) {
                    for (int x = startPosition; x < endPosition; x++) {
                        Collections.swap(adapter.getData(), x, x + 1);
                    }
                } else {
                    for (int x = startPosition; x > endPosition; x--) {
                        Collections.swap(adapter.getData(), x, x - 1);
                    }
                }
                // The listener is called after the list is reordered but before the adapter is
                // notified.
                if (mOnItemMoveListener != null) {
                    mOnItemMoveListener.onItemMove(srcPosition, targetPosition);
                }
                adapter.notifyItemMoved(startPosition, endPosition);
                return true;
            }

            @Override
            public void onFingerUp() {

            }

        });
        mItemTouchHelper = new ItemTouchHelper(myItemTouchCallBack);
        myItemTouchCallBack.setSort(false);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    // The add button reports position -1 and null data so the listener can tell it
                    // apart from a thumbnail.
                    mOnClickListener.onClick(v, -1, null);
                }
            }
        });
    }

    public void showAddView() {
        mAddButton.setVisibility(VISIBLE);
    }

    public void hideAddView() {
        mAddButton.setVisibility(GONE);
    }

    public void setOnclickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        this.mOnItemMoveListener = onItemMoveListener;
    }

    public void addData(PicUpload data) {
        adapter.addData(data);
        showHideAddButton();
    }

    private void showHideAddButton() {
        // With MAX_SIZE 4, a fourth picture hides the button, and removing one brings it back.
        if (adapter.getData().size() >= MAX_SIZE) {
            mAddButton.setVisibility(GONE);
        } else {
            mAddButton.setVisibility(VISIBLE);
        }
    }

    public void addData(List<PicUpload> data) {
        adapter.addData(data);
        showHideAddButton();
    }public void replaceData(List<PicUpload> data) {
        // Clears the adapter's list directly and notifies the removal before addData adds the new items.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        adapter.addData(data);
        showHideAddButton();
    }

    public void removeData(int position) {
        adapter.remove(position);
        showHideAddButton();
    }

    public void reset() {
        // Empties the list in place and redraws, but does not re-check the add button's visibility
        // the way the add and remove methods do.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    public void removeData(String pic) {
        // Matches on picture name and removes only the first hit. With no match nothing is
        // removed, though the add button is still re-checked.
        int position = -1;
        List<PicUpload> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getPicName().equals(pic)) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            adapter.remove(position);
        }
        showHideAddButton();
    }

    public List<PicUpload> getDatas() {
        return adapter.getData();
    }

    public int getDataCount() {
        return adapter.getData().size();
    }

    public void setMaxSize(int maxSize) {
        // Not applied to the button until the next add, replace or remove call re-checks it.
        MAX_SIZE = maxSize;
    }

    class ImageListAdapter extends BaseQuickAdapter<PicUpload, BaseViewHolder> {
        ImageListAdapter(List<PicUpload> data) {
            // Thumbnails use item_upload_pic, the same layout as the add button.
            super(R.layout.item_upload_pic, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final PicUpload item) {
            ImageView imageView = helper.getView(R.id.ivContent);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // Prefer the local file; fall back to the remote picture
            if (!TextUtils.isEmpty(item.getLocalFilePath())) {
                GlideImageUtil.loadImageFromFileCenterCropRadius(mContext, new File(item.getLocalFilePath()), imageView, 5);
            } else {
                GlideImageUtil.loadImageFromIntenetRound(item.getPicName(),imageView,2);
            }
            // Listeners are set on each bind. getAdapterPosition is read at click time, so the
            // reported position reflects any reordering since the bind.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v, helper.getAdapterPosition(), item);
                    }
                }
            });
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A drag starts only when enabled. Returning false leaves the long press
                    // unconsumed.
                    if (needDrag) {
                        mItemTouchHelper.startDrag(helper);
                    }
                    return false;
                }
            });
        }

    }

    public interface OnClickListener {
        void onClick(View view, int position, PicUpload data);
    }

    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }

}
