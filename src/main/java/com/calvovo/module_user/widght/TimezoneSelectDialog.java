/*
 * Shows a full-screen bottom sheet that lists timezones fetched page by page from the server, with
 * a search box that filters the list by keyword, and saves the picked entry to the server and to
 * user preferences. getTimezoneList serves both the unfiltered list and keyword searches, and both
 * use the same page counter. The unfiltered result is kept in defaultData with a local-offset
 * entry at its head, and it is restored together with its page number when the keyboard hides
 * while the search box is empty. Tapping a row only changes the in-memory selection; confirm sends
 * it through updateSelectTimezone, which on success stores it, notifies the OnSelectListener and
 * dismisses.
 */
package com.calvovo.module_user.widght;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.TimezoneBean;
import com.calvovo.lib_qccommon.model.TimezoneListBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.utils.SoftKeyboardListener;
import com.calvovo.lib_qccommon.utils.TextWatcherAdapter;
import com.calvovo.lib_qccommon.utils.TimeUtils;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 默认时区选择Dialog
 */
public class TimezoneSelectDialog extends BaseBottomSheetFragment {

    private TextView tvCancel;
    private TextView tvTitle;
    private TextView tvConfirm;
    private EditText etSearch;
    private RecyclerView rvTimezone;
    private TextView tvTimezoneHint;
    /**
     * Rows of the unfiltered list, with the device's current-offset entry at index 0; reshown when
     * a search is abandoned with an empty box.
     */
    private List<TimezoneBean> defaultData = new ArrayList<>();

    private TimezoneAdapter adapter;
    /**
     * Name of the highlighted row; the adapter marks a row as selected by comparing names, not
     * object identity.
     */
    private String selectedTimezone = "";
    private static final int PAGE_SIZE = 20;
    /**
     * Next page to request: reset to 1 on refresh and incremented after each successful response.
     */
    private int page = 1;
    /**
     * Next page for the unfiltered list, saved so that load-more can continue from where it
     * stopped once the search is cleared.
     */
    private int defaultPage = 1;

    public static TimezoneSelectDialog newInstance() {
        return new TimezoneSelectDialog();
    }

    /**
     * Bean sent on confirm; it stays null when no saved timezone exists and no row has been
     * tapped, and then confirm does nothing.
     */
    private TimezoneBean selectedTimezoneBean;

    private OnSelectListener listener;

    private SoftKeyboardListener keyboardListener;
    /**
     * True when the last refresh returned no rows; resetTvHint reads it to keep the "no content"
     * hint visible while text is typed.
     */
    private boolean showEmpty;
    /**
     * Keeps the search watcher from being added again each time the keyboard reappears.
     */
    private boolean searchWatcherAdded;

    @Override
    protected int generateLayout() {
        return R.layout.dialog_timezone_select;
    }

