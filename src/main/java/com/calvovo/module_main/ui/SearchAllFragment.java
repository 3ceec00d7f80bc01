/*
 * Shows a combined search page for one keyword, with results from several sources in separate
 * lists. search(String) stores the keyword and runs two independent lookups. searchRecord queries
 * local schedule records through ScheduleHelperUtils. searchMemo sends one network request and
 * spreads its sections over the memo list, the bill list, a mixed list (diaries, repayments,
 * courses, books, important days, habits, goals) and the applet list. Each callback sets hasData
 * and hides the empty page when it finds rows, and a delayed runnable shows the empty page if none
 * did. Taps first check or create the applet subscription through onAppClick and
 * littleprogramSubscribe, and jumpCryp adds a gesture or number lock screen when the applet needs
 * one. EventBus events re-run the search with the stored keyword.
 */
package com.calvovo.module_main.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.RecordFilterType;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.bean.NativeSynEvent;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.CheckScheduleImpl;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.model.BillMonthBean;
import com.calvovo.lib_qccommon.model.CreditCardData;
import com.calvovo.lib_qccommon.model.DiaryBean;
import com.calvovo.lib_qccommon.model.HomeTargetBean;
import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.lib_qccommon.model.LoanBillData;
import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.lib_qccommon.model.PreviewProgramBean;
import com.calvovo.lib_qccommon.model.RepaymentAllDetailData;
import com.calvovo.lib_qccommon.model.SearchBeanWarpper;
import com.calvovo.lib_qccommon.model.daily.RecordBean;
import com.calvovo.lib_qccommon.model.habit.HabitBean;
import com.calvovo.lib_qccommon.model.lifeday.LifeDayBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.tracker.UserActionType;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.LocationUtil;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_main.bean.CourseBean;
import com.calvovo.module_main.bean.HeaderBean;
import com.calvovo.module_main.impl.ChangeSearchSortImpl;
import com.calvovo.module_main.impl.SearchCallBackImpl;
import com.calvovo.module_main.impl.SearchImpl;
import com.calvovo.module_memo.api.MemoAPIService;
import com.calvovo.module_memo.bean.MemoAppBean;
import com.calvovo.module_memo.bean.MemoListRes;
import com.calvovo.module_memo.listener.MemoItemClickListener;
import com.calvovo.module_record.bean.RecordFunBean;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.ui.dialog.bean.IProgramInfoBean;
import com.calvovo.ui.expandlist.ExpandRecycleView;
import com.calvovo.ui.expandlist.bean.ExpandBeanImpl;
import com.calvovo.ui.expandlist.listener.ItemListener;
import com.calvovo.ui.expandlist.listener.SignListener;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements SearchImpl so a host can push keywords in through search(String, SearchCallBackImpl).
 * A host that registers setChangeSearchSortImpl lets the "more" links switch to a single-category
 * view.
 */
public class SearchAllFragment extends BaseFragment implements SearchImpl {
    private static final String TAG = SearchAllFragment.class.getSimpleName();
    /**
     * The keyword of the last search. It starts empty and is set to "" again after a "more" link
     * is used, so a later search(srt, callback) with the same text is not skipped by the equality
     * check in that method.
     */
    private String keyWord = "";
    /**
     * These four flags record whether a section header has been attached to its list. They are set
     * on first use and cleared only by clearView.
     */
    private boolean hasRecordHeader = false;
    private boolean hasRecordFooter = false;
    private boolean hasMemoHeader = false;
    private boolean hasAccountHeader = false;
    private RecyclerView memoRecycler;
    private RecyclerView acountRecycler;
    private RecyclerView diaryRecycler;
    private RecyclerView applicationRecycler;
    private MemoSearchAdapter memoSearchAdapter;
    private AccountSearchAdapter accountSearchAdapter;
    private ApplicationAdapter applicationAdapter;
    /**
     * An ExpandRecycleView rather than a plain RecyclerView. It keeps its own header views and
     * data through refreshDatas and clearDatas, and it reports taps and sign taps through its own
     * listeners.
     */
    private ExpandRecycleView recordRecycler;
    private DiarySearchAdapter diarySearchAdapter;
    private View recordHeaderView;
    private View memoHeaderView;
    private View recordFooterView;
    private View acountHeaderView;
    /**
     * The maximum number of schedule records shown. For example, 5 matches give 3 rows and a
     * visible "more" link, while exactly 3 matches give 3 rows and no link.
     */
    private int SHOW_RECORD_NUM = 3;
    /**
     * Caps the shown memo rows, and is also sent as the pageSize of the memo request, so the
     * server is asked for at most this many rows.
     */
    private int SHOW_MEMO_NUM = 3;
    private RelativeLayout emptyPage;
    /**
     * Shared by both searches. Each resets it to false before querying, and any callback that
     * finds rows sets it to true. emptyPageRunnable reads it one second after the last search
     * call.
     */
    private boolean hasData = false;
    private MemoItemClickListener memoItemClickListener;
    private ChangeSearchSortImpl changeSearchSortImpl;
    public static final int APP_JUMP = 0;
    public static final int ACCOUNT_JUMP = 1;
    public static final int OTHER_JUMP = 2;
    /**
     * Looked up through ARouter in setUpData. It may be null, so every use below checks it first.
     */
    private TrackerProvider trackerProvider;
    /**
     * Reused for each successful subscription and cleared first, so each tracker event carries
     * only the one applet just subscribed.
     */
    private Map<String, Boolean> trackerMap = new HashMap<>();

    @Override
    protected int generateLayout() {
        return R.layout.fragment_search_all;
    }

    @Override
    protected void setUpView(View view) {
        // Every list reference used later is looked up here. setUpData and the listeners call
        // methods on these fields, so they need this method to have run first.
        acountRecycler = (RecyclerView) view.findViewById(R.id.bill_recycler);
        diaryRecycler = (RecyclerView) view.findViewById(R.id.diary_recycler);
        memoRecycler =  (RecyclerView) view.findViewById(R.id.memo_recycler);
        applicationRecycler = (RecyclerView) view.findViewById(R.id.application_recycler);
        recordRecycler = (ExpandRecycleView) view.findViewById(R.id.record_recycler);
        emptyPage = (RelativeLayout) view.findViewById(R.id.search_all_empty);
        // Nested scrolling is turned off for the memo and record lists, so they do not dispatch
        // nested scroll events to a scrolling parent.
        memoRecycler.setNestedScrollingEnabled(false);
        recordRecycler.setNestedScrollingEnabled(false);
        // Starts from a state with no header flags or header views, so the first search that finds
        // rows inflates and attaches fresh headers.
        clearView();
    }

