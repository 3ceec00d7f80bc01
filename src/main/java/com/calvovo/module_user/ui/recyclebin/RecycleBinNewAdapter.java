/*
 * Binds deleted schedule entries to two row layouts: parent rows with a checkbox, an expand arrow,
 * a title and a description line, and child rows with a title, a checkbox and an optional time.
 * convert picks the layout branch from the item type, and fatherView sets the checkbox and click
 * targets before setFatherTypeSchedule fills the text. The description is built from the entry's
 * type and subtype: a repeat label, a schedule time, or a checklist label, followed by remark,
 * address or picture count. keyStr is read on every parent bind, so a new value from setKeyStr
 * shows once rows are bound again.
 */
package com.calvovo.module_user.ui.recyclebin;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.utils.DateTimeUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_user.R;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;

import java.util.List;

import org.joda.time.DateTime;

public class RecycleBinNewAdapter extends BaseMultiItemQuickAdapter<ScheduleEntity, BaseViewHolder> {
    /**
     * Item-type keys registered with layouts in the constructor and compared in convert; the
     * presenter also tags son entries with TYPE_CHILD.
     */
    public static final int TYPE_FATHER = 0;
    public static final int TYPE_CHILD = 1;
    private RecycleBinFragment mFragment;
    /**
     * Search text whose matches are coloured in parent titles with the theme operation colour;
     * null until setKeyStr is called.
     */
    private String keyStr;

    public void setKeyStr(String keyStr) {
        this.keyStr = keyStr;
    }

    public RecycleBinNewAdapter(List<ScheduleEntity> data, RecycleBinFragment fragment) {
        super(data);
        this.mFragment = fragment;

        //将相应的布局和layout绑定
        addItemType(TYPE_FATHER, R.layout.item_recycle_father);
        // Only these two item types have layouts, and convert binds only these two values.
        addItemType(TYPE_CHILD, R.layout.item_recycle_child);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final ScheduleEntity item) {
        // Items whose item type is neither TYPE_FATHER nor TYPE_CHILD get no binding here.
        int type = item.getItemType();
        if (type == TYPE_FATHER) {
            fatherView(helper, item);
        } else if (type == TYPE_CHILD) {
            childView(helper, item);
        }
    }

    private void fatherView(BaseViewHolder helper, final ScheduleEntity item) {
        View line_0 = helper.getView(R.id.item_recycle_father_line_0);
        View line_1 = helper.getView(R.id.item_recycle_father_line_1);
        View downLineView = helper.getView(R.id.item_recycle_father_downLine);

        ImageView check_box = helper.getView(R.id.item_recycle_father_checkbox);
        ImageView arrow_iv = helper.getView(R.id.item_recycle_father_arrow);
        TextView title = helper.getView(R.id.item_recycle_father_title);
        TextView desc_tv = helper.getView(R.id.item_recycle_father_desc);
        TextView time_tv = helper.getView(R.id.item_recycle_father_time);
        TextView time_hh_tv = helper.getView(R.id.item_recycle_father_time_hh);

        // The checked state comes from the entity, and the drawable is loaded through the skin
        // resources so it follows the current skin.
        check_box.setSelected(item.isSelcted());
        if (check_box.isSelected()) {
            check_box.setImageDrawable(SkinCompatResources.getDrawable(mContext, R.drawable.matter_icon_checkbox_sel));
        } else {
            check_box.setImageDrawable(SkinCompatResources.getDrawable(mContext, R.drawable.matter_icon_checkbox_unsel));
        }

        // Clicks on the row background and the arrow go to the adapter's child click listener,
        // which tells them apart by view id.
        helper.addOnClickListener(R.id.item_recycle_father_bg);

        //父类箭头的点击事件
        helper.addOnClickListener(R.id.item_recycle_father_arrow);

        setFatherTypeSchedule(helper, item, line_0, line_1, downLineView, arrow_iv, title, desc_tv, time_tv, time_hh_tv);

    }

