/*
 * Renders important-event entries into one container. setData turns the parent bean's raw list
 * into typed entries, and fillData inflates one row per entry with name, date, and an optional
 * description and photo. Unless showing all, only three rows are built, followed by a load-all
 * row. Clicking that row clears the container and rebuilds every row, reusing the container and a
 * flag that the first pass has already set to true.
 */
package com.calvovo.module_baike.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_baike.R;
import com.calvovo.module_baike.bean.BaseWikiBean;
import com.calvovo.module_baike.bean.ImportantInfoBean;
import com.calvovo.module_baike.bean.WikiDetailParentBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * 重要事件的ViewHolder
 */
public class ImportantInfoViewHolder extends BaseItemViewHolder {
    private ViewGroup viewGroup;
    private View mLoadMoreView;
    /**
     * Starts as the constructor argument and becomes true when the load-all row is added, so the
     * rebuild on click draws every entry.
     */
    private boolean mIsShowAll;

    public ImportantInfoViewHolder(Context context, boolean isShowAll) {
        super(context, R.layout.item_list);
        mIsShowAll = isShowAll;
    }

    @Override
    public void setData(WikiDetailParentBean parentBean) {
        List<BaseWikiBean<ImportantInfoBean>> importantInfo = GsonUtils.getActualTypeList(parentBean.userEncyclopediasOutputList,
                new TypeToken<List<BaseWikiBean<ImportantInfoBean>>>() {
                }.getType());
        fillData(importantInfo);
    }

    private void fillData(final List<BaseWikiBean<ImportantInfoBean>> importantInfo) {
        for (int i = 0; i < importantInfo.size(); i++) {
            // With the flag false, a list of five gives rows for indexes 0 to 2, then the load-all
            // row at index 3 ends the loop. A list of three or fewer shows no load-all row.
            if (mIsShowAll || i < 3) {
                BaseWikiBean<ImportantInfoBean> importantInfoBeanBaseWikiBean = importantInfo.get(i);
                View importantItemView = LayoutInflater.from(mContext).inflate(R.layout.item_important_info, viewGroup, false);
                viewGroup.addView(importantItemView);
                TextView tvName = (TextView) importantItemView.findViewById(R.id.qc_tv_name);
                TextView tvTime = (TextView) importantItemView.findViewById(R.id.qc_tv_time);
                TextView tvDesc = (TextView) importantItemView.findViewById(R.id.qc_tv_desc);
                ImageView imgLogo = (ImageView) importantItemView.findViewById(R.id.qc_img_logo);

                tvName.setText(importantInfoBeanBaseWikiBean.items.name);
                DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyyMMdd");
                // Parses the eight-digit start date and shows the full day, so 20150901 appears as
                // 2015/09/01.
                DateTime start = DateTime.parse(importantInfoBeanBaseWikiBean.items.startDate, fmt);
                tvTime.setText(start.toString("yyyy/MM/dd"));
                // Both branches set visibility explicitly. An empty or null description hides the
                // text view so it takes no space.
                if (TextUtils.isEmpty(importantInfoBeanBaseWikiBean.items.description)) {
                    tvDesc.setVisibility(View.GONE);
                } else {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(importantInfoBeanBaseWikiBean.items.description);
                }
                if (TextUtils.isEmpty(importantInfoBeanBaseWikiBean.items.photo)) {
                    imgLogo.setVisibility(View.GONE);
                } else {
                    imgLogo.setVisibility(View.VISIBLE);
                    // The photo field is a relative path appended to the configured file base
                    // path. An empty photo hides the logo instead of loading an image.
                    GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + importantInfoBeanBaseWikiBean.items.photo, imgLogo);
                }
            } else {
                mLoadMoreView = LayoutInflater.from(mContext).inflate(R.layout.item_load_all, viewGroup, false);
                viewGroup.addView(mLoadMoreView);
                mIsShowAll = true;
                mLoadMoreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing first stops the capped rows and this load-all row from staying
                        // above the full list.
                        viewGroup.removeAllViews();
                        fillData(importantInfo);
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
