/*
 * Lets the user choose how a finished focus session notifies them (no notice, ring, vibrate, or
 * ring and vibrate) and stores that choice in UserInfoPref. The chosen ringtone is stored
 * separately as JSON and parsed back with Gson whenever its title is needed. setUpViews binds the
 * views that setUpDatas and setListenner use, so it has to run before them. setUpDatas restores
 * the screen from the stored mode, and the switch and option handlers keep exactly one option
 * selected, refreshing each check icon through setUpBtnSelected. The ring options either reuse the
 * stored ringtone or open RingSelectDialog, whose list getRing fetches once and then prepends with
 * a bundled default.
 */
package com.calvovo.module_fouces.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.ringselect.RingSelectDialog;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoucesNoticeActivity extends BaseTitleActivity {
    /**
     * Stored notice modes. setFoucsNoticeSelect treats any stored value other than RING, VIBRATE
     * or RING_AND_VIBRATE as NO_NOTICE.
     */
    public static final int NO_NOTICE = -1;
    public static final int RING = 0;
    public static final int VIBRATE = 1;
    public static final int RING_AND_VIBRATE = 2;
    private SwitchButton qcSbRing;
    private LinearLayout llNoticeLinear;
    private TextView tvPushVibrate;
    private LinearLayout llPushRing;
    private TextView tvPushRing;
    private LinearLayout llPushRingAndVibarate;
    private TextView tvPushRingAndVibrate;
    /**
     * Created on the first picker opening and reused after that.
     */
    private RingSelectDialog mRingSelectDialog;
    /**
     * Ringtones offered in the picker. It stays null until getRing succeeds, and after loading,
     * index 0 holds the bundled default from getDefaultRing.
     */
    private List<FoucesRingBean> allRing;
    /**
     * Either RING or RING_AND_VIBRATE, set by whichever option opened the picker. The confirm
     * callback reads it to decide which mode to store.
     */
    private int ringPickerMode;

    @Override
    protected int generateLayout() {
        return R.layout.activity_fouces_notice;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(getResources().getString(R.string.focusSidebar_notificationSettings));
        setFoucsNoticeSelect();
        // Keeps the option panel's visibility in step with the switch, whichever branch
        // setFoucsNoticeSelect took.
        llNoticeLinear.setVisibility(qcSbRing.isChecked() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setListenner() {
        qcSbRing.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                llNoticeLinear.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // Turning the switch off stores NO_NOTICE. Turning it on always resets the mode to
                // RING and selects the ring option without opening the picker, showing the saved
                // ringtone's title if there is one.
                if (!qcSbRing.isChecked()) {
                    UserInfoPref.getInstance().putFoucesNoticeType(NO_NOTICE);
                } else {
                    UserInfoPref.getInstance().putFoucesNoticeType(RING);
                    Type ringtype = new TypeToken<FoucesRingBean>() {
                    }.getType();
                    String foucesFinishSelelctMusic = UserInfoPref.getInstance().getFoucesFinishSelelctMusic();
                    // Gson returns null for a null string, so when no ringtone has been saved the
                    // ring label keeps the empty or previous text.
                    FoucesRingBean ringResponseBean = GsonUtils.getInstance().getGson().fromJson(foucesFinishSelelctMusic, ringtype);
                    tvPushRing.setSelected(true);
                    tvPushVibrate.setSelected(false);
                    tvPushRingAndVibrate.setSelected(false);
                    tvPushRingAndVibrate.setText("");
                    setUpBtnSelected(tvPushVibrate);
                    setUpBtnSelected(tvPushRing);
                    setUpBtnSelected(tvPushRingAndVibrate);
                    if (ringResponseBean != null) {
                        tvPushRing.setText(ringResponseBean.getTitle());
                    }
                }
            }
        });

        tvPushVibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping vibrate while it is already selected does nothing. Otherwise it stores
                // VIBRATE and clears both ring labels, because only the selected ring option shows
                // a title. Unlike the ring options, this handler has no fast-click guard.
                if (tvPushVibrate.isSelected()) {
                    return;
                }
                UserInfoPref.getInstance().putFoucesNoticeType(VIBRATE);
                tvPushRing.setText("");
                tvPushRingAndVibrate.setText("");
                tvPushVibrate.setSelected(true);
                tvPushRing.setSelected(false);
                tvPushRingAndVibrate.setSelected(false);
                setUpBtnSelected(tvPushVibrate);
                setUpBtnSelected(tvPushRing);
                setUpBtnSelected(tvPushRingAndVibrate);
            }
        });
        llPushRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps so the picker is not opened or requested twice.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                Type ringtype = new TypeToken<FoucesRingBean>() {
                }.getType();
                String foucesFinishSelelctMusic = UserInfoPref.getInstance().getFoucesFinishSelelctMusic();
                FoucesRingBean ringResponseBean = GsonUtils.getInstance().getGson().fromJson(foucesFinishSelelctMusic, ringtype);
                ringPickerMode = RING;
                // A first tap on the unselected ring option with a saved ringtone just switches to
                // RING and shows that title. A tap on the already selected option, or with nothing
                // saved, opens the picker instead. For example, with "Bell" saved and vibrate
                // active, one tap selects ring showing "Bell", and a second tap opens the dialog.
                if (!tvPushRing.isSelected() && ringResponseBean != null) {
                    tvPushRing.setText(ringResponseBean.getTitle());
                    tvPushRingAndVibrate.setText("");
                    UserInfoPref.getInstance().putFoucesNoticeType(RING);
                    tvPushRing.setSelected(true);
                    tvPushVibrate.setSelected(false);
                    tvPushRingAndVibrate.setSelected(false);
                    setUpBtnSelected(tvPushVibrate);
                    setUpBtnSelected(tvPushRing);
                    setUpBtnSelected(tvPushRingAndVibrate);
                } else {
                    showRingSelectDialog();
                }

            }
        });
        tvPushRingAndVibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                Type ringtype = new TypeToken<FoucesRingBean>() {
                }.getType();
                String foucesFinishSelelctMusic = UserInfoPref.getInstance().getFoucesFinishSelelctMusic();
                FoucesRingBean ringResponseBean = GsonUtils.getInstance().getGson().fromJson(foucesFinishSelelctMusic, ringtype);
                ringPickerMode = RING_AND_VIBRATE;
                // Same two-step rule as the ring option: switch mode directly with the saved
                // ringtone if not selected, otherwise open the picker in RING_AND_VIBRATE mode.
                if (!tvPushRingAndVibrate.isSelected() && ringResponseBean != null) {
                    tvPushRingAndVibrate.setText(ringResponseBean.getTitle());
                    UserInfoPref.getInstance().putFoucesNoticeType(RING_AND_VIBRATE);
                    tvPushRing.setText("");
                    tvPushRing.setSelected(false);
                    tvPushVibrate.setSelected(false);
                    tvPushRingAndVibrate.setSelected(true);
                    setUpBtnSelected(tvPushVibrate);
                    setUpBtnSelected(tvPushRing);
                    setUpBtnSelected(tvPushRingAndVibrate);
                } else {
                    showRingSelectDialog();
                }

            }
        });
    }

    private void showRingSelectDialog() {
        // With no list loaded, getRing fetches one and calls this method again on success. If the
        // request fails or returns no data, the dialog is not shown on this tap.
        if (allRing == null || allRing.size() == 0) {
            getRing();
            return;
        } else {
            // The dialog and its listener are built once and reused. The listener reads
            // ringPickerMode when the user confirms, not when it is created, so later openings still
            // store the right mode.
            if (mRingSelectDialog == null) {
                mRingSelectDialog = new RingSelectDialog();
                mRingSelectDialog.setLeftBtnText(getResources().getString(R.string.focus_singleFocus_cancel));
                mRingSelectDialog.setRightBtnText(getResources().getString(R.string.focusSidebar_popupScreenSettings_ok));
                mRingSelectDialog.setTitle(getResources().getString(R.string.focusSidebar_notificationSettings_chooseTheRingtone));
                mRingSelectDialog.setRingSelectedDialogListener(new RingSelectDialog.RingSelectedDialogListener() {
                    @Override
                    public void onCancel(DialogFragment fragment) {
                        fragment.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogFragment fragment, FoucesRingBean ringBean) {
                        fragment.dismiss();
                        // A confirm with no ringtone only dismisses the dialog, leaving the stored
                        // ringtone and mode unchanged.
                        if (ringBean != null) {
                            UserInfoPref.getInstance().putFoucesFinishSelectMusic(GsonUtils.getInstance().toJson(ringBean));
                            // The saved ringtone is shared by both ring modes. Only the option
                            // that opened the picker gets its title, and the other ring label is
                            // cleared.
                            if (ringPickerMode == RING) {
                                UserInfoPref.getInstance().putFoucesNoticeType(RING);
                                tvPushRing.setText(ringBean.getTitle());
                                tvPushRingAndVibrate.setText("");
                            } else {
                                UserInfoPref.getInstance().putFoucesNoticeType(RING_AND_VIBRATE);
                                tvPushRingAndVibrate.setText(ringBean.getTitle());
                                tvPushRing.setText("");
                            }
                            // Deriving both flags from ringPickerMode guarantees exactly one of
                            // the two ring options ends up selected, and vibrate is cleared.
                            tvPushRing.setSelected(ringPickerMode == RING);
                            tvPushVibrate.setSelected(false);
                            tvPushRingAndVibrate.setSelected(ringPickerMode != RING);
                            setUpBtnSelected(tvPushVibrate);
                            setUpBtnSelected(tvPushRing);
                            setUpBtnSelected(tvPushRingAndVibrate);
                        }
                    }
                });

            }
            // Marks the stored ringtone in the list before it is handed to the dialog, so the
            // dialog opens with the current choice highlighted.
            setUpRingList();
            mRingSelectDialog.setData(allRing);
            mRingSelectDialog.show(getSupportFragmentManager(), "ring_select_dialog");
        }
    }

    private void getRing() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        // The request body is the JSON object {"version":"V1"}.
        map.put("version", "V1");
        HttpUtils.createRetrofit(context, FoucesAPIService.API.class)
                .completemusic(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<FoucesRingBean.FoucesRingBeanList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        // On failure allRing stays null, so the next tap on a ring option retries
                        // the request.
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<FoucesRingBean.FoucesRingBeanList> foucesRingBeanListBaseResult) {
                        hideLoadingDialog();
                        if (foucesRingBeanListBaseResult.isSuccessful()) {
                            FoucesRingBean.FoucesRingBeanList data = foucesRingBeanListBaseResult.getData();
                            if (data != null) {
                                // Copies into a new ArrayList so the default can be inserted at
                                // the front. For example, 5 server ringtones become 6 entries,
                                // with the server items shifted to indices 1 to 5.
                                allRing = new ArrayList<>(data.getList());
                                allRing.add(0, getDefaultRing());
                                // The list now holds at least the default entry, so this call
                                // opens the dialog instead of fetching again.
                                showRingSelectDialog();
                            }
                        } else {
                            ToastUtils.show(foucesRingBeanListBaseResult.getMsg());
                        }
                    }
                });


    }

    private void setUpRingList() {
        Type ringtype = new TypeToken<FoucesRingBean>() {
        }.getType();
        String foucesFinishSelelctMusic = UserInfoPref.getInstance().getFoucesFinishSelelctMusic();
        FoucesRingBean ringResponseBean = GsonUtils.getInstance().getGson().fromJson(foucesFinishSelelctMusic, ringtype);
        // Selects the entries whose code matches the stored ringtone and clears the rest. If the
        // stored code matches nothing in the list, no entry is selected.
        if (allRing != null && ringResponseBean != null) {
            for (FoucesRingBean response : allRing) {
                if (ringResponseBean.getCode().equals(response.getCode())) {
                    response.setSelected(true);
                } else {
                    response.setSelected(false);
                }
            }
        } else if (allRing != null && !allRing.isEmpty()) {
            // With no stored ringtone, the first entry is selected, which after getRing is the
            // bundled default.
            for (int i = 0; i < allRing.size(); i++) {
                allRing.get(i).setSelected(false);
                if (i == 0) {
                    allRing.get(i).setSelected(true);
                }
            }

        }

    }

    /**
     * Builds the bundled ringtone that is always offered first. It points at the raw resource
     * fouces_finish with code "individuation_basic", and its duration label is "2" followed by the
     * localized seconds suffix.
     */
    private FoucesRingBean getDefaultRing() {
        FoucesRingBean foucesRingBean = new FoucesRingBean();
        foucesRingBean.setType("1");
        foucesRingBean.setTitle(getResources().getString(R.string.focusSidebar_notificationSettings_ringtone1));
        foucesRingBean.setSeconds("2" + getResources().getString(R.string.focusSidebar_notificationSettings_s));
        foucesRingBean.setCode("individuation_basic");
        foucesRingBean.setLocalUrlResource("fouces_finish");
        foucesRingBean.setLocalUrl(R.raw.fouces_finish);
        return foucesRingBean;
    }

    public void setFoucsNoticeSelect() {
        // Restores the switch, panel and selected option from the stored mode. Only the selected
        // ring option gets the saved ringtone's title.
        int foucesNoticeType = UserInfoPref.getInstance().getFoucesNoticeType();
        if (foucesNoticeType == RING) {
            qcSbRing.setChecked(true);
            llNoticeLinear.setVisibility(View.VISIBLE);
            tvPushRing.setSelected(true);
            setUpBtnSelected(tvPushRing);
            Type ringtype = new TypeToken<FoucesRingBean>() {
            }.getType();
            String foucesFinishSelelctMusic = UserInfoPref.getInstance().getFoucesFinishSelelctMusic();
            FoucesRingBean ringResponseBean = GsonUtils.getInstance().getGson().fromJson(foucesFinishSelelctMusic, ringtype);
            if (ringResponseBean != null) {
                tvPushRing.setText(ringResponseBean.getTitle());
            }
        } else if (foucesNoticeType == VIBRATE) {
            qcSbRing.setChecked(true);
            llNoticeLinear.setVisibility(View.VISIBLE);
            tvPushVibrate.setSelected(true);
            setUpBtnSelected(tvPushVibrate);
        } else if (foucesNoticeType == RING_AND_VIBRATE) {
            qcSbRing.setChecked(true);
            llNoticeLinear.setVisibility(View.VISIBLE);
            tvPushRingAndVibrate.setSelected(true);
            setUpBtnSelected(tvPushRingAndVibrate);
            Type ringtype = new TypeToken<FoucesRingBean>() {
            }.getType();
            String foucesFinishSelelctMusic = UserInfoPref.getInstance().getFoucesFinishSelelctMusic();
            FoucesRingBean ringResponseBean = GsonUtils.getInstance().getGson().fromJson(foucesFinishSelelctMusic, ringtype);
            if (ringResponseBean != null) {
                tvPushRingAndVibrate.setText(ringResponseBean.getTitle());
            }
        } else {
            //NO_NOTICE
            qcSbRing.setChecked(false);
            llNoticeLinear.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setUpViews() {
        qcSbRing = findViewById(R.id.qc_sb_ring);
        llNoticeLinear = findViewById(R.id.ll_notice_linear);
        tvPushVibrate = findViewById(R.id.tv_push_vibrate);
        llPushRing = findViewById(R.id.ll_push_ring);
        tvPushRing = findViewById(R.id.tv_push_ring);
        llPushRingAndVibarate = findViewById(R.id.ll_push_ringAndVibarate);
        tvPushRingAndVibrate = findViewById(R.id.tv_push_ringAndVibrate);
    }

    /**
     * Reads the view's current selected state, so callers must call setSelected first. It shows
     * the checked or unchecked icon as the right-hand drawable.
     */
    private void setUpBtnSelected(TextView tv) {
        if (tv.isSelected()) {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uc_icon_click, 0);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uc_icon_unclick, 0);
        }
    }
}
