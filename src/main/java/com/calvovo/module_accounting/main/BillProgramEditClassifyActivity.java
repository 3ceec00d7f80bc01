/*
 * Lets the user rename an existing bill category and pick a new icon for it, then saves the change
 * to the server. The category arrives as a serialized extra. setUpDatas fills the name field and
 * loads the expense or income icon list, which filterBillTypeBean sorts and groups with title rows
 * before handing it to the icon view. Clicking an icon replaces selectItem, which finishModify
 * sends as the new type id and onBackPressed compares with the original to decide whether to ask
 * about saving. A successful update or delete posts a refresh event on EventBus and closes the
 * screen.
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
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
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
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.LitPgWithTextApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.ICancleListener;
import com.calvovo.widget.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * des:编辑账本类型
 */
public class BillProgramEditClassifyActivity extends BaseTitleActivity {

    private EditText contentEt;//类别名称输入框
    private TextView textCountTv;//类别名称输入数量
    private BillClassifyManagerTypeView classifyManagerTypeView;//icon选择类别
    /**
     * Replaced on each successful list response by the sorted and grouped list, title rows
     * included.
     */
    private List<BillTypeBean> billTypeBeans;//所有类别列表
    private BillTypeBean extra_bean;//从上一页面传递的需要编辑的类别实体
    /**
     * Starts as the list entry whose id equals extra_bean's iconId, if one matches; an icon click
     * replaces it. Stays null when nothing matches and nothing is clicked.
     */
    private BillTypeBean selectItem;//选中的图标类型

