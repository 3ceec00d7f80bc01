/*
 * Bottom sheet that lets the user pick a ring sound for the reminder named by the PROGRAM_ID
 * argument, play it as a preview, and save the choice. For the two clock ids the list comes from
 * the server, with a local default entry put in front; any other id gets a fixed built-in list.
 * Before display, setUpRingList marks the entry whose code matches the choice cached for that id,
 * or else the first entry, and keeps it in curBean. Tapping a row or its use button moves the
 * selection and plays the sound through the shared AudioPlayer. Confirm writes curBean to the
 * per-id cache, stores a notice type, posts a refresh event and closes the sheet.
 */
package com.calvovo.module_user.ui.remind.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AudioPlayer;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/mine/music_select_new")
public class MusicSelectFragment extends BaseBottomSheetFragment {

    /**
     * Ring entries shown by the adapter. It starts as an empty list so setLocalRingList can append
     * to it; the built-in branch replaces it with a new list.
     */
    private List<FoucesRingBean> foucesRingBeans = new ArrayList<>();
    private MusicSelectAdapter musicSelectAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Reminder id read from the PROGRAM_ID argument. It picks the list source and the server
     * endpoint, and it is the key for the cached ring and the stored notice type.
     */
    private String appId;
    private View closeIv;
    private TextView tv_bottimNotice, mTitle;
    /**
     * Currently selected entry. setUpRingList and both click listeners set it; confirm serializes
     * it. It stays null until an entry is selected.
     */
    private FoucesRingBean curBean;
    private TextView confirm;
    /**
     * Defaults to 3 when no ring_type argument is passed. Confirm only checks whether it equals 3.
     */
    private int ringType = 3;

    @Override
    protected void setUpView(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.music_recylcerView);
        closeIv = rootView.findViewById(R.id.close_iv);
        tv_bottimNotice = rootView.findViewById(R.id.tv_bottimNotice);
        mTitle = rootView.findViewById(R.id.title_text);
        confirm = rootView.findViewById(R.id.confirm);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // getArguments() is dereferenced here without a check, so the fragment must be created
        // with an arguments bundle.
        appId = getArguments().getString("PROGRAM_ID");
        if (getArguments().containsKey("ring_type")) {
            ringType = getArguments().getInt("ring_type");
        }
        // The adapter starts with no data and is filled later by setUpRingList. The host activity
        // must be a BasePermissionsActivity, or this cast throws.
        musicSelectAdapter = new MusicSelectAdapter((BasePermissionsActivity) getLifecycleActivity(), null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(musicSelectAdapter);
        // With an empty or null id nothing is loaded: the adapter stays empty and the title and
        // bottom notice keep their layout defaults.
        if (!TextUtils.isEmpty(appId)) {
            // "6" is the get-up clock, "7" the sleep clock; both load their rings from the server
            if ("6".equals(appId) || "7".equals(appId)) {
                // The network call returns at once, and the list is filled later in its callback.
                // The title and notice below are set right away.
                loadClockRingList();
                tv_bottimNotice.setVisibility(View.VISIBLE);
                if ("6".equals(appId)) {
                    mTitle.setText(R.string.user_get_up_music);
                } else {
                    mTitle.setText(R.string.user_sleep_bell);
                }
            } else {
                // The built-in list is local, so the selection is applied and the adapter filled
                // synchronously.
                foucesRingBeans = getBasicRinglist();
                setUpRingList();
            }
        }

    }

