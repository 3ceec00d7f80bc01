/*
 * Shows one month of bills. A header gives the month's income, expense and surplus, a budget line
 * sits below it, and a list of daily entries uses sticky day headers. An overlay adds an entry
 * through the custom keyboard or edits a row's title or amount in place. setUpDatas asks the
 * presenter for input history and the month's data, and the presenter answers through the onLoad…
 * callbacks, which refill the header and the adapter. Every successful add, update, delete or
 * budget edit reloads the month, so the list is always rebuilt from the presenter, never patched
 * locally. edit_mode and edit_index are shared between the row-tap handler, the keyboard and
 * editor callbacks and the dismiss methods, and setListenner dereferences the adapter built in
 * setUpDatas, so it must run after it.
 */
package com.calvovo.module_accounting.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.OnRecyclerItemClickListener;
import com.calvovo.lib_qccommon.utils.SoftKeyboardListener;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.lib_qccommon.widget.CustomRecyclerView;
import com.calvovo.lib_qccommon.widget.cuseventlayout.CusEventLayout;
import com.calvovo.lib_qccommon.widget.cuseventlayout.IClickEventCallback;
import com.calvovo.lib_qccommon.widget.decoration.GroupListener;
import com.calvovo.lib_qccommon.widget.dialog.BirthTimeDialog;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.library.base.mvp.BaseMvpActivity;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.list.BillListActivity;
import com.calvovo.module_accounting.model.BillListBean;
import com.calvovo.module_accounting.model.BillMonthlyBean;
import com.calvovo.module_accounting.model.BudgetBean;
import com.calvovo.module_accounting.model.InputHistoryBean;
import com.calvovo.module_accounting.setting.BillSettingActivity;
import com.calvovo.module_accounting.util.BillItemTouchDrag;
import com.calvovo.module_accounting.widget.BillInputKeyboard;
import com.calvovo.module_accounting.widget.BillStickyHeaderDecoration;
import com.calvovo.widget.toast.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

@Route(path = "/account/bill_main")
public class BillMainActivity extends BaseMvpActivity<BillMainPresenter> implements BillMainContract.IBillMainView {

    /**
     * Upper bound in pixels for the three header amounts. It stays 0 until setUpDatas reads it
     * from text_size_25, and measureTextSize starts every measurement from it.
     */
    private float default_max_textsize = 0;
    private LinearLayout llShowContainer;
    private LinearLayout llIncome;
    private LinearLayout llExpend;
    private LinearLayout llSurplus;
    private TextView tvBudget;
    private ImageView imvBack;
    private ImageView imvRemind;
    private TextView tvShowDate;
    private TextView tvIncoming;
    private TextView tvExpense;
    private TextView tvSurplus;
    private RelativeLayout editConteiner;
    private EditText etInput;
    private LinearLayout llHistory;
    private RecyclerView rvHistory;
    private BillInputKeyboard keyboard;
    private CustomRecyclerView rvBillList;
    private View qcLl;
    private DragParentFrameLayout flGridParent;
    private CusEventLayout mCusEventLayout;
    /**
     * In-memory copy of the recent input titles. onLoadInputHistoryData appends the loaded list,
     * saveInputHistory trims it to the four newest, and the soft-keyboard listener copies it into
     * the history strip.
     */
    private ArrayList<InputHistoryBean> history = new ArrayList<>();
    private InputHistoryAdapter historyAdapter;
    private BillMainListAdapter adapter;
    private BillItemTouchDrag itemTouchDrag;
    /**
     * MODE_NONE means the overlay, if open, is adding a new entry. MODE_TITLE edits a row title
     * with the soft keyboard, and MODE_MONEY edits a row amount with the custom keyboard; the
     * dismiss methods reset to MODE_NONE.
     */
    private static final int MODE_NONE = -1;
    private static final int MODE_TITLE = 1;
    private static final int MODE_MONEY = 2;
    private int edit_mode = MODE_NONE;
    /**
     * Adapter position of the row being edited, set on every row child tap and read by the editor
     * callbacks; -1 until the first tap.
     */
    private int edit_index = -1;
    /**
     * Set with mIndex by moveToPosition when the target row is below the visible range; the scroll
     * listener finishes the scroll and clears it.
     */
    private boolean move;
    private int mIndex;
    private LinearLayoutManager linearLayoutManager;
    private View emptyView;
    private Space footerSpace;
    /**
     * Custom keyboard height cached after first layout; while it is 0 the history-strip placement
     * falls back to the live keyboard height.
     */
    private int keyboardHeight = 0;
    private SoftKeyboardListener keyboardListener;
    private BillStickyHeaderDecoration decoration;

    /**
     * Day at midnight whose month is shown; formatted as "yyyyMM" it is the month key sent to the
     * presenter.
     */
    private DateTime selectDatetime = DateTime.now().withTimeAtStartOfDay();

    @Override
    public int generateLayout() {
        return R.layout.activity_bill_main;
    }

    @Override
    public BillMainPresenter initPresenter() {
        return new BillMainPresenter(this);
    }

