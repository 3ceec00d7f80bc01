/*
 * Shows a horizontally swiped pager of important-day entries and lets the user edit, reskin,
 * change the time style of, share, toggle daily display for, or delete the current entry. The
 * appId selects the bean type: "4" birthday, "12" memorial day, "13" countdown, "5" festival. Data
 * comes either from one server fetch, when the launching intent carries both app_id and event_id,
 * or from the JSON list cached in UserInfoPref. generateData wraps each raw ImportantDayBean into
 * an ImportantDayDetailWrapBean, and the adapter then owns that list. The page callback, the
 * EventBus handler and the network callbacks change that list by position and refresh the
 * background, mask and sound icon. EventBus registration in setUpDatas is paired with
 * unregistration in onDestroy, which also releases the frame retriever that share uses.
 */
package com.calvovo.module_importantday.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.share.ShareUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ShotUtils;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.adapter.ImportantDayDetailAdapter;
import com.calvovo.module_importantday.bean.ImportantDayBirthdayBean;
import com.calvovo.module_importantday.bean.ImportantDayCountdownBean;
import com.calvovo.module_importantday.bean.ImportantDayDetailWrapBean;
import com.calvovo.module_importantday.bean.ImportantDayFestivalBean;
import com.calvovo.module_importantday.bean.ImportantDayMemorialDayBean;
import com.calvovo.module_importantday.bean.TimeStyleUpdateEB;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.module_importantday.ui.add.birthday.BirthDayAddOrEditFragment;
import com.calvovo.module_importantday.ui.add.countdown.CountDownAddOrEditFragment;
import com.calvovo.module_importantday.ui.add.festival.FestivalAddOrEditFragment;
import com.calvovo.module_importantday.ui.add.memoriday.MemoridayAddOrEditFragment;
import com.calvovo.module_importantday.ui.dialog.TimeTypeDialog;
import com.calvovo.module_importantday.util.ImportantDayDataUtil;
import com.calvovo.module_importantday.widget.countdown.ImportantDayCountView;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.ui.bottompopupmenu.BottomMenuFactory;
import com.calvovo.ui.bottompopupmenu.BottomMenuType;
import com.calvovo.ui.bottompopupmenu.base.BaseMenuListener;
import com.calvovo.ui.bottompopupmenu.base.BottomMenuApi;
import com.calvovo.ui.bottompopupmenu.bean.BottomPopupMenuData;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * 日子详情
 */
@Route(path = "/importantday/detail")
public class ImportantDayDetailActivity extends BaseTitleActivity {
    /**
     * Page index read from the intent extra at startup and applied to the pager after a short
     * delay; later code works from the pager's current item instead.
     */
    private int mCurrentPosition;
    private ViewPager2 mqcVp2;
    private ImportantDayDetailAdapter mAdapter;
    /**
     * ViewPager2's internal RecyclerView, taken by reflection in setUpViews. It stays null if the
     * reflection fails, and then share and the sound toggle skip their view-holder lookups.
     */
    private RecyclerView mInnerRecyclerView;
    /**
     * Filled by generateData and handed to the adapter through setNewData; from then on, code
     * reads and mutates the adapter's data list rather than this field.
     */
    private List<ImportantDayDetailWrapBean> mCacheImportantDayDetailWrapBeans;
    /**
     * Container view that hosts the bottom menu; showMore makes it visible and the menu's
     * onDismiss hides it again.
     */
    private BottomMenuFactory mQcEditMoreMenuFactory;
    /**
     * Created lazily on the first showMore call and reused afterwards; only its list data and
     * listener are replaced on each call.
     */
    private BottomMenuApi<BottomPopupMenuData> mBottomMenu;
    /**
     * Built once on first use, so its texts and colours are set only at creation, while its
     * listener is replaced on every call.
     */
    private LitPgNoticeApi mItemDeleteDialog;
    /**
     * Created in setUpViews, used by share to pull the current frame of a playing video, and
     * released in onDestroy.
     */
    private MediaMetadataRetriever mediaMetadataRetriever;
    /**
     * Background behind the pager; switchBg fills it with a two-layer TransitionDrawable, and
     * share reads layer 1 back from it.
     */
    private ImageView mQcImgBg;
    private ImageView mQcImgSound;
    /**
     * Overlay that onPageSelected shows only while the selected entry's appId is "5".
     */
    private View mQcImgMask;

    @Override
    protected int generateLayout() {
        return R.layout.activity_important_day_detail;
    }

