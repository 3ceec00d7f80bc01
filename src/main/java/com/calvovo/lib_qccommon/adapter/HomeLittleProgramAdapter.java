/*
 * Grid adapter for applet shortcuts, with static helpers that supply its data. getSpListBean
 * restores a saved JSON list from user preferences, and initalizeData builds the default list from
 * two parallel arrays of display names and codes. convert shows each bean's image resource and
 * name in white text, and an optional listener is told when a cell is attached to the window.
 */
package com.calvovo.lib_qccommon.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.LittleProgram;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeLittleProgramAdapter extends BaseQuickAdapter<LittleProgram.SapplistBean, BaseViewHolder> {

    /**
     * names and codes are matched by index and both hold 13 entries; initalizeData iterates
     * names.length, so an entry added to names without one in codes throws
     * ArrayIndexOutOfBoundsException. The names are resolved once at class initialization, so they
     * keep the language active at that moment.
     */
    private static String[] names = {StringUtils.getString(R.string.common_weather), StringUtils.getString(R.string.common_applet_aunt), StringUtils.getString(R.string.common_applet_bill), StringUtils.getString(R.string.common_absorbed), StringUtils.getString(R.string.common_applet_work_rest), StringUtils.getString(R.string.planPage_anniversary), StringUtils.getString(R.string.planPage_birthday), StringUtils.getString(R.string.common_applet_clock), StringUtils.getString(R.string.common_perpetual_calendar), StringUtils.getString(R.string.common_applet_payback), StringUtils.getString(R.string.common_applet_school_timetable), StringUtils.getString(R.string.planPage_festival), StringUtils.getString(R.string.common_countdown_days)};
    private static String[] codes = {"Weather", "Menses", "Bookkeeping", "FocusLog", "ScheduleRoutine", "Anniversary", "Birthday", "AlarmClock", "PerpetualCalendar","CreditCard", "Syllabus", "Festival", "CountDown"};

    private OnViewAttachedToWindowListener mOnViewAttachedToWindowListener;

    public HomeLittleProgramAdapter(List<LittleProgram.SapplistBean> data) {
        super(R.layout.item_little_program, data);
    }

    /**
     * 从本地获取
     *
     * @return
     */
    public static List<LittleProgram.SapplistBean> getSpListBean() {
        // Returns null, not an empty list, when nothing is saved or the JSON yields a null or
        // empty list.
        String littleProgram = UserInfoPref.getInstance().getLittleProgram();
        List<LittleProgram.SapplistBean> spListBeans;
        if (!TextUtils.isEmpty(littleProgram)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // SapplistBean objects instead of plain maps.
            Type type = new TypeToken<List<LittleProgram.SapplistBean>>() {
            }.getType();
            spListBeans = GsonUtils.getInstance().getGson().fromJson(littleProgram, type);
            if (spListBeans != null && spListBeans.size() > 0) {
                return spListBeans;
            }
        }
        return null;
    }

    public static List<LittleProgram.SapplistBean> initalizeData() {
        List<LittleProgram.SapplistBean> spListBeans = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            LittleProgram.SapplistBean spListBean = new LittleProgram.SapplistBean();
            spListBean.setAppCode(codes[i]);
            spListBean.setAppName(names[i]);
            // Gives descending values by position: the first default gets 100 and the thirteenth
            // gets 88.
            spListBean.setModifyTime(100 - i);
            spListBeans.add(spListBean);
        }
        return spListBeans;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (mOnViewAttachedToWindowListener != null) {
            mOnViewAttachedToWindowListener.onViewAttachedToWindow(holder);
        }
    }

    public void setOnViewAttachedToWindowListener(OnViewAttachedToWindowListener onViewAttachedToWindowListener) {
        mOnViewAttachedToWindowListener = onViewAttachedToWindowListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, LittleProgram.SapplistBean item) {
        ImageView imageView = holder.getView(R.id.im_image);
        TextView textView = holder.getView(R.id.tv_name);
        // The image is cleared when there is no code so a recycled cell does not keep the previous
        // icon.
        if (item != null && !TextUtils.isEmpty(item.getAppCode())) {
            imageView.setImageResource(item.getImageRes());
        } else {
            imageView.setImageDrawable(null);
        }
        // An empty name likewise resets the text to "" rather than leaving the recycled cell's old
        // name.
        if (!TextUtils.isEmpty(item.getAppName())) {
            textView.setText(item.getAppName());
        } else {
            textView.setText("");
        }
        textView.setTextColor(mContext.getResources().getColor(R.color.qc_text_white));
    }

    public interface OnViewAttachedToWindowListener {
        void onViewAttachedToWindow(BaseViewHolder holder);
    }
}
