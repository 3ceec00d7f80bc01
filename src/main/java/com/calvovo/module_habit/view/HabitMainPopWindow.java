/*
 * Shows a wrap-content popup holding a vertical list of icon-and-title rows, each built from a
 * MorePopWindowBean, and reports row taps to one registered listener. Callers construct it with an
 * Activity context, supply rows through refreshData, register a listener, then show it with the
 * PopupWindow show methods. Showing does not dim anything on its own: a caller wanting the dim
 * calls setOutsideDark, which remembers the host window's alpha in alphaBeforeDark, and dismiss
 * restores it. Touches outside the popup close it through a touch interceptor, which
 * setOutsideClickDismiss can replace or remove.
 */
package com.calvovo.module_habit.view;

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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.MorePopWindowBean;
import com.calvovo.module_habit.R;

import java.util.List;

public class HabitMainPopWindow extends PopupWindow implements View.OnClickListener {
    /**
     * 列表
     */
    private RecyclerView lv_fold;

    /**
     * 弹框中的布局点击事件回调借口
     */
    private OnRecycleViewItemCLickLitener onRecycleViewItemCLickLitener;
    /**
     * Kept because setOutsideDark and dismiss both cast it to Activity to reach the host window.
     */
    private Context context;
    /**
     * Negative means the window is not dimmed; any value from 0 to 1 is the alpha to restore on
     * dismiss.
     */
    private float alphaBeforeDark = -1f;

    private MoreAdapter folderPopwindowAdapter;

    public HabitMainPopWindow(Context context) {
        super(context);
        this.context = context;
        //填充弹窗布局到View对象
        View view = LayoutInflater.from(context).inflate(R.layout.habit_main_folder_popwindow, (ViewGroup) getContentView(), true);
        //拿到弹窗布局中的控件
        lv_fold = view.findViewById(R.id.lv_fold);
        //设置popwindow的宽高
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //给popwindow设置布局
        setContentView(view);
        // Built with no data, so the list shows nothing until refreshData supplies beans.
        folderPopwindowAdapter = new MoreAdapter(null);
        lv_fold.setLayoutManager(new LinearLayoutManager(context));
        lv_fold.setAdapter(folderPopwindowAdapter);

        folderPopwindowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean is read from the adapter's current data at the tapped position, so it
                // matches what refreshData last set.
                MorePopWindowBean morePopWindowBean = folderPopwindowAdapter.getItem(position);
                // Taps before a listener is registered are ignored.
                if (onRecycleViewItemCLickLitener != null) {
                    onRecycleViewItemCLickLitener.onItemClick(view, position, morePopWindowBean);
                }
            }
        });

        setFocusable(true);//popupWindow获得焦点
        setBackgroundDrawable(null); //不设置的话 点击外部空白处无法消失
        setBackgroundDrawable(new BitmapDrawable());
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning true consumes the outside touch once it has closed the popup; any
                // other touch returns false and goes on to the popup's normal handling.
                if ((event.getAction() == MotionEvent.ACTION_OUTSIDE)) {
                    if (isShowing()) {// 如果显示PopWindow，点击外面部分，关闭窗口
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * True installs the same interceptor the constructor sets; false removes the interceptor, so
     * outside touches no longer reach this dismiss path.
     */
    public void setOutsideClickDismiss(boolean isCanClickOutsideDismiss) {
        if (isCanClickOutsideDismiss) {
            setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    //外部点击事件处理 这里是非模态下，点击PopupWindow外部隐藏自己
                    if ((motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE)) {
                        if (isShowing()) {// 如果显示PopWindow，点击外面部分，关闭窗口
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

    /**
     * Replaces the whole list with the given beans; each row's divider is then recomputed against
     * the new size in convert.
     */
    public void refreshData(List<MorePopWindowBean> morePopWindowBeans) {
        if (folderPopwindowAdapter != null) {
            folderPopwindowAdapter.setNewData(morePopWindowBeans);
        }
    }

    @Override
    public void onClick(View view) {
    }


    /**
     * Like the other show overrides, this only forwards to PopupWindow, so the host window keeps
     * its alpha unless setOutsideDark is called.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    private void showAndDark() {
        setOutsideDark();
    }

    /**
     * The cast throws unless the constructor's context is an Activity. The alpha applies to the
     * host Activity's whole window; dismiss sets it back.
     */
    public void setOutsideDark() {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams layout = activity.getWindow().getAttributes();
        // Only the first call saves the alpha: from 1.0 the first call saves 1.0 and sets 0.85,
        // and a second call keeps 1.0 instead of saving 0.85.
        if (alphaBeforeDark < 0) {
            alphaBeforeDark = layout.alpha;
        }
        layout.alpha = 0.85f; //0-1 从完全透明到完全黑
        activity.getWindow().setAttributes(layout);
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
        // The restore runs only if setOutsideDark ran since the last dismiss; resetting to -1
        // makes a repeated dismiss leave the alpha alone and lets the next dim capture a fresh
        // value.
        super.dismiss();
        if (alphaBeforeDark >= 0) {
            WindowManager.LayoutParams layout = ((Activity) context).getWindow().getAttributes();
            layout.alpha = alphaBeforeDark;
            ((Activity) context).getWindow().setAttributes(layout);
            alphaBeforeDark = -1f;
        }
    }


    /**
     * recycle中的条目点击事件
     */
    public interface OnRecycleViewItemCLickLitener {

        /**
         * Receives the tapped row view, its adapter position and the bean shown in that row.
         */
        void onItemClick(View view, int position, MorePopWindowBean morePopWindowBean);
    }

    public void setOnRecycleViewItemCLickLitener(OnRecycleViewItemCLickLitener onRecycleViewItemCLickLitener) {
        this.onRecycleViewItemCLickLitener = onRecycleViewItemCLickLitener;
    }

    /**
     * Binds each bean to the main-button row layout; it is an inner class, so each instance is
     * tied to its popup.
     */
    public class MoreAdapter extends BaseQuickAdapter<MorePopWindowBean, BaseViewHolder> {


        public MoreAdapter(@Nullable List<MorePopWindowBean> data) {
            super(R.layout.habit_pop_win_item_main_button, data);

        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MorePopWindowBean item) {
            ImageView im_moreImage = baseViewHolder.getView(R.id.im_moreImage);
            TextView tv_moreTitle = baseViewHolder.getView(R.id.tv_moreTitle);
            View line_divider = baseViewHolder.getView(R.id.line_divider);
            im_moreImage.setImageResource(item.getImageRes());
            tv_moreTitle.setText(item.getName());
            int position = baseViewHolder.getAdapterPosition();
            // Every row but the last shows a divider: with three beans, positions 0 and 1 show it
            // and position 2 hides it.
            if (position == getData().size() - 1) {
                //隐藏
                line_divider.setVisibility(View.GONE);
            } else {
                // Set explicitly because recycled row views may still carry GONE from an earlier
                // last-row binding.
                line_divider.setVisibility(View.VISIBLE);
            }

        }
    }
}
