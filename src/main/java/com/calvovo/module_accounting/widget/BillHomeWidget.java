/*
 * Runs the bookkeeping widget on the home screen. It loads the current account book, which then
 * triggers loading the expense and income category lists. One of those lists is shown in a
 * horizontal strip. The user picks a category, enters an amount on the keyboard view and submits.
 * The entry then goes through billAdd, an optional future-date prompt, billCheck's duplicate
 * check, an optional image upload and finally addBill. The fields `in`, walletBean,
 * accountBookBean and the saved income/expense types are shared by these steps. setUpLockView can
 * hide the content behind a lock view, based on the safe-center settings.
 */
package com.calvovo.module_accounting.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.model.BillMonthBean;
import com.calvovo.lib_qccommon.model.BillMonthlyBeanV2;
import com.calvovo.lib_qccommon.model.BillTypeBean;
import com.calvovo.lib_qccommon.model.BillWalletBean;
import com.calvovo.lib_qccommon.model.BillWalletList;
import com.calvovo.lib_qccommon.model.OssCallBackBean;
import com.calvovo.lib_qccommon.model.SafeCenterBean;
import com.calvovo.lib_qccommon.model.UploadFileBean;
import com.calvovo.lib_qccommon.oss.OssService;
import com.calvovo.lib_qccommon.oss.OssUploadUtil;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.lib_qccommon.widget.ChooseWalletDialog;
import com.calvovo.lib_qccommon.widget.config.base.BaseHomeWidgetViewHolder;
import com.calvovo.lib_qccommon.widget.config.base.IHomeWidget;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.model.BillTypeList;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers the widget under this ARouter path so it can be looked up by route. It extends the
 * base home-widget holder, which provides mContext, actualContentView, llLock and imExample.
 */
@Route(path = "/account/bill_widget")
public class BillHomeWidget extends BaseHomeWidgetViewHolder implements IHomeWidget {

    private String TAG = "BillHomeWidget";
    private BillWidgetAdapter mBillWidgetAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Cached income categories, replaced wholesale on each successful response. The adapter is
     * pointed at this list or at expandTypeList with setNewData, so selection flags set through
     * the adapter land in these same objects and survive switching modes.
     */
    private List<BillTypeBean> incomeTypeList = new ArrayList<>();
    private List<BillTypeBean> expandTypeList = new ArrayList<>();
    /**
     * The keyboard view supplies the amount, the purpose/remark text, the chosen date, the image
     * path and the wallet for each new bill.
     */
    private BillInputKeyboardHomeWidget billInputKeyboard;
    private TextView btn_type;
    private BillAccountBookBean accountBookBean;
    private BillWalletBean walletBean;
    /**
     * Last used income and expense categories. They are restored from preferences in
     * initContentView, used to preselect the matching id when a list arrives, and rewritten by
     * billAdd on every submit.
     */
    private BillTypeBean incomeBillType, expendBillType;
    BillMonthlyBeanV2 mBillMonthlyBeanV2;


    /**
     * Renders each category as an icon plus a name. Selection is single: tapping a row clears the
     * flag on every other row of the current data.
     */
    private class BillWidgetAdapter extends BaseQuickAdapter<BillTypeBean, BaseViewHolder> {

        public BillWidgetAdapter(List<BillTypeBean> data) {
            super(R.layout.bill_widget_item, data);
        }