    private void setFatherTypeSchedule(BaseViewHolder helper, ScheduleEntity item, View line_0, View line_1,
                                       View downLineView, ImageView arrow_iv, TextView title, TextView desc_tv,
                                       TextView time_tv, TextView time_hh_tv) {
        //title
        title.setText(StringUtils.setTextColorForKey(item.getShorttitle(), keyStr, SkinCompatResources.getColor(mContext, R.color.qc_theme_operation_color)));
        // 如果父亲没有子
        if (item.getSubItems() == null || item.getSubItems().size() <= 0) {
            arrow_iv.setVisibility(View.GONE);
        } else {
            arrow_iv.setVisibility(View.VISIBLE);
        }
        if (item.isExpanded()) {
            arrow_iv.setRotation(-90);
        } else {
            arrow_iv.setRotation(90);
        }

        // Holds the formatted time for the duration and normal schedule branches.
        String time;
        // Type 2 shows only the repeat label: for example "w" shows the weekly text, while an
        // empty or unknown code gives "" and hides the line.
        if (item.getType() == 2) {
            if(!TextUtils.isEmpty(getRepeateTypeString(item.getRepeatType()))){
                desc_tv.setText(getRepeateTypeString(item.getRepeatType()));
                desc_tv.setVisibility(View.VISIBLE);
            }else{
                desc_tv.setVisibility(View.GONE);
            }

        } else if (item.getType() == 1) {
            ScheduleEntityUtils.printlnSchedule(item);
            // The description stays visible in every schedule branch. If the duration try block
            // below throws, the view keeps the text from its previous bind.
            desc_tv.setVisibility(View.VISIBLE);
            // The all-day subtype builds the schedule label, a colon and the all-day date text,
            // then appends the first non-empty of remark, address or picture count.
            if ("ad".equals(item.getTodosubtype())) {
                //全天
                StringBuilder allDaySb = new StringBuilder(BaseApplication.getStr(R.string.matter_schedule) + "：");
                allDaySb.append(DateTimeUtils.getAllDateStr(item));
                LogUtils.d(allDaySb);
                if (!TextUtils.isEmpty(item.getRemark())) {
                    // The regex \n matches newline characters, so a multi-line remark is shown on
                    // one line.
                    allDaySb.append(item.getRemark().replaceAll("\\n", " "));
                } else if (!TextUtils.isEmpty(item.getAddress())) {
                    allDaySb.append(item.getAddress());
                } else {
                    // The picture-count text is appended only when there is neither a remark nor
                    // an address and at least one picture.
                    if (ScheduleHelperUtils.getPicInfos(item.getPicinfo()).size() > 0) {
                        allDaySb.append(String.format(BaseApplication.getStr(R.string.matter_picturesNumber), ScheduleHelperUtils.getPicInfos(item.getPicinfo()).size()));
                    }
                }
                // If the text ends with a full-width colon, every full-width colon is removed, so
                // a bare label with nothing after it shows as just the label.
                if (!TextUtils.isEmpty(allDaySb) && allDaySb.toString().endsWith("：")) {
                    allDaySb = new StringBuilder(allDaySb.toString().replace("：", ""));
                }
                desc_tv.setText(allDaySb);
            } else if ("d".equals(item.getTodosubtype()) && item.getDuration() > 0) {
                //时段安排
                try {
                    String startP = BaseApplication.getStr(R.string.matter_schedule) + "：";

                    StringBuilder stageSb = new StringBuilder(startP);
                    time = DateTimeUtils.getDurationDateStr(item, false);
                    stageSb.append(time);
                    if (!TextUtils.isEmpty(item.getRemark())) {
                        stageSb.append(item.getRemark().replaceAll("\\n", " "));
                    } else if (!TextUtils.isEmpty(item.getAddress())) {
                        stageSb.append(item.getAddress());
                    } else {
                        if (ScheduleHelperUtils.getPicInfos(item.getPicinfo()).size() > 0) {
                            stageSb.append(String.format(BaseApplication.getStr(R.string.matter_picturesNumber), ScheduleHelperUtils.getPicInfos(item.getPicinfo()).size()));
                        }
                    }
                    String stage = stageSb.toString();
                    if (!TextUtils.isEmpty(stage) && stage.endsWith("：")) {
                        stage = stage.replace("：", "");
                    }
                    desc_tv.setText(stage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //正常日程
                try {
                    String startP = BaseApplication.getStr(R.string.matter_schedule) + "：";

                    StringBuilder normalSb = new StringBuilder(startP);
                    DateTime timeDate = DateUtils.transformYYYYMMddHHmm2Date(item.getTodotime());
                    if (timeDate.getYear() == DateTime.now().getYear()) {
                        time = timeDate.toString("MM/dd EE HH:mm");
                        normalSb.append(time);
                    } else {
                        time = timeDate.toString("yyyy/MM/dd EE HH:mm");
                        normalSb.append(time);
                    }
                    if (!TextUtils.isEmpty(item.getRemark())) {
                        normalSb.append(item.getRemark().replaceAll("\\n", " "));
                    } else if (!TextUtils.isEmpty(item.getAddress())) {
                        normalSb.append(item.getAddress());
                    } else {
                        if (ScheduleHelperUtils.getPicInfos(item.getPicinfo()).size() > 0) {
                            normalSb.append(String.format(BaseApplication.getStr(R.string.matter_picturesNumber), ScheduleHelperUtils.getPicInfos(item.getPicinfo()).size()));
                        }
                    }
                    String normalStr = normalSb.toString();
                    if (!TextUtils.isEmpty(normalStr)) {
                        if (normalStr.endsWith("：")) {
                            normalStr = normalSb.toString().replace("：", "");
                        }
                    }
                    desc_tv.setText(normalStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse or format failure clears the description instead of leaving partial
                    // text.
                    desc_tv.setText("");
                }
            }
        } else if (item.getType() == 3) {
            // Type 3 has no time part: the checklist label is followed by the same remark, address
            // and picture-count rule.
            desc_tv.setVisibility(View.VISIBLE);
            String beginStr = BaseApplication.getStr(R.string.matter_checklist) + "：";
            StringBuilder checkSb = new StringBuilder(beginStr);
            if (!TextUtils.isEmpty(item.getRemark())) {
                checkSb.append(item.getRemark().replaceAll("\\n", " "));
            } else if (!TextUtils.isEmpty(item.getAddress())) {
                checkSb.append(item.getAddress());
            } else {
                if (ScheduleHelperUtils.getPicInfos(item.getPicinfo()).size() > 0) {
                    checkSb.append(String.format(BaseApplication.getStr(R.string.matter_picturesNumber), ScheduleHelperUtils.getPicInfos(item.getPicinfo()).size()));
                }
            }
            String checkStr = checkSb.toString();
            if (!TextUtils.isEmpty(checkStr)) {
                // The colon-stripped copy is set when nothing was appended; otherwise the builder
                // is set as it is.
                if (checkStr.endsWith("：")) {
                    desc_tv.setText(checkSb.toString().replace("：", ""));
                } else {
                    desc_tv.setText(checkSb);
                }
            } else {
                desc_tv.setText(checkSb);
            }
        } else {
            // Any other type hides the description line.
            desc_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Child rows show the full title without search highlighting and use the same checkbox
     * drawables as parent rows.
     */
    private void childView(BaseViewHolder helper, final ScheduleEntity item) {
        ImageView check_box = helper.getView(R.id.item_recycle_father_checkbox);
        TextView title = helper.getView(R.id.item_recycle_child_title);
        TextView time_tv = helper.getView(R.id.item_recycle_time);

        title.setText(item.getTitle());
        check_box.setSelected(item.isSelcted());
        if (check_box.isSelected()) {
            check_box.setImageDrawable(SkinCompatResources.getDrawable(mContext, R.drawable.matter_icon_checkbox_sel));
        } else {
            check_box.setImageDrawable(SkinCompatResources.getDrawable(mContext, R.drawable.matter_icon_checkbox_unsel));
        }
        // Only the "s" subtype shows a time, with the same year-dependent format as parent rows;
        // parse failures blank it but keep it visible.
        if ("s".equals(item.getTodosubtype())) {
            //指定时间
            try {
                DateTime timeDate = DateUtils.transformYYYYMMddHHmm2Date(item.getTodotime());
                if (timeDate.getYear() == DateTime.now().getYear()) {
                    time_tv.setText(timeDate.toString("MM/dd EE HH:mm"));
                } else {
                    time_tv.setText(timeDate.toString("yyyy/MM/dd EE HH:mm"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                time_tv.setText("");
            }
            time_tv.setVisibility(View.VISIBLE);
        } else {
            time_tv.setVisibility(View.GONE);
        }
        int nextP = helper.getLayoutPosition() + 1;
        boolean hasNextPriority = false;
        if (nextP < getData().size()) {
            String nextTotoType = getData().get(nextP).getTodotype();
            if (TextUtils.equals(nextTotoType, "p1")) {
                hasNextPriority = true;
            }
        }
    }

    /**
     * 重复类型对应的描述文字
     */
    private String getRepeateTypeString(final String freType) {
        // Maps a repeat code to its label: "d", "w", "m" and "sp" each have their own text, and
        // "fw", "fm" and "fd" share the custom-repeat text. For example "fd" gives the custom
        // text, while null, empty or unknown codes give "".
        String repeatText = "";
        if (TextUtils.isEmpty(freType)) return repeatText;
        switch (freType) {
            case "d":
                repeatText = BaseApplication.getStr(R.string.matter_dailyRepeat);
                break;
            case "w":
                repeatText = BaseApplication.getStr(R.string.matter_weeklyRepeat);
                break;
            case "m":
                repeatText = BaseApplication.getStr(R.string.importantDay_addCountdown_everyMonth);
                break;
            case "sp":
                repeatText = BaseApplication.getStr(R.string.matter_quickCopy);
                break;
            case "fw":
            case "fm":
            case "fd":
                repeatText = BaseApplication.getStr(R.string.matter_customRepeat);
                break;
            default:
        }
        return repeatText;
    }
}
