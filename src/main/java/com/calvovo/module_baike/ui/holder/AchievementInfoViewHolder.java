/*
 * Renders a list of achievement entries into the item_list container. setData converts the parent
 * bean's raw list into typed beans through a Gson TypeToken, and fillData inflates one row per
 * entry. If the holder was not built with isShowAll, only the first three rows are added, followed
 * by a "load all" row. A click on that row clears the container and rebuilds it with every entry.
 * mIsShowAll is shared between the two passes: it is set to true when the load-more row is added,
 * so the rebuild passes the i < 3 test for every item.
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
import com.calvovo.module_baike.bean.AchievementInfoBean;
import com.calvovo.module_baike.bean.BaseWikiBean;
import com.calvovo.module_baike.bean.WikiDetailParentBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class AchievementInfoViewHolder extends BaseItemViewHolder {
    private ViewGroup viewGroup;
    private View mLoadMoreView;
    /**
     * When this is false the list is cut to three rows. It turns true once a cut happens, so the
     * next fillData shows everything.
     */
    private boolean mIsShowAll;

    public AchievementInfoViewHolder(Context context, boolean isShowAll) {
        super(context, R.layout.item_list);
        mIsShowAll = isShowAll;
    }

    @Override
    void initItemViews(View itemView1) {
        // The inflated item_list root is itself the row container, so its root element must be a
        // ViewGroup.
        viewGroup = (ViewGroup) itemView1;
    }

    @Override
    public void setData(WikiDetailParentBean wikiParentBean) {
        Type type = new TypeToken<List<BaseWikiBean<AchievementInfoBean>>>() {
        }.getType();
        // fillData calls size() on this result with no null check, so a null list would throw
        // there.
        List<BaseWikiBean<AchievementInfoBean>> certified = (List<BaseWikiBean<AchievementInfoBean>>) GsonUtils.getActualTypeList(wikiParentBean.userEncyclopediasOutputList, type);
        fillData(certified);
    }

    private void fillData(final List<BaseWikiBean<AchievementInfoBean>> certified) {
        for (int i = 0; i < certified.size(); i++) {
            // Example: with 5 entries and show-all off, rows 0 to 2 render, and at i = 3 the else
            // branch adds the load-more row and breaks. With exactly 3 entries the else branch
            // never runs, so no load-more row appears.
            if (mIsShowAll || i < 3) {

                BaseWikiBean<AchievementInfoBean> bean = certified.get(i);
                View certifiedView = LayoutInflater.from(mContext).inflate(R.layout.item_achievement_info, viewGroup, false);
                viewGroup.addView(certifiedView);
                TextView qcTvName = certifiedView.findViewById(R.id.qc_tv_name);
                TextView qcTvTime = certifiedView.findViewById(R.id.qc_tv_time);
                TextView qcTvDesc = certifiedView.findViewById(R.id.qc_tv_desc);
                ImageView qcTvImg = certifiedView.findViewById(R.id.qc_img_logo);
                qcTvName.setText(bean.items.name);
                // startDate must be in yyyyMMdd form and is shown as yyyy/MM/dd. Joda throws
                // IllegalArgumentException for any other form, and nothing here catches it.
                qcTvTime.setText(DateTime.parse(bean.items.startDate, DateTimeFormat.forPattern("yyyyMMdd")).toString("yyyy/MM/dd"));
                if (TextUtils.isEmpty(bean.items.description)){
                    qcTvDesc.setVisibility(View.GONE);
                }else {
                    qcTvDesc.setVisibility(View.VISIBLE);
                    qcTvDesc.setText(bean.items.description);
                }
                // An empty or null description or photo hides its view. Setting the visibility
                // explicitly in both branches keeps each row's state independent of the layout
                // default.
                if (TextUtils.isEmpty(bean.items.photo)){
                    qcTvImg.setVisibility(View.GONE);
                }else {
                    qcTvImg.setVisibility(View.VISIBLE);
                    GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + bean.items.photo,qcTvImg);
                }
            } else {
                mLoadMoreView = LayoutInflater.from(mContext).inflate(R.layout.item_load_all, viewGroup, false);
                viewGroup.addView(mLoadMoreView);
                // The flag is flipped before the click so that the rebuilding pass takes the first
                // branch for every index.
                mIsShowAll = true;
                mLoadMoreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The container is cleared first; otherwise the first three rows would be
                        // added a second time.
                        viewGroup.removeAllViews();
                        fillData(certified);
                    }
                });
                // The break stops the loop after one load-more row, leaving the rest for the click
                // to render.
                break;
            }
        }
    }
}
