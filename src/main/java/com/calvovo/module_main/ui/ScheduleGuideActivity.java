/*
 * Shows an onboarding list of record templates fetched from the server, grouped under three header
 * rows and all preselected. The user toggles rows, and "next" sends the chosen template IDs with
 * the server date and device code to create records. After that it syncs data and opens the
 * all-records screen. "Skip" marks the guide finished and opens the same screen directly. The
 * adapter's data list and currDay are filled by the load response and read by the next handler;
 * setListenner relies on the adapter built in setUpDatas, so it must run after it.
 */
package com.calvovo.module_main.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path, so other code opens the screen by this path string
 * rather than by class.
 */
@Route(path = "/schedule/record_guide")
public class ScheduleGuideActivity extends BaseTitleActivity {

    private RecyclerView recyclerView;
    private RecordGuideAdapter recordGuideAdapter;
    private TextView tv_next;
    private TextView tv_jump;
    /**
     * Server date taken from the template response; it stays null until a successful load, and it
     * is sent unchanged with the batch add.
     */
    private String currDay;

    @Override
    protected int generateLayout() {
        return R.layout.activity_record_guide;
    }

    @Override
    protected void setUpViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_menu);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_jump = (TextView) findViewById(R.id.tv_jump);
    }

    @Override
    protected void setUpDatas() {
        // The adapter starts with an empty mutable ArrayList because getGuideListData later clears
        // and appends to getData() directly instead of replacing the list.
        recordGuideAdapter = new RecordGuideAdapter(new ArrayList<RecordGuideBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(recordGuideAdapter);
        // The request is asynchronous, so the list stays empty and "next" shows the load error
        // toast until the response arrives.
        getGuideListData();
    }

    @Override
    protected void setListenner() {
        recordGuideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping any row flips its flag and redraws only that position; header rows
                // toggle too, but the next handler ignores them.
                RecordGuideBean recordGuideBean = recordGuideAdapter.getItem(position);
                recordGuideBean.isSelect = !recordGuideBean.isSelect;
                recordGuideAdapter.notifyItemChanged(position);
            }
        });
        // 点击下一步
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<RecordGuideBean> datas = recordGuideAdapter.getData();
                // An empty list means the template load failed or has not finished, so nothing can
                // be submitted.
                if (datas == null || datas.size() == 0) {
                    ToastUtils.show(getString(R.string.schedule_server_data_load_error));
                    return;
                }
                List<RecordGuideBean> userRecords = new ArrayList<RecordGuideBean>();
                for (RecordGuideBean data : datas) {
                    // Header rows also start with isSelect true, can be toggled by a tap, and
                    // carry a templateId of "1", "2" or "3", so only record rows are collected.
                    if (data.itemType == RecordGuideBean.ITEM_TYPE_CONTENT && data.isSelect) {
                        userRecords.add(data);
                    }
                }
                // Deselecting every record row leaves nothing to send, so the user is asked to
                // keep at least one.
                if (userRecords.size() == 0) {
                    ToastUtils.show(getString(R.string.android_chooseAtLeastOneItem));
                    return;
                } else {
                    batchAddRecordByGuideTemplateId(userRecords);
                }
            }
        });
        tv_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fire-and-forget: navigation and finish() run at once without waiting for this
                // request, and both its callbacks are empty, so a failure is silent.
                finishAppletGuide();
                ARouter.getInstance().build("/schedule/record_all_main").navigation();
                finish();
            }
        });
    }

    private void finishAppletGuide() {

        Map<String, String> requestBodyMap = new HashMap<>();
        // The request body is a single key with a fixed value, serialized to JSON below.
        requestBodyMap.put("appletId", "49");

        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .finishAppletGuide(GsonUtils.createJsonRequestBody(requestBodyMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                    }
                });
    }

    private void batchAddRecordByGuideTemplateId(List<RecordGuideBean> data) {
        // The dialog is closed in both callbacks, so it never outlives the request.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        // The only caller passes a non-empty list, so recordTpls is always set from there; with
        // null or empty input the key is simply omitted.
        if (data != null && data.size() > 0) {
            List<String> templateIds = new ArrayList<>();
            for (RecordGuideBean datum : data) {
                templateIds.add(datum.templateId);
            }
            params.put("recordTpls", templateIds);
        }
        // currDay comes from the earlier template load, so this can only run meaningfully after
        // that response has set it.
        params.put("currDay", currDay);
        params.put("device", AppUtils.getErminalCode(context));

        HttpUtils.createRetrofit(context, ScheduleAPIService.API.class)
                .initRecord(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                           // On failure the loading dialog closes, the error is shown, and the
                           // user stays on the guide.
                           @Override
                           public void onError(ExceptionHandle.ResponeThrowable throwable) {
                               hideLoadingDialog();
                               ToastUtils.show(throwable.getMessage());
                           }

                           @Override
                           public void onNext(BaseResult baseResult) {
                               hideLoadingDialog();
                               // Sync is triggered before opening the next screen so that the
                               // newly created records can be picked up there.
                               Http2CXXHelper.getInstance().syncData();
                               ARouter.getInstance().build("/schedule/record_all_main").navigation();
                               finish();
                           }
                       }
                );
    }

    private void getGuideListData() {
        showLoadingDialog();
        HttpUtils.createRetrofit(context, ScheduleAPIService.API.class)
                .getInitUserDataTemplate()
                .subscribe(new BaseSubscriber<BaseResult<RecordGuideRespond>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<RecordGuideRespond> baseResult) {
                        hideLoadingDialog();
                        // On an unsuccessful or empty result the dialog closes but the list is
                        // left untouched and no message is shown.
                        if (baseResult != null && baseResult.isSuccessful() && baseResult.isResultNoEmpty()) {
                            // Clearing first keeps a repeated load from duplicating rows, since
                            // items are appended to the same list.
                            recordGuideAdapter.getData().clear();
                            RecordGuideRespond data = baseResult.getData();
                            currDay = data.currDay;
                            List<RecordGuideBean> records_1 = data.records_1;
                            List<RecordGuideBean> records_2 = data.records_2;
                            List<RecordGuideBean> records_3 = data.records_3;
                            RecordGuideBean item = new RecordGuideBean();
                            item.itemType = RecordGuideBean.ITEM_TYPE_TITLE;
                            item.setTitle(getString(R.string.schedule_matter_plan));
                            item.setTemplateId(String.valueOf(1));
                            recordGuideAdapter.getData().add(item);
                            recordGuideAdapter.getData().addAll(records_1);
                            RecordGuideBean item2 = new RecordGuideBean();
                            item2.itemType = RecordGuideBean.ITEM_TYPE_TITLE;
                            item2.setTemplateId(String.valueOf(3));
                            item2.setTitle(getString(R.string.schedule_todo_no_time));
                            recordGuideAdapter.getData().add(item2);
                            recordGuideAdapter.getData().addAll(records_3);
                            RecordGuideBean item3 = new RecordGuideBean();
                            item3.itemType = RecordGuideBean.ITEM_TYPE_TITLE;
                            item3.setTitle(getString(R.string.schedule_repeat_interval));
                            item3.setTemplateId(String.valueOf(2));
                            recordGuideAdapter.getData().add(item3);
                            recordGuideAdapter.getData().addAll(records_2);
                            // A full refresh is used because the whole list was rebuilt in place.
                            recordGuideAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Response payload of the template request; the three lists arrive separately and are merged
     * into one adapter list with headers added on the client.
     */
    public static class RecordGuideRespond {
        /**
         * 当前服务器日期
         */
        public String currDay;
        public List<RecordGuideBean> records_1; // 计划事项
        public List<RecordGuideBean> records_2; // 重复事项
        public List<RecordGuideBean> records_3; // 待办事项

        public String getCurrDay() {
            return currDay;
        }

        public void setCurrDay(String currDay) {
            this.currDay = currDay;
        }

        public List<RecordGuideBean> getRecords_1() {
            return records_1;
        }

        public void setRecords_1(List<RecordGuideBean> records_1) {
            this.records_1 = records_1;
        }

        public List<RecordGuideBean> getRecords_2() {
            return records_2;
        }

        public void setRecords_2(List<RecordGuideBean> records_2) {
            this.records_2 = records_2;
        }

        public List<RecordGuideBean> getRecords_3() {
            return records_3;
        }

        public void setRecords_3(List<RecordGuideBean> records_3) {
            this.records_3 = records_3;
        }

    }


    /**
     * One row model serves both headers and records; the defaults make every row built by the
     * no-argument constructor a selected content row, so header rows must set itemType explicitly.
     */
    private static class RecordGuideBean implements MultiItemEntity {
        public static final int ITEM_TYPE_TITLE = 0;
        public static final int ITEM_TYPE_CONTENT = 1;

        public String title; // 名称
        /**
         * The JSON key "desc" fills this field, which is shown as the row's second line.
         */
        @SerializedName("desc")
        public String subTitle; // 描述
        /**
         * For record rows this is the ID sent to initRecord; for header rows it is only a section
         * key, "1", "2" or "3".
         */
        public String templateId; // 模版ID
        public boolean isSelect = true; // 选中状态
        /**
         * Must hold one of the two constants above, because the adapter registers layouts only for
         * those two types.
         */
        public int itemType = ITEM_TYPE_CONTENT;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }

    /**
     * Renders the mixed list, with each item type bound to its own layout and view IDs.
     */
    public static class RecordGuideAdapter extends BaseMultiItemQuickAdapter<RecordGuideBean, BaseViewHolder> {

        public RecordGuideAdapter(List<RecordGuideBean> data) {
            super(data);
            // Each type must be registered before rows of that type are shown, because convert
            // looks up view IDs that exist only in the matching layout.
            addItemType(RecordGuideBean.ITEM_TYPE_CONTENT, R.layout.item_record_guide_content);
            addItemType(RecordGuideBean.ITEM_TYPE_TITLE, R.layout.item_record_guide_title);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecordGuideBean item) {
            // The branch follows itemType, so the view IDs used here always belong to the layout
            // inflated for that type.
            if (item.itemType == RecordGuideBean.ITEM_TYPE_CONTENT) {
                ImageView im_select = helper.getView(R.id.im_select);
                TextView tv_title = helper.getView(R.id.record_guide_title);
                TextView tv_subTitle = helper.getView(R.id.record_guide_subtitle);
                tv_title.setText(item.title);
                tv_subTitle.setText(item.subTitle);
                // The ring icon reflects isSelect and is refreshed by notifyItemChanged after each
                // tap.
                if (item.isSelect) {
                    im_select.setImageResource(com.dourong.ui.R.drawable.icon_ring_38px_sel);
                } else {
                    im_select.setImageResource(com.dourong.ui.R.drawable.icon_ring_38px_def);
                }
            } else if (item.itemType == RecordGuideBean.ITEM_TYPE_TITLE) {
                TextView tv_title = helper.getView(R.id.record_guide_lable);
                ImageView iv_templateType = helper.getView(R.id.record_guide_image_iv);
                tv_title.setText(item.title);
                if (String.valueOf(1).equalsIgnoreCase(item.templateId)) {
                    iv_templateType.setImageResource(R.drawable.guide_icon_matter_daymatter);
                    tv_title.setTextColor(Color.parseColor("#FF2899FB"));
                } else if (String.valueOf(2).equalsIgnoreCase(item.templateId)) {
                    iv_templateType.setImageResource(R.drawable.guide_icon_matter_repeat);
                    tv_title.setTextColor(Color.parseColor("#FF8F7FF0"));
                } else if (String.valueOf(3).equalsIgnoreCase(item.templateId)) {
                    iv_templateType.setImageResource(R.drawable.guide_icon_matter_checklist);
                    tv_title.setTextColor(Color.parseColor("#FF29BF82"));
                }
            }
        }
    }
}
