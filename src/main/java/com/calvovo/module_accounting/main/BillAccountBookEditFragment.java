/*
 * Shows a bottom sheet for adding a new account book or editing an existing one, with a name
 * field, a horizontal row of cover images loaded from the server, and links to the classification
 * and budget screens. When the arguments carry a BillAccountBookBean under
 * "ACCOUNT_BOOK_EDIT_BEAN", the sheet runs in edit mode: it prefills the name and cover from that
 * bean, and the right title-bar button calls save(); otherwise the button calls add(). The chosen
 * cover is held in chooseCoverBean, which the cover item click handler and the cover list response
 * both update and which the request builders read. A successful add or save posts a
 * "BILL_ACCOUNT_EDIT" event on the default EventBus and then dismisses the sheet.
 */
package com.calvovo.module_accounting.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.adapter.CommenAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.model.BillAccountBookSysBean;
import com.calvovo.module_accounting.model.BillAccountBookSysList;
import com.calvovo.module_accounting.util.AccountBookBudgetType;
import com.calvovo.widget.toast.ToastUtils;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path, so the sheet can be looked up by path as well as
 * constructed directly.
 */
@Route(path = "/account/program_bill_account_book_edit")
public class BillAccountBookEditFragment extends BaseBottomSheetFragment {
    private View title;
    private TextView leftText;
    private TextView rightText;
    private TextView mTitle; //标题
    private EditText coverChooseTitle; //修改的标题内容
    private CommenAdapter adapter;
    private RecyclerView accountBookRecycler;
    /**
     * Cover sent with add or save. It is set from the edited book in edit mode, by a tap on a
     * cover, or from the first server cover when neither applies; it stays null until one of these
     * happens.
     */
    private BillAccountBookSysBean chooseCoverBean; //选中的封面的逻辑
    /**
     * Non-null only in edit mode. The classification and budget rows ignore taps while it is null.
     */
    private BillAccountBookBean currentBean; //选中item的bean
    private LinearLayout budgetNameLayout; //预算管理栏
    /**
     * Sent as "budgetType" by add and save. In edit mode it is copied from the edited book; no
     * code in this class changes it after that.
     */
    private String budgetType = AccountBookBudgetType.NONE; //预算类型 默认为无预算
    private NumberFormat nf = NumberFormat.getInstance();
    private NestedScrollView nestedScrollView; //整个页面布局
    /**
     * Chooses the right button's action: save() when true, add() when false. It is set only in
     * setUpView.
     */
    private boolean isEdit = false; //true 为编辑  false 为新增

    @Override
    protected void setUpView(View view) {
        // Configures two fixed decimals and no grouping separators, so 1234.5 formats as
        // "1234.50".
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);


        nestedScrollView = view.findViewById(R.id.parent_scrollview);
        coverChooseTitle = view.findViewById(R.id.cover_choose_title);
        accountBookRecycler = view.findViewById(R.id.cover_recycler);
        title = view.findViewById(R.id.title_bar);
        mTitle = view.findViewById(R.id.title_text);
        leftText = view.findViewById(R.id.left_text);
        rightText = view.findViewById(R.id.right_text);
        budgetNameLayout = view.findViewById(R.id.add_account_book_budget_ll);

        Bundle bundle = getArguments();
        // Edit mode requires a serialized bean under this key. A missing bundle or a missing key
        // falls through to add mode.
        if (bundle != null && bundle.getSerializable("ACCOUNT_BOOK_EDIT_BEAN") != null) {
            isEdit = true;
            currentBean = (BillAccountBookBean) bundle.getSerializable("ACCOUNT_BOOK_EDIT_BEAN");
            mTitle.setText("编辑账本");
            mTitle.setTextColor(getResources().getColor(R.color.qc_littleprogram_title_color));

            // Builds the initial selected cover from the edited book's own cover fields, so save()
            // has a cover to send even if the cover list never loads.
            chooseCoverBean = new BillAccountBookSysBean();
            chooseCoverBean.setId(currentBean.getAccountBookSysId());
            chooseCoverBean.setLogo(currentBean.getLogo());
            chooseCoverBean.setLogoUrl(currentBean.getLogoUrl());
            chooseCoverBean.setSelected(true);
            coverChooseTitle.setText(currentBean.getName());
            // Places the cursor after the prefilled name.
            coverChooseTitle.setSelection(coverChooseTitle.getText().toString().length());
            budgetType = currentBean.getBudgetType();

            // Runs once here because the text watcher is only attached later in setListenner, so a
            // prefilled name enables the button right away.
            checkRightText();
        } else {
            mTitle.setText("添加账本");
            mTitle.setTextColor(getResources().getColor(R.color.qc_littleprogram_title_color));
            checkRightText();
        }

