/*
 * Shows a three-column grid of skin background images and lets the user add, delete or, in one
 * mode, pick one. getUserLibData builds the list from three sources: locally saved custom photos,
 * the built-in "paper" defaults, and, for VIP users when appId is not "8000", the server's user
 * images. Every list it sets ends with an add tile. Adding a photo passes through two activity
 * results: the image selector (request 1), then the preview/crop screen (request 1111). After
 * that, the image is decoded and saved as a JPEG in the background, registered as a custom paper,
 * and the list is reloaded. Deleting resets any skins that used the background to defaults and
 * posts a String event on EventBus.
 */
package com.calvovo.module_user.ui.skin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.model.SkinDefault;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.SkinLibBean;
import com.calvovo.lib_qccommon.skin.SkinLibDetailBean;
import com.calvovo.lib_qccommon.skin.SkinWrapBean;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.utils.SkinConstants;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.ui.skin.adapter.SkinMyBackgroundListAdapter;
import com.calvovo.widget.toast.ToastUtils;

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

public class SkinMyBackgroundFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SkinMyBackgroundListAdapter mAdapter;
    /**
     * Read from the "app_id" argument in setUpView. The value "8000" puts the fragment in pick
     * mode, where tapping a tile returns its photo path to the calling activity, and it also stops
     * the server list from being fetched. The field stays null when no arguments are given, which
     * behaves like any other id.
     */
    private String appId;
    /**
     * Used as the result code, not a request code, when a tile is picked in "8000" mode. The photo
     * path travels in the Constant.KEY_PHOTO_PATH extra.
     */
    public static final int REQUEST_CODE_ALBUM = 1;

    @Override
    protected int generateLayout() {
        // SkinMyThemeFragment uses the same layout; both fragments look up only its qc_grid_rv
        // grid.
        return R.layout.frag_skin_my_background;
    }

    @Override
    protected void setUpView(View contentView) {
        recyclerView = contentView.findViewById(R.id.qc_grid_rv);
        GridLayoutManager qcHomeGridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(qcHomeGridLayoutManager);
        mAdapter = new SkinMyBackgroundListAdapter();
        recyclerView.setAdapter(mAdapter);

        // Arguments are optional; without them appId keeps its null default.
        if (getArguments() != null) {
            appId = getArguments().getString("app_id");
        }
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Loads the list once at setup; later reloads happen when a new photo has been saved in
        // onActivityResult.
        getUserLibData();
    }

    @Override
    protected void setListenner() {
        mAdapter.setOnAddPaperListener(new SkinMyBackgroundListAdapter.OnAddPaperListener() {
            @Override
            public void onAddPaper() {
                // Starts the select-then-crop flow, whose results return through onActivityResult.
                selectPhoto();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getUserLibData always appends the add tile last, so this listener ignores taps
                // at or past the last index.
                if (position >= mAdapter.getItemCount() - 1) {//如果是添加图片
                    return;
                }
                // Only pick mode reacts to a tile tap: the tapped image's photo path is sent back
                // and the host activity closes. In any other mode, tapping a tile does nothing
                // here.
                if ("8000".equals(appId)) {
                    SkinWrapBean skinWrapBean = mAdapter.getItem(position);
                    if (skinWrapBean == null) return;
                    Intent intent = new Intent();
                    intent.putExtra(Constant.KEY_PHOTO_PATH, skinWrapBean.skinBean.getPhotoUrl());
                    getLifecycleActivity().setResult(REQUEST_CODE_ALBUM, intent);
                    getLifecycleActivity().finish();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int widgetId = view.getId();
                // Only the delete badge is handled, and only for positions that still exist in the
                // adapter's data list.
                if (widgetId == R.id.qc_tv_delete_flag
                        && position >= 0
                        && position < mAdapter.getData().size()) {
                    SkinWrapBean skinWrapBean = mAdapter.getItem(position);
                    if (skinWrapBean == null) return;
                    //本地自定义图片在本地移除，用户图片在服务端移除
                    if (SkinCacheLogicUtil.isCustomPaper(skinWrapBean.skinBean)) {//如果是本地自定义的图片资源
                        mAdapter.remove(position);
                        SkinCacheLogicUtil.deleteCustomPaperSkin(skinWrapBean);
                        //移除整套皮肤里包含了背景相关的皮肤
                        List<String> skinIdList = SkinCacheLogicUtil.deleteAllRelatedSkin(skinWrapBean.skinBean.id);
                        if (skinIdList.size() > 0) {//将使用该背景的皮肤置为默认
                            for (String skinId : skinIdList) {
                                SkinBean defaultSkinBean = HomeTab.newSkinBean(skinId);
                                SkinCacheLogicUtil.putCustomSelectedSkinCache(skinId, defaultSkinBean);
                            }
                        }
                        // Posted as a plain String, so a subscriber has to compare against this
                        // exact text.
                        EventBus.getDefault().post("EVENT_KEY_DELETE_USER_BG");
                    } else {
                        // Server items are keyed by the wrapper id, which buildSkinWrapBeans
                        // copies from the server detail id.
                        deleteSkinImg(position, skinWrapBean.id);
                    }
                }
            }
        });
    }

    /**
     * Tiles come in a fixed order: custom photos, then defaults, then server images, then the add
     * tile. For example, 2 custom photos, 3 defaults and 4 server images give 10 tiles, with the
     * add tile at index 9.
     */
    private void getUserLibData() {//获取纸张皮肤包列表
        //非vip 或 appId 为8000 时不获取服务端的用户背景列表
        if (UserInfoPref.getInstance().isVip() && !"8000".equals(appId)) {
            showLoadingDialog();
            HttpUtils.createRetrofit(getContext(), BaseHttpService.API.class)
                    .getMyBackGroundSkinList()
                    .subscribe(new BaseSubscriber<BaseResult<SkinLibBean>>() {

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable t) {
                            hideLoadingDialog();
                            t.printStackTrace();
                            ToastUtils.showCenter(t.getMessage());
                            // If the request fails, the grid still shows local and default papers
                            // plus the add tile, so photos can still be added.
                            List<SkinWrapBean> dataList = getDefaultAndCustomPaperWrapBeans();
                            dataList.add(SkinWrapBean.getDefaultAddPaperTypeBean());
                            mAdapter.setNewData(dataList);
                        }

                        @Override
                        public void onNext(BaseResult<SkinLibBean> skinLibsBeanBaseResult) {
                            hideLoadingDialog();
                            // When the response, its data or its image list is null, the adapter
                            // keeps whatever data it already had.
                            if (skinLibsBeanBaseResult != null
                                    && skinLibsBeanBaseResult.getData() != null
                                    && skinLibsBeanBaseResult.getData().skinImgList != null) {
                                List<SkinWrapBean> dataList = getDefaultAndCustomPaperWrapBeans();
                                List<SkinWrapBean> serviceDataList =
                                        buildSkinWrapBeans(skinLibsBeanBaseResult.getData().skinImgList);
                                // buildSkinWrapBeans returns null rather than an empty list when
                                // the server sends no images, hence this check before addAll.
                                if (null != serviceDataList && serviceDataList.size() > 0) {
                                    dataList.addAll(serviceDataList);
                                }
                                dataList.add(SkinWrapBean.getDefaultAddPaperTypeBean());
                                mAdapter.setNewData(dataList);
                            }
                        }
                    });
        } else {
            // Non-VIP users and "8000" mode get a list built only from local data, with no
            // request.
            List<SkinWrapBean> dataList = getDefaultAndCustomPaperWrapBeans();
            dataList.add(SkinWrapBean.getDefaultAddPaperTypeBean());
            mAdapter.setNewData(dataList);
            hideLoadingDialog();
        }
    }

    /**
     * position is the index captured when the badge was tapped; it is reused after the response to
     * remove the tile.
     */
    private void deleteSkinImg(int position, String id) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        // GsonUtils sends this as the JSON body {"id": id}.
        params.put("id", id);

        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .deleteSkinImg(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable t) {
                        ToastUtils.showCenter(getString(R.string.user_delete_failed));
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        // Only a successful result removes the tile; otherwise the server's
                        // message is shown and the list stays unchanged.
                        if (baseResult.isSuccessful()) {
                            mAdapter.remove(position);
                            //移除整套皮肤里包含了背景相关的皮肤
                            List<String> skinIdList = SkinCacheLogicUtil.deleteAllRelatedSkin(id);
                            if (skinIdList.size() > 0) {//将使用该背景的皮肤置为默认
                                for (String skinId : skinIdList) {
                                    // For server-deleted backgrounds, each affected skin also has
                                    // its dynamic cache cleared before its selected cache is reset
                                    // to the default SkinBean.
                                    SkinDynamicUtil.clearSpecificCache(skinId);
                                    SkinBean defaultSkinBean = HomeTab.newSkinBean(skinId);
                                    SkinCacheLogicUtil.putCustomSelectedSkinCache(skinId, defaultSkinBean);
                                }
                            }
                            EventBus.getDefault().post("EVENT_KEY_DELETE_USER_BG");
                        } else {
                            ToastUtils.showCenter(baseResult.getMsg());
                        }
                    }
                });
    }

    
    /**
     * Returns a new mutable list so that callers can append server items and the add tile. Custom
     * photos come first, followed by one wrapper per "paper" SkinDefault. Default entries use
     * paperResName as both photo URL and preview, and leave the wrapper id unset.
     */
    private List<SkinWrapBean> getDefaultAndCustomPaperWrapBeans() {
        List<SkinWrapBean> dataList = new ArrayList<>();
        List<SkinWrapBean> customPhotoList = SkinCacheLogicUtil.getCustomPhotoList();
        dataList.addAll(customPhotoList);
        List<SkinDefault> skinBeans = SkinDefault.getSkinDefaultListByType("paper");
        for (SkinDefault skinDefault : skinBeans) {
            SkinWrapBean skinWrapBean = new SkinWrapBean();
            skinWrapBean.isDefault = true;
            skinWrapBean.setItemType(SkinWrapBean.TYPE_SKIN);
            SkinBean skinBean = new SkinBean();
            skinWrapBean.skinBean = skinBean;
            skinBean.id = skinDefault.id;
            skinBean.name = skinDefault.name;
            skinBean.isDefault = true;
            skinBean.setPhotoUrl(skinDefault.paperResName);
            skinBean.skinType = "paper";
            skinBean.preView = skinDefault.paperResName;
            skinBean.isWhite = false;
            dataList.add(skinWrapBean);
        }
        return dataList;
    }
    
    /**
     * 构建皮肤数据集合
     *
     * @param list 服务端返回用户自定义皮肤列表
     * @return 格式皮肤 Bean
     */
    private List<SkinWrapBean> buildSkinWrapBeans(List<SkinLibDetailBean> list) {
        // Stays null for a null or empty input, so callers must check before using the result.
        List<SkinWrapBean> skinWrapBeanList = null;
        if (null != list && list.size() > 0) {
            skinWrapBeanList = new ArrayList<>(list.size());
            for (SkinLibDetailBean libDetailBean : list) {// 初始化对象赋值
                SkinWrapBean skinWrapBean = new SkinWrapBean();
                skinWrapBean.isDefault = false;
                // The server id goes on both the wrapper and the SkinBean. deleteSkinImg sends the
                // wrapper's copy, and deleteAllRelatedSkin gets the same value.
                skinWrapBean.id = libDetailBean.getId();
                skinWrapBean.setItemType(SkinWrapBean.TYPE_SKIN);
                SkinBean skinBean = new SkinBean();
                skinWrapBean.skinBean = skinBean;
                skinBean.id = libDetailBean.getId();
                skinBean.name = libDetailBean.getSkinName();
                skinBean.isDefault = false;
                // ".1" is appended to the server image path, the same suffix given to locally
                // saved crops in onActivityResult.
                skinBean.setPhotoUrl(libDetailBean.getSkinImg() + ".1");
                skinBean.skinType = "paper";
                skinBean.preView = libDetailBean.getPreView();
                skinBean.isWhite = false;
                skinWrapBeanList.add(skinWrapBean);
            }
        }
        return skinWrapBeanList;
    }

    private void selectPhoto() {//选择图片
        Intent intent = new Intent(context, ImagesSelectorActivity.class);
        intent.putExtra("selector_max_image_number", 1);// 选择数量为1
        intent.putExtra("selector_min_image_size", 100000);// 过滤图片的最小尺寸
        intent.putExtra("selector_show_camera", true);// 是否显示拍照
        intent.putStringArrayListExtra("selector_initial_selected_list",
                null);// 默认选中图片，传入图片路径的集合
        // Request code 1 sends the selector's result to the first branch of onActivityResult.
        startActivityForResult(intent, 1);
    }

    //跳转查看图片 查看结束之后预览 > 裁剪 > 设置为皮肤背景
    private void toImageBrowse(String picPath) {
        PicUpload todoPic = new PicUpload();
        todoPic.setPicName(picPath);
        Bundle bundle = new Bundle();
        bundle.putParcelable("image_list", todoPic);
        // Request code 1111 sends the preview/crop result to the second branch of
        // onActivityResult. The PicUpload travels under "image_list", the same key read back from
        // the result.
        ARouter.getInstance().build("/util/image_preview").with(bundle).navigation(context, 1111);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen ends the flow; for RESULT_OK, data is used without a null check.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 1) {//选择图片界面 返回选中图片
            ArrayList<String> imgList = data.getStringArrayListExtra("selector_results");
            if (imgList != null && imgList.size() > 0) {//选中第一张图片
                // Only the first path is used, which matches the selector's limit of one image.
                toImageBrowse(imgList.get(0));
            }
        } else if (requestCode == 1111) {//裁剪图片界面 裁剪完毕后回到当前界面
            Parcelable bundleExtra = data.getParcelableExtra("image_list");
            if (bundleExtra != null) {
                PicUpload picUpload = (PicUpload) bundleExtra;
                Observable.create(new Observable.OnSubscribe<Bitmap>() {
                    @Override
                    public void call(Subscriber<? super Bitmap> subscriber) {
                        try {
                            // Glide's submit().get() blocks, which is why the stream subscribes on
                            // BaseApplication.io(). The bitmap is requested at screen width by
                            // screen height.
                            Bitmap find = Glide.with(context).asBitmap()
                                    .override(AppUtil.getScreenWidth(context), AppUtil.getScreenHeight(context))
                                    .load(picUpload.getPicName()).submit().get();
                            subscriber.onNext(find);
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                        subscriber.onCompleted();
                    }
                }).subscribeOn(BaseApplication.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Bitmap>() {
                            @Override
                            public void onCompleted() {
                                // Reloads the grid so the photo saved in onNext appears. In the
                                // server path this also fetches the server images again.
                                getUserLibData();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(Bitmap bitmap) {
                                if (bitmap != null) {
                                    // Two separate UUIDs are used: this one names the image file,
                                    // and a second one becomes the skin id, so the file name and
                                    // the id are unrelated.
                                    String imgName = UUID.randomUUID().toString();
                                    String imgPath = context.getExternalFilesDir("").getAbsolutePath()
                                            + SkinConstants.SKIN_PICK_PHOTO_CACHE_PATH + File.separator
                                            + imgName + ".1";
                                    // The image is saved as a JPEG at quality 90 under the app's
                                    // external files directory plus SKIN_PICK_PHOTO_CACHE_PATH.
                                    ImageUtils.save(bitmap, imgPath, Bitmap.CompressFormat.JPEG, 90);
                                    SkinWrapBean cropSkinBean = new SkinWrapBean();
                                    cropSkinBean.setItemType(SkinWrapBean.TYPE_SKIN);
                                    String cusPaperId = UUID.randomUUID().toString();
                                    SkinBean cropSkinBeanSkinBean = new SkinBean();
                                    cropSkinBean.skinBean = cropSkinBeanSkinBean;
                                    cropSkinBeanSkinBean.id = cusPaperId;
                                    cropSkinBeanSkinBean.setPhotoUrl(imgPath);
                                    cropSkinBeanSkinBean.name = SkinCacheLogicUtil.getCustomPhotoSkinName();
                                    cropSkinBeanSkinBean.skinType = "paper";
                                    cropSkinBeanSkinBean.isWhite = false;
                                    cropSkinBeanSkinBean.isAppletDefault = false;
                                    // The new item is not inserted into the adapter here; it
                                    // reaches the grid through the reload in onCompleted.
                                    SkinCacheLogicUtil.addCustomSkinPhotoBean(cropSkinBean);
                                    EventBus.getDefault().post("EVENT_KEY_REFRESH_USER_BG");// 刷新当前页面，添加用户背景
                                }
                            }
                        });
            }
        }
    }

}
