/*
 * A record search results list embedded in a host that calls the SearchImpl method search(keyword,
 * callback). That method skips a keyword equal to the stored one and otherwise stores it and
 * queries. Results arrive asynchronously from ScheduleHelperUtils as RecordFunBean rows. A title
 * header is added once while there are results and removed when they are empty or cleared. Taps
 * store the row and open it after a delay through one shared runnable, and sign taps re-query on
 * success. EventBus handlers, registered in setUpData and unregistered in onDestroyView, repeat
 * the stored keyword search when records or classifications change.
 */
package com.calvovo.module_record.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.RecordFilterType;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.impl.CheckScheduleImpl;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_main.impl.SearchCallBackImpl;
import com.calvovo.module_main.impl.SearchImpl;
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

public class RecordSearchFragment extends BaseFragment implements SearchImpl {

    /**
     * Starts empty, so the first non-empty keyword from the host always differs and triggers a
     * search, while an initial empty keyword returns at once.
     */
    private String keyWord = "";
    private ExpandRecycleView searchExpandView;
    private static final String TAG = RecordSearchFragment.class.getSimpleName();
    private View.OnClickListener closeListener;
    /**
     * Records whether the title header is in the list, so repeated successful searches add it only
     * once.
     */
    private boolean hasHeader = false;

    /**
     * Set by the item listener just before posting; the runnable reads it when it fires, not when
     * it was posted.
     */
    private ExpandBeanImpl jumpExpandBean;
    private Runnable jumpScheduleRunnable = new Runnable() {
        @Override
        public void run() {
            if (jumpExpandBean != null) {
                // The cast relies on the item listener storing only beans that passed its
                // RecordFunBean check.
                JumpUtils.scheduleJump(getContext(), ((RecordFunBean) jumpExpandBean).getEntity(), "");
                // The labelled block lets break skip the tracker update when ARouter returns no
                // provider.
                ARouter: {
                    TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update".trim()).navigation();
                    if (null == trackerProvider) {
                        break ARouter;
                    }
                    trackerProvider.updateTracherInfo("edit_view", "repeat");
                }
            }
        }
    };

    @Override
    protected int generateLayout() {
        return R.layout.fragment_record_search;
    }

    @Override
    protected void setUpView(View view) {
        searchExpandView = view.findViewById(R.id.record_search_list);
        // Fades the list edge over 52dp, converted to pixels.
        searchExpandView.addFading(DpPxConvertUtil.dip2px(getContext(), 52.0F));
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView, so the @Subscribe handlers receive events only
        // between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListenner() {
        searchExpandView.setItemListener(new ItemListener() {
            @Override
            public void onClick(int position, ExpandBeanImpl expandBean) {
                if (expandBean instanceof RecordFunBean) {
                    jumpExpandBean = expandBean;
                    // Posts the shared runnable, so onDestroyView can cancel a pending jump by
                    // removing that one object.
                    searchExpandView.postDelayed(jumpScheduleRunnable, 300);
                }
            }
        });

        searchExpandView.setSignListener(new SignListener() {
            @Override
            public void signClick(int position, ExpandBeanImpl expandBeanImpl) {
                if (expandBeanImpl instanceof RecordFunBean) {
                    // Re-queries with the stored keyWord only when the sign callback reports type
                    // 1.
                    ScheduleUtils.signSchedule(context, ((RecordFunBean) expandBeanImpl).getEntity(), new CheckScheduleImpl() {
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

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }


    public void search(String keyword) {
        // An empty keyword or a logged-out user resets the list, empty view and header through
        // clearView instead of querying.
        if (TextUtils.isEmpty(keyword) || !LoginUtils.isLogin(getContext())) {
            clearView();
            return;
        }
        ScheduleHelperUtils.getRecordList(RecordFilterType.KEYWORD, keyword, new QueryScheduleCallBack() {
            @Override
            public void onSuccess(ArrayList<ScheduleEntity> arrayList) {
                List<ExpandBeanImpl> datasList = new ArrayList<>();
                for (ScheduleEntity scheduleEntity : arrayList) {
                    datasList.add(new RecordFunBean(scheduleEntity, keyword));
                }

                searchExpandView.refreshDatas(datasList, true);
                if (datasList.size() == 0) {
                    searchExpandView.setEmptyView(R.layout.view_record_search_empty);
                    // With no results, the empty layout is shown and the header is removed so the
                    // title does not sit above an empty list.
                    searchExpandView.removeAllHeaderView();
                    hasHeader = false;
                } else if (!hasHeader) {
                    // The header is inflated without a parent, and its title is the matter string
                    // resource.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_search_title, null);
                    TextView title = view.findViewById(R.id.item_search_title);
                    title.setText(context.getResources().getString(R.string.matter));
                    searchExpandView.addHeaderView(view);
                    hasHeader = true;
                }
            }

            @Override
            public void onFail(String errorMsg) {
                LogUtil.Log.e(TAG, errorMsg);
            }
        });
    }

    /**
     * Clears the rows, the empty view and the header together and resets hasHeader, keeping the
     * flag in step with the list.
     */
    public void clearView() {
        searchExpandView.removeEmptyView();
        searchExpandView.clearDatas();
        searchExpandView.removeAllHeaderView();
        hasHeader = false;
    }

    @Override
    public void search(String keyword, SearchCallBackImpl searchCallBack) {
        if (keyword.equals(this.keyWord)) {
            return;
        }
        this.keyWord = keyword;
        search(keyword);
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
        } else if (action_key.equals("event_key_sync_finish")
                || action_key.equals("ADD_REPEAT_TODO_REFRESH_HOME")
                || "batch_add_schedule".equals(action_key)) {
            search(keyWord);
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
            } else if (bean.getAction_key().equals("EVENT_KEY_REFRESH_CLASSIFY_SORT_DELETE")) {
                search(keyWord);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Drops any pending jump, so jumpScheduleRunnable cannot open a record after the view is
        // gone.
        searchExpandView.removeCallbacks(jumpScheduleRunnable);
    }
}
