/*
 * Drives a linked two-column picker. The first column lists the key of each top-level item, and
 * the second lists the keys of the selected item's child list. Data moves from the delegate
 * through reset into setDatas, which fills the backing lists and both pickers; setCurDate then
 * restores a stored index or value. A selection in the first column refills the second through
 * setPicker2Datas. getCurResult matches the shown strings back to the beans to build the result.
 */
package com.calvovo.ui.dialog.littleprogram.everydaytips.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogViewApi;
import com.calvovo.ui.dialog.base.delegate.DialogListDelegate;
import com.calvovo.ui.dialog.base.holder.DefaultLitPgViewHolder;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IDialogDoubleBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.widget.picker.PickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 联动选择
 */

public class LitPgDoublePickerHolder extends DefaultLitPgViewHolder<DialogListDelegate<IDialogDoubleBean>,
        IDialogBaseBean<IDialogBaseBean<String>>> implements IDialogViewApi<IListBean<IDialogDoubleBean>,
        IDialogBaseBean<IDialogBaseBean<String>>> {
    /**
     * Set by setCurIndex and setCurDate, but getCurIndex reads the picker's position rather than
     * this field.
     */
    private int curIndex;
    protected PickerView mPickerView, mPickerView2;
    /**
     * Top-level beans: their keys fill the first column, and their getList children feed the
     * second.
     */
    protected List<IDialogDoubleBean> mDataList;
    /**
     * Child beans of the item currently selected in the first column.
     */
    protected List<IDialogBaseBean<String>> mDataList2;
    /**
     * The strings the pickers display, kept in the same order as mDataList and mDataList2 so a
     * picker position maps to the bean at that index.
     */
    protected List<String> selectedDataList, selectedDataList2;
    private TextView mDividerTv;

    public LitPgDoublePickerHolder(Context context) {
        super(context);
    }

    public LitPgDoublePickerHolder(Context context, DialogListDelegate<IDialogDoubleBean> dialogListDelegate) {
        super(context, dialogListDelegate);
    }

    @Override
    protected View initView() {
        // The two course-semester types use their own layout and every other type uses the generic
        // one. Both layouts need content_pv, content_pv2 and divider_tv, because resetView looks
        // them up by id.
        if (mDelegate.type == DialogType.LIT_PG_COURSE_SEMESTER_PICKER || mDelegate.type
                == DialogType.VIEW_LIT_PG_COURSE_SEMESTER_PICKER) {
            return LayoutInflater.from(mContext).inflate(R.layout.dialog_lit_pg_course_semester_content, null);
        }
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_lit_pg_double_content, null);
    }

    @Override
    protected void resetView() {
        mPickerView = mRoot.findViewById(R.id.content_pv);
        mPickerView2 = mRoot.findViewById(R.id.content_pv2);
        mDividerTv = mRoot.findViewById(R.id.divider_tv);
        // These lists are created in initData, so initData must run before this method or addAll
        // fails on null.
        selectedDataList.addAll(transformList(mDataList));
        selectedDataList2.addAll(transformList2(mDataList2));

        // Each selection in the first column rebuilds the second column from the newly selected
        // item's children.
        mPickerView.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(View view, String selected) {
                setPicker2Datas();
            }
        });
        mPickerView.setDataList(selectedDataList);
        mPickerView.setSelected(0);
        mPickerView.setCanScroll(true);
        mPickerView2.setDataList(selectedDataList2);
        mPickerView2.setSelected(0);
        mPickerView2.setCanScroll(true);
    }

    @Override
    public void setCanScrollLoop(boolean canScrollLoop) {
        mPickerView2.setCanScrollLoop(canScrollLoop);
        mPickerView.setCanScrollLoop(canScrollLoop);
    }

    /**
     * Copies the child list of the item at the first picker's position into mDataList2, rebuilds
     * its strings, and moves the second column back to the top. For example, with position 2 the
     * second column shows the keys of mDataList.get(2).getList() with index 0 selected. The
     * position must lie within mDataList, or get throws.
     */
    private void setPicker2Datas() {
        int selectPosition = mPickerView.getSelectPosition();
        mDataList2.clear();
        mDataList2.addAll(mDataList.get(selectPosition).getList());
        selectedDataList2.clear();
        selectedDataList2.addAll(transformList2(mDataList2));
        mPickerView2.setDataList(selectedDataList2);
        mPickerView2.setSelected(0);
        mPickerView2.scrollToIndex(0);
    }

    @Override
    protected void initData() {
        // Later code clears and refills these same list objects instead of creating new ones.
        mDataList = new ArrayList<>();
        mDataList2 = new ArrayList<>();
        selectedDataList = new ArrayList<>();
        selectedDataList2 = new ArrayList<>();
    }


    /**
     * 设置数据集合
     *
     * @param mDataList
     */
    public void setDatas(List<IDialogDoubleBean> mDataList) {
        this.mDataList.clear();
        this.mDataList.addAll(mDataList);
        this.mDataList2.clear();
        // The second column starts from the first item's children, so the input must be non-empty
        // because get(0) throws otherwise; reset checks for this before calling.
        this.mDataList2.addAll(mDataList.get(0).getList());
        selectedDataList.clear();
        selectedDataList.addAll(transformList(mDataList));
        selectedDataList2.clear();
        selectedDataList2.addAll(transformList2(mDataList2));
        mPickerView.clearDateList();
        mPickerView.setDataList(selectedDataList);
        mPickerView.setSelected(0);
        mPickerView2.clearDateList();
        mPickerView2.setDataList(selectedDataList2);
        mPickerView2.setSelected(0);
    }

    /**
     * Maps beans to their keys in order; a null list gives an empty result.
     */
    public List<String> transformList(List<IDialogDoubleBean> mDataList) {
        List<String> list = new ArrayList<>();
        if (mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                list.add(mDataList.get(i).getKey());
            }
        }
        return list;
    }

    public List<String> transformList2(List<IDialogBaseBean<String>> mDataList) {
        List<String> list = new ArrayList<>();
        if (mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                list.add(mDataList.get(i).getKey());
            }
        }
        return list;
    }

    /**
     * 设置当前位置
     */
    public void setCurIndex(int curIndex) {
        // Only an index below the data size is applied, and only after the picker is bound.
        if (mPickerView != null && mDataList != null && curIndex < mDataList.size()) {
            this.curIndex = curIndex;
            mPickerView.scrollToIndex(curIndex);
        }
    }

    /**
     * 设置当前选中的值
     */
    public void setCurValue(String value) {
        if (mPickerView != null) {
            mPickerView.scrollToValue(value);
        }
    }

    public int getCurIndex() {
        // Returns 0 while the view is not yet bound.
        if (mPickerView != null) {
            return mPickerView.getSelectPosition();
        }
        return 0;
    }

    @Override
    public IDialogBaseBean<IDialogBaseBean<String>> getCurResult() {
        // Compares the displayed strings with the bean keys and scans every entry without
        // breaking, so with duplicate keys the last match wins; if nothing matches, that part of
        // the result stays unset. The second column's whole child bean becomes the data.
        IDialogBaseBean baseBean = new IDialogBaseBean();
        //定位第一组列表
        for (int i = 0; i < mDataList.size(); i++) {
            if (mPickerView.getSelect().equals(mDataList.get(i).getKey())) {
                baseBean.setKey(mDataList.get(i).getKey());
            }
        }
        //定位第二组列表
        for (int i = 0; i < mDataList2.size(); i++) {
            if (mPickerView2.getSelect().equals(mDataList2.get(i).getKey())) {
                baseBean.setData(mDataList2.get(i));
            }
        }
        return baseBean;
    }

    @Override
    public void setViewDate(IListBean<IDialogDoubleBean> bean) {
        // Stores the current value, index and list on the delegate, then reset redraws everything
        // from the delegate.
        mDelegate.setCurValue(bean.getCurValue());
        mDelegate.setCurIndex(bean.getCurIndex());

        mDelegate.setListData(bean.getListData());
        reset();
    }


    @Override
    public void reset() {
        // A missing or empty list leaves the pickers as they are. Any exception is printed and
        // swallowed, so a failure partway through can leave the pickers partly updated.
        try {
            if (mDelegate == null || mDelegate.getListData() == null || mDelegate.getListData().isEmpty()) {
                return;
            }
            setDatas(mDelegate.getListData());
            setCurDate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies the stored index first and the stored value second, so when both are set the value
     * decides the final position. Each step refills the second column before it is scrolled. With
     * index 1 and value key "B", the first column goes to 1 and then to "B"; the second column
     * then holds B's children and scrolls to the value's data as a string.
     */
    private void setCurDate() {
        if (mDelegate.getCurIndex() >= 0) {
            this.curIndex = mDelegate.getCurIndex();
            mPickerView.scrollToIndex(mDelegate.getCurIndex());
            setPicker2Datas();
        }

        if (mDelegate.getCurValue() != null && !TextUtils.isEmpty(mDelegate.getCurValue().getKey())) {
            mPickerView.scrollToValue(mDelegate.getCurValue().getKey());
            setPicker2Datas();
            mPickerView2.scrollToValue(mDelegate.getCurValue().getData().toString());
        }

    }

    public void setDividerText(String value) {
        // Shows the divider label with the given text; resetView must have run so mDividerTv is
        // bound.
        mDividerTv.setVisibility(View.VISIBLE);
        mDividerTv.setText(value);

    }

    @Override
    public void updateView() {

    }
}
