/*
 * Shows a paged, month-grouped list of the user's earlier records made through applets, and opens
 * the matching screen when a row is tapped. setUpViews attaches a vertical layout manager and
 * setUpDatas builds the adapter, which has to come first because the callbacks of requestData
 * write into that adapter. requestData sends the id of the last row shown as a cursor and turns
 * each page into month-header beans followed by real rows. Each tap in HistoryAdapter first goes
 * through a server check in checkJump, and only if that check succeeds does doClick pick a
 * destination from the applet id.
 */
package com.calvovo.lib_qccommon.xiaoxu.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.model.BillMonthBean;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.TargetDetail;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.xiaoxu.bean.AIAppletHistoryBean;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.TodoHelperUtils;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * 增加记录
 */
@Route(path = "/util/ai_history")
public class AIAddHistoryActivity extends BaseTitleActivity {

    /**
     * Found in setUpViews and later passed to the adapter in setUpDatas, so setUpViews has to run
     * before setUpDatas.
     */
    private RecyclerView historyRv;
    /**
     * Holds month headers and real rows in one list; its last element is the cursor for the next
     * page.
     */
    private HistoryAdapter adapter;

    /**
     * Layout containing the RecyclerView with id ai_add_history_rv.
     */
    @Override
    protected int generateLayout() {
        return R.layout.activity_ai_add_history;
    }

    @Override
    protected void setUpViews() {
        historyRv = findViewById(R.id.ai_add_history_rv);
        // A plain vertical list; headers and rows are told apart by item type, not by a separate
        // layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        historyRv.setLayoutManager(layoutManager);
    }

