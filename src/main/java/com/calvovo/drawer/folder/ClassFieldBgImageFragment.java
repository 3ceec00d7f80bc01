/*
 * Bottom sheet that lists classify backgrounds in a two-column staggered grid. The user can apply
 * one, delete one, or add a new one by picking an image, cropping it, uploading it and saving its
 * key. Applying posts EVENT_KEY_CLASS_BG_CHANGE and closes the sheet; deleting posts
 * EVENT_KEY_CLASS_DELETE_BG. The adapter list is shared state: background items (type 0) plus one
 * BaseAddBean add tile, which is shown while fewer than 10 backgrounds have a bgType other than
 * "0". loadClassConfig, deleteClassifyBg and saveClassifyBg each recount those backgrounds to add
 * or drop the tile.
 */
package com.calvovo.drawer.folder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.lib_qccommon.model.BaseAddBean;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.lib_qccommon.model.ClasifyConfig;
import com.calvovo.lib_qccommon.model.OssCallBackBean;
import com.calvovo.lib_qccommon.model.UploadFileBean;
import com.calvovo.lib_qccommon.oss.OssService;
import com.calvovo.lib_qccommon.oss.OssUploadUtil;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.module_user.ui.customize.ClipClassFieldImgActivity;
import com.calvovo.module_user.ui.customize.PhotoBgAdapter;
import com.calvovo.widget.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ClassFieldBgImageFragment extends BaseBottomSheetFragment {
    private RelativeLayout llTitle;
    private ImageView backButton;
    private TextView titleText;
    private RecyclerView recycleImage;

    /**
     * Request codes separate the picker result from the crop result in onActivityResult; the
     * picker always runs first and its success starts the crop.
     */
    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int REQUEST_CODE_CLIPIMGAGE = 2;
    private PhotoBgAdapter photoBgAdapter;
    private String imagePath = null;
    /**
     * Background currently applied, read from the arguments; its id marks the matching loaded item
     * as selected. When it is null, nothing is marked.
     */
    private ClasifyConfig.MatterSortBg selet;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_class_bg_image;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Adapter and grid are built here, after setUpView has bound recycleImage and before
        // setListenner attaches handlers to photoBgAdapter, so the base class must call them in
        // that order.
        photoBgAdapter = new PhotoBgAdapter();
        recycleImage.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recycleImage.setAdapter(photoBgAdapter);

        // getArguments() must be non-null here. loadClassConfig appends to the adapter rather than
        // replacing, so each call adds the rows again.
        selet = getArguments().getParcelable("select_ring_item");
        loadClassConfig();
    }


    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }

    @Override
    protected void setUpView(View view) {
        llTitle = (RelativeLayout) view.findViewById(R.id.ll_title);
        backButton = (ImageView) view.findViewById(R.id.back_button);
        titleText = (TextView) view.findViewById(R.id.title_text);
        recycleImage = (RecyclerView) view.findViewById(R.id.recycle_image);
        recycleImage.setNestedScrollingEnabled(false);
        setUpContainerMagin(DpPxConvertUtil.dip2px(getContext(),20));

    }

    @Override
    protected void setListenner() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        photoBgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity item = photoBgAdapter.getItem(position);
                int type = item.getItemType();
                // Type 0 items are backgrounds and are cast to MatterSortBg; any other type is
                // treated as the add tile and opens the picker for one image, with the camera
                // allowed.
                if (type == 0) {
                    ClasifyConfig.MatterSortBg fitImgStyleBean = (ClasifyConfig.MatterSortBg) photoBgAdapter.getItem(position);
                    // Receivers get the chosen MatterSortBg under key BASE_BEAN. The sheet closes
                    // right after posting, so no selection is kept here.
                    EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_CLASS_BG_CHANGE");
                    eventActionBean.setAction_data("BASE_BEAN", fitImgStyleBean);
                    EventBus.getDefault().post(eventActionBean);


                    dismiss();
                } else {
                    Intent intent = new Intent(getLifecycleActivity(), ImagesSelectorActivity.class);
                    // 设置最大选择图片数目
                    intent.putExtra("selector_max_image_number", 1);
                    // 设置图片最小尺寸
                    intent.putExtra("selector_min_image_size", 100000);
                    // 设置是否显示拍摄图片
                    intent.putExtra("selector_show_camera", true);
                    // 设置默认选择的图片(数据格式为ArrayList<String>)
                    intent.putStringArrayListExtra("selector_initial_selected_list",
                            null);
                    // Started from the fragment, so the result comes back to this fragment's
                    // onActivityResult with REQUEST_CODE_ALBUM.
                    startActivityForResult(intent, REQUEST_CODE_ALBUM);
                }

            }
        });
        photoBgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity item = photoBgAdapter.getItem(position);
                // Only the delete flag child does anything. The tapped position is passed on so
                // the item can be removed once the server confirms.
                if (view.getId() == R.id.qc_tv_delete_flag) {
                    ClasifyConfig.MatterSortBg matterSortBg = (ClasifyConfig.MatterSortBg) photoBgAdapter.getItem(position);
                    deleteClassifyBg(matterSortBg.getId(), position);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getLifecycleActivity();
        // 结果不为成功时直接返回
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // A cancelled pick or crop never gets here, so data is read only on success. An empty or
        // missing selection list does nothing.
        if (requestCode == REQUEST_CODE_ALBUM) {
            ArrayList<String> resultList = data.getStringArrayListExtra("selector_results");
            if (resultList != null && resultList.size() > 0) {
                // 跳转到图片裁剪页面
                Bundle bundle = new Bundle();
                // Only the first path is used, matching the one-image limit set on the picker.
                // BASE_BOOL_BEAN and rate are handed to the crop screen as they are.
                bundle.putString("image_list", resultList.get(0));
                bundle.putBoolean("BASE_BOOL_BEAN", false);
                bundle.putFloat("rate", 0.51875f);
                Intent intent = new Intent(getLifecycleActivity(), ClipClassFieldImgActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_CLIPIMGAGE);
            }
        } else if (requestCode == REQUEST_CODE_CLIPIMGAGE) {
            // The crop result is read from the fixed file at Constant.USER_HEADER_IMAGEPATH, not
            // from data. If that file is absent, nothing is uploaded and no dialog opens.
            File file = new File(Constant.USER_HEADER_IMAGEPATH);
            if (file.exists()) {
                // The dialog opened here stays up through the upload and the save. It is closed in
                // uploadFail, or in saveClassifyBg's onNext or onError.
                showLoadingDialog();
                setDialogCannotCansel(false);
                setLoadingNoticeText(getString(com.calvovo.module_schedule.R.string.android_uploading));
                List<UploadFileBean> fileBeans = new ArrayList<>();
                UploadFileBean uploadFileBean = new UploadFileBean();
                uploadFileBean.setFileType("22");//classPic
                uploadFileBean.setFilePath(Constant.USER_HEADER_IMAGEPATH);
                fileBeans.add(uploadFileBean);
                imagePath = Constant.USER_HEADER_IMAGEPATH;
                OssUploadUtil.uploadPic(getLifecycleActivity(), fileBeans, "")
                        .setUploadCallBackListenner(new OssService.UploadCallBackListener() {
                            @Override
                            public void uploadSuccess(List<String> bucketKeys, List<OssCallBackBean> url) {
                                if (bucketKeys != null && bucketKeys.size() > 0) {
                                    // Only the first returned key is used, prefixed with
                                    // livelihood/classify/ and the user id; for example, key k for
                                    // user 42 becomes livelihood/classify/42/k.
                                    final String bucketKey = "livelihood/classify/" + UserInfoPref.getInstance().getuserId() + "/" + bucketKeys.get(0);
                                    saveClassifyBg(bucketKey);

                                }
                            }

                            @Override
                            public void uploadFail() {
                                ToastUtils.show(getString(com.calvovo.module_schedule.R.string.common_upload_fail));
                                hideLoadingDialog();
                                // Resets the notice text, which was set to the uploading string
                                // before the upload, back to the processing string.
                                setLoadingNoticeText(getString(com.calvovo.module_schedule.R.string.editMatter_toast_processing));
                            }

                            @Override
                            public void uploadProgres(long currentSize, long totalSize) {

                            }
                        });

            }

        }
    }

    /**
     * Requests backgrounds for classify version 4 and appends them to the grid, followed by the
     * add tile while the limit is not reached.
     */
    private void loadClassConfig() {
        final Map<String, Object> params = new HashMap<>();
        params.put("classifyVersion", "4");
        HttpUtils.createRetrofit(getLifecycleActivity(), UserAPIService.API.class)
                .classifyBg(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<BaseResultList<ClasifyConfig.MatterSortBg>>>() {
                    @Override
                    public void onNext(BaseResult<BaseResultList<ClasifyConfig.MatterSortBg>> fitImgStyleBeanBaseResult) {
                        if (fitImgStyleBeanBaseResult.isSuccessful() && fitImgStyleBeanBaseResult.getData() != null) {
                            // getRows is cast to ArrayList, so the rows must be of that type or
                            // the cast throws.
                            ArrayList<ClasifyConfig.MatterSortBg> beans = (ArrayList<ClasifyConfig.MatterSortBg>) fitImgStyleBeanBaseResult.getData().getRows();
                            ArrayList<ClasifyConfig.MatterSortBg> fileBgs = new ArrayList<>();
                            // Marking and counting run only when both the rows and selet are
                            // non-null. Otherwise fileBgs stays empty and the add tile is always
                            // appended.
                            if (beans != null && selet != null) {
                                for (ClasifyConfig.MatterSortBg bean : beans) {
                                    if (selet.getId().equals(bean.getId())) {
                                        bean.setSelected(true);
                                    }
                                    if (!"0".equals(bean.getBgType())) {
                                        fileBgs.add(bean);
                                    }
                                }
                            }
                            photoBgAdapter.addData(beans);
                            // Example: with 9 counted backgrounds the tile is appended; with 10 it
                            // is left out, so no add tile is offered at the limit.
                            if (fileBgs.size() < 10) {
                                photoBgAdapter.addData(new BaseAddBean());
                            }
                        } else {
                            ToastUtils.showCenter(fitImgStyleBeanBaseResult.getMsg());
                        }
                    }

                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.showCenter(e.getMessage());
                    }
                });
    }

    /**
     * Sends the id to the server as a one-element ids list. On success with non-null data, it
     * updates the grid and notifies listeners.
     */
    private void deleteClassifyBg(final String id, final int postion) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        List<String> ids = new ArrayList<>();
        ids.add(id);
        params.put("ids", ids);
        HttpUtils.createRetrofit(getLifecycleActivity(), UserAPIService.API.class)
                .deleteClassifyBg(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult bean) {
                        hideLoadingDialog();
                        if (bean.isSuccessful() && bean.getData() != null) {
                            // Removes the item at the position captured when the flag was tapped,
                            // so the list must not change in between. It then recounts the
                            // remaining counted backgrounds.
                            photoBgAdapter.remove(postion);
                            ArrayList<ClasifyConfig.MatterSortBg> fileBgs = new ArrayList<>();
                            for (MultiItemEntity entity : photoBgAdapter.getData()) {
                                int type = entity.getItemType();
                                if (type == 0) {
                                    ClasifyConfig.MatterSortBg sortBg = (ClasifyConfig.MatterSortBg) entity;
                                    if (!"0".equals(sortBg.getBgType())) {
                                        fileBgs.add(sortBg);
                                    }
                                }
                            }

                            // The tile is added back only when the count is below 10 and no tile
                            // is present; BaseAddBean.equals detects an existing one. Example:
                            // deleting from 10 leaves 9 and restores the tile.
                            if (fileBgs.size() < 10 && !photoBgAdapter.getData().contains(new BaseAddBean())) {
                                photoBgAdapter.addData(new BaseAddBean());
                            }
                            // Listeners receive the deleted id under BASE_BEAN, whether or not it
                            // was the applied background.
                            EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_CLASS_DELETE_BG");
                            eventActionBean.setAction_data("BASE_BEAN", id);
                            EventBus.getDefault().post(eventActionBean);
                        } else {
                            ToastUtils.showCenter(bean.getMsg());
                        }
                    }

                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(e.getMessage());
                    }
                });
    }

    /**
     * Registers the uploaded key as a new background, then inserts the returned item into the
     * grid.
     */
    private void saveClassifyBg(final String bgImgUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("bgImgUrl", bgImgUrl);
        HttpUtils.createRetrofit(getLifecycleActivity(), UserAPIService.API.class)
                .saveClassifyBg(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<ClasifyConfig.MatterSortBg>>() {
                    @Override
                    public void onNext(BaseResult<ClasifyConfig.MatterSortBg> bean) {
                        hideLoadingDialog();
                        if (bean.isSuccessful()) {
                            ClasifyConfig.MatterSortBg fitImgStyleBean = bean.getData();
                            // The returned item is given the key that was sent and bgType 1, so
                            // later recounts count it toward the limit of 10.
                            fitImgStyleBean.setBgImgUrl(bgImgUrl);
                            fitImgStyleBean.setBgType("1");
                            ArrayList<ClasifyConfig.MatterSortBg> fileBgs = new ArrayList<>();
                            for (MultiItemEntity entity : photoBgAdapter.getData()) {
                                int type = entity.getItemType();
                                if (type == 0) {
                                    ClasifyConfig.MatterSortBg sortBg = (ClasifyConfig.MatterSortBg) entity;
                                    if (!"0".equals(sortBg.getBgType())) {
                                        fileBgs.add(sortBg);
                                    }
                                }
                            }

                            // Example: 9 counted backgrounds plus the new one makes 10, so the add
                            // tile is removed and the new item is appended. With 4, the new item
                            // goes in at size - 1, just ahead of the last entry, which is the add
                            // tile when one is present.
                            if (fileBgs.size() + 1 == 10) {
                                if (photoBgAdapter.getData().contains(new BaseAddBean())) {
                                    // Removes the tile through the adapter, located through
                                    // BaseAddBean.equals.
                                    photoBgAdapter.remove(photoBgAdapter.getData().indexOf(new BaseAddBean()));
                                }
                                photoBgAdapter.addData(fitImgStyleBean);
                            } else {
                                photoBgAdapter.addData(photoBgAdapter.getData().size() - 1, fitImgStyleBean);
                            }
                        } else {
                            ToastUtils.showCenter(bean.getMsg());
                        }
                    }

                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(e.getMessage());
                    }
                });
    }
}
