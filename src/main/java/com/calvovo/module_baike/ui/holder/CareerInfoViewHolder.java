/*
 * Renders career entries into the item_list container. Each row shows a position, an organisation
 * name and a yyyy/MM date range. setData converts the parent bean's raw list into typed beans
 * through a Gson TypeToken, and fillData inflates the rows. Unless the holder was built with
 * isShowAll, only three rows are shown, followed by a "load all" row. Its click clears the
 * container and reruns fillData after mIsShowAll has been set to true.
 */
package com.calvovo.module_baike.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_baike.R;
import com.calvovo.module_baike.bean.BaseWikiBean;
import com.calvovo.module_baike.bean.CareerInfoBean;
import com.calvovo.module_baike.bean.WikiDetailParentBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class CareerInfoViewHolder extends BaseItemViewHolder {
    private ViewGroup viewGroup;
    private View mLoadMoreView;
    /**
     * This starts from the constructor argument and is set to true once the list has been cut, so
     * the rebuild shows every entry.
     */
    private boolean mIsShowAll;

    public CareerInfoViewHolder(Context context, boolean isShowAll) {
        super(context, R.layout.item_list);
        mIsShowAll = isShowAll;
    }

    @Override
    void initItemViews(View itemView1) {
        // The item_list root is the container, so it must be a ViewGroup.
        viewGroup = (ViewGroup) itemView1;
    }

    @Override
    public void setData(WikiDetailParentBean wikiParentBean) {
        Type type = new TypeToken<List<BaseWikiBean<CareerInfoBean>>>() {
        }.getType();
        List<BaseWikiBean<CareerInfoBean>> educationInfo = (List<BaseWikiBean<CareerInfoBean>>) GsonUtils.getActualTypeList(wikiParentBean.userEncyclopediasOutputList, type);
        fillData(educationInfo);
    }

    private void fillData(final List<BaseWikiBean<CareerInfoBean>> educationInfo) {
        for (int i = 0; i < educationInfo.size(); i++) {
            // Example: with 6 entries and show-all off, rows 0 to 2 render, and i = 3 adds the
            // load-more row and breaks. With 3 or fewer entries no load-more row is added.
            if (mIsShowAll || i < 3) {
                BaseWikiBean<CareerInfoBean> bean = educationInfo.get(i);
                View certifiedView = LayoutInflater.from(mContext).inflate(R.layout.item_career_info, viewGroup, false);
                viewGroup.addView(certifiedView);
                TextView qcTitleView = certifiedView.findViewById(R.id.qc_tv_title_name);
                TextView qcTvCompany = certifiedView.findViewById(R.id.qc_tv_company);
                TextView qcTvTime = certifiedView.findViewById(R.id.qc_tv_time);
                // The position goes in the title line and name goes in the company line.
                qcTitleView.setText(bean.items.position);
                qcTvCompany.setText(bean.items.name);
                try {
                    // Both dates are read as yyyyMMdd and shown as yyyy/MM, joined by "-". An
                    // empty endDate shows the myProfile_now string instead, making the range
                    // open-ended.
                    qcTvTime.setText(DateTime.parse(bean.items.startDate, DateTimeFormat.forPattern("yyyyMMdd")).toString("yyyy/MM")
                            + "-" + (TextUtils.isEmpty(bean.items.endDate) ? BaseApplication.getStr(R.string.myProfile_now) : DateTime.parse(bean.items.endDate, DateTimeFormat.forPattern("yyyyMMdd")).toString("yyyy/MM")));
                } catch (IllegalArgumentException e) {
                    // A malformed start or end date blanks the time line instead of stopping the
                    // loop, unlike the other list holders.
                    qcTvTime.setText("");
                }
            } else {
                mLoadMoreView = LayoutInflater.from(mContext).inflate(R.layout.item_load_all, viewGroup, false);
                viewGroup.addView(mLoadMoreView);
                // The flag is flipped before the click so that the rebuilding pass renders every
                // index.
                mIsShowAll = true;
                mLoadMoreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing first keeps the already shown rows from being added twice.
                        viewGroup.removeAllViews();
                        fillData(educationInfo);
                    }
                });
                // The loop stops after adding one load-more row.
                break;
            }
        }
    }
}
