/*
 * Previews a skin in a ViewPager and saves the user's choice when OK is tapped. setUpDatas reads
 * the intent and builds per-key drawable lists in initBg. It then takes one of two paths: a color
 * path, where HSV seek bars tint every page background, or a photo path, where alpha and
 * brightness seek bars act on the page image and on the backdrop. alphaMap holds one alpha per
 * numeric key and is shared by initAlphaMap, getAlphaByPosition, setAlpha and getDefaultAlpha; for
 * key "999", indexAndKey maps each page index to its alpha key. On OK, an Rx observable writes the
 * resulting SkinBean to preference-backed caches on an io scheduler, then the main thread posts
 * EventBus events, may reload a skin from assets, and finishes.
 */
package com.calvovo.module_user.ui.skin;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.calvovo.lib_qccommon.model.HomeTabBean;
import com.calvovo.lib_qccommon.skin.SkinWrapBean;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.SkinManager;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_skinsupport.SkinCompatManager;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.utils.SkinConstants;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.lib_skinsupport.utils.SkinPreference;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Screen whose layout comes from generateLayout; setUpDatas depends on the views bound in
 * setUpViews.
 */
public class NewSkinPreviewActivity extends BaseTitleActivity {

    /**
     * Pages shown by the pager, filled once by initColorItemView or initPhotoItemView.
     * ImagePagerAdapter keeps this same list, so the seek bar listeners reach the live page views
     * through mAdapter.getViews(). The capacity of 4 is only a starting size.
     */
    private List<View> photoColorItemViews;
    private List<HomeTabBean> homeTabBeans;
    /**
     * Read from the "isColorChange" extra; it picks the color path or the photo path both in
     * setUpDatas and in the OK handler.
     */
    private boolean isColorChange;
    /**
     * Switch value for initBg, initBgImg and the alpha methods, and the cache key whenever opId is
     * empty. It must not be null, because a Java switch on a null String throws
     * NullPointerException.
     */
    private String mSkinKey;
    /**
     * Index of the selected page. It starts at 0, is updated in onPageSelected, and is read by the
     * alpha listener and setAlpha.
     */
    private int mCurrentIndex;
    /**
     * Same object as mSkinWrapBean.skinBean, assigned in setUpDatas.
     */
    private SkinBean mSkinBean;
    private SkinWrapBean mSkinWrapBean;
    private ViewPager mQcVpPreview;
    /**
     * Null until setUpDatas creates it; changeColor and the alpha listener dereference it.
     */
    private ImagePagerAdapter mAdapter;
    /* *
     *  索引指针
     */
    private View[] viewIndex;
    /**
     * Row that holds the page dots built by initIndex.
     */
    private LinearLayout mQcLlIndexParent;
    /* *
     * 透明度
     */
    private SeekBar mQcSbAlpha;
    /**
     * Scales the backdrop's RGB channels; see its listener in setListenner.
     */
    private SeekBar mQcSbBrightness;
    /**
     * Hue bar, mapped as 0–100 to 0–360 degrees.
     */
    private SeekBar mQcSbColor;
    /**
     * Inverted value bar: progress 0 gives val 1.
     */
    private SeekBar mQcSbVal;
    /**
     * Saturation bar, mapped linearly to 0–1.
     */
    private SeekBar mQcSbSaturation;
    /**
     * Backdrop image behind the pager; only this view receives the brightness color filter.
     */
    private ImageView mQcBg;
    /**
     * Holds the HSV bars; setUpDatas shows it only for non-default color skins.
     */
    private View mQcLlColorSeekZone;
    private View mQcLlAlphaSeekBarZone;
    private View mQcLlAlpha;
    private View mQcLlBrightness;

    /**
     * HSV state for the color path, with hue in degrees and saturation and val in 0–1.
     * photoBrightness defaults to 0.9 when no cached bean for the same skin id supplies one.
     */
    private float photoBrightness = 0.9F, hue = 0F, saturation = 1, val = 1;
    /**
     * color_2 is the base color for color pages. CHOOSE_POS stays -1 unless the intent carries
     * "choose_pos", and -1 means no initial page jump.
     */
    private int color_2, CHOOSE_POS = -1;
    /**
     * Alpha per numeric key, restored from cache or built by initAlphaMap. It is edited in place
     * by setAlpha and saved as-is on OK.
     */
    private Map<Integer, Float> alphaMap;
    /**
     * Page index to alpha key; initBg fills it only for key "999".
     */
    private Map<Integer, Integer> indexAndKey;
    /**
     * bgRid holds one background per photo page, and its size also sets the dot count. fgRid holds
     * optional overlays by the same index. colorFgRid holds the foreground of each color page. Any
     * of them stays null for keys that initBg does not set.
     */
    private List<Integer> fgRid, bgRid, colorFgRid;

    /**
     * opVal is compared against "single" and "multi". When opId is non-empty it replaces mSkinKey
     * as the cache key in every read and write.
     */
    private String opVal, opId;

    /**
     * From the "isWhite" extra; when true, initBg picks the "_dark"/"black"/"home2" variants for
     * colorFgRid.
     */
    private boolean mIsWhite;


    @Override
    protected void setUpViews() {
        // Binds every view that setUpDatas and the listeners touch; each cast must match the view
        // type in activity_new_skin_preview.
        mQcBg = (ImageView) findViewById(R.id.qc_bg);
        mQcVpPreview = (ViewPager) findViewById(R.id.qc_vp_preview);
        mQcLlAlphaSeekBarZone = findViewById(R.id.qc_ll_alpha_seek_bar_zone);
        mQcLlColorSeekZone = findViewById(R.id.qc_ll_color_seek_zone);
        mQcSbAlpha = (SeekBar) findViewById(R.id.qc_sb_alpha);
        mQcSbBrightness = (SeekBar) findViewById(R.id.qc_sb_brightness);
        mQcSbColor = (SeekBar) findViewById(R.id.qc_sb_color);
        mQcSbVal = (SeekBar) findViewById(R.id.qc_sb_val);
        mQcSbSaturation = (SeekBar) findViewById(R.id.qc_sb_saturation);
        mQcLlIndexParent = (LinearLayout) findViewById(R.id.qc_ll_index_parent);
        mQcLlAlpha = findViewById(R.id.qc_ll_alpha);
        mQcLlBrightness = findViewById(R.id.qc_ll_brightness);
    }

