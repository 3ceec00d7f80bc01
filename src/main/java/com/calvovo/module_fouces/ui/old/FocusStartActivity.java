/*
 * Runs a single focus session: the user picks a length on a circular dial, starts a countdown,
 * pauses or resumes it, and the result is reported to the server when the countdown ends or the
 * user leaves. The dial sets MAX_TIME, and initCountDownTimer builds a CountDown from it whose
 * ticks drive the time label, the dial arc and millisUntilFinished. Either the begin button or the
 * accelerometer listener moves between startFoucus and stopFouces. The flags isStart, isInit,
 * hasStarted, hasZuanzued and currentUp are shared by every click handler, the sensor listener and
 * the timer callbacks. All exit paths (finish callback, exit button, back key) call sendStatic
 * before the activity finishes.
 */
package com.calvovo.module_fouces.ui.old;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AudioPlayer;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.widget.FlowIndicator;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.adapter.MyBgPagerAdapter;
import com.calvovo.module_fouces.bean.FoucesBgBean;
import com.calvovo.module_fouces.bean.PushBean;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.module_fouces.util.CountDown;
import com.calvovo.module_fouces.widght.AddTitleModifyDialog;
import com.calvovo.module_fouces.widght.CircleSeekBar;
import com.calvovo.module_fouces.widght.RingSelectDialog;
import com.calvovo.module_fouces.widght.ZuanzhuCloseDialog;
import com.calvovo.module_fouces.widght.ZuanzhuNoticeDialog;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.TodoHelperUtils;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * 专注开始界面
 */
public class FocusStartActivity extends BaseTitleActivity {
    private ImageView scheduleVoice;
    private ImageView schedulestatic;//统计
    private TextView scheduleTitle;
    private CircleSeekBar seekbarProgress;
    private TextView seekbarTime;
    private TextView tvmusicName;
    private TextView scheduleBegin;
    private ImageView scheduleExit;
    private ViewPager vpViewPager;
    private FlowIndicator flowIndicator;

    /**
     * True only while the countdown is running. The begin button and the sensor use it to choose
     * between pausing and resuming.
     */
    private boolean isStart = false;//是否显示开始专注
    /**
     * Set once the CountDown has been built, so initCountDownTimer runs at most once per screen.
     */
    private boolean isInit = false;//是否启动了
    /**
     * Tells startFoucus whether to call start() for the first run or resume() after a pause.
     */
    private boolean hasStarted = false;//是否走开始计时
    /**
     * Last phone orientation the sensor accepted, starting face up. Each flip is acted on only
     * once until the phone is turned the other way.
     */
    private boolean currentUp = true;//当前模式是开始

    private Context mContext;
    private boolean isNoVoice = false;

    private CommonDialog commonDialog;
    private ZuanzhuCloseDialog zuanzhuCloseDialog;
    private ZuanzhuNoticeDialog zuanzhuNoticeDialog;
    private RingSelectDialog ringSelectDialog;
    private AddTitleModifyDialog zhuanzhuTitleModifyDialog;

    //毫无卵用的时间
    private int timeValue = 42;
    /**
     * Chosen session length in milliseconds, 25 minutes by default. The dial listener overwrites
     * it, and timeFaultTolerance rounds it before the timer is built.
     */
    private long MAX_TIME = 25 * 60 * 1000;//进度条最大走
    /**
     * Length that one full turn of the dial stands for: 300 minutes, or 18,000,000 ms.
     */
    private final long TOTAL_TIME = (long) 300 * 60 * 1000;

    private CountDown mCountDownTimer;
    /**
     * Remaining time from the latest tick. The exit paths subtract it from MAX_TIME to get the
     * minutes used.
     */
    private long millisUntilFinished;
    private SensorManager mSensorManager = null;
    private AccelerometerSilentListener mAccelerometerSilentListener = null;

    /**
     * Becomes true the first time a session starts. From then on the title is locked and leaving
     * asks for confirmation through the close dialog.
     */
    private boolean hasZuanzued = false;//是否已经专注了
    private MyBgPagerAdapter myBgPagerAdapter;

