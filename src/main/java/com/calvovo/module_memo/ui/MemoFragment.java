/*
 * Shows memo folders as draggable bookmark tabs above a page area, with one child MemoFunFragment
 * cached per tab and swapped into that area. It also shows a pull-down header of shortcut items.
 * Each resume schedules a delayed check. The check fetches the folder list when a token is stored,
 * or otherwise shows only the built-in first tab. A fetched list is rebuilt as that first tab plus
 * one tab per folder, and the folder id saved in preferences selects the starting tab. Tab clicks
 * switch or refresh pages, and tab swaps send the new folder order to the server. EventBus string
 * events trigger reloads and refreshes. Drag callbacks from child pages start MemoItemTouchDrag on
 * the top-level drag layout.
 */
package com.calvovo.module_memo.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.adapter.HomeLittleProgramAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LittleProgram;
import com.calvovo.lib_qccommon.model.LittleProgramList;
import com.calvovo.lib_qccommon.model.daily.RecordBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.widget.bookmark.BookMarkData;
import com.calvovo.lib_qccommon.widget.bookmark.BookMarkLayout;
import com.calvovo.lib_qccommon.widget.bookmark.DirectionType;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentRelativeLayout;
import com.calvovo.lib_qccommon.widget.pullextends.ExtendHeaderView;
import com.calvovo.lib_qccommon.widget.pullextends.ExtendListHeader;
import com.calvovo.lib_qccommon.widget.pullextends.PullExtendLayoutForRecyclerView;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.net.utils.NetWorkUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_main.IGetTopDragLayout;
import com.calvovo.module_main.ITopDragLayout;
import com.calvovo.module_memo.api.MemoAPIService;
import com.calvovo.module_memo.bean.DragMemoBean;
import com.calvovo.module_memo.bean.MemoSortListRes;
import com.calvovo.module_memo.listener.DragMemoCallbackImpl;
import com.calvovo.module_memo.utils.MemoItemTouchDrag;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.today.ILittleProgramPresenter;
import com.calvovo.module_schedule.ui.today.ILittleProgramPresenterCallback;
import com.calvovo.module_schedule.ui.today.LittleProgramPresenter;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/daysummury_new/home_frag")
public class MemoFragment extends BaseFragment implements ITopDragLayout, ILittleProgramPresenterCallback {
    private static final String TAG = MemoFragment.class.getSimpleName();
    private BookMarkLayout bookMarkLayout;
    /**
     * Built-in first tab with type 0 and an empty value. It is created once in getBookMarkMemo and
     * reused across rebuilds, so it stays the same key object.
     */
    private BookMarkData bookMarkDataAll;
    /**
     * Key of the shown page in bookFragmentDatas. Setting it to null makes getCurrentFragment
     * return null and lets the delayed check reload folders.
     */
    private BookMarkData currentBookMark;
    private FrameLayout bookMarkPage;
    private ImageView recordAddBtn;
    /**
     * Page cache keyed by tab. getBookMarkMemo clears it, so each rebuild of the tabs recreates
     * every page on its next selection.
     */
    private Map<BookMarkData, Fragment> bookFragmentDatas = new HashMap<>();
    private int currentRecordTab = 1;
    /**
     * Tabs in display order: index 0 is the built-in tab and the rest are server folders. Indices
     * here are the ones passed to bookMarkLayout.setCurrentBookMark.
     */
    private List<BookMarkData> classifyBookMarks = new ArrayList<>();
    private DragParentRelativeLayout dragLayout;
    private DragMemoBean currentDragBean;
    private MemoItemTouchDrag memoItemTouchDrag;
    private IGetTopDragLayout iGetTopDragLayout;
    private ExtendListHeader extendHeader;
    /**
     * True while the pull-down header is fully open. Drag starts from child pages are ignored
     * then.
     */
    private boolean isHeaderExpand = false;
    private PullExtendLayoutForRecyclerView mPullExtendLayoutForRecyclerView;
    private ILittleProgramPresenter presenter;
    private ExtendHeaderView programRecycleView;
    /**
     * Position of the last tapped shortcut. loadModifyLittleProgramTimeSuccess reads it to move
     * that item to the front.
     */
    private int littleProgramPoasition;
    /**
     * Shortcuts shown in the header. The list is replaced by cached data, by server rows, or
     * reordered after a tap, and the adapter reads it on every getView.
     */
    private List<LittleProgram.SapplistBean> sapplistBeanList;
    private ExtendHeaderView.ExtendHeaderViewAdapter mExtendHeaderViewAdapter;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When hidden, collapse the header. When shown, report a view event through the tracker
        // provider found by router path; the lookup can yield null, so it is checked.
        if (!isVisibleToUser) {
            if (mPullExtendLayoutForRecyclerView != null) {
                mPullExtendLayoutForRecyclerView.hideHeaderLayout();
            }
        } else {
            TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if (trackerProvider != null) {
                trackerProvider.updateTracherInfo("reminder_view");
            }
        }
    }

    @Override
    protected int generateLayout() {
        return R.layout.fragment_memo;
    }

    @Override
    protected void setUpView(View view) {
        bookMarkLayout = (BookMarkLayout) view.findViewById(R.id.memo_book_mark);
        bookMarkLayout.setNeedFilterView(false);
        bookMarkLayout.setDirection(DirectionType.TOP);
        bookMarkLayout.setDraggable(true);
        bookMarkPage = (FrameLayout) view.findViewById(R.id.memo_book_mark_page);
        recordAddBtn = view.findViewById(R.id.memo_add_btn);
        // With no network or no token, show only the built-in tab at once instead of waiting for
        // the delayed request.
        if (!NetWorkUtil.isNetworkAvailable(getContext()) || TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            setEmptyPage();
        }
        mPullExtendLayoutForRecyclerView = (PullExtendLayoutForRecyclerView) view.findViewById(R.id.parent);
        extendHeader = (ExtendListHeader) view.findViewById(R.id.extend_header);
        extendHeader.setUseType("header_memo");
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        recordAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is opened unless LoginUtils reports a login.
                if(!LoginUtils.isLogin(context)){
                    return;
                }
                Bundle bundle = new Bundle();
                // Folder name and id prefill the add screen only when a tab is current. The
                // tracker extras are also set through withString, so they are sent even without a
                // current tab.
                if(currentBookMark != null){
                    bundle.putString("MEMO_ADD_NAME",currentBookMark.getName());
                    bundle.putString("MEMO_ADD_FOLDERID",currentBookMark.getValue());
                    bundle.putString("Tracker", "my_apps_tab");
                    bundle.putString("Tracker2","my_apps_tab");
                }
                ARouter.getInstance().build("/daysummury/add").with(bundle).withString("Tracker","my_apps_tab")
                        .withString("Tracker2","my_apps_tab").navigation();
            }
        });
        presenter = new LittleProgramPresenter(this);
        programRecycleView = extendHeader.getRecyclerView();
        // Prefer the adapter's stored shortcut list and fall back to its initial data when none is
        // stored.
        sapplistBeanList = HomeLittleProgramAdapter.getSpListBean();
        if (sapplistBeanList == null) {
            sapplistBeanList = HomeLittleProgramAdapter.initalizeData();
        }
        // Builds a fresh item view for each position on every getView call. Text is white, and the
        // icon is set only when the item has a non-empty app code.
        mExtendHeaderViewAdapter = new ExtendHeaderView.ExtendHeaderViewAdapter() {
            @Override
            public int getCount() {
                return sapplistBeanList.size();
            }

            @Override
            public View getView(final int position, ViewGroup parent) {
                final LittleProgram.SapplistBean spList = sapplistBeanList.get(position);
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(com.calvovo.lib_qccommon.R.layout.item_little_program, parent, false);
                ImageView imImage = view.findViewById(com.calvovo.lib_qccommon.R.id.im_image);
                TextView nameTv = view.findViewById(com.calvovo.lib_qccommon.R.id.tv_name);
                if (spList != null && !TextUtils.isEmpty(spList.getAppCode())) {
                    imImage.setImageResource(spList.getImageRes());
                }
                if (!TextUtils.isEmpty(spList.getAppName())) {
                    nameTv.setText(spList.getAppName());
                }
                nameTv.setTextColor(getContext().getResources().getColor(com.calvovo.lib_qccommon.R.color.qc_text_white));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation waits for the click animation to end. The position is stored
                        // before the jump, and the modify-time request only runs with a token, so
                        // the reorder in loadModifyLittleProgramTimeSuccess only happens for
                        // logged-in users.
                        startClickAnimation(v, new Runnable() {
                            @Override
                            public void run() {
                                littleProgramPoasition = position;
                                final LittleProgram.SapplistBean spListBean = sapplistBeanList.get(position);
                                JumpUtils.appListJump(spListBean.getAppCode(), "reminder");
                                if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
                                    presenter.loadModifyLittleProgramTime(context, spListBean.getAppCode());
                                }
                            }
                        });
                    }
                });
                return view;
            }
        };
        programRecycleView.setExtendHeaderViewAdapter(mExtendHeaderViewAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs 1000 ms after each resume on bookMarkLayout's queue. onDestroyView
        // removes it, so it does not run against a destroyed view.
        bookMarkLayout.postDelayed(laterRequestRun, 1000);
    }
    private Runnable laterRequestRun = new Runnable() {
        @Override
        public void run() {
            // Reload only when no tab is current or the current page holds no data. For example,
            // returning to a tab showing three memos makes no request.
            if (currentBookMark == null || (getCurrentFragment() != null && getCurrentFragment().getDataCount() == 0)) {
                if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
                    requestMemoFile();
                } else {
                    setEmptyPage();
                }
            }
        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bookMarkLayout.removeCallbacks(laterRequestRun);
    }

    /**
     * Runs the given runnable from onAnimationEnd, so the action happens only after the click
     * animation finishes.
     */
    private void startClickAnimation(View view, Runnable runnable) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_icon_click);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                runnable.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    @Override
    protected void setListenner() {
        bookMarkLayout.setIBookMarkClickListen(new BookMarkLayout.IBookMarkClickListen() {
            @Override
            public void onBookMarkClick(View view, BookMarkData bookMark, int index, boolean isUser) {
                // Tapping the tab that is already current refreshes its page instead of rebuilding
                // it.
                if (bookMark != null && bookMark == currentBookMark && getCurrentFragment() != null) {
                    getCurrentFragment().refreshData();
                } else {
                    // A switch also saves the folder id. The built-in tab saves "", which
                    // requestMemoFile later maps back to index 0. Tracking is sent only when
                    // isUser is true.
                    replaceBookMarkFragment(bookMark);
                    if (bookMark != null && bookMark.getValue() != null) {
                        UserInfoPref.getInstance().putMemoFolderId(bookMark.getValue());
                    }
                    if(isUser){
                        TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                        if (trackerProvider != null) {
                            trackerProvider.updateTracherInfo("reminder_folder_click");
                        }
                    }
                }
                if (getCurrentFragment() != null) {
                    // Fragment commits run asynchronously, so the new page's RecyclerView is
                    // attached to the pull layout 100 ms later rather than right away.
                    mUiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mPullExtendLayoutForRecyclerView != null && getCurrentFragment() != null) {
                                mPullExtendLayoutForRecyclerView.setRecyclerView(getCurrentFragment().getRecyclerView());
                            }
                        }
                    }, 100);
                }
            }
        });
        bookMarkLayout.setIViewSwapListener(new BookMarkLayout.IViewSwapListener() {
            @Override
            public void onViewSwap(int fromIndex, int toIndex) {
                // The move works on a copy, so classifyBookMarks keeps the old order until the
                // server accepts the new one. For example, from 1 to 3 on [All,A,B,C] removes A to
                // give [All,B,C], then inserts it at 3 to give [All,B,C,A].
                List<BookMarkData> bookMarks = new ArrayList<>(classifyBookMarks);
                if (fromIndex != toIndex) {
                    bookMarks.add(toIndex, bookMarks.remove(fromIndex));
                    sortFolderMemo(bookMarks);
                    TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                    if (trackerProvider != null) {
                        trackerProvider.updateTracherInfo("reminder_change_folder");
                    }
                }
            }
        });
        // Registered here and unregistered in onDestroy. Both onEvent handlers receive posts only
        // between these calls.
        EventBus.getDefault().register(this);
        memoItemTouchDrag = new MemoItemTouchDrag();
        memoItemTouchDrag.setOnItemMoveListener(new MemoItemTouchDrag.OnItemMoveListener() {
            @Override
            public boolean onMovePre(int fromPosition, int toPosition, RecordBean recordBean, RecyclerView.ViewHolder viewHolder) {
                return false;
            }

            @Override
            public void onMoveEnd(int fromPosition, int toPosition, RecordBean recordBean, int prePosition) {

            }

            // After a drag-delete, the record is removed from the current page. The main
            // navigation is then shown again, which undoes the hide posted when the drag started.
            @Override
            public void onDelete(int fromPosition, int toPosition, RecordBean recordBean, View itemView) {
                if (getCurrentFragment() != null) {
                    getCurrentFragment().removeData(recordBean);
                }
                EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_MAIN_NAVIGATION");
                eventActionBean.setAction_data("MAIN_NAVIGATION_SHOW", true);
                EventBus.getDefault().post(eventActionBean);
            }
        });
        // The add button is hidden while the header is fully open and shown again on reset.
        extendHeader.setOnStatusChangeListener(new ExtendListHeader.OnStatusChangeListener() {
            @Override
            public void onArrivedListHeight(int value) {
                isHeaderExpand = true;
                recordAddBtn.setVisibility(View.GONE);
            }

            @Override
            public void onReset() {
                isHeaderExpand = false;
                recordAddBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void setTopDragLayout(DragParentRelativeLayout dragLayout) {
        this.dragLayout = dragLayout;
    }

    @Override
    public void setTopGetDrag(IGetTopDragLayout iGetTopDragLayout) {
        this.iGetTopDragLayout = iGetTopDragLayout;
    }

    /**
     * A tab's first selection creates its page. The page gets the tab as its "record_filter_type"
     * argument and a drag callback, and any pending drag runnable is cancelled first. Later
     * selections reuse the cached page. currentBookMark is set just before the transaction.
     */
    public void replaceBookMarkFragment(BookMarkData typeData) {
        Fragment fragment;
        if (!bookFragmentDatas.containsKey(typeData)) {
            // memoItemTouchDrag is only created in setListenner, so it is checked before use.
            if (memoItemTouchDrag != null) {
                memoItemTouchDrag.cancelRunnable();
            }
            fragment = new MemoFunFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("record_filter_type", typeData);
            fragment.setArguments(bundle);
            ((MemoFunFragment) fragment).setDragCallback(new DragMemoCallbackImpl() {
                @Override
                public void callback(DragMemoBean dragBean) {
                    // Drags are ignored while the header is open. Otherwise the drag layout is
                    // fetched lazily from iGetTopDragLayout, the item drag starts over the page
                    // and the add button, and the main navigation is hidden.
                    if (isHeaderExpand) {
                        return;
                    }
                    currentDragBean = dragBean;
                    if (dragLayout == null) {
                        if (iGetTopDragLayout == null) return;
                        dragLayout = iGetTopDragLayout.getTopDragLayout();
                    }
                    memoItemTouchDrag.startDrag(dragBean.getViewHolder(), iGetTopDragLayout.getTopDragLayout(), bookMarkPage, recordAddBtn, dragBean.getList(), dragBean.getItem(), context, 0);
                    EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_MAIN_NAVIGATION");
                    eventActionBean.setAction_data("MAIN_NAVIGATION_SHOW", false);
                    EventBus.getDefault().post(eventActionBean);
                }
            });
            bookFragmentDatas.put(typeData, fragment);
        } else {
            fragment = bookFragmentDatas.get(typeData);
        }
        if (fragment != null) {
            currentBookMark = typeData;
            replaceBookMarkFragment(fragment);
        }
    }

    /**
     * Uses the child fragment manager, so pages live inside this fragment. commitAllowingStateLoss
     * avoids an exception when committing after state is saved, at the cost of the change possibly
     * being lost.
     */
    public void replaceBookMarkFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.memo_book_mark_page, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Callers clear classifyBookMarks first, so the built-in tab always lands at index 0. Clearing
     * the page cache here means no page from the old tab set is reused.
     */
    private List<BookMarkData> getBookMarkMemo() {
        bookFragmentDatas.clear();
        if (bookMarkDataAll == null) {
            bookMarkDataAll = new BookMarkData();
            bookMarkDataAll.setType(0);
            bookMarkDataAll.setName(getString(R.string.common_applet_memo));
            bookMarkDataAll.setValue("");
            bookMarkDataAll.setStartColor(R.color.qc_record_all_start);
            bookMarkDataAll.setEndColor(R.color.qc_record_all_end);
        }
        classifyBookMarks.add(bookMarkDataAll);
        return classifyBookMarks;
    }

    private void requestMemoFile() {
        // Loads the folder list. A response that succeeds with folders rebuilds the tabs. Empty
        // data or a failed result falls back to setEmptyPage. A transport error is only logged,
        // and the current tabs stay.
        MemoAPIService.API retrofit = HttpUtils.createRetrofit(BaseApplication.getInstance(), MemoAPIService.API.class);
        retrofit.getMemoSortList().subscribe(new BaseSubscriber<BaseResult<MemoSortListRes>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                LogUtil.Log.e(TAG, e.toString());
            }

            @Override
            public void onNext(BaseResult<MemoSortListRes> memoSortListResBaseResult) {
                if (memoSortListResBaseResult.isSuccessful()) {
                    MemoSortListRes memoSortListRes = memoSortListResBaseResult.getData();
                    if (memoSortListRes == null || memoSortListRes.getSummaryFolderList() == null || memoSortListRes.getSummaryFolderList().size() <= 0) {
                        setEmptyPage();
                        return;
                    } else {
                        List<BookMarkData> bookMarks = new ArrayList<>();
                        for (int i = 0; i < memoSortListRes.getSummaryFolderList().size(); i++) {
                            MemoSortListRes.SummaryFolderBean folderBean = memoSortListRes.getSummaryFolderList().get(i);
                            BookMarkData bookMarkData = new BookMarkData();
                            // Each folder becomes a type 11 tab whose value is its numeric id as a
                            // string. That string is what gets saved, matched and sent when
                            // sorting.
                            bookMarkData.setType(11);
                            bookMarkData.setName(folderBean.getFolderName());
                            bookMarkData.setValue(String.valueOf(folderBean.getId()));
                            bookMarkData.setStartColor(R.color.qc_memo_tab_start);
                            bookMarkData.setEndColor(R.color.qc_memo_tab_end);
                            bookMarks.add(bookMarkData);
                        }
                        classifyBookMarks.clear();
                        getBookMarkMemo();
                        classifyBookMarks.addAll(bookMarks);
                        bookMarkLayout.addBookMark(classifyBookMarks);
                        // Restores the saved folder. "" selects index 0, a matching id selects its
                        // tab, and an id matching no tab also selects index 0. When nothing is
                        // saved, no tab is selected here.
                        String value = UserInfoPref.getInstance().getMemoFolderId();
                        if (value != null) {
                            if ("".equals(value)) {
                                bookMarkLayout.setCurrentBookMark(0);
                            } else {
                                for (int i = 0; i < classifyBookMarks.size(); i++) {
                                    if (classifyBookMarks.get(i).getValue().equals(value)) {
                                        bookMarkLayout.setCurrentBookMark(i);
                                        return;
                                    }
                                }
                                bookMarkLayout.setCurrentBookMark(0);
                            }
                        }
                    }
                } else {
                    LogUtil.Log.e(TAG, memoSortListResBaseResult.getMsg());
                    setEmptyPage();
                }
            }
        });
    }

    /**
     * Resets to the built-in tab alone, shows its page and selects it. The old page cache is
     * dropped by getBookMarkMemo.
     */
    public void setEmptyPage() {
        classifyBookMarks.clear();
        bookMarkLayout.addBookMark(getBookMarkMemo());
        replaceBookMarkFragment(classifyBookMarks.get(0));
        bookMarkLayout.setCurrentBookMark(0);
    }

    @Subscribe
    public void onEvent(EventActionBean event) {
        if (event == null) {
            return;
        }
        // On this exit action, the current tab is forgotten and only the built-in tab is shown.
        if ("com.calvovo.smarttool.exitapp".equals(event.getAction_key())) {
            currentBookMark = null;
            setEmptyPage();
        }
    }

    /**
     * Returns null when currentBookMark has no cached page, for example after a rebuild cleared
     * the cache, or when it is null and was never cached.
     */
    public MemoFunFragment getCurrentFragment() {
        if (!bookFragmentDatas.containsKey(currentBookMark)) return null;
        Fragment fragment = bookFragmentDatas.get(currentBookMark);
        if (fragment instanceof MemoFunFragment) {
            return (MemoFunFragment) fragment;
        }
        return null;
    }

    @Subscribe
    public void onEvent(String event) {
        if (event == null) {
            return;
        }
        // Folder add, update, delete and reload events forget the current tab. They then refetch
        // folders, or show the built-in tab alone when no token is stored.
        if (event.equals("EVENT_KEY_ADD_UPDATE_FOLDER") || event.equals("EVENT_KEY_DELETE_FOLDER")) {
            currentBookMark = null;
            if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
                requestMemoFile();
            } else {
                setEmptyPage();
            }
        } else if (event.equals("EVENT_KEY_LOAD_CLASSICFY")) {
            currentBookMark = null;
            if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
                requestMemoFile();
            } else {
                setEmptyPage();
            }
        } else if (event.equals("EVENT_KEY_DELETE_SUMMARY") || event.equals("EVENT_KEY_ADD_OR_UPDATE_SUMMARY_SUCCESS") || event.equals("EVENT_KEY_REFRESH_LABEL")) {
            // Memo changes only refresh the page already shown, and only with a token.
            if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken()) && getCurrentFragment() != null) {
                getCurrentFragment().refreshData();
            }
        } else if ("EVENT_KEY_FRESH_LITTLE_PROGRAM".equals(event)) {
            // The presenter reports back through loadMyAppListSuccess.
            presenter.loadMyLittleProgram(context);
        } else if ("EVENT_KEY_RECORD_CHANGE_LITTLE_PROGRAM".equals(event) ||
                "EVENT_KEY_TODAY_CHANGE_LITTLE_PROGRAM".equals(event) ||
                "EVENT_KEY_MONTH_CHANGE_LITTLE_PROGRAM".equals(event) || "EVENT_KEY_MONTH_CHANGE_LITTLE_PROGRAM".equals(event)) {
            // Another screen changed the shortcut order, so the stored list is reread and the
            // header redrawn.
            sapplistBeanList = HomeLittleProgramAdapter.getSpListBean();
            mExtendHeaderViewAdapter.notifyDataSetChange();
        } else if ("event_key_login_success".equals(event)) {
            requestMemoFile();
        }
    }

    /**
     * 排序
     */
    public void sortFolderMemo(final List<BookMarkData> bookMarks) {
        // Nothing is sent unless there are at least two folders besides the built-in tab. The ids
        // skip index 0, so the tabs [All,B,C,A] with values "",2,3,1 send {"ids":"2,3,1"}.
        if (bookMarks == null || bookMarks.size() <= 2) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 1; i < bookMarks.size(); i++) {
            builder.append(bookMarks.get(i).getValue());
            if (i != bookMarks.size() - 1) {
                builder.append(",");
            }
        }
        Map<String, String> map  = new HashMap<>();
        map.put("ids", builder.toString());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), MemoAPIService.API.class).sortFolderMemo(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        LogUtil.Log.e(TAG, e.toString());
                        // On a transport error, the tabs are redrawn from the unchanged
                        // classifyBookMarks and the saved folder is reselected when it matches a
                        // tab.
                        bookMarkLayout.addBookMark(classifyBookMarks);
                        final String value = UserInfoPref.getInstance().getMemoFolderId();
                        if (value != null) {
                            for (int i = 0; i < classifyBookMarks.size(); i++) {
                                if (classifyBookMarks.get(i).getValue().equals(value)) {
                                    bookMarkLayout.setCurrentBookMark(i);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (result.isSuccessful()) {
                            // Only a successful result adopts the new order, so later swaps and
                            // selections use it.
                            classifyBookMarks = bookMarks;
                        } else {
                            // A rejected sort shows a toast and redraws the old order. The
                            // matching saved folder is then reselected; when none matches, nothing
                            // is reselected.
                            ToastUtils.showCenter(getString(R.string.schedule_sort_fail));
                            bookMarkLayout.addBookMark(classifyBookMarks);
                            int index = 0;
                            final String value = UserInfoPref.getInstance().getMemoFolderId();
                            if (value != null) {
                                for (int i = 0; i < classifyBookMarks.size(); i++) {
                                    if (classifyBookMarks.get(i).getValue().equals(value)) {
                                        index = i;
                                        bookMarkLayout.setCurrentBookMark(index);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadMyAppListSuccess(BaseResult<LittleProgramList> result) {
        if (result != null) {
            LittleProgramList data = result.getData();
            if (data != null && data.getRows() != null && data.getRows().size() > 0) {
                sapplistBeanList = data.getRows();
                mExtendHeaderViewAdapter.notifyDataSetChange();
                UserInfoPref.getInstance().putLittleProgram(GsonUtils.getInstance().getGson().toJson(data.getRows()).toString());
            }
        }
    }

    @Override
    public void loadModifyLittleProgramTimeSuccess(BaseResult result) {
        // Moves the tapped shortcut to the front after the server records its use. For example,
        // position 2 of [A,B,C,D] gives [C,A,B,D]. The bounds check skips this when the list has
        // shrunk since the tap. The new order is saved and other screens are told to reload it.
        if (sapplistBeanList != null && sapplistBeanList.size() > littleProgramPoasition) {
            LittleProgram.SapplistBean spList = sapplistBeanList.get(littleProgramPoasition);
            sapplistBeanList.remove(littleProgramPoasition);
            sapplistBeanList.add(0, spList);
            mExtendHeaderViewAdapter.notifyDataSetChange();
            UserInfoPref.getInstance().putLittleProgram(GsonUtils.getInstance().getGson().toJson(sapplistBeanList));
            EventBus.getDefault().post("EVENT_KEY_MOEMO_CHANGE_LITTLE_PROGRAM");
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
