/*
 * Lists repayment search results, bank cards and loans, in a list backed by DiarySearchAdapter. A
 * keyword comes in through search(String, SearchCallBackImpl), which resets pageNumber when the
 * keyword changes. The private search then posts a JSON request with applet "loan" and turns the
 * returned loanInfo list into a header row plus one row per entry. Tapping an entry runs
 * JumpUtils.onAppClick and, on success, routes to the card screen with either a card id or a loan
 * id, depending on the entry's type. EventBus registration spans setUpData to onDestroy, and a
 * card-list refresh event restarts paging and searches again.
 */
package com.calvovo.module_main.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CreditCardData;
import com.calvovo.lib_qccommon.model.LoanBillData;
import com.calvovo.lib_qccommon.model.RepaymentAllDetailData;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.LocationUtil;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_main.bean.HeaderBean;
import com.calvovo.module_main.impl.SearchCallBackImpl;
import com.calvovo.module_main.impl.SearchImpl;
import com.calvovo.module_memo.api.MemoAPIService;
import com.calvovo.module_memo.bean.MemoAppBean;
import com.calvovo.module_schedule.R;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RepaymentSearchFragment extends BaseFragment implements SearchImpl{


    private RecyclerView listview;
    private TextView tvEmpty;
    private LinearLayout llEmpty;
    private FrameLayout ffLayout;

    /**
     * Sent as pageNumber. It starts at 1, but it is reset to 0 on a keyword change or a card-list
     * refresh, and nothing here advances it.
     */
    private int pageNumber=1;
    private DiarySearchAdapter diarySearchAdapter;
    /**
     * Last keyword accepted by search. It starts empty, so the first non-empty keyword counts as a
     * change, and the refresh event searches with it.
     */
    private String keyWord="";
    private int pageSize=1000;

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroy. listview must already be bound
        // by setUpView before this runs, because it is used just below.
        EventBus.getDefault().register(this);
        // The adapter starts empty and only gets rows through setNewData in search.
        diarySearchAdapter = new DiarySearchAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        listview.setLayoutManager(layoutManager);
        listview.setAdapter(diarySearchAdapter);
    }
    @Override
    protected void setListenner() {
        diarySearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Navigation is gated by onAppClick with this fragment's applet code, and the
                // tapped item is looked up by position only once the callback reports success.
                JumpUtils.onAppClick((BaseActivity) BaseApplication.getInstance().getCurActivity(), "48", new JumpUtils.OnlittleprogramSubscribeListener() {
                    @Override
                    public void onSubscribeSuccess() {
                        Object o = diarySearchAdapter.getItem(position);
                        // Only repayment entries navigate; the header row at position 0 is another
                        // type and is ignored.
                        if(o instanceof RepaymentAllDetailData.RepaymentAllDetail){
                            RepaymentAllDetailData.RepaymentAllDetail repaymentAllDetail=(RepaymentAllDetailData.RepaymentAllDetail) o;
                            // Entries typed "bank" open the card route with the card's id. Every
                            // other type is treated as a loan and opens the same route with the
                            // loan id instead.
                            if ("bank".equals(repaymentAllDetail.type)) {
                                // 去卡详情
                                CreditCardData cardInfo = repaymentAllDetail.bankCardOutput;
                                ARouter.getInstance().build("/repayment/card").withString("cardId", cardInfo.getId()).navigation();
                            } else {
                                // A non-bank entry is read through loanOutput, and its id is
                                // appended to an empty string so the route receives text.
                                LoanBillData billData = repaymentAllDetail.loanOutput;
                                ARouter.getInstance().build("/repayment/card").withString("loanId", billData.getId() + "").navigation();
                            }
                        }
                    }
                });

            }
        });

    }

    @Override
    public void search(String keyWord, SearchCallBackImpl searchCallBack) {
        // A changed keyword restarts paging from 0, while the same keyword keeps pageNumber and
        // just re-runs the query.
        if(!keyWord.equals(this.keyWord)){
            pageNumber = 0;
            this.keyWord=keyWord;
        }
        search(keyWord);
    }



    private void search(final String keyWord) {

        // Without a keyword or a login token, no request is made: the list and empty view are
        // hidden, the container is shown and the adapter is emptied.
        if (TextUtils.isEmpty(keyWord) || TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {

            llEmpty.setVisibility(View.GONE);
            listview.setVisibility(View.GONE);
            ffLayout.setVisibility(View.VISIBLE);
            diarySearchAdapter.setNewData(new ArrayList<MultiItemEntity>());
        } else {
            // The adapter gets the keyword before the request goes out, whatever the response
            // turns out to be.
            diarySearchAdapter.setKeyWord(keyWord);
            // The request body has the shape {applet: "loan", input: {keyWord, pageNumber,
            // pageSize: 400}, version: {dataVersion}, adcode} and is sent as JSON built by
            // GsonUtils.
            Map<Object, Object> requestMap = new HashMap<>();

            Map<Object, Object> inputMap = new HashMap<>();
            inputMap.put("keyWord", keyWord);
            inputMap.put("pageNumber", pageNumber);
            inputMap.put("pageSize", 400);

            Map<Object, Object> versionMap = new HashMap<>();
            versionMap.put("dataVersion", "SGX_V19");

            requestMap.put("applet", "loan");
            requestMap.put("input", inputMap);
            requestMap.put("version", versionMap);

            requestMap.put("adcode", LocationUtil.getAdCode());

            HttpUtils.createRetrofit(BaseApplication.getInstance(), MemoAPIService.API.class)
                    .searchMemoAndApp(GsonUtils.createJsonRequestBody(requestMap))
                    .subscribe(new BaseSubscriber<BaseResult<MemoAppBean>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            // A failed request leaves existing rows in place; only an already
                            // empty adapter is reset.
                            if (diarySearchAdapter.getData().size() == 0) {
                                diarySearchAdapter.setNewData(new ArrayList<MultiItemEntity>());
                            }

                        }

                        @Override
                        public void onNext(BaseResult<MemoAppBean> resBean) {
                            if (resBean != null && resBean.isSuccessful()) {
                                MemoAppBean data = resBean.getData();
                                if(data!=null){
                                    // Results come from getLoanInfo; despite the local name, this
                                    // list holds repayment entries.
                                    List<RepaymentAllDetailData.RepaymentAllDetail> bookInfo = data.getLoanInfo();


                                    List<MultiItemEntity> contentbeans = new ArrayList<>();
                                    // A non-empty list becomes a header row followed by every
                                    // entry, so two cards and one loan give four rows with the
                                    // header first.
                                    if (bookInfo != null && bookInfo.size() > 0) {
                                        tvEmpty.setVisibility(View.GONE);
                                        ffLayout.setVisibility(View.VISIBLE);

                                        llEmpty.setVisibility(View.GONE);
                                        listview.setVisibility(View.VISIBLE);
                                        HeaderBean header = new HeaderBean();
                                        header.setTitle(getString(R.string.comm_applet_payback));
                                        // The header shows the stored keyword, which the public
                                        // search sets before calling the private one.
                                        header.setKeyword(RepaymentSearchFragment.this.keyWord);
                                        header.setShowHeaderLine(false);
                                        header.setSort(5);
                                        header.setShowMore(false);
                                        contentbeans.add(header);
                                        contentbeans.addAll(bookInfo);
                                        diarySearchAdapter.setNewData(contentbeans);
                                    } else {
                                        // A null or empty result hides the container and shows the
                                        // empty view, but the adapter still holds any earlier
                                        // rows.
                                        ffLayout.setVisibility(View.GONE);
                                        llEmpty.setVisibility(View.VISIBLE);

                                    }
                                }
                                else {
                                    ffLayout.setVisibility(View.GONE);
                                    llEmpty.setVisibility(View.VISIBLE);
                                }


                            } else if (resBean != null) {
                                // An unsuccessful response only shows its message as a centered
                                // toast; the views are not changed.
                                ToastUtils.showCenter(resBean.getMsg());
                            }
                        }
                    });
        }
    }

    @Override
    protected int generateLayout() {
        return R.layout.fragment_day_account_search;
    }

    @Override
    protected void setUpView(View view) {
        listview = (RecyclerView) view.findViewById(R.id.listview);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        llEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        ffLayout = (FrameLayout) view.findViewById(R.id.ff_layout);

    }
    @Subscribe
    public void onEvent(String eventKey){
        // Unlike a plain re-run, this refresh resets pageNumber to 0 before searching again with
        // the stored keyword.
        if("event_key_refresh_card_list".equals(eventKey)){
            pageNumber = 0;
            search(keyWord);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
