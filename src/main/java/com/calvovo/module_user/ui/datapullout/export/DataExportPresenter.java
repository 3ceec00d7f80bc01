/*
 * Runs the data-export screen's server traffic: it reads the stored login JSON for the user's
 * email, asks the server which export buttons are enabled, and, for a chosen type string, fetches
 * date options or checks whether a picked range has data. The type string picks one of seven
 * endpoint pairs, and any unmatched type falls through to the summary endpoints. Shared state is
 * selectDatas, which the view fills through putSelectData and which each picker reads back, and
 * email, set by loadUserEmailInfo. loadExportConfirm then sends every confirmed selection, stamped
 * with its type and email. On success it refreshes button availability, drops the sent entries and
 * posts a refresh event.
 */
package com.calvovo.module_user.ui.datapullout.export;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.mvp.BasePresenter;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.ExportButtonIsEnable;
import com.calvovo.module_user.bean.ExportDateBean;
import com.calvovo.module_user.bean.ExportPickerBean;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DataExportPresenter extends BasePresenter<DataExportContract.IDataExportView>
        implements DataExportContract.IDataExportPresenter {

    /**
     * Holds selections keyed by the same type string that is passed to the load methods. Only
     * putSelectData adds entries, and only a successful loadExportConfirm removes them.
     * loadExportDateList reads an entry back so the picker reopens on the earlier choice.
     */
    private HashMap<String, ExportPickerBean> selectDatas = new HashMap<>();
    /**
     * Set only when loadUserEmailInfo parses a LoginMessage, and copied onto every confirmed
     * selection in loadExportConfirm. It stays null until that load has run.
     */
    private String email;

    public DataExportPresenter(DataExportContract.IDataExportView view) {
        super(view);
    }

    @Override
    public void loadUserEmailInfo() {
        // A null or empty stored string reports a null email and returns without refreshing the
        // confirm button, unlike the two later exits.
        String info = UserInfoPref.getInstance().getUserMessage();
        if (TextUtils.isEmpty(info)) {
            getView().updateUserEmailInfoViews(null);
            return;
        }
        // The anonymous subclass keeps the generic type so Gson can deserialize into LoginMessage.
        Type type = new TypeToken<LoginMessage>() {
        }.getType();
        LoginMessage loginMessage = GsonUtils.getInstance().getGson().fromJson(info, type);
        // If Gson yields null, the view is told null, but the email field keeps any value from an
        // earlier call.
        if (loginMessage != null) {
            email = loginMessage.getEmail();
            getView().updateUserEmailInfoViews(email);
            // The confirm button is refreshed only after the email has been pushed to the view.
            getView().updateExportConfirmBtnViews();
            return;
        }
        getView().updateUserEmailInfoViews(null);
        getView().updateExportConfirmBtnViews();
    }

    @Override
    public void loadExportAvailableDatas(final Context context) {
        // Each exit path below calls hideLoading before anything else, so the spinner clears on
        // both error and response.
        getView().showLoading();
        HttpUtils.createRetrofit(context, UserAPIService.API.class).getexportbutton().subscribe(new BaseSubscriber<BaseResult<ExportButtonIsEnable>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                getView().hideLoading();
                // Errors here open a dialog that closes the activity, whereas the other loads only
                // show a toast.
                showNoticeDialog(context, ex.getMessage());
            }

            @Override
            public void onNext(BaseResult<ExportButtonIsEnable> baseResult) {
                getView().hideLoading();
                // A null or unsuccessful result shows the generic retry dialog. A successful
                // result with null data only hides loading.
                if (baseResult != null && baseResult.isSuccessful()) {
                    if (baseResult.getData() != null && baseResult.getData() != null) {
                        getView().updateExportBtnViews(baseResult);
                        getView().updateExportConfirmBtnViews();
                    }
                } else {
                    showNoticeDialog(context, BaseApplication.getStr(R.string.user_service_abnormal_and_retry));
                }
            }
        });
    }

    /**
     * Shows a single-button dialog whose confirm dismisses it and then closes the activity, so any
     * failure while loading availability ends the screen. An empty or null message is replaced by
     * the generic service-retry string.
     */
    private void showNoticeDialog(final Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = BaseApplication.getStr(R.string.user_service_abnormal_and_retry);
        }
        final CommonDialog commonDialog = new CommonDialog(context);
        // The message goes in the title slot, with the content text and left button hidden,
        // leaving only the confirm button.
        commonDialog.setTitle(msg).settvContentVisbility(View.GONE).setLeftVisibility(View.GONE).setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                getView().closeActivity();
            }
        });
        commonDialog.show();
    }


    /**
     * Every branch follows the same pattern: show loading, call one endpoint, then in onNext check
     * a branch-specific code, then success, then data. When data is present it opens the picker
     * with btnIndex, the server's dates and this type's earlier selection. Because
     * "x".equals(null) is false, a null or unknown type reaches the final summary branch.
     */
    @Override
    public void loadExportDateList(final Context context, final int btnIndex, final String type) {
        getView().showLoading();
        // Only "record" and "book" are full words; the other type keys are single letters and are
        // matched exactly.
        if ("record".equals(type)) {
            HttpUtils.createRetrofit(context, UserAPIService.API.class).recommendSectionRecordData().subscribe(new BaseSubscriber<BaseResult<ExportDateBean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    getView().hideLoading();
                    ToastUtils.showCenter(ex.getMessage());
                }

                @Override
                public void onNext(BaseResult<ExportDateBean> baseResult) {
                    getView().hideLoading();
                    if (baseResult != null) {
                        // The special code is tested before isSuccessful so it shows a tips dialog
                        // instead of a toast. "record" and "s" share this code, "d" and "book"
                        // share another, and "t", "b" and the summary branch each have their own.
                        if ("5002032".equals(baseResult.getCode())) {
                            getView().showCommonTipsDialog(baseResult.getMsg());
                            return;
                        }
                        if (!baseResult.isSuccessful()) {
                            ToastUtils.showCenter(baseResult.getMsg());
                            return;
                        }
                        if (baseResult.getData() != null && baseResult.getData() != null) {
                            // The value stays null when this type has no stored selection, so the
                            // picker opens with no preset.
                            ExportPickerBean selectData = null;
                            if (selectDatas.containsKey(type)) {
                                selectData = selectDatas.get(type);
                            }
                            getView().showExportDatePickerDialog(btnIndex, baseResult.getData(), selectData);
                        }
                    }
                }
            });
        } else if ("s".equals(type)) {
            HttpUtils.createRetrofit(context, UserAPIService.API.class).recommendSectionTodoData().subscribe(new BaseSubscriber<BaseResult<ExportDateBean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    getView().hideLoading();
                    ToastUtils.showCenter(ex.getMessage());
                }

                @Override
                public void onNext(BaseResult<ExportDateBean> baseResult) {
                    getView().hideLoading();
                    if (baseResult != null) {
                        if ("5002032".equals(baseResult.getCode())) {
                            getView().showCommonTipsDialog(baseResult.getMsg());
                            return;
                        }
                        if (!baseResult.isSuccessful()) {
                            ToastUtils.showCenter(baseResult.getMsg());
                            return;
                        }
                        if (baseResult.getData() != null && baseResult.getData() != null) {
                            ExportPickerBean selectData = null;
                            if (selectDatas.containsKey(type)) {
                                selectData = selectDatas.get(type);
                            }
                            getView().showExportDatePickerDialog(btnIndex, baseResult.getData(), selectData);
                        }
                    }
                }
            });
        } else if ("t".equals(type)) {
            // Same flow, but it calls the checklist endpoint and uses its own tips code.
            HttpUtils.createRetrofit(context, UserAPIService.API.class).recommendSectionCheckListData().subscribe(new BaseSubscriber<BaseResult<ExportDateBean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    getView().hideLoading();
                    ToastUtils.showCenter(ex.getMessage());
                }

                @Override
                public void onNext(BaseResult<ExportDateBean> baseResult) {
                    getView().hideLoading();
                    if (baseResult != null) {
                        if ("5002033".equals(baseResult.getCode())) {
                            getView().showCommonTipsDialog(baseResult.getMsg());
                            return;
                        }
                        if (!baseResult.isSuccessful()) {
                            ToastUtils.showCenter(baseResult.getMsg());
                            return;
                        }
                        if (baseResult.getData() != null && baseResult.getData() != null) {
                            ExportPickerBean selectData = null;
                            if (selectDatas.containsKey(type)) {
                                selectData = selectDatas.get(type);
                            }
                            getView().showExportDatePickerDialog(btnIndex, baseResult.getData(), selectData);
                        }
                    }
                }
            });
        } else if ("b".equals(type)) {
            // Same flow, but it calls the bill-list endpoint and uses its own tips code.
            HttpUtils.createRetrofit(context, UserAPIService.API.class).recommendSectionBillListData().subscribe(new BaseSubscriber<BaseResult<ExportDateBean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    getView().hideLoading();
                    ToastUtils.showCenter(ex.getMessage());
                }

                @Override
                public void onNext(BaseResult<ExportDateBean> baseResult) {
                    getView().hideLoading();
                    if (baseResult != null) {
                        if ("5014014".equals(baseResult.getCode())) {
                            getView().showCommonTipsDialog(baseResult.getMsg());
                            return;
                        }
                        if (!baseResult.isSuccessful()) {
                            ToastUtils.showCenter(baseResult.getMsg());
                            return;
                        }
                        if (baseResult.getData() != null && baseResult.getData() != null) {
                            ExportPickerBean selectData = null;
                            if (selectDatas.containsKey(type)) {
                                selectData = selectDatas.get(type);
                            }
                            getView().showExportDatePickerDialog(btnIndex, baseResult.getData(), selectData);
                        }
                    }
                }
            });
        } else if ("d".equals(type)) {
            // Same flow, but it calls the diary endpoint.
            HttpUtils.createRetrofit(context, UserAPIService.API.class).recommendSectionDiaryListData().subscribe(new BaseSubscriber<BaseResult<ExportDateBean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    getView().hideLoading();
                    ToastUtils.showCenter(ex.getMessage());
                }

                @Override
                public void onNext(BaseResult<ExportDateBean> baseResult) {
                    getView().hideLoading();
                    if (baseResult != null) {
                        if ("5011007".equals(baseResult.getCode())) {
                            getView().showCommonTipsDialog(baseResult.getMsg());
                            return;
                        }
                        if (!baseResult.isSuccessful()) {
                            ToastUtils.showCenter(baseResult.getMsg());
                            return;
                        }
                        if (baseResult.getData() != null && baseResult.getData() != null) {
                            ExportPickerBean selectData = null;
                            if (selectDatas.containsKey(type)) {
                                selectData = selectDatas.get(type);
                            }
                            getView().showExportDatePickerDialog(btnIndex, baseResult.getData(), selectData);
                        }
                    }
                }
            });
        } else if ("book".equals(type)) {
            // Same flow as "d", with the same tips code, but it calls the book endpoint.
            HttpUtils.createRetrofit(context, UserAPIService.API.class).recommendSectionBookData().subscribe(new BaseSubscriber<BaseResult<ExportDateBean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    getView().hideLoading();
                    ToastUtils.showCenter(ex.getMessage());
                }

                @Override
                public void onNext(BaseResult<ExportDateBean> baseResult) {
                    getView().hideLoading();
                    if (baseResult != null) {
                        if ("5011007".equals(baseResult.getCode())) {
                            getView().showCommonTipsDialog(baseResult.getMsg());
                            return;
                        }
                        if (!baseResult.isSuccessful()) {
                            ToastUtils.showCenter(baseResult.getMsg());
                            return;
                        }
                        if (baseResult.getData() != null && baseResult.getData() != null) {
                            ExportPickerBean selectData = null;
                            if (selectDatas.containsKey(type)) {
                                selectData = selectDatas.get(type);
                            }
                            getView().showExportDatePickerDialog(btnIndex, baseResult.getData(), selectData);
                        }
                    }
                }
            });
        } else {
            // This branch catches any type not matched above, including null.
            HttpUtils.createRetrofit(context, UserAPIService.API.class).recommendSectionsummaryData().subscribe(new BaseSubscriber<BaseResult<ExportDateBean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    getView().hideLoading();
                    ToastUtils.showCenter(ex.getMessage());
                }

                @Override
                public void onNext(BaseResult<ExportDateBean> baseResult) {
                    getView().hideLoading();
                    if (baseResult != null) {
                        if ("5017005".equals(baseResult.getCode())) {
                            getView().showCommonTipsDialog(baseResult.getMsg());
                            return;
                        }
                        if (!baseResult.isSuccessful()) {
                            ToastUtils.showCenter(baseResult.getMsg());
                            return;
                        }
                        if (baseResult.getData() != null && baseResult.getData() != null) {
                            ExportPickerBean selectData = null;
                            if (selectDatas.containsKey(type)) {
                                selectData = selectDatas.get(type);
                            }
                            getView().showExportDatePickerDialog(btnIndex, baseResult.getData(), selectData);
                        }
                    }
                }
            });
        }


    }

    /**
     * Asks the server whether the picked range holds data for this type and hands the answer back
     * to the view along with btnIndex, type and pick. A null pick shows a toast and returns before
     * loading is shown, so no request is made.
     */
    @Override
    public void loadHasExportDataOrNot(final Context context, final int btnIndex, final String type, final ExportPickerBean pick) {
        if (pick == null) {
            ToastUtils.showCenter(BaseApplication.getStr(R.string.user_tips_select_time_area));
            return;
        }
        getView().showLoading();
        // The request body is JSON with only beginTime and endTime, taken as-is from pick. For
        // example, {"beginTime": b, "endTime": e}.
        Map<String, Object> data = new HashMap<>();
        data.put("beginTime", pick.getBeginTime());
        data.put("endTime", pick.getEndTime());
        // The dispatch mirrors loadExportDateList, with the same type keys and the summary
        // endpoint as the fallback.
        if ("record".equals(type)) {
            HttpUtils.createRetrofit(context, UserAPIService.API.class).exportHasRecordData(GsonUtils.createJsonRequestBody(data)).subscribe(new BaseSubscriber<BaseResult<Map<String, Object>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    getView().hideLoading();
                    ToastUtils.showCenter(ex.getMessage());
                }

                @Override
                public void onNext(BaseResult<Map<String, Object>> baseResult) {
                    getView().hideLoading();
                    // The view hears back only when the result is successful, has data and has the
                    // "hasData" key. Any other response just hides loading with no message.
                    if (baseResult != null && baseResult.isSuccessful() && baseResult.getData() != null) {
                        if (baseResult.getData() != null) {
                            Map<String, Object> resultData = baseResult.getData();
                            if (resultData.containsKey("hasData")) {
                                // Gson turns a JSON boolean inside an Object-valued map into a
                                // Boolean, which this cast needs.
                                getView().onLoadHasExportDataOrNotSuccess(btnIndex, type, pick, (Boolean) (resultData.get("hasData")));
                            }
                        }
                    }
                }
            });
        } else if ("s".equals(type)) {
            HttpUtils.createRetrofit(context, UserAPIService.API.class).exportHasTodoData(GsonUtils.createJsonRequestBody(data)).subscribe(new BaseSubscriber<BaseResult<Map<String, Object>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    getView().hideLoading();
                    ToastUtils.showCenter(ex.getMessage());
                }

                @Override
                public void onNext(BaseResult<Map<String, Object>> baseResult) {
                    getView().hideLoading();
                    if (baseResult != null && baseResult.isSuccessful() && baseResult.getData() != null) {
                        if (baseResult.getData() != null) {
                            Map<String, Object> resultData = baseResult.getData();
                            if (resultData.containsKey("hasData")) {
                                getView().onLoadHasExportDataOrNotSuccess(btnIndex, type, pick, (Boolean) (resultData.get("hasData")));
                            }
                        }
                    }
                }
            });
        } else if ("t".equals(type)) {
            HttpUtils.createRetrofit(context, UserAPIService.API.class).exportHaschecklistData(GsonUtils.createJsonRequestBody(data)).subscribe(new BaseSubscriber<BaseResult<Map<String, Object>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    getView().hideLoading();
                    ToastUtils.showCenter(ex.getMessage());
                }

                @Override
                public void onNext(BaseResult<Map<String, Object>> baseResult) {
                    getView().hideLoading();
                    if (baseResult != null && baseResult.isSuccessful() && baseResult.getData() != null) {
                        if (baseResult.getData() != null) {
                            Map<String, Object> resultData = baseResult.getData();
                            if (resultData.containsKey("hasData")) {
                                getView().onLoadHasExportDataOrNotSuccess(btnIndex, type, pick, (Boolean) (resultData.get("hasData")));
                            }
                        }
                    }
                }
            });
        } else if ("b".equals(type)) {
            HttpUtils.createRetrofit(context, UserAPIService.API.class).exportHasBillData(GsonUtils.createJsonRequestBody(data)).subscribe(new BaseSubscriber<BaseResult<Map<String, Object>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    getView().hideLoading();
                    ToastUtils.showCenter(ex.getMessage());
                }

                @Override
                public void onNext(BaseResult<Map<String, Object>> baseResult) {
                    getView().hideLoading();
                    if (baseResult != null && baseResult.isSuccessful() && baseResult.getData() != null) {
                        if (baseResult.getData() != null) {
                            Map<String, Object> resultData = baseResult.getData();
                            if (resultData.containsKey("hasData")) {
                                getView().onLoadHasExportDataOrNotSuccess(btnIndex, type, pick, (Boolean) (resultData.get("hasData")));
                            }
                        }
                    }
                }
            });
        } else if ("d".equals(type)) {
            HttpUtils.createRetrofit(context, UserAPIService.API.class).exportHasDiaryData(GsonUtils.createJsonRequestBody(data)).subscribe(new BaseSubscriber<BaseResult<Map<String, Object>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    getView().hideLoading();
                    ToastUtils.showCenter(ex.getMessage());
                }

                @Override
                public void onNext(BaseResult<Map<String, Object>> baseResult) {
                    getView().hideLoading();
                    if (baseResult != null && baseResult.isSuccessful() && baseResult.getData() != null) {
                        if (baseResult.getData() != null) {
                            Map<String, Object> resultData = baseResult.getData();
                            if (resultData.containsKey("hasData")) {
                                getView().onLoadHasExportDataOrNotSuccess(btnIndex, type, pick, (Boolean) (resultData.get("hasData")));
                            }
                        }
                    }
                }
            });
        } else if ("book".equals(type)) {
            HttpUtils.createRetrofit(context, UserAPIService.API.class).exportHasBookData(GsonUtils.createJsonRequestBody(data)).subscribe(new BaseSubscriber<BaseResult<Map<String, Object>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    getView().hideLoading();
                    ToastUtils.showCenter(ex.getMessage());
                }

                @Override
                public void onNext(BaseResult<Map<String, Object>> baseResult) {
                    getView().hideLoading();
                    if (baseResult != null && baseResult.isSuccessful() && baseResult.getData() != null) {
                        if (baseResult.getData() != null) {
                            Map<String, Object> resultData = baseResult.getData();
                            if (resultData.containsKey("hasData")) {
                                getView().onLoadHasExportDataOrNotSuccess(btnIndex, type, pick, (Boolean) (resultData.get("hasData")));
                            }
                        }
                    }
                }
            });
        } else {
            HttpUtils.createRetrofit(context, UserAPIService.API.class).exportHassummaryData(GsonUtils.createJsonRequestBody(data)).subscribe(new BaseSubscriber<BaseResult<Map<String, Object>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable ex) {
                    getView().hideLoading();
                    ToastUtils.showCenter(ex.getMessage());
                }

                @Override
                public void onNext(BaseResult<Map<String, Object>> baseResult) {
                    getView().hideLoading();
                    if (baseResult != null && baseResult.isSuccessful() && baseResult.getData() != null) {
                        if (baseResult.getData() != null) {
                            Map<String, Object> resultData = baseResult.getData();
                            if (resultData.containsKey("hasData")) {
                                getView().onLoadHasExportDataOrNotSuccess(btnIndex, type, pick, (Boolean) (resultData.get("hasData")));
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Builds one export request from every confirmed entry in selectDatas and, on success, clears
     * those entries so the next picker opens fresh.
     */
    @Override
    public void loadExportConfirm(final Context context) {
        getView().showLoading();
        final List<ExportPickerBean> data = new ArrayList<>();
        // HashMap iteration order is unspecified, so the order of the exports list is not fixed.
        for (String type : selectDatas.keySet()) {
            ExportPickerBean expData = selectDatas.get(type);
            // Every stored value must be non-null here. Unconfirmed entries stay in the map and
            // are not sent.
            if (expData.isConfirm()) {
                // The type and email are written into the stored bean itself, so the map's objects
                // change too. The email may be null if loadUserEmailInfo never set it.
                expData.setType(type);
                expData.setEmail(email);
                data.add(expData);
            }
        }
        Map<String, Object> params = new HashMap<>();
        // Example: a map with a confirmed "record" entry and an unconfirmed "d" entry gives
        // {"exports":[{...,"type":"record"}]}. If nothing is confirmed, an empty list is still
        // sent.
        params.put("exports", data);
        HttpUtils.createRetrofit(context, UserAPIService.API.class).exportapply(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult<Map<String, Object>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable ex) {
                getView().hideLoading();
                ToastUtils.showCenter(ex.getMessage());
            }

            @Override
            public void onNext(BaseResult<Map<String, Object>> baseResult) {
                getView().hideLoading();
                if (baseResult != null && baseResult.isSuccessful()) {
                    // This reload shows loading again. If it fails, its dialog closes the
                    // activity.
                    loadExportAvailableDatas(context);
                    for (ExportPickerBean exportData : data) {
                        // Only the types that were sent are removed. Unconfirmed selections are
                        // kept for later.
                        selectDatas.remove(exportData.getType());
                    }
                    getView().showExportSuccessDialog(null);

                    // Subscribers receive this String event by its value.
                    EventBus.getDefault().post("EVENT_KEY_REFRESH_EXPORT_DATA");
                } else {
                    // A null or unsuccessful result gets the fail dialog. Network errors go to
                    // onError, which only shows a toast. In both cases the selections stay in the
                    // map.
                    getView().showExportFailDialog();
                }

            }
        });
    }

    /**
     * Replaces any earlier selection for the key. The key must match the type strings used above
     * for the picker preset and for confirm to find it.
     */
    public void putSelectData(String key, ExportPickerBean data) {
        selectDatas.put(key, data);
    }

    /**
     * Returns the live map, not a copy, so changes by the caller affect what loadExportConfirm
     * sends.
     */
    public HashMap<String, ExportPickerBean> getSelectDatas() {
        return selectDatas;
    }

    /**
     * Returns null until loadUserEmailInfo has parsed a LoginMessage.
     */
    public String getEmail() {
        return email;
    }
}
