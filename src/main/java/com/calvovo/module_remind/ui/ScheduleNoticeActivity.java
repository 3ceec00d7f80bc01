/*
 * The reminder is built from the PushEntity in the intent. showPush fills the screen from the
 * pushed schedule, and remindedEntity swaps in the matching subtask when the push is a child push.
 * The presenter starts the ring, and a notification is posted only if the app was not in front.
 * onClick stops the ring on every click, then sends the user down one path: close, acknowledge
 * through presenter.planiKnow, finish through presenter.setFinish, open the editor, or snooze from
 * the time panel that showPanel toggles. later turns the chosen minutes into a new push time,
 * hands it to ScheduleHelperUtils, and closes the screen only on success.
 */
package com.calvovo.module_remind.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.dros.nativepackage.entity.PushEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.habit.FinishRemarkBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AudioPlayer;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.base.mvp.BaseMvpActivity;
import com.calvovo.module_remind.R;
import com.calvovo.module_remind.databinding.ActivityAlarmClockScheduleNotice2Binding;
import com.calvovo.module_remind.util.PushNoticeUtils;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * The reminder of a due schedule ("push_data": the PushEntity): it rings, shows the item, and lets
 * the user mark it done, snooze it, postpone it a day, open it, or just acknowledge it. A reminder
 * that comes while the app is in the background is also posted as a notification.
 */
