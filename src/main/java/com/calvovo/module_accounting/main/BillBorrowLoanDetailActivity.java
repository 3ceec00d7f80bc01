/*
 * Shows one borrow or lend record: a header with the repaid and total amounts, the other party,
 * wallet, dates, remark and image, then that record's repayment or receipt entries grouped by day.
 * setUpViews binds the views and inflates the header, and setUpDatas reads the intent extras, sets
 * labels by type and calls getBorrowDetail. Its response fills the header and passes the entry
 * list through buildData into the adapter. A long press drags an entry, and dropping it for
 * deletion calls borrowLendRepayDelete, which posts the refresh string and reloads. The EventBus
 * subscription reloads whenever that same string is posted.
 */
package com.calvovo.module_accounting.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillBorrowLoanDetailBean;
import com.calvovo.lib_qccommon.model.BillBorrowLoanOneDetailListBean;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.GenericItemTouchDrag;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.OnRecyclerItemClickListener;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.VibrateUtil;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.widget.toast.ToastUtils;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BillBorrowLoanDetailActivity extends BaseTitleActivity {
    private TextView mQcTvOpName, mQcTvBalanceOpName, mQcTvBalanceOp, mQcTvBalance;
    private TextView mQcTvName, mQcTvWalletName, mQcTvBorrowDate, mQcTvDate;
    private TextView mQcTvRemark, mQcTvRecordTxt;
    private ImageView mQcImgRemarkPic;
    private View mQcLlHead, mQcLlRemark;
    private DragParentFrameLayout mQcDprl;
    private RecyclerView mQcRvDetail;
    private View mHeader;
    /**
     * Value of the BILL_TYPE extra; only "borrow" and "lend" pick labels, colours and amount
     * signs, and any other value leaves the layout's defaults.
     */
    private String mType;
    /**
     * Id of the borrow or lend record, sent as "id" in every detail request and passed as the
     * parent id when a new entry is added.
     */
    private String mId;
    /**
     * Formats header amounts with exactly two decimals and no grouping, so 1234.5 shows as 1234.50
     * (decimal separator follows the default locale).
     */
    private NumberFormat nf;
    private BillBorrowLoanDetailAdapter mAdapter;
    /**
     * Last successful detail response; it stays null until one arrives, and the edit and add
     * actions do nothing while it is null.
     */
    private BillBorrowLoanOneDetailListBean mBillBorrowLoanOneDetailListBean;
    /**
     * Drag helper shared by the long-press listener, which starts a drag, and the move listener,
     * which turns a delete gesture into a server delete.
     */
    private GenericItemTouchDrag<BillBorrowLoanDetailBean> billMonthBeanGenericItemTouchDrag;
    /**
     * Day label to entries of that day; a LinkedHashMap keeps days in the order they first appear
     * in the server list.
     */
    private Map<String, List<BillBorrowLoanDetailBean>> mCacheMap;

    @Override
    protected void setUpViews() {
        title.setBackground(null);
        back.setImageResource(R.drawable.nav_icon_back_white_new_nor);
        mTitle.setTextColor(Color.WHITE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("编辑");
        rightText.setTextColor(Color.WHITE);
        rightText.setBackground(null);
        mQcTvOpName = findViewById(com.calvovo.module_accounting.R.id.qc_tv_op_name);
        mQcLlHead = findViewById(com.calvovo.module_accounting.R.id.qc_ll_head);
        mQcTvBalanceOpName = findViewById(com.calvovo.module_accounting.R.id.qc_tv_balance_op_name);
        mQcTvBalanceOp = findViewById(com.calvovo.module_accounting.R.id.qc_tv_balance_op);
        mQcTvBalance = findViewById(com.calvovo.module_accounting.R.id.qc_tv_balance);
        mQcDprl = findViewById(com.calvovo.module_accounting.R.id.qc_dprl);
        billMonthBeanGenericItemTouchDrag = new GenericItemTouchDrag<>();
        mQcRvDetail = findViewById(com.calvovo.module_accounting.R.id.qc_rv_detail);
        mQcRvDetail.setLayoutManager(new LinearLayoutManager(context));
        // The header is inflated with no parent, so it stays detached until setUpDatas adds it to
        // the adapter.
        mHeader = LayoutInflater.from(context).inflate(com.calvovo.module_accounting.R.layout.layout_borrow_loan_detail_header, null);
        // setListenner reads mQcImgRemarkPic from the header, so the header views must be bound
        // here before listeners are set.
        initHeader();
    }

    private void initHeader() {
        mQcTvName = mHeader.findViewById(com.calvovo.module_accounting.R.id.qc_tv_name);
        mQcTvWalletName = mHeader.findViewById(com.calvovo.module_accounting.R.id.qc_tv_wallet_name);
        mQcTvBorrowDate = mHeader.findViewById(com.calvovo.module_accounting.R.id.qc_tv_borrow_date);
        mQcTvDate = mHeader.findViewById(com.calvovo.module_accounting.R.id.qc_tv_date);
        mQcLlRemark = mHeader.findViewById(com.calvovo.module_accounting.R.id.qc_ll_remark);
        mQcTvRemark = mHeader.findViewById(com.calvovo.module_accounting.R.id.qc_tv_remark);
        mQcImgRemarkPic = mHeader.findViewById(com.calvovo.module_accounting.R.id.qc_img_remark_pic);
        mQcTvRecordTxt = mHeader.findViewById(com.calvovo.module_accounting.R.id.qc_tv_record_txt);
    }

    @Override
    protected void setUpDatas() {
        mType = getIntent().getStringExtra("BILL_TYPE");
        mId = getIntent().getStringExtra("id");
        // Without an id there is nothing to load, so the screen closes before registering with
        // EventBus or sending any request.
        if (TextUtils.isEmpty(mId)) {
            ToastUtils.show("数据错误");
            finish();
            return;
        }
        // Registration lets onEvent reload after edits made elsewhere; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        mAdapter = new BillBorrowLoanDetailAdapter(mType);
        // The header is added after binding, so it takes the first adapter position and every data
        // row sits one or more positions after its index in getData.
        mAdapter.bindToRecyclerView(mQcRvDetail);
        mAdapter.addHeaderView(mHeader);
        // Borrow shows the repaid label and repay action, lend shows the received label and
        // collect action.
        if ("borrow".equals(mType)) {
            mQcTvBalanceOpName.setText("已还(元)");
            mQcLlHead.setBackgroundResource(com.calvovo.module_accounting.R.drawable.shape_wallet_detail_bg_borrow);
            mTitle.setText("借入");
            mQcTvOpName.setText("还款");
        } else if ("lend".equals(mType)) {
            mQcTvBalanceOpName.setText("已收(元)");
            mQcLlHead.setBackgroundResource(com.calvovo.module_accounting.R.drawable.shape_wallet_detail_bg_loan);
            mTitle.setText("借出");
            mQcTvOpName.setText("收款");
        }
        getBorrowDetail(mId);
    }

    @Override
    protected void setListenner() {
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddOrEditBorrowLoanDialog(mBillBorrowLoanOneDetailListBean);
            }
        });
        //添加账单明细
        findViewById(com.calvovo.module_accounting.R.id.qc_fl_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddOrEditBorrowLoanDetailFragment(null);
            }
        });
        mQcRvDetail.addOnItemTouchListener(new OnRecyclerItemClickListener(mQcRvDetail) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // 注意：localPos是去掉头后恢复成原来的位置啦
                int headCount = mAdapter.getHeaderLayout() != null ? mAdapter.getHeaderLayout().getChildCount() : 0;
                int localPos = vh.getBindingAdapterPosition() - headCount;
                // Header rows give a negative index and stale holders can point past the data, so
                // both are ignored.
                if (localPos < 0 || localPos >= mAdapter.getData().size()) {
                    return;
                }
                MultiItemEntity multiItemEntity = mAdapter.getItem(localPos);
                if (multiItemEntity == null) {
                    return;
                }
                // Only entry rows (type 1) can be dragged; date rows are type 0 and do nothing on
                // a long press.
                if (1 == multiItemEntity.getItemType()) {
                    VibrateUtil.vibrate(context, 100L);
                    billMonthBeanGenericItemTouchDrag.startDrag(vh,
                            mQcDprl,
                            null,
                            mQcRvDetail, (BillBorrowLoanDetailBean) multiItemEntity, context, 0.0F, null);
                }
            }
        });
        billMonthBeanGenericItemTouchDrag.setOnItemMoveListener(new GenericItemTouchDrag.OnItemMoveListener<BillBorrowLoanDetailBean>() {
            @Override
            public boolean onMovePre(int fromPos, int toPos, BillBorrowLoanDetailBean data) {
                // Returns false for every move request.
                return false;
            }

            @Override
            public void onDelete(int fromPos, int pos, BillBorrowLoanDetailBean data) {
                // A drop with no bound entry has nothing to delete.
                if (data == null) {
                    return;
                }
                borrowLendRepayDelete(data.id);
            }

            @Override
            public void onMoveEnd(int fromPos, int toPos, BillBorrowLoanDetailBean data, int fromParentPos) {

            }
        });

        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Date rows fail the instanceof check below, so only entry rows open the
                    // editor.
                    if (position > adapter.getData().size()) {
                        return;
                    }
                    MultiItemEntity multiItemEntity = mAdapter.getItem(position);
                    if (multiItemEntity instanceof BillBorrowLoanDetailBean) {
                        BillBorrowLoanDetailBean item = (BillBorrowLoanDetailBean) multiItemEntity;
                        showAddOrEditBorrowLoanDetailFragment(item);
                    }
                }
            });
        }

        mQcImgRemarkPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first image is shown, opened in the image browser at index 0 with
                // deletion turned off.
                if (mBillBorrowLoanOneDetailListBean != null && mBillBorrowLoanOneDetailListBean.imgList != null && mBillBorrowLoanOneDetailListBean.imgList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("choose_pos", 0);
                    bundle.putBoolean("is_not_delete", true);
                    ArrayList<PicUpload> imageList = new ArrayList<>();
                    PicUpload picUpload = new PicUpload();
                    picUpload.setPicName(ImageUtils.getImageUrl(mBillBorrowLoanOneDetailListBean.imgList.get(0)));
                    imageList.add(picUpload);
                    bundle.putParcelableArrayList("image_list", imageList);
                    ARouter.getInstance().build("/util/image_browse").with(bundle).navigation();
                }
            }
        });
    }

    @Override
    protected int generateLayout() {
        return com.calvovo.module_accounting.R.layout.activity_bill_borrow_loan_detail;
    }

    private void getBorrowDetail(String id) {
        showLoadingDialog();
        // The request body is the JSON object {"id": id}, built from this map.
        Map<String, Object> dataMap = new HashMap<>(1);
        dataMap.put("id", id);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                .getBorrowDetail(GsonUtils.createJsonRequestBody(dataMap))
                .subscribe(new BaseSubscriber<BaseResult<BillBorrowLoanOneDetailListBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Errors only close the loading dialog and log; the screen keeps whatever
                        // it showed before.
                        hideLoadingDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<BillBorrowLoanOneDetailListBean> rsp) {
                        hideLoadingDialog();
                        if (rsp.isSuccessful()) {
                            BillBorrowLoanOneDetailListBean data = rsp.getData();
                            // Stored even when null, which disables edit and add until a later
                            // load returns data.
                            mBillBorrowLoanOneDetailListBean = data;
                            if (data != null) {
                                mQcTvBalanceOp.setText(nf.format(data.repay));
                                mQcTvBalance.setText(nf.format(data.total));
                                // All header text is rewritten on every load, so a refresh after
                                // an edit replaces stale values.
                                mQcTvName.setText(String.format("对方姓名：%s", data.name));
                                if ("borrow".equals(mType)) {
                                    mQcTvWalletName.setText(String.format("收款钱包：%s", data.walletName));
                                } else if ("lend".equals(mType)) {
                                    mQcTvWalletName.setText(String.format("借款钱包：%s", data.walletName));
                                }
                                // borrowTime arrives as a numeric string, is parsed to a long,
                                // converted by DateUtils and shown as yyyy/MM/dd.
                                mQcTvBorrowDate.setText(String.format("借款日期：%s", DateUtils.transformYYYYMMddHHmm2Date(StringUtils.parseLong(data.borrowTime)).toString("yyyy/MM/dd")));
                                // An empty repayTime means no due date was set, so fixed text is
                                // shown instead of parsing.
                                if (TextUtils.isEmpty(data.repayTime)) {
                                    mQcTvDate.setText("还款日期：未设置");
                                } else {
                                    mQcTvDate.setText(String.format("还款日期：%s", DateUtils.transformYYYYMMddHHmm2Date(StringUtils.parseLong(data.repayTime)).toString("yyyy/MM/dd")));
                                }
                                // The remark block is hidden first and shown again only when
                                // remark text or at least one image exists; the text and image
                                // inside are toggled on their own below.
                                mQcLlRemark.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(data.remark) || (data.imgList != null && data.imgList.size() > 0)) {
                                    mQcLlRemark.setVisibility(View.VISIBLE);
                                }
                                if (!TextUtils.isEmpty(data.remark)) {
                                    mQcTvRemark.setVisibility(View.VISIBLE);
                                    mQcTvRemark.setText(data.remark);
                                } else {
                                    mQcTvRemark.setVisibility(View.GONE);
                                }
                                if (data.imgList != null && data.imgList.size() > 0) {
                                    mQcImgRemarkPic.setVisibility(View.VISIBLE);
                                    GlideImageUtil.loadImageFromInternetCenterCropRadius(ImageUtils.getImageUrl(data.imgList.get(0)), mQcImgRemarkPic, 2);
                                } else {
                                    mQcImgRemarkPic.setVisibility(View.GONE);
                                }
                                // Every non-borrow type uses the receipt wording, both for the
                                // title and for the empty message.
                                if (data.list != null && data.list.size() > 0) {
                                    if ("borrow".equals(mType)) {
                                        mQcTvRecordTxt.setText("还款记录");
                                    } else {
                                        mQcTvRecordTxt.setText("收款记录");
                                    }
                                } else {
                                    if ("borrow".equals(mType)) {
                                        mQcTvRecordTxt.setText("暂无还款记录");
                                    } else {
                                        mQcTvRecordTxt.setText("暂无收款记录");
                                    }
                                }
                                // buildData returns null for a null or empty list, so an empty
                                // record shows only the header.
                                mAdapter.setNewData(buildData(data.list));
                            }
                        } else {
                            ToastUtils.show(rsp.getMsg());
                        }
                    }
                });
    }

    /**
     * Groups entries under a day label. Example: entries on days A, A, B give [DateBean A, entry
     * 1, entry 2, DateBean B, entry 3]. An entry whose day appeared earlier joins that earlier
     * group even when other days lie between them.
     */
    private List<MultiItemEntity> buildData(List<BillBorrowLoanDetailBean> data) {
        if (mCacheMap == null) {
            mCacheMap = new LinkedHashMap<>();
        }
        // The map is reused, so old groups are cleared before each rebuild; otherwise entries from
        // an earlier load would appear twice.
        mCacheMap.clear();
        if (data == null) {
            return null;
        }
        for (BillBorrowLoanDetailBean bean : data) {
            // The label has month, day and short weekday, so entries from the same day in
            // different years share one group.
            String date = DateUtils.transformYYYYMMddHHmm2Date(StringUtils.parseLong(bean.dateTime)).toString("MM/dd EEE");
            List<BillBorrowLoanDetailBean> list = mCacheMap.get(date);
            if (list == null) {
                list = new ArrayList<>();
                mCacheMap.put(date, list);
            }
            list.add(bean);
        }
        // An empty input list leaves the map empty and gives null, like a null list.
        if (mCacheMap.size() <= 0) {
            return null;
        }
        List<MultiItemEntity> multiItemEntities = new ArrayList<>();
        for (String date : mCacheMap.keySet()) {
            DateBean dateBean = new DateBean(date);
            multiItemEntities.add(dateBean);
            List<BillBorrowLoanDetailBean> commonBills = mCacheMap.get(date);
            if (commonBills != null) {
                multiItemEntities.addAll(commonBills);
            }
        }
        return multiItemEntities;
    }

    @Subscribe
    public void onEvent(String flag) {
        // Every String posted on the default bus reaches this method; only the refresh key
        // reloads.
        if ("EVENT_KEY_BILL_REFRESH".equals(flag)) {
            getBorrowDetail(mId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Deletes a single entry by its own id; the parent record is reloaded afterwards so the repaid
     * total and the list stay current.
     */
    private void borrowLendRepayDelete(String id) {
        showLoadingDialog();
        Map<String, Object> dataMap = new HashMap<>(1);
        dataMap.put("id", id);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                .borrowLendRepayDelete(GsonUtils.createJsonRequestBody(dataMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult rsp) {
                        hideLoadingDialog();
                        if (rsp.isSuccessful()) {
                            // The post lets other registered screens reload their figures after
                            // the delete.
                            EventBus.getDefault().post("EVENT_KEY_BILL_REFRESH");
                            getBorrowDetail(mId);
                        } else {
                            ToastUtils.show(rsp.getMsg());
                        }
                    }
                });
    }


    /**
     * 显示添加或修改借贷的Fragment
     */
    private void showAddOrEditBorrowLoanDialog(BillBorrowLoanOneDetailListBean data) {
        // Editing needs a loaded record, because the fragment only receives its id and the type.
        if (data == null) {
            return;
        }
        AddOrEditBorrowLoanFragment addOrEditBorrowLoanFragment = new AddOrEditBorrowLoanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BILL_TYPE", mType);
        bundle.putSerializable("id", data.id);
        addOrEditBorrowLoanFragment.setArguments(bundle);
        addOrEditBorrowLoanFragment.show(getSupportFragmentManager(), "AddOrEditBorrowLoanFragment");
    }

    /**
     * 显示添加或修改借贷细节的Fragment
     */
    private void showAddOrEditBorrowLoanDetailFragment(BillBorrowLoanDetailBean data) {
        // Adding needs the loaded record for its totals, while editing needs only the entry, so
        // the call is dropped only when both are missing.
        if (data == null && mBillBorrowLoanOneDetailListBean == null) {
            return;
        }
        AddOrEditBorrowLoanDetailFragment addOrEditBorrowLoanFragment = new AddOrEditBorrowLoanDetailFragment();
        Bundle bundle = new Bundle();
        // The entry fragment takes its own type: borrow maps to repay and lend to receive.
        if ("borrow".equals(mType)) {
            bundle.putString("BILL_TYPE", "repay");
        } else if ("lend".equals(mType)) {
            bundle.putString("BILL_TYPE", "receive");
        }
        // A new entry gets the record's total, amount repaid so far and parent id; an existing
        // entry is opened by its id alone.
        if (data == null) {
            bundle.putDouble("total", mBillBorrowLoanOneDetailListBean.total);
            bundle.putDouble("repay", mBillBorrowLoanOneDetailListBean.repay);
            bundle.putString("BILL_BORROW_LEND_ID", mId);
        } else {
            bundle.putString("id", data.id);
        }
        addOrEditBorrowLoanFragment.setArguments(bundle);
        addOrEditBorrowLoanFragment.show(getSupportFragmentManager(), "AddOrEditBorrowLoanDetailFragment");
    }

    /**
     * Shows two row kinds: type 0 uses the date layout and type 1 the entry layout, matching
     * DateBean and the entry bean.
     */
    private static class BillBorrowLoanDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        private String type;
        private NumberFormat nf;

        public BillBorrowLoanDetailAdapter(String type) {
            super(null);
            addItemType(0, com.calvovo.module_accounting.R.layout.item_wallet_borrow_loan_date);
            addItemType(1, com.calvovo.module_accounting.R.layout.item_wallet_borrow_loan_detail);
            this.type = type;
            // Kept separate from the activity's formatter but set up the same way, two decimals
            // and no grouping.
            nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(2);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            if (item.getItemType() == 0) {
                DateBean dateBean = (DateBean) item;
                // The date layout's root view is cast straight to TextView, so that layout must be
                // a single TextView.
                TextView textView = (TextView) helper.itemView;
                textView.setText(dateBean.date);
            } else if (1 == item.getItemType()) {
                BillBorrowLoanDetailBean data = (BillBorrowLoanDetailBean) item;
                ImageView mQcImgLogo = helper.getView(com.calvovo.module_accounting.R.id.qc_img_logo);
                TextView mQcTvName = helper.getView(com.calvovo.module_accounting.R.id.qc_tv_name);
                TextView mQcTvRemark = helper.getView(com.calvovo.module_accounting.R.id.qc_tv_remark);
                TextView mQcTvValue = helper.getView(com.calvovo.module_accounting.R.id.qc_tv_value);
                GlideImageUtil.loadImageFromIntenet(ImageUtils.getImageUrl(data.logoUrl), mQcImgLogo);
                mQcTvName.setText(data.name);
                // The remark line shows when there is remark text or an image; with an image but
                // no text it shows only the picture icon at its right end.
                if (!TextUtils.isEmpty(data.coverRemark) || data.haveImg) {
                    mQcTvRemark.setVisibility(View.VISIBLE);
                    mQcTvRemark.setText(TextUtils.isEmpty(data.coverRemark) ? "" : data.coverRemark);
                    // Passing 0 clears the end drawable, so a recycled row that had an image loses
                    // the icon.
                    mQcTvRemark.setCompoundDrawablesWithIntrinsicBounds(0, 0, data.haveImg ? com.calvovo.module_accounting.R.drawable.bookkeeping_list_icon_pic : 0, 0);
                } else {
                    mQcTvRemark.setVisibility(View.GONE);
                }
                // Borrow entries show a leading minus, e.g. 50 shows as -50.00; lend entries show
                // the amount without a sign.
                if ("borrow".equals(type)) {
                    mQcImgLogo.setBackgroundResource(com.calvovo.module_accounting.R.drawable.shape_ff556ea7_oval);
                    mQcTvValue.setText("-" + nf.format(data.money));
                } else if ("lend".equals(type)) {
                    mQcImgLogo.setBackgroundResource(com.calvovo.module_accounting.R.drawable.shape_ffbf9a96_oval);
                    mQcTvValue.setText(nf.format(data.money));
                }
            }
        }
    }

    /**
     * Date row for the list; its only data is the day label built in buildData.
     */
    private static class DateBean implements Serializable, MultiItemEntity {
        public String date;

        DateBean(String date) {
            this.date = date;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
