/*
 * Shows a wrap-content popup with a vertical list of icon-and-title rows, each built from a
 * MorePopWindowBean, using its own popup and row layouts, and hands row taps to one registered
 * listener. A caller constructs it with an Activity context, passes beans to refreshData, sets the
 * listener and shows it through the PopupWindow show methods. Dimming is separate from showing:
 * setOutsideDark saves the host window's alpha in alphaBeforeDark and lowers it, and dismiss puts
 * the saved alpha back. An outside touch closes the popup through a touch interceptor that
 * setOutsideClickDismiss can reinstall or clear.
 */
package com.calvovo.module_habit.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.MorePopWindowBean;
import com.calvovo.module_habit.R;

import java.util.List;

public class HabitMorePopWindow extends PopupWindow implements View.OnClickListener {
    /**
     * 列表
     */
    private RecyclerView lv_fold;


    /**
     * 弹框中的布局点击事件回调借口
     */
    private OnRecycleViewItemCLickLitener onRecycleViewItemCLickLitener;
    /**
     * Held so setOutsideDark and dismiss can cast it to Activity and change that Activity's
     * window.
     */
    private Context context;
    /**
     * Negative means no dim is active; a value from 0 to 1 is the host window alpha that dismiss
     * restores.
     */
    private float alphaBeforeDark = -1f;


    private MoreAdapter folderPopwindowAdapter;

    public HabitMorePopWindow(Context context) {
        super(context);

        this.context = context;

        //填充弹窗布局到View对象
        View view = LayoutInflater.from(context).inflate(R.layout.habit_more_folder_popwindow, (ViewGroup) getContentView(), true);
        //拿到弹窗布局中的控件
        lv_fold = view.findViewById(R.id.lv_fold);
        //设置popwindow的宽高
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //给popwindow设置布局
        setContentView(view);

        // Starts with no beans; rows appear only after refreshData.
        folderPopwindowAdapter = new MoreAdapter(null);
        lv_fold.setLayoutManager(new LinearLayoutManager(context));
        lv_fold.setAdapter(folderPopwindowAdapter);

        folderPopwindowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the bean up in the adapter's current list at the tapped position.
                MorePopWindowBean morePopWindowBean = folderPopwindowAdapter.getItem(position);
                // Without a registered listener a tap does nothing.
                if (onRecycleViewItemCLickLitener != null) {
                    onRecycleViewItemCLickLitener.onItemClick(view, position,morePopWindowBean);
                }
            }
        });



        setFocusable(true);//popupWindow获得焦点
        setBackgroundDrawable(null); //不设置的话 点击外部空白处无法消失
        setBackgroundDrawable(new BitmapDrawable());
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The outside touch is consumed after closing the popup; other touches return
                // false and are handled by the popup as usual.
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
     * Passing true reinstalls the constructor's interceptor; passing false clears it, so outside
     * touches stop reaching this dismiss path.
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
     * The given beans replace the current rows, and convert recomputes which row hides its
     * divider.
     */
    public void refreshData( List<MorePopWindowBean> morePopWindowBeans){
        if(folderPopwindowAdapter!=null){
            folderPopwindowAdapter.setNewData(morePopWindowBeans);
        }
    }

    @Override
    public void onClick(View view) {
    }



    /**
     * Forwards only; none of the show methods change the host window alpha, so setOutsideDark must
     * be called separately.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    private void showAndDark() {
        setOutsideDark();
    }

    public void setOutsideDark() {
        // The cast throws unless the constructor's context is an Activity. dismiss sets the
        // Activity window's alpha back.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams layout = activity.getWindow().getAttributes();
        // Saves the alpha only when no dim is active: starting at 1.0, two calls leave 1.0 saved
        // and 0.85 applied.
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

    /**
     * The gravity overload of showAsDropDown is only available from API 19, so callers must be on
     * that level or above.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    /**
     * Suppresses the lint check on the gravity value; the arguments pass through unchanged.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Restores the saved alpha only when a dim is active, then resets the marker so a second
        // dismiss does nothing and the next dim saves a fresh value.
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
         * Called with the tapped row view, its position in the adapter and the bean bound to it.
         */
        void onItemClick(View view, int position, MorePopWindowBean morePopWindowBean);

    }

    public void setOnRecycleViewItemCLickLitener(OnRecycleViewItemCLickLitener onRecycleViewItemCLickLitener) {
        this.onRecycleViewItemCLickLitener = onRecycleViewItemCLickLitener;
    }

    /**
     * Binds each bean to the more-button row layout; as an inner class it belongs to one popup
     * instance.
     */
    public class MoreAdapter extends BaseQuickAdapter<MorePopWindowBean, BaseViewHolder> {



        public MoreAdapter(@Nullable List<MorePopWindowBean> data) {
            super(R.layout.habit_pop_win_item_more_button, data);

        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MorePopWindowBean item) {
            ImageView im_moreImage = baseViewHolder.getView(R.id.im_moreImage);
            TextView tv_moreTitle = baseViewHolder.getView(R.id.tv_moreTitle);
            View line_divider = baseViewHolder.getView(R.id.line_divider);
            im_moreImage.setImageResource(item.getImageRes());
            tv_moreTitle.setText(item.getName());
            int position = baseViewHolder.getAdapterPosition();
            // The last row hides its divider: with four beans, positions 0 to 2 show it and
            // position 3 hides it.
            if(position==getData().size()-1){
                //隐藏
                line_divider.setVisibility(View.GONE);
            }else{
                // Reset to visible because a recycled view may have been the last row earlier and
                // still be GONE.
                line_divider.setVisibility(View.VISIBLE);
            }

        }
    }

}
