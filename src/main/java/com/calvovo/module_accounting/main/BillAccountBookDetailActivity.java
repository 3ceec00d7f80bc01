/*
 * Shows the user's account books as a list with budget summaries and lets them add, edit, reorder
 * and delete books. The list comes from the account book list API and is loaded into the adapter
 * on setup and again whenever a BILL_ACCOUNT_EDIT event arrives on EventBus; accountBookImpl binds
 * each row. Long-pressing a row hands it to BillAccountItemTouchDrag, whose callbacks either
 * reorder the adapter and send the new order to the server, or pass a drop into delete. A delete
 * goes through a confirm dialog, or through a move-or-delete-all fragment when the book has
 * records; after success the list reloads and a BILL_EDIT event is posted. setUpViews registers
 * with EventBus and onDestroy unregisters.
 */
package com.calvovo.module_accounting.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.adapter.CommenAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.VibrateUtil;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentRelativeLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.model.BillAccountBookList;
import com.calvovo.module_accounting.util.AccountBookBudgetType;
import com.calvovo.module_accounting.util.BillAccountItemTouchDrag;
import com.calvovo.module_accounting.util.CustomGridLayoutManager;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.ui.dialogfragment.bean.ClassesData;
import com.calvovo.ui.dialogfragment.fragment.classes.ClassModifyFragment;
import com.calvovo.ui.dialogfragment.fragment.classes.OnClassFragmentClickListener;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/account/program_bill_account_book_list")
public class BillAccountBookDetailActivity extends BaseTitleActivity {

  /**
   * Cap on the number of books the add button allows: 100 for VIP users, 50 otherwise. Being a
   * static initializer, it is computed once, when the class is first initialized.
   */
  public static int MAX_ACCOUNT_COUNT = UserInfoPref.getInstance().isVip() ? 100 : 50;

  private CommenAdapter adapter;
  private RecyclerView accountBookRecycler;
  private CustomGridLayoutManager gridLayoutManager;
  /**
   * Runs the long-press drag of a row; setListenner attaches the move and delete callbacks that
   * act on the drop.
   */
  private BillAccountItemTouchDrag itemTouchDrag = new BillAccountItemTouchDrag();
  private DragParentRelativeLayout dragLayout;
  /**
   * Formats budget amounts; setUpViews turns off grouping and fixes two decimals, so 1234.5 shows
   * as "1234.50".
   */
  private NumberFormat nf = NumberFormat.getInstance();
  /**
   * The book this screen was opened with, read from the BILL_ACCOUNT_BOOK extra; deleteRefresh
   * compares deleted ids against it.
   */
  private BillAccountBookBean accountBookBean;

