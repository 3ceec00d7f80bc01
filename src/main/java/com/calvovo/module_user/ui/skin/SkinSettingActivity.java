/*
 * Shows a two-page skin chooser, photo skins on one page and colour skins on the other, for the
 * applet key passed in the "KEY_SKIN_KEY" extra. On start it requests the skin list from the
 * server. It places the server entries after the locally cached custom skins, marks the choice
 * already cached for this key and flips to that entry's page. Tapping an entry opens
 * NewSkinPreviewActivity: a remote photo is downloaded into the app's "skins" folder first, and a
 * new photo is picked through the image selector and then the image preview screen. Edit mode,
 * tracked by isEdit together with the page flag isNext, lets custom entries be deleted; deleting
 * the skin in use selects the first server entry instead and reloads the skin, posting EventBus
 * events. String events received over EventBus either reload the list or close this screen.
 */
package com.calvovo.module_user.ui.skin;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.skin.SkinColorNetBean;
import com.calvovo.lib_qccommon.skin.SkinColorPhotoNetBean;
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
import com.calvovo.library.net.DownLoadHelper;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.net.models.FileInfo;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.ui.skin.adapter.PhotoColorSkinAdapter;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/user/skin_choose_old")
public class SkinSettingActivity extends BaseTitleActivity {

    /**
     * Request code used for the permission request and for the image selector result, so
     * onActivityResult routes both selector results through the same branch.
     */
    public static final int REQUEST_CODE_ALBUM = 1;
    /**
     * True while the delete mode toggled by the title's right text is on; only the adapter of the
     * visible page is put into edit mode by that toggle.
     */
    private boolean isEdit;
    /**
     * False while the photo page of the ViewFlipper is shown, true while the colour page is shown;
     * the tab click handlers are the only places that flip it.
     */
    private boolean isNext;
    private RecyclerView mQcRvPhoto;
    private RecyclerView mQcRvColor;
    private PhotoColorSkinAdapter mPhotoColorSkinAdapter;
    private PhotoColorSkinAdapter mColorSkinAdapter;
    private ImageView mQcImgBg;
    private String mSkinKey;
    private TextView mQcTvPhoto;
    private TextView mQcTvColor;
    private View mQcLlSwitch;
    private ViewFlipper mQcVfPhotoColor;
    /**
     * Position forwarded unchanged to NewSkinPreviewActivity as "choose_pos"; it stays -1 when the
     * launching intent has no such extra.
     */
    private int CHOOSE_POS = -1;
    /**
     * Optional "id" extra; when it is present, setSelectedItem looks up the cached selection under
     * it instead of under mSkinKey.
     */
    private String opId;
    /**
     * Which page ("paper" or "color") gets its first server entry selected when nothing is cached
     * yet; set by initDefaultSelectType before the first getData call.
     */
    private String mDefaultSelectType = "paper";

    @Override
    protected int generateLayout() {
        return R.layout.activity_skin_setting;
    }