    @Override
    protected void setUpView(View view) {
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvTitle = view.findViewById(R.id.tv_title);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        etSearch = view.findViewById(R.id.et_search);
        rvTimezone = view.findViewById(R.id.rv_timezone);
        tvTimezoneHint = view.findViewById(R.id.tv_timezone_hint);

        adapter = new TimezoneAdapter();
        rvTimezone.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTimezone.setAdapter(adapter);
        tvCancel.setOnClickListener(v -> dismiss());
        keyboardListener = new SoftKeyboardListener();
        // The keyboard shows a prompt, and typing runs searches; hiding the keyboard with an empty
        // box brings back the cached unfiltered list and its page.
        keyboardListener.registerFragment(this).setmVisibilityListener((keyboardVisible, heightDiff) -> {
            if (keyboardVisible) {
                resetTvHint();
                if (!searchWatcherAdded) {
                    searchWatcherAdded = true;
                    etSearch.addTextChangedListener(new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        resetTvHint();
                        // Clearing the box only resets the hint; no request is sent for empty
                        // text.
                        if (!TextUtils.isEmpty(s.toString())) {
                            getTimezoneList(true);
                        }
                    }
                });
                }
            } else {
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    tvTimezoneHint.setVisibility(View.GONE);
                    rvTimezone.setVisibility(View.VISIBLE);
                    adapter.setNewData(defaultData);
                    // Restores the unfiltered paging so that the next load-more requests the page
                    // after the cached rows, not a search page.
                    page = defaultPage;
                    adapter.disableLoadMoreIfNotFullPage();
                }
            }
        });
    }

    /**
     * Empty search text shows a prompt sized to half the screen height and hides the list.
     * Non-empty text shows the no-results hint if the last refresh was empty, and otherwise shows
     * the list.
     */
    final void resetTvHint() {
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            tvTimezoneHint.setText(getString(R.string.timeZone_search_emptyPagePrompt));
            ViewGroup.LayoutParams layoutParams = tvTimezoneHint.getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenHeight(getContext()) / 2;
            tvTimezoneHint.setLayoutParams(layoutParams);
            tvTimezoneHint.setVisibility(View.VISIBLE);
            rvTimezone.setVisibility(View.GONE);
            // Clears the flag so that a later keyword starts without the stale no-results state.
            showEmpty = false;
        } else {
            if (showEmpty) {
                ViewGroup.LayoutParams layoutParams = tvTimezoneHint.getLayoutParams();
                layoutParams.height = ScreenUtils.getScreenHeight(getContext()) / 2;
                tvTimezoneHint.setLayoutParams(layoutParams);
                tvTimezoneHint.setVisibility(View.VISIBLE);
            } else {
                tvTimezoneHint.setVisibility(View.GONE);
                rvTimezone.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Starts with the saved timezone's name highlighted; without one, the label used for the
        // local entry is used, so that entry appears selected.
        TimezoneBean userTimezone = UserInfoPref.getInstance().getUserTimezone();
        if (userTimezone != null && !TextUtils.isEmpty(userTimezone.getName())) {
            selectedTimezone = userTimezone.getName();
        } else {
            selectedTimezone = getString(R.string.android_currentTimeZone);
        }
        selectedTimezoneBean = userTimezone;
        getTimezoneList(true);
        adapter.setOnLoadMoreListener(() -> getTimezoneList(false), rvTimezone);
        // Replaces the selection, then rebinds every row so that the previous tick clears.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            selectedTimezoneBean = (TimezoneBean) adapter.getData().get(position);
            selectedTimezone = selectedTimezoneBean.getName();
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Requests one page for the current search text. A refresh replaces the list, while load-more
     * appends and ends paging when fewer than PAGE_SIZE rows come back.
     */
    final void getTimezoneList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", String.valueOf(page));
        // Read once here and captured, so the response is handled against the keyword it was
        // requested with, even if the box has changed since.
        String keyword = etSearch.getText().toString();
        params.put("keyword", keyword);
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        HttpUtils.createRetrofit(getContext(), UserAPIService.API.class)
                .getTimezoneList(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<TimezoneListBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Only a toast; page is left unchanged, so the next load-more asks for the
                        // same page again.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<TimezoneListBean> listBeanBaseResult) {
                        if (listBeanBaseResult.getData() == null || listBeanBaseResult.getData().getRows() == null) {
                            // Returns without changing page or the load-more state.
                            return;
                        }
                        List<TimezoneBean> rows = listBeanBaseResult.getData().getRows();
                        if (isRefresh) {
                            if (rows.size() == 0) {
                                tvTimezoneHint.setText(getString(R.string.importantDaySidebar_search_noContent));
                                tvTimezoneHint.setVisibility(View.VISIBLE);
                                showEmpty = true;
                            } else {
                                showEmpty = false;
                            }
                            if (TextUtils.isEmpty(keyword)) {
                                // Same list object as rows, so the local entry inserted below also
                                // ends up first in the list passed to setNewData.
                                defaultData = rows;
                                defaultData.add(0, getLocalTimezone());
                            }
                            adapter.setNewData(rows);
                            adapter.loadMoreComplete();
                            // Turns off load-more when the first page doesn't fill the screen, so
                            // a short result doesn't trigger a second request.
                            adapter.disableLoadMoreIfNotFullPage();
                        } else {
                            adapter.addData(rows);
                            // A short page means there is no more data; for example, 13 rows with
                            // PAGE_SIZE 20 ends paging.
                            if (rows.size() < PAGE_SIZE) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                        // Example: a refresh requests page 1 and leaves page at 2, so the next
                        // load-more asks for page 2.
                        page++;
                        if (TextUtils.isEmpty(keyword)) {
                            defaultPage = page;
                        }
                    }
                });
    }


    /**
     * Builds an entry for the device's current GMT offset, labelled with the same string that
     * setUpData falls back to as the selected name.
     */
    private TimezoneBean getLocalTimezone() {
        String gmtOffset = TimeUtils.getGmtOffsetString();
        return new TimezoneBean(getString(R.string.android_currentTimeZone), "", gmtOffset, "");
    }

    /**
     * Binds each timezone's name and code. The code view's selected state marks the row whose name
     * matches selectedTimezone.
     */
    class TimezoneAdapter extends BaseQuickAdapter<TimezoneBean, BaseViewHolder> {

        public TimezoneAdapter() {
            super(R.layout.item_timezone);
        }

        @Override
        protected void convert(BaseViewHolder helper, TimezoneBean item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_selected, item.getCode());
            View tvSelected = helper.getView(R.id.tv_selected);
            tvSelected.setSelected(selectedTimezone.equals(item.getName()));
        }
    }

    /**
     * Sends zoneId and code to the server. Only a successful result saves the bean locally,
     * notifies the listener and closes the sheet; a failure shows the server message and leaves
     * the sheet open.
     */
    private void updateSelectTimezone(TimezoneBean selectTimezoneBean) {
        if (selectTimezoneBean == null) {
            return;
        }
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("zoneId", selectTimezoneBean.getZoneId());
        params.put("code", selectTimezoneBean.getCode());
        HttpUtils.createRetrofit(getContext(), UserAPIService.API.class)
                .setUserTimezone(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Hidden on both paths so that the loading dialog never outlives the
                        // request.
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            UserInfoPref.getInstance().putUserTimezone(selectTimezoneBean);
                            if (listener != null) {
                                listener.onSelect(selectTimezoneBean);
                            }
                            dismiss();
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }
                });
    }


    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void setListenner() {
        tvConfirm.setOnClickListener(view -> updateSelectTimezone(selectedTimezoneBean));
    }

    public void setOnSelectLiatener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the search for the next show; if the watcher was added, this only resets the hint
        // and sends no request.
        etSearch.setText("");
    }

    public interface OnSelectListener {
        void onSelect(TimezoneBean info);
    }
}