    private PushBean mAlarmClockBean;
    private ScheduleEntity scheduleEntity;
    private String trackerFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_schedule_start;
    }

    @Override
    protected void setUpDatas() {
        // This registration is matched by the unregisterListener call in onDestroy.
        mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = mSensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mAccelerometerSilentListener = new AccelerometerSilentListener();
        mSensorManager.registerListener(mAccelerometerSilentListener, sensor,
                SensorManager.SENSOR_DELAY_NORMAL);//这个东西每次进来都注册一次，退出界面时必须要注销一下
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("alarm_clock")) {
            mAlarmClockBean = getIntent().getExtras().getParcelable("alarm_clock");
            if (mAlarmClockBean != null) {
                // The title comes from the alarm extra when one is passed; otherwise the last
                // title saved on exit is restored.
                scheduleTitle.setText(mAlarmClockBean.getTitle());
            }
        } else {
            String lastinputTitle = UserInfoPref.getInstance().getFoucsTitle();
            if (!TextUtils.isEmpty(lastinputTitle)) {
                scheduleTitle.setText(lastinputTitle);
            }
        }
        if (getIntent().getExtras() != null && getIntent().hasExtra("schedule_bean")) {
            // Runs after the alarm and saved-title branch, so a schedule's short title wins over
            // both.
            scheduleEntity = (ScheduleEntity) (getIntent().getSerializableExtra("schedule_bean"));
            if (scheduleEntity != null) {
                scheduleTitle.setText(scheduleEntity.getShorttitle());
            }
        }
        // 30 degrees of the 360-degree dial equals 30/360 × 300 = 25 minutes, which matches the
        // default MAX_TIME.
        seekbarProgress.setCurProcess((float) Math.toRadians(30), true);
        // App-wide marker that a focus session screen is open. onDestroy resets it to false.
        BaseApplication.getInstance().putValue("zuanzhu_ing", true);

        //button初始化
        Type type = new TypeToken<FoucesRingBean>() {
        }.getType();
        String savedJson = UserInfoPref.getInstance().getFoucsSelelctMusic();
        // Gson returns null for a null string, so with no saved choice the music label and icon
        // keep their layout defaults.
        FoucesRingBean foucesRingBean = GsonUtils.getInstance().getGson().fromJson(savedJson, type);
        if (foucesRingBean != null) {
            tvmusicName.setText(foucesRingBean.getTitle());
            if ("quiet".equals(foucesRingBean.getCode())) {
                scheduleVoice.setImageResource(R.drawable.selector_dialog_novoice);
            } else {
                scheduleVoice.setImageResource(R.drawable.selector_dialog_hasvoice);
            }
        }

        loadViewPagerBg();
        trackerFrom = getIntent().getStringExtra("Tracker");
        // Tracking is reported only when the caller passed a "Tracker" extra. The provider comes
        // from an ARouter route and is null-checked.
        if (!TextUtils.isEmpty(trackerFrom)) {
            TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if (trackerProvider != null) {
                trackerProvider.updateTracherInfo("focus_view", trackerFrom);
            }
        }
    }

    @Override
    protected void setListenner() {
        //开始
        scheduleBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //按5分钟规整后的分钟数
                int seconds = (int) (MAX_TIME / 1000);
                int minute = 0;
                if (60 <= seconds) {
                    int minutes = seconds / 60;
                    int fives = minutes / 5;
                    minute = minutes % 5 <= 3 ? fives * 5 : fives * 5 + 5;
                }
                if (minute < 5) {
                    ToastUtils.show(getResources().getString(R.string.focus_set_time));
                    return;
                }
                // With the flip switch on and the timer not running, the button only shows the
                // notice dialog. The sensor listener then starts the session when the phone is
                // laid face down while that dialog is showing. A running timer always skips this
                // branch, so the button then pauses.
                if (UserInfoPref.getInstance().getZuanzhuSwitchButtonStatus() && !isStart) {
                    zuanzhuNoticeDialog = new ZuanzhuNoticeDialog(context);
                    zuanzhuNoticeDialog.show();
                    if (hasZuanzued) {
                        zuanzhuNoticeDialog.setNoticeText(getResources().getString(R.string.focus_flap_phone));
                    }
                } else {
                    foucesMusicPlay();
                    isNoVoice = false;
                    if (!hasZuanzued) {
                        // startTime records only the first start, so the reported start time
                        // ignores any later pauses and resumes.
                        startTime = System.currentTimeMillis();
                    }
                    hasZuanzued = true;
                    if (!isStart) {
                        startFoucus();
                    } else {
                        stopFouces();
                    }
                }
            }
        });

        //退出
        scheduleExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown is paused before the confirmation dialog appears, so it does not
                // run while the user decides.
                if (isStart) {
                    stopFouces();
                }
                if (hasZuanzued) {
                    try {
                        if (zuanzhuCloseDialog == null) {
                            zuanzhuCloseDialog = new ZuanzhuCloseDialog(context);
                        }
                        zuanzhuCloseDialog.show();
                        zuanzhuCloseDialog.setConfirmClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses the remaining time from the last tick. Both values are in
                                // milliseconds and are turned into whole minutes by integer
                                // division, so 25 minutes (1,500,000 ms) becomes "25" and 90
                                // seconds becomes "1".
                                long usedTime = MAX_TIME - millisUntilFinished;
                                String todoType = "";
                                String fouceType = "";
                                if (mAlarmClockBean != null || scheduleEntity != null) {
                                    if (mAlarmClockBean != null) {
                                        todoType = mAlarmClockBean.getId() + "";
                                    } else {
                                        todoType = scheduleEntity.getFromId() + "";
                                        if (scheduleEntity instanceof DateScheduleEntity) {
                                            fouceType = "todo";
                                        } else {
                                            fouceType = "checklist";
                                        }
                                    }
                                }
                                sendStatic(todoType, MAX_TIME / (60 * 1000) + "",
                                        startTime, System.currentTimeMillis(), usedTime / (60 * 1000) + "",
                                        scheduleTitle.getText().toString(), "0", fouceType);
                                UserInfoPref.getInstance().putFoucesTitle(scheduleTitle.getText().toString());
                                zuanzhuCloseDialog.dismiss();
                                zuanzhuCloseDialog.canselTimer();
                                context.finish();
                            }
                        });
                        zuanzhuCloseDialog.startTimer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Nothing was started, so there is nothing to report and the screen simply
                    // closes.
                    context.finish();
                }
            }
        });

        //拖动竖线时
        seekbarProgress.setOnSeekBarChangeListener(new CircleSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onChanged(CircleSeekBar seekbar, float currentAngle) {
                // Maps the dial angle onto TOTAL_TIME. For example, 93 degrees gives 93 ×
                // 18,000,000 / 360 = 4,650,000 ms, which is 77.5 minutes.
                MAX_TIME = (int) (Math.toDegrees(currentAngle) * TOTAL_TIME / 360);
                int seconds = (int) (MAX_TIME / 1000);
                int hours = 0;
                int minute = 0;
                // Past 18,000 seconds the value is split into a block count multiplied by 5 and
                // leftover seconds. At or below that, hours stays 0 and only the minute path below
                // applies.
                if (5 * 60 * 60 < seconds) {
                    hours = seconds / (60 * 60);
                    hours = hours * 5;
                    seconds = seconds - hours * 5 * 60 * 60;
                }
                if (60 <= seconds) {
                    minute = seconds / 60;
                }
                // Drops leftover seconds, so 4,650,000 ms becomes 77 minutes, or 4,620,000 ms. The
                // label then rounds this to "75:00".
                MAX_TIME = (hours * 60 * 60 + minute * 60) * 1000;
                seekbarTime.setText(getCountTimeByLongNoSecends(MAX_TIME));
            }
        });

        scheduleVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any running session is paused before the ring picker opens. The dismiss listener
                // below does not resume it.
                if (isStart) {
                    stopFouces();
                }
                if (ringSelectDialog == null) {
                    ringSelectDialog = new RingSelectDialog(FocusStartActivity.this);
                }
                ringSelectDialog.show();
                // The dialog is created once and reused, but its data and listeners are set again
                // on every open.
                ringSelectDialog.setUpLabelData(ringSelectDialog.getLocalRings());
                ringSelectDialog.loadViewPagerRingList();
                ringSelectDialog.setFoucsNoticeSelect();
                ringSelectDialog.setSaveClickListenner(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving is refused until a music entry is selected. The notice type, the
                        // music and the flip switch state are then stored in that order.
                        if (!ringSelectDialog.isFoucesMusicSelect()) {
                            ToastUtils.show(FocusStartActivity.this.getResources().getString(R.string.focus_select_ring));
                            return;
                        }
                        ringSelectDialog.dismiss();
                        ringSelectDialog.saveNoticeType();
                        ringSelectDialog.saveFoucesMusic();
                        UserInfoPref.getInstance().putZuanzhuSwitchButtonStatus(ringSelectDialog.getSwitchButtonStatus());
                    }
                });
                ringSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Stops a preview started in the picker only when no session is running.
                        if (!isStart) {
                            AudioPlayer.getInstance(context).stopPlay();
                        }
                        Type type = new TypeToken<FoucesRingBean>() {
                        }.getType();
                        String savedJson = UserInfoPref.getInstance().getFoucsSelelctMusic();
                        // Rereads the saved choice so the label and the quiet or sound icon show
                        // what the dialog just stored.
                        FoucesRingBean foucesRingBean = GsonUtils.getInstance().getGson().fromJson(savedJson, type);
                        if (foucesRingBean != null) {
                            tvmusicName.setText(foucesRingBean.getTitle());
                            if ("quiet".equals(foucesRingBean.getCode())) {
                                scheduleVoice.setImageResource(R.drawable.selector_dialog_novoice);
                            } else {
                                scheduleVoice.setImageResource(R.drawable.selector_dialog_hasvoice);
                            }
                        }
                    }
                });
            }
        });

        //统计
        schedulestatic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses first so the countdown does not keep running behind the statistics
                // screen.
                if (isStart) {
                    stopFouces();
                }
                startActivitywithnoBundle(FoucesStartStaticsActivity.class);
            }
        });


        //点击标题
        scheduleTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is fixed once any session has started.
                if (hasZuanzued) {
                    return;
                }
                // Titles that come from an alarm or schedule are not editable. A notice explains
                // this, unless the user has turned it off with the left button, which stores false
                // and silences it from then on.
                if (mAlarmClockBean != null || scheduleEntity != null) {
                    //可关闭+确定

                    if (!UserInfoPref.getInstance().getFoucesDialogShow()) {
                        return;
                    }

                    if (commonDialog == null) {
                        commonDialog = new CommonDialog(context).setLeftTitle(getResources().getString(R.string.editRepetition_modifyTheTypeOfRepetition_pop_btn_noRemindingnAnymore)).settvContentVisbility(View.GONE).setRightTitle
                                (getResources().getString(R.string.focus_singleFocus_lockPop_btn_gotIt)).setTitle(getResources().getString(R.string.focus_schedule_cannot_change));
                    }
                    commonDialog.show();
                    commonDialog.setLeftClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonDialog.dismiss();
                            UserInfoPref.getInstance().putFoucesDialogShow(false);
                        }
                    });
                    commonDialog.setConfirm(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonDialog.dismiss();
                        }
                    });
                } else {
                    //输入框
                    if (zhuanzhuTitleModifyDialog == null) {
                        zhuanzhuTitleModifyDialog = new AddTitleModifyDialog(context);
                    }
                    zhuanzhuTitleModifyDialog.show();
                    zhuanzhuTitleModifyDialog.setInputString("");
                    zhuanzhuTitleModifyDialog.setConfirm(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty title is rejected with a toast and the dialog stays open.
                            if (TextUtils.isEmpty(zhuanzhuTitleModifyDialog.getTitleString())) {
                                ToastUtils.show(getResources().getString(R.string.focus_input_title));
                            } else {
                                zhuanzhuTitleModifyDialog.dismiss();
                                scheduleTitle.setText(zhuanzhuTitleModifyDialog.getTitleString());
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        //关闭专注界面
        if (hasZuanzued) {
            try {
                if (zuanzhuCloseDialog == null) {
                    zuanzhuCloseDialog = new ZuanzhuCloseDialog(context);
                }
                zuanzhuCloseDialog.show();
                zuanzhuCloseDialog.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the same report as the exit button, with finishState "0" and the
                        // minutes used so far.
                        long usedTime = MAX_TIME - millisUntilFinished;
                        String todoType = "";
                        String fouceType = "";
                        if (mAlarmClockBean != null || scheduleEntity != null) {
                            if (mAlarmClockBean != null) {
                                todoType = mAlarmClockBean.getId() + "";
                            } else {
                                todoType = scheduleEntity.getFromId() + "";
                                if (scheduleEntity instanceof DateScheduleEntity) {
                                    fouceType = "todo";
                                } else {
                                    fouceType = "checklist";
                                }
                            }
                        }
                        sendStatic(todoType, MAX_TIME / (60 * 1000) + "",
                                startTime, System.currentTimeMillis(), usedTime / (60 * 1000) + "",
                                scheduleTitle.getText().toString(), "0", fouceType);
                        UserInfoPref.getInstance().putFoucesTitle(scheduleTitle.getText().toString());
                        zuanzhuCloseDialog.dismiss();
                        zuanzhuCloseDialog.canselTimer();
                        context.finish();
                    }
                });
                zuanzhuCloseDialog.startTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            context.finish();
        }
    }

    //构造CountDownTimer对象
    public void initCountDownTimer() {
        // MAX_TIME is rounded to five minutes right before it becomes the countdown length, so a
        // value set by the dial is adjusted here.
        timeFaultTolerance();
        mCountDownTimer = new CountDown();
        mCountDownTimer.setMillisInFuture(MAX_TIME);
        // One tick per second, which sets the precision of millisUntilFinished and the labels.
        mCountDownTimer.setCountdownInterval(1000);
        mCountDownTimer.setCountDownListener(new CountDown.CountDownListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                seekbarTime.setText("00:00:00");
                // Resets the dial and enables dragging again, undoing the lock set in startFoucus.
                seekbarProgress.setCurProcess(0, true);
                seekbarProgress.setTouchEnabled(true);
                //倒计时完成

                Bundle bundle = new Bundle();
                if (mAlarmClockBean != null) {
                    bundle.putParcelable("alarm_clock", mAlarmClockBean);
                }
                if (scheduleEntity != null) {
                    // Adds the full session in seconds to the schedule's stored completion time.
                    // For example, a 25-minute session adds 1,500.
                    scheduleEntity.setCompleteTime(MAX_TIME / (1000) + scheduleEntity.getCompleteTime());
                    if (!"t".equals(scheduleEntity.getTodosubtype())) {
                        ScheduleHelperUtils.updateScheduleCompleteTime((DateScheduleEntity) scheduleEntity, null);
                    } else {
                        TodoHelperUtils.updateTodoCompleteTime((TodoEntity) scheduleEntity, null);
                    }
                    bundle.putSerializable("schedule_bean", scheduleEntity);
                }
                String todoType = "";
                String fouceType = "";
                if (mAlarmClockBean != null || scheduleEntity != null) {
                    if (mAlarmClockBean != null) {
                        todoType = mAlarmClockBean.getId() + "";
                    } else {
                        todoType = scheduleEntity.getFromId() + "";
                        if (scheduleEntity instanceof DateScheduleEntity) {
                            fouceType = "todo";
                        } else {
                            fouceType = "checklist";
                        }
                    }
                }
                // A finished session reports the full length as both planned and used minutes,
                // with finishState "1".
                sendStatic(todoType, MAX_TIME / (60 * 1000) + "",
                        startTime, System.currentTimeMillis(), MAX_TIME / (60 * 1000) + "",
                        scheduleTitle.getText().toString(), "1", fouceType);
                UserInfoPref.getInstance().putFoucesTitle(scheduleTitle.getText().toString());
                // The finish screen receives the same alarm or updated schedule extras this screen
                // was opened with.
                startActivity(FoucesFinishActivity.class, bundle);
                context.finish();
            }

            @Override //time:剩余时间（毫秒）
            public void onTick(long time) {
                // Kept so the exit paths can work out the time used.
                millisUntilFinished = time;
                seekbarTime.setText(getCountTimeByLong(time));
                seekbarProgress.setCurProcess(getCurrentRadis(time), true);
            }


        });
    }

    private void foucesMusicPlay() {
        Type type = new TypeToken<FoucesRingBean>() {
        }.getType();
        String savedJson = UserInfoPref.getInstance().getFoucsSelelctMusic();
        // Gson gives null for a null string, so with no saved choice nothing plays.
        FoucesRingBean foucesRingBean = GsonUtils.getInstance().getGson().fromJson(savedJson, type);
        if (foucesRingBean != null) {
            // Type "1" is a bundled sound looked up by its raw resource name, and code "quiet"
            // means silence. Any other type is a downloaded file.
            if ("1".equals(foucesRingBean.getType())) {
                if ("quiet".equals(foucesRingBean.getCode())) {
                    return;
                }
                int resource = context.getResources().getIdentifier(foucesRingBean.getLocalUrlResource(), "raw", context.getPackageName());
                AudioPlayer.getInstance(context).playRaw(resource, true, false);
            } else {
                //服务器的数据
                Uri parse = Uri.parse(foucesRingBean.getUrl());
                // A downloaded ring is looked for under the save directory by the last segment of
                // its URL. If it is not there yet, the bundled blue_sky sound plays instead.
                String s = parse.getLastPathSegment();
                File savefile = new File(Constant.FOUCES_VOICE_SAVE_DIC + "/" + s);
                if (savefile.exists()) {
                    AudioPlayer.getInstance(context).play(savefile.getAbsolutePath(), true, false);
                } else {
                    AudioPlayer.getInstance(context).playRaw(R.raw.blue_sky, true, false);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Stops any focus music so it does not keep playing after the screen is gone.
        AudioPlayer.getInstance(context).stop();
        if (mSensorManager != null) {
            // Pairs with the registration in setUpDatas. Without it the listener would keep
            // receiving sensor events after the screen closes.
            mSensorManager.unregisterListener(mAccelerometerSilentListener);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Clears the app-wide marker set in setUpDatas.
        BaseApplication.getInstance().putValue("zuanzhu_ing", false);
    }

    /**
     * Time of the first start in epoch milliseconds. It stays 0 until a session begins and is read
     * by every sendStatic call.
     */
    private long startTime = 0;

    private void stopFouces() {
        AudioPlayer.getInstance(context).stop();
        isNoVoice = true;
        // Before the first start there is no timer, so only the music is stopped and the button
        // text stays unchanged.
        if (mCountDownTimer != null) {
            isStart = false;
            mCountDownTimer.pause();
            scheduleBegin.setText(getResources().getString(R.string.focus_focusing_continueFocus));
            scheduleBegin.setSelected(false);
        }
    }

    private void startFoucus() {
        // The timer is built lazily on the first start, which lets the dial change MAX_TIME freely
        // until then.
        if (!isInit) {
            initCountDownTimer();
            isInit = true;
        }
        if (!hasStarted) {
            mCountDownTimer.start();
            // The dial is locked once counting begins, because the timer length is already fixed.
            // onFinish unlocks it.
            seekbarProgress.setTouchEnabled(false);
            hasStarted = true;
            isStart = true;
        } else {
            mCountDownTimer.resume();
            isStart = true;
        }
        scheduleBegin.setText(getResources().getString(R.string.focus_focusing_pause));
        scheduleBegin.setSelected(true);
    }

    /**
     * 根据手机翻转开始或暂停专注
     */
    private class AccelerometerSilentListener implements SensorEventListener {
        /**
         * Events closer together than this are dropped, which also gives the speed formula a
         * non-zero interval.
         */
        private static final int UPDATE_INTERNAL_TIME = 60; //传感器检测间隔60ms

        /**
         * Limits the speed value computed below, so readings taken while the phone is still moving
         * are ignored.
         */
        private static final int SPEED_LIMIT = 800; // 速度阈值，超过视为晃动

        private long lastTime = 0;
        private float lastX = 0;
        private float lastY = 0;
        private float lastZ = 0;
        private boolean isUp = false;


        /**
         * Flipping face down starts a session only while the notice dialog is showing. Flipping
         * face up pauses a running session at any time. z values between -9.2 and 6 change
         * nothing, which keeps the state from flickering while the phone is tilted.
         */
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            long now = System.currentTimeMillis();
            long timeInterval = now - lastTime;
            if (timeInterval < UPDATE_INTERNAL_TIME) {
                return;
            }
            lastTime = now;
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];

            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;

            lastX = x;
            lastY = y;
            lastZ = z;
            // Magnitude of the change in acceleration per millisecond, scaled by 10,000. For
            // example, a change of 3 m/s² over 60 ms gives 3 / 60 × 10,000 = 500, which is under
            // the limit and accepted.
            double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;

            // 晃动过快时忽略
            if (speed > SPEED_LIMIT) {
                return;
            }
            // 屏幕朝下
            if (z < -9.2) {
                if (zuanzhuNoticeDialog == null || !zuanzhuNoticeDialog.isShowing()) {
                    return;
                }
                // Prevents a repeat start while the phone stays face down, because events keep
                // arriving every 60 ms or more.
                if (!currentUp) {
                    return;
                }
                currentUp = false;
                if (zuanzhuNoticeDialog != null) {
                    zuanzhuNoticeDialog.dismiss();
                }
                //生成专注的铃声
                PushNoticeUtils.vibrate(context, 80);
                foucesMusicPlay();
                isNoVoice = false;
                // Mirrors the begin button: the first start records startTime and marks the
                // session as begun.
                if (!hasZuanzued) {
                    startTime = System.currentTimeMillis();
                }
                hasZuanzued = true;
                if (!isStart) {
                    startFoucus();
                }
            }
            // 屏幕朝上
            else if (z > 6) {
                // Ignores face-up readings unless a face-down flip was accepted earlier, so a
                // phone that was never turned over does not pause.
                if (currentUp) {
                    return;
                }

                currentUp = true;
                PushNoticeUtils.vibrate(context, 80);
                AudioPlayer.getInstance(context).stop();
                isNoVoice = true;
                // Same steps as stopFouces: without a timer only the music stops.
                if (mCountDownTimer != null) {
                    isStart = false;
                    mCountDownTimer.pause();
                    scheduleBegin.setText(getResources().getString(R.string.focus_focusing_continueFocus));
                    scheduleBegin.setSelected(false);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }


    /**
     * 剩余时间格式化为 分:秒
     */
    public static String getCountTimeByLong(long millisUntilFinished) {
        // Minutes are not capped at 59, so a 75-minute remainder shows as "75:00" and the
        // 300-minute maximum as "300:00".
        int totalTime = (int) (millisUntilFinished / 1000);//秒

        int seconds = totalTime;
        int minutes = seconds / 60;
        seconds = seconds - minutes * 60;

        StringBuilder durationBuiler = new StringBuilder();
        if (minutes < 10) {
            durationBuiler.append("0" + minutes);
        } else {
            durationBuiler.append(minutes);
        }
        if (seconds < 10) {
            durationBuiler.append(":0" + seconds);
        } else {
            durationBuiler.append(":" + seconds);
        }
        return durationBuiler.toString();
    }


    /**
     * 时间格式化为 分:秒，分钟按5分钟规整
     */
    public static String getCountTimeByLongNoSecends(long millisUntilFinished) {
        int totalTime = (int) (millisUntilFinished / 1000);//秒

        int seconds = totalTime;
        int hours = 0;
        int minute = 0;
        if (60 <= seconds) {
            minute = seconds / 60;
            seconds = seconds - minute * 60;
            // Holds the number of whole five-minute blocks, not hours.
            hours = minute / 5;
            int i = minute % 5;
            if (i <= 3) {
                minute = hours * 5;
            } else {
                minute = hours * 5 + 5;
            }
        } else {
            seconds = 0;
        }

        StringBuilder durationBuiler = new StringBuilder();
        if (minute < 10) {
            durationBuiler.append("0" + minute);
        } else {
            durationBuiler.append(minute);
        }
        if (seconds < 10) {
            durationBuiler.append(":0" + seconds);
        } else {
            durationBuiler.append(":" + seconds);
        }
        return durationBuiler.toString();
    }

    /**
     * 根据剩余的时间计算进度条的弧度
     */
    public float getCurrentRadis(long millisUntilFinished) {
        int totalTime = (int) (millisUntilFinished / 1000);//秒
        // Integer arithmetic maps 18,000 seconds onto 360 degrees, so the arc moves one whole
        // degree every 50 seconds. For example, 1,500 seconds gives 30 degrees.
        float degree = totalTime * 360 / (5 * 60 * 60);
        double v = Math.toRadians(degree);
        return (float) v;
    }

    /**
     * 对专注时间做规整
     */
    private void timeFaultTolerance() {
        // Rounds the minutes to five and keeps leftover seconds. For example, 1,470 seconds is 24
        // minutes, which rounds to 25, plus 30 seconds, giving 1,530 seconds, or 1,530,000 ms.
        int seconds = (int) (MAX_TIME / 1000);
        int minutes = seconds / 60;
        int hour = minutes / 5;
        int i = minutes % 5;
        if (i <= 3) {
            minutes = hour * 5;
        } else {
            minutes = hour * 5 + 5;
        }
        minutes = minutes * 60 + seconds - (seconds / 60) * 60;
        MAX_TIME = minutes * 1000;
    }

    /**
     * Times are passed in epoch milliseconds and formatted through DateUtils. The minute fields
     * arrive already as strings.
     */
    private void sendStatic(String linkId, String fullTime, long startTime, long endTime, String useTime, String title, String finishState, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("linkId", linkId);
        map.put("linkType", type);
        map.put("fullTime", fullTime);
        map.put("startTime", DateUtils.transformDate2YYYYMMddHHmm(new DateTime(startTime)));
        map.put("endTime", DateUtils.transformDate2YYYYMMddHHmm(new DateTime(endTime)));
        map.put("title", title);
        map.put("finishState", finishState);
        map.put("useTime", useTime);
        // Fire-and-forget: both the response and any error are ignored, and callers finish the
        // activity right after calling this.
        HttpUtils.createRetrofit(context, FoucesAPIService.API.class).focusAdd(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult<FoucesFinish>>() {
            @Override
            public void onNext(BaseResult<FoucesFinish> baseResult) {

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

            }
        });
    }

    private void loadViewPagerBg() {
        HttpUtils.createRetrofit(context, FoucesAPIService.API.class).getfocusbg().
                subscribe(new BaseSubscriber<BaseResult<FoucesBgBean.FoucesBgList>>() {
                    @Override
                    public void onNext(BaseResult<FoucesBgBean.FoucesBgList> listBaseResult) {
                        // Backgrounds are installed only for a successful result with a non-empty
                        // list. On error or an empty list the pager stays without an adapter.
                        if (listBaseResult.isSuccessful()) {
                            final FoucesBgBean.FoucesBgList data = listBaseResult.getData();
                            if (data != null) {
                                final List<FoucesBgBean> foucesBgBeans = data.getList();
                                if (foucesBgBeans != null && foucesBgBeans.size() > 0) {
                                    myBgPagerAdapter = new MyBgPagerAdapter(context, foucesBgBeans);
                                    vpViewPager.setAdapter(myBgPagerAdapter);
                                    // The indicator count is set from the same list the adapter
                                    // shows, so page positions match dots.
                                    flowIndicator.setCount(foucesBgBeans.size());
                                    setUpViewPagerBgListenner(foucesBgBeans);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }

    private void setUpViewPagerBgListenner(final List<FoucesBgBean> foucesBgBeans) {
        vpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, final float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                flowIndicator.setSeletion(i);
                FoucesBgBean foucesBgBean = foucesBgBeans.get(i);
                // Color.parseColor throws IllegalArgumentException on a colour string it cannot
                // parse.
                scheduleBegin.setTextColor(Color.parseColor(foucesBgBean.getColor()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void setUpViews() {
        // setUpDatas and the listeners write to these views, so they must be bound before either
        // of them runs.
        scheduleVoice = (ImageView) findViewById(R.id.schedule_voice);
        schedulestatic = (ImageView) findViewById(R.id.schedule_statics);
        scheduleTitle = (TextView) findViewById(R.id.schedule_title);
        seekbarProgress = (CircleSeekBar) findViewById(R.id.seekbar_progress);
        seekbarTime = (TextView) findViewById(R.id.seekbar_time);
        tvmusicName = (TextView) findViewById(R.id.tv_music_name);
        scheduleBegin = (TextView) findViewById(R.id.schedule_begin);
        scheduleExit = (ImageView) findViewById(R.id.schedule_exit);
        //viewpager
        vpViewPager = (ViewPager) findViewById(R.id.vp_viewPager);
        //指示器
        flowIndicator = (FlowIndicator) findViewById(R.id.home_head_indicator);
    }
}
