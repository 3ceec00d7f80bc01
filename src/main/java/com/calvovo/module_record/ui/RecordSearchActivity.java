package com.calvovo.module_record.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.RecordFilterType;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_blur.utils.BlurImageController;
import com.calvovo.lib_blur.view.BlurImgLayout;
import com.calvovo.lib_qccommon.bean.NativeSynEvent;
import com.calvovo.lib_qccommon.impl.CheckScheduleImpl;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.KeyboardUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.keybord.KeyboardUtil;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_record.bean.RecordFunBean;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.ui.expandlist.ExpandRecycleView;
import com.calvovo.ui.expandlist.bean.ExpandBeanImpl;
import com.calvovo.ui.expandlist.listener.ItemListener;
import com.calvovo.ui.expandlist.listener.SignListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/schedule/record_search")
public class RecordSearchActivity extends BaseTitleActivity {

    private BlurImgLayout rootLayout;

    private ImageView searchBtn;
    private ImageView clearBtn;
    private TextView cancelBtn;
    private EditText searchTxt;
    private ExpandRecycleView searchExpandView;
    private String keyWord;
    private TextView tvSearchNotice;

    private static final String TAG = RecordSearchActivity.class.getSimpleName();

    /**
     * Carries the keyword captured when it was posted, so a delayed run searches the text from
     * that moment rather than reading keyWord when it fires.
     */
    class PostSearchRunnable implements Runnable {
        String keyword = "";

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            search(keyword);
        }
    }

    /**
     * One shared instance per activity: afterTextChanged removes and reposts this same object, and
     * that is what limits the searches to one per typing pause.
     */
    private PostSearchRunnable searchRunnable = new PostSearchRunnable();

    @Override
    protected void setUpViews() {
        searchBtn = findViewById(R.id.search_btn);
        clearBtn = findViewById(R.id.et_clear);
        cancelBtn = findViewById(R.id.et_cancel);
        searchTxt = findViewById(R.id.et_search);
        tvSearchNotice = findViewById(R.id.tv_search_notice);
        searchExpandView = findViewById(R.id.record_search_list);
        // Fades the list edge over 100dp, converted to pixels for the current screen density.
        searchExpandView.addFading(DpPxConvertUtil.dip2px(this, 100.0F));
        // Focus is requested from a posted runnable, so it runs on a later pass of the message
        // queue rather than inside setUpViews.
        searchTxt.post(new Runnable() {
            @Override
            public void run() {

                searchTxt.requestFocus();
            }
        });
        rootLayout = findViewById(R.id.record_search_layout);
        // Enables the @Subscribe handlers below; onDestroy unregisters, so events stop once the
        // activity is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListenner() {
        searchTxt.setOnEditorActionListener((v, actionId, event) -> {
            // Hides the keyboard only for an unspecified IME action; returning false leaves the
            // action unconsumed, so default handling still happens.
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                KeyboardUtils.hideSoftInput(RecordSearchActivity.this);
            }
            return false;
        });
        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyWord = s.toString();
                clearBtn.setVisibility(keyWord.length() > 0 ? View.VISIBLE : View.GONE);
                // Debounce: only search once typing pauses
                searchTxt.removeCallbacks(searchRunnable);
                // Example: typing "a" then "b" quickly posts a search for "a", then removes it and
                // posts one for "ab", so only "ab" is searched, 800 ms after the last keystroke.
                // An empty field is also posted, and search then clears the list.
                searchRunnable.setKeyword(keyWord);
                searchTxt.postDelayed(searchRunnable, 800);

                // The notice for an empty field is shown through a 10 ms post, while any typed
                // text hides it at once.
                if (TextUtils.isEmpty(keyWord)) {
                    tvSearchNotice.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            tvSearchNotice.setVisibility(View.VISIBLE);
                        }
                    },10);

                } else {
                    tvSearchNotice.setVisibility(View.GONE);
                }
            }
        });
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which schedules an empty search; the
                // list is also cleared here so the results vanish without waiting 800 ms.
                searchTxt.setText("");
                searchExpandView.clearDatas();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchExpandView.setItemListener(new ItemListener() {
            @Override
            public void onClick(int position, ExpandBeanImpl expandBean) {
                // Only RecordFunBean rows react to taps; other row types are ignored.
                if (expandBean instanceof RecordFunBean) {
                    KeyboardUtil.hideKeyboard(searchTxt);
                    // The jump runs 300 ms after the keyboard hide call is made.
                    searchExpandView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JumpUtils.scheduleJump(RecordSearchActivity.this, ((RecordFunBean) expandBean).getEntity(), "");
                            // The labelled block lets break skip the tracker update when ARouter
                            // returns no provider for /tracker/update, so updateTracherInfo is
                            // never called on null.
                            ARouter: {
                                TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update".trim()).navigation();
                                if (null == trackerProvider) {
                                    break ARouter;
                                }
                                trackerProvider.updateTracherInfo("edit_view", "repeat");
                            }
                        }
                    }, 300);
                }
            }
        });

        searchExpandView.setSignListener(new SignListener() {
            @Override
            public void signClick(int position, ExpandBeanImpl expandBeanImpl) {
                if (expandBeanImpl instanceof RecordFunBean) {
                    // Signs the tapped row's entity; the list is re-queried with the current
                    // keyWord only when the callback reports type 1, and other types leave it as
                    // is.
                    ScheduleUtils.signSchedule(RecordSearchActivity.this.context, ((RecordFunBean) expandBeanImpl).getEntity(), new CheckScheduleImpl() {
                        @Override
                        public void refresh(int type, ScheduleEntity scheduleEntity) {
                            if (type == 1) {
                                search(keyWord);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void setUpDatas() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls popBlurImg on the shared BlurImageController as this screen is destroyed.
        BlurImageController.getInstance().popBlurImg();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that the close uses the platform fade-in and fade-out
        // animations.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_record_search;
    }


    public void search(String keyword) {
        // An empty keyword or a logged-out user clears both the rows and the empty view instead of
        // querying, so stale results never stay on screen.
        if (TextUtils.isEmpty(keyword) || !LoginUtils.isLogin(this)) {
            searchExpandView.removeEmptyView();
            searchExpandView.clearDatas();
            return;
        }
        if (!TextUtils.isEmpty(keyword)) {
            // The query is asynchronous; the rows are replaced only when onSuccess runs.
            ScheduleHelperUtils.getRecordList(RecordFilterType.KEYWORD, keyword, new QueryScheduleCallBack() {
                @Override
                public void onSuccess(ArrayList<ScheduleEntity> arrayList) {
                    List<ExpandBeanImpl> datasList = new ArrayList<>();
                    for (ScheduleEntity scheduleEntity : arrayList) {
                        // Each row is built with the keyword it was found with, so the rows of a
                        // finished search keep that keyword even after keyWord changes.
                        datasList.add(new RecordFunBean(scheduleEntity, keyword));
                    }

                    // After the rows are refreshed, a zero-length result adds the empty-state
                    // layout to the list.
                    searchExpandView.refreshDatas(datasList, true);
                    if (datasList.size() == 0) {
                        searchExpandView.setEmptyView(R.layout.view_record_search_empty);
                    }

                }

                @Override
                public void onFail(String errorMsg) {
                    // Failures are only logged; rows from the previous search remain displayed.
                    LogUtil.Log.e(TAG, errorMsg);
                }
            });
        } else {
            searchExpandView.removeEmptyView();
            searchExpandView.clearDatas();
        }


    }

    @Subscribe
    public void onEvent(EventActionBean bean) {
        if (bean != null) {
            if ("event_key_todo_update".equals(bean.getAction_key()) ||
                    "event_key_schedule_update".equals(bean.getAction_key())) {
                search(keyWord);
            } else if ("EVENT_KEY_REFRESH_CLASSIFY_UPDATE".equals(bean.getAction_key())) {
                search(keyWord);
            } else if ("com.calvovo.smarttool.exitapp".equals(bean.getAction_key())) {
                finish();
            } else if ("add_dateschedule".equals(bean.getAction_key()) || "add_todo".equals(bean.getAction_key())) {
                search(keyWord);
            }
        }
    }

    @Subscribe
    public void onEvent(String action_key) {
        if (action_key == null) {
            return;
        }
        if ("EVENT_KEY_REFRESH_CLASSIFY_UPDATE".equals(action_key)
                || "EVENT_KEY_REFRESH_CLASSIFY_SORT_UPDATE".equals(action_key)
                || "EVENT_KEY_EDIT_CLASSIFY_SORT_UPDATE".equals(action_key)) {
            search(keyWord);
        } else if (action_key.equals("ADD_REPEAT_TODO_REFRESH_HOME")) {
            search(keyWord);
        }

    }

    @Subscribe
    public void onNativeSynEvent(NativeSynEvent event) {
        if (event == null) {
            return;
        }
        if ("49".equals(event.getAppid())) {
            search(keyWord);
        }
    }
}