        /**
         * A selected row loads the selected icon and fills an oval behind it with the category's
         * color string. Color.parseColor throws IllegalArgumentException on a malformed value, and
         * the catch swallows it, leaving the row without its background. The unselected branch
         * resets the backgrounds and text color because view holders are recycled between rows.
         */
        @Override
        protected void convert(final BaseViewHolder baseViewHolder, final BillTypeBean billTypeBean) {
            TextView name = baseViewHolder.getView(R.id.tv_name);
            name.setText(billTypeBean.getName());
            ImageView imageView = baseViewHolder.getView(R.id.iv_icon);
            LinearLayout linearLayout = baseViewHolder.getView(R.id.ll_image);
            try {
                if (billTypeBean.isSelected()) {
                    GlideImageUtil.loadImageFromIntenetNoDefault(billTypeBean.getAppSelectedUrl(), imageView);
                    ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
                    drawable.getPaint().setColor(Color.parseColor(billTypeBean.getColor()));
                    linearLayout.setBackground(drawable);
                } else {
                    GlideImageUtil.loadImageFromIntenetNoDefault(billTypeBean.getAppLogoUrl(), imageView);
                    imageView.setBackground(null);
                    name.setTextColor(Color.BLACK);
                    linearLayout.setBackground(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clicks are ignored while logged out, so selection never changes for a guest.
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //未登录点击弹登录框
                    if (!LoginUtils.isLogin(mContext)) {
                        return;
                    }
                    // Compares by reference, so only the tapped bean keeps its flag.
                    // notifyDataSetChanged then redraws every row, because the previously selected
                    // row also changed.
                    for (BillTypeBean billTypeBean1 : getData()) {
                        if (billTypeBean1 != billTypeBean) {
                            billTypeBean1.setSelected(false);
                        }
                    }
                    billTypeBean.setSelected(true);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * "10" also keys the last-use timestamp read in setUpLockView and is passed as appletId to the
     * unlock screens.
     */
    @Override
    protected String getAppletId() {
        return "10";
    }

    /**
     * Intentionally empty; all view setup happens in initContentView.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Requests income categories for the current account book (omitted while it is unknown) and
     * the week's start day. Errors and unsuccessful results are only logged or ignored, leaving
     * the old list in place.
     */
    private void getIncomeTypeList() {
        Map<String, Object> params = new HashMap<>();
        if (accountBookBean != null) {
            params.put("accountBookId", accountBookBean.getId());
        }
        params.put("iconType", "income");
        params.put("startDay", WeekUtils.getWeekStartDayStr());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class).accountTypeList(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<BillTypeList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogUtil.Log.e(TAG, throwable.toString());

                    }

                    @Override
                    public void onNext(BaseResult<BillTypeList> result) {
                        if (result.isSuccessful() && result.getData() != null && result.getData().getAccountBookList() != null) {
                            incomeTypeList.clear();
                            List<BillTypeBean> billTypeBeanList = result.getData().getAccountBookList();
                            // Preselection only runs when a saved income type exists; otherwise
                            // the server's own selected flags are kept. Example: saved id 7 with
                            // ids [3, 7, 9] selects 7 and clears the others; saved id 5 matches
                            // nothing, so the first item (3) is selected.
                            if (incomeBillType != null) {
                                if (billTypeBeanList.size() > 0) {
                                    boolean bool = false;
                                    for (BillTypeBean billTypeBean : billTypeBeanList) {
                                        if (billTypeBean.getId() == incomeBillType.getId()) {
                                            bool = true;
                                            billTypeBean.setSelected(true);
                                        } else {
                                            billTypeBean.setSelected(false);
                                        }
                                    }

                                    if (!bool) {
                                        billTypeBeanList.get(0).setSelected(true);
                                    }
                                }
                            }
                            incomeTypeList.addAll(billTypeBeanList);
                            // onLoadSuccess rebinds whichever list matches the current mode, so a
                            // response for the hidden list still refreshes the visible one.
                            onLoadSuccess();
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        // The cached lists are emptied before the base teardown runs.
        expandTypeList.clear();
        incomeTypeList.clear();
        super.onDestroy();
    }

    /**
     * Shows the list, keyboard finish color and label for the current mode after a load. Unlike
     * the toggle handler, it leaves the button's drawable unchanged.
     */
    private void onLoadSuccess() {
        if (in) {
            mBillWidgetAdapter.setNewData(incomeTypeList);
            billInputKeyboard.changeFinishColor(R.color.bill_income_theme_color);
            btn_type.setText("收入");
        } else {
            mBillWidgetAdapter.setNewData(expandTypeList);
            billInputKeyboard.changeFinishColor(R.color.bill_expand_theme_color);
            btn_type.setText("支出");
        }
    }

    /**
     * Expense counterpart of getIncomeTypeList. It sends iconType "expend" and matches against
     * expendBillType with the same fallback to the first item.
     */
    private void getExpandTypeList() {
        Map<String, Object> params = new HashMap<>();

        if (accountBookBean != null) {
            params.put("accountBookId", accountBookBean.getId());
        }
        params.put("iconType", "expend");
        params.put("startDay", WeekUtils.getWeekStartDayStr());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class).accountTypeList(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<BillTypeList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogUtil.Log.e(TAG, throwable.toString());

                    }

                    @Override
                    public void onNext(BaseResult<BillTypeList> result) {
                        if (result.isSuccessful() && result.getData() != null && result.getData().getAccountBookList() != null) {
                            expandTypeList.clear();
                            List<BillTypeBean> billTypeBeanList = result.getData().getAccountBookList();
                            if (expendBillType != null) {
                                if (billTypeBeanList.size() > 0) {
                                    boolean bool = false;
                                    for (BillTypeBean billTypeBean : billTypeBeanList) {
                                        if (billTypeBean.getId() == expendBillType.getId()) {
                                            bool = true;
                                            billTypeBean.setSelected(true);
                                        } else {
                                            billTypeBean.setSelected(false);
                                        }
                                    }

                                    if (!bool) {
                                        billTypeBeanList.get(0).setSelected(true);
                                    }
                                }
                            }

                            expandTypeList.addAll(billTypeBeanList);
                            onLoadSuccess();
                        }

                    }
                });

    }

    /**
     * Mode flag: true means income, false (the initial value) means expense. It picks the list
     * shown, the finish color and the "+"/"-" symbol sent by billAdd.
     */
    private boolean in = false;

    /**
     * Builds the widget: title, inflated layout, keyboard wiring and the category strip. It then
     * starts loading the account book and wallet and applies the lock state. The adapter is
     * created with null data and gets real data only through setNewData.
     */
    @Override
    protected void initContentView() {
        setWidgetTitle("记账");
        setWidgetTitleColor(Color.parseColor("#FFF68B4F"));
        mBillWidgetAdapter = new BillWidgetAdapter(null);
        LayoutInflater.from(mContext).inflate(R.layout.bill_home_widget, actualContentView);
        billInputKeyboard = (BillInputKeyboardHomeWidget) actualContentView.findViewById(R.id.bill_input_keyboard);
        billInputKeyboard.setBottomButtonBg();
        // These JSON strings are written by billAdd under the same "income"/"expend" keys. They
        // are empty until the first bill of that kind is submitted.
        String json = UserInfoPref.getInstance().getBillProgramBilType("income");
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<BillTypeBean>() {
            }.getType();
            BillTypeBean billTypeBean = GsonUtils.getInstance().getGson().fromJson(json, type);
            if (billTypeBean != null) {
                incomeBillType = billTypeBean;
            }
        }
        json = UserInfoPref.getInstance().getBillProgramBilType("expend");
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<BillTypeBean>() {
            }.getType();
            BillTypeBean billTypeBean = GsonUtils.getInstance().getGson().fromJson(json, type);
            if (billTypeBean != null) {
                expendBillType = billTypeBean;
            }
        }

        // Tapping the wallet area on the keyboard fetches the wallet list and shows the chooser,
        // passing the keyboard's current wallet as the preselected one.
        billInputKeyboard.setOnTypeClickListener(new BillInputKeyboardHomeWidget.TypeClickListener() {
            @Override
            public void typeClick(BillWalletBean billWalletBean) {
                if (!LoginUtils.isLogin(mContext)) {
                    return;
                }
                getWalletData(billWalletBean);
            }
        });


        mRecyclerView = (RecyclerView) actualContentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        btn_type = ((TextView) actualContentView.findViewById(R.id.btn_type));
        mBillWidgetAdapter.bindToRecyclerView(mRecyclerView);
        // Each tap flips the mode and swaps in the other cached list. The selected category
        // therefore follows the mode, because getCurrentSelectedTypeBean reads the adapter's
        // current data.
        btn_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //未登录点击弹登录框
                if (!LoginUtils.isLogin(mContext)) {
                    return;
                }
                in = !in;
                if (in) {
                    mBillWidgetAdapter.setNewData(incomeTypeList);
                    billInputKeyboard.changeFinishColor(R.color.bill_income_theme_color);
                    btn_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gj_bookkeeping_iconc_income, 0);
                    btn_type.setText("收入");
                } else {
                    mBillWidgetAdapter.setNewData(expandTypeList);
                    billInputKeyboard.changeFinishColor(R.color.bill_expand_theme_color);
                    btn_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gj_bookkeeping_icon_expenses, 0);
                    btn_type.setText("支出");
                }
            }
        });

        // Submit path: it requires login and a debounce pass. An empty amount is rejected, and a
        // numeric amount equal to zero (for example "0.00" if RegularUtil accepts it) is also
        // rejected. A string that RegularUtil.isNumeric rejects skips the zero check and goes
        // straight to billAdd.
        billInputKeyboard.setFinishCallback(new BillInputKeyboardHomeWidget.FinishCallBack() {
            @Override
            public void finishCallback() {
                //未登录点击弹登录框
                if (!LoginUtils.isLogin(mContext)) {
                    return;
                }
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                String s = billInputKeyboard.getEquResult();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.show("金额不能为空");
                    return;
                }
                if (RegularUtil.isNumeric(s)) {
                    double d = Double.parseDouble(s);
                    if (d == 0) {
                        ToastUtils.show("金额数目错误");
                        return;
                    }
                }
                billAdd();
            }
        });
        // Both requests run independently. The category lists load only after the account book
        // arrives, so that they carry its id.
        getCurrentAccountBook();
        getCurrentWallet();

        //设置锁
        setUpLockView();
    }

    /**
     * Returns the first selected bean in the adapter's current data, which is the list for the
     * current mode. It returns null when nothing is selected or the list is empty.
     */
    private BillTypeBean getCurrentSelectedTypeBean() {
        List<BillTypeBean> list = mBillWidgetAdapter.getData();
        for (BillTypeBean bean : list) {
            if (bean.isSelected()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Builds the request map for a new bill, then routes it through the future-date prompt and
     * billCheck. With no selected category it returns silently.
     */
    private void billAdd() {

        BillTypeBean typeBean = getCurrentSelectedTypeBean();
        if (typeBean == null) {
            return;
        }


        final Map<String, Object> map = new HashMap<>();
        if (accountBookBean != null) {
            map.put("accountBookId", accountBookBean.getId());
        }
        if (typeBean != null) {
            map.put("accountTypeId", typeBean.getId());
            // The category is saved as the future default before the request is sent. It is stored
            // under the key for its own icon type, so a later load preselects it even if this
            // submit never completes.
            if ("income".equals(typeBean.getIconType())) {
                UserInfoPref.getInstance().putBillProgramBilType("income", GsonUtils.getInstance().getGson().toJson(typeBean));
            } else {
                UserInfoPref.getInstance().putBillProgramBilType("expend", GsonUtils.getInstance().getGson().toJson(typeBean));
            }
        }
        // remark and title both carry the keyboard's purpose text. money is parsed again from the
        // same keyboard result that was validated in the finish callback.
        map.put("money", StringUtils.parseDouble(billInputKeyboard.getEquResult()));
        map.put("remark", billInputKeyboard.getPurposeTitle());
        map.put("symbol", in ? "+": "-");
        map.put("title", billInputKeyboard.getPurposeTitle());
        map.put("useTime", DateUtils.transformDate2YYYYMMddHHmm(billInputKeyboard.getSelectDateTime()));

        // Without a known wallet the submit is abandoned and the wallet is fetched instead. The
        // user has to submit again after it arrives.
        if (walletBean != null) {
            map.put("walletId", walletBean.getId());
        } else {
            getCurrentWallet();
            return;
        }
        final AccountAPIService.API accountApiService = HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class);
        // Both dates are reduced to yyyyMMdd numbers, so any later calendar day compares larger
        // while a later time on the same day compares equal and skips the prompt.
        long nowDate = DateUtils.transformDate2YYYYMMdd(DateTime.now());
        long selectDate = DateUtils.transformDate2YYYYMMdd(billInputKeyboard.getSelectDateTime());
        if (selectDate > nowDate) {
            // A future date needs confirmation. The right button continues to billCheck and the
            // left button just closes the dialog.
            final LitPgNoticeApi d = (LitPgNoticeApi) DialogFactory.obtainDialog(mContext, DialogType.LIT_PG_NOTICE);
            d.onSetListener(new LitPgNoticeListener() {
                @Override
                public void onLeftClick() {
                    d.onDismiss();
                }

                @Override
                public void onRightClick() {
                    billCheck(map, accountApiService);
                    d.onDismiss();
                }

                @Override
                public void onCancelClick() {

                }

                @Override
                public void onConfirmClick(Object result) {

                }
            });
            d.setTitleText("您添加的是未来日期，是否继续添加？");
            d.setLeftBtnText("取消");
            d.setRightBtnText("继续添加");
            d.setRightBtnTextColor(Color.parseColor("#4BA2F3"));
            d.onShow("");
        } else {
            billCheck(map, accountApiService);
        }
    }

    /**
     * Posts the same map to the duplicate-check endpoint. With no isExist key in a successful
     * result nothing further happens, and a failed request is only logged.
     */
    private void billCheck(final Map<String, Object> map, final AccountAPIService.API accountApiService) {
        Observable<BaseResult<Map>> mapObservable = accountApiService.checkBillExist(GsonUtils.createJsonRequestBody(map)).getObservable();
        mapObservable.subscribe(new BaseSubscriber<BaseResult<Map>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                LogUtil.Log.d("dsd", "dsds");

            }

            @Override
            public void onNext(BaseResult<Map> mapBaseResult) {
                LogUtil.Log.d("dsd", "dsds");
                if (mapBaseResult.isSuccessful()) {
                    Map mapResult = mapBaseResult.getData();
                    if (mapResult.containsKey("isExist")) {
                        // A raw Map parsed by Gson holds JSON numbers as Double, so the value is
                        // read through its string form. For example, 1.0 becomes 1, which triggers
                        // the "same data already exists" prompt.
                        if (Double.valueOf(mapResult.get("isExist").toString()).intValue() == 1) {
                            final LitPgNoticeApi d = (LitPgNoticeApi) DialogFactory.obtainDialog(mContext, DialogType.LIT_PG_NOTICE);
                            d.onSetListener(new LitPgNoticeListener() {
                                @Override
                                public void onLeftClick() {
                                    d.onDismiss();
                                }

                                @Override
                                public void onRightClick() {
                                    //如果有图片上传图片,然后添加；否则直接添加
                                    if (!TextUtils.isEmpty(billInputKeyboard.getSelectImagePath())) {
                                        //上传图片
                                        uploadImage(map);
                                    } else {
                                        addBill(map, accountApiService);
                                    }
                                    d.onDismiss();
                                }

                                @Override
                                public void onCancelClick() {

                                }

                                @Override
                                public void onConfirmClick(Object result) {

                                }
                            });
                            d.setTitleText("已经有一笔相同的数据啦");
                            d.setLeftBtnText("取消");
                            d.setRightBtnText("继续添加");
                            d.setRightBtnTextColor(Color.parseColor("#4BA2F3"));
                            d.onShow("");
                        } else {
                            //如果有图片上传图片,然后添加；否则直接添加
                            if (!TextUtils.isEmpty(billInputKeyboard.getSelectImagePath())) {
                                //上传图片
                                uploadImage(map);
                            } else {
                                addBill(map, accountApiService);
                            }
                        }
                    }
                } else {
                    LogUtil.Log.e(TAG, mapBaseResult.toString());
                    ToastUtils.showCenter(mapBaseResult.getMsg());
                }

            }
        });
    }


    /**
     * Uploads the keyboard's selected image on the io scheduler, then adds the bill on the main
     * thread. A failed upload shows a toast and the bill is not added.
     */
    private void uploadImage(final Map<String, Object> map) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                // With no image, it emits immediately so onNext adds the bill without an imgList.
                if (TextUtils.isEmpty(billInputKeyboard.getSelectImagePath())) {
                    subscriber.onNext(null);
                    return;
                }
                List<UploadFileBean> list = new ArrayList<>();
                UploadFileBean fileBean = new UploadFileBean();
                fileBean.setFileType("billImage");
                fileBean.setFilePath(billInputKeyboard.getSelectImagePath());
                // The local file path serves as both the upload path and the unioncode for the
                // single file in the batch.
                fileBean.setUnioncode(billInputKeyboard.getSelectImagePath());
                list.add(fileBean);
                OssService ossService = OssUploadUtil.uploadPic(mContext, list, "");
                ossService.setUploadCallBackListenner(new OssService.UploadCallBackListener() {
                    @Override
                    public void uploadSuccess(List<String> imagePaths, List<OssCallBackBean> info) {
                        if (imagePaths != null && imagePaths.size() > 0) {
                            // On success, the keyboard's image path is replaced by the first
                            // returned path. onNext then reads that path back and sends it as
                            // imgList.
                            billInputKeyboard.selectImagePath = imagePaths.get(0);
                        }
                        subscriber.onNext(null);
                    }

                    @Override
                    public void uploadFail() {
                        subscriber.onError(new Exception("upload failed"));
                    }

                    @Override
                    public void uploadProgres(long progress, long zong) {

                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.show("上传失败");
                    }

                    @Override
                    public void onNext(Object s) {
                        if (!TextUtils.isEmpty(billInputKeyboard.getSelectImagePath())) {
                            List<String> img = new ArrayList<>();
                            img.add(billInputKeyboard.getSelectImagePath());
                            map.put("imgList", img);
                        }
                        // A fresh service instance is created here because this path does not
                        // receive the one built in billAdd.
                        addBill(map, HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class));
                    }

                });
    }

    /**
     * 保存账单
     *
     * @param map
     * @param accountApiService
     */
    private void addBill(Map<String, Object> map, AccountAPIService.API accountApiService) {
        // Sends the bill. On success with data it toasts and resets the amount to "0.00" and
        // clears the purpose text and image. The category, mode, date and wallet are kept for the
        // next entry.
        accountApiService.addBookkeepingBillV2(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillMonthBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogUtil.Log.e(TAG, throwable.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillMonthBean> result) {
                        if (result.isSuccessful()) {
                            if (result.getData() != null) {
                                ToastUtils.showCenter("添加成功");
                                billInputKeyboard.setInterimContentView("0.00");
                                billInputKeyboard.setPurposeTitle("");
                                billInputKeyboard.setSelectImagePath("");
                            }
                        } else {
                            LogUtil.Log.e(TAG, result.toString());
                            ToastUtils.showCenter(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Reacts to EventBus string messages. Category and sync events reload both lists using the
     * current account book. An unlock event reveals the content, and a private-password change
     * re-evaluates the lock.
     */
    @Subscribe
    public void refresh(String msg) {
        if ("event_key_refresh_bill_classify".equalsIgnoreCase(msg)) {
            getExpandTypeList();
            getIncomeTypeList();
        } else if ("event_key_sync_finish".equals(msg) || "event_key_applet_sync_finish".equalsIgnoreCase(msg)) {
            getExpandTypeList();
            getIncomeTypeList();
        } else if ("EVENT_KEY_REFRESH_LOCK_OPEN".equals(msg)) {
            actualContentView.setVisibility(View.VISIBLE);
            llLock.setVisibility(View.GONE);
        } else if ("EVENT_KEY_MODIFY_RIVATE_PASS".equals(msg)) {
            setUpLockView();
        }
    }

    /**
     * Skipped when no token is stored. Otherwise it sets the wallet used by billAdd and shows it
     * on the keyboard, and a null result leaves the previous wallet.
     */
    private void getCurrentWallet() {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class).getWalletCurrent()
                .subscribe(new BaseSubscriber<BaseResult<BillWalletBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogUtil.Log.e(TAG, throwable.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillWalletBean> result) {
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        walletBean = result.getData();
                        billInputKeyboard.setWalletBean(walletBean);

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lock is rechecked every time the host resumes, because the idle time since last use
        // keeps growing.
        setUpLockView();
    }

    /**
     * Only passType 3 can lock, and only when activityMap lists "BillProgramMainActivity"; other
     * cases show the content. If the lock is due but no usable password is set, visibility is left
     * as it was.
     */
    private void setUpLockView() {
        final SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
        int passType = safeCenterBean.getPassType();
        if (passType != 3) {
            actualContentView.setVisibility(View.VISIBLE);
            llLock.setVisibility(View.GONE);
            return;
        }
        Map<String, String> activityMap = safeCenterBean.getActivityMap();
        if (activityMap != null && activityMap.containsKey("BillProgramMainActivity")) {
            // The last-use time is stored on the application under the applet id. Its absence
            // means 0, which makes the interval huge, so the lock is always due.
            long lastTime = BaseApplication.getInstance().containsKey("10") ?
                    (long) BaseApplication.getInstance().getValue("10") : 0;
            long intervalMillis = System.currentTimeMillis() - lastTime; //离上次使用A 的时间
            // Integer division truncates: 179999 ms gives 2 minutes. With a configured limit of 5
            // and 2 idle minutes, the check fails and nothing changes.
            int intervalMin = (int) (intervalMillis / 1000 / 60);
            if (safeCenterBean.getMinute() <= intervalMin) {
                // isValidPwd is true when neither an enabled gesture pattern nor a type-2 numeric
                // password is set. Only when it is false is the content hidden behind the lock.
                boolean isValidPwd = (!safeCenterBean.isGesturePassLock() || safeCenterBean.getmChosenPattern() == null) &&
                        (safeCenterBean.getPasswordType() != 2 || TextUtils.isEmpty(safeCenterBean.getNumPassString()));//开启手势密码 或则 数字密码
                if (!isValidPwd) {
                    //开启手势密码
                    actualContentView.setVisibility(View.INVISIBLE);
                    llLock.setVisibility(View.VISIBLE);
                    imExample.setVisibility(View.GONE);
                    // Tapping the lock opens the gesture screen when a pattern is enabled,
                    // otherwise the number screen. Both receive applet id "10" and has_back.
                    llLock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (safeCenterBean.getmChosenPattern() != null && safeCenterBean.isGesturePassLock()) {
                                ARouter.getInstance().build("/mine/gesture").withString("appletId", "10")
                                        .withBoolean("has_back", true).navigation();
                            } else if (safeCenterBean.getPasswordType() == 2 && !TextUtils.isEmpty(safeCenterBean.getNumPassString())) {//开启数字密码
                                ARouter.getInstance().build("/mine/number").withString("appletId", "10")
                                        .withBoolean("has_back", true).navigation();
                            }
                        }
                    });
                }
            }
        } else {
            actualContentView.setVisibility(View.VISIBLE);
            llLock.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the current account book for the week's start day. Success stores it and starts
     * both category loads, while a null result or an error leaves the lists unloaded.
     */
    private void getCurrentAccountBook() {
        Map<String, Object> map = new HashMap<>(1);
        map.put("startDay", WeekUtils.getWeekStartDayStr());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class).getAccountBookCurrent(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillAccountBookBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogUtil.Log.e(TAG, throwable.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillAccountBookBean> result) {
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        accountBookBean = result.getData();
                        getExpandTypeList();
                        getIncomeTypeList();

                    }
                });
    }

    /**
     * Created lazily on first use and reused for later wallet choices.
     */
    private ChooseWalletDialog mChooseWalletDialog;

    /**
     * Fetches all wallets for the chooser. An empty or missing list quietly shows nothing, and an
     * unsuccessful result shows the server message.
     */
    private void getWalletData(final BillWalletBean selectedBillWalletBean) {
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class)
                    .walletList()
                            .subscribe(new BaseSubscriber<BaseResult<BillWalletList>>() {
                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                                    throwable.printStackTrace();
                                }

                                @Override
                                public void onNext(BaseResult<BillWalletList> result) {
                                    if (result.isSuccessful()) {
                                        BillWalletList billWalletList = result.getData();
                                        if (billWalletList == null || billWalletList.getWalletList() == null || billWalletList.getWalletList().size() <= 0) {
                                            return;
                                        }
                                        showChooseWalletDialog(billWalletList.getWalletList(), selectedBillWalletBean);
                                    } else {
                                        ToastUtils.show(result.getMsg());
                                    }
                                }
                            });
    }

    /**
     * The listener is replaced on each call, so only the latest one is active. The list is set
     * after show with the current wallet preselected.
     */
    private void showChooseWalletDialog(List<BillWalletBean> billWalletBeanList, BillWalletBean selectedBillWalletBean) {
        if (mChooseWalletDialog == null) {
            mChooseWalletDialog = new ChooseWalletDialog(mContext);
        }
        mChooseWalletDialog.setOnWalletSelectListener(new ChooseWalletDialog.OnWalletSelectListener() {
            @Override
            public void onWalletSelect(DialogInterface dialog, BillWalletBean billWalletBean) {
                dialog.dismiss();
                // The dialog is always dismissed. A null choice keeps the previous wallet, and any
                // other choice becomes the wallet for the next submit.
                if (billWalletBean == null) {
                    return;
                }
                walletBean = billWalletBean;
                billInputKeyboard.setWalletBean(walletBean);
            }
        });
        mChooseWalletDialog.show();
        mChooseWalletDialog.setData(billWalletBeanList, selectedBillWalletBean);
    }
}
