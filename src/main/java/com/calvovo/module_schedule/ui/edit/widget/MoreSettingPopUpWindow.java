/*
 * Builds a popup menu of up to seven action rows and reports the tapped row to a listener as an
 * integer code. MoreSettingBuilder collects which rows to show, the outside-touch and dimming
 * options, and the listeners, and createDialog passes the builder into the window. At construction
 * the window applies the row flags through updateMenuListShown. It keeps reading the builder
 * afterwards for darkening, dismissal and clicks. setToggleItemShow can later show or hide the
 * subtask, focus and picture rows by a mode number. Every show override dims the host Activity
 * first when asked, and dismiss restores the Activity before calling the dismiss listener.
 */
package com.calvovo.module_schedule.ui.edit.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvovo.module_schedule.R;

/**
 * Registered as the click listener of all seven rows, which onClick tells apart by comparing
 * references.
 */
public class MoreSettingPopUpWindow extends PopupWindow implements
        View.OnClickListener{


    private Context context;

    private MoreSettingBuilder builder;

    private TextView tvSubTask,tvRepeat,tvLocation,tvPicture,tvDelete,tvFocus,tvChaneTodo;
    /**
     * Each divider is shown or hidden together with one row: 0 with repeat, 1 with subtask, 3 with
     * location, 4 with focus, 5 with picture and 6 with convert. The delete row has no divider.
     */
    private View divider0,divider1,divider3,divider4,divider5,divider6;

    /**
     * Window-side picture flag that only setToggleItemShow reads. It starts from the builder's
     * isShowPicture, which is a different field from the builder's showPicture that
     * updateMenuListShown uses.
     */
    private boolean isShowPicture = true;

    /**
     * The context must be an Activity whenever background darkening is enabled, because show and
     * dismiss cast it to Activity.
     */
    public MoreSettingPopUpWindow(Context context, MoreSettingBuilder builder){
        super(context);
        this.context = context;
        this.builder = builder;

        setBindPhoneViews();
    }

    private void  setBindPhoneViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View convertView = layoutInflater.inflate(R.layout.layout_more_setting,(ViewGroup)getContentView(),true);
        tvRepeat = convertView.findViewById(R.id.tv_repeat);
        tvSubTask = convertView.findViewById(R.id.tv_subtask);
        tvLocation = convertView.findViewById(R.id.tv_location);
        tvChaneTodo = convertView.findViewById(R.id.tv_change_todo);
        tvDelete = convertView.findViewById(R.id.tv_delete);
        tvFocus = convertView.findViewById(R.id.tv_focus);
        tvPicture = convertView.findViewById(R.id.tv_picture);

        divider0 = convertView.findViewById(R.id.v_divider_0);
        divider1 = convertView.findViewById(R.id.v_divider_1);
        divider3 = convertView.findViewById(R.id.v_divider_3);
        divider4 = convertView.findViewById(R.id.v_divider_4);
        divider5 = convertView.findViewById(R.id.v_divider_5);
        divider6 = convertView.findViewById(R.id.v_divider_6);


        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(convertView);

        tvRepeat.setOnClickListener(this);
        tvSubTask.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvFocus.setOnClickListener(this);
        tvPicture.setOnClickListener(this);
        tvChaneTodo.setOnClickListener(this);

        // Copied from the builder once; later changes go through setShowPicture on this window.
        isShowPicture = builder.isShowPicture;
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(builder.isOutsideTouchable);
        // The outside-touch settings are applied only once here, so replacing the builder later
        // does not change them.
        setOutsideClickDismiss(builder.isTouchOutsideDismiss);
        // This must run after the row views are found. From here on, the builder's flags decide
        // which rows are visible until setToggleItemShow overrides some of them.
        updateMenuListShown();
    }


    /**
     * 点击空白处关闭
     */
    public void setOutsideClickDismiss(final boolean isTouchOutsideDismiss){
        if(isTouchOutsideDismiss){
            setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) { //外部点击
                        // The isShowing check stops an outside event that arrives after the window
                        // has closed from running dismiss again. A second dismiss would reset the
                        // Activity alpha and fire the dismiss listener another time. The event is
                        // consumed either way.
                        if (isShowing()) {
                            dismiss();
                        }

                        return true;
                    }
                    return false;
                }
            });
        }else {//否则不拦截外部点击
            setTouchInterceptor(null);
        }
    }

    /**
     * Only stores the flag, which takes effect on the next setToggleItemShow call and not on rows
     * already shown.
     */
    public void setShowPicture(boolean isShowPicture){
        this.isShowPicture = isShowPicture;
    }

    /**
     * Applies the builder's show flags to each row and its paired divider. For example, after
     * setShowLocation(false) the location row and divider 3 are GONE. With the builder defaults
     * every row is visible except the convert row.
     */
    public void updateMenuListShown(){
        tvRepeat.setVisibility(builder.isShowRepeat ? View.VISIBLE : View.GONE);
        divider0.setVisibility(builder.isShowRepeat ? View.VISIBLE : View.GONE);
        tvSubTask.setVisibility(builder.showSubtask ? View.VISIBLE : View.GONE);
        divider1.setVisibility(builder.showSubtask ? View.VISIBLE : View.GONE);
        tvFocus.setVisibility(builder.showFocus ? View.VISIBLE : View.GONE);
        divider4.setVisibility(builder.showFocus ? View.VISIBLE : View.GONE);
        tvLocation.setVisibility(builder.showLocation ? View.VISIBLE : View.GONE);
        divider3.setVisibility(builder.showLocation ? View.VISIBLE : View.GONE);
        tvPicture.setVisibility(builder.showPicture ? View.VISIBLE : View.GONE);
        divider5.setVisibility(builder.showPicture ? View.VISIBLE : View.GONE);
        tvChaneTodo.setVisibility(builder.isShowChangeTodo ? View.VISIBLE : View.GONE);
        divider6.setVisibility(builder.isShowChangeTodo ? View.VISIBLE : View.GONE);

        // isChangeTodo chooses only the label. The click code sent for this row is 2 in both
        // cases.
        if(builder.isChangeTodo){
            tvChaneTodo.setText(R.string.android_convertToChecklist);
        }else {
            tvChaneTodo.setText(R.string.android_convertToSchedule);
        }

        tvDelete.setVisibility(!builder.showDelete ? View.GONE : View.VISIBLE);


    }

    /**
     * The mode number sets the subtask and focus rows. Modes 0 and 4 show subtask and hide focus,
     * mode 1 shows both, and modes 2 and 3 hide both. In every mode the picture row and divider 5
     * follow isShowPicture. Any other number leaves all rows unchanged, and repeat, location,
     * convert and delete are never touched here. For example, setToggleItemShow(2) with
     * isShowPicture false hides subtask, focus and picture together with their dividers.
     */
    public void setToggleItemShow(int toggle){
        if(toggle == 0){
            tvSubTask.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            tvFocus.setVisibility(View.GONE);
            divider4.setVisibility(View.GONE);

            divider5.setVisibility(isShowPicture ? View.VISIBLE : View.GONE);
            tvPicture.setVisibility(!isShowPicture ? View.GONE : View.VISIBLE);
        }else if(1 == toggle){
            tvSubTask.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            tvFocus.setVisibility(View.VISIBLE);
            divider4.setVisibility(View.VISIBLE);

            divider5.setVisibility(isShowPicture ? View.VISIBLE : View.GONE);
            tvPicture.setVisibility(!isShowPicture ? View.GONE : View.VISIBLE);
        }else if(2 == toggle){
            tvSubTask.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            tvFocus.setVisibility(View.GONE);
            divider4.setVisibility(View.GONE);

            divider5.setVisibility(isShowPicture ? View.VISIBLE : View.GONE);
            tvPicture.setVisibility(!isShowPicture ? View.GONE : View.VISIBLE);
        }else if(3 == toggle){
            tvSubTask.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            tvFocus.setVisibility(View.GONE);
            divider4.setVisibility(View.GONE);
            divider5.setVisibility(isShowPicture ? View.VISIBLE : View.GONE);
            tvPicture.setVisibility(!isShowPicture ? View.GONE : View.VISIBLE);
        }else if(4 == toggle){
            tvSubTask.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            tvFocus.setVisibility(View.GONE);
            divider4.setVisibility(View.GONE);

            divider5.setVisibility(isShowPicture ? View.VISIBLE : View.GONE);
            tvPicture.setVisibility(!isShowPicture ? View.GONE : View.VISIBLE);
        }

    }

    @Override
    public void showAsDropDown(View anchor) {
        // Dimming is applied before the window is shown, and each show overload repeats this step.
        showAndDark();
        super.showAsDropDown(anchor);
    }

    private void showAndDark(){
        boolean isBackgroundDark = builder.isBackgroundDark;
        if(isBackgroundDark){
            setOutsideDark();
        }
    }

    /**
     * 背景变暗
     */
    public void setOutsideDark() {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // Lowers the Activity window to 85% opacity, and dismiss sets it back to 1 when the
        // builder's darkening flag is on.
        lp.alpha = 0.85f;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showAndDark();
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        showAndDark();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        showAndDark();
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // The window closes first. Then the Activity alpha is restored if darkening was on, and
        // last the dismiss listener runs if one was set.
        super.dismiss();
        if(builder.isBackgroundDark){
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 1f;
            ((Activity) context).getWindow().setAttributes(lp);
        }
        if(builder.dismissListener != null){
            builder.dismissListener.onDismiss();
        }
    }

    /**
     * 重新赋值
     */
    public void setBuilder(MoreSettingBuilder builder){
        // After this call, darkening, dismiss, clicks and any further updateMenuListShown call use
        // the new builder. Values applied at construction stay as they were.
        this.builder = builder;
    }

    /**
     * By default every row is shown except the convert row, there is no darkening and no outside
     * dismissal. Each setter returns the builder so calls can be chained.
     */
    public static class MoreSettingBuilder {
        private Context context;
        private OnWindowDismissListener dismissListener;
        private OnSettingItemClickListener listener;
        private boolean isTouchOutsideDismiss;//点击空白处是否消失
        private boolean isOutsideTouchable;//点击空白处背后一层是否可点击
        private boolean isBackgroundDark;//背景是否变暗
        private int toggleItemShow = 0;
        private boolean showSubtask = true;
        private boolean showFocus = true;
        private boolean showPlanSet = true;
        private boolean showLocation = true;
        private boolean showPicture = true;
        private boolean showDelete = true;
        private boolean isShowPicture = true;
        private boolean isShowRepeat = true;
        private boolean isShowChangeTodo = false;
        private boolean isChangeTodo = true;

        public MoreSettingBuilder(Context context) {
            this.context = context;
        }

        public MoreSettingBuilder setIsBackgroundDark(boolean isBackgroundDark) {
            this.isBackgroundDark = isBackgroundDark;
            return this;
        }

        public MoreSettingBuilder setIsOutsideTouchable(boolean isOutsideTouchable) {
            this.isOutsideTouchable = isOutsideTouchable;
            return this;
        }

        public MoreSettingBuilder setIsTouchOutsideDismiss(boolean isTouchOutsideDismiss) {
            this.isTouchOutsideDismiss = isTouchOutsideDismiss;
            return this;
        }

        public MoreSettingBuilder setToggleItemShow(int toggle){
            this.toggleItemShow = toggle;
            return this;
        }

        public MoreSettingBuilder isShowRepeat(boolean isShowRepeat){
            this.isShowRepeat = isShowRepeat;
            return this;
        }

        public MoreSettingBuilder setShowSubtask(boolean isShow) {
            this.showSubtask = isShow;
            return this;
        }

        public MoreSettingBuilder setShowFocus(boolean isShow){
            this.showFocus = isShow;
            return this;
        }

        /**
         * isShow controls whether the convert row is visible, and isChangeTodo chooses which of
         * the two labels it shows.
         */
        public MoreSettingBuilder setShowChangeTodo(boolean isShow,boolean isChangeTodo){
            this.isShowChangeTodo = isShow;
            this.isChangeTodo = isChangeTodo;
            return this;
        }

        public MoreSettingBuilder setShowPlanSet(boolean isShow){
            this.showPlanSet = isShow;
            return this;
        }

        public MoreSettingBuilder setShowLocation(boolean isShow){
            this.showLocation = isShow;
            return this;
        }

        public MoreSettingBuilder setShowPicture(boolean isShow){
            this.showPicture = isShow;
            return this;
        }

        public MoreSettingBuilder setShowDelete(boolean isShow){
            this.showDelete = isShow;
            return this;
        }

        public MoreSettingBuilder setOnSettingItemClickListener(OnSettingItemClickListener listener){
            this.listener = listener;
            return this;
        }

        public MoreSettingBuilder setOnWindowDismissListener(OnWindowDismissListener dismissListener){
            this.dismissListener = dismissListener;
            return this;
        }

        /**
         * Each call builds a new window that shares this builder, so its rows reflect the
         * builder's flags at the moment the window is built.
         */
        public MoreSettingPopUpWindow createDialog(){
            return new MoreSettingPopUpWindow(context,this);
        }

        public interface OnSettingItemClickListener {
            /**
             * type is the click code: 1 subtask, 2 convert, 3 location, 4 delete, 5 focus, 6
             * picture, 7 repeat.
             */
            void onClick(int type);
        }

        public interface OnWindowDismissListener{
            void onDismiss();
        }
    }


    @Override
    public void onClick(View view) {
        // The window closes first, so the dimming is undone and the dismiss listener runs before
        // the item listener. The item listener is called without a null check, so it must be set
        // before any row is tapped.
        dismiss();
        if (view == tvSubTask){//子任务
            builder.listener.onClick(1);
        }else if (view == tvLocation){//位置
            builder.listener.onClick(3);
        }else if (view == tvDelete){//删除
            builder.listener.onClick(4);
        }else if (view == tvFocus){//开始专注
            builder.listener.onClick(5);
        }else if (view == tvPicture){//添加图片
            builder.listener.onClick(6);
        }else if (view == tvRepeat){//重复
            builder.listener.onClick(7);
        }else if (view == tvChaneTodo){//转待办
            builder.listener.onClick(2);
        }
    }
}
