/*
 * Lets the user pick which evaluation tags apply, add new tags and save the checked set.
 * setUpDatas fetches the tag list through getSpecificWiki, and setData caches it in
 * mCacheBaseWikiBeans, appends an add-tag entry and fills the chip grid. Item clicks toggle tags
 * in that shared cache, which saveAllEvaluation later reads. A join of the checked comments taken
 * at first load is the baseline that isModify compares against, so leaving the screen asks to save
 * only when the selection changed. Adding a tag or receiving the tag-modified string event reloads
 * the list from the server.
 */
package com.calvovo.module_baike.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.widget.dialog.BaseSingleEditDialog;
import com.calvovo.lib_qccommon.widget.dialog.ModifyConfirmDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_baike.R;
import com.calvovo.module_baike.adapter.EvaluateAdapter;
import com.calvovo.module_baike.bean.BaseWikiBean;
import com.calvovo.module_baike.bean.EvaluationInfoBean;
import com.calvovo.module_baike.net.BaikeAPIService;
import com.calvovo.module_baike.ui.label.TagManagerActivity;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/baike/evaluate_edit")
public class BaikeEvaluateActivity extends BaseTitleActivity {

    private EvaluateAdapter mAdapter;
    private RecyclerView mQcRvEvaluate;
    private TextView mQcTvSelectCount;
    private View mQcLlInput;
    private EditText mQcEtEvaluate;
    private View mQcTvOk;
    /**
     * Baseline: the checked comments joined with no separator. setUpDatas resets it to empty,
     * buildCacheEvaluation fills it, and isModify compares the current join against it.
     */
    private String mCacheAllEvaluation;
    /**
     * Server tags plus the trailing add-tag entry, in the same order as the adapter data, so a
     * click position indexes both lists.
     */
    private List<BaseWikiBean<EvaluationInfoBean>> mCacheBaseWikiBeans;

