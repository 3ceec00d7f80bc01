/*
 * Previews a chosen background for one important-day entry and, once confirmed, saves it to the
 * server for that entry. setUpDatas reads the intent extras and shows one of two previews. For a
 * dynamic background it shows a looping, rounded video that fades in over the still image. For a
 * static background it shows the still image with a brightness slider, seeded from the cached
 * choice when that choice is the same skin. The slider and the image loader darken the image with
 * the same RGB scale taken from photoBrightness. The OK button builds a SkinBean for one of three
 * cases and hands it to updateBg, which picks the endpoint by appId and, on success, refreshes the
 * caches, patches the entry bean, posts events and finishes.
 */
package com.calvovo.module_importantday.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.SkinWrapBean;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.utils.SkinConstants;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.lib_skinsupport.utils.SkinPreference;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.bean.ImportantDayBirthdayBean;
import com.calvovo.module_importantday.bean.ImportantDayCountdownBean;
import com.calvovo.module_importantday.bean.ImportantDayDetailWrapBean;
import com.calvovo.module_importantday.bean.ImportantDayFestivalBean;
import com.calvovo.module_importantday.bean.ImportantDayMemorialDayBean;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * ARouter route used to open this screen; the caller must supply the extras that setUpDatas reads,
 * and the "bean" extra must not be null because its skinBean is used straight away.
 */
@Route(path = "/importantday/skin_preview")
public class ImportantDaySkinPreviewActivity extends BaseTitleActivity {
    private ImageView mQcBg;
    private VideoView mQcVv;
    private View mQcLlSb;
    private SeekBar mQcSbBrightness;

    /**
     * Multiplier for the red, green and blue channels, from 0 to 1, where 1 leaves the image
     * unchanged; it is stored in each SkinBean that is saved.
     */
    private float photoBrightness = 1f;
    /**
     * Skin key taken from the intent. It keys the local skin caches and is sent as "id" in the
     * update request.
     */
    private String mId;
    /**
     * Always the same object as mSkinWrapBean.skinBean, so a change through either field shows in
     * both.
     */
    private SkinBean mSkinBean;
    private SkinWrapBean mSkinWrapBean;
    /**
     * Set from the "isDynamic" extra. It chooses both the preview mode and the backgroundType sent
     * in the request.
     */
    private boolean isDynamic;
    /**
     * The entry being edited. Its appId selects the endpoint and the bean subtype, and after a
     * successful save it is patched and posted back.
     */
    private ImportantDayDetailWrapBean mImportantDayDetailWrapBean;
    /**
     * Not used here except to be echoed back in the update event so the receiver can find the
     * entry.
     */
    private int mPosition;

    @Override
    protected void setUpViews() {
        // setUpDatas and setListenner both use these views, so they must be looked up before
        // either of those runs.
        mQcBg = (ImageView) findViewById(R.id.qc_bg);
        mQcSbBrightness = (SeekBar) findViewById(R.id.qc_sb_brightness);
        mQcVv = (VideoView) findViewById(R.id.qc_vv);
        mQcLlSb = findViewById(R.id.qc_ll_sb);
    }

