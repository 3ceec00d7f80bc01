/*
 * Runs a two-stage search screen: a pre-page of category buttons, and a container that shows one
 * search fragment at a time. Edits to the search field are debounced for 800 ms through a single
 * PostSearchRunnable, which calls search(). search() forwards the keyword to whichever SearchImpl
 * fragment replaceSearchFragment installed last. Category taps and changeSort() call the change*
 * methods, which swap the fragment, set hasChooseSort and show the back button; the back button
 * returns to the all-results view. EventBus is registered in setUpViews and unregistered in
 * onDestroy, and its events re-run the current keyword.
 */
package com.calvovo.module_main.ui;

import android.animation.ObjectAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_blur.utils.BlurImageController;
import com.calvovo.lib_blur.view.BlurImgLayout;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.KeyboardUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_main.impl.ChangeSearchSortImpl;
import com.calvovo.module_main.impl.SearchCallBackImpl;
import com.calvovo.module_main.impl.SearchImpl;
import com.calvovo.module_memo.ui.MemoSearchFragment;
import com.calvovo.module_record.ui.RecordSearchFragment;
import com.calvovo.module_schedule.R;
import com.calvovo.widget.base.util.QCStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers the activity with ARouter under this string path, so other modules can open it without
 * a compile-time reference.
 */
@Route(path = "/schedule/top_search")
public class SearchActivity extends BaseTitleActivity implements ChangeSearchSortImpl {

    private ImageView search_btn;
    private ImageView et_clear;
    private TextView et_cancel;
    private EditText et_search;

    private TextView search_record;
    private TextView search_memo;
    private TextView search_diary;
    private TextView search_account;
    private TextView search_read;
    private TextView search_habit;
    private TextView search_target;
    private TextView search_countdown;
    private FrameLayout search_page;
    private RelativeLayout search_pre_page;
    private ImageView back_button;
    private LinearLayout ll_search;

    /**
     * Each category fragment is created the first time its change* method runs and is then reused
     * on later switches, so a fragment keeps its own state between switches.
     */
    private SearchAllFragment searchAllFragment;
    private RecordSearchFragment recordSearchFragment;
    private MemoSearchFragment memoSearchFragment;
    private DiarySearchFragment diarySearchFragment;//我的日记
    private AccountSearchFragment accountSearchFragment;//记账
    private TargetSearchFragment targetSearchFragment;//目标
    private ReadSearchFragment readSearchFragment;//读书
    private HabitSearchFragment habitSearchFragment;//习惯
    private RepaymentSearchFragment repaymentSearchFragment;//还款
    private CourseSearchFragment courseSearchFragment;//课程表

    private BlurImgLayout rootLayout;

    /**
     * The fragment now hosted in search_page; replaceSearchFragment compares against it to skip a
     * transaction when the same fragment is requested again.
     */
    private Fragment currentFrag;
    /**
     * Latest text from the search field, set in afterTextChanged; it stays null until the first
     * edit, so event handlers can pass null to search().
     */
    private String keyWord;

    /**
     * True while a specific category fragment is shown, false on the pre-page or the all-results
     * view; it picks the branch in search() and decides whether search_btn does anything.
     */
    private boolean hasChooseSort = false;

    /**
     * Receives every keyword search; replaceSearchFragment updates it only when the new fragment
     * implements SearchImpl, otherwise the previous target is kept.
     */
    private SearchImpl searchImpl;

    private LinearLayout searchview;
    private View searchview2;
    private TrackerProvider trackerProvider;
    private ImportDaySearchFragment importDaySearchFragment;

