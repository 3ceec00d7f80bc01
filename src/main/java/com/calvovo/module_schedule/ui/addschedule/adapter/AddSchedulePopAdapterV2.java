package com.calvovo.module_schedule.ui.addschedule.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.AppletHistoryItem;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.TodoHelperUtils;

import java.util.ArrayList;
import java.util.List;

public class AddSchedulePopAdapterV2 extends BaseQuickAdapter<AppletHistoryItem, BaseViewHolder> {

    public AddSchedulePopAdapterV2(List<AppletHistoryItem> data, Context context) {
        super(R.layout.item_addschedule_success_v2, data);
    }

    //按时间取list最接近的一个，如果一样则取更大的一个
    private static RepeatEntity getApproximate(long startTime, List<RepeatEntity> list) {
        if (list == null) return null;
        if (list.size() == 1) return list.get(0);
        int position = -1;
        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i).getStarttime() > startTime) {
                position = i;
                break;
            } else if (list.get(i).getStarttime() == startTime) {
                return list.get(i);
            }
        }

        if (position == -1) {
            return list.get(list.size() - 1);
        } else if (position == 0) {
            return list.get(0);
        } else {
            return startTime - list.get(position - 1).getStarttime() < list.get(position).getStarttime() - startTime ?
                    list.get(position - 1) : list.get(position);
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, AppletHistoryItem item) {
        TextView title = helper.getView(R.id.item_addsuccess_title);
        title.setText(item.getTitle());

        ImageView icon = helper.getView(R.id.item_addsuccess_icon);
        // The icon is requested from the item's URL on every bind, so a recycled row gets the new
        // item's image request.
        GlideImageUtil.loadImageFromIntenet(item.getIconImageUrl(), icon);

        TextView subTitle = helper.getView(R.id.item_addsuccess_subtitle);
        // Only null hides the subtitle; an empty string still leaves a visible, blank subtitle
        // view.
        if (item.getSubTitle() == null) {
            subTitle.setVisibility(View.GONE);
        } else {
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(item.getSubTitle());
        }

        // A new listener replaces the previous one on every bind, so a recycled row always opens
        // the item it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer check limits the switch to the three ids handled locally; any other
                // id, including null, falls to the else branch.
                if ("1".equals(item.getAppletId())||"2".equals(item.getAppletId())||"3".equals(item.getAppletId())) {
                    switch (item.getAppletId()) {
                        case "1":
                            // Looks up the schedule by the parsed data id and opens only the first
                            // match; a null or empty result opens nothing. The cast to Activity
                            // for the fade transition requires mContext to be an Activity.
                            ScheduleHelperUtils.queryScheduleById(StringUtils.parseLong(item.getDataId()), new QueryScheduleCallBack() {
                                @Override
                                public void onSuccess(ArrayList<ScheduleEntity> JsonList) {
                                    if (null != JsonList && JsonList.size() > 0) {
                                        ScheduleEntity entity = JsonList.get(0);
                                        JumpUtils.scheduleJump(mContext, entity, "");
                                        ((Activity)mContext).overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
                                    }
                                }

                                @Override
                                public void onFail(String errMsg) {

                                }
                            });
                            break;
                        case "2":
                            ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(item.getDataId()), new RepeatCallBack() {
                                @Override
                                public void onSuccess(RepeatEntity repeatEntity) {
                                    if (repeatEntity != null) {
                                        repeatEntity.setShorttitle(item.getTitle());
                                        ARouter.getInstance()
                                                .build("/schedule/plan_detail")
                                                .withSerializable("plan_data", repeatEntity)
                                                .withLong("plan_todotime", repeatEntity.getStarttime())
                                                .navigation();
                                    }
                                }

                                @Override
                                public void onFail(String errMsg) {
                                    LogUtil.Log.e(TAG, errMsg);
                                }
                            });


                        break;
                        case "3":
                            TodoHelperUtils.queryTodoById(StringUtils.parseLong(item.getDataId()), new OperateCallBack() {
                            @Override
                            public void onSuccess(ScheduleEntity entity) {
                                JumpUtils.scheduleJump(mContext, entity, "");
                                ((Activity)mContext).overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
                            }

                            @Override
                            public void onFail(String err) {

                            }
                        });
                        break;
                    }
                } else {
                    // Any other applet opens its detail page through JumpUtils with the applet id,
                    // the data id and an empty string as the last argument.
                    JumpUtils.jumpAppDetailWithEventId(mContext, item.getAppletId(), item.getDataId(), "");
                }
            }
        });
    }
}
