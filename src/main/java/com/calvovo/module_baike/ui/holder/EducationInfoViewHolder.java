/*
 * Renders education entries into one container. setData turns the parent bean's raw list into
 * typed entries and passes them to fillData, which inflates one row per entry with a school name
 * and a month range. Unless showing all, only three rows are built, followed by a load-all row.
 * Clicking that row clears the container and rebuilds every row, using the same container and
 * flag.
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
import com.calvovo.module_baike.bean.EducationInfoBean;
import com.calvovo.module_baike.bean.WikiDetailParentBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class EducationInfoViewHolder extends BaseItemViewHolder {
    private ViewGroup viewGroup;
    private View mLoadMoreView;
    /**
     * Starts as the constructor argument; fillData sets it to true when it adds the load-all row,
     * so the rebuild on click skips the cap.
     */
    private boolean mIsShowAll;

    public EducationInfoViewHolder(Context context, boolean isShowAll) {
        super(context, R.layout.item_list);
        mIsShowAll = isShowAll;
    }

    @Override
    public void setData(WikiDetailParentBean parentBean) {
        List<BaseWikiBean<EducationInfoBean>> educationInfo = GsonUtils.getActualTypeList(parentBean.userEncyclopediasOutputList,
                new TypeToken<List<BaseWikiBean<EducationInfoBean>>>() {
                }.getType());
        fillData(educationInfo);
    }

    private void fillData(final List<BaseWikiBean<EducationInfoBean>> educationInfo) {
        for (int i = 0; i < educationInfo.size(); i++) {
            // With the flag false, indexes 0 to 2 get rows, index 3 adds the load-all row and the
            // loop stops. So five entries show three rows plus load-all, and three or fewer show
            // no load-all row.
            if (mIsShowAll || i < 3) {
                BaseWikiBean<EducationInfoBean> baseWikiBean = educationInfo.get(i);
                View educationInfoView = LayoutInflater.from(mContext).inflate(R.layout.item_education_info, viewGroup, false);
                viewGroup.addView(educationInfoView);
                TextView tvSchoolName = (TextView) educationInfoView.findViewById(R.id.qc_tv_school_name);
                TextView tvTime = (TextView) educationInfoView.findViewById(R.id.qc_tv_time);

                tvSchoolName.setText(baseWikiBean.items.name);
                // Dates are eight-digit strings: 20150901 renders as 2015/09, and an empty end
                // date shows the localized "now" text instead.
                DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyyMMdd");
                DateTime start = DateTime.parse(baseWikiBean.items.startDate, fmt);

                tvTime.setText(start.toString("yyyy/MM") + "-" +
                        (TextUtils.isEmpty(baseWikiBean.items.endDate) ?
                                BaseApplication.getStr(R.string.myProfile_now) :
                                DateTime.parse(baseWikiBean.items.endDate, fmt).toString("yyyy/MM")));
            } else {
                mLoadMoreView = LayoutInflater.from(mContext).inflate(R.layout.item_load_all, viewGroup, false);
                viewGroup.addView(mLoadMoreView);
                mIsShowAll = true;
                mLoadMoreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing first stops the capped rows and this load-all row from staying
                        // above the full list.
                        viewGroup.removeAllViews();
                        fillData(educationInfo);
                    }
                });
                break;
            }

        }
    }

    @Override
    void initItemViews(View view) {
        // fillData adds rows here, so this must be set before setData runs.
        viewGroup = (ViewGroup) view;
    }
}
