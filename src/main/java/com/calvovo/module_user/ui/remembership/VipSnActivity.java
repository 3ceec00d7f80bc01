/*
 * Lets the user claim a membership number from a window of numbers fetched around one they type,
 * shown along a half-circle path. Confirming a typed value of at least MIN_INDEX requests
 * RANGE_SIZE numbers on each side and swaps the input panel for the chooser. Pull-down and pull-up
 * then fetch the numbers before the first row or after the last, with startIndex and endIndex
 * holding each request's bounds. The layout manager's selection callback keeps mChosenVipSnBean
 * and the claim button in step, and claiming runs confirm dialog, createdVipId, then either the
 * result screen or an error dialog that returns to input.
 */
package com.calvovo.module_user.ui.remembership;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.graphics.Path;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.KeyboardUtils;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.TextWatcherAdapter;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.VipSnBean;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.module_user.ui.remembership.dialog.VipConfirmDialog;
import com.calvovo.module_user.ui.remembership.dialog.VipSnPickErrorDialog;
import com.calvovo.module_user.ui.remembership.layoutmanager.PathLayoutManager;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * SN码领取界面
 */
@Route(path = "/mine/vip_sn")
public class VipSnActivity extends BaseTitleActivity {
    private View mQcLlSnInputParent;
    private View mQcFlSnChoose;
    private View mQcLlSnInput;
    private EditText mQcEtSn;
    private View mQcImgConfirm;
    private View mQcTvJoin;
    private View mQcVBg;
    private TextView mQcTvPickVipId;
    private View mQcFlPickSn;
    private SmartRefreshLayout mQcSmrf;
    private RecyclerView mQcRvVipSn;
    private PathLayoutManager mPathLayoutManager;

    //currently chosen vip id
    private VipSnBean mChosenVipSnBean;
    private VipSnAdapter mAdapter;
    private VipSnPopupWindow mVipSnPopupWindow;
    private VipConfirmDialog mVipConfirmDialog;
    private VipSnPickErrorDialog mVipSnPickErrorDialog;
    /**
     * Lower and upper number of the range most recently set for a request. Either
     * setStartAndEndIndex overload writes them just before getVipIdList, and the pull handlers
     * read them only when the list has no rows.
     */
    private int startIndex;
    private int endIndex;

    //START index range
    private static final int MIN_INDEX = 1000000;
    //END index range
    private static final int MAX_INDEX = 999999999;
    //length to show users' vip number when user is creating his vip number
    private static final int RANGE_SIZE = 20;

    @Override
    protected int generateLayout() {
        return R.layout.activity_vip_sn;
    }

