/*
 * Renders a preview card for a decoded applet result, picking the layout from the action ("add" or
 * "query") and from the runtime type of the result object. For an added bill or borrow/loan record
 * it fills a row with logo, name, remark and formatted amount, and wires delete and tap-to-edit.
 * For a plain string result it opens the add page instead, and for a query it shows totals.
 * Deletion goes through the accounting API, then broadcasts an update event and tells the
 * bottom-click listener. The edit button always forwards the applet bean to that listener.
 */
package com.calvovo.module_accounting.main;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillBorrowLoanDetailBean;
import com.calvovo.lib_qccommon.model.BillMonthBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.xiaoxu.widget.BaseAppletPreviewLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.model.BillQueryIntentBean;
import com.calvovo.widget.toast.ToastUtils;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under this router path so the preview can be looked up by path instead of by class.
 */
@Route(path = "/account/applet_preview")
public class BillAppletPreviewLayout extends BaseAppletPreviewLayout {

    @Override
    protected void setUpView(View view) {

    }

    @Override
    protected int getContentLayout() {
        // Supplies the shell layout for the base class; initData later expects contentFl's first
        // child to be a ViewGroup, which it empties and refills.
        return R.layout.layout_bill_applet_preview;
    }

    @Override
    public void initData(Object resultData, BaseDecodeResult.DecodeAppletBean appletBean) {
        // With no applet bean nothing is drawn and the edit button gets no listener either.
        if (appletBean == null) {
            return;
        }
        if ("add".equals(appletBean.getAction())) {
            showBottom();
            // Uses the default locale, no grouping and exactly two decimals, so 1234.5 becomes
            // "1234.50" in a locale with a dot separator.
            NumberFormat format = NumberFormat.getInstance();
            format.setGroupingUsed(false);
            format.setMaximumFractionDigits(2);
            format.setMinimumFractionDigits(2);

            // Edit is offered only when the decoded result allows the app to change the record.
            editTv.setVisibility(appletBean.isCanChangeAPP() ? View.VISIBLE : View.GONE);
            if (resultData instanceof BillMonthBean) {
                BillMonthBean billMonthBean = (BillMonthBean) resultData;

                titleTv.setText("小序已为您成功添加到记账");

                // Inflated without a parent, so it is attached manually below; clearing the
                // container first keeps repeated initData calls from stacking rows.
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_bill_applet_add_preview, null);
                ViewGroup container = (ViewGroup) contentFl.getChildAt(0);
                container.removeAllViews();
                container.addView(inflate);

                ImageView qcIv = inflate.findViewById(R.id.qc_img_logo);
                TextView nameTv = inflate.findViewById(R.id.qc_tv_name);
                TextView mIconTip1ItemWeek = inflate.findViewById(R.id.qc_tv_remark);
                TextView itemCost = inflate.findViewById(R.id.qc_tv_value);

                // Resets any trailing icon from the layout so only the branches below decide
                // whether the picture icon shows.
                mIconTip1ItemWeek.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                GlideImageUtil.loadImageFromIntenetNoDefault(ImageUtils.getImageUrl(billMonthBean.getAccountTypeLogoUrl()), qcIv);

                nameTv.setText(billMonthBean.getAccountTypeName());
                // True only for a non-null, non-empty image list; it controls the trailing picture
                // icon.
                boolean hasImag = billMonthBean.getImgList() != null && billMonthBean.getImgList().size() > 0;
                // Transfers always show the remark line, because the wallet direction is the
                // remark. For example, an incoming transfer from wallet "A" with remark "R" reads
                // "A 转入：R".
                if ("transfer".equals(billMonthBean.getDataType())) {
                    mIconTip1ItemWeek.setVisibility(View.VISIBLE);
                    String sourceRemark;
                    if ("+".equals(billMonthBean.getSymbol())) {
                        sourceRemark = billMonthBean.getFromWalletName() + " 转入";
                    } else {
                        sourceRemark = "转到 " + billMonthBean.getToWalletName();
                    }
                    if (!TextUtils.isEmpty(billMonthBean.getRemark())) {
                        sourceRemark = sourceRemark + "：" + billMonthBean.getRemark();
                    }
                    mIconTip1ItemWeek.setText(sourceRemark);
                    mIconTip1ItemWeek.setCompoundDrawablesWithIntrinsicBounds(0, 0, hasImag ? R.drawable.bookkeeping_list_icon_pic : 0, 0);
                } else {
                    // Other records hide the line when there is neither remark nor image. With
                    // only an image, the text is not set, so the layout's own text remains beside
                    // the icon.
                    if (TextUtils.isEmpty(billMonthBean.getRemark()) && !hasImag) {
                        mIconTip1ItemWeek.setVisibility(View.GONE);
                    } else {
                        mIconTip1ItemWeek.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(billMonthBean.getRemark())) {
                            mIconTip1ItemWeek.setText(billMonthBean.getRemark());
                        }
                        mIconTip1ItemWeek.setCompoundDrawablesWithIntrinsicBounds(0, 0, hasImag ? R.drawable.bookkeeping_list_icon_pic : 0, 0);
                    }
                }
                // Income is shown unsigned and anything else gets its symbol as a prefix, so
                // symbol "-" with 12.3 shows "-12.30".
                if ("+".equals(billMonthBean.getSymbol())) {
                    itemCost.setText(format.format(billMonthBean.getMoney()));
                } else {
                    itemCost.setText(billMonthBean.getSymbol() + format.format(billMonthBean.getMoney()));
                }

                // Plain bills use the server-supplied colour, which must be a string
                // Color.parseColor accepts. If it is empty, the colour depends on the sign. Each
                // other data type gets a fixed oval, and unknown types fall back to the sign-based
                // ovals.
                if ("bill".equals(billMonthBean.getDataType())) {
                    String color = billMonthBean.getColor();
                    ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
                    if (!TextUtils.isEmpty(color)) {
                        shapeDrawable.getPaint().setColor(Color.parseColor(billMonthBean.getColor()));
                    } else {
                        if ("+".equals(billMonthBean.getSymbol())) {
                            shapeDrawable.getPaint().setColor(Color.parseColor("#ff46d378"));
                        } else {
                            shapeDrawable.getPaint().setColor(Color.parseColor("#ff04c2da"));
                        }
                    }
                    qcIv.setBackground(shapeDrawable);
                } else if ("transfer".equals(billMonthBean.getDataType())) {
                    qcIv.setBackgroundResource(R.drawable.shape_ff77a0ff_oval);
                } else if ("borrow".equals(billMonthBean.getDataType()) || "repay".equals(billMonthBean.getDataType())) {
                    qcIv.setBackgroundResource(R.drawable.shape_ff556ea7_oval);
                } else if ("lend".equals(billMonthBean.getDataType()) || "receive".equals(billMonthBean.getDataType())) {
                    qcIv.setBackgroundResource(R.drawable.shape_ffbf9a96_oval);
                } else {
                    if ("+".equals(billMonthBean.getSymbol())) {
                        qcIv.setBackgroundResource(R.drawable.shape_ff46d378_oval);
                    } else {
                        qcIv.setBackgroundResource(R.drawable.shape_ff04c2da_oval);
                    }
                }
                // Deletes by the numeric id converted to text; success closes the flow through
                // onDelete.
                deleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteData(String.valueOf(billMonthBean.getId()));
                    }
                });
                // Tapping the row opens the bill editor with the whole bean under "BILL_EDIT".
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/account/program_bill_add").withSerializable("BILL_EDIT", billMonthBean).navigation();
                    }
                });
            } else if (resultData instanceof BillBorrowLoanDetailBean) {
                BillBorrowLoanDetailBean billBorrowLoanDetailBean = (BillBorrowLoanDetailBean) resultData;

                titleTv.setText("小序已为您成功添加到记账");

                View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_bill_applet_add_preview, null);
                ViewGroup container = (ViewGroup) contentFl.getChildAt(0);
                container.removeAllViews();
                container.addView(inflate);

                ImageView qcIv = inflate.findViewById(R.id.qc_img_logo);
                TextView nameTv = inflate.findViewById(R.id.qc_tv_name);
                TextView mIconTip1ItemWeek = inflate.findViewById(R.id.qc_tv_remark);
                TextView itemCost = inflate.findViewById(R.id.qc_tv_value);

                // Same row layout as the bill case, but fields are read directly and no trailing
                // picture icon is set here.
                GlideImageUtil.loadImageFromIntenetNoDefault(ImageUtils.getImageUrl(billBorrowLoanDetailBean.logoUrl), qcIv);
                nameTv.setText(billBorrowLoanDetailBean.name);

                boolean hasImag = billBorrowLoanDetailBean.haveImg;
                // Hidden only when there is no cover remark and no image; with an image alone the
                // layout's default text stays visible.
                if (TextUtils.isEmpty(billBorrowLoanDetailBean.coverRemark) && !hasImag) {
                    mIconTip1ItemWeek.setVisibility(View.GONE);
                } else {
                    mIconTip1ItemWeek.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(billBorrowLoanDetailBean.coverRemark)) {
                        mIconTip1ItemWeek.setText(billBorrowLoanDetailBean.coverRemark);
                    }
                }

                // Amounts are always shown unsigned for borrow/loan records.
                itemCost.setText(format.format(billBorrowLoanDetailBean.money));
                // Only "borrow" and "lend" change the logo background; any other type keeps the
                // one from the layout.
                if ("borrow".equals(billBorrowLoanDetailBean.type)) {
                    qcIv.setBackgroundResource(R.drawable.shape_ff556ea7_oval);
                } else if ("lend".equals(billBorrowLoanDetailBean.type)) {
                    qcIv.setBackgroundResource(R.drawable.shape_ffbf9a96_oval);
                }
                deleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The record id is already a string, so it is passed to deleteData
                        // unchanged.
                        deleteData(billBorrowLoanDetailBean.id);
                    }
                });
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping opens the borrow/loan dialog for this id and type, carrying the
                        // applet bean along.
                        showAddOrEditBorrowLoanDialog(billBorrowLoanDetailBean.id, billBorrowLoanDetailBean.type, appletBean);
                    }
                });
            } else if (resultData instanceof String) {
                // A string result means no record was created, so the card is emptied and the add
                // page is opened, prefilled from the decoded bean under "AI_DECODE_BEAN".
                hideBottom();
                ViewGroup container = (ViewGroup) contentFl.getChildAt(0);
                container.removeAllViews();

                titleTv.setText("添加记账");
                ARouter.getInstance().build("/account/program_bill_add").withSerializable("AI_DECODE_BEAN", appletBean).navigation();
            }
        } else if ("query".equals(appletBean.getAction())) {
            // Queries have no delete/confirm bar. The check layout is added even when the result
            // is not a query bean, in which case it shows its default text.
            hideBottom();
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_bill_applet_check_preview, null);
            ViewGroup container = (ViewGroup) contentFl.getChildAt(0);
            container.removeAllViews();
            container.addView(inflate);
            if (resultData instanceof BillQueryIntentBean) {
                BillQueryIntentBean bill = (BillQueryIntentBean) resultData;
                // The title repeats expense, income and balance as given, without reformatting,
                // with the balance on a second line.
                titleTv.setText("支出：" + bill.expend + "，收入：" + bill.income + "\n结余：" + bill.surplus);

                TextView accountBookName = inflate.findViewById(R.id.qc_tv_account_book_name);
                TextView date = inflate.findViewById(R.id.qc_tv_date);
                TextView expend = inflate.findViewById(R.id.qc_tv_expend);
                TextView income = inflate.findViewById(R.id.qc_tv_income);
                TextView surplus = inflate.findViewById(R.id.qc_tv_surplus);

                accountBookName.setText(bill.accountBookName);
                date.setText(bill.date);
                expend.setText(bill.expend);
                income.setText(bill.income);
                surplus.setText(bill.surplus);
            }
        }
        // Set for every non-null applet bean, whatever the action. It does nothing until a
        // bottom-click listener is present.
        editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBottomClickListener != null) {
                    onBottomClickListener.onModify(appletBean);
                }
            }
        });

    }

    /**
     * Sends a single-entry JSON body {"id": id} to the delete endpoint.
     */
    private void deleteData(String id) {
        // 删除
        Map<String, String> params = new HashMap<>(1);
        params.put("id", id);
        AccountAPIService.API apiService = HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class);
        apiService.deleteBookKeepingBill(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult data) {
                        // A response that arrives but is not successful gives no toast and no
                        // callback.
                        if (data.isSuccessful()) {
                            // The plain string event lets other subscribers refresh their bill
                            // history before the host is told to close.
                            EventBus.getDefault().post("history_bean_update");
                            ToastUtils.show("删除成功");
                            if (onBottomClickListener != null) {
                                onBottomClickListener.onDelete();
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Transport or parsing failures only show the error message; the listener
                        // is not called.
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * Passes the type, id and decoded bean as fragment arguments, under the keys the dialog reads.
     */
    private void showAddOrEditBorrowLoanDialog(String id, String type, BaseDecodeResult.DecodeAppletBean appletBean) {
        //添加或编辑借债
        AddOrEditBorrowLoanFragment addOrEditBorrowLoanFragment = new AddOrEditBorrowLoanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BILL_TYPE", type);
        bundle.putSerializable("id", id);
        bundle.putSerializable("AI_DECODE_BEAN", appletBean);
        addOrEditBorrowLoanFragment.setArguments(bundle);
        // Shown on the app's current activity, which must be a FragmentActivity for this cast to
        // succeed.
        addOrEditBorrowLoanFragment.show(((FragmentActivity) BaseApplication.getInstance().getCurActivity()).getSupportFragmentManager(), "AddOrEditBorrowLoanFragment");
    }
}