        adapter = new CommenAdapter();
        // Each cover item loads its logo URL into the image and, when selected, shows the chosen
        // icon and the highlight background.
        adapter.registerType(BillAccountBookSysBean.TYPE_CONTENT, R.layout.item_choose_cover, new CommenAdapter.BindAdapterImpl<BillAccountBookSysBean, BaseViewHolder>() {
            @Override
            public void bindData(final BillAccountBookSysBean item, BaseViewHolder holder) {
                View itemView = holder.itemView;
                final ImageView coverImage = itemView.findViewById(R.id.bill_cover_img);
                final ImageView chooseIcon = itemView.findViewById(R.id.choose_item);
                final View chooseBg = itemView.findViewById(R.id.bill_choose_bg);

                GlideImageUtil.loadImageFromIntenet(item.getLogoUrl(), coverImage);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an unselected cover makes it the chosen one. Tapping the already
                        // selected cover leaves chooseCoverBean unchanged.
                        if (!item.isSelected()) {
                            chooseCoverBean = item;
                        }
                        // Marks each cover whose id equals the tapped item's id as selected and
                        // every other cover as unselected, then redraws the whole list so the
                        // highlight moves.
                        for (MultiItemEntity multiItemEntity : adapter.getData()) {
                            if (multiItemEntity instanceof BillAccountBookSysBean) {
                                BillAccountBookSysBean bean = (BillAccountBookSysBean) multiItemEntity;
                                if (bean.getId() == item.getId()) {
                                    bean.setSelected(true);
                                } else {
                                    bean.setSelected(false);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });

                if (item.isSelected()) {
                    chooseIcon.setImageResource(R.drawable.common_icon_chosen_2);
                    chooseBg.setVisibility(View.VISIBLE);
                } else {
                    chooseIcon.setImageResource(R.drawable.icon_cover_checkbox_def);
                    chooseBg.setVisibility(View.GONE);
                }
            }
        });
        // Horizontal, non-reversed list, so the covers scroll sideways.
        accountBookRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        accountBookRecycler.setAdapter(adapter);
    }

    /**
     * Enables the right button in blue only while the name field has text; otherwise it greys the
     * button out and disables it. A name made only of spaces counts as text here.
     */
    private void checkRightText() {
        if (!TextUtils.isEmpty(coverChooseTitle.getText().toString())) {
            rightText.setTextColor(Color.parseColor("#FF2899FB"));
            rightText.setEnabled(true);
        } else {
            rightText.setTextColor(getResources().getColor(R.color.qc_text_sub_color));
            rightText.setEnabled(false);
        }
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // The cover list is requested after setUpView has run, so the response handler can see
        // whether currentBean and chooseCoverBean were already set.
        getAccountBookSysListData();
    }

