/*
 * Lets the user create a bill category in an account book. It reads the category kind and the book
 * from the intent extras, loads the existing categories of that kind from the server, and shows
 * them grouped in a picker with the first real category preselected. The save button is enabled
 * only while the name field has text. Saving posts the name, the kind, the book id and the picked
 * category's id; on success it posts a refresh event over EventBus and closes. selectItem is
 * shared by the list loaders, the picker listener and the save request.
 */
package com.calvovo.module_accounting.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvovo.lib_qccommon.adapter.CommenAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillTypeBean;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.model.BillTypeList;
import com.calvovo.module_accounting.widget.BillClassifyManagerTypeView;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BillProgramAddClassifyActivity extends BaseTitleActivity {
    private EditText contentEt;
    private TextView textCountTv;
    private BillClassifyManagerTypeView classifyManagerTypeView;
    /**
     * Category whose id is sent as accountTypeId. The loaders' preselection sets it and each
     * picker click replaces it. It stays null when the loaded list has no real category, and the
     * field is then left out of the request.
     */
    private BillTypeBean selectItem;
    /**
     * After a load finishes, holds the grouped list given to the picker, header rows included.
     */
    private List<BillTypeBean> billTypeBeans;
    /**
     * "expend" selects the expense branch everywhere; any other value, including null, is treated
     * as income.
     */
    private String extra_classify;
    private String extra_accountbook_id;
    private String extra_accountbook_name;
    private TextView subTitleTv;

    @Override
    protected void setUpViews() {
        mTitle.setText("添加分类");
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(Color.GRAY);
        rightText.setText("保存");
        // Save starts disabled; the text watcher enables it once the name has at least one
        // character.
        rightText.setEnabled(false);
        contentEt = (EditText) findViewById(R.id.bill_classify_add_et);
        textCountTv = (TextView) findViewById(R.id.tv_count);
        classifyManagerTypeView = (BillClassifyManagerTypeView) findViewById(R.id.bill_classify_add_iconlist_bcmtv);
        subTitleTv = (TextView) findViewById(R.id.classify_sub_title_tv);
    }

    @Override
    protected void setUpDatas() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When extras exist but have no kind key, the kind defaults to expend. When there are
            // no extras at all it stays null, so the check below loads the income list.
            extra_classify = bundle.getString("key_bill_classify_type", "expend");
            if (bundle.containsKey("BILL_ACCOUNT_BOOK_ID")) {
                extra_accountbook_id = bundle
                        .getString("BILL_ACCOUNT_BOOK_ID");
            }
            if (bundle.containsKey("BILL_ACCOUNT_BOOK_NAME")) {
                extra_accountbook_name = bundle
                        .getString("BILL_ACCOUNT_BOOK_NAME");
                subTitleTv.setText(extra_accountbook_name);
            }
        }
        // Calling equalsIgnoreCase on the literal tolerates a null kind, which falls to the income
        // branch.
        if ("expend".equalsIgnoreCase(extra_classify)) {
            getExpandTypeList();
        } else {
            getIncomeTypeList();
        }
    }

    @Override
    protected void setListenner() {
        contentEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against ten, for example "（3/10）" after three
                // characters. This text does not itself cap the input.
                textCountTv.setText("（" + contentEt.length() + "/10）");
                if (contentEt.length() > 0) {
                    rightText.setEnabled(true);
                    rightText.setTextColor(Color.parseColor("#FF2899FB"));
                } else {
                    rightText.setEnabled(false);
                    rightText.setTextColor(Color.GRAY);
                }
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second guard in case the click arrives while the field is empty, so an empty
                // name is never sent.
                if (contentEt.length() == 0) {
                    ToastUtils.showCenter("请输入分类名称!");
                    return;
                }
                addBillClassify();
            }
        });
    }

    /**
     * Builds the JSON body from the current state and submits it asynchronously. The activity
     * closes only when the server reports success. A null response leaves the screen unchanged,
     * and a failure shows the exception message.
     */
    private void addBillClassify() {
        Map<String, String> map = new HashMap<>();
        if (null != selectItem) {
            map.put("accountTypeId", String.valueOf(selectItem.getId()));
        }
        map.put("name", contentEt.getText().toString());

        if ("expend".equalsIgnoreCase(extra_classify)) {
            map.put("iconType", "expend");
        } else {
            map.put("iconType", "income");
        }
        // Sent as is, so it is null when the intent had no book id extra.
        map.put("accountBookId", extra_accountbook_id);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .addBillClassify(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.showCenter(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult billTypeAddResultBean) {
                        if (null != billTypeAddResultBean) {
                            if (billTypeAddResultBean.isSuccessful()) {
                                ToastUtils.showCenter("添加成功");
                                // Posts the plain string key; subscribers to this key reload their
                                // category lists.
                                EventBus.getDefault().post("event_key_refresh_bill_classify");
                                finish();
                            } else {
                                ToastUtils.showCenter(billTypeAddResultBean.getMsg());
                            }
                        }
                    }

                });

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_program_add_classify;
    }

    /**
     * Passed to the picker with each data set. A click only records the tapped bean and sends
     * nothing.
     */
    private BillClassifyManagerTypeView.BillViewItemClickListener listener = new BillClassifyManagerTypeView.BillViewItemClickListener() {
        @Override
        public void itemClick(View view, CommenAdapter adapter, BillTypeBean typeBean) {
            selectItem = typeBean;
        }
    };

    /**
     * 获取支出分类列表数据
     */
    protected void getExpandTypeList() {
        Map<String, String> map = new HashMap<>();
        map.put("iconType", "expend");
        map.put("accountBookId", extra_accountbook_id);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .allAccountTypeList(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillTypeList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        LogUtil.Log.e(TAG, responeThrowable.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillTypeList> billTypeList) {
                        if (billTypeList.isSuccessful()) {
                            if (null == billTypeList.getData()) {
                                return;
                            }
                            BillTypeList body = billTypeList.getData();
                            if (null == body || null == body.getAccountBookList()) {
                                return;
                            }
                            billTypeBeans = body.getAccountBookList();
                            // A non-empty list is sorted in place and regrouped. serverList below
                            // therefore still points to the sorted original beans, while
                            // billTypeBeans becomes the new grouped list.
                            if (billTypeBeans.size() > 0) {
                                List<BillTypeBean> serverList = billTypeBeans;
                                billTypeBeans = filterBillTypeBean(billTypeBeans);
                                // Header rows inserted by filterBillTypeBean are skipped. This
                                // preselects the first real category.
                                BillTypeBean billTypeBean = firstServerBean(billTypeBeans, serverList);
                                if (billTypeBean != null) {
                                    billTypeBean.setSelected(true);
                                    selectItem = billTypeBean;
                                }
                            }

                            // Runs even when the server list is empty, in which case that empty
                            // list is passed to the picker.
                            classifyManagerTypeView.setData(billTypeBeans, listener);

                        }

                    }
                });


    }

    /**
     * 获取收入分类列表数据
     */
    protected void getIncomeTypeList() {
        Map<String, String> map = new HashMap<>();
        map.put("iconType", "income");
        map.put("accountBookId", extra_accountbook_id);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .allAccountTypeList(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillTypeList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        LogUtil.Log.e(TAG, responeThrowable.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillTypeList> billTypeList) {
                        if (billTypeList.isSuccessful()) {
                            BillTypeList body = billTypeList.getData();
                            if (null == body || null == body.getAccountBookList()) {
                                return;
                            }
                            billTypeBeans = body.getAccountBookList();
                            if (billTypeBeans.size() > 0) {
                                List<BillTypeBean> serverList = billTypeBeans;
                                billTypeBeans = filterBillTypeBean(billTypeBeans);
                                // Same preselection as in the expense list: header rows are
                                // skipped.
                                BillTypeBean billTypeBean = firstServerBean(billTypeBeans, serverList);
                                if (billTypeBean != null) {
                                    billTypeBean.setSelected(true);
                                    selectItem = billTypeBean;
                                }
                            }
                            // As in the expense loader, an empty server list is still passed to
                            // the picker.
                            classifyManagerTypeView.setData(billTypeBeans, listener);

                        }

                    }
                });
    }

    /**
     * Returns the first bean of the grouped list that is one of the server's own objects. The
     * check is by reference, so header beans created in filterBillTypeBean never match. If no real
     * category remains, the result is null. The cost is the grouped size times the server size.
     */
    private BillTypeBean firstServerBean(List<BillTypeBean> grouped, List<BillTypeBean> serverList) {
        for (BillTypeBean bean : grouped) {
            for (BillTypeBean server : serverList) {
                if (bean == server) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * 对分类信息进行排序
     */
    public List<BillTypeBean> filterBillTypeBean(List<BillTypeBean> serverData) {
        // Null or empty input yields a new empty list, not the argument itself.
        if (serverData == null || serverData.size() == 0) {
            return new ArrayList<BillTypeBean>();
        }
        // Sorts the caller's list in place, so any other reference to that list sees the new order
        // too.
        Collections.sort(serverData, new Comparator<BillTypeBean>() {

            @Override
            public int compare(BillTypeBean o1, BillTypeBean o2) {
                // A classify that does not parse as an integer sorts after all numeric ones and
                // compares equal to other such entries, so those are not moved by number.
                try {
                    Integer cur1 = BillProgramEditClassifyActivity.parseClassify(o1.getClassify());
                    Integer cur2 = BillProgramEditClassifyActivity.parseClassify(o2.getClassify());
                    if (cur1 == null || cur2 == null) {
                        // Null parse results go last: null against a number gives 1, a number
                        // against null gives -1, and two nulls give 0.
                        return cur1 == null ? (cur2 == null ? 0 : 1) : -1;
                    }
                    if (cur1 > cur2) {
                        return 1;
                    } else if (cur1 < cur2) {
                        return -1;
                    } else {
                        return 0;
                    }
                } catch (Exception e) {
                    // Any exception during a comparison treats the pair as equal, so the sort
                    // continues.
                    e.printStackTrace();
                    return 0;
                }

            }
        });

        // LinkedHashMap keeps groups in first-seen order, which after the sort is ascending
        // classify order.
        LinkedHashMap<String, List<BillTypeBean>> dataMap = new LinkedHashMap<>();
        for (BillTypeBean typeBean : serverData) {
            // Clears every earlier selection, including on beans dropped below, so only the
            // loader's preselection ends up marked.
            typeBean.setSelected(false);
            // Beans with an empty or null classify are left out of the grouped result.
            if (TextUtils.isEmpty(typeBean.getClassify())) {
                continue;
            } else if (dataMap.containsKey(typeBean.getClassify())) {
                List<BillTypeBean> listCls = dataMap.get(typeBean.getClassify());
                listCls.add(typeBean);
                dataMap.put(typeBean.getClassify() + "", listCls);
            } else {
                List<BillTypeBean> listCls = new ArrayList<>();
                listCls.add(typeBean);
                dataMap.put(typeBean.getClassify() + "", listCls);
            }
        }
        // If every bean had an empty classify there are no groups, and the sorted original list is
        // returned with those beans kept.
        if (dataMap.keySet() == null || dataMap.keySet().size() == 0) {
            return serverData;
        }
        List<BillTypeBean> sortData = new ArrayList<>();
        List<String> keys = new ArrayList<>(dataMap.keySet());
        for (String key : keys) {
            List<BillTypeBean> data = dataMap.get(key);

            // A header row is added only when the group's first bean has a type name; groups
            // without one are emitted without a header. Example: classify values 2, 1, 2, all with
            // type names, sort to 1, 2, 2 and come out as header, bean, header, bean, bean.
            if (!TextUtils.isEmpty(data.get(0).getTypeName())) {
                BillTypeBean typeBean = new BillTypeBean();
                // Header rows carry this classify and take the type name as their name. They are
                // new objects, so the identity check in firstServerBean never picks them.
                typeBean.setClassify("99999");
                typeBean.setName(data.get(0).getTypeName());
                sortData.add(typeBean);
            }

            sortData.addAll(data);

        }
        // The result mixes header and real beans. Its size is the number of beans with a non-empty
        // classify plus one for each named group.
        return sortData;
    }

}