    @Override
    protected void setUpViews() {
        mTitle.setText(R.string.myPage_claimNum);
        rightButton.setImageResource(R.drawable.common_icon_explain_white);

        mQcLlSnInputParent = findViewById(R.id.qc_ll_sn_input_parent);
        mQcFlSnChoose = findViewById(R.id.qc_fl_sn_choose);
        mQcLlSnInput = findViewById(R.id.qc_ll_sn_input);
        mQcEtSn = findViewById(R.id.qc_et_sn);
        mQcImgConfirm = findViewById(R.id.qc_img_confirm);
        mQcImgConfirm.setEnabled(false);
        mQcTvJoin = findViewById(R.id.qc_tv_join);
        mQcVBg = findViewById(R.id.qc_v_bg);
        mQcTvPickVipId = findViewById(R.id.qc_tv_pick_vip_id);
        mQcFlPickSn = findViewById(R.id.qc_fl_pick_sn);
        mQcSmrf = findViewById(R.id.qc_smrf);
        mQcRvVipSn = findViewById(R.id.qc_rv_vip_sn);
        mAdapter = new VipSnAdapter();
        mAdapter.bindToRecyclerView(mQcRvVipSn);
        // Rows are laid out along the curve built by initPath rather than in a straight list, and
        // the item the manager selects is reported through the listener registered in
        // setListenner.
        mPathLayoutManager = new PathLayoutManager(initPath(), 300);
        mQcRvVipSn.setLayoutManager(mPathLayoutManager);
        mPathLayoutManager.setItemDirectionFixed(true);
        mPathLayoutManager.setScrollMode(1);
        mPathLayoutManager.setAutoSelect(true);
        mPathLayoutManager.setAutoSelectFraction(0.65f);
        mPathLayoutManager.setItemScaleRatio(0f, 0.65f);
        SVGAImageView svgaPlanet = findViewById(R.id.svga_planet);

        // The planet animation asset is chosen by locale, the Chinese file when
        // LanguageUtils.isChina() is true and the English one otherwise; a decode error leaves the
        // view without an animation.
        String demoFile;
        if (LanguageUtils.isChina()) {
            demoFile = "fx_sgx_vip_plantet.svga";
        } else {
            demoFile = "fx_sgx_vip_plantet_en-US.svga";
        }
        SVGAParser parser = new SVGAParser(getApplicationContext());
        parser.decodeFromAssets(demoFile, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                svgaPlanet.setVideoItem(svgaVideoEntity);
                svgaPlanet.startAnimation();
            }

            @Override
            public void onError() {
            }
        }, list -> {});
    }

    @Override
    protected void setUpDatas() {
    }

    @Override
    protected void setListenner() {
        mPathLayoutManager.setOnItemSelectedListener(new PathLayoutManager.OnItemSelectedListener() {
            @Override
            public void onSelected(int position) {
                // Positions outside the loaded rows are ignored, as is a null row.
                if (position < 0 || position >= mAdapter.getData().size()) {
                    return;
                }
                VipSnBean vipSnBean = mAdapter.getItem(position);
                if (vipSnBean == null) {
                    return;
                }
                // An occupied number cannot be claimed, so the claim button is disabled,
                // relabelled and its background dimmed to 0.6 alpha; a free number re-enables it
                // at full alpha.
                if (vipSnBean.occupy) {
                    mQcFlPickSn.setEnabled(false);
                    mQcTvPickVipId.setText(R.string.claimNum_btn_unavailable);
                    mQcVBg.animate().alpha(0.6f).start();
                } else {
                    mQcFlPickSn.setEnabled(true);
                    mQcTvPickVipId.setText(R.string.claimNum_btn_claim);
                    mQcVBg.animate().alpha(1).start();
                }

                // Occupied rows are still stored as the choice, but the claim handler cannot run
                // for them because a disabled view does not deliver clicks.
                mChosenVipSnBean = vipSnBean;
            }
        });

        //点击立即领取
        mQcTvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The join text fades out and is removed from layout once invisible while the
                // input row fades in. The keyboard is raised only after the fade-in ends, so it
                // opens onto a visible field.
                mQcTvJoin.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mQcTvJoin.setVisibility(View.GONE);
                    }
                }).start();
                mQcLlSnInput.animate().alpha(1f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        KeyboardUtils.showSoftInput(mQcEtSn, context);
                    }
                }).start();
            }
        });

        mQcEtSn.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input disables confirm and dims it to 0.4.
                if (TextUtils.isEmpty(s.toString())) {
                    mQcImgConfirm.setEnabled(false);
                    mQcImgConfirm.animate().alpha(0.4f).start();
                } else {
                    int mNum = StringUtils.parseInt(s.toString());
                    // A lone leading 0 is rejected and the field is cleared. Because setText
                    // re-enters this watcher with empty text, the empty branch then disables
                    // confirm.
                    if (s.length() == 1 && mNum == 0) {
                        ToastUtils.show(getString(R.string.user_sequece_code_first_character_invalid));
                        mQcEtSn.setText("");
                        return;
                    }
                    // Values under MIN_INDEX keep confirm disabled. For example, 999999 leaves it
                    // off and 1000000 turns it on.
                    if (mNum < MIN_INDEX) {
                        mQcImgConfirm.setEnabled(false);
                        mQcImgConfirm.animate().alpha(0.4f).start();
                    } else {
                        mQcImgConfirm.setEnabled(true);
                        mQcImgConfirm.animate().alpha(1f).start();
                    }
                }
            }
        });

        //show description
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVipSnPopupWindow();
            }
        });

        //find VID numbers considering current number picked by user
        mQcImgConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(mQcEtSn, context);
                // Example: input 1000005 gives the range 1000000..1000025 after clamping in
                // setStartAndEndIndex. It is fetched as a first load that also targets row 1000005
                // for scrolling.
                int index = StringUtils.parseInt(mQcEtSn.getText().toString());
                setStartAndEndIndex(index);
                getVipIdList(startIndex, endIndex, true, true, index);
            }
        });

        //使用当前编号
        findViewById(R.id.qc_fl_pick_sn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps the utility reports as too close together are dropped, as is a tap made
                // before any number has been chosen.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }

                if (mChosenVipSnBean == null) {
                    return;
                }

                showVipConfirmDialog(mChosenVipSnBean.vipId);
            }
        });

        //enter another number
        findViewById(R.id.qc_tv_input_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickAnotherVipId(true);
            }
        });

        //loading data when scrolling up or down
        mQcSmrf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                List<VipSnBean> data = mAdapter.getData();
                // With no rows, the bounds of the last request stand in for the last number. Once
                // the last number reaches MAX_INDEX there is nothing after it, so the load-more
                // indicator is closed at once.
                int lastId = data.isEmpty() ? endIndex : StringUtils.parseInt(data.get(data.size() - 1).vipId);
                if (lastId >= MAX_INDEX) {
                    mQcSmrf.finishLoadMore();
                    return;
                }

                setStartAndEndIndex(false);
                getVipIdList(startIndex, endIndex, false, false, 0);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                List<VipSnBean> data = mAdapter.getData();
                // This mirrors onLoadMore: nothing lies below MIN_INDEX, so pulling down at the
                // start of the range only ends the refresh.
                int firstId = data.isEmpty() ? startIndex : StringUtils.parseInt(data.get(0).vipId);
                if (firstId <= MIN_INDEX) {
                    mQcSmrf.finishRefresh();
                    return;
                }

                setStartAndEndIndex(true);
                getVipIdList(startIndex, endIndex, true, false, 0);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()  {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row scrolls that row into position along the path.
                mQcRvVipSn.smoothScrollToPosition(position);
            }
        });
    }

    /**
     * Returns from the chooser to the input panel. With clearInput the typed number is wiped and
     * confirm is disabled; the error dialog passes false so the rejected number stays for editing.
     * The claim button is reset to its disabled state in both cases.
     */
    private void pickAnotherVipId(boolean clearInput){
        if (clearInput){
            mQcEtSn.setText("");
            mQcImgConfirm.setEnabled(false);
            mQcImgConfirm.animate().alpha(0.4f).start();
        }

        mQcFlPickSn.setEnabled(false);
        mQcVBg.animate().alpha(0.6f).start();
        mQcTvPickVipId.setText(getString(R.string.claimNum_btn_unavailable));

        mQcLlSnInputParent.setVisibility(View.VISIBLE);
        mQcFlSnChoose.setVisibility(View.GONE);

        KeyboardUtils.showSoftInput(mQcEtSn, context);
    }

    private void showVipSnPopupWindow() {
        if (mVipSnPopupWindow == null) {
            mVipSnPopupWindow = new VipSnPopupWindow(context);
        }
        // Pinned to the window's top-right corner, 8 dp in from the right edge and moved down by
        // the title's measured height so it opens beneath the title bar.
        mVipSnPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, DpPxConvertUtil.dip2px(context, 8f), title.getMeasuredHeight());
    }

    /**
     * Builds a right-facing half circle. startY is 0.054726 of the height left after the status
     * bar and a 44 dp bar, and diametor, two thirds of the screen width, serves as the radius. The
     * arc runs from (0, startY) through (diametor, startY + diametor) to (0, startY + 2 ×
     * diametor), sampled once per pixel of y. On a 1080 px wide screen diametor is about 720, so x
     * is 0 at both ends and about 720 at centerY.
     */
    private Path initPath() {
        Path path = new Path();
        float startX = 0f;
        float startY = (AppUtil.getScreenHeight(context) - QCStatusBarHelper.getStatusbarHeight(context) - DpPxConvertUtil.dip2px(context, 44f)) * 0.054726f;
        float diametor = AppUtil.getScreenWidth(context) * 0.66667f;

        float centerY = startY + diametor;

        path.moveTo(startX, startY);
        double tempX;//半圆横坐标
        for (float tempY = startY; tempY <= startY + diametor * 2; tempY += 1f) {
            tempX = startX + Math.sqrt(Math.pow(diametor, 2) - Math.pow(tempY - centerY, 2));
            // Where rounding pushes the square-root argument below zero the result is NaN, and
            // that point is skipped rather than added to the path.
            if (Float.isNaN((float) tempX)) {
                continue;
            }
            path.lineTo((float) tempX, tempY);
        }
        return path;
    }

    /**
     * 获取VipIdList
     *
     * @param start     起始编号
     * @param end       结束编号
     * @param isRefresh 是否是下拉加载
     * @param isFirst   是否是首次加载
     * @param input     用户输入的编号
     */
    private void getVipIdList(int start, int end, boolean isRefresh, boolean isFirst, int input) {
        // Only the first load shows the blocking dialog; pull loads rely on the refresh layout's
        // own indicators.
        if (isFirst) {
            showLoadingDialog();
        }

        Map<String, Object> params = new HashMap<>(2);
        params.put("vipIdStart", start);
        params.put("vipIdEnd", end);

        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .getVipIdList(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<VipSnBean>>>>() {
                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<VipSnBean>>> model) {
                        hideLoadingDialog();
                        // A response counts only when it is successful and carries data, and then
                        // the chooser replaces the input panel.
                        if (model.isSuccessful() && model.getData() != null) {
                            mQcLlSnInputParent.setVisibility(View.GONE);
                            mQcFlSnChoose.setVisibility(View.VISIBLE);
                            //to show users' vipsn near the one he picked
                            if (isFirst) {
                                // The first load replaces all rows. It then finds the row whose
                                // vipId text equals the typed number, scrolls to it, and sets the
                                // claim button and mChosenVipSnBean the same way the selection
                                // listener does. If no row matches, none of these change here.
                                List<VipSnBean> vipSnBeans = model.getData().getRows();
                                mAdapter.setNewData(vipSnBeans);
                                if (vipSnBeans != null) {
                                    for (int i = 0; i < vipSnBeans.size(); i++) {
                                        VipSnBean vipSnBean = vipSnBeans.get(i);
                                        if (vipSnBean.vipId.equals(String.valueOf(input))) {
                                            mQcRvVipSn.scrollToPosition(i);
                                            if (vipSnBean.occupy) {
                                                mQcFlPickSn.setEnabled(false);
                                                mQcTvPickVipId.setText(getString(R.string.claimNum_btn_unavailable));
                                                mQcVBg.animate().alpha(0.6f).start();
                                            } else {
                                                mQcFlPickSn.setEnabled(true);
                                                mQcTvPickVipId.setText(R.string.claimNum_btn_claim);
                                                mQcVBg.animate().alpha(1).start();
                                            }

                                            mChosenVipSnBean = vipSnBean;
                                            break;
                                        }
                                    }
                                }
                            } else if (isRefresh) {
                                // The old first row is remembered before prepending, so the list
                                // can be scrolled back to it at its new index. For example, after
                                // 40 rows are prepended it moves from index 0 to 40 and the view
                                // stays on the same number.
                                VipSnBean vipSnBeanBefore = mAdapter.getItem(0);
                                mAdapter.addData(0, model.getData().getRows());

                                mQcSmrf.finishRefresh();

                                mQcRvVipSn.scrollToPosition(getPreviousPosition(vipSnBeanBefore));
                            } else {
                                // Load more appends the new rows after the current last one.
                                mAdapter.addData(model.getData().getRows());
                                mQcSmrf.finishLoadMore();
                            }
                        } else {
                            // On a failed response the message is shown and whichever pull is
                            // pending is closed. A first load also passes isRefresh true, so it
                            // lands in finishRefresh.
                            ToastUtils.show(model.getMsg());
                            if (isRefresh) {
                                mQcSmrf.finishRefresh();
                            } else {
                                mQcSmrf.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        e.printStackTrace();
                        ToastUtils.show(e.getMessage());

                        // Network errors close the pending pull after a 300 ms delay.
                        if (isRefresh) {
                            mQcSmrf.finishRefresh(300);
                        } else {
                            mQcSmrf.finishLoadMore(300);
                        }
                    }
                });
    }

    /**
     * Claims vipId on the server. A claim succeeds only when the response is successful and its
     * data map holds a Boolean result of true. The app then navigates to the show screen and, once
     * it arrives, posts EVENT_KEY_REFRESH_VIP_ID on EventBus and closes this screen. A false or
     * missing result opens the pick-error dialog, and an unsuccessful response only shows its
     * message.
     */
    private void createdVipId(String vipId) {
        showLoadingDialog();

        Map<String, Object> params = new HashMap<>(1);
        params.put("vipId", vipId);

        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .createdVipId(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<Map>>() {
                    @Override
                    public void onNext(BaseResult<Map> model) {
                        hideLoadingDialog();
                        if (model.isSuccessful()) {
                            Map response = model.getData();
                            if (response != null
                                    && response.keySet().contains("result")
                                    && response.get("result") instanceof Boolean) {
                                boolean result = (boolean) response.get("result");
                                if (result) {
                                    ARouter.getInstance()
                                            .build("/mine/vip_sn_show")
                                            .navigation(context, new NavCallback() {
                                                @Override
                                                public void onArrival(Postcard postcard) {
                                                    EventBus.getDefault().post("EVENT_KEY_REFRESH_VIP_ID");
                                                    finish();
                                                }
                                            });
                                } else {
                                    showVipSnPickErrorDialog();
                                }
                            } else {
                                showVipSnPickErrorDialog();
                            }
                        } else {
                            ToastUtils.show(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        e.printStackTrace();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * Created once and reused; confirming dismisses it and returns to input with the typed number
     * kept. The claim button is also disabled here, since the number just tried was not granted.
     */
    private void showVipSnPickErrorDialog() {
        if (mVipSnPickErrorDialog == null) {
            mVipSnPickErrorDialog = new VipSnPickErrorDialog(context);
            mVipSnPickErrorDialog.setOnConfirmListener(new VipSnPickErrorDialog.OnConfirmListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    dialog.dismiss();
                    pickAnotherVipId(false);
                }
            });
        }
        mVipSnPickErrorDialog.show();

        mQcFlPickSn.setEnabled(false);
        mQcTvPickVipId.setText(getString(R.string.claimNum_btn_unavailable));
        mQcVBg.animate().alpha(0.6f).start();
    }

    //startIndex=input-RANGE_SIZE,endIndex=input+RANGE_SIZE
    private void setStartAndEndIndex(int input) {
        // Each bound is clamped to the allowed range. Input 1000005 gives start 1000000 (since
        // 999985 is below MIN_INDEX) and end 1000025, while input 999999990 gives start 999999970
        // and end 999999999.
        int maxStart = input - RANGE_SIZE;
        int minEnd = input + RANGE_SIZE;
        if (maxStart >= MIN_INDEX) {
            startIndex = maxStart;

        } else {
            startIndex = MIN_INDEX;
        }

        if (minEnd <= MAX_INDEX) {
            endIndex = minEnd;
        } else {
            endIndex = MAX_INDEX;
        }
    }

    /**
     * 根据当前上下滑动,加载不同的新数据
     *
     * @param isRefresh 是否是下拉加载
     */
    private void setStartAndEndIndex(boolean isRefresh) {
        try {
            if (isRefresh) {
                int firstVipId = StringUtils.parseInt(mAdapter.getData().get(0).vipId);
                // Pull-down takes the 40 numbers just below the first row. For example, first
                // 1000100 gives 1000060..1000099, and first 1000020 clamps to 1000000..1000019.
                startIndex = Math.max(firstVipId - RANGE_SIZE * 2, MIN_INDEX);
                endIndex = Math.max(firstVipId - 1, MIN_INDEX);
            } else {
                int size = mAdapter.getItemCount();
                int lastVipId = StringUtils.parseInt(mAdapter.getData().get(size - 1).vipId);
                // Pull-up takes the 40 numbers just above the last row, capped at MAX_INDEX. For
                // example, last 1000025 gives 1000026..1000065.
                startIndex = Math.min(lastVipId + 1, MAX_INDEX);
                endIndex = Math.min(lastVipId + RANGE_SIZE * 2, MAX_INDEX);
            }
        } catch (Exception e) {
            // If the row lookup throws, for example on an empty list, the error is only printed
            // and startIndex and endIndex keep their previous values.
            e.printStackTrace();
        }
    }

    /**
     * 获取之前位置的索引
     *
     * @param vipSnBeanBefore 加载前的第一项
     * @return 索引
     */
    private int getPreviousPosition(VipSnBean vipSnBeanBefore) {
        // Linear search by vipId. It returns 0 when the adapter is empty, the remembered row is
        // null, or that row is no longer found.
        int previousPosition = 0;
        if (mAdapter == null || mAdapter.getData().isEmpty()) {
            return previousPosition;
        }

        if (vipSnBeanBefore == null) {
            return previousPosition;
        }

        for (int i = 0; i < mAdapter.getData().size(); i++) {
            VipSnBean vipSnBean = mAdapter.getItem(i);
            if (vipSnBean == null) {
                continue;
            }

            if (vipSnBean.vipId.equals(vipSnBeanBefore.vipId)) {
                previousPosition = i;
                break;
            }
        }

        return previousPosition;
    }

    private void showVipConfirmDialog(final String vipSn) {
        if (mVipConfirmDialog == null) {
            mVipConfirmDialog = new VipConfirmDialog(context);
        }
        // The listener is set on every call, not only at creation, so the reused dialog claims the
        // number passed this time.
        mVipConfirmDialog.setOnConfirmListener(new VipConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                dialog.dismiss();
                createdVipId(vipSn);
            }
        });

        mVipConfirmDialog.show();
        mVipConfirmDialog.setVipSn(vipSn);
    }

    /**
     * Binds one number per row, and occupied rows also show the holder's avatar as a circle plus
     * the state label. Both branches set visibility, so a recycled row that last showed an
     * occupied number does not keep its avatar.
     */
    private static class VipSnAdapter extends BaseQuickAdapter<VipSnBean, BaseViewHolder> {
        public VipSnAdapter() {
            super(R.layout.item_vip_sn);
        }

        @Override
        protected void convert(BaseViewHolder helper, final VipSnBean item) {
            View flUserLogo = helper.getView(R.id.qc_fl_user_logo);
            ImageView imgUserLogo = helper.getView(R.id.qc_img_user_logo);

            TextView tvNum = helper.getView(R.id.qc_tv_num);
            TextView tvState = helper.getView(R.id.qc_tv_state);

            if (item.occupy) {
                flUserLogo.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                GlideImageUtil.loadImageFromIntenetCircle(ImageUtils.getImageUrl(item.userImage), imgUserLogo);
            } else {
                flUserLogo.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
            }

            tvNum.setText(String.valueOf(item.vipId));
        }
    }
}