    /**
     * Sent as accountBookId with the list and delete requests; stays null when the intent lacks
     * it.
     */
    private String extra_accountbook_id;
    /**
     * Shown as the subtitle when the extra is present.
     */
    private String extra_accountbook_name;
    private TextView subTitleTv;//子标题

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_program_edit_classify;
    }

    @Override
    protected void setUpViews() {
        contentEt = findViewById(R.id.bill_classify_edit_et);
        textCountTv = findViewById(R.id.tv_count);
        classifyManagerTypeView = findViewById(R.id.bill_classify_edit_iconlist_bcmtv);
        subTitleTv = findViewById(R.id.classify_sub_title_tv);

        // Save starts disabled and gray; the text watcher enables it once the name is non-empty.
        mTitle.setText("编辑分类");
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(Color.GRAY);
        rightText.setText("保存");
        rightText.setEnabled(false);
    }

    @Override
    protected void setUpDatas() {

        // Extras from the caller: the category bean under key_bill_classify_type_bean, plus an
        // optional account book id and name.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Serializable data = bundle.getSerializable("key_bill_classify_type_bean");
            // instanceof is false for null too, so a missing or wrong-typed extra leaves
            // extra_bean null.
            if (data instanceof BillTypeBean) {
                extra_bean = (BillTypeBean) data;
            }

            if(bundle.containsKey("BILL_ACCOUNT_BOOK_ID")){
                extra_accountbook_id = bundle.getString("BILL_ACCOUNT_BOOK_ID");
            }

            if(bundle.containsKey("BILL_ACCOUNT_BOOK_NAME")){
                extra_accountbook_name = bundle.getString("BILL_ACCOUNT_BOOK_NAME");
                subTitleTv.setText(extra_accountbook_name);
            }
        }

        // Without a category there is nothing to edit: the field stays empty and no icon list is
        // fetched. The list callbacks read extra_bean and rely on this guard.
        if (extra_bean == null) return;

        //初始化
        contentEt.setText(extra_bean.getName());
        // Puts the cursor after the last character and shows the count, e.g. a 4-character name
        // shows （4/10）.
        if (contentEt.getText() != null && contentEt.getText().toString() != null) {
            contentEt.setSelection(contentEt.getText().toString().length());
            textCountTv.setText("（" + contentEt.getText().toString().length() + "/10）");
        }

        //获取iconlist
        if ("expend".equalsIgnoreCase(extra_bean.getIconType())){
            //支出类型
            getExpandTypeList();
        }else{
            //收入类型
            getIncomeTypeList();
        }
    }

    @Override
    protected void setListenner() {

        //返回按钮
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressed so that unsaved edits get the same
                // prompt as the system back key.
                onBackPressed();
            }
        });

        //输入框
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The watcher only displays the current length against 10; it does not limit what
                // can be typed.
                textCountTv.setText("（" + contentEt.length() + "/10）");

                // Save is enabled only for a non-empty name, so the save button cannot send an
                // empty name.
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
                // The save click does nothing when no category came in.
                if (extra_bean == null) return;
                finishModify();
            }
        });
    }


    /**
     * Deletes the category with the given id in the current account book. On success it posts the
     * same refresh event string as an edit and closes the screen; otherwise it shows the server
     * message.
     */
    private void deleteClassify(long id){
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("accountBookId", extra_accountbook_id);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .deleteBillClassify(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>(){

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.showCenter(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // A null result is ignored without any message.
                        if (result == null){
                            return;
                        }
                        if (result.isSuccessful()) {
                            ToastUtils.showCenter("删除成功");
                            EventBus.getDefault().post("event_key_refresh_bill_classify");
                            finish();
                        }else{
                            ToastUtils.showCenter(result.getMsg());
                        }
                    }
                });
    }

    //完成修改
    private void finishModify() {
        // Expects extra_bean to be non-null. Sends the edited name and the selected icon's id as
        // accountTypeId, or extra_bean's iconId when no icon is selected.
        Map<String, Object> params = new HashMap<>();
        // The name is sent exactly as typed, without trimming.
        params.put("id", extra_bean.getId());
        params.put("name", contentEt.getText().toString());
        params.put("accountTypeId", selectItem != null ? selectItem.getId() : extra_bean.getIconId());

        // Any icon type other than expend, including null, is sent as income, matching the list
        // chosen in setUpDatas.
        if ("expend".equalsIgnoreCase(extra_bean.getIconType())) {
            params.put("iconType", "expend");
        } else {
            params.put("iconType", "income");
        }

        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .updateBillClassifyInfo(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.showCenter(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (result == null){
                            return;
                        }
                        if (result.isSuccessful()) {
                            ToastUtils.showCenter("编辑成功");
                            // Other screens subscribed to this string on EventBus are told to
                            // reload their categories before this one closes.
                            EventBus.getDefault().post("event_key_refresh_bill_classify");
                            finish();
                        }else{
                            ToastUtils.showCenter(result.getMsg());
                        }

                    }
                });

    }

    //获取支出类型列表
    protected void getExpandTypeList() {
        // Loads the expense icon list for this account book. It is only called after setUpDatas
        // has checked extra_bean, which the callback reads.
        Map<String, Object> params = new HashMap<>();
        params.put("iconType", "expend");
        params.put("accountBookId", extra_accountbook_id);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .allAccountTypeList(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<BillTypeList>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Failures are only logged; the icon view keeps whatever it already
                        // showed.
                        LogUtil.Log.e(TAG, throwable.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillTypeList> data) {
                        if (data.isSuccessful()) {
                            BillTypeList billTypeList = data.getData();
                            // Missing data ends the callback without touching the view.
                            if (billTypeList == null)return;
                            if (billTypeList.getAccountBookList() != null){
                                billTypeBeans = billTypeList.getAccountBookList();
                                // An empty list skips filtering and selection but is still passed
                                // to setData below.
                                if (billTypeBeans.size() > 0) {
                                    //对列表做处理
                                    billTypeBeans = filterBillTypeBean(billTypeBeans);
                                    // Clears any earlier selection flag, then flags every entry
                                    // whose id equals the category's iconId; selectItem ends on
                                    // the last match.
                                    for (BillTypeBean bean : billTypeBeans) {
                                        bean.setSelected(false);
                                        if (bean.getId() == extra_bean.getIconId()) {
                                            bean.setSelected(true);
                                            selectItem = bean;
                                        }
                                    }
                                }
                                classifyManagerTypeView.setData(billTypeBeans, listener);
                            }
                        }
                    }
                });

    }

    //获取收入类型列表
    protected void getIncomeTypeList() {
        // Same flow as getExpandTypeList, with iconType income.
        Map<String, Object> params = new HashMap<>();
        params.put("iconType", "income");
        params.put("accountBookId", extra_accountbook_id);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .allAccountTypeList(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<BillTypeList>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogUtil.Log.e(TAG, throwable.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillTypeList> data) {
                        if (data.isSuccessful()) {
                            BillTypeList billTypeList = data.getData();
                            if (billTypeList == null)return;
                            if (billTypeList.getAccountBookList() != null){
                                billTypeBeans = billTypeList.getAccountBookList();
                                if (billTypeBeans.size() > 0) {
                                    //对列表做处理
                                    billTypeBeans = filterBillTypeBean(billTypeBeans);
                                    for (BillTypeBean bean : billTypeBeans) {
                                        bean.setSelected(false);
                                        if (bean.getId() == extra_bean.getIconId()) {
                                            bean.setSelected(true);
                                            selectItem = bean;
                                        }
                                    }
                                }
                                classifyManagerTypeView.setData(billTypeBeans, listener);
                            }
                        }
                    }
                });

    }

    /**
     * Shows a confirmation dialog with the given content; confirming deletes the category with
     * that id through deleteClassify.
     */
    private void showDeleteDialog(String content, long id){
        CommonDialog dialog = new CommonDialog(this);
        dialog.show();
        dialog.setTitle("确认删除吗？").settvContentVisbility(View.VISIBLE).setContent(content).setRightTitle("确认").setLeftTitle("取消");
        dialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteClassify(id);
            }
        });

    }

    /**
     * Asks before leaving only when an icon is selected and either its id differs from the
     * original iconId or the name differs ignoring case. For example, renaming Food to food with
     * the same icon leaves without asking. With no selectItem the screen closes at once.
     */
    @Override
    public void onBackPressed() {
        //如果值有改变则提示
        if (selectItem != null && extra_bean != null && contentEt != null &&
                (selectItem.getId() != extra_bean.getIconId() || !extra_bean.getName().equalsIgnoreCase(contentEt.getText().toString()))){

            // Bottom menu with two entries whose data is 1 for save and 2 for discard, in that
            // order.
            final LitPgWithTextApi dialog =
                    (LitPgWithTextApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_BOTTOM_MENU_LIST);
            dialog.onSetListener(new ICancleListener<IDialogBaseBean<String>>() {
                @Override
                public void onCancel() {
                    dialog.onDismiss();
                }

                @Override
                public void onConfirmClick(IDialogBaseBean<String> iBean) {
                    // Save goes through finishModify, which closes the screen only when the update
                    // succeeds.
                    if ("1".equals(iBean.getData())){
                        //保存
                        finishModify();
                    }else{
                        // Any other choice drops the edits and closes the screen.
                        dialog.onDismiss();
                        finish();
                    }
                }

                @Override
                public void onCancelClick() {

                }
            });
            IListBean<IDialogBaseBean<String>> iListBean = new IListBean<>();
            List<IDialogBaseBean<String>> list = new ArrayList<>();
            IDialogBaseBean<String> save = new IDialogBaseBean<>();
            save.setKey("保存此次修改");
            save.setData("1");
            IDialogBaseBean<String> noSave = new IDialogBaseBean<>();
            noSave.setKey("不保存");
            noSave.setData("2");
            list.add(save);
            list.add(noSave);
            iListBean.setListData(list);
            dialog.onShow(iListBean);
            dialog.setTitle("是否保存此次修改");
            dialog.setVisibility(View.GONE);
        }else{
            // Nothing changed, so leave normally.
            super.onBackPressed();

        }
    }

    //按分类排序并分组，每组前插入一个分类标题项
    public List<BillTypeBean> filterBillTypeBean(List<BillTypeBean> beans) {

        // Null or empty input yields a fresh empty list.
        if (beans == null || beans.size() == 0){
            return new ArrayList<>();

        }else{
            // Sorts the caller's list in place by classify parsed as an integer. Values that fail
            // to parse sort after all numeric ones and compare equal among themselves, and
            // Collections.sort is stable, so equal entries keep their server order.
            Collections.sort(beans, new Comparator<BillTypeBean>() {
                @Override
                public int compare(BillTypeBean o1, BillTypeBean o2) {
                    try{
                        Integer one = parseClassify(o1.getClassify());
                        Integer two = parseClassify(o2.getClassify());
                        if (one == null || two == null){
                            return one == null ? (two == null ? 0 : 1) : -1;
                        }
                        if (one > two){
                            return  1 ;
                        }else if (one < two){
                            return -1;
                        }else{
                            return 0;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        return 0;
                    }

                }
            });

            // LinkedHashMap keeps groups in sorted order. Beans with an empty classify are not put
            // into any group.
            Map<String, List<BillTypeBean>> map = new LinkedHashMap<>();
            List<BillTypeBean> grayList = null;
            for (BillTypeBean bean : beans){
                if (!TextUtils.isEmpty(bean.getClassify())){
                    if (map.containsKey(bean.getClassify())){
                        //map已包含有此分类，则继续添加
                        grayList = map.get(bean.getClassify());
                        grayList.add(bean);
                        map.put(bean.getClassify(),grayList);

                    }else{
                        //map未包含分类，则新建一个分类
                        grayList = new ArrayList<>();
                        grayList.add(bean);
                        map.put(bean.getClassify(),grayList);

                    }

                }

            }

            // When at least one group exists, the result is rebuilt from the groups only, so beans
            // with an empty classify drop out. When there are no groups, the sorted input is
            // returned as it is. Example: classify 2,1,x,1,"" sorts to 1,1,2,x,"" and becomes
            // title,1,1,title,2,title,x when each group's first bean has a typeName.
            if (map.keySet() != null && map.keySet().size() != 0){
                //说明获取到了有分类的账目
                List<BillTypeBean> newList = new ArrayList<>();
                List<BillTypeBean> mapList ;
                String key;
                Iterator iterator = new ArrayList<>(map.keySet()).iterator();
                while (iterator.hasNext()){
                    key = (String) iterator.next();
                    mapList = map.get(key);
                    // A title row is added only when the group's first bean has a typeName. The
                    // row carries classify 99999 and that typeName as its name.
                    if (!TextUtils.isEmpty(mapList.get(0).getTypeName() )){
                        //添加一组分类
                        BillTypeBean classifyTitleBean = new BillTypeBean();
                        classifyTitleBean.setClassify("99999");
                        classifyTitleBean.setName(mapList.get(0).getTypeName());
                        newList.add(classifyTitleBean);
                    }

                    newList.addAll(mapList);
                }
                // The caller's list has still been sorted in place, even though a new list is
                // returned.
                beans = newList;

            }

        }

        return beans;
    }

    /**
     * Returns null for null or non-numeric text, so the comparator can place it last.
     * Integer.parseInt throws NumberFormatException in both cases.
     */
    static Integer parseClassify(String classify) {
        try {
            return Integer.parseInt(classify);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * An icon click only records the choice; nothing is sent until save or the back prompt calls
     * finishModify.
     */
    private BillClassifyManagerTypeView.BillViewItemClickListener listener =
            new BillClassifyManagerTypeView.BillViewItemClickListener() {
                @Override
                public void itemClick(View v, CommenAdapter adapter, BillTypeBean item) {
                    selectItem = item;
                }
            };

}