@Route(path = "/remind/schedule_remind")
public class ScheduleNoticeActivity extends BaseMvpActivity<ScheduleNoticePresenter>
        implements ScheduleNoticeContract.IScheduleNoticeView, View.OnClickListener {

    /**
     * Inflated lazily in contentView and reused afterwards; setUpViews, showPush and setListenner
     * all read it, so contentView must run before them.
     */
    private ActivityAlarmClockScheduleNotice2Binding binding;
    /**
     * Read from the "push_data" extra in setUpDatas; it is null before then, and the activity
     * finishes if the extra is absent.
     */
    private PushEntity pushEntity;
    /**
     * The schedule carried by the push. For a child push it is the parent, and the reminded
     * subtask is looked up in its sonlist.
     */
    private ScheduleEntity scheduleEntity;

    @Override
    protected ScheduleNoticePresenter initPresenter() {
        return new ScheduleNoticePresenter(this);
    }

    @Override
    protected View contentView() {
        // Only the first call inflates; later calls return the same root view.
        if (binding == null) {
            binding = ActivityAlarmClockScheduleNotice2Binding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_alarm_clock_schedule_notice_2;
    }

    @Override
    protected void setUpViews() {
        binding.recycleChild.setLayoutManager(new LinearLayoutManager(this));
        showPanel(false);
    }

    @Override
    protected void setUpDatas() {
        // Without the extra there is nothing to show, so the screen closes at once and no ring
        // plays.
        pushEntity = (PushEntity) getIntent().getSerializableExtra("push_data");
        if (pushEntity == null) {
            finish();
            return;
        }
        // Foreground state is read before showing and ringing, so the notification decision
        // reflects the moment the reminder arrived.
        boolean inBackground = !UserInfoPref.getInstance().getIsAtFront();
        showPush();
        presenter.playRing(pushEntity, this);
        if (inBackground) {
            // The notification reuses the same title and time strings as the screen, so both show
            // the same text.
            PushNoticeUtils.sendNotification(pushEntity, null, titleOf(pushEntity), timeOf(pushEntity),
                    titleOf(pushEntity), getApplicationContext());
        }
    }

    private void showPush() {
        // Must be set before remindedEntity runs, because that method reads it.
        scheduleEntity = pushEntity.getScheduleEntity();
        // The subtask for a child push, otherwise the schedule; importance, remark and
        // postponement come from it, while the parent tip below uses scheduleEntity.
        ScheduleEntity shown = remindedEntity();
        binding.tvHeaderTitle.setText(R.string.remind_notice_header);
        binding.scheduleTitle.setText(titleOf(pushEntity));
        binding.scheduleTime.setText(timeOf(pushEntity));
        // Any importance above zero shows the mark; a missing record hides it.
        binding.scheduleImport.setVisibility(shown != null && shown.getImportance() > 0 ? View.VISIBLE : View.GONE);
        String remark = shown == null ? null : shown.getRemark();
        binding.scheduleDetail.setText(remark);
        binding.llDetail.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
        com.calvovo.lib_qccommon.utils.PushNoticeUtils.setUpNoticeRingText(pushEntity.getFromId(), binding.scheduleNotice);
        // Both conditions must hold: extendState 1 with postponedDay 2 shows the text with 2
        // filled in, while extendState 0 hides it whatever the count.
        if (shown != null && shown.getExtendState() == 1 && shown.getPostponedDay() > 0) {
            binding.schedulePostponedDay.setVisibility(View.VISIBLE);
            binding.schedulePostponedDay.setText(getString(R.string.remind_notice_postponed, shown.getPostponedDay()));
        } else {
            binding.schedulePostponedDay.setVisibility(View.GONE);
        }
        // A subtask's reminder names its parent; a parent's shows its subtasks.
        boolean child = isChildPush();
        binding.parentTipLayout.setVisibility(child && scheduleEntity != null ? View.VISIBLE : View.GONE);
        if (child && scheduleEntity != null) {
            binding.scheduleParentTitle.setText(scheduleEntity.getShorttitle());
            binding.parentTipContent.setText(R.string.remind_notice_parent_tip);
        }
        // Only a parent's reminder lists subtasks; a child push gets null here, which hides the
        // recycler.
        ArrayList<ScheduleEntity> sons = !child && scheduleEntity != null ? scheduleEntity.getSonlist() : null;
        binding.recycleChild.setVisibility(sons == null || sons.isEmpty() ? View.GONE : View.VISIBLE);
        // The adapter is set even when sons is null; in that case the recycler is simply hidden.
        binding.recycleChild.setAdapter(new BaseQuickAdapter<ScheduleEntity, BaseViewHolder>(R.layout.item_schedule_notice_child, sons) {
            @Override
            protected void convert(BaseViewHolder helper, ScheduleEntity item) {
                helper.setText(R.id.tv_child_title, item.getShorttitle());
            }
        });
        // Editing needs the schedule itself, so the button is hidden when the push carries none.
        binding.scheduleEdit.setVisibility(scheduleEntity != null ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setListenner() {
        // All of these buttons go to onClick, which tells them apart by view identity.
        View[] views = {binding.imageClose, binding.scheduleClose, binding.scheduleFinish, binding.scheduleLater,
                binding.scheduleEdit, binding.timeBackTxt, binding.time5, binding.time15, binding.time30,
                binding.time1hour, binding.time2hour, binding.time3hour};
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (pushEntity == null) {
            return;
        }
        // Every action stops the ring first, including just opening the snooze panel.
        AudioPlayer.getInstance(this).stop();
        if (v == binding.imageClose) {
            finish();
        } else if (v == binding.scheduleClose) {
            presenter.planiKnow(this, pushEntity.getFromId(), String.valueOf(pushEntity.getTodoTime()));
        } else if (v == binding.scheduleFinish) {
            // For a child push this passes the subtask, so the right record is marked done.
            presenter.setFinish(remindedEntity(), pushEntity, this);
        } else if (v == binding.scheduleLater) {
            showPanel(true);
        } else if (v == binding.timeBackTxt) {
            showPanel(false);
        } else if (v == binding.scheduleEdit) {
            // The editor opens the parent schedule, not the subtask, and the reminder closes right
            // after navigating.
            ARouter.getInstance().build("/schedule/schedule_edit").withSerializable("schedule_bean", scheduleEntity).navigation(this);
            finish();
        } else if (v == binding.time5) {
            later(5);
        } else if (v == binding.time15) {
            later(15);
        } else if (v == binding.time30) {
            later(30);
        } else if (v == binding.time1hour) {
            // Hour buttons are passed as minutes, so 1, 2 and 3 hours become 60, 120 and 180.
            later(60);
        } else if (v == binding.time2hour) {
            later(120);
        } else if (v == binding.time3hour) {
            later(180);
        }
    }

    /**
     * Snoozes the reminder: a subtask moves to the new time, anything else is reminded again then.
     */
    private void later(int minutes) {
        // The new time is now plus the minutes with seconds zeroed: 14:07:42 plus 15 minutes gives
        // 14:22. That time is encoded as a yyyyMMddHHmm number.
        long pushTime = DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().plusMinutes(minutes).withSecondOfMinute(0));
        CommonCallBack callBack = new CommonCallBack() {
            @Override
            public void onSuccess() {
                // Only a successful update closes the screen; on failure the message is shown and
                // the user can pick another time.
                ToastUtils.showShort(getString(R.string.remind_notice_later_done, minutes));
                finish();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showCenter(msg);
            }
        };
        if (isChildPush()) {
            pushEntity.setTodoTime(pushTime);
            ScheduleHelperUtils.pushChildUpdate(pushEntity, callBack);
        } else {
            ScheduleHelperUtils.laterPushTime(pushEntity, pushTime, callBack);
        }
    }

    /**
     * Exactly one of the action row and the snooze-time row is visible; setUpViews starts with the
     * action row.
     */
    private void showPanel(boolean times) {
        binding.scheduleLinear.setVisibility(times ? View.GONE : View.VISIBLE);
        binding.timeLinear.setVisibility(times ? View.VISIBLE : View.GONE);
    }

    private boolean isChildPush() {
        // The constants are on the left, so a null pushType gives false and the push is not
        // treated as a child.
        return PushEntity.SCHEDULE_CHILD.equals(pushEntity.getPushType()) || PushEntity.TODO_CHILD.equals(pushEntity.getPushType());
    }

    /**
     * The record the reminder is about: the subtask of a subtask's reminder, else the schedule.
     */
    private ScheduleEntity remindedEntity() {
        // The subtask is matched by comparing taskId, as a string, with each son's fromId. If the
        // list is missing or no son matches, the parent schedule is returned.
        if (isChildPush() && scheduleEntity != null && scheduleEntity.getSonlist() != null) {
            for (ScheduleEntity son : scheduleEntity.getSonlist()) {
                if (String.valueOf(pushEntity.getTaskId()).equals(son.getFromId())) {
                    return son;
                }
            }
        }
        return scheduleEntity;
    }

    private static String titleOf(PushEntity push) {
        // The short title is preferred, and a null or empty one falls back to the full title.
        return TextUtils.isEmpty(push.getShorttitle()) ? push.getTitle() : push.getShorttitle();
    }

    private static String timeOf(PushEntity push) {
        long time = push.getTodoTime() > 0 ? push.getTodoTime() : push.getTodotime();
        if (time <= 0) {
            return "";
        }
        DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(time);
        // The "ad" subtype shows only month and day, for example "MM/dd"; every other subtype also
        // shows hour and minute.
        return "ad".equals(push.getTodosubtype()) ? dateTime.toString("MM/dd") : dateTime.toString("MM/dd HH:mm");
    }

    @Override
    public void loadDurationStartSuccess() {
    }

    @Override
    public void finishHabitSuccess(FinishRemarkBean finishRemarkBean) {
        // Finishing the habit closes the reminder.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The ring also stops when the screen is destroyed without any button being pressed.
        AudioPlayer.getInstance(this).stop();
        super.onDestroy();
    }
}