    @Override
    protected void setUpDatas() {

        // Starts empty so the first requestData call fills it through addData and the month-merge
        // check finds nothing to merge.
        adapter = new HistoryAdapter(new ArrayList<>());
        // Binding to the RecyclerView comes before setEmptyView and setOnLoadMoreListener, which
        // are given that same view.
        adapter.bindToRecyclerView(historyRv);
        // The empty view is inflated here, so getEmptyView on the next line returns it and its
        // tv_notice can be relabelled.
        adapter.setEmptyView(R.layout.layout_base_search_empty_view);
        TextView notice = adapter.getEmptyView().findViewById(R.id.tv_notice);
        notice.setText(getString(R.string.common_no_content_currently));
        BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The cursor is the last element of the list, which is always a real server row:
                // every loop pass in onNext ends by adding a row, and the only header ever removed
                // is at index 0.
                List<AIAppletHistoryBean> beans = adapter.getData();
                if (beans.size() > 0){
                    //选择最后一个,如果是没有数据就拿不到了
                    AIAppletHistoryBean aiAppletHistoryBean = beans.get(beans.size() -1);
                    requestData(aiAppletHistoryBean.getId());
                }else {
                    // An empty list has no cursor, so this asks again for the first page, as on
                    // entry.
                    requestData(-1);
                }
            }
        };
        // Load-more fires when the list scrolls to its end; the callbacks in requestData end each
        // round with loadMoreComplete, loadMoreEnd or loadMoreFail.
        adapter.setOnLoadMoreListener(requestLoadMoreListener, historyRv);
        //第一次进来时进行分页加载
        requestData(-1);
    }

    /**
     * Fetches one page from getAppletHistory; id is the id of the last row already shown, or -1
     * for the first page.
     */
    public void requestData(long id){
        Map<String, Object> params = new HashMap<>();
        // A fixed dataVersion value goes with every request, paged or not.
        params.put("dataVersion", "SGX_V19");
        // -1 means first page, so no id key is sent; any other value is sent as the paging cursor.
        if(-1 != id ){
            params.put("id", id);
        }
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .getAppletHistory(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<AIAppletHistoryBean>>>>(){
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Only a non-null throwable has a message to toast, but loadMoreFail still
                        // runs so the footer offers a retry.
                        if (throwable != null){
                            ToastUtils.showCenter(throwable.message);
                        }
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<AIAppletHistoryBean>>> o) {
                        if (o != null && o.getData() != null && o.getData().getRows() != null){
                            List<AIAppletHistoryBean> result = o.getData().getRows();
                            // A non-empty page is grouped and appended; an empty one calls
                            // loadMoreEnd, which stops further load-more requests.
                            if (result != null && result.size() != 0){
                                // 处理之后再add进去
                                List<AIAppletHistoryBean> dealResult = new ArrayList<>();
                                // Builds dealResult by putting a header bean before the first row
                                // and before each row whose month differs from the entry before
                                // it. For rows in months A, A, B the result is headerA, row, row,
                                // headerB, row.
                                for (int i = 0; i < result.size(); i ++){
                                    AIAppletHistoryBean bean = result.get(i);
                                    // The first row always gets a header; the comparison right
                                    // after then finds the same prefix and adds no second one.
                                    if (i == 0){
                                        AIAppletHistoryBean timeBean = new AIAppletHistoryBean();
                                        timeBean.setCreatedDateTime(bean.getCreatedDateTime());
                                        dealResult.add(timeBean);
                                    }
                                    // Compares against the last entry added, header or row; both
                                    // carry a creation time, so either works.
                                    String beforeTime = dealResult.get(dealResult.size() - 1).getCreatedDateTime();
                                    // The first six characters of the yyyyMMddHHmmss time are the
                                    // year and month, so each time string must have at least six
                                    // characters or substring throws.
                                    String beforeShortTime = beforeTime.substring(0, 6);
                                    String curTime = bean.getCreatedDateTime();
                                    String curShortTime = curTime.substring(0, 6);
                                    if (!beforeShortTime.equalsIgnoreCase(curShortTime)) {
                                        AIAppletHistoryBean timeBean = new AIAppletHistoryBean();
                                        timeBean.setCreatedDateTime(bean.getCreatedDateTime());
                                        dealResult.add(timeBean);
                                    }
                                    // The real row always goes in after any header, which is what
                                    // keeps the list's last element a real row.
                                    dealResult.add(bean);
                                }

                                List<AIAppletHistoryBean> datas = adapter.getData();
                                // Joins the page to what is already shown: if the old last row and
                                // the new first header share a year and month, that header is
                                // dropped so one month never gets two headers across a page break.
                                if (datas.size() > 0){
                                    AIAppletHistoryBean oldLastBean = datas.get(datas.size() - 1);
                                    // dealResult.get(0) is always a header here, because the
                                    // loop's first pass adds one.
                                    AIAppletHistoryBean newFirstBean = dealResult.get(0);
                                    String oldLastTime = oldLastBean.getCreatedDateTime();
                                    String oldLastShortTime = oldLastTime.substring(0, 6);
                                    String newFirstTime = newFirstBean.getCreatedDateTime();
                                    String newFirstShortTime = newFirstTime.substring(0, 6);
                                    if (oldLastShortTime.equalsIgnoreCase(newFirstShortTime)){
                                        dealResult.remove(0);
                                    }
                                }
                                // Appends rather than replaces, so earlier pages stay in place;
                                // loadMoreComplete then re-arms the load-more listener.
                                adapter.addData(dealResult);
                                adapter.loadMoreComplete();
                            }else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    /**
     * Nothing to wire here; row clicks are set per row in HistoryAdapter.convert.
     */
    @Override
    protected void setListenner() {

    }

    /**
     * Item type 1 is a real history row and any other type is drawn as a month header; the header
     * beans built in requestData carry only a creation time.
     */
    public static class HistoryAdapter extends BaseMultiItemQuickAdapter<AIAppletHistoryBean, BaseViewHolder> {
        public HistoryAdapter(List<AIAppletHistoryBean> data) {
            super(data);
            // Layout for the month header rows.
            addItemType(0, R.layout.item_add_history_time_title);
            // Layout for a real history row: title, subtitle, time and icon.
            addItemType(1, R.layout.layout_schedule_add_history_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AIAppletHistoryBean item) {
            // Real rows get text, a formatted time, an icon loaded by URL and a click handler;
            // header rows get only the month label.
            if (item.getItemType() == 1){
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_subtitle, item.getSubTitle());
                // The stored time has to match yyyyMMddHHmmss exactly or DateTime.parse throws
                // while binding; it is shown as month/day hour:minute, so a value of the form
                // yyyyMMddHHmmss reads as MM/dd HH:mm.
                DateTime dateTime=DateTime.parse(item.getCreatedDateTime(), DateTimeFormat.forPattern("yyyyMMddHHmmss"));
                helper.setText(R.id.tv_time, dateTime.toString("MM/dd HH:mm"));
                ImageView jumpIcon = helper.getView(R.id.iv_icon);
                GlideImageUtil.loadImageFromIntenet(item.getIconImageUrl(), jumpIcon);
                // A new listener is set on each bind, so a recycled view always points at the item
                // it currently shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkJump(item);
                    }
                });
            }else {
                // Takes the yyyyMM prefix and puts a slash after the year, so a prefix of yyyyMM
                // reads as yyyy/MM.
                String timeStr = item.getCreatedDateTime().substring(0, 6);
                helper.setText(R.id.add_history_time_tv, timeStr.substring(0, 4) + "/" + timeStr.substring(4));
            }
        }

        /**
         * Asks the server to check the record (appletId plus its saved params) before any
         * navigation. A loading dialog is shown on the current activity, which must be a
         * BaseActivity for the cast to work, and is hidden in both callbacks.
         */
        public void checkJump(AIAppletHistoryBean item){
            ((BaseActivity) BaseApplication.getInstance().getCurActivity()).showLoadingDialog();
            Map<String, Object> params = new HashMap<>();
            params.put("appletId", item.getAppletId());
            params.put("params", item.getParams());
            HttpUtils.createRetrofit(mContext, BaseHttpService.API.class)
                    .checkHistoryData(GsonUtils.createJsonRequestBody(params))
                    .subscribe(new BaseSubscriber<BaseResult>(){
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            //隐藏加载框
                            ((BaseActivity)BaseApplication.getInstance().getCurActivity()).hideLoadingDialog();
                            // The error is shown but doClick is not called, so a failed check
                            // never navigates.
                            ToastUtils.showCenter(throwable.message);

                        }

                        @Override
                        public void onNext(BaseResult o) {
                            //隐藏加载框
                            ((BaseActivity)BaseApplication.getInstance().getCurActivity()).hideLoadingDialog();
                            // Only a successful result goes on to doClick; otherwise the server
                            // message is toasted and the user stays on the list.
                            if (o != null){
                                if (o.isSuccessful()){
                                    doClick(item);
                                }else {
                                    ToastUtils.showCenter(o.getMsg());
                                }
                            }
                        }
                    });
        }

        /**
         * Chooses where to go from the applet id alone, with some branches also reading dataId and
         * params. Ids that match no branch, and some branch fallbacks, end in
         * jumpAppDetailWithEventId.
         */
        public void doClick(AIAppletHistoryBean item){
            // Ids 1, 2 and 3 resolve their records through the local native helpers rather than
            // over HTTP.
            if (item.getAppletId() == 1 || item.getAppletId() == 2 || item.getAppletId() == 3 ){
                switch (item.getAppletId()){
                    case 1:
                        // Opens the first schedule that dataId returns; an empty result or a
                        // failure leaves the user on the list.
                        ScheduleHelperUtils.queryScheduleById(item.getDataId(), new QueryScheduleCallBack() {
                            @Override
                            public void onSuccess(ArrayList<ScheduleEntity> scheduleEntities) {
                                if (scheduleEntities != null && scheduleEntities.size() > 0){
                                    ScheduleEntity entity = scheduleEntities.get(0);
                                    JumpUtils.scheduleJump(mContext, entity,"");
                                }
                            }

                            @Override
                            public void onFail(String s) {

                            }
                        });
                        break;
                    case 2:
                        // Loads the repeat entry by dataId, copies the history title into its
                        // short title, and opens the plan detail with the entry's start time.
                        ScheduleHelperUtils.qureyRepeatEditInfoById(item.getDataId(), new RepeatCallBack() {
                            @Override
                            public void onSuccess(RepeatEntity repeatEntity) {
                                // A null entry has nothing to show, so no navigation happens.
                                if(null == repeatEntity){
                                    return;
                                }
                                repeatEntity.setShorttitle(item.getTitle());
                                ARouter.getInstance().build("/schedule/plan_detail")
                                        .withSerializable("plan_data", repeatEntity)
                                        .withLong("plan_todotime", repeatEntity.getStarttime())
                                        .navigation();
                            }

                            @Override
                            public void onFail(String failMsg) {
                                // Failure is only logged; no toast and no navigation.
                                LogUtil.Log.e(TAG, failMsg);
                            }
                        });
                        break;
                    case 3:
                        TodoHelperUtils.queryTodoById(item.getDataId(), new OperateCallBack() {
                            @Override
                            public void onSuccess(ScheduleEntity scheduleEntity) {
                                JumpUtils.scheduleJump(mContext, scheduleEntity,"");
                            }

                            @Override
                            public void onFail(String s) {

                            }
                        });
                        break;
                }
            }else if (item.getAppletId() == StringUtils.parseInt("58")){ //目标跳转
                ((BaseActivity) BaseApplication.getInstance().getCurActivity()).showLoadingDialog();
                Map<String, Object> params = new HashMap<>();
                params.put("id", item.getDataId());
                // This branch shows its own loading dialog, separate from the one in checkJump,
                // and hides it in both callbacks.
                HttpUtils.createRetrofit(mContext, BaseHttpService.API.class)
                        .historyGoalDetail(GsonUtils.createJsonRequestBody(params))
                        .subscribe(new BaseSubscriber<BaseResult<TargetDetail>>(){

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                                //隐藏加载框
                                ((BaseActivity) BaseApplication.getInstance().getCurActivity()).hideLoadingDialog();
                                if (throwable != null){
                                    ToastUtils.showCenter(throwable.message);
                                }
                            }

                            @Override
                            public void onNext(BaseResult<TargetDetail> importanceAndUrgentEventBaseResult) {
                                //隐藏加载框
                                ((BaseActivity)BaseApplication.getInstance().getCurActivity()).hideLoadingDialog();
                                // Every level down to getGoal must be non-null before navigating;
                                // if any is missing, nothing opens.
                                if (importanceAndUrgentEventBaseResult != null){
                                    if (importanceAndUrgentEventBaseResult.getData() != null){
                                        if (importanceAndUrgentEventBaseResult.getData().getGoal() != null){
                                            // Only the goal type multi_super, in any letter case,
                                            // opens the multi-target screen; every other type
                                            // opens the single-target screen, and both receive
                                            // dataId as a string.
                                            if ("multi_super".equalsIgnoreCase(importanceAndUrgentEventBaseResult.getData().getGoal().getGoalType())){
                                                //关联的超级目标
                                                ARouter.getInstance().build("/newtarget/multi_target")
                                                        .withString("BASE_BEAN", String.valueOf(item.getDataId()))
                                                        .navigation();
                                            }else {
                                                //普通单目标
                                                ARouter.getInstance().build("/newtarget/single_target")
                                                        .withString("BASE_BEAN", String.valueOf(item.getDataId()))
                                                        .navigation();
                                            }
                                        }
                                    }
                                }
                            }
                        });
            }else if (("" + item.getAppletId()).equals("54")){ //习惯跳转
                // Opens the habit detail with dataId as habitId and a fixed tracker tag.
                ARouter.getInstance().build("/habit/detail")
                        .withString("Tracker", "reminder_popup")
                        .withString("habitId", "" + item.getDataId())
                        .navigation();
            }else if (("" + item.getAppletId()).equals("48")){ //信用卡
                // The loanType param decides the key: bankCard passes dataId as cardId, and any
                // other value passes it as loanId. The cast assumes the value is a String.
                if(null != item.getParams() && item.getParams().containsKey("loanType")){
                    String loanTypeShowPage = (String) item.getParams().get("loanType");
                    if("bankCard".equals(loanTypeShowPage) ){
                        ARouter.getInstance().build("/repayment/card")
                                .withString("cardId", ""+item.getDataId())
                                .navigation();
                    }else {
                        ARouter.getInstance().build("/repayment/card")
                                .withString("loanId", ""+item.getDataId())
                                .navigation();
                    }
                    // Returns so the generic applet-detail jump below runs only when there is no
                    // loanType param.
                    return ;
                }
                JumpUtils.jumpAppDetailWithEventId(mContext, String.valueOf(item.getAppletId()), String.valueOf(item.getDataId()),"");
            }else if (String.valueOf(item.getAppletId()).equals("10")){
                // With params present they are turned into a BillMonthBean; without them the bill
                // main screen opens.
                if (item.getParams() != null){
                    try {
                        // The params map is written to JSON and read back as BillMonthBean, so its
                        // keys must match that bean's fields.
                        Type type = new TypeToken<BillMonthBean>() {
                        }.getType();
                        // 通过params转换成bean后跳转
                        BillMonthBean billEditBean =  GsonUtils.getInstance().getGson().fromJson(
                                GsonUtils.getInstance().getGson().toJson(item.getParams()), type);
                        if (billEditBean != null){
                            // An account-book bean is built from the bill's book id and name and
                            // passed alongside the bill itself.
                            BillAccountBookBean billAccountBookBean = new BillAccountBookBean();
                            billAccountBookBean.setId(billEditBean.getAccountBookId());
                            billAccountBookBean.setName(billEditBean.getAccountBookName());

                            ARouter.getInstance()
                                    .build("/account/program_bill_add")
                                    .withSerializable("BILL_EDIT", billEditBean)
                                    .withSerializable("BILL_ACCOUNT_BOOK", billAccountBookBean)
                                    .navigation();
                        }
                    } catch (Exception e) {
                        // Any failure while converting or navigating falls back to the bill main
                        // screen.
                        e.printStackTrace();
                        ARouter.getInstance()
                                .build("/account/program_bill_main")
                                .navigation();
                    }

                }else {
                    ARouter.getInstance()
                            .build("/account/program_bill_main")
                            .navigation();
                }
            }else if (item.getAppletId() == StringUtils.parseInt("15") || item.getAppletId() == StringUtils.parseInt("47")){
                // Ids 15 and 47 open the applet by id with no extra data.
                JumpUtils.jumpAppById(String.valueOf(item.getAppletId()), "");
            }else if (item.getAppletId() == StringUtils.parseInt("30")){
                // Id 30 is handled the same way as 15 and 47, by jumpAppById.
                JumpUtils.jumpAppById(String.valueOf(item.getAppletId()), "");
            }else if ((item.getAppletId()) == StringUtils.parseInt("42")){
                // Without a recordDay param this falls back to the generic applet-detail jump.
                if (item.getParams() != null && item.getParams().containsKey("recordDay")){
                    // recordDay is read through toString, so a number and a string are handled
                    // alike.
                    String jumpDate = item.getParams().get("recordDay").toString();
                    if (item.getParams().containsKey("dietGlobalAddType")) {
                        String diet = item.getParams().get("dietGlobalAddType").toString();
                        // The weight, height and measurements types each open their own screen,
                        // and recordDay is ignored for them.
                        if ("weight".equals(diet)){
                            ARouter.getInstance().build("/food/weight").navigation();
                        }else if ("height".equals(diet)){
                            ARouter.getInstance()
                                    .build("/food/height").navigation();
                        }else if ("measurements".equals(diet)){
                            ARouter.getInstance().build("/food/girth").navigation();
                        }else {
                            if (!TextUtils.isEmpty(jumpDate)){
                                // An 8-character recordDay is read as yyyyMMdd and a 14-character
                                // one as yyyyMMddHHmmss; any other length opens nothing. The
                                // parsed DateTime is passed as datetime.
                                if (jumpDate.length() == 8){
                                    DateTime startTime = DateTime.parse(jumpDate, DateTimeFormat.forPattern("yyyyMMdd"));
                                    ARouter.getInstance()
                                            .build("/food/main")
                                            .withSerializable("datetime", startTime)
                                            .navigation();
                                }else if (jumpDate.length() == 14){
                                    DateTime startTime = DateTime.parse(jumpDate, DateTimeFormat.forPattern("yyyyMMddHHmmss"));
                                    ARouter.getInstance()
                                            .build("/food/main")
                                            .withSerializable("datetime", startTime)
                                            .navigation();
                                }
                            }
                        }

                    }else {
                        // With no dietGlobalAddType the date handling is the same as the else
                        // branch above: 8 or 14 characters open the food main screen, any other
                        // length opens nothing.
                        if (!TextUtils.isEmpty(jumpDate)){
                            if (jumpDate.length() == 8){
                                DateTime startTime = DateTime.parse(jumpDate, DateTimeFormat.forPattern("yyyyMMdd"));
                                ARouter.getInstance()
                                        .build("/food/main")
                                        .withSerializable("datetime", startTime)
                                        .navigation();
                            }else if (jumpDate.length() == 14){
                                DateTime startTime = DateTime.parse(jumpDate, DateTimeFormat.forPattern("yyyyMMddHHmmss"));
                                ARouter.getInstance()
                                        .build("/food/main")
                                        .withSerializable("datetime", startTime)
                                        .navigation();
                            }
                        }
                    }
                }else {
                    // Used when params or recordDay are missing; the applet id and dataId are
                    // passed as strings.
                    JumpUtils.jumpAppDetailWithEventId(mContext, String.valueOf(item.getAppletId()), String.valueOf(item.getDataId()),"");
                }
            }else {
                // Any other applet id opens its detail through the applet id and dataId.
                JumpUtils.jumpAppDetailWithEventId(mContext, String.valueOf(item.getAppletId()), String.valueOf(item.getDataId()),"");
            }
        }
    }
}