    /**
     * Resets only the header flags and the cached header views. After this, the next search that
     * finds rows inflates a new header view for its section.
     */
    public void clearView() {
        hasMemoHeader = false;
        hasAccountHeader = false;
        hasRecordHeader = false;
        hasRecordFooter = false;
        recordHeaderView = null;
        recordFooterView = null;
        memoHeaderView = null;
        acountHeaderView = null;
    }

    @Override
    protected void setUpData(Bundle bundle) {
        Bundle bundle1 = getArguments();
        // Subscribes this fragment to the String, EventActionBean and NativeSynEvent events
        // handled below. The matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        // Resolves the tracker service by route path. A null result is tolerated, because
        // littleprogramSubscribe checks the field before using it.
        trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        memoRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The memo adapter is attached with bindToRecyclerView. The other three adapters are
        // attached with setAdapter after their layout managers are set.
        memoSearchAdapter = new MemoSearchAdapter(null);
        memoSearchAdapter.bindToRecyclerView(memoRecycler);

        applicationAdapter = new ApplicationAdapter(null);
        applicationRecycler.setLayoutManager(new LinearLayoutManager(context));
        applicationRecycler.setAdapter(applicationAdapter);

        accountSearchAdapter = new AccountSearchAdapter(null);
        acountRecycler.setLayoutManager(new LinearLayoutManager(context));
        acountRecycler.setAdapter(accountSearchAdapter);

        diarySearchAdapter = new DiarySearchAdapter(null);
        diaryRecycler.setLayoutManager(new LinearLayoutManager(context));
        diaryRecycler.setAdapter(diarySearchAdapter);
        // Runs an initial search only when the arguments carry SEARCH_KEY. It goes through the
        // comparing overload, so with keyWord still "" a non-empty key such as "gym" searches, and
        // an empty key is skipped.
        if(bundle1 != null && bundle1.getString("SEARCH_KEY") != null) {
            search(bundle1.getString("SEARCH_KEY"), null);
        }

    }

