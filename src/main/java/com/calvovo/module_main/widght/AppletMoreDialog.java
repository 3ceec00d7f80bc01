/*
 * Bottom sheet that lets the user pick a single- or double-list applet style, open applet
 * management, or cancel. When its data is set up it reads the current style from UserInfoPref.
 * Each style click stores the new style, restyles both buttons and tells the optional listener.
 * The management entry starts FastApplicationManagementActivity and then closes the sheet.
 */
package com.calvovo.module_main.widght;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvovo.lib_qccommon.model.AppletStyle;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.module_main.R;
import com.calvovo.module_main.ui.main.FastApplicationManagementActivity;

public class AppletMoreDialog extends BaseBottomSheetFragment implements View.OnClickListener {

    private TextView mBtnSingle;
    private TextView mBtnDouble;
    private OnAppletStyleChangeListener listener;

    public AppletMoreDialog(OnAppletStyleChangeListener listener){
        this.listener = listener;
    }

    /**
     * With this constructor the listener stays null. The click handler checks for that, so style
     * changes are still stored but no one is notified. The Android framework re-creates fragments
     * through their no-argument constructor, so a re-created sheet also has no listener.
     */
    public AppletMoreDialog() {
    }

    @Override
    protected int generateLayout() {
        return R.layout.dialog_applet_more;
    }

    @Override
    protected void setUpView(View rootView) {
        mBtnSingle = rootView.findViewById(R.id.tv_btn_single);
        mBtnSingle.setOnClickListener(this);
        mBtnDouble = rootView.findViewById(R.id.tv_btn_double);
        mBtnDouble.setOnClickListener(this);
        rootView.findViewById(R.id.ll_btn_applet_manage).setOnClickListener(this);
        rootView.findViewById(R.id.tv_btn_cancel).setOnClickListener(this);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Depends on setUpView having already found mBtnSingle and mBtnDouble, because
        // updateSwitchButtonState writes to both. It also writes the style it just read back to
        // the pref.
        updateSwitchButtonState(UserInfoPref.getInstance().getAppletStyle());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_btn_single) {
            updateSwitchButtonState(AppletStyle.SINGLE_LIST);
            if (null != listener) {
                listener.onStyleChanged(AppletStyle.SINGLE_LIST);
            }
        } else if (id == R.id.tv_btn_double) {
            updateSwitchButtonState(AppletStyle.DOUBLE_LIST);
            if (null != listener) {
                listener.onStyleChanged(AppletStyle.DOUBLE_LIST);
            }
        } else if (id == R.id.tv_btn_cancel) {
            dismiss();
        } else if (id == R.id.ll_btn_applet_manage) {
            startActivity(new Intent(getContext(), FastApplicationManagementActivity.class));
            dismiss();
        }
    }

    /**
     * Stores the style first, then gives the chosen button the select background and white text.
     * It clears the other button's background (resource 0) and sets its text to the fixed
     * unselected colour. After a SINGLE_LIST or DOUBLE_LIST call exactly one button looks
     * selected; any other value changes only the stored pref.
     */
    private void updateSwitchButtonState(AppletStyle style) {
        UserInfoPref.getInstance().putAppletStyle(style);
        switch (style) {
            case SINGLE_LIST:
                mBtnSingle.setBackgroundResource(R.drawable.shape_bg_applet_style_select);
                mBtnSingle.setTextColor(Color.WHITE);
                mBtnDouble.setBackgroundResource(0);
                mBtnDouble.setTextColor(Color.parseColor("#663C3C43"));
                break;
            case DOUBLE_LIST:
                mBtnDouble.setBackgroundResource(R.drawable.shape_bg_applet_style_select);
                mBtnDouble.setTextColor(Color.WHITE);
                mBtnSingle.setBackgroundResource(0);
                mBtnSingle.setTextColor(Color.parseColor("#663C3C43"));
                break;
                default:
                    break;
        }
    }

    public interface OnAppletStyleChangeListener {
        void onStyleChanged(AppletStyle appletStyle);
    }

    @Override
    protected void setListenner() {

    }
}