    @Override
    protected void setListenner() {
        // These listeners dereference musicSelectAdapter, which is created in setUpData. setUpData
        // must therefore run before this method, or a NullPointerException follows.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen bean is saved as JSON under appId. setUpRingList reads this same
                // cache and matches on its code, so the choice is preselected the next time the
                // sheet opens.
                if (curBean != null) {
                    PushNoticeUtils.putCacheMusicByType(appId, GsonUtils.getInstance().getGson().toJson(curBean));
                }
                // Any ringType other than 3 is stored as 4. For example, ring_type 5 stores 4.
                // This runs even when curBean is null.
                if (ringType == 3) {
                    UserInfoPref.getInstance().putScheduleNoticeType(appId, 3);
                } else {
                    UserInfoPref.getInstance().putScheduleNoticeType(appId, 4);
                }
                // Receivers identify the refresh by this exact string. Changing it breaks every
                // subscriber that compares against it.
                EventBus.getDefault().post("EVENT_KEY_FRESH_PUSH_RING");
                dismiss();
            }
        });

        // Row tap handler. The use-button handler below repeats the same selection and playback
        // logic, so a change to one must be copied to the other.
        musicSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FoucesRingBean bean = musicSelectAdapter.getItem(position);
                // Tapping the row that is already selected does nothing, so the sound is not
                // restarted.
                if (bean.isSelected()) {
                    return;
                }

                // Clears every entry first so exactly one entry is flagged. notifyDataSetChanged
                // then redraws all rows from these flags.
                for (MultiItemEntity mul : musicSelectAdapter.getData()) {
                    if (mul instanceof FoucesRingBean) {
                        FoucesRingBean foucesRingBean = (FoucesRingBean) mul;
                        foucesRingBean.setSelected(false);
                    }
                }
                bean.setSelected(true);
                curBean = bean;
                musicSelectAdapter.notifyDataSetChanged();
                // Type "1" plays the URL when one is set, and otherwise plays a raw resource
                // looked up by name. For example, localUrlResource "female_voice1" resolves to the
                // raw resource female_voice1. getIdentifier returns 0 when no such resource
                // exists.
                if ("1".equals(bean.getType())) {
                    if (!TextUtils.isEmpty(bean.getUrl())) {
                        AudioPlayer.getInstance(getContext()).play(bean.getUrl(),false,false);
                    } else {
                        // The resource name must match a file in res/raw of this app package
                        // exactly, without its extension.
                        int resID = getContext().getResources().getIdentifier(bean.getLocalUrlResource(), "raw", getContext().getPackageName());
                        AudioPlayer.getInstance(getContext()).playRaw(resID,false,false);
                    }
                } else {
                    //在线播放
                    AudioPlayer.getInstance(getContext()).play(bean.getUrl(),false,false);
                }
            }
        });

        // Handles taps on child views. Only the tv_use button is acted on; other child ids are
        // ignored.
        musicSelectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_use) {
                    FoucesRingBean bean = musicSelectAdapter.getItem(position);
                    // Same early return as the row handler: an already selected entry is neither
                    // replayed nor changed.
                    if (bean.isSelected()) {
                        return;
                    }

                    for (MultiItemEntity mul : musicSelectAdapter.getData()) {
                        if (mul instanceof FoucesRingBean) {
                            FoucesRingBean foucesRingBean = (FoucesRingBean) mul;
                            foucesRingBean.setSelected(false);
                        }
                    }
                    bean.setSelected(true);
                    curBean = bean;
                    musicSelectAdapter.notifyDataSetChanged();
                    // Same playback choice as the row handler: type "1" uses the URL if present,
                    // else the raw resource by name. Other types always stream the URL.
                    if ("1".equals(bean.getType())) {
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            AudioPlayer.getInstance(getContext()).play(bean.getUrl(),false,false);
                        } else {
                            int resID = getContext().getResources().getIdentifier(bean.getLocalUrlResource(), "raw", getContext().getPackageName());
                            AudioPlayer.getInstance(getContext()).playRaw(resID,false,false);
                        }
                    } else {
                        //在线播放
                        AudioPlayer.getInstance(getContext()).play(bean.getUrl(),false,false);
                    }
                }
            }
        });

    }

    /**
     * Shows a loading dialog and fetches the ring list for the current clock id. Id "7" uses
     * sleepMusic; every other id, which in setUpData can only be "6", uses wakeupMusic. Each
     * callback hides the dialog before doing anything else.
     */
    public void loadClockRingList() {
        showLoadingDialog();
        if ("7".equals(appId)) {
            HttpUtils.createRetrofit(getLifecycleActivity(), BaseHttpService.API.class)
                    .sleepMusic()
                    .subscribe(new BaseSubscriber<BaseResult<FoucesRingBean.AlarmClockList>>() {
                        @Override
                        public void onNext(BaseResult<FoucesRingBean.AlarmClockList> alarmClockListBaseResult) {
                            // The dialog is hidden on every response, including unsuccessful ones.
                            hideLoadingDialog();
                            // Only a non-null, successful result with data updates the screen.
                            // Otherwise the dialog is gone and the adapter keeps no entries.
                            if (alarmClockListBaseResult != null && alarmClockListBaseResult.isSuccessful() && alarmClockListBaseResult.getData() != null && alarmClockListBaseResult.getData() != null) {
                                FoucesRingBean.AlarmClockList alarmClockLists = alarmClockListBaseResult.getData();
                                // The server list is persisted as JSON in user prefs before it is
                                // combined with the local default and shown.
                                UserInfoPref.getInstance().putSleepingRingSaveList(GsonUtils.getInstance().getGson().toJson(alarmClockLists.musicList));
                                // Builds the shown list as the local default followed by the
                                // server entries. setUpRingList then applies the cached or
                                // first-entry selection and hands the list to the adapter.
                                setLocalRingList(alarmClockLists.musicList);
                                setUpRingList();
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            // Failures surface only as a toast with the exception message; the
                            // list is left unset.
                            hideLoadingDialog();
                            ToastUtils.show(e.getMessage());
                        }
                    });
        } else {
            HttpUtils.createRetrofit(getLifecycleActivity(), BaseHttpService.API.class)
                    .wakeupMusic()
                    .subscribe(new BaseSubscriber<BaseResult<FoucesRingBean.AlarmClockList>>() {
                        @Override
                        public void onNext(BaseResult<FoucesRingBean.AlarmClockList> alarmClockListBaseResult) {
                            hideLoadingDialog();
                            // Same acceptance rule as the sleep branch: a null, failed or
                            // data-less result leaves the list empty.
                            if (alarmClockListBaseResult != null && alarmClockListBaseResult.isSuccessful() && alarmClockListBaseResult.getData() != null && alarmClockListBaseResult.getData() != null) {
                                FoucesRingBean.AlarmClockList alarmClockLists = alarmClockListBaseResult.getData();
                                // The get-up list is saved under its own pref key, separate from
                                // the sleep list.
                                UserInfoPref.getInstance().putGetUpRingSaveList(GsonUtils.getInstance().getGson().toJson(alarmClockLists.musicList));
                                setLocalRingList(alarmClockLists.musicList);
                                setUpRingList();
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            hideLoadingDialog();
                            ToastUtils.show(e.getMessage());
                        }
                    });
        }
    }

    /**
     * Appends to the current list instead of replacing it, with the local default entry going
     * first. A null or empty server list leaves only the default. For example, 3 server rings give
     * 4 entries, with the default at index 0.
     */
    private void setLocalRingList(List<FoucesRingBean> backList) {
        FoucesRingBean detaultRingBean = new FoucesRingBean();
        detaultRingBean.setType("1");
        detaultRingBean.setTitle(getString( R.string.customizeApp_default));
        // The default clock entry plays a raw resource, because it is type "1" and has no URL.
        detaultRingBean.setLocalUrlResource("ring_weac_alarm_clock_default");
        // Uses the same code as the built-in default entry, so a cached default choice matches in
        // either list.
        detaultRingBean.setCode("individuation_basic");
        foucesRingBeans.add(detaultRingBean);
        if (backList != null && backList.size() > 0) {
            foucesRingBeans.addAll(backList);
        }
    }

    /**
     * Applies the saved selection to the list and then passes the list to the adapter. Because it
     * sets curBean, confirm can save an entry even if the user never taps one.
     */
    private void setUpRingList() {
        // An anonymous TypeToken subclass is used here to obtain the reflected Type of
        // FoucesRingBean for Gson.
        Type value = new TypeToken<FoucesRingBean>() {
        }.getType();
        String noticeCache = PushNoticeUtils.getCacheMusicByType(appId);
        // Restores the bean saved by confirm for this appId. When nothing is cached, this yields
        // no bean and the else branch runs.
        FoucesRingBean localRingBean = GsonUtils.getInstance().getGson().fromJson(noticeCache, value);
        if (foucesRingBeans != null && localRingBean != null) {
            for (MultiItemEntity mul : foucesRingBeans) {
                if (mul instanceof FoucesRingBean) {
                    FoucesRingBean foucesRingBean = (FoucesRingBean) mul;
                    // Matching is by code, not by object identity, because the cached bean is a
                    // newly deserialized copy. For example, a cached code of "female_voice3"
                    // selects index 3 of the built-in list. If no code matches, nothing is flagged
                    // and curBean keeps its earlier value.
                    if (localRingBean.getCode().equals(foucesRingBean.getCode())) {
                        foucesRingBean.setSelected(true);
                        curBean = foucesRingBean;
                        break;
                    }
                }
            }
        } else {
            // With no cached bean, the first entry, which is the default in both list sources, is
            // preselected and becomes curBean.
            if (foucesRingBeans != null && !foucesRingBeans.isEmpty() && foucesRingBeans.get(0) instanceof FoucesRingBean) {
                foucesRingBeans.get(0).setSelected(true);
                curBean = foucesRingBeans.get(0);
            }
        }
        // The adapter is given this list directly, so the selection flags set above and in the
        // click handlers apply to the same entries the adapter shows.
        musicSelectAdapter.setNewData(foucesRingBeans);
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_read_music_select_layout;
    }

    /**
     * Strips the text after the last dot, including the dot. For example, "a.b.mp3" gives "a.b",
     * and ".mp3" gives an empty string. A path with no dot, and a null path, are returned
     * unchanged.
     */
    public static String removeEx(final String path) {
        if (path != null && path.length() > 0) {
            final int dot = path.lastIndexOf('.');
            if ((dot > -1) && (dot < (path.length()))) {
                return path.substring(0, dot);
            }
        }
        return path;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared player so a preview does not keep playing after the sheet is destroyed.
        AudioPlayer.getInstance(getContext()).stop();
    }

    /**
     * Builds the fixed list of 34 built-in rings, all type "1" with no URL, so each one plays the
     * raw resource named by localUrlResource. Every code equals its resource name except the
     * first, whose code is "individuation_basic" and whose resource is "push_notice". Codes must
     * stay unique, since setUpRingList selects the first entry whose code matches.
     */
    private List<FoucesRingBean> getBasicRinglist(){
        List<FoucesRingBean> foucesRingBeans = new ArrayList<>();
        FoucesRingBean foucesRingBean0 = new FoucesRingBean();
        foucesRingBean0.setType("1");
        foucesRingBean0.setTitle(getString( R.string.customizeApp_default));
        // The duration label is built by formatting the number of seconds into the string
        // resource. For example, 15 goes into user_music_duration_second_value.
        foucesRingBean0.setSeconds(String.format(getString(R.string.user_music_duration_second_value),15));
        foucesRingBean0.setLocalUrlResource("push_notice");
        // This code is shared with the clock lists' default entry, so one cached default choice
        // maps to index 0 of either list.
        foucesRingBean0.setCode("individuation_basic");
        foucesRingBeans.add(foucesRingBean0);

        FoucesRingBean foucesRingBean1 = new FoucesRingBean();
        foucesRingBean1.setType("1");
        foucesRingBean1.setTitle(getString(R.string.user_music_girl_1));
        foucesRingBean1.setLocalUrlResource("female_voice1");
        foucesRingBean1.setCode("female_voice1");
        foucesRingBean1.setSeconds(String.format(getString(R.string.user_music_duration_second_value),4));
        foucesRingBeans.add(foucesRingBean1);

        FoucesRingBean foucesRingBean2 = new FoucesRingBean();
        foucesRingBean2.setType("1");
        foucesRingBean2.setTitle(getString(R.string.user_music_girl_2));
        foucesRingBean2.setLocalUrlResource("female_voice2");
        foucesRingBean2.setCode("female_voice2");
        foucesRingBean2.setSeconds("3秒");
        foucesRingBeans.add(foucesRingBean2);

        FoucesRingBean foucesRingBean3 = new FoucesRingBean();
        foucesRingBean3.setType("1");
        foucesRingBean3.setTitle(getString(R.string.user_music_girl_3));
        foucesRingBean3.setLocalUrlResource("female_voice3");
        foucesRingBean3.setCode("female_voice3");
        foucesRingBean3.setSeconds(String.format(getString(R.string.user_music_duration_second_value),3));
        foucesRingBeans.add(foucesRingBean3);

        FoucesRingBean foucesRingBean4 = new FoucesRingBean();
        foucesRingBean4.setType("1");
        foucesRingBean4.setTitle(getString(R.string.user_music_girl_4));
        foucesRingBean4.setLocalUrlResource("female_voice4");
        foucesRingBean4.setCode("female_voice4");
        foucesRingBean4.setSeconds(String.format(getString(R.string.user_music_duration_second_value),3));
        foucesRingBeans.add(foucesRingBean4);

        FoucesRingBean foucesRingBean5 = new FoucesRingBean();
        foucesRingBean5.setType("1");
        foucesRingBean5.setTitle(getString(R.string.user_music_girl_5));
        foucesRingBean5.setLocalUrlResource("female_voice5");
        foucesRingBean5.setCode("female_voice5");
        foucesRingBean5.setSeconds(String.format(getString(R.string.user_music_duration_second_value),3));
        foucesRingBeans.add(foucesRingBean5);

        FoucesRingBean foucesRingBean6 = new FoucesRingBean();
        foucesRingBean6.setType("1");
        foucesRingBean6.setTitle(getString(R.string.user_music_girl_6));
        foucesRingBean6.setLocalUrlResource("female_voice6");
        foucesRingBean6.setCode("female_voice6");
        foucesRingBean6.setSeconds(String.format(getString(R.string.user_music_duration_second_value),3));
        foucesRingBeans.add(foucesRingBean6);

        FoucesRingBean foucesRingBean7 = new FoucesRingBean();
        foucesRingBean7.setType("1");
        foucesRingBean7.setTitle(getString(R.string.user_music_girl_7));
        foucesRingBean7.setLocalUrlResource("female_voice7");
        foucesRingBean7.setCode("female_voice7");
        foucesRingBean7.setSeconds(String.format(getString(R.string.user_music_duration_second_value),3));
        foucesRingBeans.add(foucesRingBean7);

        FoucesRingBean foucesRingBean8 = new FoucesRingBean();
        foucesRingBean8.setType("1");
        foucesRingBean8.setTitle(getString(R.string.user_music_girl_8));
        foucesRingBean8.setLocalUrlResource("female_voice8");
        foucesRingBean8.setCode("female_voice8");
        foucesRingBean8.setSeconds(String.format(getString(R.string.user_music_duration_second_value),3));
        foucesRingBeans.add(foucesRingBean8);

        FoucesRingBean foucesRingBean9 = new FoucesRingBean();
        foucesRingBean9.setType("1");
        foucesRingBean9.setTitle(getString( R.string.functions_notificationRingtone_silent));
        // From here on, the code repeats the resource name. Renaming a resource therefore changes
        // the code too, and an earlier cached choice with the old code would no longer match.
        foucesRingBean9.setLocalUrlResource("remote_push0_1");
        foucesRingBean9.setCode("remote_push0_1");
        foucesRingBean9.setSeconds(String.format(getString(R.string.user_music_duration_second_value),4));
        foucesRingBeans.add(foucesRingBean9);

        FoucesRingBean foucesRingBean10 = new FoucesRingBean();
        foucesRingBean10.setType("1");
        foucesRingBean10.setTitle(getString( R.string.functions_notificationRingtone_piano));
        foucesRingBean10.setLocalUrlResource("remote_push0_2");
        foucesRingBean10.setCode("remote_push0_2");
        foucesRingBean10.setSeconds(String.format(getString(R.string.user_music_duration_second_value),3));
        foucesRingBeans.add(foucesRingBean10);

        FoucesRingBean foucesRingBean11 = new FoucesRingBean();
        foucesRingBean11.setType("1");
        foucesRingBean11.setTitle(getString( R.string.functions_notificationRingtone_joyful));
        foucesRingBean11.setLocalUrlResource("remote_push0_3");
        foucesRingBean11.setCode("remote_push0_3");
        foucesRingBean11.setSeconds(String.format(getString(R.string.user_music_duration_second_value),2));
        foucesRingBeans.add(foucesRingBean11);

        FoucesRingBean foucesRingBean12 = new FoucesRingBean();
        foucesRingBean12.setType("1");
        foucesRingBean12.setTitle(getString( R.string.functions_notificationRingtone_dream));
        foucesRingBean12.setLocalUrlResource("remote_push0_4");
        foucesRingBean12.setCode("remote_push0_4");
        foucesRingBean12.setSeconds(String.format(getString(R.string.user_music_duration_second_value),3));
        foucesRingBeans.add(foucesRingBean12);

        FoucesRingBean foucesRingBean13 = new FoucesRingBean();
        foucesRingBean13.setType("1");
        foucesRingBean13.setTitle(getString( R.string.functions_notificationRingtone_summerDay));
        foucesRingBean13.setLocalUrlResource("remote_push0_5");
        foucesRingBean13.setCode("remote_push0_5");
        foucesRingBean13.setSeconds(String.format(getString(R.string.user_music_duration_second_value),3));
        foucesRingBeans.add(foucesRingBean13);


        FoucesRingBean foucesRingBean14 = new FoucesRingBean();
        foucesRingBean14.setType("1");
        foucesRingBean14.setTitle(getString(R.string.functions_notificationRingtone_mood));
        foucesRingBean14.setLocalUrlResource("remote_push0_6");
        foucesRingBean14.setCode("remote_push0_6");
        foucesRingBean14.setSeconds(String.format(getString(R.string.user_music_duration_second_value),3));
        foucesRingBeans.add(foucesRingBean14);

        FoucesRingBean foucesRingBean15 = new FoucesRingBean();
        foucesRingBean15.setType("1");
        foucesRingBean15.setTitle(getString(R.string.functions_notificationRingtone_secret));
        foucesRingBean15.setLocalUrlResource("mysterious");
        foucesRingBean15.setCode("mysterious");
        foucesRingBean15.setSeconds(String.format(getString(R.string.user_music_duration_second_value),10));
        foucesRingBeans.add(foucesRingBean15);

        FoucesRingBean foucesRingBean16 = new FoucesRingBean();
        foucesRingBean16.setType("1");
        foucesRingBean16.setTitle(getString(R.string.functions_notificationRingtone_happy));
        foucesRingBean16.setLocalUrlResource("hawaiian_smile");
        foucesRingBean16.setCode("hawaiian_smile");
        foucesRingBean16.setSeconds(String.format(getString(R.string.user_music_duration_second_value),8));
        foucesRingBeans.add(foucesRingBean16);

        FoucesRingBean foucesRingBean17 = new FoucesRingBean();
        foucesRingBean17.setType("1");
        foucesRingBean17.setTitle( getString(R.string.user_music_fasion));
        foucesRingBean17.setLocalUrlResource("cbsessed");
        foucesRingBean17.setCode("cbsessed");
        foucesRingBean17.setSeconds(String.format(getString(R.string.user_music_duration_second_value),11));
        foucesRingBeans.add(foucesRingBean17);

        FoucesRingBean foucesRingBean18 = new FoucesRingBean();
        foucesRingBean18.setType("1");
        foucesRingBean18.setTitle( getString(R.string.user_music_fingerplate));
        foucesRingBean18.setLocalUrlResource("fingerboard");
        foucesRingBean18.setCode("fingerboard");
        foucesRingBean18.setSeconds(String.format(getString(R.string.user_music_duration_second_value),3));
        foucesRingBeans.add(foucesRingBean18);

        FoucesRingBean foucesRingBean19 = new FoucesRingBean();
        foucesRingBean19.setType("1");
        foucesRingBean19.setTitle( getString(R.string.functions_notificationRingtone_keyboard));
        foucesRingBean19.setLocalUrlResource("keyboard");
        foucesRingBean19.setCode("keyboard");
        foucesRingBean19.setSeconds(String.format(getString(R.string.user_music_duration_second_value),4));
        foucesRingBeans.add(foucesRingBean19);

        FoucesRingBean foucesRingBean20 = new FoucesRingBean();
        foucesRingBean20.setType("1");
        foucesRingBean20.setTitle( getString(R.string.user_music_melodious));
        foucesRingBean20.setLocalUrlResource("melodious");
        foucesRingBean20.setCode("melodious");
        foucesRingBean20.setSeconds(String.format(getString(R.string.user_music_duration_second_value),5));
        foucesRingBeans.add(foucesRingBean20);

        FoucesRingBean foucesRingBean21 = new FoucesRingBean();
        foucesRingBean21.setType("1");
        foucesRingBean21.setTitle( getString(R.string.user_music_melody));
        foucesRingBean21.setLocalUrlResource("melody");
        foucesRingBean21.setCode("melody");
        foucesRingBean21.setSeconds(String.format(getString(R.string.user_music_duration_second_value),10));
        foucesRingBeans.add(foucesRingBean21);

        FoucesRingBean foucesRingBean22 = new FoucesRingBean();
        foucesRingBean22.setType("1");
        foucesRingBean22.setTitle( getString(R.string.user_music_simple_song));
        foucesRingBean22.setLocalUrlResource("simple_song");
        foucesRingBean22.setCode("simple_song");
        foucesRingBean22.setSeconds(String.format(getString(R.string.user_music_duration_second_value),9));
        foucesRingBeans.add(foucesRingBean22);

        FoucesRingBean foucesRingBean23 = new FoucesRingBean();
        foucesRingBean23.setType("1");
        foucesRingBean23.setTitle( getString(R.string.user_music_soul));
        foucesRingBean23.setLocalUrlResource("soul");
        foucesRingBean23.setCode("soul");
        foucesRingBean23.setSeconds(String.format(getString(R.string.user_music_duration_second_value),11));
        foucesRingBeans.add(foucesRingBean23);

        FoucesRingBean foucesRingBean24 = new FoucesRingBean();
        foucesRingBean24.setType("1");
        foucesRingBean24.setTitle(getString( R.string.functions_notificationRingtone_tikTok));
        foucesRingBean24.setLocalUrlResource("tap");
        foucesRingBean24.setCode("tap");
        foucesRingBean24.setSeconds(String.format(getString(R.string.user_music_duration_second_value),8));
        foucesRingBeans.add(foucesRingBean24);

        FoucesRingBean foucesRingBean25 = new FoucesRingBean();
        foucesRingBean25.setType("1");
        foucesRingBean25.setTitle(getString(R.string.user_music_buzzing));
        foucesRingBean25.setLocalUrlResource("buzzing");
        foucesRingBean25.setCode("buzzing");
        foucesRingBean25.setSeconds(String.format(getString(R.string.user_music_duration_second_value),1));
        foucesRingBeans.add(foucesRingBean25);

        FoucesRingBean foucesRingBean26 = new FoucesRingBean();
        foucesRingBean26.setType("1");
        foucesRingBean26.setTitle(getString( R.string.functions_notificationRingtone_buzzing));
        foucesRingBean26.setLocalUrlResource("chime");
        foucesRingBean26.setCode("chime");
        foucesRingBean26.setSeconds(String.format(getString(R.string.user_music_duration_second_value),1));
        foucesRingBeans.add(foucesRingBean26);

        FoucesRingBean foucesRingBean27 = new FoucesRingBean();
        foucesRingBean27.setType("1");
        foucesRingBean27.setTitle(getString( R.string.functions_notificationRingtone_dingdong));
        foucesRingBean27.setLocalUrlResource("dingdong");
        foucesRingBean27.setCode("dingdong");
        foucesRingBean27.setSeconds(String.format(getString(R.string.user_music_duration_second_value),1));
        foucesRingBeans.add(foucesRingBean27);

        FoucesRingBean foucesRingBean28 = new FoucesRingBean();
        foucesRingBean28.setType("1");
        foucesRingBean28.setTitle(getString( R.string.functions_notificationRingtone_pipa));
        foucesRingBean28.setLocalUrlResource("pipa");
        foucesRingBean28.setCode("pipa");
        foucesRingBean28.setSeconds(String.format(getString(R.string.user_music_duration_second_value),1));
        foucesRingBeans.add(foucesRingBean28);

        FoucesRingBean foucesRingBean29 = new FoucesRingBean();
        foucesRingBean29.setType("1");
        foucesRingBean29.setTitle(getString( R.string.functions_notificationRingtone_xylophone));
        foucesRingBean29.setLocalUrlResource("xylophone");
        foucesRingBean29.setCode("xylophone");
        foucesRingBean29.setSeconds(String.format(getString(R.string.user_music_duration_second_value),1));
        foucesRingBeans.add(foucesRingBean29);

        FoucesRingBean foucesRingBean30 = new FoucesRingBean();
        foucesRingBean30.setType("1");
        foucesRingBean30.setTitle(getString( R.string.functions_notificationRingtone_dexterous));
        foucesRingBean30.setLocalUrlResource("dexterous");
        foucesRingBean30.setCode("dexterous");
        foucesRingBean30.setSeconds(String.format(getString(R.string.user_music_duration_second_value),3));
        foucesRingBeans.add(foucesRingBean30);

        FoucesRingBean foucesRingBean31 = new FoucesRingBean();
        foucesRingBean31.setType("1");
        foucesRingBean31.setTitle(getString( R.string.functions_notificationRingtone_guitar));
        foucesRingBean31.setLocalUrlResource("guitar");
        foucesRingBean31.setCode("guitar");
        foucesRingBean31.setSeconds(String.format(getString(R.string.user_music_duration_second_value),6));
        foucesRingBeans.add(foucesRingBean31);

        FoucesRingBean foucesRingBean32 = new FoucesRingBean();
        foucesRingBean32.setType("1");
        foucesRingBean32.setTitle(getString( R.string.functions_notificationRingtone_radio));
        foucesRingBean32.setLocalUrlResource("radio_station");
        foucesRingBean32.setCode("radio_station");
        foucesRingBean32.setSeconds(String.format(getString(R.string.user_music_duration_second_value),7));
        foucesRingBeans.add(foucesRingBean32);

        FoucesRingBean foucesRingBean33 = new FoucesRingBean();
        foucesRingBean33.setType("1");
        foucesRingBean33.setTitle(getString( R.string.functions_notificationRingtone_rhythm));
        foucesRingBean33.setLocalUrlResource("rhythm");
        foucesRingBean33.setCode("rhythm");
        foucesRingBean33.setSeconds(String.format(getString(R.string.user_music_duration_second_value),4));
        // The last entry is added here, which makes 34 entries, indexed 0 to 33.
        foucesRingBeans.add(foucesRingBean33);
        return foucesRingBeans;
    }
}
