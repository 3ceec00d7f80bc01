/*
 * Fills a fixed panel of seventeen text slots with the checked evaluation comments and switches
 * the shared InfoParentHolder between its content and no-data states. setData turns the parent
 * bean's raw list into typed entries, and fillData writes the comments whose checked field equals
 * 1 into the slots in order. initItemViews must run before setData, because fillData reads the
 * slot list it builds.
 */
package com.calvovo.module_baike.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_baike.R;
import com.calvovo.module_baike.bean.BaseWikiBean;
import com.calvovo.module_baike.bean.EvaluationInfoBean;
import com.calvovo.module_baike.bean.WikiDetailParentBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class EvaluateInfoViewHolder extends BaseItemViewHolder {
    private List<TextView> textViews;
    /**
     * Owned by the enclosing section; this holder only switches it between content and no-data
     * views.
     */
    private InfoParentHolder mInfoParentHolder;

    public EvaluateInfoViewHolder(Context context, InfoParentHolder parentHolder) {
        super(context, R.layout.layout_evaluate);
        mInfoParentHolder = parentHolder;
    }

    @Override
    public void setData(WikiDetailParentBean parentBean) {
        List<BaseWikiBean<EvaluationInfoBean>> evaluationInfo = GsonUtils.getActualTypeList(parentBean.userEncyclopediasOutputList,
                new TypeToken<List<BaseWikiBean<EvaluationInfoBean>>>() {
                }.getType());
        fillData(evaluationInfo);
    }

    private void fillData(List<BaseWikiBean<EvaluationInfoBean>> evaluationInfo) {
        List<String> comments = new ArrayList<>();
        boolean isChecked = false;
        for (int i = 0; i < evaluationInfo.size(); i++) {
            // Only the first seventeen entries are read, so there are never more comments than
            // slots and the later get(i) stays in range. With twenty entries, entries 17 to 19 are
            // ignored even if checked.
            if (i < textViews.size()) {
                BaseWikiBean<EvaluationInfoBean> baseWikiBean = evaluationInfo.get(i);
                // Order is kept and unchecked entries leave no gap: if entries 0 and 2 are
                // checked, their comments fill slots 0 and 1.
                if (baseWikiBean.items.checked == 1) {
                    comments.add(baseWikiBean.items.comment);
                    isChecked = true;
                }
            }
        }
        // If no entry read is checked, including when the list is empty, the section shows its
        // no-data view.
        if (isChecked) {
            mInfoParentHolder.showContentView();

            for (int i = 0; i < comments.size(); i++) {
                // Slots past the last comment keep the visibility and text they already have.
                textViews.get(i).setVisibility(View.VISIBLE);
                textViews.get(i).setText(comments.get(i));
            }
        } else {
            mInfoParentHolder.showNoDataView();
        }

    }

    @Override
    void initItemViews(View view) {
        // The order here is the display order: ids qc_tv_e1 to qc_tv_e17 become indexes 0 to 16.
        textViews = new ArrayList<>(17);
        TextView textView1 = (TextView) view.findViewById(R.id.qc_tv_e1);
        textViews.add(textView1);
        TextView textView2 = (TextView) view.findViewById(R.id.qc_tv_e2);
        textViews.add(textView2);
        TextView textView3 = (TextView) view.findViewById(R.id.qc_tv_e3);
        textViews.add(textView3);
        TextView textView4 = (TextView) view.findViewById(R.id.qc_tv_e4);
        textViews.add(textView4);
        TextView textView5 = (TextView) view.findViewById(R.id.qc_tv_e5);
        textViews.add(textView5);
        TextView textView6 = (TextView) view.findViewById(R.id.qc_tv_e6);
        textViews.add(textView6);
        TextView textView7 = (TextView) view.findViewById(R.id.qc_tv_e7);
        textViews.add(textView7);
        TextView textView8 = (TextView) view.findViewById(R.id.qc_tv_e8);
        textViews.add(textView8);
        TextView textView9 = (TextView) view.findViewById(R.id.qc_tv_e9);
        textViews.add(textView9);
        TextView textView10 = (TextView) view.findViewById(R.id.qc_tv_e10);
        textViews.add(textView10);
        TextView textView11 = (TextView) view.findViewById(R.id.qc_tv_e11);
        textViews.add(textView11);
        TextView textView12 = (TextView) view.findViewById(R.id.qc_tv_e12);
        textViews.add(textView12);
        TextView textView13 = (TextView) view.findViewById(R.id.qc_tv_e13);
        textViews.add(textView13);
        TextView textView14 = (TextView) view.findViewById(R.id.qc_tv_e14);
        textViews.add(textView14);
        TextView textView15 = (TextView) view.findViewById(R.id.qc_tv_e15);
        textViews.add(textView15);
        TextView textView16 = (TextView) view.findViewById(R.id.qc_tv_e16);
        textViews.add(textView16);
        TextView textView17 = (TextView) view.findViewById(R.id.qc_tv_e17);
        textViews.add(textView17);
    }
}
