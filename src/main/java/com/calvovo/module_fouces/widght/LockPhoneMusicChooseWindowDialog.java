/*
 * Shows a centered popup for picking focus background music from a paged grid that holds four
 * built-in raw-resource tracks followed by tracks fetched from the server. loadViewPagerRingList
 * builds that list, restores the saved choice, marks the download state of each network track,
 * caches the list in preferences and hands it to the pager; when the request fails it falls back
 * to the cached list. Tapping an item previews it and records it in selectFoucesRingBean, and
 * confirm saves that bean as JSON. Cancel, a backdrop tap and a confirm with a selection stop the
 * shared player and post the same EventBus string.
 */
package com.calvovo.module_fouces.widght;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.DownloadVoiceBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.FoucesAudioPlayer;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.widget.WindowPopBase;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.CircleProgressBar;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.ui.pagerandindex.ViewPagerAndIndexFactory;
import com.calvovo.ui.pagerandindex.ViewPagerAndIndexType;
import com.calvovo.ui.pagerandindex.base.ViewPagerAndIndexParentView;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.calvovo.ui.pagerandindex.index.simplepagerindex.SimpleSimplePagerIndex;
import com.calvovo.ui.pagerandindex.viewpager.griditemviewpager.GridItemGridItemViewPager;
import com.calvovo.ui.pagerandindex.viewpager.griditemviewpager.GridItemViewPagerListener;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class LockPhoneMusicChooseWindowDialog extends WindowPopBase {
    private TextView tvTitle;
    private GridItemGridItemViewPager gridItemGridItemViewPager;
    private TextView imXCancel;
    private TextView imConfirm;
    /**
     * Static, so every instance of this dialog shares one list; each load replaces it whole, and
     * the selection loops clear flags on whichever list is current.
     */
    private static List<FoucesRingBean> foucesRingBeans = new ArrayList<>();
    private ViewPagerAndIndexFactory vpviewpager;
    private ViewPagerAndIndexParentView viewPagerAndIndexParentView;
    private SimpleSimplePagerIndex simpleSimplePagerIndex;
    /**
     * Null until an item is tapped, a download succeeds or a load restores the saved choice;
     * confirm persists only when it is non-null.
     */
    private FoucesRingBean selectFoucesRingBean;

    public LockPhoneMusicChooseWindowDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        mLayoutParams.gravity = Gravity.CENTER;
        FrameLayout frameLayout = new FrameLayout(mContext);
        // Inflated without a parent so that the layout params given to the wrapper frame below
        // decide the card's size.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_music, null);
        // The wrapper fills the window as a dimmed backdrop, and the card sits centered inside it
        // at the screen content width.
        frameLayout.setBackgroundColor(mContext.getResources().getColor(R.color.half_transplant_gray));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.getContentWidth(mContext), FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        frameLayout.addView(inflate, layoutParams);
        mView = frameLayout;
        tvTitle = inflate.findViewById(R.id.tv_title);
        imXCancel = inflate.findViewById(R.id.im_x_cancel);
        imConfirm = inflate.findViewById(R.id.qc_dialog_header_right_btn);
        vpviewpager = inflate.findViewById(R.id.vpviewpager);
        // The focus pager type is expected to return these concrete pager and index classes; the
        // casts throw if it returns other implementations.
        viewPagerAndIndexParentView = vpviewpager.obtain(ViewPagerAndIndexType.FOCUS_VIEW_PAGER_AND_INDEX);
        gridItemGridItemViewPager = (GridItemGridItemViewPager) viewPagerAndIndexParentView.getViewPagerApi();
        simpleSimplePagerIndex = (SimpleSimplePagerIndex) viewPagerAndIndexParentView.getPagerIndexApi();
        simpleSimplePagerIndex.setColors(Color.parseColor("#29282B"), Color.parseColor("#A5A5A8"));

        // Any tap the card's child views don't consume reaches this frame and closes the dialog,
        // stopping any preview first.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                FoucesAudioPlayer.getInstance(BaseApplication.getInstance()).stopPlay();
                EventBus.getDefault().post("EVENT_KEY_FOUCES_CHANGE_MUSIC");
            }
        });

    }

    @Override
    public void bindAllListeners() {
        imXCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                FoucesAudioPlayer.getInstance(BaseApplication.getInstance()).stopPlay();
                EventBus.getDefault().post("EVENT_KEY_FOUCES_CHANGE_MUSIC");
            }
        });
        imConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing chosen, confirm just closes: playback is not stopped and no change
                // event is posted.
                if (selectFoucesRingBean == null) {
                    dismiss();
                    return;
                }
                // Stored as a JSON bean; loadViewPagerRingList reads it back and matches it to
                // list items by code.
                UserInfoPref.getInstance().putFoucsSelectMusic(GsonUtils.getInstance().getGson().toJson(selectFoucesRingBean));
                dismiss();
                FoucesAudioPlayer.getInstance(mContext).stopPlay();
                EventBus.getDefault().post("EVENT_KEY_FOUCES_CHANGE_MUSIC");
            }
        });

        gridItemGridItemViewPager.setListener(new GridItemViewPagerListener() {
            @Override
            public void onItemClick(int position, BaseQuickAdapter adapter,
                                    FoucesRingBean item, PagerAdapter parentAdapter, ImageView imageView, CircleProgressBar circleProgressBar) {
                // The image view and progress bar passed by the pager are not used here.
                setItemClick(adapter, item, parentAdapter);
            }

            @Override
            public void onDownloadSuccess(FoucesRingBean item, BaseQuickAdapter adapter, PagerAdapter parentAdapter) {
                // Status 0 is the value that setItemClick and the load loop treat as a finished
                // download; each save gets a fresh random UUID as its id.
                DownloadVoiceBean downloadVoiceBean = new DownloadVoiceBean();
                downloadVoiceBean.setCode(item.getCode());
                downloadVoiceBean.setStatus(0);
                downloadVoiceBean.setTitle(item.getTitle());
                downloadVoiceBean.setId(UUID.randomUUID().toString());
                downloadVoiceBean.setUrl(item.getUrl());
                DownloadVoiceBean.saveDownLoadVoice(downloadVoiceBean);
                // Downloading also selects the item, clearing every other flag so only one item is
                // marked.
                for (FoucesRingBean item1 : foucesRingBeans) {
                    item1.setSelected(false);
                }
                item.setSelected(true);
                adapter.notifyDataSetChanged();
                gridItemGridItemViewPager.refreshAdapters();
                selectFoucesRingBean = item;
            }
        });

    }

    /**
     * Stops any running preview first, so re-tapping an already selected built-in track only
     * silences it.
     */
    private void setItemClick(BaseQuickAdapter adapter, FoucesRingBean item, PagerAdapter parentAdapter) {
        FoucesAudioPlayer.getInstance(BaseApplication.getInstance()).stopPlay();
        // Type "1" marks the built-in tracks from getLocalRings; every other type is a network
        // track.
        if ("1".equals(item.getType())) {
            if (!item.isSelected()) {
                for (FoucesRingBean item1 : foucesRingBeans) {
                    item1.setSelected(false);
                }
                item.setSelected(true);
                parentAdapter.notifyDataSetChanged();
                gridItemGridItemViewPager.refreshAdapters();
                selectFoucesRingBean = item;
                if (!"quiet".equals(item.getCode())) {
                    // Resolves the raw resource by name, e.g. "blue_sky" to R.raw.blue_sky;
                    // getIdentifier returns 0 when no resource has that name.
                    int id = mContext.getResources().getIdentifier(item.getLocalUrlResource(), "raw", mContext.getPackageName());
                    FoucesAudioPlayer.getInstance(BaseApplication.getInstance()).playRaw(id, false, false);
                } else {
                    FoucesAudioPlayer.getInstance(BaseApplication.getInstance()).stopPlay();
                }
            }
        } else {
            // The local copy is named after the URL's last path segment, e.g. ".../rain.mp3"
            // becomes "rain.mp3" in FOUCES_VOICE_SAVE_DIC.
            String url = item.getUrl();
            Uri uri = Uri.parse(url);
            String title = uri.getLastPathSegment();
            File file = new File(Constant.FOUCES_VOICE_SAVE_DIC, title);
            // Unless the file exists and its stored record has status 0, a tap on a network track
            // does nothing here; onDownloadSuccess is the other way such a track becomes selected.
            if (file.exists()) {
                DownloadVoiceBean downloadVoiceBean = DownloadVoiceBean.selectDownLoadVoice(url);
                if (downloadVoiceBean != null && downloadVoiceBean.getStatus() == 0) {
                    if (item.isSelected()) {
                        setNetRingSelectStatus(item, url, foucesRingBeans, adapter, parentAdapter);
                    } else {
                        setNetRingSelectStatus(item, url, foucesRingBeans, adapter, parentAdapter);
                    }
                }
            }
        }
    }

    /**
     * Clears the flags in the passed list, marks the item, refreshes the pages and previews it by
     * streaming its URL through the shared player.
     */
    private void setNetRingSelectStatus(FoucesRingBean item, String voiceUrl, List<FoucesRingBean> foucesRingBeans, BaseQuickAdapter adapter, PagerAdapter parentAdapter) {
        for (FoucesRingBean item1 : foucesRingBeans) {
            item1.setSelected(false);
        }
        item.setSelected(true);
        parentAdapter.notifyDataSetChanged();
        gridItemGridItemViewPager.refreshAdapters();
        selectFoucesRingBean = item;
        FoucesAudioPlayer.getInstance(BaseApplication.getInstance()).play(voiceUrl, false, false);
    }

    /**
     * Needs initView to have run, since both callbacks write to the pager. A successful response
     * with a null or empty list leaves the pager untouched, while a failed result or an error
     * loads the cached list instead.
     */
    public void loadViewPagerRingList() {
        HttpUtils.createRetrofit(mContext, FoucesAPIService.API.class)
                .focusmusic().subscribe(new BaseSubscriber<BaseResult<FoucesRingBean.FoucesRingBeanList>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // The cache holds the list saved by the last successful load; if it is empty the
                // pager is left as it was.
                Type type = new TypeToken<List<FoucesRingBean>>() {
                }.getType();
                String foucsmusiclist = UserInfoPref.getInstance().getFoucsmusiclist();
                if (!TextUtils.isEmpty(foucsmusiclist)) {
                    List<FoucesRingBean> o = GsonUtils.getInstance().getGson().fromJson(foucsmusiclist, type);
                    if (o != null) {
                        foucesRingBeans = o;
                        gridItemGridItemViewPager.setData(o);
                    }
                }
            }

            @Override
            public void onNext(BaseResult<FoucesRingBean.FoucesRingBeanList> foucesRingBeanListBaseResult) {
                if (foucesRingBeanListBaseResult.isSuccessful()) {
                    FoucesRingBean.FoucesRingBeanList data = foucesRingBeanListBaseResult.getData();
                    if (data != null) {
                        List<FoucesRingBean> mrList = data.getList();
                        if (mrList != null && mrList.size() > 0) {
                            //1.加载本地铃声到viewpager中
                            List<FoucesRingBean> localRings = getLocalRings();
                            localRings.addAll(mrList);
                            Type type = new TypeToken<FoucesRingBean>() {
                            }.getType();
                            String foucsSelelctMusic = UserInfoPref.getInstance().getFoucsSelelctMusic();
                            // The saved bean is a separate deserialized copy, not an element of
                            // the list, so selectFoucesRingBean does not point into localRings; if
                            // nothing parses, no item is preselected.
                            FoucesRingBean foucesRingBean = GsonUtils.getInstance().getGson().fromJson(foucsSelelctMusic, type);
                            selectFoucesRingBean = foucesRingBean;
                            for (FoucesRingBean item1 : localRings) {
                                // A code match marks the item selected, present and downloaded
                                // without checking its file.
                                if (foucesRingBean != null && foucesRingBean.getCode().equals(item1.getCode())) {
                                    item1.setSelected(true);
                                    item1.setExists(true);
                                    item1.setDownloadFinish(true);
                                    continue;
                                } else if ("1".equals(item1.getType())) {
                                    continue;
                                }
                                //已下载
                                String url = item1.getUrl();
                                Uri uri = Uri.parse(url);
                                String title = uri.getLastPathSegment();
                                File file = new File(Constant.FOUCES_VOICE_SAVE_DIC, title);
                                if (file.exists()) {
                                    item1.setExists(true);
                                    DownloadVoiceBean downloadVoiceBean = DownloadVoiceBean.selectDownLoadVoice(url);
                                    if (downloadVoiceBean != null && downloadVoiceBean.getStatus() == 0) {
                                        item1.setDownloadFinish(true);
                                    } else {
                                        item1.setDownloadFinish(false);
                                    }
                                } else {
                                    //如果文件当前没有，而数据库还是为下载成功，则修改状态未下载，否则忽略
                                    DownloadVoiceBean downloadVoiceBean = DownloadVoiceBean.selectDownLoadVoice(url);
                                    if (downloadVoiceBean != null && downloadVoiceBean.getStatus() == 0) {
                                        DownloadVoiceBean.updateDownLoadVoice(downloadVoiceBean);
                                    }
                                }


                            }
                            // The merged list replaces the shared list and is cached as JSON for
                            // the fallback paths above.
                            foucesRingBeans = localRings;
                            UserInfoPref.getInstance().putFoucsMusiclist(GsonUtils.getInstance().toJson(localRings));
                            // The pager sets the index count from its own pages.
                            gridItemGridItemViewPager.setData(localRings);
                        }
                    }
                } else {
                    Type type = new TypeToken<List<FoucesRingBean>>() {
                    }.getType();
                    String foucsmusiclist = UserInfoPref.getInstance().getFoucsmusiclist();
                    if (!TextUtils.isEmpty(foucsmusiclist)) {
                        List<FoucesRingBean> o = GsonUtils.getInstance().getGson().fromJson(foucsmusiclist, type);
                        if (o != null) {
                            foucesRingBeans = o;
                            gridItemGridItemViewPager.setData(o);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a new list on each call with four type "1" beans in fixed order. The "quiet" bean has
     * no raw resource name, which is why setItemClick checks its code before playing.
     */
    public List<FoucesRingBean> getLocalRings() {
        List<FoucesRingBean> foucesRingBeans = new ArrayList<>();
        FoucesRingBean team_know_yourself1Bean = new FoucesRingBean();
        team_know_yourself1Bean.setType("1");
        team_know_yourself1Bean.setTitle(mContext.getResources().getString(R.string.focus_focusing_music1));
        team_know_yourself1Bean.setCode("quiet");
        team_know_yourself1Bean.setLocalBackImg(R.drawable.focus_icon_mute_nor);
        team_know_yourself1Bean.setLocalBlueImg(R.drawable.focus_icon_mute_sel);
        foucesRingBeans.add(team_know_yourself1Bean);

        FoucesRingBean team_know_yourself2Bean = new FoucesRingBean();
        team_know_yourself2Bean.setType("1");
        team_know_yourself2Bean.setTitle(mContext.getResources().getString(R.string.focus_focusing_music2));
        team_know_yourself2Bean.setCode("blue_sky");
        team_know_yourself2Bean.setLocalUrlResource("blue_sky");
        team_know_yourself2Bean.setLocalUrl(R.raw.blue_sky);
        team_know_yourself2Bean.setLocalBackImg(R.drawable.focus_icon_starry_nor);
        team_know_yourself2Bean.setLocalBlueImg(R.drawable.focus_icon_starry_sel);
        foucesRingBeans.add(team_know_yourself2Bean);

        FoucesRingBean team_know_yourself4Bean = new FoucesRingBean();
        team_know_yourself4Bean.setType("1");
        team_know_yourself4Bean.setTitle(mContext.getResources().getString(R.string.focus_focusing_music3));
        team_know_yourself4Bean.setLocalUrlResource("tranquil_sound");
        team_know_yourself4Bean.setLocalUrl(R.raw.tranquil_sound);
        team_know_yourself4Bean.setLocalBackImg(R.drawable.focus_icon_piano_nor);
        team_know_yourself4Bean.setLocalBlueImg(R.drawable.focus_icon_piano_sel);
        team_know_yourself4Bean.setCode("tranquil_sound");
        foucesRingBeans.add(team_know_yourself4Bean);


        FoucesRingBean focusing_music_4Bean = new FoucesRingBean();
        focusing_music_4Bean.setType("1");
        focusing_music_4Bean.setTitle(mContext.getResources().getString(R.string.focus_focusing_music4));
        focusing_music_4Bean.setLocalUrlResource("city_afternoon");
        focusing_music_4Bean.setLocalUrl(R.raw.city_afternoon);
        focusing_music_4Bean.setLocalBackImg(R.drawable.focus_icon_cafe_nor);
        focusing_music_4Bean.setLocalBlueImg(R.drawable.focus_icon_cafe_sel);
        focusing_music_4Bean.setCode("city_afternoon");
        foucesRingBeans.add(focusing_music_4Bean);

        return foucesRingBeans;
    }
}
