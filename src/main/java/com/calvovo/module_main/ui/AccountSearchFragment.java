/*
 * Runs bill searches for the shared search screen and shows the results grouped by day. A query
 * from search(String, SearchCallBackImpl) becomes the current keyword, is handed to the adapter
 * for colouring, and is posted as a JSON request. A non-empty billInfo list is grouped by
 * getDiarylist into date header rows and bill rows and shown under a title header added once,
 * while an empty result shows the empty view. Tapping a bill row opens the bill editor, and bill,
 * account or wallet edit events on EventBus re-run the current keyword so the list reflects the
 * edit.
 */
package com.calvovo.module_main.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.model.BillMonthBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.LocationUtil;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_main.impl.SearchCallBackImpl;
import com.calvovo.module_main.impl.SearchImpl;
import com.calvovo.module_memo.api.MemoAPIService;
import com.calvovo.module_memo.bean.MemoAppBean;
import com.calvovo.module_schedule.R;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * 账本搜索
 */

public class AccountSearchFragment extends BaseFragment implements SearchImpl {
    private RecyclerView listview;
    private AccountSearchAdapter memorandumBookAdapter;
    //请求的页码数
    private int pageNumber = 1;
    private TextView tvEmpty;
    //搜索关键字
    private String keyWord = "";
    private int pageSize = 1000;
    private LinearLayout llEmpty;
    private FrameLayout ffLayout;

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Starts with no rows; data arrives only through setNewData after a search.
        memorandumBookAdapter = new AccountSearchAdapter(null);
        listview.setLayoutManager(new LinearLayoutManager(context));
        listview.setAdapter(memorandumBookAdapter);
    }

    @Override
    protected void setListenner() {
        memorandumBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {

                // The editor opens only after JumpUtils.onAppClick calls onSubscribeSuccess for
                // app "10"; the item is looked up at that moment by the captured position.
                JumpUtils.onAppClick((BaseActivity) BaseApplication.getInstance().getCurActivity(), "10", new JumpUtils.OnlittleprogramSubscribeListener() {
                    @Override
                    public void onSubscribeSuccess() {
                        BillMonthBean bill = memorandumBookAdapter.getItem(position);
                        // Date header rows (type 3, the adapter's title type) carry no bill and
                        // are not opened.
                        if (bill.getItemType() == 3){
                            return;
                        }

                        // The editor receives the bill plus a book bean built only from the bill's
                        // book name and id.
                        BillAccountBookBean bookBean = new BillAccountBookBean();
                        bookBean.setName(bill.getAccountBookName());
                        bookBean.setId(bill.getAccountBookId());
                        ARouter.getInstance()
                                .build("/account/program_bill_add")
                                .withSerializable("BILL_EDIT", bill)
                                .withSerializable("BILL_ACCOUNT_BOOK", bookBean).navigation();
                    }
                });
            }
        });
    }


    @Override
    public void search(String search, SearchCallBackImpl searchCallBackImpl) {
        // A changed term resets pageNumber to 0 and is remembered; repeating the same term keeps
        // the page. pageNumber is set only here and in onEvent, both to 0, so every request made
        // sends 0.
        if (!search.equals(keyWord)) {
            pageNumber = 0;
            keyWord = search;
        }
        search(search);
    }

    private void search(String matchingCondition) {
        // A request needs both a non-empty term and a saved login token; otherwise the else branch
        // clears the list.
        if (!TextUtils.isEmpty(matchingCondition) && !TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {

            // Set before the request so rows bound from its response colour the same term.
            memorandumBookAdapter.setKeyWord(matchingCondition);
            HashMap<String, Object> params = new HashMap<>();

            HashMap<String, Object> input = new HashMap<>();
            input.put("keyWord", matchingCondition);
            input.put("pageNumber", pageNumber);
            input.put("pageSize", 400);
            HashMap<String, Object> version = new HashMap<>();
            version.put("dataVersion", "SGX_V19");


            // The body is {applet, input{keyWord, pageNumber, pageSize}, version{dataVersion},
            // adcode}, sent as JSON through searchMemoAndApp.
            params.put("applet", "bill");
            params.put("input", input);
            params.put("version", version);
            params.put("adcode", LocationUtil.getAdCode());
            HttpUtils.createRetrofit(BaseApplication.getInstance(), MemoAPIService.API.class)
                    .searchMemoAndApp(GsonUtils.createJsonRequestBody(params))
                    .subscribe(new BaseSubscriber<BaseResult<MemoAppBean>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            // A failed request only fills an already empty list, so the rows of
                            // the previous successful search stay on screen.
                            if (memorandumBookAdapter.getData().size() == 0) {
                                memorandumBookAdapter.setNewData(new ArrayList<BillMonthBean>());
                            }
                        }

                        @Override
                        public void onNext(BaseResult<MemoAppBean> t) {
                            if (t != null && t.isSuccessful()) {
                                MemoAppBean memoAppBean = t.getData();

                                if (memoAppBean != null) {
                                    List<BillMonthBean> billTem = memoAppBean.getBillInfo();


                                    if (billTem != null && billTem.size() > 0) {
                                        // tvEmpty is hidden only here; the empty branches swap the
                                        // whole frame for llEmpty instead.
                                        tvEmpty.setVisibility(View.GONE);
                                        ffLayout.setVisibility(View.VISIBLE);
                                        llEmpty.setVisibility(View.GONE);
                                        listview.setVisibility(View.VISIBLE);
                                        // Replaces every row with the bills grouped under their
                                        // day headers.
                                        memorandumBookAdapter.setNewData(getDiarylist(billTem));


                                        // The header is added only when none exists, so repeated
                                        // searches do not stack title rows.
                                        if (memorandumBookAdapter.getHeaderLayout() == null || memorandumBookAdapter.getHeaderLayout().getChildCount() == 0) {
                                            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_schedule_search_title, null);
                                            TextView textView = layout.findViewById(R.id.item_search_title);
                                            layout.findViewById(R.id.ll_line).setVisibility(View.GONE);
                                            textView.setText(context.getString(R.string.habit_dailyLife5));

                                            // Pads 16dp left, 5dp top and 10dp bottom, converted
                                            // to pixels.
                                            textView.setPadding(DpPxConvertUtil.dip2px(context, 16), DpPxConvertUtil.dip2px(context, 5), 0, DpPxConvertUtil.dip2px(context, 10));
                                            memorandumBookAdapter.addHeaderView(layout);
                                        }
                                    } else {
                                        // Successful response whose bill list is null or empty.
                                        ffLayout.setVisibility(View.GONE);
                                        llEmpty.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Successful response without data.
                                    ffLayout.setVisibility(View.GONE);
                                    llEmpty.setVisibility(View.VISIBLE);
                                }
                            } else if (t != null) {
                                // An unsuccessful response shows the server message; a null
                                // response changes nothing on screen.
                                ToastUtils.showCenter(t.getMsg());

                            }
                        }
                    });
        } else {
            // Empty term or no token: the list and empty view are hidden, the frame is shown and
            // the rows are cleared.
            llEmpty.setVisibility(View.GONE);
            listview.setVisibility(View.GONE);
            ffLayout.setVisibility(View.VISIBLE);
            memorandumBookAdapter.setNewData(new ArrayList<BillMonthBean>());

        }
    }

    /**
     * 将传入进来的数据设置形如这一样：
     * 06/02 周四
     * -运动 xxx  1.00
     * 06/03 周五
     * -运动 xxx  2.00
     */
    public static List<BillMonthBean> getDiarylist(List<BillMonthBean> list) {
        // Groups bills by calendar day and puts a header bean before each day's bills. The
        // LinkedHashMap keeps days in order of first appearance, so bills of one day join one
        // group even when not adjacent: items dated June 2, June 3, June 2 give [June 2 header,
        // first, third, June 3 header, second]. The input list must be non-null.
        Map<String, List<BillMonthBean>> itemDiary = new LinkedHashMap<>();
        for (BillMonthBean item : list) {
            DateTime date = DateUtils.transformYYYYMMddHHmm2Date(item.getUseTime());
            if (itemDiary.containsKey(date.toString("yyyyMMdd"))) {
                List<BillMonthBean> itemList = itemDiary.get(date.toString("yyyyMMdd"));
                itemList.add(item);
                itemDiary.put(date.toString("yyyyMMdd"), itemList);
            } else {
                List<BillMonthBean> recordBeanList = new ArrayList<>();
                recordBeanList.add(item);
                itemDiary.put(date.toString("yyyyMMdd"), recordBeanList);
            }
        }
        List<BillMonthBean> diarylist = new ArrayList<>();
        List<String> titleList = new ArrayList<>(itemDiary.keySet());

        //只有一个日期时
        if (titleList.size() == 1) {
            // One day gives the same output as the loop below: its header followed by that day's
            // bills.
            BillMonthBean billMonthBean = new BillMonthBean();
            // The header bean holds only useTime, the yyyyMMdd key as a number, e.g. "20220602"
            // becomes 20220602, which the adapter's title branch reads back as a date.
            billMonthBean.setUseTime(Long.parseLong(titleList.get(0)));
            diarylist.add(billMonthBean);
            diarylist.addAll(itemDiary.get(titleList.get(0)));
            return diarylist;
        }

        for (int i = 0; i < titleList.size(); i++) {
            List<BillMonthBean> recordBeanList = itemDiary.get(titleList.get(i));
            BillMonthBean billMonthBean = new BillMonthBean();
            billMonthBean.setUseTime(Long.parseLong(titleList.get(i)));
            diarylist.add(billMonthBean);

            diarylist.addAll(recordBeanList);
        }

        return diarylist;
    }


    @Override
    protected int generateLayout() {
        return R.layout.fragment_day_account_search;
    }

    @Override
    protected void setUpView(View view) {
        // These views are used by the search callbacks, so they must be bound before any search
        // runs.
        listview = (RecyclerView) view.findViewById(R.id.listview);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        llEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        ffLayout = (FrameLayout) view.findViewById(R.id.ff_layout);
    }


    @Subscribe
    public void onEvent(EventActionBean event) {
        // Any edit to a bill, account or wallet re-runs the current keyword; with an empty keyword
        // the list is simply cleared.
        if ("BILL_EDIT".equals(event.getAction_key()) ||
                "BILL_ACCOUNT_EDIT".equals(event.getAction_key()) ||
                "BILL_WALLET_EDIT".equals(event.getAction_key())) {
            pageNumber = 0;
            search(keyWord);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus keeps a reference to the destroyed fragment and would still deliver
        // edit events to it.
        EventBus.getDefault().unregister(this);
    }
}
