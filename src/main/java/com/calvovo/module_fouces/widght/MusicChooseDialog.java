/*
 * Shows a dialog where the user picks background music for focus mode from a paged grid, previews
 * it, and saves the choice. loadViewPagerRingList fills the grid: four built-in rings, then the
 * rings fetched from the server, then a button that opens a local file picker. When the request
 * fails, the grid uses the list cached in UserInfoPref instead. Clicks go through setItemClick,
 * which keeps exactly one item flagged as selected, records it in selectFoucesRingBean and plays a
 * preview. Confirm stores that bean as JSON and posts an EventBus event, and every dismissal stops
 * the preview player.
 */
package com.calvovo.module_fouces.widght;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.CommonResultCallback;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.DownloadVoiceBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AudioPlayer;
import com.calvovo.lib_qccommon.utils.FoucesAudioPlayer;
import com.calvovo.lib_qccommon.widget.LocalMusicChooseDialog;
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

public class MusicChooseDialog extends Dialog{

    private Context context;
    private TextView tvTitle;
    private TextView imXCancel;
    private TextView imConfirm;
    /**
     * Grid pager taken from the factory view in onCreate; the network callbacks and click handlers
     * all use it, so they rely on onCreate having run first.
     */
    private GridItemGridItemViewPager gridItemGridItemViewPager;
    private ViewPagerAndIndexParentView viewPagerAndIndexParentView;
    private SimpleSimplePagerIndex simpleSimplePagerIndex;
    private ViewPagerAndIndexFactory vpviewpager;
    /**
     * The list currently shown in the grid. Loading replaces the whole list, and selecting clears
     * the selected flag on each element before one is set again.
     */
    private List<FoucesRingBean> foucesRingBeans = new ArrayList<>();
    private FoucesRingBean selectFoucesRingBean; //当前选择的音乐
    /**
     * Kept because dismiss() does not fire the cancel listener, so the X button has to call it
     * itself.
     */
    private DialogInterface.OnCancelListener cancelListener;
    public MusicChooseDialog(Context context) {
        // Touching outside does not close the dialog. The back key still cancels through the base
        // Dialog, which fires the listener passed to super.
        super(context,R.style.loadDialog);
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        // Any exception from the base dismiss is caught and ignored, so callers never see it.
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        super.setOnCancelListener(listener);
        this.cancelListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_choose_music);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imXCancel = (TextView) findViewById(R.id.im_x_cancel);
        imConfirm = (TextView) findViewById(R.id.qc_dialog_header_right_btn);
        vpviewpager = findViewById(R.id.vpviewpager);
        // Asks the factory view for its focus-style pager; the viewpager and page index inside it
        // are cast to their concrete types.
        viewPagerAndIndexParentView = vpviewpager.obtain(ViewPagerAndIndexType.FOCUS_VIEW_PAGER_AND_INDEX);
        gridItemGridItemViewPager = (GridItemGridItemViewPager) viewPagerAndIndexParentView.getViewPagerApi();
        simpleSimplePagerIndex = (SimpleSimplePagerIndex) viewPagerAndIndexParentView.getPagerIndexApi();
        simpleSimplePagerIndex.setColors(Color.parseColor("#29282B"),Color.parseColor("#A5A5A8"));
        imXCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first stops the preview through the dismiss listener, then the stored
                // cancel listener is told.
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel(MusicChooseDialog.this);
                }
            }
        });
        imConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, confirm just closes and leaves the saved choice
                // unchanged.
                if (selectFoucesRingBean == null) {
                    dismiss();
                    return;
                }
                // The same preference is read back by loadViewPagerRingList to pre-select this
                // ring the next time the list loads.
                UserInfoPref.getInstance().putFoucsSelectMusic(GsonUtils.getInstance().getGson().toJson(selectFoucesRingBean));
                EventBus.getDefault().post("EVENT_KEY_FOUCES_CHANGE_MUSIC");
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every close path (X, confirm, back), so a preview never keeps playing
                // after the dialog is gone.
                AudioPlayer.getInstance(context).stopPlay();
            }
        });
        gridItemGridItemViewPager.setListener(new GridItemViewPagerListener() {
            @Override
            public void onItemClick(int pos, BaseQuickAdapter adapter, FoucesRingBean foucesRingBean, PagerAdapter pagerAdapter, ImageView iv, CircleProgressBar progressBar) {
                setItemClick(adapter, foucesRingBean, pagerAdapter);
            }

            @Override
            public void onDownloadSuccess(FoucesRingBean foucesRingBean, BaseQuickAdapter adapter, PagerAdapter pagerAdapter) {
                // Records the finished download with status 0, which is the value the click and
                // load paths treat as "download complete".
                DownloadVoiceBean downloadVoiceBean = new DownloadVoiceBean();
                downloadVoiceBean.setCode(foucesRingBean.getCode());
                downloadVoiceBean.setStatus(0);
                downloadVoiceBean.setTitle(foucesRingBean.getTitle());
                downloadVoiceBean.setId(UUID.randomUUID().toString());
                downloadVoiceBean.setUrl(foucesRingBean.getUrl());
                DownloadVoiceBean.saveDownLoadVoice(downloadVoiceBean);
                // The item is selected and played only if the dialog is still open when the
                // download ends; the record is saved either way.
                if (isShowing()) {
                    selectFoucesRingBean = foucesRingBean;
                    setItemClick(adapter, foucesRingBean, pagerAdapter);
                }
            }
        });
    }

    /**
     * Opens the local file picker only for the button with code "-1". It returns true so the
     * caller stops there. Otherwise it returns false.
     */
    private boolean isShowLocalMusicChooseDialog(FoucesRingBean foucesRingBean) {
        // Code "-1" marks the local-file button appended last by loadViewPagerRingList. The picker
        // opens on each click, even if that button is already selected.
        if (foucesRingBean != null && "-1".equals(foucesRingBean.getCode())) {
            LocalMusicChooseDialog localMusicChooseDialog = new LocalMusicChooseDialog();
            Bundle bundle = new Bundle();
            // The picker receives the current selection's title and URL, or null for both when
            // nothing is selected yet.
            bundle.putString("name", selectFoucesRingBean != null ? selectFoucesRingBean.getTitle() : null);
            bundle.putString("url", selectFoucesRingBean != null ? selectFoucesRingBean.getUrl() : null);
            localMusicChooseDialog.setArguments(bundle);
            localMusicChooseDialog.setCommonResultCallback(new CommonResultCallback<String, String>() {
                @Override
                public void onCallBack(String title, String url) {
                    // Choosing the same title and URL as the current selection changes nothing.
                    if (selectFoucesRingBean != null && selectFoucesRingBean.getTitle().equals(title) && selectFoucesRingBean.getUrl().equals(url)) {
                        //不变
                        return;
                    } else {
                        selectFoucesRingBean = new FoucesRingBean();
                        selectFoucesRingBean.setType("1");
                        selectFoucesRingBean.setTitle(title);
                        selectFoucesRingBean.setUrl(url);
                        selectFoucesRingBean.setCode("-1");
                        for (FoucesRingBean i : foucesRingBeans) {
                            i.setSelected(false);
                        }
                        foucesRingBean.setSelected(true);
                        gridItemGridItemViewPager.refreshAdapters();
                    }
                }
            });
            // Requires the dialog's context to be a FragmentActivity, since the picker is shown
            // through its support fragment manager.
            localMusicChooseDialog.show(((FragmentActivity)context).getSupportFragmentManager(), "");
            return true;
        }
        return false;
    }
    private void setItemClick(BaseQuickAdapter adapter, FoucesRingBean foucesRingBean, PagerAdapter pagerAdapter) {
        //点击本地音乐
        if (isShowLocalMusicChooseDialog(foucesRingBean)) {
            return;
        }
        // Clicking an item that is already selected does nothing, so it neither restarts nor stops
        // its preview.
        if (!foucesRingBean.isSelected()) {
            // Both players are stopped before the type check. A network ring that is not yet
            // downloaded therefore stops the current preview without becoming selected.
            FoucesAudioPlayer.getInstance(context).stop();
            AudioPlayer.getInstance(context).stopPlay();
            if ("1".equals(foucesRingBean.getType())) {
                //选中本地音乐
                for (FoucesRingBean i : foucesRingBeans) {
                    i.setSelected(false);
                }
                foucesRingBean.setSelected(true);
                // Both the pager adapter and the per-page adapters are refreshed so every page
                // redraws its selected flags.
                pagerAdapter.notifyDataSetChanged();
                gridItemGridItemViewPager.refreshAdapters();
                selectFoucesRingBean = foucesRingBean;
                // The "quiet" ring is selected but plays nothing.
                if (!"quiet".equals(foucesRingBean.getCode())) {
                    //安静没声音
                    int localUrl = context.getResources().getIdentifier(foucesRingBean.getLocalUrlResource(), "raw", context.getPackageName());
                    AudioPlayer.getInstance(context).playRaw(localUrl,false,false);
                }
            } else {
                //网络音乐
                //选中网络音乐
                //判断当前音乐是否下载完成
                String url = foucesRingBean.getUrl();
                // The local copy is named after the URL's last path segment, e.g. a URL ending in
                // /music/rain.mp3 is looked up as rain.mp3 inside FOUCES_VOICE_SAVE_DIC.
                String fileName = Uri.parse(foucesRingBean.getUrl()).getLastPathSegment();
                File file = new File(Constant.FOUCES_VOICE_SAVE_DIC, fileName);
                // The ring is selected only if the file exists and its download record has status
                // 0; otherwise the click ends here.
                if (file.exists()) {
                    //下载完成
                    //设置选中
                    //判断当前音乐是否下载完成
                    DownloadVoiceBean localDownLoadVoiceBean = DownloadVoiceBean.selectDownLoadVoice(url);
                    if (null != localDownLoadVoiceBean) {
                        if (localDownLoadVoiceBean.getStatus() == 0) {
                            //下载完成
                            //设置为选中
                            setNetRingSelectStatus(foucesRingBean, url, foucesRingBeans, adapter, pagerAdapter);
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears every flag in the given list, flags this ring, refreshes both adapter levels, stores
     * it as the selection and previews it by its URL.
     */
    private void setNetRingSelectStatus(FoucesRingBean foucesRingBean, String url, List<FoucesRingBean> foucesRingBeans, BaseQuickAdapter adapter, PagerAdapter pagerAdapter) {
        for (FoucesRingBean i : foucesRingBeans) {
            i.setSelected(false);
        }
        foucesRingBean.setSelected(true);
        pagerAdapter.notifyDataSetChanged();
        gridItemGridItemViewPager.refreshAdapters();
        selectFoucesRingBean = foucesRingBean;
        AudioPlayer.getInstance(context).play(url,false,false);
    }

    public void loadViewPagerRingList() {
       FoucesAPIService.API api = HttpUtils.createRetrofit(context, FoucesAPIService.API.class);
       // Both the error path and an unsuccessful result fall back to the cached list. A successful
       // result with a null or empty list leaves the grid and the cache untouched.
       api.focusmusic().subscribe(new BaseSubscriber<BaseResult<FoucesRingBean.FoucesRingBeanList>>() {

           @Override
           public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
               // With no cached list, or one that parses to null, the grid keeps whatever it
               // already shows.
               Type type = new TypeToken<List<FoucesRingBean>>(){}.getType();
               String focusList = UserInfoPref.getInstance().getFoucsmusiclist();
               if (!TextUtils.isEmpty(focusList)) {
                   List<FoucesRingBean> foucesRingBeans1 = GsonUtils.getInstance().getGson().fromJson(focusList, type);
                   if (null != foucesRingBeans1) {
                       foucesRingBeans = foucesRingBeans1;
                       gridItemGridItemViewPager.setData(foucesRingBeans);
                   }
               }
           }

           @Override
           public void onNext(BaseResult<FoucesRingBean.FoucesRingBeanList> foucesRingBeanListBaseResult) {
               if (foucesRingBeanListBaseResult.isSuccessful()) {
                   FoucesRingBean.FoucesRingBeanList foucesRingBeanList = foucesRingBeanListBaseResult.getData();
                   if (foucesRingBeanList != null) {
                       List<FoucesRingBean> netList = foucesRingBeanList.getList();
                       if (netList != null && netList.size() > 0) {
                           // Final order is the built-in rings, then the network rings, then the
                           // local-file button; e.g. 2 network rings give 4 + 2 + 1 = 7 items.
                           List<FoucesRingBean> localRings = getLocalRings();
                           localRings.addAll(netList);
                           //添加本地按钮铃声
                           FoucesRingBean selectMusicButton = new FoucesRingBean();
                           selectMusicButton.setType("1");
                           selectMusicButton.setTitle(context.getResources().getString(R.string.focus_local_ring));
                           selectMusicButton.setCode("-1");
                           selectMusicButton.setLocalBackImg(R.drawable.focus_music_local_nor);
                           selectMusicButton.setLocalBlueImg(R.drawable.focus_music_local_sel);
                           localRings.add(selectMusicButton);
                           //判断每一个铃声是否已经存在
                           Type type = new TypeToken<FoucesRingBean>() {}.getType();
                           String showSelectMusic = UserInfoPref.getInstance().getFoucsSelelctMusic();
                           FoucesRingBean foucesRingBeanSelect = GsonUtils.getInstance().getGson().fromJson(showSelectMusic, type);
                           // The saved choice becomes the current selection, so confirming without
                           // a click saves it again.
                           selectFoucesRingBean = foucesRingBeanSelect;
                           for (FoucesRingBean i : localRings) {
                               if (foucesRingBeanSelect != null) {
                                   // Items are matched to the saved choice by code. The match is
                                   // flagged selected, existing and downloaded without any file
                                   // check, and this includes the "-1" button when the saved
                                   // choice came from the local picker.
                                   if (foucesRingBeanSelect.getCode().equals(i.getCode())) {
                                       //选中被选中
                                       i.setSelected(true);
                                       i.setExists(true);
                                       i.setDownloadFinish(true);
                                       continue;
                                   }
                               }
                               // Type "1" items are bundled or picker entries, so only network
                               // rings are checked on disk.
                               if (!"1".equals(i.getType())) {
                                   String url = i.getUrl();
                                   String fileName = Uri.parse(url).getLastPathSegment();
                                   File file = new File(Constant.FOUCES_VOICE_SAVE_DIC, fileName);
                                   if (file.exists()) {
                                       i.setExists(true);
                                       DownloadVoiceBean localDownLoadVoiceBean = DownloadVoiceBean.selectDownLoadVoice(url);
                                       // A file on disk counts as finished only when its download
                                       // record also has status 0; a file without such a record is
                                       // shown as existing but unfinished.
                                       if (null != localDownLoadVoiceBean && localDownLoadVoiceBean.getStatus() == 0) {
                                           //下载完成
                                           i.setDownloadFinish(true);
                                       } else {
                                           i.setDownloadFinish(false);
                                       }
                                   } else {
                                       //文件不存在
                                       DownloadVoiceBean localDownLoadVoiceBean = DownloadVoiceBean.selectDownLoadVoice(url);
                                       // When the file is gone but the record still has status 0,
                                       // that record is passed to updateDownLoadVoice.
                                       if (null != localDownLoadVoiceBean) {
                                           if (localDownLoadVoiceBean.getStatus() == 0) {
                                               DownloadVoiceBean.updateDownLoadVoice(localDownLoadVoiceBean);
                                           }
                                       }
                                   }
                               }
                           }
                           foucesRingBeans = localRings;
                           // Written only after the flags are set; this JSON is what the error and
                           // unsuccessful paths read back.
                           UserInfoPref.getInstance().putFoucsMusiclist(GsonUtils.getInstance().toJson(localRings));
                           gridItemGridItemViewPager.setData(localRings);
                       }
                   }
               } else {
                   Type type = new TypeToken<List<FoucesRingBean>>(){}.getType();
                   String focusList = UserInfoPref.getInstance().getFoucsmusiclist();
                   if (!TextUtils.isEmpty(focusList)) {
                       List<FoucesRingBean> foucesRingBeans1 = GsonUtils.getInstance().getGson().fromJson(focusList, type);
                       if (null != foucesRingBeans1) {
                           foucesRingBeans = foucesRingBeans1;
                           gridItemGridItemViewPager.setData(foucesRingBeans);
                       }
                   }
               }
           }
       });
    }

    /**
     * Returns a new mutable list on each call, which loadViewPagerRingList then extends with
     * network rings and the picker button. All four entries are type "1". Every entry except
     * "quiet" names a raw resource by string, which setItemClick resolves with getIdentifier, and
     * also stores its id directly.
     */
    public List<FoucesRingBean> getLocalRings() {
        List<FoucesRingBean> localFoucesRingBeans = new ArrayList<>();
        FoucesRingBean foucesRingBean1 = new FoucesRingBean();
        foucesRingBean1.setType("1");
        foucesRingBean1.setTitle(context.getResources().getString(R.string.focus_focusing_music1));
        foucesRingBean1.setCode("quiet"); //安静
        foucesRingBean1.setLocalBackImg(R.drawable.focus_icon_mute_nor);
        foucesRingBean1.setLocalBlueImg(R.drawable.focus_icon_mute_sel);
        localFoucesRingBeans.add(foucesRingBean1);

        FoucesRingBean foucesRingBean2 = new FoucesRingBean();
        foucesRingBean2.setType("1");
        foucesRingBean2.setTitle(context.getResources().getString(R.string.focus_focusing_music2));
        foucesRingBean2.setCode("blue_sky");
        foucesRingBean2.setLocalUrlResource("blue_sky");
        foucesRingBean2.setLocalUrl(R.raw.blue_sky);
        foucesRingBean2.setLocalBackImg(R.drawable.focus_icon_starry_nor);
        foucesRingBean2.setLocalBlueImg(R.drawable.focus_icon_starry_sel);
        localFoucesRingBeans.add(foucesRingBean2);

        FoucesRingBean foucesRingBean3 = new FoucesRingBean();
        foucesRingBean3.setType("1");
        foucesRingBean3.setTitle(context.getResources().getString(R.string.focus_focusing_music3));
        foucesRingBean3.setLocalUrlResource("tranquil_sound");
        foucesRingBean3.setLocalUrl(R.raw.tranquil_sound);
        foucesRingBean3.setLocalBackImg(R.drawable.focus_icon_piano_nor);
        foucesRingBean3.setLocalBlueImg(R.drawable.focus_icon_piano_sel);
        foucesRingBean3.setCode("tranquil_sound");
        localFoucesRingBeans.add(foucesRingBean3);

        FoucesRingBean foucesRingBean4 = new FoucesRingBean();
        foucesRingBean4.setType("1");
        foucesRingBean4.setTitle(context.getResources().getString(R.string.focus_focusing_music4));
        foucesRingBean4.setLocalUrlResource("city_afternoon");
        foucesRingBean4.setLocalUrl(R.raw.city_afternoon);
        foucesRingBean4.setLocalBackImg(R.drawable.focus_icon_cafe_nor);
        foucesRingBean4.setLocalBlueImg(R.drawable.focus_icon_cafe_sel);
        foucesRingBean4.setCode("city_afternoon");
        localFoucesRingBeans.add(foucesRingBean4);
        return localFoucesRingBeans;
    }
}