    @Override
    protected void setListenner() {
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEdit is fixed in setUpView, so each tap goes to the same request for the life
                // of the sheet.
                if (isEdit) {
                    save();
                } else {
                    add();
                }
            }
        });

        coverChooseTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-checks the button state on every keystroke, so clearing the name disables the
                // button at once.
                checkRightText();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        coverChooseTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Opens classification management for the edited book, passing its id and name. In add
        // mode there is no book yet, so the tap is ignored. The sheet is dismissed before the
        // activity starts.
        contentView.findViewById(R.id.add_account_book_classify_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentBean == null) {
                    return;
                }
                dismiss();
                Intent intent = new Intent(getContext(), BillProgramClassifyManagerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("BILL_ACCOUNT_BOOK_ID", currentBean.getId());
                bundle.putString("BILL_ACCOUNT_BOOK_NAME", currentBean.getName());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Opens budget management for the edited book, passing its id under the key "id". Like the
        // classification row, it does nothing in add mode.
        budgetNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentBean == null) {
                    return;
                }
                dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("id", currentBean.getId());
                Intent intent = new Intent(getContext(), BillBudgetManagerActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_program_account_edit;
    }

    /**
     * 获取封面列表
     */
    private void getAccountBookSysListData() {
        // Fetches the system cover list and decides which cover is shown as selected and where the
        // list scrolls. On error the stack trace is printed and the list stays empty.
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .accountBookSysList().subscribe(new BaseSubscriber<BaseResult<BillAccountBookSysList>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                e.printStackTrace();
            }


            @Override
            public void onNext(BaseResult<BillAccountBookSysList> result) {
                if (result.isSuccessful()) {
                    BillAccountBookSysList data = result.getData();
                    if (data != null) {
                        List<BillAccountBookSysBean> accountBookList = data.getAccountBookList();
                        if (accountBookList != null) {
                            int smoothPosition = 0;
                            // Edit mode: marks the cover whose id matches the edited book's cover
                            // id and remembers its index. For example, a match at index 3 scrolls
                            // the list to 3. With no match, nothing is selected and the list
                            // scrolls to 0.
                            if (currentBean != null) {
                                for (int i = 0; i < accountBookList.size(); i++) {
                                    if (accountBookList.get(i).getId() == currentBean.getAccountBookSysId()) {
                                        accountBookList.get(i).setSelected(true);
                                        smoothPosition = i;
                                    } else {
                                        accountBookList.get(i).setSelected(false);
                                    }
                                }
                            } else if (chooseCoverBean != null) {
                                for (int i = 0; i < accountBookList.size(); i++) {
                                    if (accountBookList.get(i).getId() == chooseCoverBean.getId()) {
                                        accountBookList.get(i).setSelected(true);
                                        smoothPosition = i;
                                        break;
                                    }
                                }
                            } else {
                                // First load in add mode: the first cover becomes the default
                                // choice but is not marked selected, so no highlight shows until a
                                // tap. An empty list yields a new empty bean, so chooseCoverBean
                                // is no longer null.
                                if (accountBookList.size() > 0) {
                                    chooseCoverBean = accountBookList.get(0);
                                } else {
                                    chooseCoverBean = new BillAccountBookSysBean();
                                }
                            }
                            adapter.replaceData(accountBookList);
                            // Jumps to the selected cover without animation, or to the start when
                            // nothing matched.
                            accountBookRecycler.scrollToPosition(smoothPosition);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends a create request with the name, the budget type and, when present, the chosen cover's
     * id, logo and logo URL. The budget is added only when currentBean exists, and the right
     * button reaches this method only in add mode.
     */
    private void add() {
        // Repeats the empty-name check even though the button is disabled for an empty name.
        if (TextUtils.isEmpty(coverChooseTitle.getText())) {
            ToastUtils.showCenter("账本名不能为空");
            return;
        }
        // The loading dialog is hidden in both the error callback and the result callback.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        if (chooseCoverBean != null) {
            map.put("accountBookSysId", chooseCoverBean.getId());
            map.put("logo", chooseCoverBean.getLogo());
            map.put("logoUrl", chooseCoverBean.getLogoUrl());
        }
        if (currentBean != null) {
            map.put("budget", currentBean.getBudget());
        }
        map.put("budgetType", budgetType);
        map.put("name", coverChooseTitle.getText().toString());

        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .accountBookAdd(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillAccountBookBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.showCenter("添加失败");
                        LogUtil.Log.e(TAG, e.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillAccountBookBean> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            // The refresh event is posted before the dismiss, so listeners get it
                            // while the sheet still exists. A server rejection instead shows the
                            // server's message and keeps the sheet open.
                            postRefresh();
                            dismiss();
                        } else {
                            ToastUtils.showCenter(result.getMsg());
                            LogUtil.Log.e(TAG, result.toString());
                        }
                    }
                });
    }

    /**
     * Sends an update request for the edited book with its id, the chosen cover, the book's
     * budget, the budget type, the current name and the week start day. It reads chooseCoverBean
     * and currentBean directly, and setUpView sets both in edit mode.
     */
    private void save() {
        if (TextUtils.isEmpty(coverChooseTitle.getText())) {
            ToastUtils.showCenter("账本名不能为空");
            return;
        }
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        if (currentBean != null) {
            map.put("id", currentBean.getId());
        }
        map.put("accountBookSysId", chooseCoverBean.getId());
        map.put("budget", currentBean.getBudget());
        map.put("budgetType", budgetType);
        map.put("logo", chooseCoverBean.getLogo());
        map.put("logoUrl", chooseCoverBean.getLogoUrl());
        map.put("name", coverChooseTitle.getText().toString());
        map.put("startDay", WeekUtils.getWeekStartDayStr()); //起始日

        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .accountBookUpdate(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillAccountBookBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.showCenter("更新失败");
                    }

                    @Override
                    public void onNext(BaseResult<BillAccountBookBean> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            // Unlike add(), a successful update also shows a success toast before
                            // refreshing and dismissing.
                            ToastUtils.showCenter("更新成功");
                            postRefresh();
                            dismiss();
                        } else {
                            ToastUtils.showCenter(result.getMsg());
                            LogUtil.Log.e(TAG, result.toString());
                        }
                    }
                });
    }

    /**
     * 通知账本列表刷新
     */
    private void postRefresh() {
        EventActionBean eventActionBean = new EventActionBean("BILL_ACCOUNT_EDIT");
        EventBus.getDefault().post(eventActionBean);
    }
}