    @Override
    protected void setUpViews() {
        // Each view is looked up once here; later methods assume every lookup succeeded.
        llShowContainer = (LinearLayout) findViewById(R.id.ll_show_container);
        llIncome = (LinearLayout) findViewById(R.id.ll_income);
        llExpend = (LinearLayout) findViewById(R.id.ll_expend);
        llSurplus = (LinearLayout) findViewById(R.id.ll_surplus);
        tvBudget = (TextView) findViewById(R.id.tv_budget);
        imvBack = (ImageView) findViewById(R.id.imv_back_button);
        imvRemind = (ImageView) findViewById(R.id.imv_remind_button);
        tvShowDate = (TextView) findViewById(R.id.tv_show_date);
        tvIncoming = (TextView) findViewById(R.id.tv_incoming);
        tvExpense = (TextView) findViewById(R.id.tv_expense);
        tvSurplus = (TextView) findViewById(R.id.tv_surplus);
        editConteiner = (RelativeLayout) findViewById(R.id.fl_edit_container);
        etInput = (EditText) findViewById(R.id.et_input);
        llHistory = (LinearLayout) findViewById(R.id.ll_history);
        rvHistory = (RecyclerView) findViewById(R.id.rv_history);
        keyboard = (BillInputKeyboard) findViewById(R.id.bill_input_keyboard);
        rvBillList = (CustomRecyclerView) findViewById(R.id.rv_bill_list);
        flGridParent = (DragParentFrameLayout) findViewById(R.id.fl_grid_parent);
        mCusEventLayout = findViewById(R.id.cus_event_layout);
        qcLl = findViewById(R.id.qc_ll);

        // Lets the add button layout be dragged; a short tap on it opens the add overlay, as wired
        // in setListenner.
        mCusEventLayout.setCanDrag(true);


        itemTouchDrag = new BillItemTouchDrag();
        linearLayoutManager = new LinearLayoutManager(this);
        rvBillList.setLayoutManager(linearLayoutManager);


        // Recent titles are shown as a horizontal strip of chips above whichever keyboard is open.
        LinearLayoutManager historyLayoutManager = new LinearLayoutManager(this);
        historyLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHistory.setLayoutManager(historyLayoutManager);
        historyAdapter = new InputHistoryAdapter();
        rvHistory.setAdapter(historyAdapter);

        // Shown by the bill adapter when the month has no entries.
        emptyView = View.inflate(this, R.layout.layout_bill_empty_view, null);
        // Added as a list footer while a row is being edited, so even the last rows can scroll up
        // above the keyboard; its height is set once the keyboard has been laid out.
        footerSpace = new Space(this);

        // Posting defers the work until after layout, so getHeight returns the real height. The
        // footer is keyboard height plus h_45, the height also reserved for the history strip; a
        // 600px keyboard and a 135px h_45 give a 735px footer.
        keyboard.post(new Runnable() {
            @Override
            public void run() {
                int height = keyboard.getHeight() + getResources().getDimensionPixelSize(R.dimen.h_45);
                footerSpace.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
        });

        // Caches the keyboard's laid-out height for the soft-keyboard listener, which may run
        // while the keyboard is translated or hidden.
        keyboard.post(new Runnable() {
            @Override
            public void run() {
                keyboardHeight = keyboard.getHeight();
            }
        });

    }

    @Override
    protected void setUpDatas() {
        // Must be set before the first month result arrives, because measureTextSize starts from
        // this value.
        default_max_textsize = context.getResources().getDimensionPixelSize(R.dimen.text_size_25);

        presenter.loadInputHistoryData();

        // The initial month is the current one, since selectDatetime starts at today.
        presenter.loadBillDatasByMonth(selectDatetime.toString("yyyyMM"));

        // Starts with no data; onLoadBillDatasByMonthSuccess later clears and refills getData() in
        // place.
        adapter = new BillMainListAdapter(null);
        adapter.setEmptyView(emptyView);

        // An optional "Tracker" extra is forwarded to a tracker provider found by route; an absent
        // provider is skipped.
        String tracker = getIntent().getStringExtra("Tracker");
        if (!TextUtils.isEmpty(tracker)) {
            TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if (provider != null) {
                provider.updateTracherInfo("account_view", tracker);
            }
        }

        // Builds each sticky header's text from the row at that position. The formatted day comes
        // before '#', and the day's income, expense and surplus come after it. A position outside
        // the data returns null.
        decoration = BillStickyHeaderDecoration.Builder.init(this, new GroupListener() {
            @Override
            public String getGroupName(int position) {
                if (adapter.getData().size() > position && position > -1) {
                    //获取该组第一个item的内容为group的内容
                    BillMonthlyBean.BillDailyBean bean = adapter.getData().get(position);
                    String date = DateUtils.transformYYYYMMddHHmm2Date(StringUtils.parseLong(bean.getUseTime())).toString(UIAdapter.getDateFormat("MM月dd日 E"));
                    String income = bean.getIncome();
                    String expend = bean.getExpend();
                    // parseDouble turns empty or unparseable amounts into 0, so income "100" with
                    // expense "" gives 100.00; with expense "35.5" it gives 64.50.
                    double surplus = parseDouble(bean.getIncome()) - parseDouble(bean.getExpend());
                    DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                    String s = df.format(surplus);
                    return date + "#收入：" + income + "    支出：" + expend + "    结余：" + s;
                }
                return null;
            }
        }).build();

        rvBillList.addItemDecoration(decoration);
        rvBillList.setAdapter(adapter);

        // The header shows only year and month; the day part of selectDatetime is kept for the
        // pickers.
        tvShowDate.setText(selectDatetime.toString(UIAdapter.getDateFormat("yyyy年MM月")));

    }

    @Override
    protected void setListenner() {
        // Each of the three header cells opens the list screen with its own bill_type and the
        // shown month as epoch millis.
        llIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("bill_type", "income");
                intent.putExtra("bill_date", selectDatetime.getMillis());
                intent.setClass(BillMainActivity.this, BillListActivity.class);
                startActivity(intent);
            }
        });

        llExpend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("bill_type", "expend");
                intent.putExtra("bill_date", selectDatetime.getMillis());
                intent.setClass(BillMainActivity.this, BillListActivity.class);
                startActivity(intent);
            }
        });

        llSurplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("bill_type", "surplus");
                intent.putExtra("bill_date", selectDatetime.getMillis());
                intent.setClass(BillMainActivity.this, BillListActivity.class);
                startActivity(intent);
            }
        });

        // Prefills the budget dialog with the current month's budget when one is set; otherwise
        // the field starts empty.
        tvBudget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean != null && dataBean.getMonthBudget() != null
                        && !TextUtils.isEmpty(dataBean.getMonthBudget().getBudget())) {
                    showInputDialog(dataBean.getMonthBudget().getBudget());
                } else {
                    showInputDialog("");
                }
            }
        });

        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imvRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitywithnoBundle(BillSettingActivity.class);
            }
        });

        // Opens the picker in month-only mode, which changes the shown month and reloads.
        tvShowDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickTodoTimeDialog(false);
            }
        });

        // Tapping the overlay background closes the editor for whichever mode is active and hides
        // the soft keyboard.
        editConteiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDismissContainer();
                HideKeyboard(editConteiner);
            }
        });

        // In title mode the Done action writes the trimmed text into the row's bean and sends it
        // as an update. The bean is changed before the presenter answers. Empty text only shows a
        // toast and leaves the editor open. Returning false lets the editor's default Done
        // handling still run.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (edit_mode == MODE_TITLE) {
                        BillMonthlyBean.BillDailyBean bean = adapter.getData().get(edit_index);
                        String title = etInput.getText().toString().trim();
                        if (TextUtils.isEmpty(title)) {
                            ToastUtils.show("账目用途不能为空");
                        } else {
                            bean.setTitle(title);
                            presenter.loadUpdateBillData(edit_index, bean);
                        }
                    } else if (edit_mode == MODE_MONEY) {

                    }
                }
                return false;
            }
        });

        // The custom keyboard reports by type. "date" opens the day picker for the entry's date,
        // and "finish" commits. Any other type, in money mode, mirrors the keyboard's running text
        // into etInput.
        keyboard.setKeyboardEventListener(new BillInputKeyboard.KeyboardEventListener() {
            @Override
            public void onCallback(String type, String extra, boolean success) {
                if ("date".equals(type)) {
                    showPickTodoTimeDialog(true);
                } else if ("finish".equals(type)) {
                    // When the keyboard reports failure, its text is shown in etInput and nothing
                    // is saved.
                    if (!success) {
                        etInput.setText(extra);
                        return;
                    }
                    // Adding a new entry. An empty or zero amount with a title shows a toast and
                    // keeps the overlay. With neither amount nor title, the overlay simply closes.
                    if (edit_mode == MODE_NONE) {
                        String title = keyboard.getPurposeTitle();
                        String money = keyboard.getEquResult();
                        String symbol = keyboard.getPaymentType();
                        long datetime = keyboard.getSelectDateTime().withTimeAtStartOfDay().getMillis();
                        if (TextUtils.isEmpty(money) || Double.parseDouble(money) == 0) {
                            if (!TextUtils.isEmpty(title)) {
                                ToastUtils.show("请输入金额~");
                            } else {
                                dismissEditMoneyContainer();
                            }
                        } else {
                            // Without a title, the label is chosen by the sign: "+" gets the
                            // income label, and anything else gets the expense label.
                            if (TextUtils.isEmpty(title)) {
                                if ("+".equals(symbol)) {
                                    title = "收入";
                                } else {
                                    title = "支出";
                                }
                            }
                            // 保存数据
                            BillMonthlyBean.BillDailyBean bean = new BillMonthlyBean.BillDailyBean();
                            bean.setTitle(title);
                            bean.setMoney(money);
                            bean.setSymbol(symbol);
                            bean.setUseTime(String.valueOf(datetime));
                            // The overlay is closed and the month reloaded only in
                            // onLoadPutBillDataSuccess, after the presenter confirms.
                            presenter.loadPutBillData(bean);
                        }

                    } else if ((edit_mode == MODE_MONEY) || (edit_mode == MODE_TITLE)) {
                        String money = keyboard.getEquResult();
                        if (TextUtils.isEmpty(money) || Double.parseDouble(money) == 0) {
                            ToastUtils.show("请输入金额~");
                        } else {
                            BillMonthlyBean.BillDailyBean bean = adapter.getData().get(edit_index);
                            bean.setMoney(keyboard.getEquResult());
                            bean.setUseTime(String.valueOf(DateUtils.transformDate2YYYYMMddHHmm(keyboard.getSelectDateTime().withTimeAtStartOfDay())));
                            presenter.loadUpdateBillData(edit_index, bean);
                        }
                    }

                } else {
                    if (edit_mode == MODE_MONEY) {
                        etInput.setText(extra);
                    }
                }
            }
        });
        // Tapping a row's title or amount records edit_index and replaces any footer with
        // footerSpace so the row can move up. The row is then scrolled under the sticky header.
        // After 300ms, to let the scroll settle, the matching editor opens over the tapped view's
        // current position.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                edit_index = position;
                if ((view.getId() == R.id.tv_bill_title) || (view.getId() == R.id.tv_bill_money)) {
                    BillMainActivity.this.adapter.removeAllFooterView();
                    BillMainActivity.this.adapter.addFooterView(footerSpace);
                    moveToPosition(position);
                    mUiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (R.id.tv_bill_title == view.getId()) {
                                showEditTitleContainer(view, BillMainActivity.this.adapter.getData().get(position).getTitle());
                            } else if (R.id.tv_bill_money == view.getId()) {
                                showEditMoneyContainer(view, BillMainActivity.this.adapter.getData().get(position).getMoney());
                            }
                        }
                    }, 300);
                }
            }
        });

        // A history chip fills the keyboard's purpose title when adding, or etInput when editing a
        // title; in money mode it is ignored.
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_item_history) {
                    InputHistoryBean bean = historyAdapter.getData().get(position);

                    if (edit_mode == MODE_NONE) {
                        keyboard.setPurposeTitle(bean.getText());
                    } else if (edit_mode == MODE_TITLE) {
                        etInput.setText(bean.getText());
                    }
                }
            }
        });

        // Second half of moveToPosition. Once the target row is laid out, n is its child index
        // among the visible views. The list then scrolls by that row's top minus the sticky header
        // height, so the row sits just under the header, and the pending flag is cleared.
        rvBillList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (move) {
                    int n = mIndex - linearLayoutManager.findFirstVisibleItemPosition();
                    if (n >= 0 && n < rvBillList.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = rvBillList.getChildAt(n).getTop();
                        //最后的移动
                        rvBillList.smoothScrollBy(0, (int) (top - decoration.getDecorationHeight()));
                        move = false;
                    }
                }
            }
        });

        // Shows the history strip while a keyboard is up, but only when there is history. With the
        // custom keyboard visible, its cached height is used (or its live height if not cached
        // yet); otherwise the reported soft-keyboard height is used. translationY = container −
        // keyboard − h_45: 2000 − 700 − 135 puts the strip's top at 1165px. Registration is undone
        // in onDestroy.
        keyboardListener = new SoftKeyboardListener().setmVisibilityListener(new SoftKeyboardListener.KeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible, int height) {
                if (visible) {
                    if (history.size() > 0) {
                        llHistory.setVisibility(View.VISIBLE);
                        historyAdapter.getData().clear();
                        historyAdapter.getData().addAll(history);
                        historyAdapter.notifyDataSetChanged();
                        //设置历史记录的位置
                        int containerHeight = editConteiner.getHeight();
                        int historyMinHeight = getResources().getDimensionPixelSize(R.dimen.h_45);
                        height = keyboard.getVisibility() == View.VISIBLE ? keyboardHeight == 0 ? keyboard.getHeight() : keyboardHeight : height;
                        float translationY = containerHeight - height - historyMinHeight;
                        llHistory.setTranslationY(translationY);
                    }
                } else {
                    llHistory.setVisibility(View.GONE);
                }
            }
        }).registerActivityV2(this);

        // A long press starts dragging the row's bean inside flGridParent and hides the add button
        // until onMoveEnd. A holder with no adapter position (negative) is ignored.
        rvBillList.addOnItemTouchListener(new OnRecyclerItemClickListener(rvBillList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                if (vh.getAdapterPosition() < 0) {
                    return;
                }
                try {
                    BillMonthlyBean.BillDailyBean data = adapter.getData().get(vh.getAdapterPosition());
                    itemTouchDrag.startDrag(BillMainActivity.this, vh, flGridParent, rvBillList, data);
                    mCusEventLayout.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Drag results: onMovePre always declines a move, a drop on delete asks the presenter to
        // remove the entry, and the end of any drag brings back the add button.
        itemTouchDrag.setOnItemMoveListener(new BillItemTouchDrag.OnItemMoveListener() {
            @Override
            public boolean onMovePre(int sourcePosition, int targetPosition, BillMonthlyBean.BillDailyBean dailyBean) {
                return false;
            }

            @Override
            public void onDelete(int sourcePosition, int targetPosition, BillMonthlyBean.BillDailyBean dailyBean
            ) {
                //删除数据
                presenter.loadDeleteBillData(sourcePosition, dailyBean);

            }

            @Override
            public void onMoveEnd(int sourcePosition, int targetPosition, BillMonthlyBean.BillDailyBean mMoveDaily, int width) {
                mCusEventLayout.setVisibility(View.VISIBLE);
            }
        });

        // Only a short tap has an effect: it opens the add overlay; a long tap is only logged.
        mCusEventLayout.setClickEventCallback(new IClickEventCallback() {
            @Override
            public void onShortClickCallback() {
                showAddBillContainer();
                LogUtil.Log.i("CusEventLayout", "short click");
            }

            @Override
            public void onLongClickCallback() {
                LogUtil.Log.i("CusEventLayout", "long click");
            }

            @Override
            public void onUserUpCallback(boolean isTouchValid) {
            }
        });
    }

    private BirthTimeDialog timeDialog;
    /**
     * Last month response, kept so the budget dialog can prefill the current budget.
     */
    private BillListBean dataBean;
    private CommonDialog inputDialog;

    @Override
    protected void onDestroy() {
        // Pairs with registerActivityV2 in setListenner so the listener no longer holds this
        // activity.
        keyboardListener.unregisterActivity(this);
        super.onDestroy();
    }

    /**
     * Rebuilds the header and list from a month result. Totals equal to "0" are shown as "0.00";
     * other values appear exactly as returned. The surplus is computed here as income minus
     * expense with two decimals.
     */
    @Override
    public void onLoadBillDatasByMonthSuccess(BillListBean dataBean, List<BillMonthlyBean.BillDailyBean> beans) {
        HideKeyboard(etInput);
        this.dataBean = dataBean;
        String income = "0".equals(dataBean.getIncome()) ? "0.00" : dataBean.getIncome();
        String expend = "0".equals(dataBean.getExpend()) ? "0.00" : dataBean.getExpend();
        double surplus = parseDouble(dataBean.getIncome()) - parseDouble(dataBean.getExpend());
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        String surplusText = df.format(surplus);

        // All three amounts get the smallest size at which each fits its own view, capped at
        // default_max_textsize, so they stay one size.
        float textsize = default_max_textsize;
        LogUtil.Log.e("bill", "textsize = " + textsize);
        float incomeTextSize = measureTextSize(tvIncoming, null, income);
        if (incomeTextSize < textsize) {
            textsize = incomeTextSize;
        }
        float expendTextSize = measureTextSize(tvExpense, null, expend);
        if (expendTextSize < textsize) {
            textsize = expendTextSize;
        }
        float surplusTextSize = measureTextSize(tvSurplus, null, surplusText);
        if (surplusTextSize < textsize) {
            textsize = surplusTextSize;
        }
        LogUtil.Log.e("bill", "textsize = " + textsize);
        tvIncoming.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        tvExpense.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        tvSurplus.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);

        tvIncoming.setText(income);
        tvExpense.setText(expend);
        tvSurplus.setText(surplusText);

        // The add prompt is shown when the budget is missing, empty or numeric zero. A non-numeric
        // budget skips the zero check and falls to the else branch.
        if ((dataBean.getMonthBudget() == null
                || TextUtils.isEmpty(dataBean.getMonthBudget().getBudget()))
                || (RegularUtil.isNumeric(dataBean.getMonthBudget().getBudget())
                && Double.parseDouble(dataBean.getMonthBudget().getBudget()) == 0)) {
            Drawable drawable = getResources().getDrawable(R.drawable.bookkeeping_icon_add);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvBudget.setCompoundDrawables(drawable, null, null, null);
            tvBudget.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.w_5));
            tvBudget.setText("点击设置预算");

        } else {
            // With a budget set, the line shows the budget, then a remaining or overspent label
            // chosen by the budget symbol ("+" means remaining), then the budget's money value.
            BudgetBean budgetBean = dataBean.getMonthBudget();
            StringBuilder sb = new StringBuilder();
            sb.append("本月预算  ").append(budgetBean.getBudget());
            if ("+".equals(budgetBean.getSymbol())) {
                sb.append("    剩余可用  ");
            } else {
                sb.append("    已超支  ");
            }
            sb.append(budgetBean.getMoney());
            tvBudget.setText(sb.toString());
            tvBudget.setCompoundDrawables(null, null, null, null);
        }

        // Replaces the list contents in place; the sticky headers are recomputed from the new
        // data.
        adapter.getData().clear();
        adapter.getData().addAll(beans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadPutBillDataSuccess(BillMonthlyBean.BillDailyBean data) {
        // After a successful add the overlay closes and the title joins the history. The shown
        // month then switches to the entry's day, so the new entry is visible after the reload.
        toggleDismissContainer();
        saveInputHistory(new InputHistoryBean(data.getTitle(), DateTime.now().getMillis()));

        selectDatetime = keyboard.getSelectDateTime();
        tvShowDate.setText(selectDatetime.toString(UIAdapter.getDateFormat("yyyy年MM月")));
        presenter.loadBillDatasByMonth(selectDatetime.toString(UIAdapter.getDateFormat("yyyyMM")));
    }

    @Override
    public void onLoadUpdateBillDataSuccess(int sourcePosition, BillMonthlyBean.BillDailyBean data) {
        // edit_mode is copied first because toggleDismissContainer resets it to MODE_NONE. Title
        // edits keep the current month, since the keyboard's date was not set for them; amount
        // edits follow the keyboard's date.
        int mode = edit_mode;
        toggleDismissContainer();

        if (mode != MODE_TITLE) {
            selectDatetime = keyboard.getSelectDateTime();
            tvShowDate.setText(selectDatetime.toString(UIAdapter.getDateFormat("yyyy年MM月")));
        }
        presenter.loadBillDatasByMonth(selectDatetime.toString(UIAdapter.getDateFormat("yyyyMM")));
    }

    @Override
    public void onLoadDeleteBillDataSuccess(int sourcePosition) {
        // Reloads the currently shown month after a delete, dropping the removed row.
        toggleDismissContainer();
        presenter.loadBillDatasByMonth(selectDatetime.toString("yyyyMM"));
    }

    @Override
    public void onLoadInputHistoryData(List<InputHistoryBean> datas) {
        // A null result leaves history untouched. Otherwise the loaded items are appended to
        // history, not replacing it, while the strip shows only this batch.
        if (datas != null) {
            history.addAll(datas);
            historyAdapter.getData().clear();
            historyAdapter.getData().addAll(datas);
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadEditMonthBudgetSuccess() {
        // Reloading the month also refreshes the budget line from the new response.
        presenter.loadBillDatasByMonth(selectDatetime.toString("yyyyMM"));
    }

    /**
     * With selectDay true the picker chooses the day stored in the keyboard for the entry being
     * added or edited. With false it chooses only a month, which replaces selectDatetime and
     * triggers a reload. The result is built from now with the picked year, month and day, at the
     * start of that day.
     */
    private void showPickTodoTimeDialog(final boolean selectDay) {
        timeDialog = new BirthTimeDialog(this, null);
        timeDialog.setEnd2NextYear(true);
        timeDialog.setIgnoreDay(!selectDay);
        timeDialog.setOnTimeSelectListener(new BirthTimeDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String label, String year, String month, String day, boolean isLunar, String hour, String minute, String second, String chineseHour) {
                DateTime datetime = DateTime.now()
                        .withYear(Integer.valueOf(year))
                        .withMonthOfYear(Integer.valueOf(month))
                        .withDayOfMonth(Integer.valueOf(day))
                        .withTimeAtStartOfDay();

                if (selectDay) {
                    keyboard.setSelectDateTime(datetime);
                } else {
                    selectDatetime = datetime;
                    tvShowDate.setText(selectDatetime.toString(UIAdapter.getDateFormat("yyyy年MM月")));
                    presenter.loadBillDatasByMonth(selectDatetime.toString("yyyyMM"));
                }
            }
        });

        timeDialog.show();

        // The picker's initial value is always the shown month's day, even when choosing a day for
        // the keyboard.
        timeDialog.setDefaultShowItemFrom1900(selectDatetime);

        timeDialog.setJustShowSolarPicker(true);
    }

    /**
     * Scrolls so row n sits just below the sticky header. When the row is on screen, its view is
     * found by its offset from the first visible position: first 3 and target 5 give child 2. The
     * list then scrolls by that view's top minus the header height. Rows below the last visible
     * one are first brought on screen, and the scroll listener finishes the job.
     */
    private void moveToPosition(int n) {
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            //跳转位置不在第一个可见项之后，调用smoothScrollBy来滑动
            View child = rvBillList.getChildAt(firstItem - n);
            int top = child.getTop();
            rvBillList.smoothScrollBy(0, (int) (top - decoration.getDecorationHeight()));
        } else if (n <= lastItem) {
            //跳转位置在第一个可见项之后，最后一个可见项之前
            //smoothScrollToPosition根本不会动，此时调用smoothScrollBy来滑动到指定位置
            View child = rvBillList.getChildAt(n - firstItem);
            int top = child.getTop();
            rvBillList.smoothScrollBy(0, (int) (top - decoration.getDecorationHeight()));
        } else {
            //如果是跳转位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            //再在onScrolled中滑动到指定位置
            mIndex = n;
            rvBillList.smoothScrollToPosition(n);
            move = true;
        }
    }


    /**
     * Opens the overlay for a new entry. The keyboard is reset and dated today, and it slides up
     * over 250ms from an offset equal to its own height. Its add area is shown and etInput is
     * hidden.
     */
    private void showAddBillContainer() {
        mCusEventLayout.setVisibility(View.GONE);
        editConteiner.setVisibility(View.VISIBLE);
        etInput.setVisibility(View.GONE);
        keyboard.resetAll();
        keyboard.setSelectDateTime(DateTime.now().withTimeAtStartOfDay());
        //开始动画
        keyboard.setVisibility(View.VISIBLE);
        keyboard.setAddContainerVisable(View.VISIBLE);
        keyboard.setTranslationY(keyboard.getHeight());
        keyboard.animate()
                .setDuration(250)
                .translationY(0)
                .setListener(null)
                .start();
    }

    /**
     * Opens the amount editor. etInput gets no length limit here and is placed over the right half
     * of the screen. Its vertical position is the tapped view's window y minus the container's
     * window y, so it covers the amount. On a 1080px-wide screen it starts at x 540 and is 515px
     * wide.
     */
    private void showEditMoneyContainer(View v, String money) {
        edit_mode = MODE_MONEY;
        mCusEventLayout.setVisibility(View.GONE);
        editConteiner.setVisibility(View.VISIBLE);
        //这两行是为消除editText的点击显示键盘问题
        etInput.setClickable(false);
        etInput.setEnabled(false);

        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        //调整输入框的位置
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int[] location = new int[2];
        v.getLocationInWindow(location);

        int[] loc = new int[2];
        editConteiner.getLocationInWindow(loc);

        int paddingLeft = getResources().getDimensionPixelSize(R.dimen.h_19) - 25;
        etInput.setWidth(widthPixels / 2 - 25);
        etInput.setPadding(paddingLeft, 0, 25, 0);
        etInput.setX(widthPixels / 2);

        etInput.setY(location[1] - loc[1]);
        etInput.setVisibility(View.VISIBLE);
        etInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        etInput.setText(TextUtils.isEmpty(money) ? "" : money);
        etInput.setSelection(TextUtils.isEmpty(money) ? 0 : etInput.getText().toString().length());

        keyboard.resetAll();
        // Seeds the keyboard with the row's stored day and current amount, so "finish" without
        // changes writes the same values back.
        keyboard.setSelectDateTime(DateUtils.transformYYYYMMddHHmm2Date(Long.parseLong(adapter.getData().get(edit_index).getUseTime())).withTimeAtStartOfDay());
        keyboard.setInterimContent(etInput.getText().toString().trim());
        keyboard.setVisibility(View.VISIBLE);
        keyboard.setTranslationY(keyboard.getHeight());
        keyboard.setAddContainerVisable(View.GONE);
        keyboard.animate()
                .setDuration(250)
                .translationY(0)
                .setListener(null)
                .start();
    }

    /**
     * Closes the amount or add overlay. The mode and add button are restored and the footer
     * removed at once. The keyboard slides down over 250ms, and the container is hidden only when
     * that animation ends.
     */
    private void dismissEditMoneyContainer() {
        edit_mode = MODE_NONE;
        mCusEventLayout.setVisibility(View.VISIBLE);

        etInput.setVisibility(View.GONE);
        adapter.removeFooterView(footerSpace);
        //开始动画
        keyboard.animate()
                .setDuration(250)
                .translationY(keyboard.getHeight())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        editConteiner.setVisibility(View.GONE);

                    }
                }).start();
    }

    /**
     * Opens the title editor. etInput is enabled, limited to 16 characters and placed over the
     * left half at x 25, aligned with the tapped title. The custom keyboard is hidden and the soft
     * keyboard is shown for etInput.
     */
    private void showEditTitleContainer(View v, String title) {
        edit_mode = MODE_TITLE;
        mCusEventLayout.setVisibility(View.GONE);
        editConteiner.setVisibility(View.VISIBLE);
        etInput.setClickable(true);
        etInput.setEnabled(true);

        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8 * 2)});
        //调整输入框的位置
        keyboard.setVisibility(View.GONE);
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int[] location = new int[2];
        v.getLocationInWindow(location);

        int[] loc = new int[2];
        editConteiner.getLocationInWindow(loc);


        int paddingX = getResources().getDimensionPixelSize(R.dimen.h_19) - 25;
        etInput.setWidth(widthPixels / 2 - 25);
        etInput.setPadding(paddingX, 0, paddingX, 0);
        etInput.setX(25);

        etInput.setY(location[1] - loc[1]);
        etInput.setVisibility(View.VISIBLE);
        etInput.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        etInput.setText(TextUtils.isEmpty(title) ? "" : title);

        etInput.setSelection(TextUtils.isEmpty(title) ? 0 : etInput.getText().toString().length());
        etInput.requestFocus();
        showKeyboard(etInput);
    }

    /**
     * Closes the title editor at once, without animation, and hides the soft keyboard.
     */
    private void dismissEditTitleContainer() {
        edit_mode = MODE_NONE;
        mCusEventLayout.setVisibility(View.VISIBLE);

        editConteiner.setVisibility(View.GONE);
        keyboard.setVisibility(View.GONE);

        adapter.removeFooterView(footerSpace);
        HideKeyboard(etInput);
    }

    /**
     * MODE_NONE (adding) and MODE_MONEY share the animated close, because both use the custom
     * keyboard.
     */
    private void toggleDismissContainer() {
        if (edit_mode == MODE_TITLE) {
            dismissEditTitleContainer();
        } else if (edit_mode == MODE_MONEY) {
            dismissEditMoneyContainer();
        } else {
            dismissEditMoneyContainer();
        }
    }

    public void showGuideView() {

    }

    /**
     * Adds the title, sorts newest first by createtime, keeps the first four and stores them as
     * JSON in user preferences. With four saved titles, a fifth drops the oldest. Repeated titles
     * are kept as separate entries.
     */
    private void saveInputHistory(InputHistoryBean inputHistoryBean) {
        history.add(inputHistoryBean);
        // 排序，最近的放在前面
        Collections.sort(history, new Comparator<InputHistoryBean>() {
            @Override
            public int compare(InputHistoryBean o1, InputHistoryBean o2) {
                return o1.getCreatetime() > o2.getCreatetime() ? -1 : 1;
            }
        });
        ArrayList<InputHistoryBean> data = new ArrayList<>();
        int n = 4;
        int count = history.size() < n ? history.size() : n;
        for (int i = 0; i < count; i++) {
            data.add(history.get(i));
        }
        history.clear();
        history.addAll(data);
        //保存数据到本地
        String json = GsonUtils.getInstance().getGson().toJson(data);
        UserInfoPref.getInstance().putInputHistory(json);
    }

    /**
     * 弹出设置预算的Dialog
     */
    private void showInputDialog(String budget) {
        // A new dialog replaces the field on each call; MyTextWatcher and the confirm handler read
        // that field.
        inputDialog = new CommonDialog(this);
        inputDialog.show();
        inputDialog.setTitle("请输入本月预算");
        inputDialog.setLeftTitle("取消");
        inputDialog.setEtInputVisibility(View.VISIBLE, budget);
        inputDialog.setEtInputTextWatcher(new MyTextWatcher());
        // An empty budget only shows a toast. Otherwise the text is sent for the shown month, and
        // a success reloads the month.
        inputDialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = inputDialog.getEtInput().getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("每月预算不能为空");
                } else {
                    presenter.loadEditMonthBudget(selectDatetime.toString("yyyyMM"), content);
                }
            }
        });
    }

    /**
     * Limits the budget field to at most 8 digits before the point and at most 2 after it. A
     * rejected edit is undone by cutting out the just-inserted range [start, start + count) and
     * resetting the text, which runs this watcher again on the shortened text.
     */
    class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().contains(".")) {
                // An integer part longer than 8, such as a 9th digit before the point, removes the
                // inserted characters.
                if (s.toString().split("\\.", -1)[0].length() > 8) {
                    CharSequence subSequence = s.toString().subSequence(0, start);
                    CharSequence subSequence1 = s.toString().subSequence(start + count, s.length());
                    s = subSequence.toString() + subSequence1.toString();
                    inputDialog.getEtInput().setText(s);
                    inputDialog.getEtInput().setSelection(s.length());
                }
                // Digits after the point are length − 1 − index of '.'. "12.345" gives 6 − 1 − 2 =
                // 3, so the inserted character is removed and "12.34" remains.
                if ((s.length() - 1 - s.toString().indexOf(".")) > 2) {
                    CharSequence subSequence = s.toString().subSequence(0, start);
                    CharSequence subSequence1 = s.toString().subSequence(start + count, s.length());
                    s = subSequence.toString() + subSequence1.toString();
                    inputDialog.getEtInput().setText(s);
                    inputDialog.getEtInput().setSelection(s.length());
                }
            } else {
                // Without a point, a 9th character is cut, so "123456789" returns to "12345678";
                // the return skips the later checks for that pass.
                if ((s.toString().length() > 8) && (s.toString().trim().length() > 1)) {
                    CharSequence subSequence = s.toString().subSequence(0, start);
                    CharSequence subSequence1 = s.toString().subSequence(start + count, s.length());
                    s = subSequence.toString() + subSequence1.toString();
                    inputDialog.getEtInput().setText(s);
                    inputDialog.getEtInput().setSelection(s.length());
                    return;
                }
            }

            // A lone "." becomes "0." with the cursor after the point.
            if (".".equals(s.toString().trim().substring(0))) {
                s = "0" + s;
                inputDialog.getEtInput().setText(s);
                inputDialog.getEtInput().setSelection(2);
            }

            // A leading 0 followed by anything other than '.', as in "05", collapses to "0"; "0."
            // and "0.5" are kept.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!".".equals(s.toString().substring(1, 2))) {
                    inputDialog.getEtInput().setText(s.subSequence(0, 1));
                    inputDialog.getEtInput().setSelection(1);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Finds the largest size, starting from default_max_textsize, at which the text fits the
     * view's content width. breakText reports the width of the part that fits; if that is less
     * than the full text width, the size drops by 0.1px and the check repeats. It adjusts the
     * view's own paint and depends on the view being laid out, because the width comes from
     * getWidth().
     */
    private float measureTextSize(TextView tv, TextPaint paint, String text) {
        float[] measureWidth = {0};
        int count = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        if (paint == null) {
            paint = tv.getPaint();
            paint.setTextSize(default_max_textsize);
        }
        float measureText = paint.measureText(text);
        paint.breakText(text, 0, text.length(), true, count, measureWidth);
        if (measureWidth[0] < measureText) {
            paint.setTextSize(tv.getTextSize() - 0.1f);
            return measureTextSize(tv, paint, text);
        } else {
            return paint.getTextSize();
        }
    }

    /**
     * Returns 0 for null or empty input, and also for text that cannot be parsed, after printing
     * the stack trace.
     */
    public double parseDouble(String d) {
        if (TextUtils.isEmpty(d)) {
            return 0D;
        } else {
            try {
                return Double.parseDouble(d);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return 0D;
        }
    }
}
