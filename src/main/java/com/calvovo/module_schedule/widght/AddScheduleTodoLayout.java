/*
 * Wraps a DragAddScheduleView inflated from its own layout and exposes it to callers.
 * Configuration calls (image, radius, drag and position setters) and raw touch events fed in
 * through processMotionEvent and processLongMotionEvent are passed straight to that inner view.
 * The inner view's click callback is turned into a click on this layout and delivered to the
 * listener stored by setOnClickListener, so users see this layout as the click source.
 */
package com.calvovo.module_schedule.widght;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.TodoData;

import io.codetail.widget.RevealFrameLayout;

public class AddScheduleTodoLayout extends RevealFrameLayout {
    private DragAddScheduleView mAddScheduleView;

    /**
     * Public and null until setOnClickListener is called.
     */
    public OnClickListener onClickListener;

    private static final String TAG = AddScheduleTodoLayout.class.getSimpleName();

    public AddScheduleTodoLayout(Context context) {
        this(context, null);
    }

    public AddScheduleTodoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's views as children, which must happen
        // before findViewById can find the inner view.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_voice_add_schedule_todo, this);
        mAddScheduleView = findViewById(R.id.add_schedule_view);
        // Must run after mAddScheduleView is assigned, since it registers a listener on that view.
        setListener();
    }

    private void setListener() {
        mAddScheduleView.setDragEventListener(new DragAddScheduleView.DragEventListener() {
            // Re-dispatches the inner view's click with this layout as the source view, and does
            // nothing when no listener has been set.
            @Override
            public void onClick() {
                if (onClickListener != null) {
                    onClickListener.onClick(AddScheduleTodoLayout.this);
                }
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onLongClick() {

            }
        });
    }

    public View getAddView() {
        return mAddScheduleView;
    }

    public void processMotionEvent(MotionEvent ev) {
        mAddScheduleView.processMotionEvent(ev);
    }

    public void processLongMotionEvent(MotionEvent ev) {
        mAddScheduleView.processLongPress(ev);
    }

    // -1 marks an unset date/time field
    private boolean haveDateTime(TodoData todoData) {
        return todoData.getYear() != -1 || todoData.getMonth() != -1 || todoData.getDay() != -1
                || todoData.getHour() != -1 || todoData.getMinute() != -1 || todoData.getSecond() != -1;
    }

    private boolean haveTime(TodoData todoData) {
        return todoData.getHour() != -1 || todoData.getMinute() != -1 || todoData.getSecond() != -1;
    }

    private boolean haveDate(TodoData todoData) {
        return todoData.getYear() != -1 || todoData.getMonth() != -1 || todoData.getDay() != -1;
    }


    /**
     * Does not call super, so the listener never reaches View's own click machinery; only the
     * inner view's click invokes it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.onClickListener = l;
    }

    public void setAddImageRes(int resId) {
        mAddScheduleView.setAddImage(resId);
    }

    public void setAddImageBitmap(Bitmap b) {
    }

    public void setAddImage(Bitmap bitmap) {
        if (null != mAddScheduleView) {
            mAddScheduleView.setAddImage(bitmap);
        }
    }

    public void setAddBtnRadius(int inner, int outerWidght) {
        mAddScheduleView.setAddBtnRadius(inner, outerWidght);
    }

    public void setDragable(boolean canDrag) {
        mAddScheduleView.setAddBtnDragable(canDrag);
    }

    public void setAddviewLocation(float x, float y) {
        mAddScheduleView.setAddBtnLocation(x, y);
    }

    public void resetRes() {
        if (null != mAddScheduleView) {
            mAddScheduleView.resetRes();
        }
    }

    private CloseListener closeListener;

    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    public interface CloseListener {
        void close();
    }
}
