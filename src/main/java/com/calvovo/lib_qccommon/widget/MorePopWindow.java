/*
 * Shows a popup holding a vertical list of MorePopWindowBean entries, each drawn as an icon, a
 * title and a divider. Callers fill the list with refreshData and get taps through
 * OnRecycleViewItemCLickLitener, which is handed the row view, its position and its bean. A touch
 * outside the popup dismisses it by default. setOutsideDark dims the host Activity window, and
 * dismiss restores the saved alpha, so the Context given must be an Activity for either call to
 * work.
 */
package com.calvovo.lib_qccommon.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.MorePopWindowBean;

import java.util.List;

/**
 * 文件有关的更多
 */
public class MorePopWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Kept for the Activity casts in setOutsideDark and dismiss.
     */
    private Context context;
    private RecyclerView lv_fold;

    private MoreAdapter folderPopwindowAdapter;
    private OnRecycleViewItemCLickLitener onRecycleViewItemCLickLitener;
    /**
     * Holds the window alpha saved before dimming; -1 means no dimming is active, so dismiss has
     * nothing to restore.
     */
    private float alphaBeforeDark = -1f;

    public MorePopWindow(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The inflated layout becomes the popup content, and the RecyclerView is looked up inside
        // it.
        View elemeSort = inflater.inflate(R.layout.layout_more_folder_popwindow, (ViewGroup) getContentView(), true);

        lv_fold = elemeSort.findViewById(R.id.lv_fold);


        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(elemeSort);

        // The adapter starts with no data; rows appear only after refreshData.
        folderPopwindowAdapter = new MoreAdapter(null);
        lv_fold.setLayoutManager(new LinearLayoutManager(context));
        lv_fold.setAdapter(folderPopwindowAdapter);

        folderPopwindowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read from the adapter at click time, so the callback gets whatever
                // list the last refreshData supplied.
                MorePopWindowBean item = folderPopwindowAdapter.getItem(position);
                if (onRecycleViewItemCLickLitener != null) {
                    onRecycleViewItemCLickLitener.onItemClick(view, position, item);
                }
            }
        });
        // With focus taken, the interceptor below handles outside touches. It dismisses the popup
        // on ACTION_OUTSIDE and consumes that event, and it returns false for every other event so
        // normal handling goes on.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (isShowing()) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * True installs the same outside-dismiss interceptor the constructor sets. False removes the
     * interceptor, so this class no longer dismisses on outside touches.
     */
    public void setOutsideClickDismiss(boolean isDiss) {
        if (isDiss) {
            setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        if (isShowing()) {
                            dismiss();
                        }
                        return true;
                    }
                    return false;
                }
            });
        } else {
            setTouchInterceptor(null);
        }
    }

    public void refreshData(List<MorePopWindowBean> datas) {
        if (folderPopwindowAdapter != null) {
            // setNewData replaces the whole list and redraws it, which also changes which row is
            // last and so loses its divider.
            folderPopwindowAdapter.setNewData(datas);
        }
    }

    public void setOnRecycleViewItemCLickLitener(OnRecycleViewItemCLickLitener onRecycleViewItemCLickLitener) {
        this.onRecycleViewItemCLickLitener = onRecycleViewItemCLickLitener;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    private void showAndDark() {
        setOutsideDark();
    }

    /**
     * Changes only the host window's alpha. None of the show overrides call this, so callers must
     * call it themselves after showing.
     */
    public void setOutsideDark() {
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        // The original alpha is saved only on the first call. For example, with alpha 1.0 the
        // first call saves 1.0 and sets 0.85, and a second call keeps 1.0 rather than saving 0.85.
        if (alphaBeforeDark < 0) {
            alphaBeforeDark = params.alpha;
        }
        params.alpha = 0.85f;
        ((Activity) context).getWindow().setAttributes(params);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Restores the alpha only when dimming was applied, then resets the sentinel so the next
        // setOutsideDark saves afresh.
        super.dismiss();
        if (alphaBeforeDark >= 0) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alphaBeforeDark;
            ((Activity) context).getWindow().setAttributes(params);
            alphaBeforeDark = -1f;
        }
    }

    class MoreAdapter extends BaseQuickAdapter<MorePopWindowBean, BaseViewHolder> {

        public MoreAdapter(List<MorePopWindowBean> datas) {
            super(R.layout.item_more_button, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, MorePopWindowBean item) {
            ImageView im_moreImage = (ImageView) holder.getView(R.id.im_moreImage);
            TextView tv_moreTitle = (TextView) holder.getView(R.id.tv_moreTitle);
            View divideLine = holder.getView(R.id.line_divider);
            im_moreImage.setImageResource(item.getImageRes());
            tv_moreTitle.setText(item.getName());
            // Hides the divider under the last row only. With 3 items, position 2 equals 3 - 1 and
            // is hidden. Both branches set visibility because recycled holders keep their old
            // state.
            if (holder.getAdapterPosition() == getData().size() - 1) {
                divideLine.setVisibility(View.GONE);
            } else {
                divideLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * recycler each_item 点击回调
     */
    public interface OnRecycleViewItemCLickLitener {
        void onItemClick(View each_item, int position, MorePopWindowBean item);
    }
}