    @Override
    protected int generateLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void setUpViews() {
        // The base title bar is hidden because this layout draws its own search bar.
        title.setBackground(null);
        titleBar.setVisibility(View.GONE);
        search_btn = (ImageView) findViewById(R.id.search_btn);
        et_clear = (ImageView) findViewById(R.id.et_clear);
        et_cancel = (TextView) findViewById(R.id.et_cancel);
        et_search = (EditText) findViewById(R.id.et_search);
        search_record = (TextView) findViewById(R.id.search_record);
        search_memo = (TextView) findViewById(R.id.search_memo);
        search_diary = findViewById(R.id.search_diary);
        search_account = findViewById(R.id.search_account);
        search_page = (FrameLayout) findViewById(R.id.search_page);
        search_pre_page = (RelativeLayout) findViewById(R.id.search_pre_page);
        back_button = (ImageView) findViewById(R.id.back_btn);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        searchview = findViewById(R.id.search_view);
        searchview2 = findViewById(R.id.search_layout);
        search_read = findViewById(R.id.search_read);
        search_target = findViewById(R.id.search_target);
        search_habit = findViewById(R.id.search_habit);
        search_countdown = findViewById(R.id.search_countdown);
        rootLayout = findViewById(R.id.record_search_layout);

        // When the shared controller holds a blurred bitmap, the root layout uses it as its
        // backdrop.
        if (BlurImageController.getInstance().peekBlurImg() !=null) {
            rootLayout.setBlurImg(BlurImageController.getInstance().peekBlurImg().getBitmap(), 25, R.color.transparent
            );
        }

        // Both @Subscribe methods below receive events from here until onDestroy unregisters.
        EventBus.getDefault().register(this);

        // With a translucent status bar the content starts under it, so top padding equal to the
        // status bar height pushes the search bar below it.
        if (QCStatusBarHelper.supportTranslucent() && enableTranslucent) {
            searchview.setPadding(0, QCStatusBarHelper.getStatusbarHeight(this), 0, 0);
        }
        // Fades the search layout in over 400 ms; despite the variable name, the animated property
        // is alpha.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(
                searchview2, "alpha", 0f, 1f);
        translationY.setDuration(400);
        translationY.start();
    }

    @Override
    protected void setUpDatas() {
        // Focuses the field as soon as the screen opens, so typing can start without a tap.
        et_search.requestFocus();
        et_search.performClick();

        //埋点
        if (trackerProvider == null) {
            trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        }
        if (trackerProvider != null) {
            Map<String, Object> param = new HashMap<>();
            param.put("fromPath", "my_apps_tab/view_my_apps_tab");
            param.put("toPath", "search/view_search");
            trackerProvider.updateTracherViewPageEvent("view_search", param, "search/view_search");
        }
    }

    @Override
    protected void setListenner() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: each edit cancels the pending runnable, stores the text in the shared
                // runnable and reposts it. For example, typing "a" at 0 ms and "ab" at 300 ms
                // gives one search("ab") at about 1100 ms.
                keyWord = s.toString();
                // The clear icon shows only while the field has text.
                et_clear.setVisibility(keyWord.length() > 0 ? View.VISIBLE : View.GONE);
                et_search.removeCallbacks(searchRunnable);
                searchRunnable.setKeyword(keyWord);
                et_search.postDelayed(searchRunnable, 800);
            }
        });
        et_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which schedules search(""). With no
                // category chosen, that returns the screen to the pre-page.
                et_search.setText("");
            }
        });
        et_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The record and memo buttons each fetch the tracker again and log their own click key
        // after switching fragments.
        search_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRecord();
                TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                if (trackerProvider != null){
                    trackerProvider.updateTracherInfo("search_thing_click");
                }
            }
        });
        search_memo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMemo();
                TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                if (trackerProvider != null){
                    trackerProvider.updateTracherInfo("search_reminder_click");
                }
            }
        });
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts after a category was chosen: it jumps back to the all-results fragment
                // with the current keyword. On the pre-page or the all-results view, a tap does
                // nothing.
                if (hasChooseSort) {
                    changeSort(0, keyWord);
                }
            }
        });

        // These category buttons switch fragments without logging a tracker event.
        search_diary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeDiary();
            }
        });

        search_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAccount();
            }
        });

        search_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRead();
            }
        });
        search_target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTarget();
            }
        });
        search_habit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeHabit();
            }
        });
        search_countdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCountDown();
            }
        });

        // Tapping the pre-page area hides the cursor, focus and keyboard. The touch listener below
        // restores the cursor on the next press in the field.
        search_pre_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 隐藏软键盘
                et_search.setCursorVisible(false);
                et_search.clearFocus();
                KeyboardUtils.hideSoftInput(et_search, context);
            }
        });

        et_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    et_search.setCursorVisible(true);
                }
                // Returning false leaves the touch unconsumed, so the EditText still handles focus
                // and cursor placement.
                return false;
            }
        });
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_pre_page.setVisibility(View.VISIBLE);
                search_page.setVisibility(View.GONE);
                back_button.setVisibility(View.GONE);
                if (searchAllFragment != null) {
                    // Clears the keyword held by the all-results fragment before it is shown
                    // again.
                    searchAllFragment.setKeyWord("");
                }
                changeSort(0, keyWord);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_search.getLayoutParams();
                // Restores the 16 dp left margin; the change* methods shrink it to 5 dp while the
                // back button is visible.
                layoutParams.leftMargin = DpPxConvertUtil.dip2px(context, 16f);
                ll_search.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void changeSort(int which, String keyWord) {
        if (which == 0) {
            changeSearchAll();
            // replaceSearchFragment has just hidden the pre-page; for the all-results view it is
            // shown again when the keyword is empty.
            search_pre_page.setVisibility(TextUtils.isEmpty(keyWord) ? View.VISIBLE : View.GONE);
        } else if (which == 1) {
            changeRecord();
        } else if (which == 2) {
            changeMemo();
        } else if (which == 3) {
            changeAccount();
        } else if (which == 4) {
            changeDiary();
        } else if (which == 5) {
            changeRepayment();
        } else if (which == 6) {
            changeCourse();
        } else if (which == 7) {
            changeRead();
        } else if (which == 8) {
            changeCountDown();
        }else if (which == 9) {
            changeHabit();
        }else if (which == 10) {
            changeTarget();
        }
        // Runs after the switch, so searchImpl already points at the new fragment when it
        // implements SearchImpl. A null keyword is not forwarded.
        if (searchImpl != null && keyWord != null) {
            // The result count passed back is ignored here.
            searchImpl.search(keyWord, new SearchCallBackImpl() {
                @Override
                public void callback(int count) {

                }
            });
        }
    }

    /**
     * Registers this activity as the fragment's ChangeSearchSortImpl, so tapping a category inside
     * all results calls changeSort. It leaves the back button and margin unchanged, and sets
     * hasChooseSort to false.
     */
    private void changeSearchAll() {
        et_search.setHint(R.string.matterSidebar_search_enterKeyWords);
        if (searchAllFragment == null) {
            searchAllFragment = new SearchAllFragment();
            searchAllFragment.setChangeSearchSortImpl(this);
        }
        replaceSearchFragment(searchAllFragment);
        hasChooseSort = false;
        search_btn.setImageResource(R.drawable.bar_search_pressed);
    }

    /**
     * Pattern shared by every category switch: set the hint, create the fragment lazily, install
     * it, set hasChooseSort, show the back button, shrink the search bar's left margin to make
     * room for it, then fade it in over 300 ms.
     */
    private void changeRecord() {
        et_search.setHint(R.string.application_search_searchMatter);
        if (recordSearchFragment == null) {
            recordSearchFragment = new RecordSearchFragment();
        }
        replaceSearchFragment(recordSearchFragment);
        hasChooseSort = true;
        back_button.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_search.getLayoutParams();
        layoutParams.leftMargin = DpPxConvertUtil.dip2px(context, 5f);
        ll_search.setLayoutParams(layoutParams);

        ObjectAnimator translationY = ObjectAnimator.ofFloat(
                back_button, "alpha", 0f, 1f);
        translationY.setDuration(300);
        translationY.start();
    }

    /**
     * Also hides the keyboard when an item in the memo results is clicked; the listener is set
     * again on every switch.
     */
    private void changeMemo() {
        et_search.setHint(R.string.schedule_search_memo);
        if (memoSearchFragment == null) {
            memoSearchFragment = new MemoSearchFragment();
        }
        replaceSearchFragment(memoSearchFragment);
        hasChooseSort = true;
        back_button.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_search.getLayoutParams();
        layoutParams.leftMargin = DpPxConvertUtil.dip2px(context, 5f);
        ll_search.setLayoutParams(layoutParams);

        ObjectAnimator translationY = ObjectAnimator.ofFloat(
                back_button, "alpha", 0f, 1f);
        translationY.setDuration(300);
        translationY.start();

        memoSearchFragment.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(et_search, context);
            }
        });
    }

    /**
     * No button calls this; it is reached only through changeSort(5).
     */
    private void changeRepayment() {
        et_search.setHint(R.string.schedule_search_payment);
        if (repaymentSearchFragment == null) {
            repaymentSearchFragment = new RepaymentSearchFragment();
        }
        replaceSearchFragment(repaymentSearchFragment);
        hasChooseSort = true;
        back_button.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_search.getLayoutParams();
        layoutParams.leftMargin = DpPxConvertUtil.dip2px(context, 5f);
        ll_search.setLayoutParams(layoutParams);

        ObjectAnimator translationY = ObjectAnimator.ofFloat(
                back_button, "alpha", 0f, 1f);
        translationY.setDuration(300);
        translationY.start();
    }

    /**
     * No button calls this; it is reached only through changeSort(6).
     */
    private void changeCourse() {
        et_search.setHint(R.string.schedule_class_table);
        if (courseSearchFragment == null) {
            courseSearchFragment = new CourseSearchFragment();
        }
        replaceSearchFragment(courseSearchFragment);
        hasChooseSort = true;
        back_button.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_search.getLayoutParams();
        layoutParams.leftMargin = DpPxConvertUtil.dip2px(context, 5f);
        ll_search.setLayoutParams(layoutParams);

        ObjectAnimator translationY = ObjectAnimator.ofFloat(
                back_button, "alpha", 0f, 1f);
        translationY.setDuration(300);
        translationY.start();
    }

    /**
     * Reached from search_read or changeSort(7).
     */
    private void changeRead() {
        et_search.setHint(R.string.schedule_search_read);
        if (readSearchFragment == null) {
            readSearchFragment = new ReadSearchFragment();
        }
        replaceSearchFragment(readSearchFragment);
        hasChooseSort = true;
        back_button.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_search.getLayoutParams();
        layoutParams.leftMargin = DpPxConvertUtil.dip2px(context, 5f);
        ll_search.setLayoutParams(layoutParams);

        ObjectAnimator translationY = ObjectAnimator.ofFloat(
                back_button, "alpha", 0f, 1f);
        translationY.setDuration(300);
        translationY.start();
    }

    /**
     * Reached from search_diary or changeSort(4).
     */
    private void changeDiary() {
        et_search.setHint(R.string.schedule_search_mydiary);
        if (diarySearchFragment == null) {
            diarySearchFragment = new DiarySearchFragment();
        }
        replaceSearchFragment(diarySearchFragment);
        hasChooseSort = true;
        back_button.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_search.getLayoutParams();
        layoutParams.leftMargin = DpPxConvertUtil.dip2px(context, 5f);
        ll_search.setLayoutParams(layoutParams);

        ObjectAnimator translationY = ObjectAnimator.ofFloat(
                back_button, "alpha", 0f, 1f);
        translationY.setDuration(300);
        translationY.start();
    }

    /**
     * Reached from search_account or changeSort(3).
     */
    private void changeAccount() {
        et_search.setHint(R.string.schedule_search_keep_accout);
        if (accountSearchFragment == null) {
            accountSearchFragment = new AccountSearchFragment();
        }
        replaceSearchFragment(accountSearchFragment);
        hasChooseSort = true;
        back_button.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_search.getLayoutParams();
        layoutParams.leftMargin = DpPxConvertUtil.dip2px(context, 5f);
        ll_search.setLayoutParams(layoutParams);

        ObjectAnimator translationY = ObjectAnimator.ofFloat(
                back_button, "alpha", 0f, 1f);
        translationY.setDuration(300);
        translationY.start();
    }

    /**
     * Reached from search_target or changeSort(10).
     */
    private void changeTarget() {
        et_search.setHint(R.string.schedule_search_target);
        if (targetSearchFragment == null) {
            targetSearchFragment = new TargetSearchFragment();
        }
        replaceSearchFragment(targetSearchFragment);
        hasChooseSort = true;
        back_button.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_search.getLayoutParams();
        layoutParams.leftMargin = DpPxConvertUtil.dip2px(context, 5f);
        ll_search.setLayoutParams(layoutParams);

        ObjectAnimator translationY = ObjectAnimator.ofFloat(
                back_button, "alpha", 0f, 1f);
        translationY.setDuration(300);
        translationY.start();
    }

    /**
     * Reached from search_habit or changeSort(9).
     */
    private void changeHabit() {
        et_search.setHint(R.string.application_search_searchHabit);
        if (habitSearchFragment == null) {
            habitSearchFragment = new HabitSearchFragment();
        }
        replaceSearchFragment(habitSearchFragment);
        hasChooseSort = true;
        back_button.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_search.getLayoutParams();
        layoutParams.leftMargin = DpPxConvertUtil.dip2px(context, 5f);
        ll_search.setLayoutParams(layoutParams);

        ObjectAnimator translationY = ObjectAnimator.ofFloat(
                back_button, "alpha", 0f, 1f);
        translationY.setDuration(300);
        translationY.start();
    }

    /**
     * Reached from search_countdown or changeSort(8); it installs the countdown and anniversary
     * fragment.
     */
    private void changeCountDown() {
        et_search.setHint(R.string.importantDaySidebar_search_searchCountdownAndAnniversary);
        if (importDaySearchFragment == null) {
            importDaySearchFragment = new ImportDaySearchFragment();
        }
        replaceSearchFragment(importDaySearchFragment);
        hasChooseSort = true;
        back_button.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_search.getLayoutParams();
        layoutParams.leftMargin = DpPxConvertUtil.dip2px(context, 5f);
        ll_search.setLayoutParams(layoutParams);

        ObjectAnimator translationY = ObjectAnimator.ofFloat(
                back_button, "alpha", 0f, 1f);
        translationY.setDuration(300);
        translationY.start();
    }

    /**
     * Runs on each debounced edit and on refresh events. From the pre-page with no category
     * chosen, empty text does nothing, and non-empty text switches to all results before
     * forwarding. With no category chosen and the results showing, empty text returns to the
     * pre-page and still forwards "". For example, typing "x" on the pre-page opens all results
     * and sends "x"; clearing it brings the pre-page back.
     */
    public void search(String content) {
        //这里需要区分, 在还没有进行分类选择前, 以及在分类选择下的行为
        if (search_pre_page.getVisibility() == View.VISIBLE && !hasChooseSort) {
            if (TextUtils.isEmpty(content)) {
                // This return also skips searchImpl, so nothing is queried while the pre-page is
                // idle.
                return;
            }
            //切换搜索项
            changeSearchAll();
        } else if (TextUtils.isEmpty(content) && !hasChooseSort) {
            //如果关键字为空并未选择分类, 需要回退至第一阶段
            search_page.setVisibility(View.GONE);
            search_pre_page.setVisibility(View.VISIBLE);
        }
        if (searchImpl != null) {
            searchImpl.search(content, new SearchCallBackImpl() {
                @Override
                public void callback(int count) {

                }
            });
        }
    }

    /**
     * One shared instance, so removeCallbacks can cancel whichever run is still pending.
     */
    private PostSearchRunnable searchRunnable = new PostSearchRunnable();

    /**
     * 延时执行搜索
     */
    class PostSearchRunnable implements Runnable {
        /**
         * Starts empty and is overwritten on each edit before the runnable is reposted.
         */
        String keyword = "";

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            // View.postDelayed runs this on the main thread, so search() can change views
            // directly.
            search(keyword);
        }
    }

    @Override
    protected void onDestroy() {
        // Pops the blur image read in setUpViews, stops event delivery and cancels any pending
        // debounced search, so none fires after destroy.
        super.onDestroy();
        BlurImageController.getInstance().popBlurImg();
        EventBus.getDefault().unregister(this);
        et_search.removeCallbacks(searchRunnable);
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation for the screen underneath, and a fade-out for this one.
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Subscribe
    public void onEvent(EventActionBean event) {
        if (event != null) {
            if ("event_key_todo_update".equals(event.getAction_key()) || "event_key_schedule_update".equals(event.getAction_key())) {
                //刷新搜索数据
                search(keyWord);
            } else if ("EVENT_KEY_REFRESH_CLASSIFY_UPDATE".equals(event.getAction_key())) {
                search(keyWord);
            } else if ("com.calvovo.smarttool.exitapp".equals(event.getAction_key())) {
                finish();
            } else if ("add_dateschedule".equals(event.getAction_key()) || "add_todo".equals(event.getAction_key())) {
                search(keyWord);
            }
        }
    }

    @Subscribe
    public void onEvent(String key) {
        if (key != null) {
            if ("EVENT_KEY_REFRESH_CLASSIFY_UPDATE".equals(key)
                    || "EVENT_KEY_REFRESH_CLASSIFY_SORT_UPDATE".equals(key)
                    || "EVENT_KEY_EDIT_CLASSIFY_SORT_UPDATE".equals(key)) {
                search(keyWord);
            } else if (key.equals("event_key_sync_finish")) {
                search(keyWord);
            } else if (key.equals("ADD_REPEAT_TODO_REFRESH_HOME")) {
                search(keyWord);
            }
        }
    }

    /**
     * Always shows the results container and hides the pre-page, even when the fragment is
     * unchanged.
     */
    public void replaceSearchFragment(Fragment fragment) {
        search_pre_page.setVisibility(View.GONE);
        search_page.setVisibility(View.VISIBLE);
        // Updated before the identity check, so searchImpl is set even when the same fragment is
        // requested again.
        if (fragment instanceof SearchImpl) {
            searchImpl = (SearchImpl) fragment;
        }
        if (currentFrag == fragment) {
            return;
        }
        currentFrag = fragment;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.search_page, fragment);
        // Commits synchronously, so the swap is done when changeSort forwards the keyword right
        // after, and it does not throw if state has already been saved.
        transaction.commitNowAllowingStateLoss();
    }

}
