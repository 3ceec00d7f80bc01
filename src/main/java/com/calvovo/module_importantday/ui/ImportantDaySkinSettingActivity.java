/*
 * Lets the user pick the background for one important-day entry from two three-column grids:
 * static pictures, which also list the user's stored photos, and animated pictures on the
 * flipper's second page. getSkinData asks the server for the picture list, and setData splits it
 * by whether each picture has an animation, marks the row that matches the cached choice through
 * setSelectedItem and fills both adapters. Picking a row opens ImportantDaySkinPreviewActivity
 * with the entry id, list position and entry bean read from the launching intent. A new photo goes
 * through the image picker and then the image preview first. In edit mode, stored photos can be
 * deleted, and deleting the one in use falls back to the first server picture through updateBg.
 */
package com.calvovo.module_importantday.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.SkinConfigParam;
import com.calvovo.lib_qccommon.skin.SkinNetBean;
import com.calvovo.lib_qccommon.skin.SkinPhotoNetBean;
import com.calvovo.lib_qccommon.skin.SkinWrapBean;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.SkinManager;
import com.calvovo.lib_skinsupport.SkinCompatManager;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.lib_skinsupport.utils.SkinPreference;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.adapter.StaticDynamicSkinAdapter;
import com.calvovo.module_importantday.bean.ImportantDayBirthdayBean;
import com.calvovo.module_importantday.bean.ImportantDayCountdownBean;
import com.calvovo.module_importantday.bean.ImportantDayDetailWrapBean;
import com.calvovo.module_importantday.bean.ImportantDayFestivalBean;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Reached through ARouter by this path; callers must put "BASE_BEAN", because getSkinData reads
 * its appId without a null check.
 */
@Route(path = "/importantday/skin_setting")
public class ImportantDaySkinSettingActivity extends BaseTitleActivity {

    private TextView mQcTvStatic;
    private TextView mQcTvDynamic;
    private View mQcLlSwitch;
    private ViewFlipper mQcVfStaticDynamic;
    private RecyclerView mQcRvStatic;
    private RecyclerView mQcRvDynamic;
    private ImageView mQcImgBg;
    /**
     * Entry id from "KEY_SKIN_KEY"; it is the key for the cached selection and is sent as "id" in
     * updateBg.
     */
    private String mId;
    /**
     * Entry bean from "BASE_BEAN"; updateBg rewrites its actualBean after a successful save and
     * posts it to other screens.
     */
    private ImportantDayDetailWrapBean mImportantDayDetailWrapBean;
    /**
     * List position from "KEY_IMPORTANT_DAY_POSITION", 0 when absent; it is only passed on to the
     * preview screen and in the update event.
     */
    private int mPosition;

