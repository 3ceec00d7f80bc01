/*
 * Failed-task variant of the finish panel: it runs the parent's setup, swaps the status icon, and
 * installs its own click handler on the circle button. After ScheduleUtils.signSchedule reports
 * finish state 1, the handler resets every child task's finish state to 0 and posts the updated
 * entity on the EventBus.
 */
package com.calvovo.module_schedule.ui.edit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.impl.CheckScheduleImpl;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.utils.ScheduleUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 失败view
 */
public class EditFailView extends EditFinishView {

    public EditFailView(Context context) {
        super(context);
    }

    public EditFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditFailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs from the EditFinishView constructors, so it replaces the parent's setup while the
     * object is still being built.
     */
    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        finishIv.setImageResource(R.drawable.img_fail_task);
        // setOnClickListener replaces the handler the parent's init already put on whiteCircle.
        whiteCircle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity != null) {
                    ScheduleUtils.signSchedule(context, entity, new CheckScheduleImpl() {
                        @Override
                        public void refresh(int finishState, ScheduleEntity entity) {
                            // Only finish state 1 triggers the reset and the
                            // "event_key_schedule_update" broadcast, with the entity under the key
                            // "schedule_bean"; any other state does nothing here.
                            if (finishState == 1) {
                                if (entity != null) {
                                    if (entity.getSonlist() != null && entity.getSonlist().size() > 0) {
                                        for (ScheduleEntity child : entity.getSonlist()) {
                                            child.setFinishstate(0);
                                        }
                                    }
                                    EventActionBean actionBean = new EventActionBean("event_key_schedule_update");
                                    actionBean.setAction_data("schedule_bean", entity);
                                    EventBus.getDefault().post(actionBean);
                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
