/*
 * Provides a bottom sheet where the user types a short text and picks its background color from a
 * server-supplied palette, with a live preview. setUpView builds the views and the adapter,
 * setUpData reads the "currentColor" argument and starts the asynchronous palette fetch, and
 * setListenner adds the preview watcher and item taps. setListenner uses mColorAdapter and the
 * views, so setUpView must run before it. The fields currentColor and mColorDatas are shared by
 * the fetch callback, the click handlers and the adapter. On confirm, the typed text and
 * currentColor go to the optional listener.
 */
package com.calvovo.module_habit.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.lib_qccommon.utils.KeyboardUtils;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.module_habit.R;
import com.calvovo.module_habit.bean.HabitColorBean;
import com.calvovo.module_habit.net.HabitAPIService;
import com.calvovo.widget.toast.ToastUtils;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HabitTextColorChooseDialog extends BaseBottomSheetFragment {
    private EditText ed_font_input;
    private TextView iv_current_text_display;
    private TextView qc_img_ok;
    /**
     * Holds the color string passed to onCommit. It comes from the argument, then the first
     * palette entry if there was no argument, then the most recently tapped swatch.
     */
    private String currentColor;
    private RecyclerView mColorRecyclerView;
    /**
     * This is the same list instance handed to MyColorAdapter, so clear/addAll followed by
     * notifyDataSetChanged updates the grid.
     */
    private List<HabitColorBean> mColorDatas = new ArrayList<>();
    private MyColorAdapter mColorAdapter;
    /**
     * Kept as a field so the fetch callback can scroll to the preselected color.
     */
    private GridLayoutManager gridLayoutManager2;

    @Override
    protected int generateLayout() {
        return R.layout.dialog_habit_text_color_choose;
    }

    @Override
    protected void setUpView(View view) {
        iv_current_text_display = view.findViewById(R.id.iv_current_text_display);
        mColorRecyclerView = view.findViewById(R.id.mColorRecylcerView);
        // A span count of 2 with HORIZONTAL orientation gives two rows that scroll sideways, so 10
        // colors occupy 5 columns.
        gridLayoutManager2 = new GridLayoutManager(getLifecycleActivity(), 2, LinearLayoutManager.HORIZONTAL, false);
        mColorRecyclerView.setLayoutManager(gridLayoutManager2);
        mColorAdapter = new MyColorAdapter(mColorDatas);
        mColorRecyclerView.setAdapter(mColorAdapter);
        ed_font_input = view.findViewById(R.id.ed_font_input);
        qc_img_ok = view.findViewById(R.id.qc_img_ok);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // currentColor can still be null here if no argument was given and the palette fetch has
        // not yet filled it.
        qc_img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommit(ed_font_input.getText().toString(), currentColor);
                }
                dismiss();
            }
        });
        ed_font_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty checks only the length, so text made only of spaces still
                // enables confirm.
                if (TextUtils.isEmpty(s)) {
                    qc_img_ok.setEnabled(false);
                    qc_img_ok.setTextColor(Color.parseColor("#4D3C3C43"));
                } else {
                    qc_img_ok.setEnabled(true);
                    qc_img_ok.setTextColor(Color.parseColor("#FF2899FB"));
                }
                // This runs after every edit, so the keyboard closes as soon as the first
                // character is typed.
                if (s.length() >= 1) {
                    hideKeyBoard();
                }
            }
        });
        // Sets the starting disabled state explicitly, because afterTextChanged does not fire
        // until the text actually changes.
        qc_img_ok.setEnabled(false);
        qc_img_ok.setTextColor(Color.parseColor("#4D3C3C43"));
    }

    private void hideKeyBoard() {
        KeyboardUtils.hideSoftInput(ed_font_input, getLifecycleActivity());
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // getArguments() must be non-null or this throws. A missing key gives null, which skips
        // the preview below.
        currentColor = getArguments().getString("currentColor");
        // The fetch is asynchronous, so the preview below uses the argument color at once and the
        // grid fills in later.
        getColorList();
        if (!TextUtils.isEmpty(currentColor)) {
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setCornerRadius((int) Utils.dp2px(getContext(), 25));
            // Color.parseColor throws IllegalArgumentException for unrecognized strings. The
            // exception is caught, and the drawable is still set, just without a color.
            try {
                myGrad.setColor(Color.parseColor(currentColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
            iv_current_text_display.setBackground(myGrad);
        }
    }

    private void getColorList() {
        HttpUtils.createRetrofit(getContext(), HabitAPIService.API.class)
                .getColorList()
                .subscribe(new BaseSubscriber<BaseResult<BaseResultList<HabitColorBean>>>() {
                    @Override
                    public void onNext(BaseResult<BaseResultList<HabitColorBean>> listBaseResult) {
                        if (listBaseResult.isSuccessful()) {
                            // Clearing before addAll keeps repeated successful responses from
                            // duplicating entries.
                            mColorDatas.clear();
                            int selectIndex = -1;
                            if (listBaseResult.getData() != null
                                    && listBaseResult.getData().getRows() != null
                                    && !listBaseResult.getData().getRows().isEmpty()) {
                                mColorDatas.addAll(listBaseResult.getData().getRows());
                                if (!TextUtils.isEmpty(currentColor)) {
                                    for (int i = 0; i < mColorDatas.size(); i++) {
                                        // The match uses exact string equality, so a difference in
                                        // letter case means no swatch is marked and currentColor
                                        // keeps the argument value.
                                        if (currentColor.equals(mColorDatas.get(i).getColorName())) {
                                            selectIndex = i;
                                            mColorDatas.get(i).setSelected(true);
                                            break;
                                        }
                                    }
                                } else {
                                    // With no incoming color, the first swatch becomes the
                                    // default, and currentColor is set so confirm still reports a
                                    // color.
                                    if (!mColorDatas.isEmpty()) {
                                        mColorDatas.get(0).setSelected(true);
                                        GradientDrawable myGrad = new GradientDrawable();
                                        myGrad.setCornerRadius((int) Utils.dp2px(HabitTextColorChooseDialog.this.getContext(), 25));
                                        try {
                                            myGrad.setColor(Color.parseColor(mColorDatas.get(0).getColorName()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        currentColor = mColorDatas.get(0).getColorName();
                                        iv_current_text_display.setBackground(myGrad);
                                        selectIndex = 0;
                                    }
                                }
                                mColorAdapter.notifyDataSetChanged();
                                // Index 0 is already at the start of the list, so scrolling
                                // happens only for later matches. For example, a match at 7 puts
                                // column position 7 at the leading edge.
                                if (selectIndex > 0) {
                                    gridLayoutManager2.scrollToPositionWithOffset(selectIndex, 0);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        // A failed request only shows a toast, and the grid keeps whatever it
                        // already held.
                        ToastUtils.show(ex.getMessage());

                    }
                });
    }


    @Override
    protected void setListenner() {
        // This second watcher mirrors the text into the preview. Empty text is skipped, so
        // deleting everything leaves the last non-empty text displayed.
        ed_font_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                iv_current_text_display.setText(s);
            }
        });

        mColorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null when the position is outside the data, and that case is
                // ignored.
                HabitColorBean item = mColorAdapter.getItem(position);
                if (item != null) {
                    // Clearing every flag before setting the tapped one keeps at most one swatch
                    // selected.
                    for (int i = 0; i < mColorDatas.size(); i++) {
                        HabitColorBean item1 = mColorAdapter.getItem(i);
                        item1.setSelected(false);
                    }
                    item.setSelected(true);
                    GradientDrawable myGrad = new GradientDrawable();
                    myGrad.setCornerRadius((int) Utils.dp2px(HabitTextColorChooseDialog.this.getContext(), 25));
                    try {
                        myGrad.setColor(Color.parseColor(item.getColorName()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    currentColor = item.getColorName();
                    iv_current_text_display.setBackground(myGrad);
                    // A full refresh redraws both the previously selected and the newly selected
                    // swatch markers.
                    mColorAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Draws each palette entry as a rounded swatch with a 20 dp corner radius. The selection
     * marker uses INVISIBLE rather than GONE, so items keep the same size whether they are
     * selected or not.
     */
    private class MyColorAdapter extends BaseQuickAdapter<HabitColorBean, BaseViewHolder> {

        public MyColorAdapter(@Nullable List<HabitColorBean> data) {
            super(R.layout.habit_list_color_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HabitColorBean item) {
            ImageView iv = (ImageView) helper.getView(R.id.item_color_iv);
            View selectv = helper.getView(R.id.select_v);
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setCornerRadius((int) Utils.dp2px(HabitTextColorChooseDialog.this.getContext(), 20));
            try {
                myGrad.setColor(Color.parseColor(item.getColorName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            iv.setBackground(myGrad);
            if (item.isSelected()) {
                selectv.setVisibility(View.VISIBLE);
            } else {
                selectv.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Optional callback. When it is unset, confirming only dismisses the sheet.
     */
    private IHabitTextColorChooseDialog listener;

    public void setHabitTextColorChooseDialogListener(IHabitTextColorChooseDialog listener) {
        this.listener = listener;
    }

    public interface IHabitTextColorChooseDialog {
        /**
         * text is the raw field content, and color is the color-name string of the chosen palette
         * entry or the incoming argument.
         */
        void onCommit(String text, String color);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hides the keyboard before the sheet goes away, so the keyboard does not remain open over
        // the underlying screen.
        hideKeyBoard();
        super.onDismiss(dialog);
    }
}