    /**
     * Finds the views and attaches the adapter. The stored sound preference is applied to both the
     * icon and the adapter, so playback starts in the saved mute state.
     */
    @Override
    protected void setUpViews() {
        mQcImgBg = this.findViewById(R.id.qc_img_bg);
        mQcImgSound = this.findViewById(R.id.qc_img_sound);
        mqcVp2 = this.findViewById(R.id.qc_vp2);
        mqcVp2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mAdapter = new ImportantDayDetailAdapter();
        mqcVp2.setAdapter(mAdapter);

        mQcEditMoreMenuFactory = this.findViewById(R.id.qc_edit_more_menu_factory);
        mQcImgMask = this.findViewById(R.id.qc_img_mask);
        // Reflection reaches ViewPager2's private mRecyclerView field to turn off overscroll glow
        // and to allow findViewHolderForAdapterPosition later. Any failure is only printed, which
        // leaves mInnerRecyclerView null.
        try {
            Field fieldRecycleView = mqcVp2.getClass().getDeclaredField("mRecyclerView");
            fieldRecycleView.setAccessible(true);
            Object instance = fieldRecycleView.get(mqcVp2);
            if (instance instanceof RecyclerView) {
                mInnerRecyclerView = (RecyclerView) instance;
                mInnerRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Icon and adapter flag come from the same stored value here and in the sound click
        // handler, which keeps them consistent.
        boolean enableSound = UserInfoPref.getInstance().getImportantDaySoundEnable();
        mQcImgSound.setImageResource(enableSound ? R.drawable.vitaldate_icon_music_nor_48px : R.drawable.vitaldate_icon_mute_nor_48px);
        mAdapter.setEnableSound(enableSound);
        mediaMetadataRetriever = new MediaMetadataRetriever();
    }

    /**
     * Registers with EventBus first, so update and skin events posted while this screen is open
     * reach onEvent. It then picks its data source: a single server record for push launches, or
     * the cached full list otherwise. If the cache is empty, nothing is loaded and the pager stays
     * empty.
     */
    @Override
    protected void setUpDatas() {
        EventBus.getDefault().register(this);
        // Defaults to 0 when the extra is absent. Only the cached-list path uses it.
        mCurrentPosition = getIntent().getIntExtra("KEY_IMPORTANT_DAY_POSITION", 0);
        String typeFromPush = getIntent().getStringExtra("app_id");
        String id = getIntent().getStringExtra("event_id");
        // Both app_id and event_id must be non-empty. If either one is missing, the screen falls
        // back to the cached list.
        if (!TextUtils.isEmpty(typeFromPush) && !TextUtils.isEmpty(id)) {
            getSpecificDetailDataByTypeAndId(typeFromPush, id);
        } else {
            String allDataJsonString = UserInfoPref.getInstance().getImportantDayListData();
            if (!TextUtils.isEmpty(allDataJsonString)) {
                // The cached string is a JSON array of ImportantDayBean; the TypeToken keeps the
                // generic element type for Gson.
                ArrayList<ImportantDayBean> allDataList = GsonUtils.getInstance().fromJson(allDataJsonString, new TypeToken<ArrayList<ImportantDayBean>>() {
                }.getType());
                generateData(allDataList);
                // Hands the list built by generateData to the adapter. A list that contained only
                // "33" entries is empty here.
                mAdapter.setNewData(mCacheImportantDayDetailWrapBeans);
                //这里需要延迟跳转到指定位置，否则会跳转到第0个位置
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Passing false jumps straight to the page without animating across the
                        // pages in between.
                        mqcVp2.setCurrentItem(mCurrentPosition, false);
                    }
                }, 24L);
            }
        }
    }

    /**
     * Wires the title's right button to the more menu, page changes to the per-page background and
     * icons, and the sound icon to the stored sound preference.
     */
    @Override
    protected void setListenner() {
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = mqcVp2.getCurrentItem();
                // The bounds check prevents a menu from opening for a current item that has no
                // data, for example before a push fetch returns.
                if (currentItem < mAdapter.getData().size()) {
                    ImportantDayDetailWrapBean wrapBean = mAdapter.getItem(currentItem);
                    if (wrapBean != null) {
                        showMore(currentItem, wrapBean);
                    }
                }
            }
        });

        // Each time a page is selected, the shared sound icon, the background image and the mask
        // are refreshed from that page's wrap bean, because all three sit outside the pager.
        mqcVp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Returns early while the adapter has fewer items than the position, which can
                // happen during a removal or before data arrives.
                if (mAdapter == null || position >= mAdapter.getData().size()) {
                    return;
                }
                ImportantDayDetailWrapBean wrapBean = mAdapter.getItem(position);
                if (wrapBean == null) {
                    return;
                }
                showOrHideSoundIcon(wrapBean);

                switchBg(wrapBean);
                mQcImgMask.setVisibility(wrapBean.appId.equals("5") ? View.VISIBLE : View.GONE);
            }
        });
        // Reads the stored flag, writes its inverse, then updates the icon, the adapter flag and
        // the video on the visible page. For example, a stored true becomes false, which shows the
        // mute icon and passes false to mute.
        mQcImgSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean enableSound = UserInfoPref.getInstance().getImportantDaySoundEnable();
                UserInfoPref.getInstance().putImportantDaySoundEnable(!enableSound);
                mQcImgSound.setImageResource(!enableSound ? R.drawable.vitaldate_icon_music_nor_48px : R.drawable.vitaldate_icon_mute_nor_48px);
                mAdapter.setEnableSound(!enableSound);
                if (mInnerRecyclerView != null) {
                    // Only the current page's holder is muted here directly; other pages only see
                    // the adapter flag that was just set.
                    RecyclerView.ViewHolder viewHolder = mInnerRecyclerView.findViewHolderForAdapterPosition(mqcVp2.getCurrentItem());
                    if (viewHolder != null) {
                        VideoView videoView = viewHolder.itemView.findViewById(R.id.qc_vv);
                        // getMediaPlayer takes the page's VideoView, and mute receives the new
                        // enabled value, not the old one.
                        mAdapter.mute(mAdapter.getMediaPlayer(videoView), !enableSound);
                    }
                }
            }
        });
    }

    /**
     * Shows the delete confirmation. The listener is replaced each time, so a right click deletes
     * the bean and position from this call, not from an earlier one. A left click only dismisses.
     * A null bean dismisses without deleting.
     */
    private void showDeleteItemNoticeDialog(final ImportantDayDetailWrapBean importantDayDetailWrapBean, final int position) {
        if (null == mItemDeleteDialog) {
            mItemDeleteDialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
            mItemDeleteDialog.setTitleText(getResources().getString(R.string.importantDay_countdownDetails_delete_content));
            mItemDeleteDialog.setLeftBtnText(getResources().getString(R.string.importantDay_cancel));
            mItemDeleteDialog.setRightBtnText(getResources().getString(R.string.importantDay_countdownDetails_delete));
            mItemDeleteDialog.setLeftBtnTextColor(Color.parseColor("#D93C3C43"));
            mItemDeleteDialog.setRightBtnTextColor(Color.parseColor("#FFFA4941"));
        }
        mItemDeleteDialog.onSetListener(new LitPgNoticeListener() {
            @Override
            public void onLeftClick() {
                mItemDeleteDialog.onDismiss();
            }

            @Override
            public void onRightClick() {
                mItemDeleteDialog.onDismiss();
                if (null != importantDayDetailWrapBean) {
                    deleteItem(importantDayDetailWrapBean, position);
                }
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onConfirmClick(Object o) {

            }
        });
        mItemDeleteDialog.onShow("");
    }

    /**
     * Builds an offscreen copy of the current page from layout_import_share by copying texts,
     * visibilities and bitmaps from the live view holder. It then renders that copy over the
     * current background and passes the image to ShareUtils. Nothing happens when the inner
     * RecyclerView or the holder for dataPosition is unavailable, for example a page that is not
     * laid out.
     */
    private void share(int dataPosition) {
        if (mInnerRecyclerView != null) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) mInnerRecyclerView.findViewHolderForAdapterPosition(dataPosition);
            if (baseViewHolder != null) {
                View view = LayoutInflater.from(context).inflate(R.layout.layout_import_share, null);
                LinearLayout ll_linear = view.findViewById(R.id.ll_linear);
                ImageView qc_img_video = view.findViewById(R.id.qc_img_video);
                TextView qc_tv_today_or_finish = view.findViewById(R.id.qc_tv_today_or_finish);
                TextView qc_tv_time_tip = view.findViewById(R.id.qc_tv_time_tip);
                View qc_fl_horoscope = view.findViewById(R.id.qc_fl_horoscope);
                View qc_ll_pic = view.findViewById(R.id.qc_ll_pic);
                TextView qc_tv_zodiac = view.findViewById(R.id.qc_tv_zodiac);
                ImageView qc_img_zodiac = view.findViewById(R.id.qc_img_zodiac);
                TextView qc_tv_chinese_zodiac = view.findViewById(R.id.qc_tv_chinese_zodiac);
                ImageView qc_img_chinese_zodiac = view.findViewById(R.id.qc_img_chinese_zodiac);
                TextView qc_tv_year_old = view.findViewById(R.id.qc_tv_year_share);
                TextView qc_tv_over_year = view.findViewById(R.id.qc_tv_over_year);
                TextView qc_tv_desc = view.findViewById(R.id.qc_tv_desc);
                TextView qc_tv_time = view.findViewById(R.id.qc_tv_time);
                TextView qc_tv_remark = view.findViewById(R.id.qc_tv_remark);
                ImageView qc_img_logo = view.findViewById(R.id.qc_img_logo);
                ImageView qc_pic1 = view.findViewById(R.id.qc_pic1);
                ImageView qc_pic2 = view.findViewById(R.id.qc_pic2);
                ImageView qc_pic3 = view.findViewById(R.id.qc_pic3);
                ImageView qc_pic4 = view.findViewById(R.id.qc_pic4);

                // Top padding is 26dp plus the status bar height. For example, if dip2px returns
                // 78 px and the status bar is 72 px, the padding is 150 px, which keeps content
                // below the status bar area in the image.
                ll_linear.setPadding(0, DpPxConvertUtil.dip2px(context, 26) + QCStatusBarHelper.getStatusbarHeight(context), 0, 0);
                // Copying these four visibilities first matters, because the horoscope and picture
                // blocks below check the share view's own visibility, which now mirrors the live
                // page.
                qc_tv_today_or_finish.setVisibility(baseViewHolder.itemView.findViewById(R.id.qc_tv_today_or_finish).getVisibility());
                qc_fl_horoscope.setVisibility(baseViewHolder.itemView.findViewById(R.id.qc_fl_horoscope).getVisibility());
                qc_ll_pic.setVisibility(baseViewHolder.itemView.findViewById(R.id.qc_ll_pic).getVisibility());
                qc_tv_time_tip.setVisibility(baseViewHolder.itemView.findViewById(R.id.qc_tv_time_tip).getVisibility());

                //倒数
                ImportantDayCountView shareImportantDayCountView = view.findViewById(R.id.qc_ll_countdown);
                // The share copy takes the live view's date, forward date, time style and count
                // direction, so both show the same count. The copy is started only for the DHMS
                // style; other styles are shown without calling start.
                ImportantDayCountView viewHolderImportantDayCountView = baseViewHolder.itemView.findViewById(R.id.qc_ll_countdown);
                shareImportantDayCountView.setDateTime(viewHolderImportantDayCountView.mDateTime);
                shareImportantDayCountView.setForwardDateTime(viewHolderImportantDayCountView.mForwardDateTime);
                shareImportantDayCountView.setTimeStyle(viewHolderImportantDayCountView.timeStyle);
                shareImportantDayCountView.changeCountDirection(viewHolderImportantDayCountView.countType);
                if (viewHolderImportantDayCountView.timeStyle == TimeTypeDialog.TimeStyle.DHMS) {
                    shareImportantDayCountView.start();
                }


                // Texts are copied as String snapshots at the moment of sharing and are not linked
                // to the live views.
                qc_tv_time_tip.setText(((TextView) baseViewHolder.itemView.findViewById(R.id.qc_tv_time_tip)).getText().toString());
                qc_tv_desc.setText(((TextView) baseViewHolder.itemView.findViewById(R.id.qc_tv_desc)).getText().toString());
                qc_tv_time.setText(((TextView) baseViewHolder.itemView.findViewById(R.id.qc_tv_time)).getText().toString());
                qc_tv_remark.setText(((TextView) baseViewHolder.itemView.findViewById(R.id.qc_tv_remark)).getText().toString());

                //VideoView
                VideoView videoView = baseViewHolder.itemView.findViewById(R.id.qc_vv);
                if (videoView.getVisibility() == View.VISIBLE && videoView.isPlaying()) {
                    try {
                        Field field = videoView.getClass().getDeclaredField("mUri");
                        field.setAccessible(true);
                        Uri uri = (Uri) field.get(videoView);
                        mediaMetadataRetriever.setDataSource(context, uri);
                        // getCurrentPosition returns milliseconds and getFrameAtTime takes
                        // microseconds, hence the factor of 1000: 2500 ms becomes 2,500,000 µs.
                        // OPTION_CLOSEST asks for the frame nearest that time, not the nearest
                        // sync frame.
                        Bitmap bmpFrame = mediaMetadataRetriever.getFrameAtTime(videoView.getCurrentPosition() * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                        if (bmpFrame != null && !bmpFrame.isRecycled()) {
                            qc_img_video.setImageBitmap(BitmapUtil.toRoundBitmap(bmpFrame));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //logo
                if (baseViewHolder.itemView.findViewById(R.id.qc_img_logo).getVisibility() == View.VISIBLE) {
                    qc_img_logo.setVisibility(View.VISIBLE);
                    qc_img_logo.setImageBitmap(((BitmapDrawable) ((ImageView) baseViewHolder.itemView.findViewById(R.id.qc_img_logo)).getDrawable()).getBitmap());
                } else {
                    qc_img_logo.setVisibility(View.GONE);
                }
                //生肖星座信息
                if (qc_fl_horoscope.getVisibility() == View.VISIBLE) {
                    TextView zodica = baseViewHolder.itemView.findViewById(R.id.qc_tv_zodiac);
                    ImageView imgZodica = baseViewHolder.itemView.findViewById(R.id.qc_img_zodiac);
                    TextView chineseZodica = baseViewHolder.itemView.findViewById(R.id.qc_tv_chinese_zodiac);
                    ImageView imgChineseZodica = baseViewHolder.itemView.findViewById(R.id.qc_img_chinese_zodiac);
                    TextView yearOld = baseViewHolder.itemView.findViewById(R.id.qc_tv_year_old);
                    TextView overYear = baseViewHolder.itemView.findViewById(R.id.qc_tv_over_year);

                    qc_tv_zodiac.setText(zodica.getText().toString());
                    qc_tv_chinese_zodiac.setText(chineseZodica.getText().toString());
                    qc_tv_year_old.setText(yearOld.getText().toString());
                    // A trailing space is appended to the over-year text in the share copy only.
                    qc_tv_over_year.setText(overYear.getText().toString() + " ");

                    qc_img_zodiac.setImageBitmap(((BitmapDrawable) imgZodica.getDrawable()).getBitmap());
                    qc_img_chinese_zodiac.setImageBitmap(((BitmapDrawable) imgChineseZodica.getDrawable()).getBitmap());
                }
                //图片
                if (qc_ll_pic.getVisibility() == View.VISIBLE) {
                    ImageView pic1 = baseViewHolder.itemView.findViewById(R.id.qc_pic1);
                    ImageView pic2 = baseViewHolder.itemView.findViewById(R.id.qc_pic2);
                    ImageView pic3 = baseViewHolder.itemView.findViewById(R.id.qc_pic3);
                    ImageView pic4 = baseViewHolder.itemView.findViewById(R.id.qc_pic4);
                    if (pic1.getVisibility() == View.VISIBLE) {
                        qc_pic1.setVisibility(View.VISIBLE);
                        qc_pic1.setImageBitmap(((BitmapDrawable) pic1.getDrawable()).getBitmap());
                    } else {
                        qc_pic1.setVisibility(View.GONE);
                    }
                    if (pic2.getVisibility() == View.VISIBLE) {
                        qc_pic2.setVisibility(View.VISIBLE);
                        qc_pic2.setImageBitmap(((BitmapDrawable) pic2.getDrawable()).getBitmap());
                    } else {
                        qc_pic2.setVisibility(View.GONE);
                    }
                    if (pic3.getVisibility() == View.VISIBLE) {
                        qc_pic3.setVisibility(View.VISIBLE);
                        qc_pic3.setImageBitmap(((BitmapDrawable) pic3.getDrawable()).getBitmap());
                    } else {
                        qc_pic3.setVisibility(View.GONE);
                    }
                    if (pic4.getVisibility() == View.VISIBLE) {
                        qc_pic4.setVisibility(View.VISIBLE);
                        qc_pic4.setImageBitmap(((BitmapDrawable) pic4.getDrawable()).getBitmap());
                    } else {
                        qc_pic4.setVisibility(View.GONE);
                    }
                }
                // switchBg sets a TransitionDrawable whose layer 0 is the black shape and layer 1
                // the loaded image, so layer 1 is used as the screenshot background.
                Drawable bgImg = mQcImgBg.getDrawable();
                if (bgImg instanceof TransitionDrawable) {
                    bgImg = ((TransitionDrawable) bgImg).getDrawable(1);
                }
                ShareUtils.doShare(this,
                        ShotUtils.shotMesureInflateView(
                                view,
                                null,
                                bgImg instanceof BitmapDrawable ? new BitmapDrawable(getResources(), ((BitmapDrawable) bgImg).getBitmap()) : bgImg,
                                true
                        ),
                        "/importantday/main"
                );
            }
        }
    }


    /**
     * Opens skin settings with the entry id, its position and the whole wrap bean. onEvent's
     * skin-update branch reads the same KEY_IMPORTANT_DAY_POSITION and BASE_BEAN keys to replace
     * the item at that position.
     */
    private void toChangeSkin(final int dataPosition) {
        if (dataPosition < mAdapter.getData().size()) {
            ImportantDayDetailWrapBean wrapBean = mAdapter.getItem(dataPosition);
            if (null != wrapBean) {
                ARouter.getInstance().build("/importantday/skin_setting")
                        .withString("KEY_SKIN_KEY", this.getId(wrapBean))
                        .withInt("KEY_IMPORTANT_DAY_POSITION", dataPosition)
                        .withSerializable("BASE_BEAN", wrapBean)
                        .navigation();
            }
        }
    }

    /**
     * Only checks the position range. A null bean still opens the dialog, and the dialog's right
     * button then skips the delete.
     */
    private void deleteData(final int dataPosition) {
        if (dataPosition < mAdapter.getData().size()) {
            final ImportantDayDetailWrapBean importantDayDetailWrapBean = mAdapter.getItem(dataPosition);
            showDeleteItemNoticeDialog(importantDayDetailWrapBean, dataPosition);
        }
    }

    /**
     * Opens the add-or-edit fragment that matches the appId, with the position and the concrete
     * bean as arguments. Any other appId opens nothing. onEvent's update branch expects results
     * under the same KEY_IMPORTANT_DAY_POSITION and BASE_BEAN keys.
     */
    private void editData(final int dataPosition) {
        if (dataPosition < mAdapter.getData().size()) {
            ImportantDayDetailWrapBean wrapBean = mAdapter.getItem(dataPosition);
            if (null != wrapBean) {
                Bundle args = new Bundle();
                args.putInt("KEY_IMPORTANT_DAY_POSITION", dataPosition);
                switch (wrapBean.appId) {
                    case "4":
                        // The cast must match the appId; generateData sets actualBean to this type
                        // for appId "4".
                        args.putSerializable("BASE_BEAN", (ImportantDayBirthdayBean) wrapBean.actualBean);
                        BirthDayAddOrEditFragment birthDayAddOrEditFragment = new BirthDayAddOrEditFragment();
                        birthDayAddOrEditFragment.setArguments(args);
                        birthDayAddOrEditFragment.show(getSupportFragmentManager(), TAG);
                        break;
                    case "12":
                        args.putSerializable("BASE_BEAN", (ImportantDayMemorialDayBean) wrapBean.actualBean);
                        MemoridayAddOrEditFragment memoridayAddOrEditFragment = new MemoridayAddOrEditFragment();
                        memoridayAddOrEditFragment.setArguments(args);
                        memoridayAddOrEditFragment.show(getSupportFragmentManager(), TAG);
                        break;
                    case "13":
                        args.putSerializable("BASE_BEAN", (ImportantDayCountdownBean) wrapBean.actualBean);
                        CountDownAddOrEditFragment countDownAddOrEditFragment = new CountDownAddOrEditFragment();
                        countDownAddOrEditFragment.setArguments(args);
                        countDownAddOrEditFragment.show(getSupportFragmentManager(), TAG);
                        break;
                    case "5":
                        args.putSerializable("BASE_BEAN", (ImportantDayFestivalBean) wrapBean.actualBean);
                        FestivalAddOrEditFragment festivalAddOrEditFragment = new FestivalAddOrEditFragment();
                        festivalAddOrEditFragment.setArguments(args);
                        festivalAddOrEditFragment.show(getSupportFragmentManager(), TAG);
                        break;
                }
            }
        }
    }

    /**
     * Replaces mCacheImportantDayDetailWrapBeans with one wrap bean per input entry, skipping
     * appletId "33". Each entry's generic detail is converted to JSON and back into the concrete
     * bean type for its appId. An appId outside the four known ones gets a wrap bean with a null
     * actualBean. A null input list leaves the field as it was.
     */
    private void generateData(ArrayList<ImportantDayBean> allDataList) {
        if (null != allDataList) {
            mCacheImportantDayDetailWrapBeans = new ArrayList<>();
            for (ImportantDayBean importantDayBean :
                    allDataList) {
                //跳过类型为33的数据
                if (!"33".equals(importantDayBean.appletId)) {
                    ImportantDayDetailWrapBean importantDayDetailWrapBean = new ImportantDayDetailWrapBean();
                    importantDayDetailWrapBean.myBirthday = importantDayBean.myBirthday;
                    importantDayDetailWrapBean.appId = importantDayBean.appletId;
                    // The JSON round trip turns detail, whatever structure Gson produced for it,
                    // into a typed bean below.
                    String json = GsonUtils.getInstance().toJson(importantDayBean.detail);
                    if ("4".equals(importantDayBean.appletId)) {
                        ImportantDayBirthdayBean importantDayBirthdayBean = GsonUtils.getInstance().fromJson(json, new TypeToken<ImportantDayBirthdayBean>() {
                        }.getType());
                        importantDayDetailWrapBean.actualBean = importantDayBirthdayBean;
                    } else if ("12".equals(importantDayBean.appletId)) {
                        ImportantDayMemorialDayBean importantDayMemorialDayBean = GsonUtils.getInstance().fromJson(json, new TypeToken<ImportantDayMemorialDayBean>() {
                        }.getType());
                        importantDayDetailWrapBean.actualBean = importantDayMemorialDayBean;
                        // The memorial day string is parsed with the yyyyMMdd pattern and
                        // truncated to start of day, as is now, so the comparison ignores time of
                        // day. A day equal to today counts as not expired and gets countType 1.
                        DateTimeFormatter targetDateTimeFormat = DateTimeFormat.forPattern("yyyyMMdd");
                        DateTime targetDateTime = LocalDateTime.parse(importantDayMemorialDayBean.day, targetDateTimeFormat).toLocalDate().toDateTimeAtStartOfDay();
                        DateTime currentDateTime = DateTime.now().withTimeAtStartOfDay();
                        if (targetDateTime.isAfter(currentDateTime) || targetDateTime.isEqual(currentDateTime)) {
                            //说明未过期
                            importantDayDetailWrapBean.countType = 1;
                        } else {
                            //说明过期了
                            importantDayDetailWrapBean.countType = 0;
                        }
                    } else if ("13".equals(importantDayBean.appletId)) {
                        ImportantDayCountdownBean importantDayCountdownBean = GsonUtils.getInstance().fromJson(json, new TypeToken<ImportantDayCountdownBean>() {
                        }.getType());
                        importantDayDetailWrapBean.actualBean = importantDayCountdownBean;
                        // Only negative countdownDay values set countType to 0. Zero or positive
                        // values keep the wrap bean's default, whereas onEvent sets 1 explicitly
                        // in that case.
                        if (importantDayCountdownBean.countdownDay < 0) {
                            //说明过期了
                            importantDayDetailWrapBean.countType = 0;
                        }
                    } else if ("5".equals(importantDayBean.appletId)) {
                        ImportantDayFestivalBean importantDayFestivalBean = GsonUtils.getInstance().fromJson(json, new TypeToken<ImportantDayFestivalBean>() {
                        }.getType());
                        importantDayDetailWrapBean.actualBean = importantDayFestivalBean;
                    }
                    mCacheImportantDayDetailWrapBeans.add(importantDayDetailWrapBean);
                }
            }
        }
    }

    /**
     * Deletes one entry on the server using the endpoint for its appId, with a body of just its
     * id. On success it posts an update event, syncs that type, removes the entry from the
     * adapter, and moves to the previous page. When the last entry is removed, it finishes the
     * screen instead.
     */
    private void deleteItem(final ImportantDayDetailWrapBean importantDayDetailWrapBean, final int dataPosition) {
        showLoadingDialog();
        final BaseSubscriber deleteItemSubscriber = new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResult baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    // This activity also receives this event in onEvent. The event carries no
                    // BASE_BEAN, so baseBean stays null there and onEvent changes nothing.
                    EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_IMPORTANT_DAY_UPDATE");
                    eventActionBean.getAction_data().put("KEY_IMPORTANT_DAY_TYPE", importantDayDetailWrapBean.appId);
                    EventBus.getDefault().post(eventActionBean);
                    if ("4".equals(importantDayDetailWrapBean.appId)) {
                        // Each appId triggers the sync for its own type, matching the endpoint
                        // used for the delete.
                        SyncHelperUtils.syncBirthday(null);
                    } else if ("12".equals(importantDayDetailWrapBean.appId)) {
                        SyncHelperUtils.syncAnniversary(null);
                    } else if ("13".equals(importantDayDetailWrapBean.appId)) {
                        SyncHelperUtils.syncCountDown(null);
                    } else if ("5".equals(importantDayDetailWrapBean.appId)) {
                        SyncHelperUtils.syncFestival(null);
                    }
                    // Removal is by index, so this relies on the adapter's order being unchanged
                    // between sending the request and getting the reply.
                    mAdapter.getData().remove(dataPosition);
                    if (mAdapter.getData().size() > 0) {
                        mAdapter.notifyDataSetChanged();
                        // For example, deleting the item at position 3 leaves the pager on
                        // position 2.
                        mqcVp2.setCurrentItem(dataPosition - 1);//数据移除以后，为了显示上显示正确，必须要设置下当前位置
                    } else {
                        finish();
                    }
                } else {
                    ToastUtils.show(baseResult.getMsg());
                }
            }
        };
        showLoadingDialog();
        // The body has a single "id" entry, taken from the concrete bean for the appId.
        Map<String, Object> params = new HashMap<>(1);
        if ("4".equals(importantDayDetailWrapBean.appId)) {
            params.put("id", ((ImportantDayBirthdayBean) importantDayDetailWrapBean.actualBean).id);
            HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                    .delBirthdayById(GsonUtils.createJsonRequestBody(params))
                    .subscribe(deleteItemSubscriber);
        } else if ("12".equals(importantDayDetailWrapBean.appId)) {
            params.put("id", ((ImportantDayMemorialDayBean) importantDayDetailWrapBean.actualBean).id);
            HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                    .delAnniversaryById(GsonUtils.createJsonRequestBody(params))
                    .subscribe(deleteItemSubscriber);
        } else if ("13".equals(importantDayDetailWrapBean.appId)) {
            params.put("id", ((ImportantDayCountdownBean) importantDayDetailWrapBean.actualBean).id);
            HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                    .delCountdownById(GsonUtils.createJsonRequestBody(params))
                    .subscribe(deleteItemSubscriber);
        } else if ("5".equals(importantDayDetailWrapBean.appId)) {
            params.put("id", ((ImportantDayFestivalBean) importantDayDetailWrapBean.actualBean).id);
            HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                    .delFestivalCustomById(GsonUtils.createJsonRequestBody(params))
                    .subscribe(deleteItemSubscriber);
        }
    }

    /**
     * Unregisters from EventBus to balance setUpDatas, then releases the frame retriever and asks
     * the application to shut down its cache server.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != mediaMetadataRetriever) {
            try {
                mediaMetadataRetriever.release();
            } catch (java.io.IOException ignored) {
                // from API 29 release() declares IOException
            }
        }
        BaseApplication.getInstance().shutdownCacheServer();
    }

    /**
     * Handles two keys. EVENT_KEY_IMPORTANT_DAY_UPDATE replaces the actualBean at a position and
     * recomputes countType. EVENT_KEY_IMPORTANT_DAY_SKIN_UPDATE, matched ignoring case, replaces
     * the whole wrap bean at a position. Both then refresh the adapter and the shared sound icon.
     */
    @Subscribe
    public void onEvent(EventActionBean event) {
        if (null != event) {
            if ("EVENT_KEY_IMPORTANT_DAY_UPDATE".equals(event.getAction_key())) {
                if (null != event.getAction_data()) {
                    // The position defaults to 0 when the key is absent. Without BASE_BEAN,
                    // though, the check below rejects the event.
                    int itemPosition = 0;
                    Object baseBean = null;
                    if (event.getAction_data().containsKey("KEY_IMPORTANT_DAY_POSITION")) {
                        itemPosition = (int) event.getAction_data().get("KEY_IMPORTANT_DAY_POSITION");
                    }
                    if (event.getAction_data().containsKey("BASE_BEAN")) {
                        baseBean = event.getAction_data().get("BASE_BEAN");
                    }
                    if (itemPosition < mAdapter.getData().size() && null != baseBean) {
                        ImportantDayDetailWrapBean importantDayDetailWrapBean = mAdapter.getItem(itemPosition);
                        if (null != importantDayDetailWrapBean) {
                            // The wrap bean keeps its appId, so the incoming bean must be the
                            // concrete type for that appId for the casts below to succeed.
                            importantDayDetailWrapBean.actualBean = baseBean;
                            if ("12".equals(importantDayDetailWrapBean.appId)) {
                                ImportantDayMemorialDayBean importantDayMemorialDayBean = (ImportantDayMemorialDayBean) baseBean;
                                DateTimeFormatter targetDateTimeFormat = DateTimeFormat.forPattern("yyyyMMdd");
                                DateTime targetDateTime = LocalDateTime.parse(importantDayMemorialDayBean.day, targetDateTimeFormat).toLocalDate().toDateTimeAtStartOfDay();
                                DateTime currentDateTime = DateTime.now().withTimeAtStartOfDay();
                                // Same rule as generateData: a memorial day of today or later
                                // gives 1 and an earlier day gives 0.
                                if (targetDateTime.isAfter(currentDateTime) || targetDateTime.isEqual(currentDateTime)) {
                                    //说明未过期
                                    importantDayDetailWrapBean.countType = 1;
                                } else {
                                    //说明过期了
                                    importantDayDetailWrapBean.countType = 0;
                                }
                            } else if ("13".equals(importantDayDetailWrapBean.appId)) {
                                ImportantDayCountdownBean importantDayCountdownBean = (ImportantDayCountdownBean) baseBean;
                                // Unlike generateData, a countdown that is no longer negative is
                                // set back to 1, so an edit can un-expire an entry.
                                if (importantDayCountdownBean.countdownDay < 0) {
                                    //说明过期了
                                    importantDayDetailWrapBean.countType = 0;
                                } else {
                                    //说明未过期
                                    importantDayDetailWrapBean.countType = 1;
                                }
                            }
                            // This writes back the same object already in the list. The visible
                            // change comes from the mutation above plus notifyDataSetChanged.
                            mAdapter.getData().set(itemPosition, importantDayDetailWrapBean);
                            mAdapter.notifyDataSetChanged();
                            // The shared icon is updated from the edited bean, whichever page is
                            // currently showing.
                            showOrHideSoundIcon(importantDayDetailWrapBean);
                        }
                    }
                }
            } else if ("EVENT_KEY_IMPORTANT_DAY_SKIN_UPDATE".equalsIgnoreCase(event.getAction_key())) {
                if (null != event.getAction_data()) {
                    ImportantDayDetailWrapBean importantDayDetailWrapBean = (ImportantDayDetailWrapBean) event.getAction_data().get("BASE_BEAN");
                    int dataPosition = (int) event.getAction_data().get("KEY_IMPORTANT_DAY_POSITION");
                    // An out-of-range position skips the list update, but the icon and background
                    // below are still refreshed from the delivered bean.
                    if (null != mAdapter && dataPosition < mAdapter.getData().size()) {
                        mAdapter.getData().set(dataPosition, importantDayDetailWrapBean);
                        mAdapter.notifyDataSetChanged();
                    }
                    if (null != importantDayDetailWrapBean) {
                        showOrHideSoundIcon(importantDayDetailWrapBean);
                        switchBg(importantDayDetailWrapBean);
                    }
                }
            }
        }
    }

    /**
     * Returns the id of the concrete bean for the wrap bean's appId, or "" for a null wrap bean or
     * an appId not handled.
     */
    private String getId(ImportantDayDetailWrapBean importantDayDetailWrapBean) {
        if (null != importantDayDetailWrapBean) {
            switch (importantDayDetailWrapBean.appId) {
                case "4":
                    return ((ImportantDayBirthdayBean) importantDayDetailWrapBean.actualBean).id;
                case "12":
                    return ((ImportantDayMemorialDayBean) importantDayDetailWrapBean.actualBean).id;
                case "13":
                    return ((ImportantDayCountdownBean) importantDayDetailWrapBean.actualBean).id;
                case "5":
                    return ((ImportantDayFestivalBean) importantDayDetailWrapBean.actualBean).id;
            }
        }
        return "";
    }

    /**
     * Fetches one record by id for push launches. The request body holds dataId, a server type
     * derived from the app_id through ImportantDayDataUtil, and version "V5". On success the
     * single record goes through generateData into the adapter at position 0, and mCurrentPosition
     * is not applied. A record with appletId "33" leaves the pager empty.
     */
    private void getSpecificDetailDataByTypeAndId(String typeFromPush, String id) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>(2);
        params.put("dataId", id);
        params.put("importantDayType", ImportantDayDataUtil.getServerTypeByScheduleType(typeFromPush));
        params.put("version", "V5");
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .getSpecificDataByTypeAndId(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<ImportantDayBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<ImportantDayBean> importantDayBeanBaseResult) {
                        hideLoadingDialog();
                        if (importantDayBeanBaseResult.isSuccessful() && importantDayBeanBaseResult.getData() != null) {
                            ArrayList<ImportantDayBean> list = new ArrayList<>(1);
                            list.add(importantDayBeanBaseResult.getData());
                            generateData(list);
                            mAdapter.setNewData(mCacheImportantDayDetailWrapBeans);
                        } else {
                            ToastUtils.show(importantDayBeanBaseResult.getMsg());
                        }
                    }

                });
    }

    /**
     * Shows the more menu for one entry. The listener is replaced on each call so it captures this
     * call's position and bean. Item indexes must line up with getMoreMenu: countdown ("13")
     * entries have an extra display item at index 1, which shifts the later items by one. For
     * example, index 3 changes the time type for a countdown but shares for any other type.
     */
    private void showMore(final int dataPosition, final ImportantDayDetailWrapBean importantDayDetailWrapBean) {
        if (null == mBottomMenu) {
            mBottomMenu = (BottomMenuApi) mQcEditMoreMenuFactory.obtain(BottomMenuType.COMMON_NO_CLOSE);
        }
        mQcEditMoreMenuFactory.setVisibility(View.VISIBLE);
        mBottomMenu.setListData(getMoreMenu(importantDayDetailWrapBean));
        mBottomMenu.setListener(new BaseMenuListener() {
            @Override
            public void onItemClick(View view, int index, BottomPopupMenuData bean) {
                if ("13".equals(importantDayDetailWrapBean.appId)) {
                    ImportantDayCountdownBean importantDayCountdownBean = (ImportantDayCountdownBean) importantDayDetailWrapBean.actualBean;
                    switch (index) {
                        case 0://编辑
                            editData(dataPosition);
                            break;
                        // Returning here skips the dismiss at the end. On success,
                        // updateCountdownDisplay rebuilds the menu list, so the icon flips while
                        // the menu stays open.
                        case 1://每日展示，菜单保持打开
                            updateCountdownDisplay(importantDayCountdownBean, dataPosition);
                            return;
                        case 2://更换皮肤
                            toChangeSkin(dataPosition);
                            break;
                        case 3://修改时间类型
                            toModifyTimeType(dataPosition);
                            break;
                        case 4://分享
                            share(dataPosition);
                            break;
                        case 5://删除
                            deleteData(dataPosition);
                            break;
                    }
                } else {
                    switch (index) {
                        case 0://编辑
                            editData(dataPosition);
                            break;
                        case 1://更换皮肤
                            toChangeSkin(dataPosition);
                            break;
                        case 2://修改时间类型
                            toModifyTimeType(dataPosition);
                            break;
                        case 3://分享
                            share(dataPosition);
                            break;
                        case 4://删除
                            deleteData(dataPosition);
                            break;
                    }
                }
                // Every other index dismisses the menu, including any index the switch does not
                // match.
                mBottomMenu.onDismiss();
            }

            @Override
            public void onDismiss(ImageView imageView) {
                mQcEditMoreMenuFactory.setVisibility(View.GONE);
            }
        });
        mBottomMenu.show();
    }

    /**
     * Reads the current id and time style for the entry and opens TimeTypeDialog preset to that
     * style. DHMS is the preset when the appId is not one of the four. In that case the id stays
     * null, and updateTimeStyle then sends no request.
     */
    private void toModifyTimeType(int dataPosition) {
        if (dataPosition >= mAdapter.getData().size()) {
            return;
        }
        String id = null;
        TimeTypeDialog.TimeStyle timeStyle = TimeTypeDialog.TimeStyle.DHMS;

        ImportantDayDetailWrapBean bean = mAdapter.getData().get(dataPosition);
        if (bean != null && bean.actualBean != null) {
            if ("13".equals(bean.appId)) {
                id = ((ImportantDayCountdownBean) bean.actualBean).id;
                // matchByName converts the stored style name back into a TimeStyle constant.
                timeStyle = TimeTypeDialog.TimeStyle.matchByName(((ImportantDayCountdownBean) bean.actualBean).timeStyle);
            } else if ("4".equals(bean.appId)) {
                id = ((ImportantDayBirthdayBean) bean.actualBean).id;
                timeStyle = TimeTypeDialog.TimeStyle.matchByName(((ImportantDayBirthdayBean) bean.actualBean).timeStyle);
            } else if ("5".equals(bean.appId)) {
                id = ((ImportantDayFestivalBean) bean.actualBean).id;
                timeStyle = TimeTypeDialog.TimeStyle.matchByName(((ImportantDayFestivalBean) bean.actualBean).timeStyle);
            } else if ("12".equals(bean.appId)) {
                id = ((ImportantDayMemorialDayBean) bean.actualBean).id;
                timeStyle = TimeTypeDialog.TimeStyle.matchByName(((ImportantDayMemorialDayBean) bean.actualBean).timeStyle);
            }
            final String finalId = id;
            new TimeTypeDialog()
                    .setTimeStyle(timeStyle)
                    .setItemSelectedListener(new TimeTypeDialog.OnItemSelectedListener() {
                        @Override
                        public void onTimeStyleSelected(TimeTypeDialog.TimeStyle dhms) {
                            updateTimeStyle(finalId, dataPosition, dhms);
                        }
                    })
                    .show(getSupportFragmentManager(), "time_type");
        }
    }

    /**
     * Runs when the user picks a style. It re-reads the bean at dataPosition and relies on that
     * position still being in range, as checked by toModifyTimeType when the dialog opened. The
     * request is skipped when the bean, its actualBean, its appId or the id is missing. No loading
     * dialog is shown here.
     */
    private void updateTimeStyle(String id, final int dataPosition, final TimeTypeDialog.TimeStyle dhms) {
        final ImportantDayDetailWrapBean bean = mAdapter.getData().get(dataPosition);
        if (bean != null && bean.actualBean != null && !TextUtils.isEmpty(bean.appId) && !TextUtils.isEmpty(id)) {
            Map<String, Object> params = new HashMap<>();
            params.put("appletId", bean.appId);
            params.put("id", id);
            // The server gets the upper-cased constant name, while the bean below stores name() as
            // is. For a constant named DHMS, both are "DHMS".
            params.put("timeStyle", dhms.name().toUpperCase());
            HttpUtils.createRetrofit(this, ImportantDayAPIService.API.class)
                    .updateTimeStyle(GsonUtils.createJsonRequestBody(params))
                    .subscribe(new BaseSubscriber<BaseResult>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            ToastUtils.show(e.getMessage());
                        }

                        @Override
                        public void onNext(BaseResult baseResult) {
                            if (baseResult.isSuccessful()) {
                                if ("13".equals(bean.appId)) {
                                    ((ImportantDayCountdownBean) bean.actualBean).timeStyle = dhms.name();
                                } else if ("4".equals(bean.appId)) {
                                    ((ImportantDayBirthdayBean) bean.actualBean).timeStyle = dhms.name();
                                } else if ("5".equals(bean.appId)) {
                                    ((ImportantDayFestivalBean) bean.actualBean).timeStyle = dhms.name();
                                } else if ("12".equals(bean.appId)) {
                                    ((ImportantDayMemorialDayBean) bean.actualBean).timeStyle = dhms.name();
                                }
                                // Only this page is rebound. TimeStyleUpdateEB tells other
                                // subscribers that a style changed, and the server's message is
                                // shown on success as well as on failure.
                                mAdapter.notifyItemChanged(dataPosition);
                                EventBus.getDefault().post(new TimeStyleUpdateEB());
                                ToastUtils.show(baseResult.getMsg());
                            } else {
                                ToastUtils.show(baseResult.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * Builds the menu rows in the order showMore's switch expects. The third argument is the row
     * key "0" to "5", equal to the row's index. Countdown entries get six rows, with a display row
     * whose icon reflects the current display flag; all others get five. The initial capacity of 4
     * is only a size hint.
     */
    private List<BottomPopupMenuData> getMoreMenu(ImportantDayDetailWrapBean importantDayDetailWrapBean) {
        List<BottomPopupMenuData> bottomPopupMenuDatas = new ArrayList<>(4);
        if ("13".equals(importantDayDetailWrapBean.appId)) {
            ImportantDayCountdownBean importantDayCountdownBean = (ImportantDayCountdownBean) importantDayDetailWrapBean.actualBean;
            bottomPopupMenuDatas.add(new BottomPopupMenuData(R.drawable.vitaldate_icon_edit, getResources().getString(R.string.importantDay_countdownDetails_edit), "0"));
            bottomPopupMenuDatas.add(new BottomPopupMenuData(importantDayCountdownBean.display ? R.drawable.vitaldate_icon_blessing_show_sel : R.drawable.vitaldate_icon_blessing_show_nor, getResources().getString(R.string.importantDay_countdownDetails_displayDaily), "1"));
            bottomPopupMenuDatas.add(new BottomPopupMenuData(R.drawable.vitaldate_icon_bg, getResources().getString(R.string.importantDay_countdownDetails_switchBackground), "2"));
            bottomPopupMenuDatas.add(new BottomPopupMenuData(R.drawable.vitaldate_icon_timetype, getResources().getString(R.string.importantDay_countdownDetails_type), "3"));
            bottomPopupMenuDatas.add(new BottomPopupMenuData(R.drawable.vitaldate_icon_share, getResources().getString(R.string.importantDay_countdownDetails_share), "4"));
            bottomPopupMenuDatas.add(new BottomPopupMenuData(R.drawable.vitaldate_icon_delete, getResources().getString(R.string.importantDay_countdownDetails_delete), "5"));
        } else {
            bottomPopupMenuDatas.add(new BottomPopupMenuData(R.drawable.vitaldate_icon_edit, getResources().getString(R.string.importantDay_countdownDetails_edit), "0"));
            bottomPopupMenuDatas.add(new BottomPopupMenuData(R.drawable.vitaldate_icon_bg, getResources().getString(R.string.importantDay_countdownDetails_switchBackground), "1"));
            bottomPopupMenuDatas.add(new BottomPopupMenuData(R.drawable.vitaldate_icon_timetype, getResources().getString(R.string.importantDay_countdownDetails_type), "2"));
            bottomPopupMenuDatas.add(new BottomPopupMenuData(R.drawable.vitaldate_icon_share, getResources().getString(R.string.importantDay_countdownDetails_share), "3"));
            bottomPopupMenuDatas.add(new BottomPopupMenuData(R.drawable.vitaldate_icon_delete, getResources().getString(R.string.importantDay_countdownDetails_delete), "4"));
        }


        return bottomPopupMenuDatas;
    }

    /**
     * Shows the sound icon only when the entry's backgroundType equals DYNAMIC, ignoring case. An
     * appId not handled here leaves the icon as it was.
     */
    private void showOrHideSoundIcon(ImportantDayDetailWrapBean importantDayDetailWrapBean) {
        if ("4".equals(importantDayDetailWrapBean.appId)) {
            if ("DYNAMIC".equalsIgnoreCase(((ImportantDayBirthdayBean) importantDayDetailWrapBean.actualBean).backgroundType)) {
                mQcImgSound.setVisibility(View.VISIBLE);
            } else {
                mQcImgSound.setVisibility(View.GONE);
            }
        } else if ("12".equals(importantDayDetailWrapBean.appId)) {
            if ("DYNAMIC".equalsIgnoreCase(((ImportantDayMemorialDayBean) importantDayDetailWrapBean.actualBean).backgroundType)) {
                mQcImgSound.setVisibility(View.VISIBLE);
            } else {
                mQcImgSound.setVisibility(View.GONE);
            }
        } else if ("13".equals(importantDayDetailWrapBean.appId)) {
            if ("DYNAMIC".equalsIgnoreCase(((ImportantDayCountdownBean) importantDayDetailWrapBean.actualBean).backgroundType)) {
                mQcImgSound.setVisibility(View.VISIBLE);
            } else {
                mQcImgSound.setVisibility(View.GONE);
            }
        } else if ("5".equals(importantDayDetailWrapBean.appId)) {
            if ("DYNAMIC".equalsIgnoreCase(((ImportantDayFestivalBean) importantDayDetailWrapBean.actualBean).backgroundType)) {
                mQcImgSound.setVisibility(View.VISIBLE);
            } else {
                mQcImgSound.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks the server to invert the countdown's daily display flag. For example, with display
     * false the request sends true. Only after success does the local flag flip, from the item
     * currently at position. The adapter then refreshes, countdowns sync, the open menu is
     * rebuilt, and a toast names the new state.
     */
    private void updateCountdownDisplay(final ImportantDayCountdownBean importantDayCountdownBean, final int position) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>(2);
        params.put("display", !importantDayCountdownBean.display);//将选项做取反操作
        params.put("id", importantDayCountdownBean.id);
        HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                .updateDisplay(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            if (null != mAdapter && position < mAdapter.getData().size()) {
                                ImportantDayDetailWrapBean importantDayDetailWrapBean = mAdapter.getItem(position);
                                // The item at position is re-checked as a countdown, because the
                                // list may have changed while the request was in flight.
                                if (null != importantDayDetailWrapBean && "13".equals(importantDayDetailWrapBean.appId)) {
                                    ImportantDayCountdownBean importantDayCountdownBean1 = (ImportantDayCountdownBean) importantDayDetailWrapBean.actualBean;
                                    importantDayCountdownBean1.display = !importantDayCountdownBean1.display;
                                    // setData writes the same object back; notifyDataSetChanged
                                    // then redraws it with the flipped flag.
                                    mAdapter.setData(position, importantDayDetailWrapBean);
                                    mAdapter.notifyDataSetChanged();
                                    SyncHelperUtils.syncCountDown(null);
                                    if (null != mBottomMenu) {
                                        mBottomMenu.setListData(getMoreMenu(importantDayDetailWrapBean));
                                    }
                                    ToastUtils.show(importantDayCountdownBean1.display ? getResources().getString(R.string.importantDay_countdownDetails_initiateDailyDisplay) : getResources().getString(R.string.importantDay_countdownDetails_turnOffDailyDisplay));
                                    // The event posted here is a plain String, so onEvent, which
                                    // takes EventActionBean, does not receive it; only String
                                    // subscribers do.
                                    EventBus.getDefault().post("EVENT_KEY_IMPORTANT_DAY_COUNT_DOWN_DISPLAY_UPDATE");
                                }
                            }
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads the entry's background image with Glide into the shared background view. If the image
     * string is empty, the current background stays. On failure, a built-in wallpaper fades in
     * from black over 300 ms. On success, the loaded image fades in from black; if the type is
     * STATIC, a cached brightness is applied first.
     */
    private void switchBg(ImportantDayDetailWrapBean importantDayDetailWrapBean) {
        String backgroundType = null;
        String backgroundImage = null;
        String id = null;
        switch (importantDayDetailWrapBean.appId) {
            case "4":
                backgroundType = ((ImportantDayBirthdayBean) importantDayDetailWrapBean.actualBean).backgroundType;
                backgroundImage = ((ImportantDayBirthdayBean) importantDayDetailWrapBean.actualBean).backgroundImage;
                id = ((ImportantDayBirthdayBean) importantDayDetailWrapBean.actualBean).id;
                break;
            case "12":
                backgroundType = ((ImportantDayMemorialDayBean) importantDayDetailWrapBean.actualBean).backgroundType;
                backgroundImage = ((ImportantDayMemorialDayBean) importantDayDetailWrapBean.actualBean).backgroundImage;
                id = ((ImportantDayMemorialDayBean) importantDayDetailWrapBean.actualBean).id;
                break;
            case "13":
                backgroundType = ((ImportantDayCountdownBean) importantDayDetailWrapBean.actualBean).backgroundType;
                backgroundImage = ((ImportantDayCountdownBean) importantDayDetailWrapBean.actualBean).backgroundImage;
                id = ((ImportantDayCountdownBean) importantDayDetailWrapBean.actualBean).id;
                break;
            case "5":
                backgroundType = ((ImportantDayFestivalBean) importantDayDetailWrapBean.actualBean).backgroundType;
                backgroundImage = ((ImportantDayFestivalBean) importantDayDetailWrapBean.actualBean).backgroundImage;
                id = ((ImportantDayFestivalBean) importantDayDetailWrapBean.actualBean).id;
                break;
        }
        if (!TextUtils.isEmpty(backgroundImage)) {
            final String finalBackgroundType = backgroundType;
            final String finalId = id;
            GlideImageUtil.loadImageFromInternetNoDefault(getActualUrl(backgroundImage), new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // The view update is posted to mUiHandler, so it runs on that handler's thread
                    // after the listener returns. Returning false lets Glide continue its normal
                    // failure handling.
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{
                                    getDrawable(R.drawable.shape_black),
                                    getDrawable(R.drawable.vitaldate_static_wallpaper_01)
                            });
                            mQcImgBg.setImageDrawable(transitionDrawable);
                            transitionDrawable.startTransition(300);
                        }
                    });
                    return false;
                }

                @Override
                public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // STATIC is compared case-sensitively, unlike the DYNAMIC check in
                            // showOrHideSoundIcon. The brightness scales red, green and blue
                            // equally and leaves alpha at 1; for example, a brightness of 0.8
                            // renders each colour channel at 80%.
                            if ("STATIC".equals(finalBackgroundType)) {
                                SkinBean skinBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, finalId);
                                if (skinBean != null) {
                                    ColorMatrix cm = new ColorMatrix();
                                    cm.setScale(skinBean.photoBrightness, skinBean.photoBrightness, skinBean.photoBrightness, 1);
                                    resource.setColorFilter(new ColorMatrixColorFilter(cm));
                                }
                            }
                            // Layer order matters: share reads layer 1 as the image to put behind
                            // its screenshot.
                            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{
                                    getDrawable(R.drawable.shape_black),
                                    resource
                            });
                            mQcImgBg.setImageDrawable(transitionDrawable);
                            transitionDrawable.startTransition(300);
                        }
                    });
                    // Returning true tells Glide the resource was handled, so Glide does not
                    // deliver it to its own target.
                    return true;
                }
            });
        }
    }

    /**
     * Loads url into the given view and applies the cached brightness as a colour filter on the
     * view. This happens only when a cached skin bean exists for id and the url is non-empty;
     * otherwise nothing changes.
     */
    private void setBg(String id, String url, ImageView qc_img_bg) {
        SkinBean skinBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, id);
        if (skinBean != null && !TextUtils.isEmpty(url)) {
            GlideImageUtil.loadImageFromIntenetNoDefault(url, qc_img_bg);
            ColorMatrix cm = new ColorMatrix();
            cm.setScale(skinBean.photoBrightness, skinBean.photoBrightness, skinBean.photoBrightness, 1);
            qc_img_bg.setColorFilter(new ColorMatrixColorFilter(cm));
        }
    }


    /**
     * Turns a stored background value into a loadable URL. Values starting with "/", "http" (which
     * also covers "https") or "ftp" are returned unchanged. Anything else is treated as a relative
     * path and prefixed with the OSS file path from the system config, so "bg/a.jpg" becomes that
     * path followed by "bg/a.jpg". Null or empty input returns "".
     */
    private String getActualUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("/") && !url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                url = Constant.systemConfig.getOssFilePath() + url;
            }
        } else {
            url = "";
        }
        return url;
    }
}
