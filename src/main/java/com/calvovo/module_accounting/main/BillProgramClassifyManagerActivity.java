/*
 * Shows and edits the bill categories of one account book, split into an expend tab and an income
 * tab. setUpDatas takes the book from the intent extras or loads the server's current book, then
 * getTypeList fetches the selected tab's list and setTypeList hands a copy of it to the draggable
 * adapter. Dropping a dragged item calls sortClassify, which uploads the new id order. Deleting
 * goes through ClassModifyFragment to deleteClassify or deleteAndMoveClassify, and each success
 * posts a refresh string on EventBus that refresh() catches to reload the current tab. The shared
 * state is accountBookBean, current_classify and the two cached lists.
 */
package com.calvovo.module_accounting.main;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.model.BillTypeBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.model.BillClassifyDeleteBean;
import com.calvovo.module_accounting.model.BillTypeList;
import com.calvovo.module_accounting.widget.BillAccountBookDialogFragment;
import com.calvovo.ui.dialogfragment.bean.ClassesData;
import com.calvovo.ui.dialogfragment.fragment.classes.ClassModifyFragment;
import com.calvovo.ui.dialogfragment.fragment.classes.OnClassFragmentClickListener;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BillProgramClassifyManagerActivity extends BaseTitleActivity {

    /**
     * Evaluated once, when the class is initialized: 100 for a VIP and 50 otherwise. A later
     * change in VIP status is not picked up while the class stays loaded. The bottom add button
     * reads it.
     */
    public static int MAX_BILL_CLASSIFY_ITEM = UserInfoPref.getInstance().isVip() ? 100 : 50;
    private TextView expendTv;
    private TextView incomeTv;
    private ImageView expendSelectIv;
    private ImageView incomeSelectIv;
    /**
     * Server lists cached per tab. They are set only in a successful fetch and cleared by
     * refresh(); setTypeList copies from them.
     */
    private List<BillTypeBean> incomeTypeList;
    private List<BillTypeBean> expandTypeList;
    /**
     * Read only by getTypeList. It is private and never reassigned here, so getTypeList always
     * starts on the expend tab.
     */
    private String extra_classify = "expend";
    private BillAccountBookBean accountBookBean;
    /**
     * Set only by selectIncome and selectExpend, and null until the first of them runs. It lets a
     * tap on the tab already shown be ignored, tells the add fragment which type to create, and
     * picks the tab that refresh() reloads.
     */
    private String current_classify;
    /**
     * The adapter starts with no data; setTypeList supplies each list. Its overrides keep the
     * delete icon in step with dragging and keep the trailing add item in last place.
     */
    private BaseItemDraggableAdapter<BillTypeBean, BaseViewHolder> mDragAdapter =
            new BaseItemDraggableAdapter<BillTypeBean, BaseViewHolder>(R.layout.item_bill_classify_manager_type, null) {
                @Override
                protected void convert(BaseViewHolder helper, BillTypeBean item) {
                    View view = helper.itemView;
                    ImageView iv = view.findViewById(R.id.bill_type_img);
                    ImageView ivDelete = view.findViewById(R.id.bill_classify_item_delete_iv);
                    TextView tvName = view.findViewById(R.id.bill_type_name);
                    // Each icon sits on a circle filled with the item's own color.
                    // Color.parseColor throws IllegalArgumentException for a string it can't
                    // parse.
                    ShapeDrawable drawable1 = new ShapeDrawable(new OvalShape());
                    drawable1.getPaint().setColor(Color.parseColor(item.getColor()));
                    iv.setBackground(drawable1);
                    // canDelete is stored on the delete icon so onItemDragEnd can restore the icon
                    // from the view alone. That method casts the tag back to int.
                    ivDelete.setTag(item.getCanDelete());
                    GlideImageUtil.loadImageFromIntenetNoDefault(item.getLogoSelectedUrl(), iv);
                    // marks the item view as draggable on long press
                    view.setTag(R.id.bill_type_img, true);
                    tvName.setText(item.getName());
                    // Deleting is offered only when more than one item is shown and the server
                    // marks the item deletable. For example, a list holding a single category
                    // never shows the icon.
                    if (getData().size() > 1 && item.getCanDelete() == 1) {
                        ivDelete.setVisibility(View.VISIBLE);
                    } else {
                        ivDelete.setVisibility(View.GONE);
                    }
                    // A tap opens the add/edit fragment in edit mode, passing the tapped bean and
                    // the id of the current book.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("key_bill_classify_type_bean", item);
                            bundle.putString("BILL_ACCOUNT_BOOK_ID", accountBookBean.getId());
                            AddOrEditBillProgramClassifyFragment addOrEditBillProgramClassifyFragment = new AddOrEditBillProgramClassifyFragment();
                            addOrEditBillProgramClassifyFragment.setArguments(bundle);
                            addOrEditBillProgramClassifyFragment.show(getSupportFragmentManager(), "AddOrEditBillProgramClassifyFragment");
                        }
                    });
                    ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The whole adapter list is passed so the dialog can offer the other
                            // categories as targets for the deleted one's records.
                            showDeleteNoticeDialog(item, getData());
                        }
                    });
                }

                @Override
                public void setToggleDragOnLongPress(boolean longPress) {
                    mDragOnLongPress = longPress;
                    if (mDragOnLongPress) {
                        mOnToggleViewTouchListener = null;
                        mOnToggleViewLongClickListener = new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                if (mItemTouchHelper != null && itemDragEnabled) {
                                    if ((boolean) view.getTag(R.id.bill_type_img)){
                                        mItemTouchHelper.startDrag((RecyclerView.ViewHolder) view.getTag(R.id.BaseQuickAdapter_viewholder_support));
                                    }
                                }
                                // The long press is consumed even when no drag starts, so nothing
                                // else reacts to it.
                                return true;
                            }
                        };
                    } else {
                        mOnToggleViewLongClickListener = null;
                        // In touch mode the drag starts at once on ACTION_DOWN, and that event is
                        // consumed. Every other action returns false so it reaches other handlers.
                        mOnToggleViewTouchListener = new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                int action = MotionEventCompat.getActionMasked(motionEvent);
                                if (action == MotionEvent.ACTION_DOWN && !mDragOnLongPress) {
                                    if (mItemTouchHelper != null && itemDragEnabled) {
                                        mItemTouchHelper.startDrag((RecyclerView.ViewHolder) view.getTag(R.id.BaseQuickAdapter_viewholder_support));
                                    }
                                    return true;
                                }
                                return false;
                            }
                        };
                    }
                }

                // The delete icon is hidden while the item moves, so it can't be tapped mid-drag.
                @Override
                public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
                    super.onItemDragStart(viewHolder);
                    ImageView ivDelete = viewHolder.itemView.findViewById(R.id.bill_classify_item_delete_iv);
                    ivDelete.setVisibility(View.GONE);
                }

                @Override
                public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
                    super.onItemDragEnd(viewHolder);
                    ImageView ivDelete = viewHolder.itemView.findViewById(R.id.bill_classify_item_delete_iv);
                    // Reads back the canDelete value stored in convert. Only items marked 1 get
                    // the icon again.
                    int canDelete = (int) ivDelete.getTag();
                    if (canDelete == 1) {
                        ivDelete.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                    int from = getViewHolderPosition(source);
                    int to = getViewHolderPosition(target);
                    if (inRange(from) && inRange(to)) {
                        if (from < to) {
                            // The guard stops only a downward move onto the last slot while that
                            // slot holds the add item. The move is then dropped without notifying.
                            BillTypeBean billTypeBean = mData.get(mData.size() - 1);
                            // the trailing add item must stay last
                            if (to == mData.size() - 1 && billTypeBean.isAddItem) {
                                return;
                            }
                            for (int i = from; i < to; i++) {
                                Collections.swap(mData, i, i + 1);
                            }
                        } else {
                            for (int i = from; i > to; i--) {
                                Collections.swap(mData, i, i - 1);
                            }
                        }
                        // The adapter positions are passed so the RecyclerView animates the same
                        // move that was made in mData.
                        notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                    }

                    // The move is forwarded to the activity's listener, whose onItemDragMoving
                    // does nothing.
                    if (mOnItemDragListener != null && itemDragEnabled) {
                        mOnItemDragListener.onItemDragMoving(source, from, target, to);
                    }
                }

                private boolean inRange(int position) {
                    return position >= 0 && position < mData.size();
                }
            };
    /**
     * Only the end of a drag matters here. Each drop uploads the full current order at once.
     */
    OnItemDragListener listener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            sortClassify();
        }
    };

    @Override
    protected void setUpViews() {
        mTitle.setText("分类管理");
        mTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_show_dark_down, 0);
        expendTv = findViewById(R.id.expend);
        incomeTv = findViewById(R.id.income);
        expendSelectIv = findViewById(R.id.expend_select);
        incomeSelectIv = findViewById(R.id.income_select);
        RecyclerView rvClassifyManager = findViewById(R.id.bill_classify_manager_ry);
        rvClassifyManager.setLayoutManager(new LinearLayoutManager(this));
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mDragAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rvClassifyManager);
        // All four directions are allowed, so items can be moved whichever way the layout places
        // them.
        itemDragAndSwipeCallback.setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        mDragAdapter.enableDragItem(itemTouchHelper);
        mDragAdapter.setOnItemDragListener(listener);
        rvClassifyManager.setAdapter(mDragAdapter);
    }

    /**
     * Does nothing until a book is known. It posts the book id, the expend type and the week start
     * day. On success with a non-null list it caches the list and shows it. On error it only logs,
     * and the adapter keeps whatever it showed before.
     */
    private void getExpandTypeList() {
        if (accountBookBean == null) {
            return;
        }
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("accountBookId", accountBookBean.getId());
        map.put("iconType", "expend");
        map.put("startDay", WeekUtils.getWeekStartDayStr());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .accountTypeList(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillTypeList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        LogUtil.Log.e(TAG, e.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillTypeList> baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful() && baseResult.getData() != null) {
                            BillTypeList expand = baseResult.getData();
                            if (expand != null && expand.getAccountBookList() != null) {
                                expandTypeList = expand.getAccountBookList();
                                BillProgramClassifyManagerActivity.this.setTypeList("expend");
                            }
                        }
                    }
                });
    }

    /**
     * The income twin of getExpandTypeList, with the same request apart from iconType. A response
     * without a list leaves the cache and the adapter as they were.
     */
    private void getIncomeTypeList() {
        if (accountBookBean == null) {
            return;
        }
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("accountBookId", accountBookBean.getId());
        map.put("iconType", "income");
        map.put("startDay", WeekUtils.getWeekStartDayStr());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .accountTypeList(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillTypeList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        LogUtil.Log.e(TAG, e.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillTypeList> baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            BillTypeList income = baseResult.getData();
                            if (income != null && income.getAccountBookList() != null) {
                                incomeTypeList = income.getAccountBookList();
                                BillProgramClassifyManagerActivity.this.setTypeList("income");
                            }
                        }
                    }
                });
    }

    /**
     * Copies the cached list into a new ArrayList before handing it to the adapter. Drag swaps
     * then reorder the copy rather than the cache. An unknown classify gives an empty list. The
     * matching cache must be non-null, because addAll throws on null.
     */
    public void setTypeList(String classify) {
        List<BillTypeBean> typeBeanList = new ArrayList<>();
        if (classify.equals("expend")) {
            typeBeanList.addAll(expandTypeList);
        } else if (classify.equals("income")) {
            typeBeanList.addAll(incomeTypeList);
        }
        mDragAdapter.setNewData(typeBeanList);
        mDragAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setUpDatas() {
        // Registers with EventBus before any request is sent, so a refresh posted later always
        // reaches this activity.
        EventBus.getDefault().register(this);
        // Both extras must be present. With only one of them the activity falls back to the
        // server's current book.
        if (getIntent().hasExtra("BILL_ACCOUNT_BOOK_ID") && getIntent().hasExtra("BILL_ACCOUNT_BOOK_NAME")) {
            accountBookBean = new BillAccountBookBean();
            // The id arrives as a string extra and is parsed to a long through StringUtils.
            accountBookBean.setId(StringUtils.parseLong(getIntent().getStringExtra("BILL_ACCOUNT_BOOK_ID")));
            accountBookBean.setName(getIntent().getStringExtra("BILL_ACCOUNT_BOOK_NAME"));
            mTitle.setText(accountBookBean.getName());
            getTypeList();
        } else {
            getCurrentAccountBook();
        }

    }

    /**
     * The fetch is asynchronous, but the select call runs at once. So current_classify and the tab
     * highlight change before the list arrives.
     */
    private void getTypeList() {
        if ("income".equalsIgnoreCase(extra_classify)) {
            getIncomeTypeList();
            selectIncome();
        } else {
            getExpandTypeList();
            selectExpend();
        }
    }

    /**
     * Swaps the two tab text colors, shows only the income indicator, and records income as the
     * current tab.
     */
    private void selectIncome() {
        expendTv.setTextColor(Color.parseColor("#FF29282B"));
        incomeTv.setTextColor(Color.parseColor("#FF2899FB"));
        expendSelectIv.setVisibility(View.GONE);
        incomeSelectIv.setVisibility(View.VISIBLE);
        current_classify = "income";
    }

    /**
     * The mirror of selectIncome for the expend tab.
     */
    private void selectExpend() {
        incomeTv.setTextColor(Color.parseColor("#FF29282B"));
        expendTv.setTextColor(Color.parseColor("#FF2899FB"));
        incomeSelectIv.setVisibility(View.GONE);
        expendSelectIv.setVisibility(View.VISIBLE);
        current_classify = "expend";
    }

    @Override
    protected void setListenner() {
        // Tapping the title opens the book picker. The arrow points up while the picker is open
        // and goes back to down on dismiss.
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_show_dark_up, 0);
                BillAccountBookDialogFragment fragment = new BillAccountBookDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("BILL_ACCOUNT_BOOK", accountBookBean);
                // Both flags are false. The picker's use of them is defined in
                // BillAccountBookDialogFragment.
                bundle.putBoolean("BILL_ACCOUNT_ALL", false);
                bundle.putBoolean("BILL_ACCOUNT_SHOW_ADD", false);
                fragment.setArguments(bundle);
                fragment.show(context.getSupportFragmentManager(), "BillAccountBookDialogFragment");
                // Picking a book replaces accountBookBean and calls getTypeList, which goes back
                // to the expend tab whatever tab was shown.
                fragment.setBillAccountItemClickListener(bean -> {
                    accountBookBean = bean;
                    mTitle.setText(accountBookBean.getName());
                    getTypeList();
                });
                fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_show_dark_down, 0);
                    }
                });

            }
        });
        expendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab already shown does nothing, so no extra request is sent.
                if ("expend".equalsIgnoreCase(current_classify)) {
                    return;
                }
                getExpandTypeList();
                selectExpend();
            }
        });
        incomeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("income".equalsIgnoreCase(current_classify)) {
                    return;
                }
                getIncomeTypeList();
                selectIncome();
            }
        });
        findViewById(R.id.rl_bottom_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDragAdapter == null) {
                    return;
                }
                // The check is strictly greater than the limit. With a limit of 50, a list of 50
                // items still opens the add fragment, and only 51 or more shows the toast.
                if (mDragAdapter.getData().size() > MAX_BILL_CLASSIFY_ITEM) {
                    ToastUtils.showCenter("分类数量不可以超过" + MAX_BILL_CLASSIFY_ITEM + "个");
                    return;
                }
                Bundle bundle = new Bundle();
                // The new category is created for the tab now shown. The book id is sent only once
                // a book is known.
                bundle.putString("key_bill_classify_type", current_classify);
                if (accountBookBean != null) {
                    bundle.putString("BILL_ACCOUNT_BOOK_ID", accountBookBean.getId());
                }
                AddOrEditBillProgramClassifyFragment addOrEditBillProgramClassifyFragment = new AddOrEditBillProgramClassifyFragment();
                addOrEditBillProgramClassifyFragment.setArguments(bundle);
                addOrEditBillProgramClassifyFragment.show(getSupportFragmentManager(), "AddOrEditBillProgramClassifyFragment");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_program_classify_manager;
    }

    /**
     * Runs for every String posted on the default bus and acts only on the refresh key. It clears
     * both caches and then reloads the current tab. A null or income current_classify takes the
     * income branch.
     */
    @Subscribe
    public void refresh(String msg) {
        if ("event_key_refresh_bill_classify".equalsIgnoreCase(msg)) {
            incomeTypeList = null;
            expandTypeList = null;
            if ("expend".equalsIgnoreCase(current_classify)) {
                getExpandTypeList();
                selectExpend();
            } else {
                getIncomeTypeList();
                selectIncome();
            }

        }
    }

    /**
     * Builds a confirm dialog that shows the category name. Only the confirm button is wired, and
     * it calls deleteClassify with the given id.
     */
    private void showDeleteDialog(String classifyName, long id) {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.show();
        commonDialog.setTitle("确认删除吗？")
                .settvContentVisbility(View.VISIBLE)
                .setContent(classifyName)
                .setRightTitle("删除")
                .setRightTextColor(getResources().getColor(R.color.tint_common_delete_text_color))
                .setLeftTitle("取消");
        commonDialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteClassify(id);
            }
        });
    }

    /**
     * Deletes the category together with its records. A success toasts and posts the refresh key,
     * which makes refresh() reload the list. A failed result toasts the server message, and a null
     * result only hides the loader.
     */
    private void deleteClassify(long id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        showLoadingDialog();
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .accountTypeDeleteAll(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult != null) {
                            if (baseResult.isSuccessful()) {
                                ToastUtils.showCenter("删除成功");
                                EventBus.getDefault().post("event_key_refresh_bill_classify");
                            } else {
                                ToastUtils.showCenter(baseResult.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Deletes category id after the server moves its records to newId. The result is handled the
     * same way as in deleteClassify.
     */
    private void deleteAndMoveClassify(long id, long newId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("newId", newId);
        showLoadingDialog();
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .accountTypeDeleteMove(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult != null) {
                            if (baseResult.isSuccessful()) {
                                ToastUtils.showCenter("删除成功");
                                EventBus.getDefault().post("event_key_refresh_bill_classify");
                            } else {
                                ToastUtils.showCenter(baseResult.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Collects the ids in the adapter's current order, skipping the add and manager placeholder
     * items. For example, [X, Y, add] sends ids [X, Y]. Any response posts a different key that
     * refresh() ignores. An error is only logged, so the screen keeps the dragged order.
     */
    private void sortClassify() {
        Map<String, Object> map = new HashMap<>();
        List<BillTypeBean> billTypeBeans = mDragAdapter.getData();
        List<Long> ids = new ArrayList<>();
        for (BillTypeBean billTypeBean : billTypeBeans) {
            if (!billTypeBean.isAddItem && !billTypeBean.isManagerItem) {
                ids.add(billTypeBean.getId());
            }
        }
        map.put("ids", ids);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .sortClassify(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        LogUtil.Log.e(TAG, e.toString());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        EventBus.getDefault().post("event_key_refresh_add_bill_classify");
                    }
                });
    }

    /**
     * Builds the dialog data from the adapter list. Every other item becomes a possible move
     * target, and the deleted item is excluded by id. The item itself is passed separately as
     * CLASSIFY_BEAN. The chosen action starts the matching request and closes the dialog.
     */
    private void showDeleteNoticeDialog(BillTypeBean billTypeBean, List<BillTypeBean> allList) {
        if (billTypeBean == null || allList == null) {
            return;
        }
        ClassModifyFragment classModifyFragment = new ClassModifyFragment();
        classModifyFragment.setOnClassFragmentClickListener(new OnClassFragmentClickListener() {
            @Override
            public void onMoveToOtherClass(ClassesData source, ClassesData target) {
                // ClassesData carries ids as strings, so both are parsed to long before the
                // request is built.
                deleteAndMoveClassify(StringUtils.parseLong(source.getId()), StringUtils.parseLong(target.getId()));
                classModifyFragment.dismiss();
            }

            @Override
            public void onDeleteAll(ClassesData source) {
                deleteClassify(StringUtils.parseLong(source.getId()));
                classModifyFragment.dismiss();
            }
        });
        ArrayList<BillClassifyDeleteBean> beans = new ArrayList<>();
        for (BillTypeBean cItem : allList) {
            if (cItem.getId() == billTypeBean.getId()) {
                continue;
            }
            BillClassifyDeleteBean bean = new BillClassifyDeleteBean();
            bean.setClassifyId(String.valueOf(cItem.getId()));
            bean.setClassifyName(cItem.getName());
            bean.setImgUrl(cItem.getLogoUrl());
            beans.add(bean);
        }
        BillClassifyDeleteBean classifyBean = new BillClassifyDeleteBean();
        classifyBean.setClassifyId(String.valueOf(billTypeBean.getId()));
        classifyBean.setClassifyName(billTypeBean.getName());
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("BASE_BEAN", beans);
        bundle.putParcelable("CLASSIFY_BEAN", classifyBean);
        classModifyFragment.setArguments(bundle);
        classModifyFragment.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Loads the account book the server treats as current, then its list. On error the message is
     * shown, and accountBookBean stays null with an empty list.
     */
    private void getCurrentAccountBook() {
        // Unlike the list requests, this one uses BaseHttpService and sends only the week start
        // day.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>(1);
        params.put("startDay", WeekUtils.getWeekStartDayStr());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class)
                .getAccountBookCurrent(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<BillAccountBookBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<BillAccountBookBean> baseResult) {
                        hideLoadingDialog();
                        // When the result or its data is null, only the loader is hidden. Book and
                        // list then stay empty until the user picks a book from the title.
                        if (baseResult != null && baseResult.getData() != null) {
                            accountBookBean = baseResult.getData();
                            mTitle.setText(accountBookBean.getName());
                            getTypeList();
                        }
                    }
                });
    }
}