    @Override
    protected void setUpDatas() {
        // Loaded first because initBg and initAlphaMap iterate these tabs for key "999".
        homeTabBeans = CustomTabUtil.getHomeTabCompatibleOldVersion("APPLICATION_ID_SGX");
        mIsWhite = getIntent().getBooleanExtra("isWhite", false);
        mSkinKey = getIntent().getStringExtra("KEY_SKIN_KEY");
        if (getIntent().hasExtra("choose_pos")) {
            CHOOSE_POS = getIntent().getIntExtra("choose_pos", -1);
        }
        // The "bean" extra must be present, because the next line dereferences it.
        mSkinWrapBean = (SkinWrapBean) getIntent().getSerializableExtra("bean");
        mSkinBean = mSkinWrapBean.skinBean;
        // Skin previously selected for this key. Its values are used only when its id matches the
        // previewed skin's id.
        SkinBean bean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, mSkinKey);
        // Capacity hint only; the real page count comes from bgRid or colorFgRid.
        photoColorItemViews = new ArrayList<>(4);
        isColorChange = getIntent().getBooleanExtra("isColorChange", false);
        opVal = getIntent().getStringExtra("OP_VAL");
        opId = getIntent().getStringExtra("id");
        // initBg must run before initIndex, which sizes the dots from bgRid, and before the
        // item-view builders that read the drawable lists.
        initBg();
        initIndex();
        if (isColorChange) {
            // A default color skin hides the HSV bars, shows its own color (or red when the color
            // is empty), and resets HSV to hue 0, saturation 1, val 1.
            if (mSkinWrapBean.isDefault) {
                mQcLlColorSeekZone.setVisibility(View.GONE);
                if (mSkinBean != null && !TextUtils.isEmpty(mSkinBean.color)) {
                    color_2 = Color.parseColor(mSkinBean.color);
                } else {
                    color_2 = Color.parseColor("#ff0000");
                }
                hue = 0F;
                saturation = 1;
                val = 1;
            } else {
                mQcLlColorSeekZone.setVisibility(View.VISIBLE);
                // An empty id means a new custom color is being made. It starts at hue 180,
                // saturation 0.5, val 0.5, which initColorSeekBar turns into hue progress 50 and
                // the other bars at half their max.
                if (TextUtils.isEmpty(mSkinBean.id)) {
                    color_2 = Color.RED;
                    hue = 180F;
                    val = saturation = 0.5F;
                } else {
                    // For an existing custom color, the cached selection wins when its id matches;
                    // otherwise the stored custom list is searched. If neither matches, color_2
                    // stays 0 and HSV keeps the field defaults 0, 1, 1.
                    if (bean != null && mSkinBean.id.equals(bean.id)) {
                        color_2 = Color.parseColor(bean.color);
                        hue = bean.hue;
                        saturation = bean.saturation;
                        val = bean.val;
                    } else {
                        SkinWrapBean skinWrapBean = getCurrentCustomColorById(mSkinBean.id);
                        if (skinWrapBean != null) {
                            color_2 = Color.parseColor(skinWrapBean.skinBean.color);
                            hue = skinWrapBean.skinBean.hue;
                            saturation = skinWrapBean.skinBean.saturation;
                            val = skinWrapBean.skinBean.val;
                        }
                    }
                }
            }
            // Seek bars are set from the restored HSV before the pages are built from the same
            // values.
            initColorSeekBar();
            initColorItemView();
            mAdapter = new ImagePagerAdapter(photoColorItemViews);
            mQcVpPreview.setAdapter(mAdapter);
        } else {
            // Photo path: the alpha/brightness zone is shown and alphaMap is restored for this
            // skin id before any page reads it.
            mQcLlAlphaSeekBarZone.setVisibility(View.VISIBLE);
            initAlphaMap(mSkinBean.id);
            // The alpha row is hidden and the brightness row shown for every key except "999",
            // "51", and "10058" with opVal "multi". For example, "43" hides alpha,
            // "10058"+"single" hides alpha, and "10058"+"multi" keeps it.
            if (!"999".equals(mSkinKey) && !"51".equals(mSkinKey) && (!String.valueOf(10058).equals(mSkinKey) || !"multi".equals(opVal))) {
                mQcLlAlpha.setVisibility(View.GONE);
                mQcLlBrightness.setVisibility(View.VISIBLE);
            }
            // Restores the saved brightness only when the cached bean is this same skin; otherwise
            // 0.9 stays.
            if (bean != null && !TextUtils.isEmpty(bean.id) && bean.id.equals(mSkinBean.id)) {
                photoBrightness = bean.photoBrightness;
            }
            // Must follow the brightness restore, because initBgImg builds its color filter from
            // photoBrightness.
            initBgImg();
            initPhotoItemView();
            // getDefaultAlpha needs initAlphaMap to have run, since for every key it reads,
            // alphaMap is filled with that key.
            initPhotoSeekBar(getDefaultAlpha(), photoBrightness);
            mAdapter = new ImagePagerAdapter(photoColorItemViews);
            mQcVpPreview.setAdapter(mAdapter);
        }
        // Jumps to the requested page only when it is in range. For example, CHOOSE_POS 3 with 5
        // pages selects page 3, while 3 with 1 page is ignored.
        if (CHOOSE_POS != -1 && mAdapter != null && mAdapter.getCount() > CHOOSE_POS)
            mQcVpPreview.setCurrentItem(CHOOSE_POS);
    }

    @Override
    protected void setListenner() {

        // Runs on both paths: it moves the highlighted dot and reloads the photo seek bars with
        // the new page's alpha.
        mQcVpPreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // viewIndex was sized from bgRid by initIndex, so the loop covers one dot per
                // bgRid entry.
                for (int i = 0; i < viewIndex.length; i++) {
                    View v = viewIndex[i];
                    if (position == i) {
                        v.setBackgroundResource(R.drawable.shape_ffffff_6);
                    } else {
                        v.setBackgroundResource(R.drawable.shape_52ffffff_6);
                    }
                }
                mCurrentIndex = position;
                float alpha = getAlphaByPosition(position);
                // When the new value changes the alpha bar's progress, its listener calls
                // setAlpha, writing the value back into alphaMap after int rounding; 0.55 with max
                // 100 gives progress 55, which maps back to 0.55.
                initPhotoSeekBar(alpha, photoBrightness);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Closes without writing any cache.
        findViewById(R.id.qc_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Saves the previewed skin, then refreshes other screens.
        findViewById(R.id.qc_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that PreventFastClickUtil reports as too fast, so a double tap
                // cannot start two saves.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                // Every subscriber callback below hides this dialog again.
                showLoadingDialog();
                // The block runs on BaseApplication.io() (see subscribeOn below), which matters
                // because the Glide submit().get() call blocks until the bitmap is ready.
                Observable.create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        // There are four branches: default color, default photo, new custom skin
                        // (empty id), and existing custom skin.
                        if (mSkinWrapBean.isDefault) {

                            if (isColorChange) {
                                // A fresh bean copies the default skin's fields with skinType
                                // "color". isWhite is true only when the name equals the
                                // user_skin_shuangtu string.
                                SkinBean b = new SkinBean();
                                b.id = mSkinBean.id;
                                b.isDefault = mSkinWrapBean.skinBean.isDefault;
                                b.color = mSkinBean.color;
                                b.name = mSkinBean.name;
                                b.skinType = "color";
                                b.isWhite = getString(R.string.user_skin_shuangtu).equals(mSkinBean.name);
                                // The key expression (opId if non-empty, else mSkinKey) is
                                // repeated in every write so that reads and writes land on the
                                // same entry.
                                SkinCacheLogicUtil.putCustomSelectedSkinCache(TextUtils.isEmpty(opId) ? mSkinKey : opId, b);
                            } else {
                                // A default photo keeps its own photo URL plus the edited alphaMap
                                // and brightness. It is written to both the selected-skin cache
                                // and the photo alpha cache.
                                SkinBean b = new SkinBean();
                                b.id = mSkinBean.id;
                                b.isDefault = mSkinWrapBean.skinBean.isDefault;
                                b.name = mSkinBean.name;
                                b.alphaMap = alphaMap;
                                b.setPhotoUrl(mSkinBean.getPhotoUrl());
                                b.photoBrightness = photoBrightness;
                                b.skinType = "paper";
                                b.isWhite = false;
                                SkinCacheLogicUtil.putCustomSelectedSkinCache(TextUtils.isEmpty(opId) ? mSkinKey : opId, b);
                                SkinCacheLogicUtil.putPhotoAlphaCache(TextUtils.isEmpty(opId) ? mSkinKey : opId, b);
                            }
                        } else {
                            if (TextUtils.isEmpty(mSkinBean.id)) {
                                // A random id gives the new custom skin an identity that
                                // getSelectedCustomColor, getSelectedPhoto and
                                // getCurrentCustomColorById later match against.
                                String id = UUID.randomUUID().toString();
                                SkinBean b = new SkinBean();
                                SkinWrapBean skinWrapBean = new SkinWrapBean();
                                skinWrapBean.setItemType(SkinWrapBean.TYPE_SKIN);
                                skinWrapBean.skinBean = b;
                                b.id = id;
                                b.isDefault = false;
                                b.isAppletDefault = false;
                                if (isColorChange) {
                                    // The shade is carried by hue, saturation and val. Where this
                                    // class draws a custom color, every HSV component is
                                    // overwritten after colorToHSV, so the stored "#ff0000" does
                                    // not change the drawn color here.
                                    b.color = "#ff0000";
                                    b.hue = hue;
                                    b.saturation = saturation;
                                    b.val = val;
                                    // The name is taken before addCustomSkinColorBean appends, so
                                    // with 2 stored colors the new one is numbered 3.
                                    b.name = getCustomColorSkinName();
                                    b.skinType = "color";
                                    b.isWhite = SkinDynamicUtil.isBrightColor(b);
                                    addCustomSkinColorBean(skinWrapBean);
                                } else {
                                    try {
                                        // Decodes the previewed photo at screen width and height;
                                        // get() blocks and throws if loading fails.
                                        Bitmap bitmap = Glide.with(NewSkinPreviewActivity.this.context).asBitmap().override(AppUtil.getScreenWidth(NewSkinPreviewActivity.this.context), AppUtil.getScreenHeight(NewSkinPreviewActivity.this.context)).load(mSkinBean.getPhotoUrl()).submit().get();
                                        String key = UUID.randomUUID().toString();
                                        // Target path: the app external files dir, then the
                                        // pick-photo cache path, then a random key with the ".1"
                                        // suffix, so each save gets its own file.
                                        String file = context.getExternalFilesDir("").getAbsolutePath() + SkinConstants.SKIN_PICK_PHOTO_CACHE_PATH + File.separator + key + ".1";
                                        // Saved as JPEG at quality 90; the bean then points at
                                        // this local file instead of the source URL.
                                        ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, 90);
                                        b.setPhotoUrl(file);
                                        b.name = getCustomPhotoSkinName();
                                        b.alphaMap = alphaMap;
                                        b.photoBrightness = photoBrightness;
                                        b.skinType = "paper";
                                        b.isWhite = false;
                                        // The photo entry is appended only after the file is
                                        // saved.
                                        addCustomSkinPhotoBean(skinWrapBean);
                                        SkinCacheLogicUtil.putPhotoAlphaCache(TextUtils.isEmpty(opId) ? mSkinKey : opId, b);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        subscriber.onError(e);
                                        return;
                                    }
                                }
                                // Both new-skin sub-branches reach here with b fully filled,
                                // making it the current selection.
                                SkinCacheLogicUtil.putCustomSelectedSkinCache(TextUtils.isEmpty(opId) ? mSkinKey : opId, b);
                            } else {
                                if (isColorChange) {
                                    // updateCustomColor persists the new HSV first; the entry is
                                    // then looked up again by id, and if none matches nothing is
                                    // cached.
                                    updateCustomColor();
                                    SkinWrapBean b = getSelectedCustomColor();
                                    if (b != null) {
                                        b.skinBean.skinType = "color";
                                        b.skinBean.isWhite = SkinDynamicUtil.isBrightColor(b.skinBean);
                                        SkinCacheLogicUtil.putCustomSelectedSkinCache(TextUtils.isEmpty(opId) ? mSkinKey : opId, b.skinBean);
                                    }
                                } else {
                                    // updateCustomPhoto stores only alphaMap in the photo list.
                                    // Brightness is set on the re-read bean below, which goes into
                                    // the two caches.
                                    updateCustomPhoto();
                                    SkinWrapBean b = getSelectedPhoto();
                                    if (b != null) {
                                        b.skinBean.photoBrightness = photoBrightness;
                                        b.skinBean.skinType = "paper";
                                        b.skinBean.isWhite = false;
                                        SkinCacheLogicUtil.putPhotoAlphaCache(TextUtils.isEmpty(opId) ? mSkinKey : opId, b.skinBean);
                                        SkinCacheLogicUtil.putCustomSelectedSkinCache(TextUtils.isEmpty(opId) ? mSkinKey : opId, b.skinBean);
                                    }
                                }
                            }
                        }
                        // Reached only when no branch signalled an error; this triggers
                        // onCompleted on the main thread.
                        subscriber.onCompleted();
                    }
                }).subscribeOn(BaseApplication.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        hideLoadingDialog();
                        // The cache for the same key used in the writes above is cleared, then a
                        // list refresh is posted for every key.
                        SkinDynamicUtil.clearSpecificCache(TextUtils.isEmpty(opId) ? mSkinKey : opId);
                        EventBus.getDefault().post("EVENT_KEY_REFRESH_SKIN_LIST");
                        // For "999" the asset skin is reloaded, and changeSkin itself finishes on
                        // success. A color skin named user_skin_shuangtu or judged bright gets
                        // skin_light.skin, any other gets skin_dark.skin, and the photo path
                        // passes "".
                        if ("999".equals(mSkinKey)) {
                            if (isColorChange) {
                                if (mSkinWrapBean != null && mSkinWrapBean.skinBean != null) {
                                    if (getString(R.string.user_skin_shuangtu).equals(mSkinWrapBean.skinBean.name)
                                            || SkinDynamicUtil.isBrightColor(mSkinWrapBean.skinBean)) {
                                        changeSkin("skin_light.skin");
                                    } else {
                                        changeSkin("skin_dark.skin");
                                    }
                                } else {
                                    changeSkin("skin_dark.skin");
                                }
                            } else {
                                changeSkin("");
                            }
                        } else {
                            // Key "10058" reports opId in the update event, and every other key
                            // reports mSkinKey. Both then ask the previous screen to finish and
                            // close this one.
                            if (String.valueOf(10058).equals(mSkinKey)) {
                                EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_UPDATE_SPECIFIC_SKIN");
                                eventActionBean.setAction_data("KEY_SKIN_KEY", opId);
                                EventBus.getDefault().post(eventActionBean);
                                EventBus.getDefault().post("EVENT_KEY_FINISH_PREVIOUS");
                                finish();
                            } else {
                                EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_UPDATE_SPECIFIC_SKIN");
                                eventActionBean.setAction_data("KEY_SKIN_KEY", mSkinKey);
                                EventBus.getDefault().post(eventActionBean);
                                EventBus.getDefault().post("EVENT_KEY_FINISH_PREVIOUS");
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the dialog is dismissed; the screen stays open, so the
                        // user can retry or cancel.
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The observable above never emits onNext, so this runs only if that
                        // changes.
                        hideLoadingDialog();
                    }
                });
            }
        });
        // Maps progress to 0–1 (40 of 100 gives 0.4), records it through setAlpha, and fades the
        // current page's background image to match.
        mQcSbAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float max = progress / (float) seekBar.getMax();
                setAlpha(max);
                List<View> views = mAdapter.getViews();
                // Skips the view update when mCurrentIndex is past the page list, which can happen
                // on the color path whose pages have no photo alpha.
                if (mCurrentIndex < views.size()) {
                    View view = views.get(mCurrentIndex);
                    // Each page is an inflated item_photo_view, so it contains qc_img_bg.
                    ImageView img = (ImageView) view.findViewById(R.id.qc_img_bg);
                    img.setAlpha(max);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Scales R, G and B by the same factor while leaving alpha at 1. For example, 90 of 100
        // makes every channel 90% as bright. Only mQcBg is filtered, not the pages.
        mQcSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                photoBrightness = (float) progress / (float) seekBar.getMax();
                ColorMatrix matrix = new ColorMatrix();
                matrix.setScale(photoBrightness, photoBrightness, photoBrightness, 1);
                mQcBg.setColorFilter(new ColorMatrixColorFilter(matrix));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Hue is 3.6 degrees per step using a fixed 100, so 25 gives 90 degrees; initColorSeekBar
        // divides by 3.6 for the reverse. Every page is then repainted.
        mQcSbColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                hue = 360f / 100 * progress;
                changeColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Saturation is progress over max, so 30 of 100 gives 0.3.
        mQcSbSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                saturation = progress / (float) seekBar.getMax();
                changeColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Inverted: 0 gives val 1 (full value) and max gives 0 (black). With max 100, progress 30
        // gives val 0.7.
        mQcSbVal.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                val = 1f - progress / (float) seekBar.getMax();
                changeColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected int generateLayout() {
        // Layout holding every view bound in setUpViews.
        return R.layout.activity_new_skin_preview;
    }

    /**
     * Builds one page per bgRid entry. The overlay image is set only when fgRid has that index,
     * and each page's background starts at its alpha from alphaMap.
     */
    private void initPhotoItemView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < bgRid.size(); i++) {
            View view = inflater.inflate(R.layout.item_photo_view, null);
            ImageView img_fg = (ImageView) view.findViewById(R.id.qc_img_fg);
            ImageView img_bg = (ImageView) view.findViewById(R.id.qc_img_bg);
            GlideImageUtil.loadImageFromResource(bgRid.get(i), img_bg);
            if (fgRid != null && i < fgRid.size()) {
                GlideImageUtil.loadImageFromResource(fgRid.get(i), img_fg);
            }
            img_bg.setAlpha(getAlphaByPosition(i));
            photoColorItemViews.add(view);
        }
    }

    /**
     * Builds one page per colorFgRid entry. Default skins use the flat color_2, while custom skins
     * use the current hue, saturation and val.
     */
    private void initColorItemView() {
        for (int rid : colorFgRid) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_photo_view, null);
            if (mSkinWrapBean.isDefault) {
                view.setBackgroundColor(color_2);
            } else {
                // All three HSV entries are replaced, so color_2 only seeds the array and the page
                // color depends on the HSV fields alone.
                float[] hsv = new float[3];
                Color.colorToHSV(color_2, hsv);
                hsv[0] = hue;
                hsv[1] = saturation;
                hsv[2] = val;
                int color = Color.HSVToColor(hsv);
                view.setBackgroundColor(color);
            }
            ImageView img_fg = (ImageView) view.findViewById(R.id.qc_img_fg);
            img_fg.setImageResource(rid);
            photoColorItemViews.add(view);
        }

    }

    /**
     * Repaints every page with the same color from the current hue, saturation and val; page index
     * plays no part.
     */
    private void changeColor() {
        List<View> views = mAdapter.getViews();
        for (View v : views) {
            float[] hsv = new float[3];
            // Color.RED only fills the array, since the next three lines overwrite every
            // component.
            Color.colorToHSV(Color.RED, hsv);
            hsv[0] = hue;
            hsv[1] = saturation;
            hsv[2] = val;
            int color = Color.HSVToColor(hsv);
            v.setBackgroundColor(color);

        }
    }

    /**
     * Inverse of the listeners' mappings, truncated by the int cast. Hue 180 gives 50; saturation
     * 0.5 with max 100 gives 50; val 0.5 gives 100 − 50 = 50.
     */
    private void initColorSeekBar() {
        mQcSbColor.setProgress((int) (hue / 3.6f));
        mQcSbSaturation.setProgress((int) (saturation * mQcSbSaturation.getMax()));
        mQcSbVal.setProgress((int) (mQcSbVal.getMax() - val * mQcSbVal.getMax()));
    }

    /**
     * Progress is value times max, truncated. Alpha 0.55 and brightness 0.9 on bars of max 100
     * give 55 and 90.
     */
    private void initPhotoSeekBar(float initAlpha, float brightness) {
        mQcSbAlpha.setProgress((int) (initAlpha * mQcSbAlpha.getMax()));
        mQcSbBrightness.setProgress((int) (brightness * mQcSbBrightness.getMax()));
    }


    /**
     * Numbers the new color by stored count plus one, or 1 when nothing is stored yet.
     */
    private String getCustomColorSkinName() {
        String colorList = SkinPreference.getInstance().getSkinColorList();
        if (!TextUtils.isEmpty(colorList)) {
            List<SkinWrapBean> skinWrapBeanList = GsonUtils.getInstance().fromJson(colorList, new TypeToken<List<SkinWrapBean>>() {
            }.getType());
            return String.format(getString(R.string.user_customize_bg_pure_color), skinWrapBeanList.size() + 1);
        } else {
            return String.format(getString(R.string.user_customize_bg_pure_color), 1);
        }
    }

    /**
     * Same numbering for photo skins, using the application's string resource.
     */
    private String getCustomPhotoSkinName() {
        String photoList = SkinPreference.getInstance().getSkinPhotoList();
        if (!TextUtils.isEmpty(photoList)) {
            List<SkinWrapBean> skinWrapBeanList = GsonUtils.getInstance().fromJson(photoList, new TypeToken<List<SkinWrapBean>>() {
            }.getType());
            return String.format(BaseApplication.getInstance().getString(R.string.user_customize_bg_wall), skinWrapBeanList.size() + 1);
        } else {
            return String.format(BaseApplication.getInstance().getString(R.string.user_customize_bg_wall), 1);
        }
    }

    /**
     * Reads the stored color list JSON, appends, and rewrites the whole list. A missing or empty
     * entry starts a new one-element list.
     */
    private void addCustomSkinColorBean(SkinWrapBean beanWrapper) {
        String cacheJson = SkinPreference.getInstance().getSkinColorList();
        if (!TextUtils.isEmpty(cacheJson)) {
            List<SkinWrapBean> list = GsonUtils.getInstance().fromJson(cacheJson, new TypeToken<List<SkinWrapBean>>() {
            }.getType());
            list.add(beanWrapper);
            SkinPreference.getInstance().putSkinColorList(GsonUtils.getInstance().toJson(list));
        } else {
            List<SkinWrapBean> list = new ArrayList<>(1);
            list.add(beanWrapper);
            SkinPreference.getInstance().putSkinColorList(GsonUtils.getInstance().toJson(list));
        }
    }

    /**
     * Photo counterpart of addCustomSkinColorBean, writing the photo list.
     */
    private void addCustomSkinPhotoBean(SkinWrapBean beanWrapper) {
        String cacheJson = SkinPreference.getInstance().getSkinPhotoList();
        if (!TextUtils.isEmpty(cacheJson)) {
            List<SkinWrapBean> list = GsonUtils.getInstance().fromJson(cacheJson, new TypeToken<List<SkinWrapBean>>() {
            }.getType());
            list.add(beanWrapper);
            SkinPreference.getInstance().putSkinPhotoList(GsonUtils.getInstance().toJson(list));
        } else {
            List<SkinWrapBean> list = new ArrayList<>(1);
            list.add(beanWrapper);
            SkinPreference.getInstance().putSkinPhotoList(GsonUtils.getInstance().toJson(list));
        }
    }

    /**
     * Linear search of the custom color list by id; returns the first match or null.
     */
    private SkinWrapBean getSelectedCustomColor() {
        List<SkinWrapBean> colorList = SkinCacheLogicUtil.getCustomColorList();
        for (SkinWrapBean bean : colorList) {
            if (bean.skinBean.id.equals(mSkinBean.id)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Linear search of the custom photo list by id; returns the first match or null.
     */
    private SkinWrapBean getSelectedPhoto() {
        List<SkinWrapBean> photoList = SkinCacheLogicUtil.getCustomPhotoList();
        for (SkinWrapBean bean : photoList) {
            if (bean.skinBean.id.equals(mSkinBean.id)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Copies the current HSV into the first entry with this skin's id, then rewrites the full list
     * even when no entry matched.
     */
    private void updateCustomColor() {
        List<SkinWrapBean> colorList = SkinCacheLogicUtil.getCustomColorList();
        for (SkinWrapBean bean : colorList) {
            if (bean.skinBean.id.equals(mSkinBean.id)) {
                bean.skinBean.hue = hue;
                bean.skinBean.val = val;
                bean.skinBean.saturation = saturation;
                break;
            }
        }
        SkinPreference.getInstance().putSkinColorList(GsonUtils.getInstance().toJson(colorList));
    }

    /**
     * Copies only alphaMap into the matching photo entry, then rewrites the full list.
     */
    private void updateCustomPhoto() {
        List<SkinWrapBean> photoList = SkinCacheLogicUtil.getCustomPhotoList();
        for (SkinWrapBean bean : photoList) {
            if (bean.skinBean.id.equals(mSkinBean.id)) {
                bean.skinBean.alphaMap = alphaMap;
                break;
            }
        }
        SkinPreference.getInstance().putSkinPhotoList(GsonUtils.getInstance().toJson(photoList));
    }

    /**
     * Used by setUpDatas to restore HSV for an existing custom color; returns null when the id is
     * not stored.
     */
    private SkinWrapBean getCurrentCustomColorById(String id) {
        List<SkinWrapBean> colorList = SkinCacheLogicUtil.getCustomColorList();
        for (SkinWrapBean bean : colorList) {
            if (bean.skinBean.id.equals(id)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Reads the alpha JSON for this skin id under the current cache key; returns null when nothing
     * is stored, so initAlphaMap falls back to defaults.
     */
    private Map<Integer, Float> getAlphaMapById(String id) {
        String json = SkinPreference.getInstance().getPhotoAlphaCache(id, TextUtils.isEmpty(opId) ? mSkinKey : opId);
        if (!TextUtils.isEmpty(json)) {
            return GsonUtils.getInstance().fromJson(json, new TypeToken<Map<Integer, Float>>() {
            }.getType());
        }
        return null;
    }

    /**
     * Fills bgRid, fgRid and colorFgRid per skin key and, for "999", indexAndKey. For a key not
     * listed here, all three lists stay null.
     */
    private void initBg() {
        indexAndKey = new HashMap<>();
        int i = 0;
        switch (mSkinKey) {
            // Four pages; the color path reuses the same drawables as foregrounds, and no overlay
            // list is set.
            case "43":
                bgRid = new ArrayList<>(4);
                bgRid.add(R.drawable.skin_wallpaper_focus_floor);
                bgRid.add(R.drawable.skin_wallpaper_focus_floor2);
                bgRid.add(R.drawable.skin_wallpaper_focus_floor3);
                bgRid.add(R.drawable.skin_wallpaper_focus_floor4);
                colorFgRid = new ArrayList<>(4);
                colorFgRid.add(R.drawable.skin_wallpaper_focus_floor);
                colorFgRid.add(R.drawable.skin_wallpaper_focus_floor2);
                colorFgRid.add(R.drawable.skin_wallpaper_focus_floor3);
                colorFgRid.add(R.drawable.skin_wallpaper_focus_floor4);
                break;

            // One page, with the blue variant for a default skin; colorFgRid is not set for this
            // key.
            case "15":
                bgRid = new ArrayList<>(1);
                if (mSkinWrapBean != null && mSkinWrapBean.skinBean != null) {
                    if (mSkinWrapBean.skinBean.isDefault) {
                        bgRid.add(R.drawable.skin_wallpaper_class_floor_blue);
                    } else {
                        bgRid.add(R.drawable.skin_wallpaper_class_floor);
                    }
                } else {
                    bgRid.add(R.drawable.skin_wallpaper_class_floor);
                }
                break;
            // Pages follow the enabled tabs in tab order, adding one page per tab, or four for tab
            // "3402". For example, enabled tabs "3401" then "3402" give pages 0–4 with alpha keys
            // 5, 1, 3, 2, 4.
            case "999":
                fgRid = new ArrayList<>();
                bgRid = new ArrayList<>();
                colorFgRid = new ArrayList<>();
                for (HomeTabBean tabBean : homeTabBeans) {
                    // Disabled tabs add no page, so later pages and their alpha keys shift down.
                    if (tabBean.switchStatus) {
                        if ("49".equals(tabBean.id)) {
                            fgRid.add(R.drawable.skin_wallpaper_matter);
                            bgRid.add(R.drawable.skin_wallpaper_matter_floor);
                            if (mIsWhite) {
                                colorFgRid.add(R.drawable.skin_solid_matter_floor_dark);
                            } else {
                                colorFgRid.add(R.drawable.skin_solid_matter_floor);
                            }
                            // The post-increment keeps indexAndKey's page index in step with the
                            // entry just added to bgRid.
                            indexAndKey.put(i++, 10);
                        } else if ("3402".equals(tabBean.id)) {
                            fgRid.add(R.drawable.skin_wallpaper_today);
                            fgRid.add(R.drawable.skin_wallpaper_week);
                            fgRid.add(R.drawable.skin_wallpaper_month);
                            fgRid.add(R.drawable.skin_wallpaper_year);
                            bgRid.add(R.drawable.skin_wallpaper_today_floor);
                            bgRid.add(R.drawable.skin_wallpaper_week_floor);
                            bgRid.add(R.drawable.skin_wallpaper_month_floor);
                            bgRid.add(R.drawable.skin_wallpaper_year_floor);
                            if (mIsWhite) {
                                colorFgRid.add(R.drawable.skin_solid_today_dark);
                                colorFgRid.add(R.drawable.skin_solid_week_dark);
                                colorFgRid.add(R.drawable.skin_solid_month_dark);
                                colorFgRid.add(R.drawable.skin_solid_year_dark);
                            } else {
                                colorFgRid.add(R.drawable.skin_solid_today);
                                colorFgRid.add(R.drawable.skin_solid_week);
                                colorFgRid.add(R.drawable.skin_solid_month);
                                colorFgRid.add(R.drawable.skin_solid_year);
                            }
                            // The four entries line up with the today, week, month and year
                            // drawables added above, in that order.
                            indexAndKey.put(i++, 1);
                            indexAndKey.put(i++, 3);
                            indexAndKey.put(i++, 2);
                            indexAndKey.put(i++, 4);
                        } else if ("3401".equals(tabBean.id)) {
                            fgRid.add(R.drawable.skin_wallpaper_home);
                            bgRid.add(R.drawable.skin_wallpaper_home_floor);
                            if (mIsWhite) {
                                colorFgRid.add(R.drawable.skin_solid_home_floor_dark);
                            } else {
                                colorFgRid.add(R.drawable.skin_solid_home_floor);
                            }
                            indexAndKey.put(i++, 5);
                        } else if ("3403".equals(tabBean.id)) {
                            fgRid.add(R.drawable.skin_wallpaper_me);
                            bgRid.add(R.drawable.skin_wallpaper_me_floor);
                            if (mIsWhite) {
                                colorFgRid.add(R.drawable.skin_solid_me_dark);
                            } else {
                                colorFgRid.add(R.drawable.skin_solid_me);
                            }
                            indexAndKey.put(i++, 7);
                        }
                    }
                }
                break;
            // One page whose background and color foreground are the same drawable.
            case "10043":
                bgRid = new ArrayList<>(1);
                bgRid.add(R.drawable.focus_preview_fullscreen1);
                colorFgRid = new ArrayList<>(1);
                colorFgRid.add(R.drawable.focus_preview_fullscreen1);
                break;
            // These five keys share one page; the color foreground switches to home2 when
            // mIsWhite.
            case "55":
            case "4":
            case "12":
            case "13":
            case "5":
                bgRid = new ArrayList<>(1);
                colorFgRid = new ArrayList<>(1);
                bgRid.add(R.drawable.vitaldate_img_skin_wallpaper_home1);
                if (mIsWhite) {
                    colorFgRid.add(R.drawable.vitaldate_img_skin_wallpaper_home2);
                } else {
                    colorFgRid.add(R.drawable.vitaldate_img_skin_wallpaper_home1);
                }
                break;
            // One page with an overlay; the color foreground switches to the black variant when
            // mIsWhite.
            case "51":
                fgRid = new ArrayList<>(1);
                bgRid = new ArrayList<>(1);
                colorFgRid = new ArrayList<>(1);
                fgRid.add(R.drawable.prophet_img_skin_wallpaper_details_white);
                bgRid.add(R.drawable.prophet_img_skin_wallpaper_details_floor);
                if (mIsWhite) {
                    colorFgRid.add(R.drawable.prophet_img_skin_wallpaper_details_black);
                } else {
                    colorFgRid.add(R.drawable.prophet_img_skin_wallpaper_details_white);
                }
                break;
            // One page without an overlay; the color foreground switches to the black variant when
            // mIsWhite.
            case "14":
                bgRid = new ArrayList<>(1);
                colorFgRid = new ArrayList<>(1);
                bgRid.add(R.drawable.health_img_skin_wallpaper);
                if (mIsWhite) {
                    colorFgRid.add(R.drawable.health_img_skin_wallpaper_black);
                } else {
                    colorFgRid.add(R.drawable.health_img_skin_wallpaper);
                }
                break;
            // "single" gives one plain page; any other opVal gives a page with a body overlay.
            // colorFgRid is not set for this key.
            case "10058":
                if ("single".equals(opVal)) {
                    bgRid = new ArrayList<>(1);
                    bgRid.add(R.drawable.target_skin_pre_single);
                } else {
                    fgRid = new ArrayList<>(1);
                    bgRid = new ArrayList<>(1);
                    fgRid.add(R.drawable.target_skin_pre_general_body);
                    bgRid.add(R.drawable.target_skin_pre_general_floor);
                }
                break;
        }
    }

    /**
     * Sets the backdrop per key. Default skins use a bundled drawable (or black for "10043");
     * custom ones decode getPhotoUrl as a file path through BitmapDrawable.
     */
    private void initBgImg() {
        switch (mSkinKey) {
            case "15":
                if (mSkinBean.isDefault) {
                    GlideImageUtil.loadImageFromResource(R.drawable.shape_bg_up_down, mQcBg);
                } else {
                    mQcBg.setImageDrawable(new BitmapDrawable(getResources(), mSkinBean.getPhotoUrl()));
                }
                break;
            case "43":
                if (mSkinBean.isDefault) {
                    GlideImageUtil.loadImageFromResource(R.drawable.img_focus_default, mQcBg);
                } else {
                    mQcBg.setImageDrawable(new BitmapDrawable(getResources(), mSkinBean.getPhotoUrl()));
                }
                break;
            case "999":
                // For "999" the photo is loaded through Glide, and an empty URL leaves the
                // backdrop unchanged.
                if (!TextUtils.isEmpty(mSkinBean.getPhotoUrl())) {
                    GlideImageUtil.loadImageFromIntenetNoDefault(mSkinBean.getPhotoUrl(), mQcBg);
                }
                break;
            case "10043":
                if (mSkinBean.isDefault) {
                    mQcBg.setBackgroundColor(getResources().getColor(R.color.black));
                } else {
                    mQcBg.setImageDrawable(new BitmapDrawable(getResources(), mSkinBean.getPhotoUrl()));
                }
                break;
            case "10058":
                if (mSkinBean.isDefault) {
                    GlideImageUtil.loadImageFromResource(R.drawable.zdy_app_wallpaper_67, mQcBg);
                } else {
                    mQcBg.setImageDrawable(new BitmapDrawable(getResources(), mSkinBean.getPhotoUrl()));
                }
                break;
            default:
                // Any other key always decodes the photo path and applies the brightness filter
                // here.
                mQcBg.setImageDrawable(new BitmapDrawable(getResources(), mSkinBean.getPhotoUrl()));
                ColorMatrix m = new ColorMatrix();
                m.setScale(photoBrightness, photoBrightness, photoBrightness, 1);
                mQcBg.setColorFilter(new ColorMatrixColorFilter(m));
                break;
        }
        // Applies the brightness filter after every case, so the backdrop always opens at the
        // current photoBrightness.
        ColorMatrix m = new ColorMatrix();
        m.setScale(photoBrightness, photoBrightness, photoBrightness, 1);
        mQcBg.setColorFilter(new ColorMatrixColorFilter(m));
    }

    /**
     * Adds one 6dp dot per bgRid entry, spaced by an 8dp left margin, with the first one
     * highlighted. The row is hidden when there is at most one entry.
     */
    private void initIndex() {
        viewIndex = new View[bgRid.size()];
        for (int i = 0; i < bgRid.size(); i++) {
            View v = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpPxConvertUtil.dip2px(context, 6), DpPxConvertUtil.dip2px(context, 6));
            params.leftMargin = DpPxConvertUtil.dip2px(context, 8);
            params.gravity = Gravity.CENTER;
            v.setLayoutParams(params);
            if (i == 0) {
                v.setBackgroundResource(R.drawable.shape_ffffff_6);
            } else {
                v.setBackgroundResource(R.drawable.shape_52ffffff_6);
            }
            mQcLlIndexParent.addView(v);
            viewIndex[i] = v;
        }
        if (bgRid.size() <= 1) {
            mQcLlIndexParent.setVisibility(View.GONE);
        } else {
            mQcLlIndexParent.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Uses the stored alpha map when it is non-empty. Otherwise it builds defaults for the listed
     * keys, and any other key leaves alphaMap null.
     */
    private void initAlphaMap(String id) {
        alphaMap = getAlphaMapById(id);
        if (alphaMap == null || alphaMap.size() == 0) {
            switch (mSkinKey) {
                case "999":
                    alphaMap = new HashMap<>(7);
                    // Unlike initBg, switchStatus is not checked, so every known tab gets an entry
                    // keyed like the indexAndKey values.
                    for (HomeTabBean tabBean : homeTabBeans) {
                        if ("49".equals(tabBean.id)) {
                            alphaMap.put(10, 0.55f);
                        } else if ("3402".equals(tabBean.id)) {
                            alphaMap.put(1, 0.55f);
                            alphaMap.put(3, 0.55f);
                            alphaMap.put(2, 0.55f);
                            alphaMap.put(4, 0.55f);
                        } else if ("3401".equals(tabBean.id)) {
                            alphaMap.put(5, 0.55f);
                        } else if ("3403".equals(tabBean.id)) {
                            alphaMap.put(7, 0.55f);
                        }
                    }
                    break;
                case "43":
                    alphaMap = new HashMap<>(1);
                    alphaMap.put(8, 1f);
                    break;
                case "10043":
                    alphaMap = new HashMap<>(1);
                    alphaMap.put(10043, 1f);
                    break;
                case "10058":
                    alphaMap = new HashMap<>(1);
                    // The key is opId parsed by StringUtils. A "single" opVal defaults to fully
                    // opaque, and any other value defaults to 0.15.
                    alphaMap.put(StringUtils.parseInt(opId), "single".equals(opVal) ? 1f : 0.15f);
                    break;
                case "15":
                    alphaMap = new HashMap<>(1);
                    alphaMap.put(9, 1f);
                    break;
                case "14":
                    alphaMap = new HashMap<>(1);
                    alphaMap.put(11, 1f);
                    break;
                case "51":
                    alphaMap = new HashMap<>(1);
                    // The key is the number 51 itself, parsed from mSkinKey, which matches the
                    // lookups in the other alpha methods.
                    alphaMap.put(Integer.parseInt(mSkinKey), 0.15f);
                    break;
            }
        }
    }

    /**
     * Initial alpha for the alpha bar, read with the same key the matching case of
     * getAlphaByPosition uses; it falls back to 1 when the key is unlisted or has no entry.
     */
    private float getDefaultAlpha() {
        Float alpha_key = null;
        switch (mSkinKey) {
            case "999":
                // only the first page decides the initial alpha
                alpha_key = alphaMap.get(indexAndKey.get(0));
                break;
            case "43":
                alpha_key = alphaMap.get(8);
                break;
            case "10043":
                alpha_key = alphaMap.get(10043);
                break;
            case "10058":
                alpha_key = alphaMap.get(StringUtils.parseInt(opId));
                break;
            case "15":
                alpha_key = alphaMap.get(9);
                break;
            case "14":
                alpha_key = alphaMap.get(11);
                break;
            case "51":
                alpha_key = alphaMap.get(Integer.parseInt(mSkinKey));
                break;
        }
        return alpha_key == null ? 1F : alpha_key;
    }

    /**
     * Alpha for one page. "43", "10043" and "10058" share one value across all pages; "15", "14"
     * and "51" have a value only on page 0; "999" looks up each page's own key, so page 2 in the
     * earlier example reads key 3. Any miss gives 1.
     */
    private float getAlphaByPosition(int position) {
        Float alpha = null;
        switch (mSkinKey) {
            case "43":
                if (alphaMap != null)
                    alpha = alphaMap.get(8);
                break;
            case "15":
                if (alphaMap != null && position == 0)
                    alpha = alphaMap.get(9);
                break;
            case "14":
                if (alphaMap != null && position == 0)
                    alpha = alphaMap.get(11);
                break;
            case "51":
                if (alphaMap != null && position == 0)
                    alpha = alphaMap.get(Integer.parseInt(mSkinKey));
                break;
            case "10043":
                if (alphaMap != null)
                    alpha = alphaMap.get(10043);
                break;
            case "999":
                if (alphaMap != null) {
                    alpha = alphaMap.get(indexAndKey.get(position));
                }
                break;
            case "10058":
                if (alphaMap != null) {
                    alpha = alphaMap.get(StringUtils.parseInt(opId));
                }
                break;
        }
        return alpha == null ? 1F : alpha;
    }

    /**
     * Writes the alpha bar value into alphaMap for the current page, using the same keys and
     * page-0 limits as getAlphaByPosition. It does nothing when alphaMap is null or the key is
     * unlisted.
     */
    private void setAlpha(float alpha) {
        switch (mSkinKey) {
            case "43":
                if (alphaMap != null)
                    alphaMap.put(8, alpha);
                break;
            case "15":
                if (alphaMap != null && mCurrentIndex == 0)
                    alphaMap.put(9, alpha);
                break;
            case "14":
                if (alphaMap != null && mCurrentIndex == 0)
                    alphaMap.put(11, alpha);
                break;
            case "51":
                if (alphaMap != null && mCurrentIndex == 0)
                    alphaMap.put(Integer.parseInt(mSkinKey), alpha);
                break;
            case "10043":
                if (alphaMap != null)
                    alphaMap.put(10043, alpha);
                break;
            case "999":
                if (alphaMap != null)
                    alphaMap.put(indexAndKey.get(mCurrentIndex), alpha);
                break;
            case "10058":
                if (alphaMap != null)
                    alphaMap.put(StringUtils.parseInt(opId), alpha);
                break;
        }
    }

    /**
     * Loads a skin from assets. On success it records light mode, stores the cache version,
     * broadcasts updates and finishes. onFailed does nothing, so the screen stays open.
     */
    private void changeSkin(final String folderName) {
        SkinManager.loadSkinFromAssets(folderName, new SkinCompatManager.SkinLoaderListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                // Light mode is recorded only for the "999" color path, using the same
                // name/brightness test as the OK handler.
                if (isColorChange && "999".equals(mSkinKey)) {
                    if (mSkinWrapBean != null && mSkinWrapBean.skinBean != null) {
                        if (getString(R.string.user_skin_shuangtu).equals(mSkinWrapBean.skinBean.name)
                                || SkinDynamicUtil.isBrightColor(mSkinWrapBean.skinBean)) {
                            SkinPreference.getInstance().putIsLightMode(true);
                        } else {
                            SkinPreference.getInstance().putIsLightMode(false);
                        }
                    } else {
                        SkinPreference.getInstance().putIsLightMode(false);
                    }
                }
                // Stores the fixed version value parsed from "8", then commitEditor is called on
                // the object that setCacheVersionCode returns.
                SkinPreference.getInstance().setCacheVersionCode(Integer.parseInt("8")).commitEditor();
                EventBus.getDefault().post(new EventActionBean("EVENT_KEY_UPDATE_SKIN"));
                // Every key gets the general skin update, and keys other than "999" also get a
                // key-specific update.
                if (!"999".equals(mSkinKey)) {
                    EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_UPDATE_SPECIFIC_SKIN");
                    eventActionBean.setAction_data("KEY_SKIN_KEY", mSkinKey);
                    EventBus.getDefault().post(eventActionBean);
                }
                EventBus.getDefault().post("EVENT_KEY_FINISH_PREVIOUS");
                finish();
            }

            @Override
            public void onFailed(String errMsg) {
            }
        });
    }


    /**
     * Pager adapter over a fixed list of prebuilt views. Pages are never recreated, so edits made
     * to them through getViews() persist across swipes.
     */
    static class ImagePagerAdapter extends PagerAdapter {

        private List<View> views;

        ImagePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are their own keys, because instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            // addView throws IllegalStateException for a child that already has a parent, so a
            // page still attached is removed first.
            if (view.getParent() != null) {
                container.removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page but keeps it in the list for reuse.
            container.removeView(views.get(position));
        }

        /**
         * Returns the adapter's own list, which the seek bar listeners use to modify the live
         * pages.
         */
        public List<View> getViews() {
            return views;
        }
    }
}
