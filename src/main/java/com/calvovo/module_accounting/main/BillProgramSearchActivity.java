/*
 * Searches the user's bills by keyword and shows them in a list grouped by use time. search keeps
 * the latest keyword and passes it to doSearch, which posts it to the bill search endpoint.
 * doSearch then sorts the returned rows newest first and feeds them, with a header row for each
 * use time, into the lazily built adapter. The keyword stays in a field so the EventBus handlers
 * registered in initView can rerun the same query when bills, categories or applet sync change;
 * onDestroy unregisters them. Tapping a bill row opens the bill editor route with that bill and
 * its account book.
 */
package com.calvovo.module_accounting.main;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.bean.NativeSynEvent;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.model.BillMonthBean;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.BaseSearchActivity;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.KeyboardUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_accounting.adapter.AccountSearchAdapter;
import com.calvovo.module_accounting.api.AccountAPIService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BillProgramSearchActivity extends BaseSearchActivity {
    private AccountSearchAdapter accountSearchAdapter;
    /**
     * Last keyword searched; it starts empty so event-driven refreshes that arrive before any
     * search return early in doSearch.
     */
    private String keyWord = "";


    @Override
    public RecyclerView.Adapter getAdapter() {
        // Created once and reused; doSearch and initView use the field directly, so this must have
        // run before either of them.
        if (accountSearchAdapter == null) {
            accountSearchAdapter = new AccountSearchAdapter(new ArrayList<BillMonthBean>());
        }
        return accountSearchAdapter;
    }

    @Override
    public void search(String keyWord) {
        // Keeps the newest keyword so the event handlers below repeat the same query; the search
        // itself always runs, even when the keyword is unchanged.
        if(!keyWord.equals(this.keyWord)){
            this.keyWord = keyWord;
        }
        doSearch(this.keyWord);
    }

    private void doSearch(String keyWord) {
        // An empty keyword or a missing login token skips the request and leaves the current list
        // as it is.
        if (TextUtils.isEmpty(keyWord) || TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        // Handed to the adapter before the request is made, so the adapter already holds the new
        // keyword when the rows arrive.
        accountSearchAdapter.setKeyWord(keyWord);
        Map<String, Object> hashmap = new HashMap<>();
        hashmap.put("billSearch", true);
        hashmap.put("keyword", keyWord);

        HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                .searchBillByKeyword(GsonUtils.createJsonRequestBody(hashmap))
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<BillMonthBean>>>>(){

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // A failed request only replaces the list when the list is already empty;
                        // otherwise the earlier results stay on screen.
                        if (accountSearchAdapter.getData().size()==0){
                            accountSearchAdapter.setNewData(new ArrayList<BillMonthBean>());
                        }
                    }

                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<BillMonthBean>>> datas) {
                        if (datas == null) {
                            return;
                        }
                        // A missing body or a missing row list leaves the shown list untouched,
                        // while an empty row list below clears it.
                        if (datas.getData() == null || datas.getData().getRows() == null) {
                            return;
                        }
                        List<BillMonthBean> rows = datas.getData().getRows();
                        if (rows == null || rows.size() == 0){
                            accountSearchAdapter.setNewData(new ArrayList<BillMonthBean>());
                            return;
                        }
                        // Orders newest first: by use time descending, with ties broken by
                        // creation time and then by id, each descending; for example, use times
                        // 100 and 200 put the 200 bill first.
                        Collections.sort(rows, new Comparator<BillMonthBean>() {
                            @Override
                            public int compare(BillMonthBean bill1, BillMonthBean bill2) {
                                if (bill1.getUseTime() != bill2.getUseTime()) {
                                    return bill1.getUseTime() > bill2.getUseTime() ? -1 : (bill1.getUseTime() <= bill2.getUseTime()) ? 1 : 0;
                                } else if (bill1.getCreated() != bill2.getCreated()) {
                                    return bill1.getCreated() > bill2.getCreated() ? -1 : (bill1.getCreated() <= bill2.getCreated()) ? 1 : 0;
                                } else if (bill1.getId() != bill2.getId()) {
                                    return bill1.getId() > bill2.getId() ? -1 : (bill1.getId() <= bill2.getId()) ? 1 : 0;
                                }
                                return 0;
                            }
                        });

                        // Insert a date header row before each group of bills sharing a use time
                        List<BillMonthBean> newBillItems = new ArrayList<>();
                        // -1 means no previous group, so the first row always gets a header unless
                        // its own use time is -1; rows with use times 200, 200, 100 become header
                        // 200, bill, bill, header 100, bill. This relies on the sort above having
                        // placed equal use times next to each other.
                        long preDayTime = -1;
                        for (int i = 0; i < rows.size(); i++) {
                            BillMonthBean item = rows.get(i);
                            if (preDayTime != item.getUseTime()) {
                                preDayTime = item.getUseTime();
                                // The header is a bare bean with only its use time set.
                                BillMonthBean date = new BillMonthBean();
                                date.setUseTime(item.getUseTime());
                                newBillItems.add(date);
                            }
                            newBillItems.add(item);
                        }
                        accountSearchAdapter.setNewData(newBillItems);
                    }
                });

    }

    @Override
    protected void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy, so the three @Subscribe methods only
        // refresh while this screen exists.
        EventBus.getDefault().register(this);

        accountSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BillMonthBean item = accountSearchAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Rows reporting item type 3 open nothing; every other row goes to the editor.
                if (item.getItemType() == 3) {
                    return;
                }
                // The editor receives the account book as a separate bean built from the bill's
                // own book name and id.
                BillAccountBookBean billAccountBookBean = new BillAccountBookBean();
                billAccountBookBean.setName(item.getAccountBookName());
                billAccountBookBean.setId(item.getAccountBookId());
                ARouter.getInstance().build("/account/program_bill_add")
                        .withSerializable("BILL_EDIT", item)
                        .withSerializable("BILL_ACCOUNT_BOOK", billAccountBookBean)
                        .navigation();
            }
        });
        // Focuses the search field and opens the keyboard so the user can type at once.
        mQcEtSearch.requestFocus();
        KeyboardUtils.showSoftInput(mQcEtSearch, this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(EventActionBean eventActionBean) {
        // An EventActionBean keyed BILL_EDIT reruns the stored search, so edited bills show their
        // updated data.
        if (eventActionBean != null && "BILL_EDIT".equals(eventActionBean.getAction_key())) {
            doSearch(keyWord);
        }
    }

    @Subscribe
    public void onRefresh(String pos) {
        // Both refresh strings are matched ignoring case and lead to the same rerun of the stored
        // keyword.
        if ("event_key_refresh_bill_classify".equalsIgnoreCase(pos)) {
            doSearch(keyWord);
        }else if("event_key_applet_sync_finish".equalsIgnoreCase(pos)){
            doSearch(keyWord);
        }
    }

    @Subscribe
    public void onNativeSynEvent(NativeSynEvent event){
        // Only sync events for app id "10", the same applet id the settings screen sends, trigger
        // a rerun.
        if(event != null && "10".equals(event.getAppid())){
            doSearch(keyWord);
        }
    }

    @Override
    protected String getSearchHintText() {
        return "搜索分类名/备注";
    }

}