  /**
   * Row binder registered for BillAccountBookBean.TYPE_CONTENT: it fills the logo, name, budget
   * texts, percentage and progress bar, and wires tap-to-edit and long-press-to-drag.
   */
  private CommenAdapter.BindAdapterImpl<BillAccountBookBean, BaseViewHolder> accountBookImpl = new CommenAdapter.BindAdapterImpl<BillAccountBookBean, BaseViewHolder>() {
    @Override
    public void bindData(final BillAccountBookBean item, final BaseViewHolder helper) {
      final View itemView = helper.itemView;
      ImageView accountBookImg = itemView.findViewById(R.id.account_book_img);
      TextView accountBookTitle = itemView.findViewById(R.id.account_book_title);
      TextView accountBookTotalTxt = itemView.findViewById(R.id.account_book_total_txt);
      TextView accountBookLeftTxt = itemView.findViewById(R.id.account_book_left_txt);
      final View accountTotal = itemView.findViewById(R.id.account_total);
      final View accountRemain = itemView.findViewById(R.id.account_remain);
      TextView account_precent = itemView.findViewById(R.id.account_precent);

      GlideImageUtil.loadImageFromIntenetNoDefault(
          ImageUtils.getImageUrl(item.getLogoUrl()), accountBookImg);
      accountBookTitle.setText(item.getName());
      float budgetPercent = 0;

      // A NONE budget hides the total text and percentage and leaves budgetPercent at 0, so the
      // posted runnable shrinks the remaining bar to zero width.
      if (item.getBudgetType().equals(AccountBookBudgetType.NONE)) {
        accountBookTotalTxt.setVisibility(View.GONE);
        accountBookTotalTxt.setText("");
        accountBookLeftTxt.setText("未设置预算");
        budgetPercent = 0;
        account_precent.setVisibility(View.INVISIBLE);
      } else {
        accountBookTotalTxt.setVisibility(View.VISIBLE);

        // Only the label changes with the budget period (month, year, week, quarter). Any other
        // type leaves whatever text the recycled view already held.
        if (item.getBudgetType().equals(AccountBookBudgetType.MONTH)) {
          accountBookTotalTxt.setText(String.format("月预算：%s", nf.format(item.getBudget())));
        } else if (item.getBudgetType().equals(AccountBookBudgetType.YEAR)) {
          accountBookTotalTxt.setText(String.format("年预算：%s", nf.format(item.getBudget())));
        } else if (item.getBudgetType().equals(AccountBookBudgetType.WEEK)) {
          accountBookTotalTxt.setText(String.format("周预算：%s", nf.format(item.getBudget())));
        } else if (item.getBudgetType().equals(AccountBookBudgetType.QUARTER)) {
          accountBookTotalTxt.setText(String.format("季度预算：%s", nf.format(item.getBudget())));
        }

        // The sign chooses between the "remaining" and the "exceeded" label. The amount is printed
        // as it arrives, so over-budget amounts show no minus sign of their own.
        if ("+".equals(item.getRemainingBudgetSymbol())) {
          accountBookLeftTxt.setText(String.format("预算剩余：%s", nf.format(item.getRemainingBudget())));
        } else if ("-".equals(item.getRemainingBudgetSymbol())) {
          accountBookLeftTxt.setText(String.format("预算已超：%s", nf.format(item.getRemainingBudget())));
        }


        // An empty percentage string counts as 0. The value is a fraction: "0.37" shows as "37%",
        // and the cast truncates 0.999 to "99%".
        budgetPercent = Float.valueOf(TextUtils.isEmpty(item.getBudgetPercent()) ? "0"
            : item.getBudgetPercent());
        account_precent.setVisibility(View.VISIBLE);
        account_precent.setText(String.format("%d%%", (int) (budgetPercent * 100)));
      }

      // Copied into a final local so the anonymous Runnable below can capture it.
      final float finalBudgetPercent = budgetPercent;
      // Size the remaining-budget bar once the total bar has been laid out
      accountTotal.post(new Runnable() {
        @Override
        public void run() {
          int totalWidth = accountTotal.getWidth();
          RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) accountRemain
              .getLayoutParams();
          // Scales the remaining bar to the same fraction of the total bar's measured width, e.g.
          // 400 px × 0.37 = 148 px. The bar stays in step with the percentage text.
          layoutParams.width = (int) (totalWidth * finalBudgetPercent);
          accountRemain.setLayoutParams(layoutParams);
        }
      });
      // A tap opens the edit fragment with this row's bean passed under ACCOUNT_BOOK_EDIT_BEAN.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          BillAccountBookEditFragment billAccountBookEditFragment = new BillAccountBookEditFragment();
          Bundle bundle = new Bundle();
          bundle.putSerializable("ACCOUNT_BOOK_EDIT_BEAN", item);
          billAccountBookEditFragment.setArguments(bundle);
          billAccountBookEditFragment.show(getSupportFragmentManager(),
              "BillAccountBookEditFragment");
        }
      });
      itemView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View vv) {
          VibrateUtil.vibrate(BillAccountBookDetailActivity.this, 100L);
          // Dragging is only allowed when more than one book is loaded, because a drag can end in
          // a delete. With a single book the user gets a toast saying the last book cannot be
          // deleted.
          if (adapter != null && adapter.getData() != null && adapter.getData().size() > 1) {
            itemTouchDrag
                .startDrag(helper, dragLayout, item, accountBookRecycler,
                    BillAccountBookDetailActivity.this);
          } else {
            ToastUtils.showCenter("最后一个账本不可以删除。");
          }
          return false;
        }
      });

    }
  };
  /**
   * Last list loaded from the server. delete and showDeleteNoticeDialog use it to build the move
   * targets, so it does not follow local reorders until the next reload.
   */
  protected List<BillAccountBookBean> list;
  private BillAccountBookList bookList;

  @Override
  protected int generateLayout() {
    return R.layout.activity_bill_program_account_list;
  }

  @Override
  protected void setUpViews() {
    // Number format setup has to happen before the first fetch binds any rows.
    nf.setGroupingUsed(false);
    nf.setMaximumFractionDigits(2);
    nf.setMinimumFractionDigits(2);
    back.setImageResource(R.drawable.common_icon_back_black);
    // Applies the light status bar mode after the title view has been posted, so it runs once the
    // window is attached.
    mTitle.post(new Runnable() {
      @Override
      public void run() {
        QCStatusBarHelper.setStatusBarLightMode(BillAccountBookDetailActivity.this);
      }
    });
    accountBookRecycler = findViewById(R.id.account_book_recycler);
    dragLayout = findViewById(R.id.account_book_drag_layout);
    adapter = new CommenAdapter();
    accountBookRecycler.setLayoutManager(new LinearLayoutManager(context));
    accountBookRecycler.setAdapter(adapter);
    // Registers the row binder under the bean's content type; items with any other type have no
    // layout here.
    adapter
        .registerType(BillAccountBookBean.TYPE_CONTENT, R.layout.item_account_book_manager,
            accountBookImpl);

    // Registered here and unregistered in onDestroy, so edit events reload the list only while the
    // activity is alive.
    EventBus.getDefault().register(this);
    if (getIntent().getSerializableExtra("BILL_ACCOUNT_BOOK") != null) {
      accountBookBean = (BillAccountBookBean) getIntent()
          .getSerializableExtra("BILL_ACCOUNT_BOOK");
    }
  }

  @Override
  protected void setUpDatas() {
    getAccountBookDatas();
  }

  @Override
  protected void setListenner() {
    findViewById(R.id.rl_bottom_add).setOnClickListener(view->{
      // Blocks opening the template picker once the loaded count reaches MAX_ACCOUNT_COUNT, e.g. a
      // 50th book for a non-VIP user.
      if (adapter.getData().size() >= MAX_ACCOUNT_COUNT) {
        ToastUtils.show(getString(R.string.tips_limit_account_book_count));
        return;
      }else {
        new BillAccountBookTemplateAddFragment().show(getSupportFragmentManager(),"BillAccountBookTemplateAddFragment");
      }

    });
    itemTouchDrag.setOnItemMoveListener(new BillAccountItemTouchDrag.OnItemMoveListener() {
      @Override
      public boolean onMovePre(int fromPosition, int toPosition, BillAccountBookBean BillAccountBookBean) {
        return false;
      }

      @Override
      public void onMoveEnd(int fromPosition, int toPosition, BillAccountBookBean BillAccountBookBean,
          int cardType) {
        // Moves the item in the adapter by removing it and reinserting it at the target index.
        // Example: [A,B,C] from 0 to 2 becomes [B,C] and then [B,C,A]. sortList then sends the new
        // order.
        if (fromPosition != toPosition) {
          MultiItemEntity moveItem = adapter.getData().get(fromPosition);
          adapter.remove(fromPosition);
          adapter.addData(toPosition, moveItem);
          sortList();
        }
      }

      @Override
      public void onDelete(int fromPostion, int toPostion, BillAccountBookBean bean,
          View dropTarget) {
        // A drop on the delete target goes through delete using the last loaded list, not the
        // adapter's reordered data.
        delete(bean, list);
      }
    });
  }

  /**
   * Fetches books starting from the current week's start day, without all books. The adapter is
   * only replaced when the call succeeds and both the data and its list are non-null, so a failed
   * call keeps the current rows.
   */
  private void getAccountBookDatas() {
    Map<String, Object> bodyMap = new HashMap<>();
    bodyMap.put("showAllBook", false);
    bodyMap.put("startDay", WeekUtils.getWeekStartDayStr());
    HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
        .accountBookListV3(GsonUtils.createJsonRequestBody(bodyMap))
        .subscribe(new BaseSubscriber<BaseResult<BillAccountBookList>>() {

          @Override
          public void onNext(BaseResult<BillAccountBookList> listBaseResult) {
            if (listBaseResult.isSuccessful()) {
              bookList = listBaseResult.getData();
              if (bookList != null) {
                list = bookList.getAccountBookList();
                if (list != null) {
                  adapter.replaceData(list);
                }
              }
            }
          }

          @Override
          public void onError(ExceptionHandle.ResponeThrowable ex) {
            LogUtil.Log.e(TAG, ex.toString());
          }
        });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // Marks the sort tip as visible again whenever the screen is destroyed.
    UserInfoPref.getInstance().putBillSortTipVisible(true);
  }

  @Subscribe
  public void onEvent(EventActionBean event) {
    // Only BILL_ACCOUNT_EDIT triggers a reload. Other actions are ignored, including the BILL_EDIT
    // event this activity posts itself.
    if (event != null && event.getAction_key().equals("BILL_ACCOUNT_EDIT")) {
      getAccountBookDatas();
    }
  }

  public void delete(final BillAccountBookBean currentBean, List<BillAccountBookBean> list) {
    // Books with records need a choice between moving the records and deleting everything. Empty
    // books only need a yes/no confirm.
    if (currentBean.isHaveRecord()) {
      showDeleteNoticeDialog(currentBean, list);
    } else {
      final LitPgNoticeApi dialog = (LitPgNoticeApi) DialogFactory
          .obtainDialog(context, DialogType.LIT_PG_NOTICE);
      dialog.onSetListener(new LitPgNoticeListener() {

        @Override
        public void onCancelClick() {
        }

        @Override
        public void onConfirmClick(Object obj) {

        }

        @Override
        public void onLeftClick() {
          dialog.onDismiss();
        }

        @Override
        public void onRightClick() {
          // The right button confirms: deleteAll runs with the book's numeric id, then the dialog
          // closes.
          deleteAll(StringUtils.parseLong(currentBean.getId()));
          dialog.onDismiss();
        }
      });
      dialog.setTitleText(String.format("确定删除%s?", currentBean.getName()));
      dialog.setLeftBtnText("取消");
      dialog.setRightBtnText("删除");
      dialog.setLeftBtnTextColor(getResources().getColor(R.color.qc_schedule_text_color));
      dialog.setRightBtnTextColor(getResources().getColor(R.color.tint_common_delete_text_color));
      dialog.onShow("");
    }

  }

  /**
   * Deletes the book and its records on the server. On success the list is reloaded and
   * deleteRefresh is told which id went. A non-successful result only logs, and the loading dialog
   * is hidden on every path.
   */
  public void deleteAll(final long id) {
    showLoadingDialog();
    Map<String, Object> body = new HashMap<>();
    body.put("id", id);
    HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
        .accountBookDeleteAll(GsonUtils.createJsonRequestBody(body))
        .subscribe(new BaseSubscriber<BaseResult>() {
          @Override
          public void onError(ExceptionHandle.ResponeThrowable ex) {
            hideLoadingDialog();
            ToastUtils.showCenter("删除失败");
          }

          @Override
          public void onNext(BaseResult result) {
            hideLoadingDialog();
            if (result.isSuccessful()) {
              ToastUtils.showCenter("删除成功");
              getAccountBookDatas();
              deleteRefresh(id);
            } else {
              LogUtil.Log.e(TAG, result.toString());
            }
          }
        });
  }

  /**
   * Deletes book srcId after the server moves its records to newId. The follow-up matches
   * deleteAll: reload, then deleteRefresh with the deleted id.
   */
  public void deleteMove(final long srcId, final long newId) {
    showLoadingDialog();
    Map<String, Object> body = new HashMap<>();
    body.put("id", srcId);
    body.put("newId", newId);
    HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
        .accountBookDeleteRemove(GsonUtils.createJsonRequestBody(body))
        .subscribe(new BaseSubscriber<BaseResult>() {
          @Override
          public void onError(ExceptionHandle.ResponeThrowable ex) {
            hideLoadingDialog();
            ToastUtils.showCenter("删除失败");
            LogUtil.Log.e(TAG, ex.toString());
          }

          @Override
          public void onNext(BaseResult result) {
            hideLoadingDialog();
            if (result.isSuccessful()) {
              ToastUtils.showCenter("删除成功");
              getAccountBookDatas();
              deleteRefresh(srcId);
            } else {
              LogUtil.Log.e(TAG, result.toString());
            }
          }
        });
  }

  /**
   * Posts BILL_EDIT to other subscribers. When the deleted id is the book this screen was opened
   * with, it attaches an empty BILL_ACCOUNT_BOOK_ID so listeners drop that selection.
   */
  public void deleteRefresh(long operateId) {
    EventActionBean eventActionBean = new EventActionBean("BILL_EDIT");
    boolean isDelete = operateId == StringUtils.parseLong(accountBookBean.getId());
    if (isDelete) {
      eventActionBean.setAction_data("BILL_ACCOUNT_BOOK_ID", "");

    }
    EventBus.getDefault().post(eventActionBean);
  }

  /**
   * Sends the adapter's current order as a list of ids. Items that are not BillAccountBookBean are
   * skipped. Failures are only logged, and the local order is not rolled back.
   */
  public void sortList() {
    Map<String, Object> bodyMap = new HashMap<>();
    List<Long> ids = new ArrayList<>();
    for (MultiItemEntity item : adapter.getData()) {
      if (item instanceof BillAccountBookBean) {
        ids.add(StringUtils.parseLong(((BillAccountBookBean) item).getId()));
      }
    }
    bodyMap.put("ids", ids);
    HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
        .sortAccountBook(GsonUtils.createJsonRequestBody(bodyMap))
        .subscribe(new BaseSubscriber<BaseResult>() {
          @Override
          public void onError(ExceptionHandle.ResponeThrowable ex) {
            LogUtil.Log.e(TAG, ex.toString());
          }

          @Override
          public void onNext(BaseResult result) {
            if (!result.isSuccessful()) {
              LogUtil.Log.e(TAG, result.toString());
            }
          }
        });
  }

  private void showDeleteNoticeDialog(final BillAccountBookBean currentBean,
      List<BillAccountBookBean> list) {
    // Does nothing without a book or a loaded list, so no fragment is shown.
    if (currentBean == null || list == null) {
      return;
    }
    final ClassModifyFragment classModifyFragment = new ClassModifyFragment();
    classModifyFragment.setOnClassFragmentClickListener(new OnClassFragmentClickListener() {
      @Override
      public void onMoveToOtherClass(ClassesData srcClass, ClassesData tagClass) {
        deleteMove(StringUtils.parseLong(currentBean.getId()),
            StringUtils.parseLong(tagClass.getId()));
        classModifyFragment.dismiss();

      }

      @Override
      public void onDeleteAll(ClassesData classesData) {
        deleteAll(StringUtils.parseLong(currentBean.getId()));
        classModifyFragment.dismiss();
      }
    });
    // Offer every account book except the one being deleted as a move target
    ArrayList<BillAccountBookBean> recordArrayList = new ArrayList<>(list);
    Bundle bundle = new Bundle();
    int index = -1;
    for (int i = 0; i < recordArrayList.size(); i++) {
      // Ids are matched as strings. Only the first match is removed, leaving every other loaded
      // book as a possible move target.
      if (recordArrayList.get(i).getId().equals(currentBean.getId())) {
        index = i;
        break;
      }
    }
    if (index != -1) {
      recordArrayList.remove(index);
    }
    bundle.putParcelableArrayList("BASE_BEAN", recordArrayList);
    // The fragment receives the book being deleted as its source class; its callbacks then call
    // deleteMove with the chosen target or deleteAll.
    bundle.putParcelable("CLASSIFY_BEAN", currentBean);
    classModifyFragment.setArguments(bundle);
    classModifyFragment.show(getSupportFragmentManager(), TAG);
  }
}