    @Override
    protected void setUpViews() {
        // Removes the title bar's own background so the skin image behind it shows through.
        title.setBackground(null);
        mTitle.setText(R.string.user_skin_change_skin);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.importantDay_countdownDetails_edit);
        // Posted to the UI handler, so it runs after the current setup pass finishes instead of
        // immediately.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarDarkMode(context);
            }
        });
        mQcImgBg = (ImageView) this.findViewById(R.id.qc_img_bg);
        mQcTvPhoto = (TextView) this.findViewById(R.id.qc_tv_photo);
        mQcTvColor = (TextView) this.findViewById(R.id.qc_tv_color);
        mQcLlSwitch = this.findViewById(R.id.qc_ll_switch);
        mQcVfPhotoColor = (ViewFlipper) this.findViewById(R.id.qc_vf_photo_color);
        mQcRvPhoto = (RecyclerView) this.findViewById(R.id.qc_rv_photo);
        mQcRvColor = (RecyclerView) this.findViewById(R.id.qc_rv_color);
        // Both pages use a three-column vertical staggered grid.
        mQcRvPhoto.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mQcRvColor.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mPhotoColorSkinAdapter = new PhotoColorSkinAdapter();
        mColorSkinAdapter = new PhotoColorSkinAdapter();
        // Each adapter gets a blank footer, so the adapter has one more position than it has data
        // items; the click and delete handlers check positions against getData().size() for that
        // reason.
        mPhotoColorSkinAdapter.addFooterView(LayoutInflater.from(context).inflate(R.layout.base_bottom_blank, null));
        mColorSkinAdapter.addFooterView(LayoutInflater.from(context).inflate(R.layout.base_bottom_blank, null));
        mQcRvPhoto.setAdapter(mPhotoColorSkinAdapter);
        mQcRvColor.setAdapter(mColorSkinAdapter);
    }

    @Override
    protected void setUpDatas() {
        // Registered here and unregistered in onDestroy; onEvent receives the refresh and finish
        // strings.
        EventBus.getDefault().register(this);
        mSkinKey = getIntent().getStringExtra("KEY_SKIN_KEY");
        opId =getIntent().getStringExtra("id");
        if (getIntent().hasExtra("choose_pos")) {
            CHOOSE_POS = getIntent().getIntExtra("choose_pos", -1);
        }
        // Key "15" hides the photo/colour switch entirely, leaving only the page the ViewFlipper
        // starts on.
        if ("15".equals(mSkinKey)) {
            mQcLlSwitch.setVisibility(View.GONE);
        } else {
            mQcLlSwitch.setVisibility(View.VISIBLE);
        }
        if ("43".equals(mSkinKey)) {
            mTitle.setText(R.string.importantDaySidebar_customizeBackground);
        } else if (String.valueOf(10058).equals(mSkinKey)) {
            mTitle.setText(R.string.importantDay_countdownDetails_background1);
            mQcTvColor.setVisibility(View.GONE);
            mQcTvPhoto.setText(R.string.importantDay_countdownDetails_background1);
            rightText.setVisibility(View.GONE);
        }
        // Must run before getData, because setData reads mDefaultSelectType when nothing is cached
        // yet.
        initDefaultSelectType();
        // The background shows the dynamic skin drawable for this key, with getDefaultRidBySkinKey
        // supplying the fallback resource.
        mQcImgBg.setImageDrawable(SkinDynamicUtil.getDynamicBgDrawable(this, mSkinKey, getDefaultRidBySkinKey(mSkinKey), true));
        getData();
    }

    @Override
    protected void setListenner() {
        // Toggles edit mode for the adapter of the visible page only and swaps the button label
        // between edit and finish before flipping isEdit.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    rightText.setText(R.string.importantDay_countdownDetails_edit);
                } else {
                    rightText.setText(R.string.popup_matterNotification_finish);
                }
                if (isNext) {
                    mColorSkinAdapter.setEdit(!isEdit);
                } else {
                    mPhotoColorSkinAdapter.setEdit(!isEdit);
                }
                isEdit = !isEdit;
            }
        });
        // Switches to the photo page only if the colour page is showing, so repeated clicks,
        // including the performClick calls from setData, do nothing extra.
        mQcTvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNext) {
                    isNext = false;
                    mQcTvPhoto.setTextColor(Color.parseColor("#FFFFFFFF"));
                    mQcTvPhoto.setBackgroundResource(R.drawable.shape_14ffffff_16);
                    mQcTvColor.setTextColor(Color.parseColor("#80FFFFFF"));
                    mQcTvColor.setBackground(null);
                    // The colour page is the next child of the ViewFlipper, so showPrevious
                    // returns to the photo page.
                    mQcVfPhotoColor.showPrevious();
                    // Leaving a page in edit mode turns edit mode off on both adapters and
                    // restores the edit label.
                    if (isEdit) {
                        rightText.setText(getString(R.string.importantDay_countdownDetails_edit));
                        isEdit = !isEdit;
                        mColorSkinAdapter.setEdit(isEdit);
                        mPhotoColorSkinAdapter.setEdit(isEdit);
                    }
                }
            }
        });
        // Mirror of the photo tab handler: switches to the colour page with showNext only when the
        // photo page is showing.
        mQcTvColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNext) {
                    isNext = true;
                    mQcTvPhoto.setTextColor(Color.parseColor("#80FFFFFF"));
                    mQcTvPhoto.setBackground(null);
                    mQcTvColor.setTextColor(Color.parseColor("#FFFFFFFF"));
                    mQcTvColor.setBackgroundResource(R.drawable.shape_14ffffff_16);
                    mQcVfPhotoColor.showNext();
                    if (isEdit) {
                        rightText.setText(getString(R.string.importantDay_countdownDetails_edit));
                        isEdit = !isEdit;
                        mColorSkinAdapter.setEdit(isEdit);
                        mPhotoColorSkinAdapter.setEdit(isEdit);
                    }
                }
            }
        });
        mPhotoColorSkinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions at or past the data size belong to the footer and are ignored.
                if (position < adapter.getData().size()) {
                    final SkinWrapBean skinWrapBean = (SkinWrapBean) adapter.getItem(position);
                    // A null item or any item that is not a skin (the trailing add tile) opens the
                    // image selector; in edit mode skin entries ignore taps.
                    if (skinWrapBean == null || skinWrapBean.getItemType() != SkinWrapBean.TYPE_SKIN) {
                        selectPhoto();
                    } else {
                        if (!isEdit) {
                            requestPermission(position);
                        }
                    }
                }
            }
        });
        // Deletes a custom photo skin in edit mode, guarded against rapid repeated taps and
        // out-of-range positions.
        mPhotoColorSkinAdapter.setOnIDeleteListener(new PhotoColorSkinAdapter.IDeleteListener() {
            @Override
            public void onDelete(BaseQuickAdapter adapter, int position) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                if (position >= 0 && position < mPhotoColorSkinAdapter.getData().size()) {
                    if (isEdit) {
                        SkinWrapBean skinWrapBean = mPhotoColorSkinAdapter.getItem(position);
                        if (skinWrapBean != null) {
                            // The entry is removed from the cached custom list by matching skin
                            // id; only the first match is removed, and the adapter row is dropped
                            // only when a match is found.
                            List<SkinWrapBean> skinWrapBeanList = SkinCacheLogicUtil.getCustomPhotoList();
                            Iterator<SkinWrapBean> iterator = skinWrapBeanList.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().skinBean.id.equals(skinWrapBean.skinBean.id)) {
                                    iterator.remove();
                                    adapter.remove(position);
                                    break;
                                }
                            }
                            // The cached list is reversed before being handed back to
                            // putCustomPhotoList, then the adapter renames its custom entries.
                            Collections.reverse(skinWrapBeanList);
                            SkinCacheLogicUtil.putCustomPhotoList(skinWrapBeanList);
                            mPhotoColorSkinAdapter.renameCustomSkin();
                        }
                        // The in-use skin is looked up under mSkinKey; a non-empty photo URL marks
                        // it as a photo skin, so only a photo selection with the same id triggers
                        // the fallback.
                        SkinBean skinBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, mSkinKey);
                        if (skinBean != null && skinWrapBean != null && skinWrapBean.skinBean != null) {
                            if (!TextUtils.isEmpty(skinBean.getPhotoUrl()) && skinBean.id.equals(skinWrapBean.skinBean.id)) {
                                //当前正在使用该自定义皮肤
                                selectDefaultPhoto(skinBean.id);
                            }
                        }
                    }
                }
            }
        });
        // Colour entries open the colour preview directly; the add tile opens it even in edit
        // mode, while skin entries are ignored in edit mode.
        mColorSkinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < adapter.getData().size()) {
                    final SkinWrapBean skinWrapBean = (SkinWrapBean) adapter.getItem(position);
                    if (skinWrapBean != null) {
                        if (skinWrapBean.getItemType() != SkinWrapBean.TYPE_SKIN) {
                            // The activity's own intent is reused, so the preview also receives
                            // every extra this screen was started with, such as "id", and this
                            // screen's intent keeps the changes.
                            Intent intent = getIntent();
                            intent.setClass(context, NewSkinPreviewActivity.class);
                            intent.putExtra("isColorChange", true);
                            intent.putExtra("bean", skinWrapBean);
                            intent.putExtra("KEY_SKIN_KEY", mSkinKey);
                            intent.putExtra("choose_pos", CHOOSE_POS);

                            startActivity(intent);
                        } else {
                            if (!isEdit) {
                                Intent intent = getIntent();
                                intent.setClass(context, NewSkinPreviewActivity.class);
                                intent.putExtra("isColorChange", true);
                                intent.putExtra("bean", skinWrapBean);
                                // True when the skin name equals the user_skin_shuangtu string or
                                // the bean's isWhite flag is set; && binds tighter than ||, so
                                // each side checks skinBean for null first.
                                intent.putExtra("isWhite",
                                        skinWrapBean.skinBean != null
                                                && getString(R.string.user_skin_shuangtu).equals(skinWrapBean.skinBean.name)
                                                || (skinWrapBean.skinBean != null && skinWrapBean.skinBean.isWhite));
                                intent.putExtra("KEY_SKIN_KEY", mSkinKey);
                                intent.putExtra("choose_pos", CHOOSE_POS);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
        // Same deletion flow as the photo list, working on the cached custom colour list instead.
        mColorSkinAdapter.setOnIDeleteListener(new PhotoColorSkinAdapter.IDeleteListener() {
            @Override
            public void onDelete(BaseQuickAdapter adapter, int position) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                if (position >= 0 && position < mColorSkinAdapter.getData().size()) {
                    if (isEdit) {
                        final SkinWrapBean skinWrapBean = mColorSkinAdapter.getItem(position);
                        if (skinWrapBean != null) {
                            List<SkinWrapBean> skinWrapBeanList = SkinCacheLogicUtil.getCustomColorList();
                            Iterator<SkinWrapBean> iterator = skinWrapBeanList.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().skinBean.id.equals(skinWrapBean.skinBean.id)) {
                                    iterator.remove();
                                    adapter.remove(position);
                                    break;
                                }
                            }
                            Collections.reverse(skinWrapBeanList);
                            SkinCacheLogicUtil.putCustomColorList(skinWrapBeanList);
                            mColorSkinAdapter.renameCustomSkin();
                        }
                        SkinBean skinBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, mSkinKey);
                        if (skinBean != null && skinWrapBean != null && skinWrapBean.skinBean != null) {
                            // Here an empty photo URL marks the in-use skin as a colour skin, so
                            // only a colour selection with the deleted id falls back to the
                            // default colour.
                            if (TextUtils.isEmpty(skinBean.getPhotoUrl()) && skinBean.id.equals(skinWrapBean.skinBean.id)) {
                                //当前正在使用该自定义皮肤
                                selectDefaultColor(skinBean.id);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Resolves the tapped photo entry to a local file and opens the preview. Storage permissions
     * are requested first only if either is missing; when both are already held, the same
     * resolution runs directly in the else branch.
     */
    private void requestPermission(final int position) {
        if (position >= 0 && position < mPhotoColorSkinAdapter.getData().size()) {
            final SkinWrapBean skinWrapBean = mPhotoColorSkinAdapter.getItem(position);
            if (skinWrapBean != null) {
                List<String> permissionList = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (ContextCompat.checkSelfPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                if (permissionList.size() > 0) {
                    String[] permissionList2 = new String[permissionList.size()];
                    permissionList.toArray(permissionList2);
                    performRequestPermissions(null, permissionList2, REQUEST_CODE_ALBUM, new BasePermissionsActivity.PermissionsResultListener() {

                        // Reached when not every requested permission was granted; it only shows
                        // the permission-denied toast and no preview opens.
                        @Override
                        public void onPermissionGranted(int[] grantResults) {
                            ToastUtils.show(getString(R.string.common_permission_denied));
                        }

                        @Override
                        public void onPermissionAllGranted() {
                            // Remote URLs are cached as the last path segment plus ".1" in the
                            // "skins" folder; for example a URL ending in "/b.png" maps to
                            // skins/b.png.1.
                            if (skinWrapBean.skinBean.getPhotoUrl().startsWith("http") ||
                                    skinWrapBean.skinBean.getPhotoUrl().startsWith("https") || skinWrapBean.skinBean.getPhotoUrl().startsWith("ftp")) {
                                Uri uri = Uri.parse(skinWrapBean.skinBean.getPhotoUrl());
                                File downloadFile = new File(getExternalFilesDir("skins"), uri.getLastPathSegment() + ".1");
                                if (downloadFile.exists()) {
                                    Intent intent = getIntent();
                                    intent.putExtra("KEY_SKIN_KEY", mSkinKey);
                                    intent.putExtra("choose_pos", CHOOSE_POS);
                                    intent.setClass(context, NewSkinPreviewActivity.class);
                                    // The bean and its skinBean are both cloned before the path is
                                    // replaced, so the adapter's entry keeps its remote URL.
                                    final SkinWrapBean bean = skinWrapBean.clone();
                                    bean.skinBean = bean.skinBean.clone();
                                    bean.skinBean.setPhotoUrl(downloadFile.getAbsolutePath());
                                    intent.putExtra("bean", bean);
                                    startActivity(intent);
                                } else {
                                    download(skinWrapBean.skinBean, new OnDownloadComplete() {
                                        @Override
                                        public void downloadComplete(FileInfo info, SkinBean skinBean_) {
                                            // The download counts as complete only when the
                                            // current size equals the file size; anything else,
                                            // including a null info, shows the download-failed
                                            // toast.
                                            if (info != null && info.getCurrentSize() == info.getFileSize()) {
                                                Intent intent = getIntent();
                                                intent.putExtra("KEY_SKIN_KEY", mSkinKey);
                                                intent.putExtra("choose_pos", CHOOSE_POS);
                                                intent.setClass(context, NewSkinPreviewActivity.class);
                                                // A fresh wrapper is built here instead of a clone,
                                                // marked as a default skin entry, pointing at the
                                                // downloaded file name in the "skins" folder.
                                                final SkinWrapBean bean = new SkinWrapBean();
                                                final SkinBean skinBean = skinBean_.clone();
                                                skinBean.setPhotoUrl(getExternalFilesDir("skins") + "/" + info.getFileName());
                                                bean.skinBean = skinBean;
                                                bean.isDefault = true;
                                                bean.setItemType(SkinWrapBean.TYPE_SKIN);
                                                intent.putExtra("bean", bean);
                                                startActivity(intent);
                                            } else {
                                                ToastUtils.show(getString(R.string.user_skin_wall_download_failed));
                                            }
                                        }
                                    });
                                }
                            } else {
                                // For a local path, the file itself is preferred; if it is
                                // missing, a sibling with ".1" appended is used, and if neither
                                // exists an error toast is shown.
                                if (!new File(skinWrapBean.skinBean.getPhotoUrl()).exists()) {
                                    if (new File(skinWrapBean.skinBean.getPhotoUrl() + ".1").exists()) {
                                        //预览大图
                                        Intent intent = getIntent();
                                        intent.putExtra("KEY_SKIN_KEY", mSkinKey);
                                        intent.putExtra("choose_pos", CHOOSE_POS);
                                        intent.setClass(context, NewSkinPreviewActivity.class);
                                        final SkinWrapBean bean = skinWrapBean.clone();
                                        bean.skinBean = bean.skinBean.clone();
                                        bean.skinBean.setPhotoUrl(skinWrapBean.skinBean.getPhotoUrl() + ".1");
                                        intent.putExtra("bean", bean);
                                        startActivity(intent);
                                    } else {
                                        ToastUtils.show(getString(R.string.user_skin_open_picture_failed));
                                    }
                                } else {
                                    Intent intent = getIntent();
                                    intent.putExtra("KEY_SKIN_KEY", mSkinKey);
                                    intent.putExtra("choose_pos", CHOOSE_POS);
                                    intent.setClass(context, NewSkinPreviewActivity.class);
                                    final SkinWrapBean bean = skinWrapBean.clone();
                                    bean.skinBean = bean.skinBean.clone();
                                    bean.skinBean.setPhotoUrl(skinWrapBean.skinBean.getPhotoUrl());
                                    intent.putExtra("bean", bean);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                } else {
                    // Permissions already granted: same resolution as in onPermissionAllGranted
                    // above.
                    if (skinWrapBean.skinBean.getPhotoUrl().startsWith("http") ||
                            skinWrapBean.skinBean.getPhotoUrl().startsWith("https") || skinWrapBean.skinBean.getPhotoUrl().startsWith("ftp")) {
                        Uri uri = Uri.parse(skinWrapBean.skinBean.getPhotoUrl());
                        File downloadFile = new File(getExternalFilesDir("skins"), uri.getLastPathSegment() + ".1");
                        if (downloadFile.exists()) {
                            Intent intent = getIntent();
                            intent.putExtra("KEY_SKIN_KEY", mSkinKey);
                            intent.putExtra("choose_pos", CHOOSE_POS);
                            intent.setClass(context, NewSkinPreviewActivity.class);
                            final SkinWrapBean bean = skinWrapBean.clone();
                            bean.skinBean = bean.skinBean.clone();
                            bean.skinBean.setPhotoUrl(downloadFile.getAbsolutePath());
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                        } else {
                            download(skinWrapBean.skinBean, new OnDownloadComplete() {
                                @Override
                                public void downloadComplete(FileInfo info, SkinBean skinBean_) {
                                    if (info != null && info.getCurrentSize() == info.getFileSize()) {
                                        Intent intent = getIntent();
                                        intent.putExtra("KEY_SKIN_KEY", mSkinKey);
                                        intent.putExtra("choose_pos", CHOOSE_POS);
                                        intent.setClass(context, NewSkinPreviewActivity.class);
                                        final SkinWrapBean bean = new SkinWrapBean();
                                        final SkinBean skinBean = skinBean_.clone();
                                        skinBean.setPhotoUrl(getExternalFilesDir("skins") + "/" + info.getFileName());
                                        bean.skinBean = skinBean;
                                        bean.isDefault = true;
                                        bean.setItemType(SkinWrapBean.TYPE_SKIN);
                                        intent.putExtra("bean", bean);
                                        startActivity(intent);
                                    } else {
                                        ToastUtils.show(getString(R.string.user_skin_wall_download_failed));
                                    }
                                }
                            });
                        }
                    } else {
                        if (!new File(skinWrapBean.skinBean.getPhotoUrl()).exists()) {
                            if (new File(skinWrapBean.skinBean.getPhotoUrl() + ".1").exists()) {
                                //预览大图
                                Intent intent = getIntent();
                                intent.putExtra("KEY_SKIN_KEY", mSkinKey);
                                intent.putExtra("choose_pos", CHOOSE_POS);
                                intent.setClass(context, NewSkinPreviewActivity.class);
                                final SkinWrapBean bean = skinWrapBean.clone();
                                bean.skinBean = bean.skinBean.clone();
                                bean.skinBean.setPhotoUrl(skinWrapBean.skinBean.getPhotoUrl() + ".1");
                                intent.putExtra("bean", bean);
                                startActivity(intent);
                            } else {
                                ToastUtils.show(getString(R.string.user_skin_open_picture_failed));
                            }
                        } else {
                            Intent intent = getIntent();
                            intent.putExtra("KEY_SKIN_KEY", mSkinKey);
                            intent.putExtra("choose_pos", CHOOSE_POS);
                            intent.setClass(context, NewSkinPreviewActivity.class);
                            final SkinWrapBean bean = skinWrapBean.clone();
                            bean.skinBean = bean.skinBean.clone();
                            bean.skinBean.setPhotoUrl(skinWrapBean.skinBean.getPhotoUrl());
                            intent.putExtra("bean", bean);
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Downloads a skin photo into the app's external "skins" folder with the ".1" suffix, showing
     * the loading dialog until the request ends. The progress listener callbacks are empty; the
     * result arrives through the subscriber.
     */
    private void download(final SkinBean skinBean, final OnDownloadComplete onDownloadComplete) {
        showLoadingDialog();
        String saveFileDir = getExternalFilesDir("skins").getAbsolutePath();
        File saveFileDirFile = new File(saveFileDir);
        // The folder is created if missing before the download helper writes into it.
        if (!saveFileDirFile.exists()) {
            saveFileDirFile.mkdirs();
        }
        DownLoadHelper.OnDownloadListener onDownloadListener = new DownLoadHelper.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {

            }

            @Override
            public void onDownloading(FileInfo mFileInfo) {

            }
        };
        DownLoadHelper.getInstance().downloadFile(skinBean.getPhotoUrl(), saveFileDir, ".1", onDownloadListener,
                new BaseSubscriber<FileInfo>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        Log.e("skinDownload", throwable.toString());
                        ToastUtils.show(getString(R.string.user_skin_wall_download_failed));
                    }

                    @Override
                    public void onNext(FileInfo fileInfo) {
                        // The callback receives the FileInfo together with the original skinBean,
                        // which the caller clones before changing its path.
                        hideLoadingDialog();
                        onDownloadComplete.downloadComplete(fileInfo, skinBean);
                    }
                });
    }

    /**
     * Callback used by download; receives the download result and the skin that was requested.
     */
    interface OnDownloadComplete {
        void downloadComplete(FileInfo fileInfo, SkinBean skinBean_);
    }

    /**
     * Requests the skin list for this key and hands it to setData. Called at startup and again
     * whenever the refresh event arrives.
     */
    private void getData() {
        showLoadingDialog();
        //请求服务器
        HashMap<String, String> sParams = new HashMap<>();
        // The "8" skin version matches the cache version code that changeSkin writes after a
        // successful skin load.
        sParams.put("skinVersion", "8");
        sParams.put("appletId", mSkinKey);
        //皮肤列表
        (String.valueOf(10043).equals(mSkinKey)
                ? HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                        .getFocusFullSkin(GsonUtils.createJsonRequestBody(sParams))
                : HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                        .getSkinInfoNew(GsonUtils.createJsonRequestBody(sParams)))
                .subscribe(new BaseSubscriber<BaseResult<SkinColorPhotoNetBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // A network error only hides the dialog, leaving whatever the lists
                        // already show; an unsuccessful result instead rebuilds both lists from
                        // the cache alone.
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResult<SkinColorPhotoNetBean> baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            setData(baseResult.getData());
                        } else {
                            setData(null);
                        }
                    }
                });
    }

    /**
     * Builds both lists as cached custom entries first, then server entries, then the add tile. It
     * marks the selected entry, and when one is found it switches to that page and scrolls to it.
     * Colour is processed before photo, so if both have a selection the photo page ends up shown.
     */
    private void setData(SkinColorPhotoNetBean data) {
        List<SkinWrapBean> wrapBeanList1 = new ArrayList<>();
        List<SkinWrapBean> wrapBeanList2 = new ArrayList<>();
        // Without server data each list holds only the custom entries; if the cached skin is a
        // default one, the returned position equals the custom count. For example, with 3 custom
        // colours the position is 3, which after the add tile is appended is that tile.
        if (data == null) {
            //自定义皮肤
            List<SkinWrapBean> skinWrapBeanList = SkinCacheLogicUtil.getCustomColorList();
            wrapBeanList1.addAll(skinWrapBeanList);
            final int wrapBeanList1SelectedPos = setSelectedItem(wrapBeanList1, "color", skinWrapBeanList.size(),mDefaultSelectType);
            //添加更多
            wrapBeanList1.add(SkinWrapBean.getDefaultAddColorTypeBean());
            mColorSkinAdapter.setNewData(wrapBeanList1);
            if (wrapBeanList1SelectedPos > -1) {
                mQcTvColor.performClick();
                // Scrolling is posted so it runs after the adapter has laid out the new data.
                mQcRvColor.post(new Runnable() {
                    @Override
                    public void run() {
                        mQcRvColor.scrollToPosition(wrapBeanList1SelectedPos);
                    }
                });
            }
            //自定义皮肤
            skinWrapBeanList = SkinCacheLogicUtil.getCustomPhotoList();
            wrapBeanList2.addAll(skinWrapBeanList);
            final int wrapBeanList2SelectedPos = setSelectedItem(wrapBeanList2, "paper", skinWrapBeanList.size(),mDefaultSelectType);
            //添加更多
            wrapBeanList2.add(SkinWrapBean.getDefaultAddPaperTypeBean());
            mPhotoColorSkinAdapter.setNewData(wrapBeanList2);
            if (wrapBeanList2SelectedPos > -1) {
                mQcTvPhoto.performClick();
                mQcRvPhoto.post(new Runnable() {
                    @Override
                    public void run() {
                        mQcRvPhoto.scrollToPosition(wrapBeanList2SelectedPos);
                    }
                });
            }
        } else {
            // A null colour or image section leaves that adapter's current data untouched.
            if (data.color != null) {
                List<SkinWrapBean> skinWrapBeanList = SkinCacheLogicUtil.getCustomColorList();
                wrapBeanList1.addAll(skinWrapBeanList);
                for (SkinColorNetBean colorNetBean : data.color) {
                    SkinWrapBean bean = new SkinWrapBean();
                    bean.isDefault = true;
                    bean.setItemType(SkinWrapBean.TYPE_SKIN);
                    SkinBean skinBean = new SkinBean();
                    skinBean.id = colorNetBean.id;
                    skinBean.name = colorNetBean.skinName;
                    skinBean.color = colorNetBean.bgColorStart;
                    // The server marks its default entry with the value 1.
                    skinBean.isDefault = colorNetBean.isDefault == 1;
                    skinBean.skinType = "color";
                    bean.skinBean = skinBean;
                    wrapBeanList1.add(bean);
                }
                // The custom count is passed so setSelectedItem knows where the server entries
                // start; it runs before the add tile is appended, so that tile is never selected.
                final int wrapBeanList1SelectedPos = setSelectedItem(wrapBeanList1, "color", skinWrapBeanList.size(),mDefaultSelectType);

                //添加更多
                wrapBeanList1.add(SkinWrapBean.getDefaultAddColorTypeBean());
                mColorSkinAdapter.setNewData(wrapBeanList1);
                if (wrapBeanList1SelectedPos > -1) {
                    mQcTvColor.performClick();
                    mQcRvColor.post(new Runnable() {
                        @Override
                        public void run() {
                            mQcRvColor.scrollToPosition(wrapBeanList1SelectedPos);
                        }
                    });
                }
            }
            if (data.img != null) {
                List<SkinWrapBean> skinWrapBeanList = SkinCacheLogicUtil.getCustomPhotoList();
                wrapBeanList2.addAll(skinWrapBeanList);
                for (SkinPhotoNetBean netBean : data.img) {
                    SkinWrapBean bean = new SkinWrapBean();
                    bean.isDefault = true;
                    bean.memberExclusive = netBean.memberExclusive;
                    bean.setItemType(SkinWrapBean.TYPE_SKIN);
                    SkinBean skinBean = new SkinBean();
                    skinBean.id = netBean.id;
                    skinBean.name = netBean.skinName;
                    // Server image and preview paths are relative and are prefixed with the file
                    // path from the system config.
                    skinBean.setPhotoUrl(Constant.systemConfig.getOssFilePath() + netBean.skinImg);
                    skinBean.skinType = "paper";
                    skinBean.preView = Constant.systemConfig.getOssFilePath() + netBean.preView;
                    bean.skinBean = skinBean;
                    wrapBeanList2.add(bean);
                }
                final int wrapBeanList2SelectedPos = setSelectedItem(wrapBeanList2, "paper", skinWrapBeanList.size(),mDefaultSelectType);

                //添加更多
                wrapBeanList2.add(SkinWrapBean.getDefaultAddPaperTypeBean());
                mPhotoColorSkinAdapter.setNewData(wrapBeanList2);
                if (wrapBeanList2SelectedPos > -1) {
                    mQcTvPhoto.performClick();
                    mQcRvPhoto.post(new Runnable() {
                        @Override
                        public void run() {
                            mQcRvPhoto.scrollToPosition(wrapBeanList2SelectedPos);
                        }
                    });
                }
            }
        }
    }

    /**
     * Marks at most the entries of one type as selected and returns the position to scroll to, or
     * -1. The cached selection is read under opId when set, else mSkinKey, and only counts when
     * its skinType equals the requested type.
     */
    private int setSelectedItem(List<SkinWrapBean> wrapBeanList,String type,int customSize,String defaultSelectType){
        SkinBean cacheSkinBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(context, TextUtils.isEmpty(opId)?mSkinKey:opId);
        int pos = -1;
        if (cacheSkinBean != null && cacheSkinBean.skinType.equals(type)) {
            // A cached default skin selects index customSize, the first server entry; for example
            // with 2 custom items and 5 server items, index 2 is selected and returned.
            if (cacheSkinBean.isDefault) {
                for (int i = 0; i < wrapBeanList.size(); i++) {
                    wrapBeanList.get(i).selected = (i==customSize);
                }
                pos = customSize;
                return pos;
            } else {
                // Otherwise the entry is found by id, and its photo URL must be empty on both
                // sides or non-empty on both sides, which keeps a colour and a photo with the same
                // id apart. When several entries match, the last match's index is returned.
                for (int i = 0; i < wrapBeanList.size(); i++) {
                    SkinWrapBean wrapBean = wrapBeanList.get(i);
                    // Entries with a null id are always deselected.
                    if(wrapBean.skinBean.id != null){
                        if (wrapBean.skinBean.id.equals(cacheSkinBean.id)) {
                            if ((TextUtils.isEmpty(cacheSkinBean.getPhotoUrl())
                                    && TextUtils.isEmpty(wrapBean.skinBean.getPhotoUrl()))) {
                                wrapBean.selected = true;
                                pos = i;
                            } else if ((!TextUtils.isEmpty(cacheSkinBean.getPhotoUrl())
                                    && !TextUtils.isEmpty(wrapBean.skinBean.getPhotoUrl()))) {
                                wrapBean.selected = true;
                                pos = i;
                            } else {
                                wrapBean.selected = false;
                            }
                        } else {
                            wrapBean.selected = false;
                        }
                    }else {
                        wrapBean.selected = false;
                    }
                }
                return pos;
            }
        }else {
            // with no cached skin, the default tab selects the first non-custom item
            if(cacheSkinBean == null && defaultSelectType.equals(type)){
                for (int i = 0; i < wrapBeanList.size(); i++) {
                    wrapBeanList.get(i).selected = (i==customSize);
                }
                pos = customSize;
                return pos;
            }else {
                pos = -1;
                return pos;
            }
        }
    }

    /**
     * Opens the image selector for a single image, with the camera option shown and a minimum
     * image size of 100 * 1000; the result returns with REQUEST_CODE_ALBUM.
     */
    private void selectPhoto() {
        Intent intent = new Intent(context, ImagesSelectorActivity.class);
        intent.putExtra("selector_max_image_number", 1);
        intent.putExtra("selector_min_image_size", 100 * 1000);
        intent.putExtra("selector_show_camera", true);
        intent.putStringArrayListExtra("selector_initial_selected_list", null);
        context.startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }


    /**
     * Sends the chosen path to the image preview route with request code 1111, whose result
     * onActivityResult turns into a skin preview.
     */
    private void toImageBrowse(String path) {
        PicUpload picUpload = new PicUpload();
        picUpload.setPicName(path);
        Bundle bundle = new Bundle();
        bundle.putParcelable("image_list", picUpload);
        ARouter.getInstance().build("/util/image_preview")
                .with(bundle)
                .navigation(context, 1111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_ALBUM) {
            ArrayList<String> list = data.getStringArrayListExtra("selector_results");
            if (null != list && list.size() > 0) {
                // Only the first selected path is used, matching the one-image limit set in
                // selectPhoto.
                toImageBrowse(list.get(0));
            }
        } else if (requestCode == 1111) {
            Parcelable parcelableExtra = data.getParcelableExtra("image_list");
            if (null != parcelableExtra) {
                // The path coming back from the image preview becomes the photo URL of a new bean
                // that carries no id or name, which is then opened in the skin preview.
                String url = ((PicUpload) parcelableExtra).getPicName();
                SkinWrapBean bean = new SkinWrapBean();
                bean.skinBean = new SkinBean();
                bean.skinBean.setPhotoUrl(url);
                Intent intent = getIntent();
                intent.setClass(context, NewSkinPreviewActivity.class);
                intent.putExtra("bean", bean);
                intent.putExtra("choose_pos", CHOOSE_POS);
                intent.putExtra("KEY_SKIN_KEY", mSkinKey);
                startActivity(intent);
            }
        }
    }

    @Subscribe
    public void onEvent(String event) {
        // The refresh event reloads the server list; the finish event closes this screen, for
        // example when the preview applies a skin.
        if ("EVENT_KEY_REFRESH_SKIN_LIST".equals(event)) {
            getData();
        } else if ("EVENT_KEY_FINISH_PREVIOUS".equals(event)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // In edit mode back exits edit mode through the same handler as the edit button instead of
        // leaving the screen.
        if (isEdit) {
            rightText.performClick();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Falls back to the first server colour after the in-use custom colour is deleted. It uses the
     * remaining custom count as the index; for example with 2 custom colours left and data [c0,
     * c1, s0, …, add], it picks s0. It returns early when no entry follows the custom ones.
     */
    private void selectDefaultColor(String colorId) {
        final List<SkinWrapBean> skinWrapBeanList = mColorSkinAdapter.getData();
        List<SkinWrapBean> cacheCustomSkinList = SkinCacheLogicUtil.getCustomColorList();
        if (cacheCustomSkinList.size() >= skinWrapBeanList.size()) {
            return;
        }
        SkinWrapBean wrapBean = skinWrapBeanList.get(cacheCustomSkinList.size());
        if (wrapBean.getItemType() == SkinWrapBean.TYPE_SKIN) {
            // The returned list of applet ids decides where the new selection is stored: under
            // mSkinKey alone when it has exactly one id, otherwise under every related applet.
            final List<String> appIdList = SkinCacheLogicUtil.deleteAllRelatedSkin(colorId);
            if (appIdList.size() == 1) {
                //存储到当前相应的缓存里
                SkinCacheLogicUtil.putCustomSelectedSkinCache(mSkinKey, wrapBean.skinBean);
            } else {
                //存储到相应关联的缓存里
                SkinCacheLogicUtil.putDefaultColorSkin2RelatedApplet(appIdList, wrapBean.skinBean);
            }
            mColorSkinAdapter.setSelected(cacheCustomSkinList.size());
            // Both branches call changeSkin the same way; for keys other than "999", "43" and
            // "15", the specific-skin event is also posted right away, without waiting for the
            // skin load to succeed.
            if("999".equals(mSkinKey) || "43".equals(mSkinKey) || "15".equals(mSkinKey)){
                changeSkin(SkinPreference.getInstance().getSkinName(), true, wrapBean);
            }else {
                changeSkin(SkinPreference.getInstance().getSkinName(), true, wrapBean);
                EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_UPDATE_SPECIFIC_SKIN");
                eventActionBean.setAction_data("KEY_SKIN_KEY", mSkinKey);
                EventBus.getDefault().post(eventActionBean);
            }
        }
    }

    /**
     * Photo counterpart of selectDefaultColor: selects the first server photo after the custom
     * ones. It ignores the ids returned by deleteAllRelatedSkin and stores no new selection cache
     * before reloading with isColorChange false.
     */
    private void selectDefaultPhoto(String photoId) {
        final List<SkinWrapBean> skinWrapBeanList = mPhotoColorSkinAdapter.getData();
        List<SkinWrapBean> cacheCustomSkinList = SkinCacheLogicUtil.getCustomPhotoList();
        if (cacheCustomSkinList.size() >= skinWrapBeanList.size()) {
            return;
        }
        SkinWrapBean wrapBean = skinWrapBeanList.get(cacheCustomSkinList.size());
        if (wrapBean.getItemType() == SkinWrapBean.TYPE_SKIN) {
            SkinCacheLogicUtil.deleteAllRelatedSkin(photoId);
            mPhotoColorSkinAdapter.setSelected(cacheCustomSkinList.size());
            changeSkin(SkinPreference.getInstance().getSkinName(), false, wrapBean);

        }
    }

    /**
     * Reloads the current asset skin by name and, once the load succeeds, updates light mode and
     * the cache version, then notifies other screens. Start and failure callbacks do nothing, so
     * on failure no events are posted.
     */
    private void changeSkin(final String path, final boolean isColorChange, final SkinWrapBean skinWrapBean) {
        SkinManager.loadSkinFromAssets(path, new SkinCompatManager.SkinLoaderListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailed(String errMsg) {
            }

            @Override
            public void onSuccess() {
                // Light mode is set only for colour changes: on when the name equals the
                // user_skin_shuangtu string or the colour is bright, off otherwise or when no skin
                // bean is given. Photo changes leave it as it was.
                if (isColorChange && skinWrapBean != null && skinWrapBean.skinBean != null) {
                    if (getString(R.string.user_skin_shuangtu).equals(skinWrapBean.skinBean.name)
                            || SkinDynamicUtil.isBrightColor(skinWrapBean.skinBean)) {
                        SkinPreference.getInstance().putIsLightMode(true);
                    } else {
                        SkinPreference.getInstance().putIsLightMode(false);
                    }
                } else if (isColorChange) {
                    SkinPreference.getInstance().putIsLightMode(false);
                }
                // Stores version 8 in the skin preferences, the same value sent as "skinVersion"
                // in getData.
                SkinPreference.getInstance().setCacheVersionCode(Integer.parseInt("8")).commitEditor();
                //发布通知
                EventBus.getDefault().post(new EventActionBean("EVENT_KEY_UPDATE_SKIN"));
                // Key "999" gets only the general update event; every other key also gets the
                // specific event carrying this key.
                if (!"999".equals(mSkinKey)) {
                    EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_UPDATE_SPECIFIC_SKIN");
                    eventActionBean.setAction_data("KEY_SKIN_KEY", mSkinKey);
                    EventBus.getDefault().post(eventActionBean);
                }
            }
        });
    }
    /**
     * Builds the fallback drawable resource for the background. Unlisted keys return the bean with
     * value 0. Each listed key, "15" included, falls through to the assignment after the switch,
     * so the value returned for them is the id resolved for "shape_bg_up_down".
     */
    private ResBean getDefaultRidBySkinKey(String skinKey) {
        ResBean resBean = new ResBean(0, ResBean.ResType.DRAWABLE_RES);
        switch (skinKey) {
            case "55":
                resBean.value = QcResourceUtil.getDrawableIdByName(SkinSettingActivity.this, "zdy_app_wallpaper_19");
                resBean.value = QcResourceUtil.getDrawableIdByName(SkinSettingActivity.this, "zdy_app_wallpaper_12");
                resBean.value = QcResourceUtil.getDrawableIdByName(SkinSettingActivity.this, "zdy_app_wallpaper_02");
                resBean.value = QcResourceUtil.getDrawableIdByName(SkinSettingActivity.this, "zdy_app_wallpaper_01");
                break;
            case "14":
                resBean.value = QcResourceUtil.getDrawableIdByName(SkinSettingActivity.this, "zdy_app_wallpaper_12");
                resBean.value = QcResourceUtil.getDrawableIdByName(SkinSettingActivity.this, "zdy_app_wallpaper_02");
                resBean.value = QcResourceUtil.getDrawableIdByName(SkinSettingActivity.this, "zdy_app_wallpaper_01");
                break;
            case "43":
                resBean.value = QcResourceUtil.getDrawableIdByName(SkinSettingActivity.this, "zdy_app_wallpaper_02");
                resBean.value = QcResourceUtil.getDrawableIdByName(SkinSettingActivity.this, "zdy_app_wallpaper_01");
                break;
            case "15":
                break;
            case "51":
                resBean.value = QcResourceUtil.getDrawableIdByName(SkinSettingActivity.this, "zdy_app_wallpaper_01");
                break;
            case "999":
                resBean.value = QcResourceUtil.getDrawableIdByName(SkinSettingActivity.this, "img_aurora");
                resBean.value = QcResourceUtil.getDrawableIdByName(SkinSettingActivity.this, "zdy_app_wallpaper_19");
                resBean.value = QcResourceUtil.getDrawableIdByName(SkinSettingActivity.this, "zdy_app_wallpaper_12");
                resBean.value = QcResourceUtil.getDrawableIdByName(SkinSettingActivity.this, "zdy_app_wallpaper_02");
                resBean.value = QcResourceUtil.getDrawableIdByName(SkinSettingActivity.this, "zdy_app_wallpaper_01");
                break;
            default:
                return resBean;
        }
        resBean.value = QcResourceUtil.getDrawableIdByName(SkinSettingActivity.this, "shape_bg_up_down");
        return resBean;
    }
    /**
     * Only key "10043" defaults to the colour page; every other key defaults to the photo page.
     */
    private void initDefaultSelectType() {
        switch (mSkinKey){
            case "10043":
                mDefaultSelectType = "color";
                break;
            default:
                mDefaultSelectType = "paper";
                break;
        }
    }
}
