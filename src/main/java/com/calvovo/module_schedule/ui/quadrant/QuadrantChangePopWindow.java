/*
 * Popup that offers four positions. Tapping one dismisses the popup and reports an index from 0 to
 * 3 to the registered listener. setOutsideDark dims the host activity's window to 0.3 alpha, and
 * dismiss restores it to 1 only after that call. Both setters return this, so they can be chained.
 */
package com.calvovo.module_schedule.ui.quadrant;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.calvovo.module_schedule.R;

/**
 * des: 四象限切换视图选择弹窗
 */
public class QuadrantChangePopWindow extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private Activity activity;
    private LinearLayout llPosition1,llPosition2,llPosition3,llPosition4;
    private OnQuadrantSelectListener onQuadrantSelectListener;
    /**
     * Set by setOutsideDark so that dismiss knows it must restore the window alpha.
     */
    private boolean isOUsideDark=false;

    public QuadrantChangePopWindow(Activity context) {
        super(context);

        this.contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_quadrant, null);
        llPosition1=(LinearLayout)contentView.findViewById(R.id.ll_position_1);
        llPosition2=(LinearLayout)contentView.findViewById(R.id.ll_position_2);
        llPosition3=(LinearLayout)contentView.findViewById(R.id.ll_position_3);
        llPosition4=(LinearLayout)contentView.findViewById(R.id.ll_position_4);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
        setFocusable(true);
        // A non-null background, together with focusable and outside-touchable, lets a touch
        // outside the popup close it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        this.activity=context;
        llPosition1.setOnClickListener(this);
        llPosition2.setOnClickListener(this);
        llPosition3.setOnClickListener(this);
        llPosition4.setOnClickListener(this);
    }

    /**
     * Dims the whole activity window through its alpha attribute, not just the area behind the
     * popup.
     */
    public QuadrantChangePopWindow setOutsideDark(){
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.3f;
        activity.getWindow().setAttributes(params);
        isOUsideDark=true;
        return this;
    }

    @Override
    public void dismiss(){
        // Outside touches also close the popup through dismiss, so the alpha is restored on every
        // close path once dimming was turned on.
        super.dismiss();
        if(isOUsideDark) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = 1f;
            activity.getWindow().setAttributes(params);
        }
    }

    public QuadrantChangePopWindow setOnQuadrantSelectListener(OnQuadrantSelectListener onQuadrantSelectListener) {
        this.onQuadrantSelectListener = onQuadrantSelectListener;
        return this;
    }

    public interface OnQuadrantSelectListener {
        void onQuadrantSelect(int index);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before the listener check, so the window is restored even when no listener is
        // set. ll_position_1 to ll_position_4 map to indices 0 to 3.
        dismiss();
        if(onQuadrantSelectListener==null){
            return;
        }
        if(v.getId()==R.id.ll_position_1){
            onQuadrantSelectListener.onQuadrantSelect(0);
        }else if(v.getId()==R.id.ll_position_2){
            onQuadrantSelectListener.onQuadrantSelect(1);
        }else if(v.getId()==R.id.ll_position_3){
            onQuadrantSelectListener.onQuadrantSelect(2);
        }else if(v.getId()==R.id.ll_position_4){
            onQuadrantSelectListener.onQuadrantSelect(3);
        }
    }

}
