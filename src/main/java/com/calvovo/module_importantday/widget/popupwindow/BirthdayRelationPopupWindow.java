/*
 * Shows a small popup listing relationship names in a vertical list, with an edit icon above or
 * beside it. Taps on a list row and taps on the edit icon both go to the one listener set from
 * outside. A list tap passes the real adapter, view and position. An edit-icon tap passes null,
 * null and -1. setData replaces the rows and gives the list a fixed 280dp height once there are
 * more than seven of them. setTheme switches the icon tint and the row text between black and
 * white.
 */
package com.calvovo.module_importantday.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.bean.BirthdayRelationshipBean;

import java.util.List;

public class BirthdayRelationPopupWindow extends PopupWindow {

    private ImageView mQcImgRelationEdit;
    private RecyclerView mQcRvRelation;
    private BirthdayRelationAdapter mAdapter;
    /**
     * The single outside listener for row taps and edit-icon taps; until setOnItemClickListener is
     * called it is null and both kinds of tap do nothing.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener;
    private View mRootView;
    private Context mContext;

    public BirthdayRelationPopupWindow(Context context) {
        initViews(context);
    }

    private void initViews(Context context) {
        mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.dialog_birthday_relation, null);
        setContentView(mRootView);
        // Width is fixed at 143dp, converted to pixels for this context, while height follows the
        // content.
        setWidth(DpPxConvertUtil.dip2px(context, 143));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable makes a touch outside the popup dismiss it instead of
        // reaching the views underneath.
        setFocusable(true);
        setOutsideTouchable(true);
        mQcImgRelationEdit = mRootView.findViewById(R.id.qc_img_relation_edit);
        mQcRvRelation = mRootView.findViewById(R.id.qc_rv_relation);
        mQcRvRelation.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new BirthdayRelationAdapter();
        // Binding attaches the adapter to the list, so setData only needs to swap the data.
        mAdapter.bindToRecyclerView(mQcRvRelation);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(adapter, view, position);
                }
            }
        });
        // The edit icon reuses the row listener with a null adapter, a null view and position -1,
        // so the listener must check for -1 before touching the adapter or view.
        mRootView.findViewById(R.id.qc_img_relation_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(null, null, -1);
                }
            }
        });

    }

    public void setData(List<BirthdayRelationshipBean> birthdayRelationshipBeans) {
        // A null or empty list returns at once, leaving the earlier rows and list height as they
        // were.
        if (birthdayRelationshipBeans == null || birthdayRelationshipBeans.size() <= 0) {
            return;
        }
        mAdapter.setNewData(birthdayRelationshipBeans);
        ViewGroup.LayoutParams layoutParams = mQcRvRelation.getLayoutParams();
        // Up to seven rows wrap their content; with eight or more the list is held at 280dp and
        // scrolls, e.g. 10 names show in a 280dp window.
        if (birthdayRelationshipBeans.size() <= 7) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = DpPxConvertUtil.dip2px(mContext, 280);
        }
        mQcRvRelation.setLayoutParams(layoutParams);

    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * true tints the icon and row text black, and false tints them white.
     */
    public void setTheme(boolean IsWhite) {
        mQcImgRelationEdit.setColorFilter(IsWhite ? Color.BLACK : Color.WHITE);
        if (mAdapter != null) {
            mAdapter.setTheme(IsWhite);
        }
    }

    private static class BirthdayRelationAdapter extends BaseQuickAdapter<BirthdayRelationshipBean, BaseViewHolder> {

        private boolean mIsWhite;

        BirthdayRelationAdapter() {
            super(R.layout.item_relation);
        }

        @Override
        protected void convert(BaseViewHolder helper, BirthdayRelationshipBean item) {
            // The item layout's root view must itself be a TextView, or this cast throws.
            TextView tv = (TextView) helper.itemView;
            tv.setText(item.name);
            tv.setTextColor(mIsWhite ? Color.BLACK : Color.WHITE);
        }

        void setTheme(boolean IsWhite) {
            mIsWhite = IsWhite;
            // A full rebind makes rows already on screen pick up the new text color, not only rows
            // bound later.
            notifyDataSetChanged();
        }
    }
}
