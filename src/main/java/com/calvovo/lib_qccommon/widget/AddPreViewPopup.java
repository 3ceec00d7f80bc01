/*
 * Shows a short-lived banner at the top of an activity confirming that a schedule item or list
 * item was added. Callers pass the item to addEntity, which fills the title, content and date
 * views, and then call show with an Activity. show pops the window over the decor view and posts a
 * message that closes it after 3000 ms. The isShow flag is shared by show, close, the handler and
 * the gesture listener, so the timed close and the gesture actions only act while the banner is
 * up. The gesture listener opens the item on a single tap and hides the banner on an upward
 * scroll.
 */
package com.calvovo.lib_qccommon.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.StringUtils;

import org.joda.time.DateTime;

/**
 * 添加成功预览弹窗
 */

public class AddPreViewPopup{

    private static String TAG = AddPreViewPopup.class.getSimpleName();
    private PopupWindow mPopupWindow;
    private View contentView;
    private TextView titleTv;
    private TextView contentTv;
    private TextView dateTv;
    private ScheduleEntity scheduleEntity;
    private Context mContext;
    private OnPopClickListener onPopClickListener;
    private boolean isShow;

    public AddPreViewPopup()
    {
        super();
        // Views are inflated against the application instance, not an activity; the activity only
        // arrives later as the anchor passed to show.
        mContext = BaseApplication.getInstance();
        init();
        setListener();
    }

    private void init() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.view_addsuccess_popup, null);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A colour of 0 is fully transparent, so only the inflated layout's own drawing is
        // visible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        titleTv = contentView.findViewById(R.id.popup_success_text_tv);
        contentTv = contentView.findViewById(R.id.popup_success_content_tv);
        dateTv = contentView.findViewById(R.id.popup_success_date_tv);
    }

    public void close() {
        isShow = false;
        mPopupWindow.dismiss();
    }

    public void show(Context context) {
        // Closing first and clearing the handler lets a repeated show restart cleanly: the old
        // 3-second close is cancelled, so the new showing gets its full 3000 ms. With a
        // non-Activity context nothing is shown and isShow stays false.
        close();
        handler.removeCallbacksAndMessages(null);
        if (context instanceof Activity) {
            View view = ((Activity) context).getWindow().getDecorView();
            isShow = true;
            // The enter style is set again on every show because onScroll switches it to the exit
            // style before dismissing.
            mPopupWindow.setAnimationStyle(R.style.pop_enter_animation);
            mPopupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
            handler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    /**
     * Call this before show so the banner carries the new item; a null entity leaves the previous
     * texts in place.
     */
    public void addEntity(ScheduleEntity scheduleEntity) {
        this.scheduleEntity = scheduleEntity;
        resetLayout();
    }

    private void resetLayout() {
        if (scheduleEntity != null) {

            contentTv.setText(scheduleEntity.getShorttitle());

            // Subtype "t" marks a list item, which has no date line and uses the list title; every
            // other subtype builds a date string below.
            if ("t".equalsIgnoreCase(scheduleEntity.getTodosubtype())) {
                dateTv.setVisibility(View.GONE);
                titleTv.setText(StringUtils.getString(R.string.common_list_added_successfully));//清单添加成功
            } else {
                dateTv.setVisibility(View.VISIBLE);
                long time = scheduleEntity.getTodotime();
                StringBuilder sb = new StringBuilder();
                try {
                    DateTime now = DateTime.now();
                    DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(time);
                    // The year number and the year suffix string are put in front only when the
                    // item's year differs from the current one.
                    if (dateTime.getYear() != now.getYear()) {
                        sb.append(String.valueOf(dateTime.getYear()));
                        sb.append(StringUtils.getString(R.string.editRepetition_personalized_year));
                    }
                    if ("ad".equalsIgnoreCase(scheduleEntity.getTodotype())) {
                        sb.append(dateTime.toString(UIAdapter.getDateFormat(StringUtils.getString(R.string.common_mm_dd))));
                    } else if ("d".equalsIgnoreCase(scheduleEntity.getTodotype())) {
                        // The duration is in seconds, so it is scaled to milliseconds: 5400
                        // becomes 5,400,000 ms, so a 09:30 start shows "~11:00" as its end.
                        DateTime endDateTime = dateTime.plus(scheduleEntity.getDuration() * 1000L);
                        sb.append(dateTime.toString(UIAdapter.getDateFormat(StringUtils.getString(R.string.common_M_M_yue_H_30_m_m))));
                        sb.append("~");
                        sb.append(endDateTime.toString("HH:mm"));
                    } else {
                        sb.append(dateTime.toString(UIAdapter.getDateFormat(StringUtils.getString(R.string.common_M_M_yue_H_30_m_m))));
                    }
                } catch (Exception e) {
                    // On any conversion or formatting failure the date view gets whatever was
                    // appended before it failed, which may be empty.
                    e.printStackTrace();
                }
                dateTv.setText(sb.toString());
                titleTv.setText(StringUtils.getString(R.string.common_schedule_added_successfully));//日程添加成功
            }
        }
    }

    /**
     * The no-argument Handler is bound to the Looper of the thread that builds this popup. A
     * message with what 0 closes the banner only if it is still shown, so a stale timer after a
     * manual or gesture close does nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (isShow()) {
                    close();
                }
            }
        }
    };

    public boolean isShow() {
        return isShow;
    }

    private void setListener() {
    }

    public interface OnPopClickListener {
        void click();
    }
    public void setOnPopClickListener(OnPopClickListener listener) {
        this.onPopClickListener = listener;
    }

    GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        //滑动距离阈值
        private static final float SCROLL_Y_VALUE = 25;

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Navigation happens only while shown and with an item set; closing and the listener
            // callback run after every single tap either way. List items open the edit route with
            // the entity passed as "schedule_bean"; others go through JumpUtils.
            if (isShow && scheduleEntity != null) {
                //跳转详情
                if("t".equalsIgnoreCase(scheduleEntity.getTodosubtype())){
                    //清单跳转编辑
                    ARouter.getInstance().build("/schedule/schedule_edit").withSerializable("schedule_bean", scheduleEntity).navigation();
                }else{
                    JumpUtils.scheduleJump(mContext, scheduleEntity, "");
                }
            }
            close();
            if (onPopClickListener != null) {
                onPopClickListener.click();
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // GestureDetector reports distanceY as previous minus current Y, so a value above 25
            // means the finger moved up by more than 25 px in this event. The exit style is
            // applied before dismiss so the banner leaves with that animation, and the pending
            // timed close is dropped.
            if (distanceY > SCROLL_Y_VALUE && isShow()) {
                isShow = false;
                mPopupWindow.setAnimationStyle(R.style.pop_enter_exit_animation);
                mPopupWindow.dismiss();
                handler.removeCallbacksAndMessages(null);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    };

    private GestureDetector gestureDetector;
}