    @Override
    protected void setUpViews() {
        // Registered here and unregistered in onDestroy, so callback receives string events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        mTitle.setText(BaseApplication.getStr(R.string.myProfile_aboutUs));
        mTitle.setTextColor(Color.parseColor("#FF29282B"));
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(Color.parseColor("#FF4BA2F3"));
        rightText.setText(BaseApplication.getStr(R.string.importantDaySidebar_notificationSetting_management));
        back.setImageResource(R.drawable.btn_back__black_selector);
        // Posted to the UI handler, so the light status bar is applied after this setup step
        // returns rather than during it.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(context);
            }
        });
        mQcRvEvaluate = findViewById(R.id.qc_rv_evaluate);
        // The chips layout wraps tags into horizontal rows, filling one row before starting the
        // next.
        mQcRvEvaluate.setLayoutManager(ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT).build());
        mAdapter = new EvaluateAdapter();
        mQcRvEvaluate.setAdapter(mAdapter);
        mQcTvSelectCount = findViewById(R.id.qc_tv_select_count);
        mQcLlInput = findViewById(R.id.qc_ll_input);
        mQcEtEvaluate = findViewById(R.id.qc_et_evaluate);
        mQcTvOk = findViewById(R.id.qc_tv_ok);
    }

    @Override
    protected void setUpDatas() {
        // Clearing the baseline lets buildCacheEvaluation record the selection from the first
        // load.
        mCacheAllEvaluation = "";
        getSpecificWiki();
    }

    @Override
    protected void setListenner() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the cache directly. This works because setData builds the
                // adapter data and the cache in the same order.
                if (mCacheBaseWikiBeans != null && position < mCacheBaseWikiBeans.size()) {
                    BaseWikiBean<EvaluationInfoBean> baseWikiBean = mCacheBaseWikiBeans.get(position);
                    // Type 1 entries are server tags and toggle between checked 1 and 0. Type 2 is
                    // the trailing add-tag entry.
                    if (baseWikiBean.items.itemType == 1) {
                        if (baseWikiBean.items.checked == 1) {
                            baseWikiBean.items.checked = 0;
                        } else {
                            baseWikiBean.items.checked = 1;
                        }
                        // The adapter list holds the same EvaluationInfoBean objects as the cache,
                        // so this refreshes the row with the value already toggled above.
                        mAdapter.setData(position, baseWikiBean.items);
                        int checkCount = 0;
                        for (BaseWikiBean<EvaluationInfoBean> iterInfoBean : mCacheBaseWikiBeans) {
                            if (iterInfoBean.items.checked == 1) {
                                checkCount += 1;
                            }
                        }
                        // The denominator subtracts the add-tag entry. With four server tags and
                        // one checked, the list holds five entries and the label ends in 1/4.
                        mQcTvSelectCount.setText(BaseApplication.getStr(R.string.myProfile_labelSelected) + " " + checkCount + "/" + (mCacheBaseWikiBeans.size() - 1));
                    } else if (baseWikiBean.items.itemType == 2) {
                        mAdapter.getData();
                        // The dialog opens with an empty field limited to 50 characters.
                        // Confirming with empty text only shows a toast and leaves the dialog
                        // open.
                        final BaseSingleEditDialog baseSingleEditDialog = new BaseSingleEditDialog(context);
                        baseSingleEditDialog.show();
                        baseSingleEditDialog.setTitle(BaseApplication.getStr(R.string.myProfile_addTag));
                        baseSingleEditDialog.setDefaultTextHint(BaseApplication.getStr(R.string.myProfile_labelName));
                        baseSingleEditDialog.setDefaultText("");
                        baseSingleEditDialog.setDefaultTextLenght(50);
                        baseSingleEditDialog.preformCLick();
                        baseSingleEditDialog.setOnConfirmCLick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(baseSingleEditDialog.getEditText())) {
                                    ToastUtils.show(BaseApplication.getStr(R.string.myProfile_enterALabel));
                                } else {
                                    baseSingleEditDialog.hideKeybord();
                                    // The dialog is passed along so addTag can dismiss it only
                                    // once the server accepts the tag. On failure it stays open
                                    // with the text.
                                    addTag(baseSingleEditDialog.getEditText(), baseSingleEditDialog);
                                }
                            }
                        });
                    }
                }
            }
        });
        mQcTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String evaluationContent = mQcEtEvaluate.getText().toString().trim();
                if (TextUtils.isEmpty(evaluationContent)) {
                    ToastUtils.show(BaseApplication.getStr(R.string.android_myProfile_enterAReview));
                }
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens tag management. callback reloads this list whenever a
                // MINE_BAIKE_TAG_MODIFY_SUCCESS string event is posted.
                startActivitywithnoBundle(TagManagerActivity.class);
            }
        });
        // The back arrow and onBackPressed apply the same check. A changed selection prompts the
        // save dialog; otherwise the screen closes.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isModify()) {
                    showDialog();
                } else {
                    finish();
                }
            }
        });
        mQcEtEvaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // OK is enabled whenever the field holds any untrimmed text, so whitespace alone
                // enables it; the click handler trims before checking.
                if (TextUtils.isEmpty(s.toString())) {
                    mQcTvOk.setEnabled(false);
                } else {
                    mQcTvOk.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_evaluate_list;
    }

    /**
     * Loads the tags for template code rwpj, version V1. Rows arrive as raw maps and are converted
     * to typed beans with a TypeToken before setData. A missing or empty row list only shows a
     * retry toast and leaves the current list as it was.
     */
    private void getSpecificWiki() {
        showLoadingDialog();
        Map<String, String> maps = new HashMap<>();
        maps.put("templateVersion", "V1");
        maps.put("encyclopediasTemplateCode", "rwpj");
        HttpUtils.createRetrofit(context, BaikeAPIService.API.class).getSpecificInfo(GsonUtils.createJsonRequestBody(maps)).subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<Map>>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideLoadingDialog();
                ToastUtils.show(responeThrowable.getMessage());
            }

            @Override
            public void onNext(BaseResult<CommonBeanWarpper<List<Map>>> baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    if (baseResult.getData() != null && baseResult.getData().getRows() != null && baseResult.getData().getRows().size() != 0) {
                        List<BaseWikiBean<EvaluationInfoBean>> baseWikiBeans = (List<BaseWikiBean<EvaluationInfoBean>>) GsonUtils.getActualTypeList(
                                baseResult.getData().getRows(), new TypeToken<List<BaseWikiBean<EvaluationInfoBean>>>() {
                                }.getType());
                        setData(baseWikiBeans);
                    } else {
                        ToastUtils.show(BaseApplication.getStr(R.string.android_tryAgainLater));
                    }
                } else {
                    ToastUtils.show(baseResult.getMsg());
                }
            }
        });
    }

    /**
     * Sends the new tag as items.comment under the same template code and version. On success it
     * closes the dialog and reloads the whole list, so the new tag comes from the server's data.
     */
    private void addTag(String tag, final BaseSingleEditDialog baseSingleEditDialog) {
        showLoadingDialog();
        Map<String, Object> maps = new HashMap<>();
        maps.put("encyclopediasTemplateCode", "rwpj");
        maps.put("templateVersion", "V1");
        Map<String, String> maps1 = new HashMap<>();
        maps1.put("comment", tag);
        maps.put("items", maps1);
        HttpUtils.createRetrofit(context, BaikeAPIService.API.class).addInfo(GsonUtils.createJsonRequestBody(maps)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideLoadingDialog();
                ToastUtils.show(responeThrowable.getMessage());
            }

            @Override
            public void onNext(BaseResult baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    baseSingleEditDialog.dismiss();
                    getSpecificWiki();
                } else {
                    ToastUtils.show(baseResult.getMsg());
                }
            }
        });
    }

    private void setData(List<BaseWikiBean<EvaluationInfoBean>> baseWikiBeans) {
        // The converted list becomes the cache itself and gets the add-tag entry appended in
        // place.
        mCacheBaseWikiBeans = baseWikiBeans;
        List<EvaluationInfoBean> infoBeans = new ArrayList<>(baseWikiBeans.size());
        for (BaseWikiBean<EvaluationInfoBean> baseWikiBean : baseWikiBeans) {
            // Every server entry is forced to type 1 whatever the response held, so the click
            // handler treats each one as toggleable.
            baseWikiBean.items.itemType = 1;
            infoBeans.add(baseWikiBean.items);
        }
        // Trailing item that opens the add-tag dialog
        EvaluationInfoBean evaluationInfoBean = new EvaluationInfoBean();
        evaluationInfoBean.itemType = 2;
        infoBeans.add(evaluationInfoBean);
        BaseWikiBean<EvaluationInfoBean> evaluationInfoBaseWikiBean = new BaseWikiBean<>();
        evaluationInfoBaseWikiBean.items = evaluationInfoBean;
        // Appending to the cache as well keeps its indices aligned with the adapter list.
        mCacheBaseWikiBeans.add(evaluationInfoBaseWikiBean);
        mAdapter.setNewData(infoBeans);
        int checkCount = 0;
        // baseWikiBeans is the same list as the cache and now includes the add-tag entry, which is
        // why the label's denominator subtracts one.
        for (BaseWikiBean<EvaluationInfoBean> iterInfoBean : baseWikiBeans) {
            if (iterInfoBean.items.checked == 1) {
                checkCount += 1;
            }
        }
        mQcTvSelectCount.setText(BaseApplication.getStr(R.string.myProfile_labelSelected) + " " + checkCount + "/" + (baseWikiBeans.size() - 1));
        // Only the first non-empty snapshot sticks. When addTag or the tag event reloads the list,
        // the baseline stays the initial selection, unless that selection was empty.
        buildCacheEvaluation();
    }

    /**
     * Sends the comments of all checked entries as a list. On success it posts a refresh
     * EventActionBean and a plain refresh string, then closes the screen. It does nothing when no
     * list has been loaded.
     */
    private void saveAllEvaluation() {
        if (mCacheBaseWikiBeans != null) {
            showLoadingDialog();
            Map<String, Object> maps = new HashMap<>();
            maps.put("encyclopediasTemplateCode", "rwpj");
            maps.put("templateVersion", "V1");
            List<String> evaluationInfoList = new ArrayList<>();
            for (BaseWikiBean<EvaluationInfoBean> iterInfoBean : mCacheBaseWikiBeans) {
                if (iterInfoBean.items.checked == 1) {
                    evaluationInfoList.add(iterInfoBean.items.comment);
                }
            }
            maps.put("comments", evaluationInfoList);
            HttpUtils.createRetrofit(context, BaikeAPIService.API.class).saveEvaluation(GsonUtils.createJsonRequestBody(maps)).subscribe(new BaseSubscriber<BaseResult>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    hideLoadingDialog();
                    ToastUtils.show(responeThrowable.getMessage());
                }

                @Override
                public void onNext(BaseResult baseResult) {
                    hideLoadingDialog();
                    if (baseResult.isSuccessful()) {
                        ToastUtils.show(BaseApplication.getStr(R.string.android_savedSuccessfully));
                        EventBus.getDefault().post(new EventActionBean("EVENT_KEY_REFRESH_WIKI"));
                        EventBus.getDefault().post("EVENT_KEY_REFRESH_EVALUATE_WIDGET");
                        finish();
                    } else {
                        ToastUtils.show(baseResult.getMsg());
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (isModify()) {
            showDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Joins the checked comments in list order with no separator. For example, checked tags kind
     * and calm give kindcalm. It runs only while the baseline is empty.
     */
    private void buildCacheEvaluation() {
        if (TextUtils.isEmpty(mCacheAllEvaluation)) {
            for (BaseWikiBean<EvaluationInfoBean> iterInfoBean : mCacheBaseWikiBeans) {
                if (iterInfoBean.items.checked == 1) {
                    mCacheAllEvaluation += iterInfoBean.items.comment;
                }
            }
        }
    }

    /**
     * Builds the same join as buildCacheEvaluation and reports a change when it differs from the
     * baseline. Before any list has loaded, it reports no change.
     */
    private boolean isModify() {
        if (mCacheBaseWikiBeans != null) {
            String currentEvaluation = "";
            for (BaseWikiBean<EvaluationInfoBean> iterInfoBean : mCacheBaseWikiBeans) {
                if (iterInfoBean.items.checked == 1) {
                    currentEvaluation += iterInfoBean.items.comment;
                }
            }
            if (!mCacheAllEvaluation.equals(currentEvaluation)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void callback(String event) {
        // Any other string is ignored, including the refresh string that saveAllEvaluation posts.
        if ("MINE_BAIKE_TAG_MODIFY_SUCCESS".equals(event)) {
            getSpecificWiki();
        }
    }

    private ModifyConfirmDialog modifyConfirmDialog;

    /**
     * Builds the save prompt once and reuses it. Choosing save dismisses the prompt and runs
     * saveAllEvaluation, which closes the screen only on success. Choosing not to save closes the
     * screen without sending anything.
     */
    private void showDialog() {
        if (modifyConfirmDialog == null) {
            modifyConfirmDialog = new ModifyConfirmDialog.ModifyConfirmBuilder(context)
                    .setMenuItemOnClickListener(new ModifyConfirmDialog.MenuItemOnClickListener() {
                        @Override
                        public void onSaved() {
                            modifyConfirmDialog.dismiss();
                            saveAllEvaluation();
                        }

                        @Override
                        public void notSave() {
                            context.finish();
                        }

                        @Override
                        public void onCancel() {
                            modifyConfirmDialog.dismiss();
                        }
                    })
                    .createDialog();
        }
        modifyConfirmDialog.show();
    }

}
