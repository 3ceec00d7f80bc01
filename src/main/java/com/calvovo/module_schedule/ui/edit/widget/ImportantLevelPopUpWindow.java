/*
 * Shows a small popup menu of four importance choices and reports the chosen one to a listener as
 * an integer code. ImportantLevelBuilder collects the options and listeners, and createDialog
 * passes the builder itself to the window. The window reads the builder once at construction for
 * the outside-touch behavior, and again later for darkening, the dismiss callback and item clicks.
 * Every show override first dims the host Activity window when the builder asks for it. dismiss
 * undoes that dimming before it notifies the dismiss listener.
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
 * Acts as the click listener for its own four level views, so onClick tells them apart by
 * comparing references.
 */
public class ImportantLevelPopUpWindow extends PopupWindow implements
        View.OnClickListener{


    private Context context;

    private ImportantLevelBuilder builder;

    private TextView tvImportantOne,tvImportantTwo,tvImportantThree,tvImportantFour;

    /**
     * The context must be an Activity whenever the builder enables background darkening, because
     * showing and dismissing cast it to Activity.
     */
    public ImportantLevelPopUpWindow(Context context,  ImportantLevelBuilder builder){
        super(context);
        this.context = context;
        this.builder = builder;

        init();
    }

    private void  init() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's layout params are not applied; the window size is
        // set explicitly to wrap content just below.
        View convertView = layoutInflater.inflate(R.layout.layout_important_level,null);
        tvImportantOne = convertView.findViewById(R.id.tv_important_one);
        tvImportantTwo = convertView.findViewById(R.id.tv_important_two);
        tvImportantThree = convertView.findViewById(R.id.tv_important_three);
        tvImportantFour = convertView.findViewById(R.id.tv_important_four);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(convertView);

        tvImportantOne.setOnClickListener(this);
        tvImportantTwo.setOnClickListener(this);
        tvImportantThree.setOnClickListener(this);
        tvImportantFour.setOnClickListener(this);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // The outside-touch settings are read only once here, so a builder swapped in later
        // through setBuilder does not change them.
        setOutsideTouchable(builder.isOutsideTouchable);
        setOutsideClickDismiss(builder.isTouchOutsideDismiss);

    }


    /**
     * 点击空白处关闭
     */
    public void setOutsideClickDismiss(final boolean isTouchOutsideDismiss){
        if(isTouchOutsideDismiss){
            // The interceptor sees touches before the content does. For ACTION_OUTSIDE it
            // dismisses and consumes the event, and for any other action it returns false so the
            // touch passes through.
            setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) { //外部点击
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }else {//否则不拦截外部点击
            setTouchInterceptor(null);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Dimming happens before the window appears, and each show overload below repeats the same
        // two steps.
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
        // At 0.85 the Activity stays at 85% opacity behind the popup, and dismiss sets it back to
        // 1.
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
        // The window closes first. Then the Activity alpha is reset to fully opaque, but only if
        // darkening was on, and last the dismiss listener runs if one was set.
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
    public void setBuilder(ImportantLevelBuilder builder){
        // After this call, darkening, dismiss and click handling use the new builder, while the
        // values already applied in init stay as they were.
        this.builder = builder;
    }

    /**
     * Each setter returns the builder so calls can be chained, and all three boolean options
     * default to false.
     */
    public static class ImportantLevelBuilder {
        private Context context;
        private OnWindowDismissListener dismissListener;
        private OnImportantLevelItemClickListener listener;
        private boolean isTouchOutsideDismiss;//点击空白处是否消失
        private boolean isOutsideTouchable;//点击空白处背后一层是否可点击
        private boolean isBackgroundDark;//背景是否变暗

        public ImportantLevelBuilder(Context context) {
            this.context = context;
        }

        public ImportantLevelBuilder setIsBackgroundDark(boolean isBackgroundDark) {
            this.isBackgroundDark = isBackgroundDark;
            return this;
        }

        public ImportantLevelBuilder setIsOutsideTouchable(boolean isOutsideTouchable) {
            this.isOutsideTouchable = isOutsideTouchable;
            return this;
        }

        public ImportantLevelBuilder setIsTouchOutsideDismiss(boolean isTouchOutsideDismiss) {
            this.isTouchOutsideDismiss = isTouchOutsideDismiss;
            return this;
        }

        public ImportantLevelBuilder setOnImportantItemClickListener(OnImportantLevelItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ImportantLevelBuilder  setOnWindowDismissListener(OnWindowDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;

        }

        /**
         * Each call builds a new window that shares this builder, so later setter calls on the
         * builder are seen by that window's show, dismiss and click handling.
         */
        public ImportantLevelPopUpWindow createDialog() {
            return new ImportantLevelPopUpWindow(context,this);
        }

        public interface OnImportantLevelItemClickListener {
            /**
             * type is the importance code chosen in the window: 3, 2, 1 or 0.
             */
            void onClick(int type);
        }

        public interface OnWindowDismissListener {
            void onDismiss();
        }
    }


    @Override
    public void onClick(View view) {
        // The codes run in reverse of view order, so the first view reports 3 and the fourth
        // reports 0. The item listener is called without a null check, so it must be set before
        // any item is tapped.
        if (view == tvImportantOne){
            builder.listener.onClick(3);
        } else if (view == tvImportantTwo){
            builder.listener.onClick(2);
        } else if (view == tvImportantThree){
            builder.listener.onClick(1);
        }else if (view == tvImportantFour){
            builder.listener.onClick(0);
        }
        // The listener runs while the popup is still showing. dismiss then restores the background
        // and fires the dismiss listener.
        dismiss();
    }
}
