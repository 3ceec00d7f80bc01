/*
 * Shows the list of recurring bills, opens an add/edit dialog fragment for one, and deletes an
 * entry by dragging it after a long press. setUpDatas registers with EventBus and then loads the
 * list through cycleBillList. A completed delete or a matching refresh event reloads the list
 * through getData. getData replaces the adapter data wholesale and shows or hides the add row
 * against BillConstant.MAX_BILL_CIRCLE_COUNT. The adapter, recycler view, drag helper and drag
 * parent frame are built in setUpViews, and setListenner and getData use them assuming they
 * already exist.
 */
package com.calvovo.module_accounting.main;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.utils.GenericItemTouchDrag;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.OnRecyclerItemClickListener;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.VibrateUtil;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_accounting.BillConstant;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.model.BillCircleBean;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BillCircleActivity extends BaseTitleActivity {

    /**
     * Add-entry row; getData sets its visibility from the row count after each successful load.
     */
    private View mQcLlAdd;
    private RecyclerView mQcRvBillCircle;
    private BillCircleAdapter mAdapter;

    /**
     * Passed to startDrag together with the recycler view when a long press begins a drag.
     */
    private DragParentFrameLayout mQcDprl;
    /**
     * Drag helper typed to the row bean; it reports deletions back through the listener set in
     * setListenner.
     */
    private GenericItemTouchDrag<BillCircleBean> itemTouchDrag;

    @Override
    protected void setUpViews() {
        mTitle.setText("周期记账");
        mQcLlAdd = findViewById(R.id.qc_ll_add);
        mQcRvBillCircle = findViewById(R.id.qc_rv_bill_circle);
        mQcRvBillCircle.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new BillCircleAdapter();
        mAdapter.bindToRecyclerView(mQcRvBillCircle);

        mQcDprl = findViewById(R.id.qc_dprl);
        itemTouchDrag = new GenericItemTouchDrag<>();
    }

    @Override
    protected void setUpDatas() {
        // Registration comes before the first load and is undone in onDestroy, so onEvent can
        // receive refresh strings the whole time the screen lives.
        EventBus.getDefault().register(this);
        getData();
    }

    @Override
    protected void setListenner() {
        mQcLlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that come too soon after the previous one are dropped, so a quick double
                // tap opens only one dialog.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                // The cap is checked against the adapter's current rows, so with the maximum
                // already listed a click does nothing even if the row is showing.
                if (mAdapter != null &&  mAdapter.getData().size() < BillConstant.MAX_BILL_CIRCLE_COUNT) {
                    // A null bean opens the fragment with no bill to edit.
                    showAddOrEditBillCircleFragment(null);
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                // getItem yields null for a position outside the data, which is checked before
                // opening the editor.
                BillCircleBean bean = mAdapter.getItem(position);
                if (bean == null) {
                    return;
                }
                showAddOrEditBillCircleFragment(bean);
            }
        });

        // Long press goes through a touch listener instead of the adapter, because startDrag needs
        // the ViewHolder itself.
        mQcRvBillCircle.addOnItemTouchListener(new OnRecyclerItemClickListener(mQcRvBillCircle) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // getBindingAdapterPosition can be NO_POSITION while a row is rebinding; getItem
                // then gives null and no drag starts.
                BillCircleBean bean = mAdapter.getItem(vh.getBindingAdapterPosition());
                if (bean == null) {
                    return;
                }
                // A 100 ms vibration signals that the drag has begun.
                VibrateUtil.vibrate(context, 100);
                itemTouchDrag.startDrag(vh, mQcDprl, null,
                        mQcRvBillCircle, bean, context, 0, null);
            }
        });

        // Only onDelete does work here; onMovePre returns false and onMoveEnd is empty.
        itemTouchDrag.setOnItemMoveListener(new GenericItemTouchDrag.OnItemMoveListener<BillCircleBean>() {
            @Override
            public boolean onMovePre(int fromPosition, int toPosition, BillCircleBean toBean) {
                return false;
            }

            @Override
            public void onMoveEnd(int fromPosition, int toPosition, BillCircleBean toBean, int dropType) {

            }

            @Override
            public void onDelete(int fromPosition, int toPosition, BillCircleBean toBean) {
                if (toBean == null) {
                    return;
                }
                // The delete goes to the server, and the list changes only when the reload that
                // follows a success completes.
                deleteCycleBill(toBean);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_circle;
    }

    private void getData() {
        // The loading dialog is hidden in both onNext and onError.
        showLoadingDialog();
        HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                .cycleBillList()
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<BillCircleBean>>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        responeThrowable.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<BillCircleBean>>> listBaseResult) {
                        hideLoadingDialog();
                        if (listBaseResult.isSuccessful() &&
                                listBaseResult.getData() != null) {
                            // Rows sit inside the wrapper and may be null; setNewData receives
                            // them as they are.
                            List<BillCircleBean> data = listBaseResult.getData().getRows();
                            mAdapter.setNewData(data);
                            // With fewer rows than the cap, including none or a null list, the add
                            // row shows; at or above the cap it is hidden.
                            if (data == null || data.isEmpty() || data.size() < BillConstant.MAX_BILL_CIRCLE_COUNT) {
                                mQcLlAdd.setVisibility(View.VISIBLE);
                            } else {
                                mQcLlAdd.setVisibility(View.GONE);
                            }
                        } else {
                            // A server-side failure shows its message, while onError only prints
                            // the stack trace.
                            ToastUtils.show(listBaseResult.getMsg());
                        }
                    }
                });
    }


    private void deleteCycleBill(BillCircleBean bean) {
        showLoadingDialog();
        Map<String, Object> requestMap = new HashMap<>();
        // Only the bill's id is sent in the JSON body.
        requestMap.put("id", bean.id);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                .deleteCycleBill(GsonUtils.createJsonRequestBody(requestMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        responeThrowable.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            // Success reloads the whole list instead of removing the row locally,
                            // so the add row's visibility is recomputed as well.
                            getData();
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Static nested class, so it holds no reference to the activity. It binds each bean to an
     * item_bill_circle row.
     */
    private static class BillCircleAdapter extends BaseQuickAdapter<BillCircleBean, BaseViewHolder> {

        public BillCircleAdapter() {
            super(R.layout.item_bill_circle);
        }

        @Override
        protected void convert(BaseViewHolder helper, BillCircleBean item) {
            ImageView qcImgLogo = helper.getView(R.id.qc_img_logo);
            TextView qcTvName = helper.getView(R.id.qc_tv_name);
            TextView qcTvRemark = helper.getView(R.id.qc_tv_remark);
            TextView qcTvValue = helper.getView(R.id.qc_tv_value);

            String color = item.color;

            ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
            // A non-empty color from the bean wins. Otherwise one fixed color is used when symbol
            // is "+" and another for any other symbol.
            if (!TextUtils.isEmpty(color)) {
                shapeDrawable.getPaint().setColor(Color.parseColor(item.color));
            } else {
                if ("+".equals(item.symbol)) {
                    shapeDrawable.getPaint().setColor(Color.parseColor("#ff46d378"));
                } else {
                    shapeDrawable.getPaint().setColor(Color.parseColor("#ff04c2da"));
                }
            }
            // The oval becomes the background, and the logo from accountTypeLogoUrl is then loaded
            // into the same view by loadImageFromIntenetNoDefault.
            qcImgLogo.setBackground(shapeDrawable);
            GlideImageUtil.loadImageFromIntenetNoDefault(ImageUtils.getImageUrl(item.accountTypeLogoUrl), qcImgLogo);
            qcTvName.setText(item.accountTypeName);

            // Visibility is set on both branches because rows are recycled. Otherwise a view
            // hidden for one item would stay hidden for the next.
            if (TextUtils.isEmpty(item.coverName)) {
                qcTvRemark.setVisibility(View.GONE);
            } else {
                qcTvRemark.setVisibility(View.VISIBLE);
                qcTvRemark.setText(item.coverName);
            }

            // "+" amounts show the money alone in their own color. Any other symbol is prefixed,
            // so symbol "-" with money "12.50" shows "-12.50".
            if ("+".equals(item.symbol)) {
                qcTvValue.setTextColor(Color.parseColor("#FF46D378"));
                qcTvValue.setText(item.money);
            } else {
                qcTvValue.setTextColor(Color.parseColor("#FF232323"));
                qcTvValue.setText(item.symbol + item.money);
            }
        }
    }

    private void showAddOrEditBillCircleFragment(BillCircleBean bean) {
        AddOrEditBillCircleFragment addOrEditBillCircleFragment = new AddOrEditBillCircleFragment();
        Bundle bundle = new Bundle();
        // The bean is null from the add row and the tapped item from a row click; the fragment
        // gets it under "BASE_BEAN".
        bundle.putSerializable("BASE_BEAN", bean);
        addOrEditBillCircleFragment.setArguments(bundle);
        addOrEditBillCircleFragment.show(getSupportFragmentManager(), "AddOrEditBillCircleFragment");
    }


    /**
     * Every String posted on the default bus arrives here, but only
     * "EVENT_KEY_REFRESH_BILL_CIRCLE" triggers a reload.
     */
    @Subscribe
    public void onEvent(String msg) {
        //刷新周期账单列表
        if ("EVENT_KEY_REFRESH_BILL_CIRCLE".equals(msg)) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