    @Override
    protected void setUpViews() {
        // The right title button starts as a pencil icon with no text; the edit toggle in
        // setListenner swaps it between that icon and the finish text.
        rightText.setVisibility(View.VISIBLE);
        rightText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_icon_edit_white_nor, 0, 0, 0);
        // The dark status bar is set on a later turn of the UI handler rather than inline in this
        // setup pass.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarDarkMode(context);
            }
        });
        mQcTvStatic = (TextView) findViewById(R.id.qc_tv_static);
        mQcTvDynamic = (TextView) findViewById(R.id.qc_tv_dynamic);
        mQcLlSwitch = findViewById(R.id.qc_ll_switch);
        mQcVfStaticDynamic = (ViewFlipper) findViewById(R.id.qc_vf_static_dynamic);
        mQcRvStatic = (RecyclerView) findViewById(R.id.qc_rv_static);
        mQcRvDynamic = (RecyclerView) findViewById(R.id.qc_rv_dynamic);
        mQcImgBg = (ImageView) findViewById(R.id.qc_img_bg);
        // Both lists use the same three-column vertical staggered grid.
        mQcRvStatic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mQcRvDynamic.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mStaticSkinAdapter = new StaticDynamicSkinAdapter();
        mDynamicSkinAdapter = new StaticDynamicSkinAdapter();
        // Only the static adapter may offer an add row; setData appends the add bean only to the
        // static list.
        mDynamicSkinAdapter.setCanAdd(false);
        // Each adapter gets a blank footer; onItemClick guards with position < data size so a tap
        // on the footer is ignored.
        mStaticSkinAdapter.addFooterView(LayoutInflater.from(context).inflate(R.layout.base_bottom_blank, null));
        mDynamicSkinAdapter.addFooterView(LayoutInflater.from(context).inflate(R.layout.base_bottom_blank, null));
        mQcRvStatic.setAdapter(mStaticSkinAdapter);
        mQcRvDynamic.setAdapter(mDynamicSkinAdapter);
    }

    /**
     * True while the visible list is in delete mode; onBackPressed and both tab handlers read it.
     */
    private boolean isEdit;
    @Override
    protected void setUpDatas() {
        // Registration here is paired with the unregister call in onDestroy; both onEvent methods
        // depend on it.
        EventBus.getDefault().register(this);
        mId = getIntent().getStringExtra("KEY_SKIN_KEY");
        mImportantDayDetailWrapBean = (ImportantDayDetailWrapBean) getIntent().getSerializableExtra("BASE_BEAN");
        mPosition = getIntent().getIntExtra("KEY_IMPORTANT_DAY_POSITION", 0);
        // The header image comes from SkinDynamicUtil under key "55", with the drawable named
        // "zdy_app_wallpaper_19" passed as the resource fallback.
        mQcImgBg.setImageDrawable(SkinDynamicUtil.getDynamicBgDrawable(this, "55",new ResBean(QcResourceUtil.getDrawableIdByName(this, "zdy_app_wallpaper_19"), ResBean.ResType.DRAWABLE_RES),true));
        // Must run after mImportantDayDetailWrapBean is read, because the request filters on its
        // appId.
        getSkinData();
    }


    @Override
    protected void setListenner() {
        // Relies on setUpViews having created both adapters; otherwise the listener calls below
        // would hit null.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode restores the pencil icon; entering it shows the finish text
                // with no icon.
                if(isEdit){
                    rightText.setText("");
                    rightText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_icon_edit_white_nor, 0, 0, 0);
                }else{
                    rightText.setText(getResources().getString(R.string.importantDay_theCoupleLead_finish));
                    rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                // Only the adapter of the visible tab is switched, and isNext tells which tab that
                // is.
                if(isNext){
                    mDynamicSkinAdapter.setEdit(!isEdit);
                }else{
                    mStaticSkinAdapter.setEdit(!isEdit);
                }
                isEdit=!isEdit;
            }
        });
        // Going back to the static tab acts only when the dynamic tab is showing. It also ends
        // edit mode on both adapters, so no list stays in delete mode after the switch.
        mQcTvStatic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isNext){
                    isNext=false;
                    mQcTvStatic.setTextColor(Color.parseColor("#FFFFFFFF"));
                    mQcTvStatic.setBackgroundResource(R.drawable.shape_14ffffff_16);
                    mQcTvDynamic.setTextColor(Color.parseColor("#80FFFFFF"));
                    mQcTvDynamic.setBackground(null);
                    // The flipper holds the static page first and the dynamic page second, so
                    // showPrevious and showNext move between exactly these two.
                    mQcVfStaticDynamic.showPrevious();
                    if(isEdit){
                        rightText.setText(getResources().getString(R.string.importantDay_countdownDetails_edit));
                        isEdit=!isEdit;
                        mDynamicSkinAdapter.setEdit(isEdit);
                        mStaticSkinAdapter.setEdit(isEdit);
                    }
                }
            }
        });
        // Mirrors the static tab handler. setData also calls performClick on this view to open the
        // dynamic tab when an animated picture is selected.
        mQcTvDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isNext){
                    isNext=true;
                    mQcTvStatic.setTextColor(Color.parseColor("#80FFFFFF"));
                    mQcTvStatic.setBackground(null);
                    mQcTvDynamic.setTextColor(Color.parseColor("#FFFFFFFF"));
                    mQcTvDynamic.setBackgroundResource(R.drawable.shape_14ffffff_16);
                    mQcVfStaticDynamic.showNext();
                    if(isEdit){
                        rightText.setText(getResources().getString(R.string.importantDay_countdownDetails_edit));
                        isEdit=!isEdit;
                        mDynamicSkinAdapter.setEdit(isEdit);
                        mStaticSkinAdapter.setEdit(isEdit);
                    }
                }
            }
        });

        // Rows of item type 11 are server pictures (setData sets that type); rows of any other
        // type open the image picker.
        mStaticSkinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks that come too soon after the previous one are dropped.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                if (position < adapter.getData().size()) {
                    SkinWrapBean data = (SkinWrapBean) adapter.getItem(position);
                    if (data == null) {
                        return;
                    }
                    // A member-only picture tapped by a non-member opens the VIP page and never
                    // reaches preview or picker.
                    if (data.memberExclusive && !UserInfoPref.getInstance().isVip()) {
                        showVipPopWindow();
                        return;
                    }
                    // In edit mode a tap on a server picture does nothing, so deleting stays the
                    // only action; the picker branch still runs in edit mode.
                    if (data.getItemType() == 11) {
                        if(!isEdit){
                            requestPermission(position);
                        }

                    } else {
                        selectPhoto();
                    }
                }
            }
        });

        // Deletes a stored custom photo from preferences and from the list, then restores a
        // default selection when the deleted photo was the cached choice for mId.
        mStaticSkinAdapter.setOnIDeleteListener(new StaticDynamicSkinAdapter.IDeleteListener() {
            @Override
            public void onDelete(BaseQuickAdapter adapter, int position) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                // Delete taps count only in edit mode.
                if(isEdit){
                    SkinWrapBean data = mStaticSkinAdapter.getItem(position);
                    if (data != null) {
                        // Only the first stored photo with a matching id is removed, and the
                        // adapter row is removed only when such a match exists. The list read here
                        // is in displayed order, so it is turned back to stored order.
                        List<SkinWrapBean> beans = getCustomPhotoList();
                        // Ids are compared with equals on the stored row, so a stored photo with a
                        // null id would throw here.
                        Iterator<SkinWrapBean> iterator = beans.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().skinBean.id.equals(data.skinBean.id)){
                                iterator.remove();
                                adapter.remove(position);
                                break;
                            }
                        }
                        Collections.reverse(beans);
                        putCustomPhotoList(beans);
                        // Stored photos are numbered by position, so the adapter renames the
                        // remaining rows after a removal.
                        mStaticSkinAdapter.renameCustomSkin();
                    }

                /*删除自定义背景--start*/
                SkinBean photoCacheSkinBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, mId);
                // The fallback runs only when the cached choice is a photo with a URL and has the
                // id of the removed row; picking a server picture without a URL leaves the
                // selection as it is.
                if (photoCacheSkinBean != null && data != null && data.skinBean != null && !TextUtils.isEmpty(photoCacheSkinBean.getPhotoUrl())
                        && photoCacheSkinBean.id.equals(data.skinBean.id)) {
                    selectDefaultPhoto(photoCacheSkinBean.id);
                }
                /*删除自定义背景--end*/
                }
            }
        });
        // Animated rows are opened directly, with no storage permission check and no picker.
        mDynamicSkinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                if (position < adapter.getData().size()) {
                        SkinWrapBean data = (SkinWrapBean) adapter.getItem(position);
                        if (data != null) {
                            if (data.memberExclusive && !UserInfoPref.getInstance().isVip()) {
                                showVipPopWindow();
                                return;
                            }
                        // Unlike the static list, the row bean is passed as is, together with
                        // "isDynamic" set to true.
                        if (data.getItemType() == 11) {
                            if(!isEdit){
                                // Carries the same entry id, position and entry bean as every
                                // other route into the preview screen.
                                Intent intent = new Intent();
                                intent.setClass(context, ImportantDaySkinPreviewActivity.class);
                                intent.putExtra("isDynamic", true);
                                intent.putExtra("bean", data);
                                intent.putExtra("KEY_IMPORTANT_DAY_POSITION", mPosition);
                                intent.putExtra("BASE_BEAN", mImportantDayDetailWrapBean);
                                intent.putExtra("KEY_SKIN_KEY", mId);
                                startActivity(intent);
                            }

                        }
                    }
                }
            }
        });
        // Deleting from the animated list is accepted but changes nothing.
        mDynamicSkinAdapter.setOnIDeleteListener(new StaticDynamicSkinAdapter.IDeleteListener() {
            @Override
            public void onDelete(BaseQuickAdapter adapter, int position) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                if(isEdit){

                }

            }
        });

    }

    /**
     * Parses the stored VIP feature JSON and opens the VIP video page for each entry whose id
     * equals "9". That entry's index goes in "currentIndex" and the whole list goes in
     * "videoPath".
     */
    public void showVipPopWindow() {
        String json = UserInfoPref.getInstance().getVIPFunctionJson();
        Type type = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {}.getType();
        ArrayList<VipCenter.PrerogativeListBean> list = GsonUtils.getInstance().fromJson(json, type);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                VipCenter.PrerogativeListBean bean = list.get(i);
                // The compare ignores case and is on the constant, so a null id gives false.
                if ("9".equalsIgnoreCase(bean.getId())) {
                    ARouter.getInstance().build("/mine/vip_video").withSerializable("videoPath", list).withBoolean("showOpenVIP", true).withString("Tracker","countdown_day_detailsBg").withInt("currentIndex", i).navigation();
                }
            }
        }
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_important_day_skin_setting;
    }

    /**
     * Opens the preview for a static row once both storage permissions are held; it asks for any
     * that are missing first. finalI indexes the static adapter, so only the static click handler
     * may call it.
     */
    private void requestPermission(int finalI) {
        final SkinWrapBean skinWrapBean = mStaticSkinAdapter.getItem(finalI);
        if (skinWrapBean == null) {
            return;
        }
        List<String> permissions = new ArrayList<>();
        // Each missing permission is collected, so granted ones are not asked again. With both
        // already granted the else branch opens the preview at once.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permissions.size() > 0) {
            String[] allPermissions = new String[permissions.size()];
            permissions.toArray(allPermissions);
            performRequestPermissions(null, allPermissions, REQUEST_CODE_ALBUM, new BasePermissionsActivity.PermissionsResultListener() {
                @Override
                public void onPermissionGranted(int[] paramArrayOfInt) {
                    // This callback only shows the common permission-denied message; only
                    // onPermissionAllGranted opens the preview.
                    ToastUtils.show(getResources().getString(R.string.common_permission_denied));
                }

                @Override
                public void onPermissionAllGranted() {
                    Intent intent = new Intent();
                    intent.putExtra("KEY_SKIN_KEY", mId);
                    intent.setClass(context, ImportantDaySkinPreviewActivity.class);
                    intent.putExtra("KEY_IMPORTANT_DAY_POSITION", mPosition);
                    intent.putExtra("BASE_BEAN", mImportantDayDetailWrapBean);
                    /*深clone*/
                    SkinWrapBean clone = skinWrapBean.clone();
                    // The extra carries a clone of the row whose skinBean is cloned as well, with
                    // the photo URL set from the source row.
                    clone.skinBean = clone.skinBean.clone();
                    clone.skinBean.setPhotoUrl(skinWrapBean.skinBean.getPhotoUrl());
                    intent.putExtra("bean", clone);
                    startActivity(intent);
                }
            });
        } else {
            // Same intent as in onPermissionAllGranted, built again because here no permission
            // request is needed.
            Intent intent = new Intent();
            intent.putExtra("KEY_SKIN_KEY", mId);
            intent.setClass(context, ImportantDaySkinPreviewActivity.class);
            intent.putExtra("KEY_IMPORTANT_DAY_POSITION", mPosition);
            intent.putExtra("BASE_BEAN", mImportantDayDetailWrapBean);
            /*深clone*/
            SkinWrapBean clone = skinWrapBean.clone();
            clone.skinBean = clone.skinBean.clone();
            clone.skinBean.setPhotoUrl(skinWrapBean.skinBean.getPhotoUrl());
            intent.putExtra("bean", clone);
            startActivity(intent);
        }
    }


    /**
     * Posts {"configs":[{configKey, typeKey, filterParams:{appletId, version}}]} to the skin list
     * endpoint. It runs at start, on the skin update event and after a successful updateBg.
     */
    private void getSkinData() {
        Map<String, Object> maps = new HashMap<>(1);
        SkinConfigParam param = new SkinConfigParam();
        param.configKey = "SGX_SysSkinImg";
        param.typeKey = "SysSkinImg";
        SkinConfigParam.FilterParams filterParams = new SkinConfigParam.FilterParams();
        filterParams.appletId = mImportantDayDetailWrapBean.appId;
        // The version filter is the same "8" that changeSkin stores as the cache version code.
        filterParams.version = "8";
        param.filterParams = filterParams;

        List<SkinConfigParam> configs = new ArrayList<>(1);
        configs.add(param);
        maps.put("configs", configs);

        // Each result goes to setData, so one call replaces both lists entirely.
        HttpUtils.createRetrofit(context, BaseHttpService.API.class).getSkinList(GsonUtils.createJsonRequestBody(maps)).subscribe(new BaseSubscriber<BaseResult<SkinNetBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideLoadingDialog();
                // A failed load shows the stored custom photos; a list that onNext filled stays.
                if (mStaticSkinAdapter.getData().isEmpty()) {
                    setData(null);
                }
            }

            @Override
            public void onNext(BaseResult<SkinNetBean> skinNetBeanBaseResult) {
                // A response that is not successful is treated like an empty result: only the
                // stored custom photos are shown.
                if (skinNetBeanBaseResult.isSuccessful()) {
                    setData(skinNetBeanBaseResult.getData());
                } else {
                    setData(null);
                }
            }
        });
    }

    /**
     * A null data means the load failed; then the static list holds only custom photos and the
     * dynamic list is left untouched.
     */
    private void setData(SkinNetBean data) {
        List<SkinWrapBean> beansAnim = new ArrayList<>();
        List<SkinWrapBean> beansPaper = new ArrayList<>();
        // With only custom photos, the default index equals the list size. When nothing is cached,
        // setSelectedItem therefore marks no row; for example 2 photos give index 2, beyond the
        // last row 1.
        if (data == null) {//加载失败
            List<SkinWrapBean> customPhotoList = getCustomPhotoList();
            beansPaper.addAll(customPhotoList);

            setSelectedItem(beansPaper, customPhotoList.size());
            mStaticSkinAdapter.setNewData(beansPaper);
        } else {
            List<SkinWrapBean> customPhotoList = getCustomPhotoList();
            beansPaper.addAll(customPhotoList);
            // Static list order is: custom photos, then server pictures without animation, then
            // the add row. selectDefaultPhoto relies on the first server picture sitting right
            // after the custom photos.
            for (SkinPhotoNetBean photo : data.SysSkinImg) {
                SkinWrapBean bean = new SkinWrapBean();
                bean.isDefault = true;
                bean.memberExclusive = photo.memberExclusive;
                bean.setItemType(11);
                SkinBean skinBean = new SkinBean();
                bean.skinBean = skinBean;
                skinBean.id = (photo.id);
                skinBean.name = (photo.skinName);
                skinBean.setPhotoUrl(photo.skinImg);
                skinBean.preView = photo.preView;
                // An empty animate field makes a static "paper" picture; otherwise it is a "video"
                // whose loading image is taken from holder.
                if (TextUtils.isEmpty(photo.animate)) {
                    skinBean.skinType = "paper";
                    beansPaper.add(bean);
                } else {
                    skinBean.skinType = "video";
                    skinBean.videoUrl = photo.animate;
                    skinBean.backgroundLoadingImage = photo.holder;
                    beansAnim.add(bean);
                }
            }
            // The add row goes last, after every server picture.
            beansPaper.add(SkinWrapBean.getDefaultAddPaperTypeBean());
            SkinBean cacheBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, mId);
            // With no cached choice for mId, the static list gets no selection pass.
            if (cacheBean == null) {
                mStaticSkinAdapter.setNewData(beansPaper);
                // With no cached choice, setSelectedItem returns the 0 passed in, so p is 0 here.
                // The first animated row is marked and the dynamic tab is shown.
                int p = setSelectedItem(beansAnim, 0);
                mDynamicSkinAdapter.setNewData(beansAnim);
                if (p > -1) {
                    // performClick goes through the tab's own click handler, so the flipper,
                    // colors and edit state change as if the user had tapped it.
                    mQcTvDynamic.performClick();
                    final int finalP = p;
                    // The scroll is posted to the view's queue so it runs after the new data set
                    // just above.
                    mQcRvDynamic.post(new Runnable() {
                        @Override
                        public void run() {
                            mQcRvDynamic.scrollToPosition(finalP);
                        }
                    });
                }
            } else {
                // With a cached choice the default index is ignored, and the result is -1 when no
                // static row matches.
                int defaultPosition = setSelectedItem(beansPaper, customPhotoList.size());
                mStaticSkinAdapter.setNewData(beansPaper);
                if (defaultPosition > -1) {
                    final int finalDefaultPosition = defaultPosition;
                    mQcRvStatic.post(new Runnable() {
                        @Override
                        public void run() {
                            mQcRvStatic.scrollToPosition(finalDefaultPosition);
                        }
                    });
                }
                // The dynamic list is matched as well, so a cached animated choice opens the
                // dynamic tab even when the static list was scrolled just before.
                int p = setSelectedItem(beansAnim, 0);
                mDynamicSkinAdapter.setNewData(beansAnim);
                if (p > -1) {
                    mQcTvDynamic.performClick();
                    final int finalP = p;
                    mQcRvDynamic.post(new Runnable() {
                        @Override
                        public void run() {
                            mQcRvDynamic.scrollToPosition(finalP);
                        }
                    });
                }
            }
        }
    }


    /**
     * Returns the stored custom photos in reverse of stored order, each named by its stored
     * position. Stored [A, B, C] are named 1, 2, 3 and come back as [C, B, A]. Any caller that
     * writes them back must reverse them first.
     */
    private List<SkinWrapBean> getCustomPhotoList() {
        String json = SkinPreference.getInstance().getSkinPhotoList();
        if (!TextUtils.isEmpty(json)) {
            List<SkinWrapBean> list = GsonUtils.getInstance().fromJson(json, new TypeToken<List<SkinWrapBean>>() {}.getType());
            // Names are recomputed on every read, so the stored names have no effect.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).skinBean.name = getString(R.string.impday_customer_wallpaper, (i + 1));
            }
            Collections.reverse(list);
            return list;
        }
        // An empty or missing preference gives a fresh empty list, so callers can add to it and
        // check its size.
        return new ArrayList<>();
    }

    /**
     * Stores the list as given, so the caller passes it in stored order, not in displayed order.
     */
    private void putCustomPhotoList(List<SkinWrapBean> list) {
        String json = GsonUtils.getInstance().toJson(list);
        SkinPreference.getInstance().putSkinPhotoList(json);
    }

    /**
     * Both adapters are StaticDynamicSkinAdapter; the dynamic one is built with setCanAdd(false)
     * in setUpViews.
     */
    private StaticDynamicSkinAdapter mDynamicSkinAdapter, mStaticSkinAdapter;


    /**
     * Sets selected on every bean and returns the index of the chosen one. With a cached choice
     * for mId, the match is by id, and the given default is dropped for -1 when nothing matches.
     */
    private int setSelectedItem(List<SkinWrapBean> beans, int defaultPosition) {
        SkinBean cache = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, mId);
        if (cache != null) {
            // When several rows match, the last one wins, because the loop never stops early.
            defaultPosition = -1;
            SkinWrapBean bean = null;
            for (int i = 0; i < beans.size(); i++) {
                bean = beans.get(i);
                if (bean.skinBean.id != null) {
                    if (bean.skinBean.id.equals(cache.id)) {
                        // Example: cache id X with an empty URL matches a row with id X and an
                        // empty URL. A row with id X and a URL gets selected false and is skipped,
                        // leaving the index unchanged.
                        if (TextUtils.isEmpty(cache.getPhotoUrl()) && TextUtils.isEmpty(bean.skinBean.getPhotoUrl())) {//都为空,id相等即可
                            bean.selected = true;
                        } else {
                            //其中一个为空，则不相等
                            bean.selected = !TextUtils.isEmpty(cache.getPhotoUrl()) && !TextUtils.isEmpty(bean.skinBean.getPhotoUrl());
                            if (!bean.selected) {
                                continue;
                            }
                        }
                        // Reached both for an empty-URL match and for a match where both URLs are
                        // set.
                        defaultPosition = i;
                    } else {
                        bean.selected = (false);
                    }
                } else {
                    bean.selected = (false);
                }
            }
        } else {
            // Without a cache, only the row at defaultPosition is marked. An index of -1 or one
            // beyond the list marks none, and it is still returned as is.
            for (int i = 0; i < beans.size(); i++) {
                beans.get(i).selected = (i == defaultPosition);
            }
        }
        return defaultPosition;
    }



    /**
     * Opens the image picker for one image. The result comes back to onActivityResult under
     * REQUEST_CODE_ALBUM.
     */
    private void selectPhoto() {
        Intent intent = new Intent(context, ImagesSelectorActivity.class);
        // The picker gets a limit of one image, a minimum image size of 100000, a camera entry and
        // no preselected images.
        intent.putExtra("selector_max_image_number", 1);
        intent.putExtra("selector_min_image_size", 100000);
        intent.putExtra("selector_show_camera", true);
        // 默认选择
        intent.putStringArrayListExtra("selector_initial_selected_list", null);
        context.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * Hands the picked path to the image preview route, wrapped in a PicUpload under "image_list".
     * The result comes back with request code 1111.
     */
    private void toImageBrowse(String file) {
        PicUpload picUpload = new PicUpload();
        picUpload.setPicName(file);
        Bundle bundle = new Bundle();
        bundle.putParcelable("image_list", picUpload);
        // The navigation call gets 1111 as its request code, which is the same number
        // onActivityResult checks for the preview result.
        ARouter.getInstance().build("/util/image_preview")
                .with(bundle)
                .navigation(context, 1111);
    }

    /**
     * Only RESULT_OK results are handled; a cancel at either step just returns to this list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For an OK result the code reads extras from data without a null check.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ALBUM) {
                // Only the first path is used, since the picker allows one image.
                List<String> paths = data.getStringArrayListExtra("selector_results");
                if (paths != null && paths.size() > 0) {
                    //跳转预览界面
                    toImageBrowse(paths.get(0));
                }
            } else if (requestCode == 1111) {//预览返回
                // The preview returns the PicUpload it was given under "image_list"; its name is
                // the photo path.
                Parcelable image_list = data.getParcelableExtra("image_list");
                if (image_list != null) {
                    String photoUrl = ((PicUpload) image_list).getPicName();
                    /*编辑自定义皮肤数据*/
                    SkinWrapBean bean = new SkinWrapBean();
                    // The new bean has only a photo URL and no id, and it is sent to the same
                    // preview screen as the list rows.
                    bean.skinBean = new SkinBean();
                    bean.skinBean.setPhotoUrl(photoUrl);
                    Intent intent = new Intent();
                    intent.setClass(context, ImportantDaySkinPreviewActivity.class);
                    intent.putExtra("bean", bean);
                    intent.putExtra("KEY_SKIN_KEY", mId);
                    intent.putExtra("KEY_IMPORTANT_DAY_POSITION", mPosition);
                    intent.putExtra("BASE_BEAN", mImportantDayDetailWrapBean);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Also passed as the permission request code in requestPermission.
     */
    public static final int REQUEST_CODE_ALBUM = 1;


    /**
     * Reloads both lists when any screen posts the skin update event; the key is compared without
     * case. updateBg posts this event too, and this activity is registered, so a successful save
     * reaches here as well.
     */
    @Subscribe
    public void onEvent(EventActionBean event) {
        if (event != null && "EVENT_KEY_IMPORTANT_DAY_SKIN_UPDATE".equalsIgnoreCase(event.getAction_key())) {
            getSkinData();
        }
    }

    /**
     * Closes this screen when the exact string event "EVENT_KEY_FINISH_PREVIOUS" is posted.
     */
    @Subscribe
    public void onEvent(String action) {
        if ("EVENT_KEY_FINISH_PREVIOUS".equals(action)) {
            finish();
        }
    }

    /**
     * True while the dynamic page of the flipper is showing; the edit toggle uses it to pick which
     * adapter to switch.
     */
    private boolean isNext;
    @Override
    public void onBackPressed() {
        // In edit mode Back only leaves edit mode, through the same right-button click handler.
        if(isEdit){
            rightText.performClick();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Unregisters from EventBus, pairing with the register call in setUpDatas.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 删除自定义背景，选中第一张默认背景
     *
     * @param id
     */
    private void selectDefaultPhoto(String id) {
        // The index of the first row after the custom photos is the list size read after the
        // deletion has been stored. For example, 3 photos with 1 deleted leaves 2, and row 2 is
        // the first server picture.
        List<SkinWrapBean> beans = mStaticSkinAdapter.getData();
        List<SkinWrapBean> customPhotoList = getCustomPhotoList();
        // With no row past the custom photos, nothing is selected and nothing is saved.
        if (customPhotoList.size() < beans.size()) {
            SkinWrapBean skinWrapBean = beans.get(customPhotoList.size());
            final SkinBean data = skinWrapBean.skinBean;
            // Only a server picture of item type 11 is taken as the fallback; any other row there
            // leaves the selection as it is.
            if (skinWrapBean.getItemType() == 11) {
                // The returned list holds the keys whose caches were cleared, and the checks below
                // react to "999" and "55".
                List<String> deleteSkinNo = SkinCacheLogicUtil.deleteAllRelatedSkin(id);
                mStaticSkinAdapter.setSelected(customPhotoList.size());
                updateBg(data);
                // When "999" was cleared, the skin currently named in preferences is loaded again
                // with b false, so the light-mode flag is kept.
                if (deleteSkinNo.contains("999")) {
                    changeSkin(SkinPreference.getInstance().getSkinName(), false, skinWrapBean);
                }
                if (deleteSkinNo.contains("55")) {
                    EventActionBean specificSkinEvent = new EventActionBean("EVENT_KEY_UPDATE_SPECIFIC_SKIN");
                    specificSkinEvent.setAction_data("KEY_SKIN_KEY", "55");
                    EventBus.getDefault().post(specificSkinEvent);
                }
            }
        }
    }


    /**
     * Loads the named skin from assets. On success it stores cache version 8, posts the global
     * skin update and, unless mId is "999", the update for mId. absoluteFilePath receives a skin
     * name from SkinPreference in this class.
     */
    private void changeSkin(String absoluteFilePath, boolean b, final SkinWrapBean skinWrapBean) {
        SkinManager.loadSkinFromAssets(absoluteFilePath, new SkinCompatManager.SkinLoaderListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {

                // Only when b is true is the light-mode flag rewritten: true for the creamtea skin
                // name or a bright color bean, false otherwise.
                if (b) {
                    /*不是冲击杯奶茶皮肤包里的背景图，设置深色模式*/
                    if (skinWrapBean != null && skinWrapBean.skinBean != null &&
                            (getResources().getString(R.string.impday_skin_creamtea).equals(skinWrapBean.skinBean.name) ||
                            SkinDynamicUtil.isBrightColor(skinWrapBean.skinBean))) {
                        SkinPreference.getInstance().putIsLightMode(true);
                    } else {
                        SkinPreference.getInstance().putIsLightMode(false);
                    }
                }
                // Integer.parseInt("8") gives 8, the same value as the version filter in
                // getSkinData.
                SkinPreference.getInstance().setCacheVersionCode(Integer.parseInt("8")).commitEditor();
                EventBus.getDefault().post(new EventActionBean("EVENT_KEY_UPDATE_SKIN"));
                // "999" gets only the global update; any other id also gets an update addressed to
                // its own key.
                if (!"999".equals(mId)) {
                    EventActionBean specificSkinEvent = new EventActionBean("EVENT_KEY_UPDATE_SPECIFIC_SKIN");
                    specificSkinEvent.setAction_data("KEY_SKIN_KEY", mId);
                    EventBus.getDefault().post(specificSkinEvent);
                }

            }

            @Override
            public void onFailed(String errMsg) {

            }
        });
    }

    /**
     * 更新背景
     */
    private void updateBg(SkinBean data) {
        // Sends the picture URL, the entry id, whether the picture is a system default and the
        // type STATIC. The endpoint is chosen by appId among "4", "12", "13" and "5".
        Map<String, Object> maps = new HashMap<>(5);
        maps.put("backgroundImage", data.getPhotoUrl());
        maps.put("id", mId);
        maps.put("isSystemDefaultBackground", data.isDefault);
        maps.put("backgroundType", "STATIC");
        // One subscriber serves all four endpoints, so the success path below branches on appId
        // again to pick the bean class to update.
        BaseSubscriber<BaseResult> bs = new BaseSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult pushBoardResultResult) {
                hideLoadingDialog();
                if (pushBoardResultResult.isSuccessful()) {
                    // The selection is cached only after the server accepts it, so getSkinData
                    // below marks the new row.
                    SkinCacheLogicUtil.putCustomSelectedSkinCache(mId, data);
                    /*缓存更新--start*/
                    if ("4".equals(mImportantDayDetailWrapBean.appId)) {
                        // appIds "4" and "12" both hold an ImportantDayBirthdayBean, "13" an
                        // ImportantDayCountdownBean and "5" an ImportantDayFestivalBean; the cast
                        // fails if actualBean is of another class.
                        ImportantDayBirthdayBean birthdayBean = (ImportantDayBirthdayBean) mImportantDayDetailWrapBean.actualBean;
                        birthdayBean.backgroundImage = data.getPhotoUrl();
                        birthdayBean.backgroundType = "STATIC";
                        birthdayBean.backgroundVideo = data.videoUrl;
                        birthdayBean.isSystemDefaultBackground = data.isDefault;
                        mImportantDayDetailWrapBean.actualBean = birthdayBean;
                    } else if ("12".equals(mImportantDayDetailWrapBean.appId)) {
                        ImportantDayBirthdayBean birthdayBean = (ImportantDayBirthdayBean) mImportantDayDetailWrapBean.actualBean;
                        birthdayBean.backgroundImage = data.getPhotoUrl();
                        birthdayBean.backgroundType = "STATIC";
                        birthdayBean.backgroundVideo = data.videoUrl;
                        birthdayBean.isSystemDefaultBackground = data.isDefault;
                        mImportantDayDetailWrapBean.actualBean = birthdayBean;
                    } else if ("13".equals(mImportantDayDetailWrapBean.appId)) {
                        ImportantDayCountdownBean countdownBean = (ImportantDayCountdownBean) mImportantDayDetailWrapBean.actualBean;
                        countdownBean.backgroundImage = data.getPhotoUrl();
                        countdownBean.backgroundType = "STATIC";
                        countdownBean.backgroundVideo = data.videoUrl;
                        countdownBean.isSystemDefaultBackground = data.isDefault;
                        mImportantDayDetailWrapBean.actualBean = countdownBean;
                    } else if ("5".equals(mImportantDayDetailWrapBean.appId)) {
                        ImportantDayFestivalBean festivalBean = (ImportantDayFestivalBean) mImportantDayDetailWrapBean.actualBean;
                        festivalBean.backgroundImage = data.getPhotoUrl();
                        festivalBean.backgroundType = "STATIC";
                        festivalBean.backgroundVideo = data.videoUrl;
                        festivalBean.isSystemDefaultBackground = data.isDefault;
                        mImportantDayDetailWrapBean.actualBean = festivalBean;
                    }
                    // Other screens receive the updated entry bean and its position in this
                    // event's data.
                    EventActionBean event = new EventActionBean("EVENT_KEY_IMPORTANT_DAY_SKIN_UPDATE");
                    event.getAction_data().put("KEY_IMPORTANT_DAY_POSITION", mPosition);
                    event.getAction_data().put("BASE_BEAN", mImportantDayDetailWrapBean);
                    EventBus.getDefault().post(event);
                    /*缓存更新--end*/
                    getSkinData();
                } else {
                    ToastUtils.show(pushBoardResultResult.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.show(e.getMessage());
            }
        };
        showLoadingDialog();
        // The loading dialog is shown before the call, and both onNext and onError hide it.
        if ("4".equals(mImportantDayDetailWrapBean.appId)) {
            HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class).updateBirthdayBackground(GsonUtils.createJsonRequestBody(maps))
                    .subscribe(bs);
        } else if ("12".equals(mImportantDayDetailWrapBean.appId)) {
            HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class).updateMemorialDayBackground(GsonUtils.createJsonRequestBody(maps))
                    .subscribe(bs);
        } else if ("13".equals(mImportantDayDetailWrapBean.appId)) {
            HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class).updateCountdownBackground(GsonUtils.createJsonRequestBody(maps))
                    .subscribe(bs);
        } else if ("5".equals(mImportantDayDetailWrapBean.appId)) {
            HttpUtils.createRetrofit(context, ImportantDayAPIService.API.class).updateFestivalBackground(GsonUtils.createJsonRequestBody(maps))
                    .subscribe(bs);
        }
    }

}
