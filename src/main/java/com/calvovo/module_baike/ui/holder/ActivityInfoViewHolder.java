/*
 * Renders a list of activity entries into the item_list container in the same way as the other
 * list holders. setData turns the parent bean's raw list into typed beans with a Gson TypeToken.
 * fillData inflates one item_activity_info row per entry, showing name, start date, an optional
 * description and the first photo. Unless the holder was built with isShowAll, only three rows are
 * shown, followed by a "load all" row. That row's click clears the container and rebuilds it, and
 * by then mIsShowAll has already been set to true.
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
import com.calvovo.module_baike.bean.ActivityInfoBean;
import com.calvovo.module_baike.bean.BaseWikiBean;
import com.calvovo.module_baike.bean.WikiDetailParentBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class ActivityInfoViewHolder extends BaseItemViewHolder {
    private ViewGroup viewGroup;
    private View mLoadMoreView;
    /**
     * This flag starts from the constructor argument and becomes true once the list has been cut,
     * so the rebuild after a click shows every entry.
     */
    private boolean mIsShowAll;

    public ActivityInfoViewHolder(Context context, boolean isShowAll) {
        super(context, R.layout.item_list);
        mIsShowAll = isShowAll;
    }

    @Override
    void initItemViews(View itemView1) {
        // The root of item_list is used directly as the container, so it must be a ViewGroup.
        viewGroup = (ViewGroup) itemView1;
    }

    @Override
    public void setData(WikiDetailParentBean wikiParentBean) {
        Type type = new TypeToken<List<BaseWikiBean<ActivityInfoBean>>>() {
        }.getType();
        List<BaseWikiBean<ActivityInfoBean>> certified = (List<BaseWikiBean<ActivityInfoBean>>) GsonUtils.getActualTypeList(wikiParentBean.userEncyclopediasOutputList, type);
        fillData(certified);
    }

    private void fillData(final List<BaseWikiBean<ActivityInfoBean>> certified) {
        for (int i = 0; i < certified.size(); i++) {
            // Example: with 4 entries and show-all off, rows 0 to 2 are added, and at i = 3 the
            // load-more row is added and the loop breaks.
            if (mIsShowAll || i < 3) {
                BaseWikiBean<ActivityInfoBean> bean = certified.get(i);
                View certifiedView = LayoutInflater.from(mContext).inflate(R.layout.item_activity_info, viewGroup, false);
                viewGroup.addView(certifiedView);
                TextView qcTvName = certifiedView.findViewById(R.id.qc_tv_name);
                TextView qcTvTime = certifiedView.findViewById(R.id.qc_tv_time);
                TextView qcTvDesc = certifiedView.findViewById(R.id.qc_tv_desc);
                ImageView qcTvImg = certifiedView.findViewById(R.id.qc_img_logo);
                qcTvName.setText(bean.items.name);
                // startDate is expected as yyyyMMdd and shown as yyyy/MM/dd. A value in any other
                // form makes Joda throw, and it is not caught here.
                qcTvTime.setText(DateTime.parse(bean.items.startDate, DateTimeFormat.forPattern("yyyyMMdd")).toString("yyyy/MM/dd"));
                if (TextUtils.isEmpty(bean.items.description)){
                    qcTvDesc.setVisibility(View.GONE);
                }else {
                    qcTvDesc.setVisibility(View.VISIBLE);
                    qcTvDesc.setText(bean.items.description);
                }
                // Only the first photo of the list is shown, and an empty list hides the image.
                // photos is dereferenced directly, so it must not be null.
                if (bean.items.photos.size() == 0){
                    qcTvImg.setVisibility(View.GONE);
                }else {
                    qcTvImg.setVisibility(View.VISIBLE);
                    GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + bean.items.photos.get(0), qcTvImg);
                }

            } else {
                mLoadMoreView = LayoutInflater.from(mContext).inflate(R.layout.item_load_all, viewGroup, false);
                viewGroup.addView(mLoadMoreView);
                // The flag is set before the listener is attached, so the pass started by the
                // click renders every row.
                mIsShowAll = true;
                mLoadMoreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing first keeps the first three rows from appearing twice after the
                        // rebuild.
                        viewGroup.removeAllViews();
                        fillData(certified);
                    }
                });
                // Only one load-more row is ever added per pass.
                break;
            }
        }
    }
}
