/*
 * Inflates and holds the shared frame of one encyclopedia section: a clickable title row with logo
 * and text, a content container, a no-data message and an example flag. Item holders add their
 * views through add2ContentView or getContentView, then call showContentView or showNoDataView,
 * which switch the container and message together. The frame is inflated without being attached,
 * so the caller must add getParentView() to its own parent.
 */
package com.calvovo.module_baike.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.module_baike.R;

/**
 * 百科条目的外层容器：标题、内容区与无数据提示
 */
public class InfoParentHolder {
    private Context mContext;
    private View mParentView;
    private ViewGroup mParent;
    private ImageView mQcImgBaikeLogo;
    private TextView mQcTvBaikeTitle;
    private LinearLayout mQcFlContent;
    private View mQcLlTitle;
    private TextView mQcTvNoData;
    private View mQcImgExampleFlag;

    public InfoParentHolder(Context context, ViewGroup parent) {
        mContext = context;
        mParent = parent;
        initViews();
    }

    private void initViews() {
        // Passing the parent with false takes layout params from it while leaving attaching to the
        // caller.
        mParentView = LayoutInflater.from(mContext).inflate(R.layout.layout_baike_item_parent, mParent, false);
        mQcImgBaikeLogo = (ImageView) mParentView.findViewById(R.id.qc_img_baike_logo);
        mQcTvBaikeTitle = (TextView) mParentView.findViewById(R.id.qc_tv_baike_title);
        mQcFlContent = (LinearLayout) mParentView.findViewById(R.id.qc_fl_content);
        mQcLlTitle = mParentView.findViewById(R.id.qc_ll_title);
        mQcTvNoData = (TextView) mParentView.findViewById(R.id.qc_tv_no_data);
        mQcImgExampleFlag = mParentView.findViewById(R.id.qc_img_example_flag);
    }

    public View getParentView() {
        return mParentView;
    }

    public void setInfoTitle(String title) {
        // Each setter checks its view for null, so a layout without that view makes the call do
        // nothing.
        if (mQcTvBaikeTitle != null) {
            mQcTvBaikeTitle.setText(title);
        }
    }

    public void setInfoTitleColor(int color) {
        if (mQcTvBaikeTitle != null) {
            mQcTvBaikeTitle.setTextColor(color);
        }
    }

    public void setInfoLogo(int LogoResId) {
        if (mQcImgBaikeLogo != null) {
            mQcImgBaikeLogo.setImageResource(LogoResId);
        }
    }

    public void add2ContentView(View parentItemView) {
        // Views are appended in call order, below anything added earlier.
        if (mQcFlContent != null) {
            mQcFlContent.addView(parentItemView);
        }
    }

    public ViewGroup getContentView() {
        return mQcFlContent;
    }

    public void setOnTitleClickListener(View.OnClickListener listener) {
        if (mQcLlTitle != null) {
            mQcLlTitle.setOnClickListener(listener);
        }
    }

    public void setNoDataText(String tips) {
        if (mQcTvNoData != null) {
            mQcTvNoData.setText(tips);
        }
    }

    public void showNoDataView() {
        // Both views must be found; if either is missing, neither visibility changes.
        if (mQcFlContent != null && mQcTvNoData != null) {
            mQcFlContent.setVisibility(View.GONE);
            mQcTvNoData.setVisibility(View.VISIBLE);
        }
    }

    public void showContentView() {
        if (mQcFlContent != null && mQcTvNoData != null) {
            mQcFlContent.setVisibility(View.VISIBLE);
            mQcTvNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the frame's top edge in window coordinates; the value reflects the current layout, so
     * it is only useful once the frame has been laid out.
     */
    public int getScreenY() {
        int[] location = new int[2];
        mParentView.getLocationInWindow(location);
        return location[1];
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setExampleFlagVisibility(int visibility) {
        if(mQcImgExampleFlag!=null){
            mQcImgExampleFlag.setVisibility(visibility);
        }
    }
}
