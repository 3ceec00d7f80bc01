/*
 * Shows a dialog where the user picks how a focus session gives notice (ring, vibrate, both or
 * none), sets a switch, and picks a background sound from a paged grid. onCreate binds the views,
 * so every method that touches a view must run after the dialog has been created.
 * setFoucsNoticeSelect copies the saved notice type onto the two toggles, and saveNoticeType
 * writes it back. loadViewPagerRingList fetches the remote sound list once, puts the built-in
 * entries in front, and hands the list to setUpLabelData. setUpLabelData builds pages of six that
 * share one bean list, so choosing an item on any page clears the choice on every other page.
 */
package com.calvovo.module_fouces.widght;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.DownloadVoiceBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AudioPlayer;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.widget.FlowIndicator;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.adapter.MyViewPagerAdapter;
import com.calvovo.module_fouces.adapter.RingGridAdapter;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.module_fouces.ui.setting.FoucesNoticeActivity;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RingSelectDialog extends Dialog {
    private BasePermissionsActivity context;
    private TextView noticeLater;
    private TextView noticeKnow;
    private LinearLayout labelFrameLayout;
    private ViewPager ringViewpager;//闹钟的viewpager
    private FlowIndicator ringIndicator; //闹钟的指示器
    /**
     * Null until a fetch succeeds; after that it holds the built-in entries followed by the remote
     * ones, and later calls to loadViewPagerRingList reuse it.
     */
    private List<FoucesRingBean> foucesRingBeans;
    /**
     * Replaced on each setUpLabelData call; the click helpers notify it, so they need that method
     * to have run first.
     */
    private MyViewPagerAdapter myViewPagerAdapter;
    private TextView switchButton;
    private TextView tvRing;
    private TextView tvVibrate;


    public RingSelectDialog(BasePermissionsActivity context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ring_select);
        labelFrameLayout = findViewById(R.id.label_frameLayout);
        ringViewpager = findViewById(R.id.ring_viewpager);
        ringIndicator = findViewById(R.id.ring_indicator);
        tvRing = findViewById(R.id.tv_ring);
        tvVibrate = findViewById(R.id.tv_vibrate);
        noticeLater = findViewById(R.id.notice_later);
        switchButton = findViewById(R.id.switch_button);
        noticeKnow = findViewById(R.id.notice_know);

        // Only the saved switch state is loaded here; the dialog never writes it back, and callers
        // read it through getSwitchButtonStatus.
        switchButton.setSelected(UserInfoPref.getInstance().getZuanzhuSwitchButtonStatus());
        setCanceledOnTouchOutside(false);
        // Default action for the later button; setLaterClickLIstenner replaces it.
        noticeLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs before the toggle, so the sound previews only when ring is being
                // turned on, not when it is turned off.
                if (!tvRing.isSelected()) {
                    AudioPlayer.getInstance(context).playRaw(R.raw.fouces_finish, false, false);
                }
                tvRing.setSelected(!tvRing.isSelected());
            }
        });
        tvVibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the ring toggle: vibration previews only when the option is being
                // enabled.
                if (!tvVibrate.isSelected()) {
                    PushNoticeUtils.vibrate(context, 1000L);
                }
                tvVibrate.setSelected(!tvVibrate.isSelected());
            }
        });
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchButton.setSelected(!switchButton.isSelected());
            }
        });

    }

    /**
     * The four branches cover every pair of toggle states, so exactly one notice type is stored.
     */
    public void saveNoticeType() {
        if (tvRing.isSelected() && tvVibrate.isSelected()) {
            UserInfoPref.getInstance().putFoucesNoticeType(FoucesNoticeActivity.RING_AND_VIBRATE);
        } else if (tvRing.isSelected() && !tvVibrate.isSelected()) {
            UserInfoPref.getInstance().putFoucesNoticeType(FoucesNoticeActivity.RING);
        } else if (!tvRing.isSelected() && tvVibrate.isSelected()) {
            UserInfoPref.getInstance().putFoucesNoticeType(FoucesNoticeActivity.VIBRATE);
        } else if (!tvRing.isSelected() && !tvVibrate.isSelected()) {
            UserInfoPref.getInstance().putFoucesNoticeType(FoucesNoticeActivity.NO_NOTICE);
        }
    }

    public boolean getSwitchButtonStatus() {
        return switchButton.isSelected();
    }

    /**
     * The default branch covers NO_NOTICE and any stored value it does not recognise, clearing
     * both toggles.
     */
    public void setFoucsNoticeSelect() {
        int foucesNoticeType = UserInfoPref.getInstance().getFoucesNoticeType();
        switch (foucesNoticeType) {
            case FoucesNoticeActivity.RING://铃声
                tvRing.setSelected(true);
                tvVibrate.setSelected(false);
                break;
            case FoucesNoticeActivity.VIBRATE://震动
                tvRing.setSelected(false);
                tvVibrate.setSelected(true);
                break;
            case FoucesNoticeActivity.RING_AND_VIBRATE://铃声和震动
                tvRing.setSelected(true);
                tvVibrate.setSelected(true);
                break;
            default:
                tvRing.setSelected(false);
                tvVibrate.setSelected(false);
                break;
        }
    }

    /**
     * Writes the JSON of each selected bean. The click handlers keep at most one bean selected, so
     * there is normally a single write. With nothing selected, the earlier stored value is left as
     * it was.
     */
    public void saveFoucesMusic() {
        for (FoucesRingBean foucesRingBean : foucesRingBeans) {
            if (foucesRingBean.isSelected()) {
                String json = GsonUtils.getInstance().getGson().toJson(foucesRingBean);
                UserInfoPref.getInstance().putFoucsSelectMusic(json);
            }
        }
    }

    /**
     * Returns false both when the list was never loaded and when nothing is selected.
     */
    public boolean isFoucesMusicSelect() {
        if (foucesRingBeans!=null) {
            for (FoucesRingBean foucesRingBean : foucesRingBeans) {
                if (foucesRingBean.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 初始化标签布局
     */
    public void setUpLabelData(final List<FoucesRingBean> foucesRingBeans) {
        // An empty or null list returns early and leaves the pager as it was.
        if (foucesRingBeans == null || foucesRingBeans.size() == 0) return;
        //先判断是否存在默认设置的闹钟
        Type type = new TypeToken<FoucesRingBean>() {
        }.getType();
        String foucsSelelctMusic = UserInfoPref.getInstance().getFoucsSelelctMusic();
        // Restores the choice saved by saveFoucesMusic. If no stored JSON parses to a bean,
        // nothing is preselected.
        FoucesRingBean foucesRingBean = GsonUtils.getInstance().getGson().fromJson(foucsSelelctMusic, type);
        if (foucesRingBean != null) {
            for (FoucesRingBean ringBean : foucesRingBeans) {
                // Matches on code and marks only the first match. Flags already set on the list
                // are not cleared here.
                if (foucesRingBean.getCode().equals(ringBean.getCode())) {
                    ringBean.setSelected(true);
                    break;
                }
            }
        }
        // Six items per page, rounded up. For example, 4 built-in entries plus 9 remote ones give
        // 13 items, ceil(13/6) = 3 pages, and the last page holds one item.
        int pages = (int) Math.ceil(foucesRingBeans.size() * 1.0 / 6);
        List<View> viewList = new ArrayList<>();
        int pageSize = 6;
        for (int i = 0; i < pages; i++) {
            GridView gv = (GridView) LayoutInflater.from(context).inflate(R.layout.page_label_grid, null);
            // Each page's adapter gets the whole shared list with its page index and page size, so
            // every page reads and changes the same bean objects.
            final RingGridAdapter adapter = new RingGridAdapter(context, foucesRingBeans, i, pageSize);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemCLick(int position, FoucesRingBean ringBean) {
                    // Entries made by getLocalRings have type "1" and play from bundled raw
                    // resources. They need no download check.
                    if ("1".equals(ringBean.getType())) {//表示本地的闹钟
                        // A second tap on the selected entry deselects it and stops playback.
                        if (ringBean.isSelected()) {
                            ringBean.setSelected(false);
                            adapter.notifyDataSetChanged();
                            AudioPlayer.getInstance(context).stopPlay();
                        } else {
                            // Selection is single across all pages. The list is cleared first, and
                            // the pager adapter is notified as well because the previously chosen
                            // item may sit on another page.
                            for (FoucesRingBean foucesRingBean : foucesRingBeans) {
                                foucesRingBean.setSelected(false);
                            }
                            ringBean.setSelected(true);
                            adapter.notifyDataSetChanged();
                            myViewPagerAdapter.notifyDataSetChanged();
                            // The quiet entry has no raw resource name, so choosing it only stops
                            // playback instead of looking up a resource.
                            if (!"quiet".equals(ringBean.getCode())) {
                                // Looks up the raw resource id by the name stored on the bean,
                                // such as blue_sky.
                                int resId = context.getResources().getIdentifier(ringBean.getLocalUrlResource(), "raw", context.getPackageName());
                                AudioPlayer.getInstance(context).playRaw(resId, false, false);
                            } else {
                                AudioPlayer.getInstance(context).stopPlay();
                            }
                        }
                    } else {//表示网络的闹钟
                        final String url = ringBean.getUrl();
                        //判断一下这个是否已经存在了
                        String fileName = Uri.parse(url).getLastPathSegment();
                        // The downloaded copy is looked for under the file name taken from the
                        // URL's last path segment.
                        File file = new File(Constant.FOUCES_VOICE_SAVE_DIC, fileName);
                        boolean fileExists = file.exists();
                        // With no file on disk, the entry cannot be selected; setNetPlayMusic only
                        // toggles streaming.
                        if (!fileExists) {//文件不存在的情况
                            setNetPlayMusic(url, foucesRingBeans, adapter);
                        } else {//表示文件存在
                            DownloadVoiceBean downLoadVoice = DownloadVoiceBean.selectDownLoadVoice(url);
                            // Only when a download record exists with status 0 does the entry
                            // toggle selection like a local one. Any other record, or no record,
                            // falls back to streaming without selecting.
                            if (downLoadVoice != null && downLoadVoice.getStatus() == 0) {
                                if (ringBean.isSelected()) {
                                    ringBean.setSelected(false);
                                    adapter.notifyDataSetChanged();
                                    AudioPlayer.getInstance(context).stopPlay();
                                } else {
                                    setNetRingSelectStatus(ringBean, url, foucesRingBeans, adapter);
                                }
                            } else {
                                setNetPlayMusic(url, foucesRingBeans, adapter);
                            }
                        }
                    }
                }
            });
            gv.setAdapter(adapter);
            viewList.add(gv);
        }
        //设置ViewPage
        myViewPagerAdapter = new MyViewPagerAdapter(viewList);
        ringViewpager.setAdapter(myViewPagerAdapter);
        ringIndicator.setCount(viewList.size());

        // Removes listeners from earlier calls so repeated setups do not stack page listeners.
        ringViewpager.clearOnPageChangeListeners();
        ringViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the indicator dot in step with the visible page.
                ringIndicator.setSeletion(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    //播放网络音频
    private void setNetPlayMusic(String url, List<FoucesRingBean> foucesRingBeans, RingGridAdapter adapter) {
        for (FoucesRingBean bean : foucesRingBeans) {
            bean.setSelected(false);
        }
        adapter.notifyDataSetChanged();
        myViewPagerAdapter.notifyDataSetChanged();
        if (AudioPlayer.getInstance(context).getmPlayer() != null && AudioPlayer.getInstance(context).getmPlayer().isPlaying()) {
            AudioPlayer.getInstance(context).stopPlay();
        } else {
            AudioPlayer.getInstance(context).play(url, false, false);
        }
    }

    /**
     * Makes the given downloaded entry the only selected one across all pages, refreshes both
     * adapters, then plays it by its URL.
     */
    private void setNetRingSelectStatus(FoucesRingBean bean, String url, List<FoucesRingBean> foucesRingBeans, RingGridAdapter adapter) {
        for (FoucesRingBean bean1 : foucesRingBeans) {
            bean1.setSelected(false);
        }
        bean.setSelected(true);
        adapter.notifyDataSetChanged();
        myViewPagerAdapter.notifyDataSetChanged();
        AudioPlayer.getInstance(context).play(url, false, false);
    }


    public void loadViewPagerRingList() {
        // A list already loaded is rebuilt without a new request.
        if (foucesRingBeans != null && foucesRingBeans.size() > 0) {
            setUpLabelData(foucesRingBeans);
        } else {
            // Request errors are ignored, and an unsuccessful result or null data is too; in each
            // case the pager stays empty.
            HttpUtils.createRetrofit(context, FoucesAPIService.API.class).focusmusic()
                    .subscribe(new BaseSubscriber<BaseResult<FoucesRingBean.FoucesRingBeanList>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {

                        }

                        @Override
                        public void onNext(BaseResult<FoucesRingBean.FoucesRingBeanList> listBaseResult) {
                            if (listBaseResult.isSuccessful()) {
                                FoucesRingBean.FoucesRingBeanList data = listBaseResult.getData();
                                if (data != null) {
                                    foucesRingBeans = data.getList();
                                    // An empty remote list skips the setup entirely, so the
                                    // built-in entries are not shown either.
                                    if (foucesRingBeans != null && foucesRingBeans.size() > 0) {
                                        // Built-in entries go first, so they fill the first slots
                                        // of page one, and the merged list replaces the cached
                                        // one.
                                        List<FoucesRingBean> localList = getLocalRings();
                                        localList.addAll(foucesRingBeans);
                                        foucesRingBeans = localList;
                                        setUpLabelData(foucesRingBeans);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Builds a new list on every call, so the addAll in loadViewPagerRingList never changes a
     * shared list. Each entry's code is the key that setUpLabelData matches when restoring the
     * saved choice.
     */
    public List<FoucesRingBean> getLocalRings() {
        List<FoucesRingBean> foucesRingBeans = new ArrayList<>();

        // The quiet entry gets no local resource or raw id; the click handler special-cases its
        // code.
        FoucesRingBean quiet = new FoucesRingBean();
        quiet.setType("1");
        quiet.setTitle(context.getResources().getString(R.string.focus_focusing_music1));
        quiet.setCode("quiet");
        quiet.setLocalBackImg(R.drawable.focus_icon_mute_nor);
        quiet.setLocalBlueImg(R.drawable.focus_icon_mute_sel);
        foucesRingBeans.add(quiet);

        FoucesRingBean blue_sky = new FoucesRingBean();
        blue_sky.setType("1");
        blue_sky.setTitle(context.getResources().getString(R.string.focus_focusing_music2));
        blue_sky.setCode("blue_sky");
        blue_sky.setLocalUrlResource("blue_sky");
        blue_sky.setLocalUrl(R.raw.blue_sky);
        blue_sky.setLocalBackImg(R.drawable.focus_icon_starry_nor);
        blue_sky.setLocalBlueImg(R.drawable.focus_icon_starry_sel);
        foucesRingBeans.add(blue_sky);

        FoucesRingBean tranquil_sound = new FoucesRingBean();
        tranquil_sound.setType("1");
        tranquil_sound.setTitle(context.getResources().getString(R.string.focus_focusing_music3));
        tranquil_sound.setLocalUrlResource("tranquil_sound");
        tranquil_sound.setLocalUrl(R.raw.tranquil_sound);
        tranquil_sound.setLocalBackImg(R.drawable.focus_icon_piano_nor);
        tranquil_sound.setLocalBlueImg(R.drawable.focus_icon_piano_sel);
        tranquil_sound.setCode("tranquil_sound");
        foucesRingBeans.add(tranquil_sound);

        FoucesRingBean city_afternoon = new FoucesRingBean();
        city_afternoon.setType("1");
        city_afternoon.setTitle(context.getResources().getString(R.string.focus_focusing_music4));
        city_afternoon.setLocalUrlResource("city_afternoon");
        city_afternoon.setLocalUrl(R.raw.city_afternoon);
        city_afternoon.setLocalBackImg(R.drawable.focus_icon_cafe_nor);
        city_afternoon.setLocalBlueImg(R.drawable.focus_icon_cafe_sel);
        city_afternoon.setCode("city_afternoon");
        foucesRingBeans.add(city_afternoon);
        return foucesRingBeans;
    }


    /**
     * Replaces the default dismiss action. noticeLater is bound in onCreate, so this must be
     * called after the dialog has been created.
     */
    public void setLaterClickLIstenner(View.OnClickListener onClickLIstenner) {
        noticeLater.setOnClickListener(onClickLIstenner);
    }

    /**
     * The save button has no default action. Callers supply it, typically calling saveNoticeType
     * and saveFoucesMusic. Like the later setter, it needs onCreate to have run.
     */
    public void setSaveClickListenner(View.OnClickListener onClickLIstener) {
        noticeKnow.setOnClickListener(onClickLIstener);
    }

    public interface OnDownLoadReFreshListenner {
        void onDownLoadSuccess();
    }


    /**
     * RingGridAdapter calls this with the tapped position and bean. This dialog uses only the
     * bean.
     */
    public interface OnItemClickListener {
        void onItemCLick(int position, FoucesRingBean ringBean);
    }
}