    @Override
    protected void setListenner() {
        // Memo taps go straight to jumpCryp with applet id "36" and the memo's folder id and id.
        // They skip the subscription check that onAppClick does for the other lists.
        memoSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecordBean recordBean = memoSearchAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("folder_id",recordBean.getFolderId());
                bundle.putString("memorialId",recordBean.getId());
                jumpCryp("36", "/daysummury_new/edit", bundle);
            }
        });
        // Only RecordFunBean rows react. The schedule jump runs 300 ms after the tap, posted on
        // the record list, and the tracker service is looked up again when it runs.
        recordRecycler.setItemListener(new ItemListener() {

            @Override
            public void onClick(int position, final ExpandBeanImpl expandBean) {
                if(expandBean instanceof RecordFunBean) {
                    recordRecycler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JumpUtils.scheduleJump(getContext(), ((RecordFunBean) expandBean).getEntity(),"");
                            TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                            if(trackerProvider != null)
                                trackerProvider.updateTracherInfo("edit_view","search");
                        }
                    },300);
                }
            }
        });
        // A sign tap signs the record's schedule. When the check callback reports result 1, only
        // the record list is reloaded, using the keyWord field as it stands at that moment, not
        // the one the row was built with.
        recordRecycler.setSignListener(new SignListener() {
            @Override
            public void signClick(int position, ExpandBeanImpl bean) {
                if(bean instanceof RecordFunBean) {
                    ScheduleUtils.signSchedule(context, ((RecordFunBean) bean).getEntity(), new CheckScheduleImpl() {
                        @Override
                        public void refresh(int result, ScheduleEntity resultEntity) {
                            if(result == 1) {
                                searchRecord(keyWord);
                            }
                        }
                    });
                    // The tracker event is sent on every sign tap of a RecordFunBean, before and
                    // apart from the sign result.
                    TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                    if(provider != null)
                        provider.updateTracherInfo("search_icon_click");
                }
            }
        });
        // Applet rows confirm or create the subscription for that applet id, then open it by id
        // with the source label "search".
        applicationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final MyApplicationItemBean itemBean = applicationAdapter.getItem(position);
                onAppClick(itemBean.getAppletId()+"", new JumpUtils.OnlittleprogramSubscribeListener() {
                    @Override
                    public void onSubscribeSuccess() {
                        JumpUtils.jumpAppById(String.valueOf(itemBean.getAppletId()),"search");
                    }
                });

            }
        });

        // Rows whose item type is 3 ignore taps. Other bill rows need applet "10" subscribed, then
        // open the bill editor through jumpCryp with the bill and an account book built from its
        // name and id.
        accountSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final BillMonthBean bean = accountSearchAdapter.getItem(position);
                if(bean.getItemType() == 3){
                    return;
                }
               onAppClick("10", new JumpUtils.OnlittleprogramSubscribeListener() {
                   @Override
                   public void onSubscribeSuccess() {
                       BillAccountBookBean accountBookBean = new BillAccountBookBean();
                       accountBookBean.setName(bean.getAccountBookName());
                       accountBookBean.setId(bean.getAccountBookId());
                       Bundle bundle = new Bundle();
                       bundle.putSerializable("BILL_EDIT",bean);
                       bundle.putSerializable("BILL_ACCOUNT_BOOK",accountBookBean);
                       jumpCryp("10", "/account/program_bill_add", bundle);
                   }
               });
            }
        });

        // The "more" link on a mixed-list header hands the header's sort code and keyword to the
        // host, then clears keyWord. Clearing it means coming back with the same keyword runs a
        // new search instead of being skipped.
        diarySearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_search_more) {
                    // The cast depends on item_search_more existing only in HeaderBean rows of
                    // this adapter.
                    HeaderBean headerBean = (HeaderBean) diarySearchAdapter.getItem(position);
                    if(changeSearchSortImpl != null){
                        changeSearchSortImpl.changeSort(headerBean.getSort(),headerBean.getKeyword());
                        keyWord = "";
                    }
                }
            }

        });

        diarySearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards getItem, so a position outside the data list does nothing.
                if(position >=0 && position < diarySearchAdapter.getData().size()){
                    // Picks the target by the row's class. Each branch first makes sure its applet
                    // is subscribed. HeaderBean rows match no branch and so do nothing when
                    // tapped.
                    final MultiItemEntity multiItemEntity = diarySearchAdapter.getItem(position);
                    if(multiItemEntity instanceof DiaryBean){
                        onAppClick("37", new JumpUtils.OnlittleprogramSubscribeListener() {
                            @Override
                            public void onSubscribeSuccess() {
                                DiaryBean bean = (DiaryBean) multiItemEntity;
                                Bundle bundle = new Bundle();
                                bundle.putString("id", bean.getId());
                                jumpCryp("37", "/diary/add", bundle);
                            }
                        });
                    }else if(multiItemEntity instanceof RepaymentAllDetailData.RepaymentAllDetail){
                        onAppClick("48", new JumpUtils.OnlittleprogramSubscribeListener() {
                            @Override
                            public void onSubscribeSuccess() {
                                RepaymentAllDetailData.RepaymentAllDetail bean = (RepaymentAllDetailData.RepaymentAllDetail) multiItemEntity;
                                // A repayment row of type "bank" opens the card page with its card
                                // id. Any other type opens the same route with the loan id
                                // instead.
                                if ("bank".equals(bean.type)) {
                                    CreditCardData cardData = bean.bankCardOutput;
                                    ARouter.getInstance().build("/repayment/card").withString("cardId", cardData.getId()).navigation();
                                } else {
                                    LoanBillData loanBillData = bean.loanOutput;
                                    ARouter.getInstance().build("/repayment/card").withString("loanId", loanBillData.getId() + "").navigation();
                                }
                            }
                        });
                    }else if(multiItemEntity instanceof CourseBean){
                        onAppClick("15", new JumpUtils.OnlittleprogramSubscribeListener() {
                            @Override
                            public void onSubscribeSuccess() {
                                CourseBean bean = (CourseBean) multiItemEntity;
                                Bundle bundle = new Bundle();
                                bundle.putString("BASE_BEAN",bean.getTermId());
                                ARouter.getInstance().build("/syllabus/table").with(bundle).navigation();
                            }
                        });
                    }else if(multiItemEntity instanceof SearchBeanWarpper.SearchBookItemBean){
                        onAppClick("31", new JumpUtils.OnlittleprogramSubscribeListener() {
                            @Override
                            public void onSubscribeSuccess() {
                                SearchBeanWarpper.SearchBookItemBean bean = (SearchBeanWarpper.SearchBookItemBean) multiItemEntity;
                                Bundle bundle = new Bundle();
                                bundle.putString("bookId",bean.getId() + "");
                                ARouter.getInstance().build("/read/detail").with(bundle).navigation();
                            }
                        });
                    }else if(multiItemEntity instanceof ImportantDayBean){
                        onAppClick("55", new JumpUtils.OnlittleprogramSubscribeListener() {
                            @Override
                            public void onSubscribeSuccess() {
                                ImportantDayBean bean = (ImportantDayBean) multiItemEntity;
                                // For the "lifeday" type, the stored life-day JSON is parsed. If
                                // nothing is stored or the parsed id is empty, the init screen
                                // opens; otherwise the main screen opens.
                                if ("lifeday".equals(bean.importantDayType)) {
                                    String data = UserInfoPref.getInstance().getLifeDayData();
                                    LifeDayBean lifeDayBean = GsonUtils.getInstance().fromJson(data, LifeDayBean.class);
                                    if (lifeDayBean == null || TextUtils.isEmpty(lifeDayBean.id)) {
                                        ARouter.getInstance().build("/importantday/init").withBoolean("KEY_FROM_HOME", false).navigation();
                                    } else {
                                        ARouter.getInstance().build("/importantday/main_activity").withBoolean("KEY_FROM_HOME", false).navigation();
                                    }
                                } else {
                                    // For other important days, a one-element list holding the
                                    // tapped day is saved to UserInfoPref first. The detail screen
                                    // is then opened at position 0 with an empty data extra.
                                    List<ImportantDayBean> list = new ArrayList<>(1);
                                    list.add(bean);
                                    UserInfoPref.getInstance().putImportantDayListData(GsonUtils.getInstance().toJson(list));
                                    ARouter.getInstance().build("/importantday/detail")
                                            .withString("KEY_IMPORTANT_DAY_DATA", "")
                                            .withInt("KEY_IMPORTANT_DAY_POSITION", 0)
                                            .navigation();
                                }
                            }
                        });
                    }else if(multiItemEntity instanceof HabitBean){
                        onAppClick("54", new JumpUtils.OnlittleprogramSubscribeListener() {
                            @Override
                            public void onSubscribeSuccess() {
                                HabitBean bean = (HabitBean) multiItemEntity;
                                ARouter.getInstance().build("/habit/detail").withString("habitId",bean.getId()).navigation();
                            }
                        });
                    }else if(multiItemEntity instanceof HomeTargetBean){
                        onAppClick("58", new JumpUtils.OnlittleprogramSubscribeListener() {
                            @Override
                            public void onSubscribeSuccess() {
                                HomeTargetBean bean = (HomeTargetBean) multiItemEntity;
                                Bundle bundle = new Bundle();
                                bundle.putString("BASE_BEAN", bean.getId());
                                bundle.putString("color", bean.getColor());
                                // Goals of type "single" or "multi_sub" open the single-target
                                // page, and every other goal type opens the multi-target page.
                                // Both get the goal id and color.
                                if("single".equals(bean.getGoalType()) || "multi_sub".equals(bean.getGoalType())){
                                    ARouter.getInstance().build("/newtarget/single_target").with(bundle).navigation();
                                }else {
                                    ARouter.getInstance().build("/newtarget/multi_target").with(bundle).navigation();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Loads local schedule records that match the keyword and shows up to SHOW_RECORD_NUM of them
     * under a titled header. The header's "more" link switches the host to sort 1.
     */
    public void searchRecord(final String keyWord) {
        if (recordRecycler == null) {
            return;
        }
        // Old rows are cleared and hasData reset before the asynchronous query, so stale results
        // are not shown while it runs.
        recordRecycler.clearDatas();
        hasData = false;
        // An empty keyword or a logged-out user ends the record search with the list hidden and no
        // query made.
        if (TextUtils.isEmpty(keyWord) || !LoginUtils.isLogin(getContext())) {
            recordRecycler.clearDatas();
            recordRecycler.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(keyWord)) {
            // The query filters by RecordFilterType.KEYWORD. The result arrives in onSuccess or
            // onFail, where the list is shown or hidden.
            ScheduleHelperUtils.getRecordList(RecordFilterType.KEYWORD, keyWord, new QueryScheduleCallBack() {
                @Override
                public void onSuccess(ArrayList<ScheduleEntity> scheduleEntities) {
                    List<ExpandBeanImpl> recordFunBeans = new ArrayList<>();

                    // Takes the smaller of the result count and SHOW_RECORD_NUM. For example, 7
                    // entities give 3 rows and 2 entities give 2 rows.
                    int dataSize = scheduleEntities.size() >= SHOW_RECORD_NUM ? SHOW_RECORD_NUM : scheduleEntities.size();
                    for (int i = 0; i < dataSize; i++)
                        recordFunBeans.add(new RecordFunBean(scheduleEntities.get(i), keyWord));
                    recordRecycler.refreshDatas(recordFunBeans, true);
                    if (recordFunBeans.size() == 0) {
                        recordRecycler.setVisibility(View.GONE);
                    } else {
                        hasData = true;
                        emptyPage.setVisibility(View.GONE);
                        // The header is created once, until clearView resets the flag; its title,
                        // "more" link and handler are refreshed on every search. It is
                        // attached only when the list has no header yet, so repeated searches do
                        // not stack headers.
                        if (hasRecordHeader == false) {
                            hasRecordHeader = true;
                            if (recordHeaderView == null) {
                                recordHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.item_schedule_search_title, null);
                                // The header is attached only when the list has no header yet, so
                                // a view inflated again after clearView is not added beside an
                                // earlier one.
                                if (recordRecycler.getHeaderViewCount() == 0)
                                    recordRecycler.addHeaderView(recordHeaderView);
                            }
                        }
                            TextView title = (TextView) recordHeaderView.findViewById(R.id.item_search_title);
                            TextView textView = recordHeaderView.findViewById(R.id.item_search_more);
                            title.setText(getContext().getResources().getString(R.string.matter));
                            // Compares the full result count, not the shown count. For example, 4
                            // matches show 3 rows plus the link, and 3 matches show no link.
                            if (scheduleEntities.size() > SHOW_RECORD_NUM) {
                                textView.setVisibility(View.VISIBLE);
                            } else {
                                textView.setVisibility(View.GONE);
                            }
                            // The listener is set again on each search, so it captures this
                            // search's keyword when it hands sort 1 to the host.
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (changeSearchSortImpl != null) {
                                        changeSearchSortImpl.changeSort(1, keyWord);
                                        SearchAllFragment.this.keyWord = "";
                                    }
                                }
                            });
                        recordRecycler.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFail(String msg) {
                    LogUtil.Log.e(TAG, msg);
                    recordRecycler.setVisibility(View.GONE);
                }
            });
        } else {
            recordRecycler.clearDatas();
            recordRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the server search for the keyword and fills the memo list, the bill list, the mixed
     * list and the applet list from one response. Each list is shown or hidden according to its
     * own section.
     */
    public void searchMemo(final String keyWord) {
        if(memoRecycler == null)
            return;
        hasData = false;
        // The keyword is passed to three adapters before the emptiness check, so they hold the
        // current keyword even when their lists are cleared.
        memoSearchAdapter.setKeyWord(keyWord);
        diarySearchAdapter.setKeyWord(keyWord);
        accountSearchAdapter.setKeyWord(keyWord);
        // Without a keyword or a stored token, the memo, bill, mixed and applet lists are cleared
        // and hidden.
        if(TextUtils.isEmpty(keyWord) || TextUtils.isEmpty(UserInfoPref.getInstance().getToken())){
            memoSearchAdapter.setNewData(new ArrayList<RecordBean>());
            memoRecycler.setVisibility(View.GONE);
            accountSearchAdapter.setNewData(new ArrayList<BillMonthBean>());
            acountRecycler.setVisibility(View.GONE);
            diarySearchAdapter.setNewData(new ArrayList<MultiItemEntity>());
            diaryRecycler.setVisibility(View.GONE);
            applicationAdapter.setNewData(new ArrayList<MyApplicationItemBean>());
            applicationRecycler.setVisibility(View.GONE);
            return;
        }

        // Builds the JSON body: an input map with the keyword, page 1 and SHOW_MEMO_NUM as page
        // size, an applet value of "all", a version map, and the adcode from LocationUtil.
        Map<String,Object> result=new HashMap<String,Object>();
        Map<String,String> map=new HashMap<String,String>();
        map.put("keyWord",keyWord);
        map.put("pageNumber","1");
        map.put("pageSize",SHOW_MEMO_NUM+"");
        Map<String,String> versionMap=new HashMap<String,String>();
        versionMap.put("dataVersion","SGX_V19");
        result.put("input",map);
        result.put("applet","all");
        result.put("version",versionMap);
        result.put("adcode", LocationUtil.getAdCode());
        // The service is created from the application context, not the fragment's context.
        MemoAPIService.API httpService = HttpUtils.createRetrofit(BaseApplication.getInstance(), MemoAPIService.API.class);
        httpService.searchMemoAndApp(GsonUtils.createJsonRequestBody(result)).subscribe(new BaseSubscriber<BaseResult<MemoAppBean>>(){
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                LogUtil.Log.e(TAG,throwable.toString());
                memoRecycler.setVisibility(View.GONE);
            }

            @Override
            public void onNext(BaseResult<MemoAppBean> result) {
                // Needs a non-null, successful result. Any other result takes the else branch at
                // the end, which again hides only the memo list.
                if(result != null && result.isSuccessful()){
                    MemoAppBean value = result.getData();
                    if (value != null) {
                        MemoListRes value1 = value.getSummaryInfo();
                        if(value1 != null) {
                            // A summary error message takes priority over rows: it is shown as a
                            // centered toast and the memo list is hidden.
                            if(value1.getErrorMsg() != null){
                                ToastUtils.showCenter(value1.getErrorMsg());
                                memoRecycler.setVisibility(View.GONE);
                            }else if(value1.getRows() != null && value1.getTotal() > 0 && value1.getRows().size() > 0) {
                                List<RecordBean> data = new ArrayList<>();
                                // Caps the copied rows at SHOW_MEMO_NUM, even though that value
                                // was also sent as page size. For example, 5 returned rows become
                                // 3.
                                int size = value1.getRows().size() >= SHOW_MEMO_NUM ? SHOW_MEMO_NUM : value1.getRows().size();
                                for (int i = 0; i < size; i ++) {
                                    data.add(value1.getRows().get(i));
                                }
                                hasData = true;
                                emptyPage.setVisibility(View.GONE);
                                // A non-zero result from needPwdToEnterApp for applet "36" means
                                // the memo title and content go through convertString before
                                // display. The beans are changed in place.
                                if(GestrueUtils.needPwdToEnterApp("36") != 0) {
                                    for (RecordBean bean : data) {
                                        bean.setTitle(GestrueUtils.convertString(bean.getTitle()));
                                        bean.setContent(GestrueUtils.convertString(bean.getContent()));
                                    }
                                }

                                memoSearchAdapter.setNewData(data);
                                memoRecycler.setVisibility(View.VISIBLE);
                                // The header is added to the adapter once, until clearView resets
                                // the flag. Later searches reuse it and re-bind its "more"
                                // handler.
                                if (hasMemoHeader == false) {
                                    hasMemoHeader = true;
                                    if (memoHeaderView == null) {
                                        memoHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.item_schedule_search_title, null);
                                    }
                                    memoSearchAdapter.addHeaderView(memoHeaderView);
                                }
                                    TextView title = (TextView) memoHeaderView.findViewById(R.id.item_search_title);
                                    TextView textView = memoHeaderView.findViewById(R.id.item_search_more);
                                    title.setText(getContext().getResources().getString(R.string.common_applet_memo));
                                    // Uses the server total rather than the returned rows. For
                                    // example, a total of 10 with 3 rows shows the link, and a
                                    // total of 3 hides it.
                                    if (value1.getTotal() > SHOW_MEMO_NUM) {
                                        textView.setVisibility(View.VISIBLE);
                                    } else {
                                        textView.setVisibility(View.GONE);
                                    }
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (changeSearchSortImpl != null) {
                                                // The memo "more" link sends sort 2 with this
                                                // search's keyword and clears keyWord, the same way
                                                // the record link does.
                                                changeSearchSortImpl.changeSort(2, keyWord);
                                                SearchAllFragment.this.keyWord = "";
                                            }
                                        }
                                    });

                            } else {
                                memoRecycler.setVisibility(View.GONE);
                            }
                        }
                        // Bill rows are regrouped by AccountSearchFragment.getDiarylist before
                        // display. Their header is built, titled and attached only once, and its
                        // "more" link stays hidden.
                        List<BillMonthBean> billInfo = value.getBillInfo();
                        if (billInfo != null && billInfo.size() > 0){
                            hasData = true;
                            emptyPage.setVisibility(View.GONE);
                            List<BillMonthBean> beans = AccountSearchFragment.getDiarylist(billInfo);
                            accountSearchAdapter.setNewData(beans);
                            acountRecycler.setVisibility(View.VISIBLE);
                            if (hasAccountHeader == false) {
                                hasAccountHeader = true;
                                if (acountHeaderView == null) {
                                    acountHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.item_schedule_search_title, null);
                                }
                                TextView title = (TextView) acountHeaderView.findViewById(R.id.item_search_title);
                                TextView textView = acountHeaderView.findViewById(R.id.item_search_more);
                                title.setText(getString(R.string.habit_dailyLife5));
                                accountSearchAdapter.addHeaderView(acountHeaderView);

                                textView.setVisibility(View.GONE);
                            }
                        }else {
                            acountRecycler.setVisibility(View.GONE);
                        }
                        // The mixed list is built in a fixed order: diaries, repayments, courses,
                        // books, important days, habits, goals. Each non-empty section starts with
                        // a HeaderBean carrying sort codes 4 to 10 and keeps at most three items.
                        List<MultiItemEntity> multiItemEntityList = new ArrayList<>();
                        List<DiaryBean> diaryInfo = value.getDiaryInfo();
                        if (diaryInfo != null && diaryInfo.size() > 0){
                            diaryRecycler.setVisibility(View.VISIBLE);
                            hasData = true;
                            emptyPage.setVisibility(View.GONE);
                            HeaderBean diaryHeadBean = new HeaderBean();
                            diaryHeadBean.setTitle(getString(R.string.common_applet_diary));
                            diaryHeadBean.setKeyword(keyWord);
                            diaryHeadBean.setShowHeaderLine(true);
                            diaryHeadBean.setSort(4);
                            // The header's "more" flag is true only when the section has more than
                            // three entries. For example, 4 diaries turn it on and 3 leave it off.
                            diaryHeadBean.setShowMore(diaryInfo.size() > 3);
                            multiItemEntityList.add(diaryHeadBean);
                            // When applet "37" needs a password, each diary title is stripped of
                            // HTML markup through Html.fromHtml before convertString. Content goes
                            // through convertString only. Every returned diary is changed this
                            // way, not just the three shown.
                            if(GestrueUtils.needPwdToEnterApp("37") != 0) {
                                for (DiaryBean bean : diaryInfo) {
                                    bean.setTitle(GestrueUtils.convertString(Html.fromHtml(bean.getTitle()).toString()));
                                    bean.setContent(GestrueUtils.convertString(bean.getContent()));
                                }
                            }
                            List<DiaryBean> list = new ArrayList<>();
                            if(diaryInfo.size() > 3){
                                for (int i = 0;i < 3;i++){
                                    list.add(diaryInfo.get(i));
                                }
                            }else {
                                list.addAll(diaryInfo);
                            }
                            // The three or fewer diaries are turned into list entries by
                            // DiarySearchFragment.getDiarylist before being appended after their
                            // header.
                            multiItemEntityList.addAll(DiarySearchFragment.getDiarylist(list));
                            diaryRecycler.setVisibility(View.VISIBLE);
                        }

                        // Repayment, course, book, important day, habit and goal sections follow
                        // the same pattern: show the mixed list, set hasData, add a header with
                        // its own sort code, then append the first three entries.
                        List<RepaymentAllDetailData.RepaymentAllDetail> loanInfo = value.getLoanInfo();
                        if(loanInfo != null && loanInfo.size() > 0){
                            diaryRecycler.setVisibility(View.VISIBLE);
                            hasData = true;
                            emptyPage.setVisibility(View.GONE);
                            HeaderBean headerBean = new HeaderBean();
                            headerBean.setTitle(getString(R.string.comm_applet_payback));
                            headerBean.setShowHeaderLine(true);
                            headerBean.setKeyword(keyWord);
                            headerBean.setSort(5);
                            headerBean.setShowMore(loanInfo.size() > 3);
                            multiItemEntityList.add(headerBean);
                            List<RepaymentAllDetailData.RepaymentAllDetail> beans = new ArrayList<>();
                            if(loanInfo.size() > 3){
                                for (int i = 0; i < 3; i++){
                                    beans.add(loanInfo.get(i));
                                }
                            }else {
                                beans.addAll(loanInfo);
                            }
                            multiItemEntityList.addAll(beans);
                        }

                        List<CourseBean> courseInfo = value.getCourseInfo();
                        if(courseInfo != null && courseInfo.size() > 0){
                            diaryRecycler.setVisibility(View.VISIBLE);
                            hasData = true;
                            emptyPage.setVisibility(View.GONE);
                            HeaderBean headerBean = new HeaderBean();
                            headerBean.setTitle(getString(R.string.common_applet_school_timetable));
                            headerBean.setShowHeaderLine(true);
                            headerBean.setKeyword(keyWord);
                            headerBean.setSort(6);
                            headerBean.setShowMore(courseInfo.size() > 3);
                            multiItemEntityList.add(headerBean);
                            List<CourseBean> beans = new ArrayList<>();
                            if(courseInfo.size() > 3){
                                for (int i = 0; i < 3; i++){
                                    beans.add(courseInfo.get(i));
                                }
                            }else {
                                beans.addAll(courseInfo);
                            }
                            multiItemEntityList.addAll(beans);
                        }

                        List<SearchBeanWarpper.SearchBookItemBean> bookInfo = value.getBookInfo();
                        if(bookInfo != null && bookInfo.size() > 0){
                            diaryRecycler.setVisibility(View.VISIBLE);
                            hasData = true;
                            emptyPage.setVisibility(View.GONE);
                            HeaderBean headerBean = new HeaderBean();
                            headerBean.setTitle(getString(R.string.common_applet_read));
                            headerBean.setShowHeaderLine(true);
                            headerBean.setKeyword(keyWord);
                            headerBean.setSort(7);
                            headerBean.setShowMore(bookInfo.size() > 3);
                            multiItemEntityList.add(headerBean);
                            List<SearchBeanWarpper.SearchBookItemBean> beans = new ArrayList<>();
                            if(bookInfo.size() > 3){
                                for (int i = 0; i < 3; i++){
                                    beans.add(bookInfo.get(i));
                                }
                            }else {
                                beans.addAll(bookInfo);
                            }
                            multiItemEntityList.addAll(beans);
                        }

                        List<ImportantDayBean> importantDays = value.getImportantDays();
                        if(importantDays != null && importantDays.size() > 0){
                            diaryRecycler.setVisibility(View.VISIBLE);
                            hasData = true;
                            emptyPage.setVisibility(View.GONE);
                            HeaderBean headerBean = new HeaderBean();
                            headerBean.setTitle(getString(R.string.ios_addwidget_selectPage_importantDay));
                            headerBean.setShowHeaderLine(true);
                            headerBean.setKeyword(keyWord);
                            headerBean.setSort(8);
                            headerBean.setShowMore(importantDays.size() > 3);
                            multiItemEntityList.add(headerBean);
                            List<ImportantDayBean> beans = new ArrayList<>();
                            if(importantDays.size() > 3){
                                for (int i = 0; i < 3; i++){
                                    beans.add(importantDays.get(i));
                                }
                            }else {
                                beans.addAll(importantDays);
                            }
                            multiItemEntityList.addAll(beans);
                        }

                        List<HabitBean> habitInfo = value.getHabitInfo();
                        if(habitInfo != null && habitInfo.size() > 0){
                            diaryRecycler.setVisibility(View.VISIBLE);
                            hasData = true;
                            emptyPage.setVisibility(View.GONE);
                            HeaderBean headerBean = new HeaderBean();
                            headerBean.setTitle(getString(R.string.ios_addwidget_selectPage_habit));
                            headerBean.setShowHeaderLine(true);
                            headerBean.setKeyword(keyWord);
                            headerBean.setSort(9);
                            headerBean.setShowMore(habitInfo.size() > 3);
                            multiItemEntityList.add(headerBean);
                            List<HabitBean> beans = new ArrayList<>();
                            if(habitInfo.size() > 3){
                                for (int i = 0; i < 3; i++){
                                    beans.add(habitInfo.get(i));
                                }
                            }else {
                                beans.addAll(habitInfo);
                            }
                            // The shown habit beans get type 8 in place before being added to the
                            // mixed list.
                            for (HabitBean bean:beans) {
                                bean.setType(8);
                            }
                            multiItemEntityList.addAll(beans);
                        }

                        List<HomeTargetBean> goalInfo = value.getGoalInfo();
                        if(goalInfo != null && goalInfo.size() > 0){
                            diaryRecycler.setVisibility(View.VISIBLE);
                            hasData = true;
                            emptyPage.setVisibility(View.GONE);
                            HeaderBean headerBean = new HeaderBean();
                            headerBean.setTitle(getString(R.string.common_applet_target_plan));
                            headerBean.setShowHeaderLine(true);
                            headerBean.setKeyword(keyWord);
                            headerBean.setSort(10);
                            headerBean.setShowMore(goalInfo.size() > 3);
                            multiItemEntityList.add(headerBean);
                            List<HomeTargetBean> beans = new ArrayList<>();
                            if(goalInfo.size() > 3){
                                for (int i = 0; i < 3; i++){
                                    beans.add(goalInfo.get(i));
                                }
                            }else {
                                beans.addAll(goalInfo);
                            }
                            // Each shown goal gets father type 9. A goal with sub-goals moves them
                            // into its sub-items, and each sub-goal gets child type 10 and the
                            // parent's color.
                            List<MultiItemEntity> list = new ArrayList<>();
                            for (HomeTargetBean homeTargetBean:beans) {
                                homeTargetBean.setFatherType(9);
                                if(homeTargetBean.getSubGoalList() != null && homeTargetBean.getSubGoalList().size() > 0){
                                    List<HomeTargetBean> subTarget = homeTargetBean.getSubGoalList();
                                    boolean isContain = false;
                                    for (HomeTargetBean targetBean:subTarget) {
                                        targetBean.setChildType(10);
                                        targetBean.setColor(homeTargetBean.getColor());
                                        // Uses case-sensitive String.contains. For example, with
                                        // keyword "read", a sub-goal named "read daily" expands
                                        // its parent, and its siblings are then listed right after
                                        // it too.
                                        if(targetBean.getName().contains(keyWord)){
                                            isContain = true;
                                        }
                                    }
                                    if(isContain){
                                        homeTargetBean.setExpanded(true);
                                    }
                                    // The sub-goals now live only in the expandable sub-items. The
                                    // original sub-goal list is cleared, so a second pass over the
                                    // same bean would take the no-sub-goal branch.
                                    homeTargetBean.setmSubItems(subTarget);
                                    homeTargetBean.setSubGoalList(null);
                                    list.add(homeTargetBean);
                                    if(isContain)
                                        list.addAll(homeTargetBean.getSubItems());
                                }else {
                                    list.add(homeTargetBean);
                                }
                            }
                            multiItemEntityList.addAll(list);
                        }
                        // An empty mixed list both hides the list and resets its adapter, so rows
                        // from an earlier keyword do not stay.
                        if(multiItemEntityList.size() > 0){
                            diarySearchAdapter.setNewData(multiItemEntityList);
                        }else {
                            diaryRecycler.setVisibility(View.GONE);
                            diarySearchAdapter.setNewData(new ArrayList<MultiItemEntity>());
                        }


                        // Applets are shown as returned, with no cap of three and no "more" link.
                        List<MyApplicationItemBean> item = value.getAppletInfo();
                        if (item != null && item.size() > 0) {
                            hasData = true;
                            emptyPage.setVisibility(View.GONE);
                            applicationRecycler.setVisibility(View.VISIBLE);
                            applicationAdapter.setNewData(item);
                            // A header is added only when the adapter has no header layout or an
                            // empty one, so repeated searches keep a single "my applications"
                            // header with its divider line hidden.
                            if(applicationAdapter.getHeaderLayout() == null || applicationAdapter.getHeaderLayout().getChildCount() == 0) {
                                LinearLayout headerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_search_title, null);
                                TextView tv_content = (TextView) headerView.findViewById(R.id.item_search_title);
                                headerView.findViewById(R.id.ll_line).setVisibility(View.GONE);
                                tv_content.setText(R.string.application_search_myApplications);
                                applicationAdapter.addHeaderView(headerView);
                            }

                        } else {
                            applicationRecycler.setVisibility(View.GONE);
                        }
                    }

                }else {
                    memoRecycler.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sets the keyword without searching. A later search(srt, callback) with the same text is then
     * skipped by its equality check.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public void search(String srt, SearchCallBackImpl searchCallBackImpl) {
        // A null keyword field or null argument ends the call with nothing done.
        if(keyWord == null || srt == null)
            return;
        // Searches only when the text differs from the stored keyword. For example, "tea" after
        // "tea" does nothing, while "tea" after "" searches.
        if (!keyWord.equals(srt))
            search(srt);
    }

    /**
     * Searches without any equality check. The event handlers use it to force a refresh with the
     * stored keyword.
     */
    public void search(String srt) {
        keyWord = srt;
        searchRecord(srt);
        searchMemo(srt);

        // Removing any pending check before posting means rapid calls give one empty-page check,
        // one second after the last call. Results that arrive later and have rows hide the empty
        // page themselves.
        emptyPage.removeCallbacks(emptyPageRunnable);
        emptyPage.postDelayed(emptyPageRunnable,1000);
    }

    /**
     * Reads hasData when it runs, not when it is posted, so any callback that finished within the
     * one-second delay counts.
     */
    private Runnable emptyPageRunnable = new Runnable() {
        @Override
        public void run() {
            emptyPage.setVisibility(hasData ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Until a listener is set, the record and memo "more" links do nothing and keep keyWord as it
     * is.
     */
    public void setChangeSearchSortImpl(ChangeSearchSortImpl changeSearchSortImpl) {
        this.changeSearchSortImpl = changeSearchSortImpl;
    }

    @Subscribe
    public void onEvent(String action_key){
        if(action_key!=null){
            if("EVENT_KEY_REFRESH_CLASSIFY_UPDATE".equals(action_key) || "EVENT_KEY_REFRESH_CLASSIFY_SORT_UPDATE".equals(action_key)
                    || "EVENT_KEY_EDIT_CLASSIFY_SORT_UPDATE".equals(action_key)|| action_key.equals("ADD_REPEAT_TODO_REFRESH_HOME") || "batch_add_schedule".equals(action_key)){
                search(keyWord);
            } else if(action_key.equals("EVENT_KEY_ADD_UPDATE_FOLDER") || action_key.equals("EVENT_KEY_DELETE_FOLDER")){
                //备忘删除、新建、重命名备忘夹
                search(keyWord);
            }else if(action_key.equals("EVENT_KEY_DELETE_SUMMARY") || action_key.equals("EVENT_KEY_ADD_OR_UPDATE_SUMMARY_SUCCESS") || action_key.equals("EVENT_KEY_REFRESH_LABEL") || action_key.equals("EVENT_KEY_REFRESH_MEMO_WIDGET")){
                //备忘添加、删除、更新备忘
                search(keyWord);
            }else if("upload_SUCCESS".equals(action_key) || "EVENT_KEY_DELETE_SUMMARY".equals(action_key) || "EVENT_KEY_REFRESH_DIARY".equals(action_key)){
                search(keyWord);
            }else if("event_key_refresh_card_list".equals(action_key)){
                search(keyWord);
            }else if(action_key.equals("class_schedule_delete") || "update_class_detail_info_list".equals(action_key)){
                search(keyWord);
            }else if("EVENT_KEY_DELETE_BOOK_SUCCESS".equals(action_key) || "EVENT_KEY_UPDATE_BOOK_SUCCESS".equals(action_key)
                    || "READ_NOTE_UPDATE".equals(action_key) || "EVENT_KEY_DELETE_NOTE_SUCCESS".equals(action_key)){
                search(keyWord);
            }else if("EVENT_KEY_HABIT_REFRESH".equals(action_key)){
                search(keyWord);
            }else if("REFRESH_TARGET_ADD_SUCCESS".equals(action_key) || "REFRESH_TARGET_DELETE_SUCCESS".equals(action_key)
                    || "REFRESH_TARGET_DELETE_FINISH_SUCCESS".equals(action_key) || "EVENT_KEY_REFRESH_TARGET".equals(action_key) || "EVENT_KEY_REFRESH_TARGET_SORT".equals(action_key)){
                search(keyWord);
            }else if("EVENT_KEY_REFRESH_LOCK_OPEN".equals(action_key)){
                search(keyWord);
            }

        }
    }

    @Subscribe
    public void onEvent(EventActionBean eventActionBean){
        if(eventActionBean != null){
            if("event_key_todo_update".equals(eventActionBean.getAction_key()) || "event_key_schedule_update".equals(eventActionBean.getAction_key())){
                search(keyWord);
            }else if("EVENT_KEY_REFRESH_CLASSIFY_UPDATE".equals(eventActionBean.getAction_key()) || eventActionBean.getAction_key().equals("EVENT_KEY_REFRESH_CLASSIFY_SORT_DELETE")){
                search(keyWord);
            } else if("BILL_EDIT".equals(eventActionBean.getAction_key()) || "BILL_ACCOUNT_EDIT".equals(eventActionBean.getAction_key()) || "BILL_WALLET_EDIT".equals(eventActionBean.getAction_key())){
                search(keyWord);
            }else if(eventActionBean.getAction_key().equals("class_schedule_detail_update")){
                search(keyWord);
            }else if("EVENT_KEY_IMPORTANT_DAY_SKIN_UPDATE".equals(eventActionBean.getAction_key())){
                search(keyWord);
            }else if("EVENT_KEY_IMPORTANT_DAY_UPDATE".equals(eventActionBean.getAction_key())){
                search(keyWord);
            }
        }
    }

    @Subscribe
    public void onNativeSynEvent(NativeSynEvent event){
        if(event != null){
            search(keyWord);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in setUpData. Removing the pending runnable stops it from
        // changing the empty page's visibility after the view is gone.
        EventBus.getDefault().unregister(this);
        emptyPage.removeCallbacks(emptyPageRunnable);
    }

    /**
     * Looks up the subscription state of one applet by id. If the applet is already subscribed,
     * the listener runs at once. If not, the preview data is wrapped into an IProgramInfoBean and
     * littleprogramSubscribe runs, which calls the listener only on success.
     */
    private void onAppClick(String appId, final JumpUtils.OnlittleprogramSubscribeListener listener){
        showLoadingDialog();
        Map<String,Object> params = new HashMap<>();
        params.put("dataVersion", "SGX_V19");
        List<String> ids = new ArrayList<>();
        ids.add(appId);
        params.put("ids", ids);
        BaseHttpService.API httpService = HttpUtils.createRetrofit(context, BaseHttpService.API.class);
        httpService.previewProgram(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult<Map<String, List<PreviewProgramBean>>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();
                ToastUtils.show(throwable.getMessage());
            }

            @Override
            public void onNext(BaseResult<Map<String, List<PreviewProgramBean>>> mapBaseResult) {
                hideLoadingDialog();
                Map<String, List<PreviewProgramBean>> result = mapBaseResult.getData();
                // A null data map, a missing "rows" list or an empty one only hides the loading
                // dialog, and the listener is not called.
                if(result == null) return;
                List<PreviewProgramBean> list = result.get("rows");
                if(list != null && !list.isEmpty()){
                    // Only the first preview row is used, because one id was requested.
                    final PreviewProgramBean bean = list.get(0);
                    if(!bean.isSubscribed()){
                        IProgramInfoBean<String> valueData = new IProgramInfoBean<String>(bean.getAppletIcon(), bean.getAppletName(), bean.getAppletIntroduce(), bean.getAppletPreviewImgs(), 0);
                        valueData.setData(bean.getAppletId());
                        littleprogramSubscribe(valueData, listener);
                    }else {
                        if(listener != null) listener.onSubscribeSuccess();
                    }
                }
            }
        });
    }

    /**
     * Subscribes the applet whose id is held in valueData, through a local HTTP service whose port
     * comes from CXXOperateHelper.getHttpPort(). It shows a loading dialog, and hides it in both
     * outcomes.
     */
    private void littleprogramSubscribe(final IProgramInfoBean<String> valueData, final JumpUtils.OnlittleprogramSubscribeListener listener){
        showLoadingDialog();
        Map<String,Object> params = new HashMap<>();
        params.put("dataVersion", "SGX_V19");
        List<String> ids = new ArrayList<>();
        ids.add(valueData.getData());
        params.put("ids", ids);
        BaseHttpService.API httpService = HttpUtils.createRetrofit(context, "http://127.0.0.1:" + CXXOperateHelper.getHttpPort() , BaseHttpService.API.class);
        httpService.subscribeIncrement(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();
                ToastUtils.show(throwable.getMessage());
            }

            @Override
            public void onNext(BaseResult s) {
                hideLoadingDialog();
                if(s.isSuccessful()){
                    // On success, a home-icon refresh event is posted first, then the caller's
                    // navigation runs, then tracking happens if a tracker service exists.
                    EventBus.getDefault().post("EVENT_KEY_REFRESH_HOME_MIN_ICON");
                    if(listener != null)
                        listener.onSubscribeSuccess();
                    if(trackerProvider != null){
                        // The map holds exactly one entry afterwards, the tracker name for this
                        // applet id mapped to true. It is sent with source "search" and switch
                        // type "apps_manage".
                        trackerMap.clear();
                        trackerMap.put(UserActionType.getTrackerNameByAppId(valueData.getData()),true);
                        Map<String, Object> valueMap = new HashMap<>();
                        valueMap.put("sourceName", "search");
                        valueMap.put("appletSwitchs", trackerMap);
                        valueMap.put("switchType", "apps_manage");
                        trackerProvider.updateTracherSetSwitchEvent("apps_manage",valueMap,"search/view_search");
                    }
                }else {
                    // An unsuccessful result shows the server message and does not call the
                    // listener, so no navigation happens.
                    ToastUtils.show(s.getMsg());
                }
            }
        });
    }

    /**
     * Routes to the target page, putting a lock screen in front when the applet needs one. A tag
     * of 1 opens the gesture screen, 2 opens the number screen, and any other value goes straight
     * to the path with the bundle. The lock screens get the path, bundle and applet id as extras.
     */
    private void jumpCryp(String appletId, String path, Bundle bundle){
        int jumpTag = GestrueUtils.needPwdToEnterApp(appletId);
        if (jumpTag == 1) {
            ARouter.getInstance().build("/mine/gesture").withString("CRYP_JUMP_PATH", path)
                    .withBundle("CRYP_JUMP_BUNDLE", bundle).withString("appletId",appletId)
                    .withBoolean("has_back", true).withBoolean("auto_jump_app", false)
                    .navigation();
        } else if (jumpTag == 2) {
            ARouter.getInstance().build("/mine/number").withString("CRYP_JUMP_PATH", path)
                    .withBundle("CRYP_JUMP_BUNDLE", bundle).withString("appletId",appletId).withBoolean("has_back", true).withBoolean("auto_jump_app", false)
                    .navigation();
        } else {
            ARouter.getInstance().build(path).with(bundle).navigation();
        }
    }
}