    @Override
    protected void setUpDatas() {
        mImportantDayDetailWrapBean = (ImportantDayDetailWrapBean) getIntent().getSerializableExtra("BASE_BEAN");
        mPosition = getIntent().getIntExtra("KEY_IMPORTANT_DAY_POSITION", 0);
        mId = getIntent().getStringExtra("KEY_SKIN_KEY");
        mSkinWrapBean = (SkinWrapBean) getIntent().getSerializableExtra("bean");
        mSkinBean = mSkinWrapBean.skinBean;
        // Last background chosen for this key; it is read only to restore the slider position in
        // the static branch.
        SkinBean cacheSelectedBackgroundSkinBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, mId);
        isDynamic = getIntent().getBooleanExtra("isDynamic", false);
        if (isDynamic) {
            //动态背景
            mQcLlSb.setVisibility(View.GONE);
            mQcVv.setVisibility(View.VISIBLE);
            // Starts fully transparent so the still image loaded by initBgImg shows through until
            // onPrepared fades the video in.
            mQcVv.setAlpha(0f);
            // The slider is hidden for video, so brightness is fixed at full and the still image
            // behind it is not darkened.
            photoBrightness = 1f;
            initBgImg();
            mQcVv.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Only the width and height of the global visible rect are used; the outline
                    // always starts at the view's own 0,0. For example, a visible rect of
                    // (0,200)-(1080,2000) gives an outline of (0,0)-(1080,1800) with 144 dp
                    // corners.
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    int leftMargin = 0;
                    int topMargin = 0;
                    Rect selfRect = new Rect(leftMargin, topMargin,
                            rect.right - rect.left - leftMargin, rect.bottom - rect.top - topMargin);
                    outline.setRoundRect(selfRect, DpPxConvertUtil.dip2px(context, 144));
                }
            });
            // Without clipToOutline the outline above would not trim the video frame, and its
            // corners would stay square.
            mQcVv.setClipToOutline(true);
            mQcVv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Hides the dialog shown once the path is set, fades the video in over 300 ms
                    // and starts it. It mutes the player when the user's important-day sound
                    // setting is off.
                    hideLoadingDialog();
                    mQcVv.animate().alpha(1f).setDuration(300).start();
                    mp.start();
                    if(!UserInfoPref.getInstance().getImportantDaySoundEnable()){
                        mp.setVolume(0f,0f);
                    }
                }
            });
            mQcVv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Restarting on completion makes the preview loop for as long as the screen is
                    // open.
                    mp.start();
                }
            });
            // The full video URL is the OSS base plus videoUrl, passed through the application's
            // proxy; the VideoView plays the proxied URL.
            String proxyUrl = BaseApplication.getInstance().getProxy(context)
                    .getProxyUrl(Constant.systemConfig.getOssFilePath() + mSkinBean.videoUrl);
            mQcVv.setVideoPath(proxyUrl);
            showLoadingDialog();
        } else {
            //静态背景
            mQcLlSb.setVisibility(View.VISIBLE);
            mQcVv.setVisibility(View.GONE);
            // The cached brightness is reused only when the cache holds this same skin id. For
            // example, a cached id of "a" with a brightness of 0.6 and a previewed id of "a" gives
            // 0.6; any other id, or no cache, gives 1.
            if(cacheSelectedBackgroundSkinBean != null && !TextUtils.isEmpty(cacheSelectedBackgroundSkinBean.id) && cacheSelectedBackgroundSkinBean.id.equals(mSkinBean.id)){
                photoBrightness = cacheSelectedBackgroundSkinBean.photoBrightness;
            } else {
                photoBrightness = 1f;
            }
            initBgImg();
            initPhotoSeekBar(photoBrightness);
        }
    }

    private void initPhotoSeekBar(float selectedPhotoBrightness) {
        // Progress is brightness times max, truncated. With a max of 100, a brightness of 0.75
        // gives 75 and 0.999 gives 99.
        mQcSbBrightness.setProgress((int) (selectedPhotoBrightness * mQcSbBrightness.getMax()));
    }

    /**
     * Builds the display name for a new custom photo, numbered one above the count of stored
     * photos. Two stored photos give number 3, and empty preferences give 1.
     */
    private String getCustomPhotoSkinName() {
        String skinPhotoList = SkinPreference.getInstance().getSkinPhotoList();
        if (!TextUtils.isEmpty(skinPhotoList)) {
            List<SkinWrapBean> skinWrapBeanList = GsonUtils.getInstance().fromJson
                    (skinPhotoList, new TypeToken<List<SkinWrapBean>>() {
                    }.getType());
            return getResources().getString(R.string.impday_customer_wallpaper, skinWrapBeanList.size() + 1);
        }
        return getResources().getString(R.string.impday_customer_wallpaper, 1);
    }

    /**
     * Returns the stored custom photos as freshly parsed objects, or a new empty list when nothing
     * is stored.
     */
    private List<SkinWrapBean> getCustomPhotoList() {
        String skinPhotoList = SkinPreference.getInstance().getSkinPhotoList();
        if (!TextUtils.isEmpty(skinPhotoList)) {
            List<SkinWrapBean> skinWrapBeanList = GsonUtils.getInstance().fromJson
                    (skinPhotoList, new TypeToken<List<SkinWrapBean>>() {
                    }.getType());
            return skinWrapBeanList;
        }
        return new ArrayList<>();
    }

    /**
     * Appends the entry and writes the whole list back as JSON. It does not check for duplicate
     * ids.
     */
    private void addCustomSkinPhotoBean(SkinWrapBean skinBean) {
        String skinPhotoList = SkinPreference.getInstance().getSkinPhotoList();
        if (!TextUtils.isEmpty(skinPhotoList)) {
            List<SkinWrapBean> skinWrapBeanList = GsonUtils.getInstance().fromJson
                    (skinPhotoList, new TypeToken<List<SkinWrapBean>>() {
                    }.getType());
            skinWrapBeanList.add(skinBean);
            SkinPreference.getInstance().putSkinPhotoList(GsonUtils.getInstance().toJson
                    (skinWrapBeanList));
        } else {
            List<SkinWrapBean> skinWrapBeanList = new ArrayList(1);
            skinWrapBeanList.add(skinBean);
            SkinPreference.getInstance().putSkinPhotoList(GsonUtils.getInstance().toJson
                    (skinWrapBeanList));
        }
    }

    /**
     * 查找与当前皮肤id相同的自定义背景
     */
    private SkinWrapBean getSelectedPhoto() {
        // The entries are freshly parsed, so changing the returned object does not change the
        // saved list. The first match by id wins.
        List<SkinWrapBean> skinPhotoList = getCustomPhotoList();
        for (SkinWrapBean skinWrapBean : skinPhotoList) {
            if (skinWrapBean.skinBean.id.equals(mSkinBean.id)) {
                return skinWrapBean;
            }
        }
        return null;
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_important_day_skin_preview;
    }

    @Override
    protected void setListenner() {
        // Cancel closes the screen without sending anything or touching the caches.
        findViewById(R.id.qc_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.qc_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases follow: a default skin, a custom skin with no id yet (a newly picked
                // photo), and an existing custom skin found again by its id.
                if (mSkinWrapBean.isDefault) {
                    if (isDynamic) {
                        //动态背景
                        SkinBean skinBean = mSkinBean.clone();
                        skinBean.skinType = "video";
                        skinBean.photoBrightness = photoBrightness;
                        updateBg(skinBean);
                    } else {
                        //静态背景
                        SkinBean skinBean = new SkinBean();
                        skinBean.id = mSkinBean.id;
                        skinBean.isDefault = mSkinWrapBean.skinBean.isDefault;
                        skinBean.name = mSkinBean.name;
                        skinBean.setPhotoUrl(mSkinBean.getPhotoUrl());
                        skinBean.photoBrightness = photoBrightness;
                        skinBean.skinType = "paper";
                        updateBg(skinBean);
                    }
                } else {
                    //bean id为空
                    if (TextUtils.isEmpty(mSkinBean.id)) {
                        // A new custom skin gets a random id, and its wrapper is marked as list
                        // item type 11 before it is stored.
                        String uuid = UUID.randomUUID().toString();
                        SkinBean skinBean = new SkinBean();
                        SkinWrapBean wrapBean = new SkinWrapBean();
                        wrapBean.setItemType(11);
                        wrapBean.skinBean = skinBean;
                        skinBean.id = uuid;
                        skinBean.isDefault = false;
                        skinBean.isAppletDefault = false;
                        if (!isDynamic) {
                            //静态背景，图片保存到本地
                            // Glide's blocking get throws on the main thread, so the photo is saved
                            // on a worker thread; the list and the request go back to the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The photo is fetched at screen width by screen height,
                                        // and the call blocks until the bitmap is ready.
                                        Bitmap bitmap = Glide.with(context).asBitmap().override(AppUtil.getScreenWidth(context), AppUtil
                                                .getScreenHeight(context)).load(mSkinBean.getPhotoUrl()).submit().get();
                                        String fileName = UUID.randomUUID().toString();
                                        // The JPEG is saved at quality 90 under the app's external
                                        // files directory, in the skin photo cache folder, with a
                                        // random file name.
                                        String path = context.getExternalFilesDir("").getAbsolutePath() +
                                                SkinConstants.SKIN_PICK_PHOTO_CACHE_PATH + File.separator + fileName + ".1";
                                        ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG, 90);
                                        // The photo URL becomes a local absolute path; initBgImg
                                        // later loads it directly because it starts with "/".
                                        skinBean.setPhotoUrl(path);
                                        skinBean.name = getCustomPhotoSkinName();
                                        skinBean.photoBrightness = photoBrightness;
                                        skinBean.skinType = "paper";
                                        skinBean.isWhite = false;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The wrapper is stored before the request is sent,
                                                // so it stays in the list even if the server call
                                                // later fails.
                                                addCustomSkinPhotoBean(wrapBean);
                                                updateBg(skinBean);
                                            }
                                        });
                                    } catch (Exception e) {
                                        // A failed download or save is only printed: no dialog has
                                        // been shown yet, and the screen stays open with nothing
                                        // changed.
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }
                    } else {
                        if (!isDynamic) {
                            //静态背景
                            SkinWrapBean selectedPhoto = getSelectedPhoto();
                            if (selectedPhoto != null) {
                                selectedPhoto.skinBean.photoBrightness = photoBrightness;//设置亮度
                                selectedPhoto.skinBean.skinType = "paper";//设置皮肤背景是静态
                                selectedPhoto.skinBean.isWhite = false;
                                updateBg(selectedPhoto.skinBean);
                            }
                        }
                    }
                }
            }
        });
        mQcSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps linearly to brightness: 40 of 100 gives 0.4, which scales red,
                // green and blue to 40% while alpha stays at 1.
                photoBrightness = progress / (float) seekBar.getMax();
                ColorMatrix matrix = new ColorMatrix();
                matrix.setScale(photoBrightness, photoBrightness, photoBrightness, 1);
                // The filter is applied at once, so the preview follows the slider while the user
                // drags it.
                mQcBg.setColorFilter(new ColorMatrixColorFilter(matrix));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void initBgImg() {
        // The request is built on the application context, not on this activity.
        RequestManager requestManager = Glide.with(BaseApplication
                .getInstance().getApplicationContext());
        // Paths that start with "/" are local files saved earlier and load as they are; any other
        // value is treated as relative to the OSS base path.
        RequestBuilder<Drawable> load =
                requestManager.load(
                        mSkinBean.getPhotoUrl().startsWith("/") ? mSkinBean.getPhotoUrl() :
                                Constant.systemConfig.getOssFilePath() + mSkinBean.getPhotoUrl());
        load.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide handle the failure in its usual way.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // When a usable bitmap arrives it is set by hand with the current brightness
                // filter, and true stops Glide from setting it again. Any other drawable returns
                // false, so into() displays it.
                if (resource instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        mQcBg.setImageBitmap(bitmap);
                        ColorMatrix matrix = new ColorMatrix();
                        matrix.setScale(photoBrightness, photoBrightness, photoBrightness, 1);
                        mQcBg.setColorFilter(new ColorMatrixColorFilter(matrix));
                        return true;
                    }
                }
                return false;
            }
        }).dontAnimate().into(mQcBg);
    }

    private void updateBg(final SkinBean skinBean) {
        // Every request sends backgroundImage, id, isSystemDefaultBackground and backgroundType;
        // the dynamic case also sends the video and loading-image fields.
        final Map<String, Object> param = new HashMap<>(5);
        param.put("backgroundImage", skinBean.getPhotoUrl());
        param.put("id", mId);
        param.put("isSystemDefaultBackground", skinBean.isDefault);
        // The type is taken from the screen's mode, not from the skinType of the bean passed in.
        if (isDynamic) {
            param.put("backgroundType", "DYNAMIC");
            param.put("backgroundVideo", skinBean.videoUrl);
            param.put("backgroundLoadingImage", skinBean.backgroundLoadingImage);
        } else {
            param.put("backgroundType", "STATIC");
        }
        BaseSubscriber<BaseResult> observer = new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                // On a network error the dialog is hidden and the message is shown, and the screen
                // stays open so the user can retry.
                hideLoadingDialog();
                ToastUtils.show(ex.getMessage());
            }

            @Override
            public void onNext(BaseResult baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    //更新缓存
                    SkinDynamicUtil.clearSpecificCache(mId);
                    SkinCacheLogicUtil.putCustomSelectedSkinCache(mId, skinBean);

                    // The appId selects the bean subtype, and the cast only works when actualBean
                    // matches it. Each of the four branches copies the same five background
                    // fields.
                    if ("4".equals(mImportantDayDetailWrapBean.appId)) {
                        ImportantDayBirthdayBean actualBean = (ImportantDayBirthdayBean) mImportantDayDetailWrapBean.actualBean;
                        actualBean.backgroundImage = skinBean.getPhotoUrl();
                        actualBean.backgroundType = isDynamic ? "DYNAMIC" : "STATIC";
                        actualBean.backgroundVideo = skinBean.videoUrl;
                        actualBean.backgroundLoadingImage = skinBean.backgroundLoadingImage;
                        actualBean.isSystemDefaultBackground = skinBean.isDefault;
                        mImportantDayDetailWrapBean.actualBean = actualBean;
                    } else if ("12".equals(mImportantDayDetailWrapBean.appId)) {
                        ImportantDayMemorialDayBean actualBean = (ImportantDayMemorialDayBean) mImportantDayDetailWrapBean.actualBean;
                        actualBean.backgroundImage = skinBean.getPhotoUrl();
                        actualBean.backgroundType = isDynamic ? "DYNAMIC" : "STATIC";
                        actualBean.backgroundVideo = skinBean.videoUrl;
                        actualBean.backgroundLoadingImage = skinBean.backgroundLoadingImage;
                        actualBean.isSystemDefaultBackground = skinBean.isDefault;
                        mImportantDayDetailWrapBean.actualBean = actualBean;
                    } else if ("13".equals(mImportantDayDetailWrapBean.appId)) {
                        ImportantDayCountdownBean actualBean = (ImportantDayCountdownBean) mImportantDayDetailWrapBean.actualBean;
                        actualBean.backgroundImage = skinBean.getPhotoUrl();
                        actualBean.backgroundType = isDynamic ? "DYNAMIC" : "STATIC";
                        actualBean.backgroundVideo = skinBean.videoUrl;
                        actualBean.backgroundLoadingImage = skinBean.backgroundLoadingImage;
                        actualBean.isSystemDefaultBackground = skinBean.isDefault;
                        mImportantDayDetailWrapBean.actualBean = actualBean;
                    } else if ("5".equals(mImportantDayDetailWrapBean.appId)) {
                        ImportantDayFestivalBean actualBean = (ImportantDayFestivalBean) mImportantDayDetailWrapBean.actualBean;
                        actualBean.backgroundImage = skinBean.getPhotoUrl();
                        actualBean.backgroundType = isDynamic ? "DYNAMIC" : "STATIC";
                        actualBean.backgroundVideo = skinBean.videoUrl;
                        actualBean.backgroundLoadingImage = skinBean.backgroundLoadingImage;
                        actualBean.isSystemDefaultBackground = skinBean.isDefault;
                        mImportantDayDetailWrapBean.actualBean = actualBean;
                    }
                    // The update event carries the position and the patched entry. A second event
                    // asks the previous screen to finish, and then this screen closes.
                    EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_IMPORTANT_DAY_SKIN_UPDATE");
                    eventActionBean.getAction_data().put("KEY_IMPORTANT_DAY_POSITION", mPosition);
                    eventActionBean.getAction_data().put("BASE_BEAN", mImportantDayDetailWrapBean);
                    EventBus.getDefault().post(eventActionBean);
                    EventBus.getDefault().post("EVENT_KEY_FINISH_PREVIOUS");
                    finish();
                } else {
                    // When the server reports failure its message is shown, and nothing is cached
                    // or posted.
                    ToastUtils.show(baseResult.getMsg());
                }
            }
        };

        // The appId chooses the endpoint: 4 for birthday, 12 for memorial day, 13 for countdown
        // and 5 for festival.
        showLoadingDialog();
        if ("4".equals(mImportantDayDetailWrapBean.appId)) {
            HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                    .updateBirthdayBackground(GsonUtils.createJsonRequestBody(param))
                    .subscribe(observer);
        } else if ("12".equals(mImportantDayDetailWrapBean.appId)) {
            HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                    .updateMemorialDayBackground(GsonUtils.createJsonRequestBody(param))
                    .subscribe(observer);
        } else if ("13".equals(mImportantDayDetailWrapBean.appId)) {
            HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                    .updateCountdownBackground(GsonUtils.createJsonRequestBody(param))
                    .subscribe(observer);
        } else if ("5".equals(mImportantDayDetailWrapBean.appId)) {
            HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class)
                    .updateFestivalBackground(GsonUtils.createJsonRequestBody(param))
                    .subscribe(observer);
        }
    }
}
