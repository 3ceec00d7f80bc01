/*
 * Adapts a ScheduleEntity into an item of the expandable record list. setEntity, which every
 * constructor runs, sorts the entity's son list, wraps each son as a child bean, sets the main or
 * sub item type and builds a progress Status colored by the entity's classify. The list then reads
 * from the bean its titles with the search keyword highlighted, subtitles, style colors, collapse
 * state and importance icon, and compareTo orders beans by finish state and time. keyStr is copied
 * into children only when setEntity runs, so setKeyStr alone changes this bean's highlight but not
 * its children's.
 */
package com.calvovo.module_record.bean;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateTimeUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.ScheduleSonEntityComparator;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_record.utils.RecordSonComparator;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.edit.datahelper.ScheduleEditDataHelper;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.ui.expandlist.bean.ExpandBeanImpl;
import com.calvovo.ui.expandlist.bean.ExpandStyleBean;
import com.calvovo.widget.drawmark.bean.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

public class RecordFunBean implements ExpandBeanImpl, NotProGuard, Comparable<RecordFunBean> {
    private ScheduleEntity entity;
    private List<ExpandBeanImpl> sonList;
    private Status status;
    private int itemType; //1主任务，2子任务
    /**
     * Used only by sort() to reorder the children after construction.
     */
    private RecordSonComparator comparator = new RecordSonComparator();
    /**
     * Search keyword that getColorTitle highlights and isCollapse matches against children; null
     * or empty disables both.
     */
    private String keyStr;
    private String dateString = "";
    private boolean isAllType = false;
    private boolean isSelect;
    private String colorStart = "<font color='#4BA2F3'>";
    private String colorEnd = "</font>";
    /**
     * isLocal, isUploading and isEdit are plain flags set by the constructor or setters and read
     * back through the interface getters; changing them rebuilds nothing.
     */
    private boolean isLocal;
    private boolean isUploading;
    private boolean isEdit;

    public RecordFunBean(ScheduleEntity entity, String tyepStr) {
        this.entity = entity;
        keyStr = tyepStr;
        setEntity(entity);
    }

    public RecordFunBean(ScheduleEntity entity, String typeStr, boolean isAllType) {
        this.entity = entity;
        keyStr = typeStr;
        this.isAllType = isAllType;
        setEntity(entity);
    }

    /**
     * This form leaves keyStr null, so neither this bean nor its children highlight or
     * auto-expand.
     */
    public RecordFunBean(ScheduleEntity entity, boolean isLocal) {
        this.entity = entity;
        this.isLocal = isLocal;
        setEntity(entity);
    }

    public void setAllType(boolean allType) {
        isAllType = allType;
    }

    /**
     * Requires a non-null entity, since its fields are read straight away. The child list object
     * is reused and cleared rather than replaced, so a caller already holding getItems() sees the
     * new children.
     */
    public void setEntity(ScheduleEntity entity) {
        if (sonList == null) {
            sonList = new ArrayList<>();
        } else {
            sonList.clear();
        }
        this.entity = entity;

        if (TextUtils.isEmpty(entity.getParenttodoid())) { //是主任务
            itemType = 1;
        } else {
            itemType = 2;
        }
        // p is the progress value given to Status: 100 for a finished entity and 0 otherwise,
        // unless the repeat block below recomputes it.
        int p = 0;
        if (entity.getFinishstate() == 1) {
            p = 100;
        }
        if (entity.getSonlist() != null && entity.getSonlist().size() > 0) {
            // Sorts the entity's own son list in place, then wraps each son with the two-argument
            // constructor. Children therefore inherit keyStr but keep isAllType false, and
            // grandchildren are built the same way recursively.
            Collections.sort(entity.getSonlist(), new ScheduleSonEntityComparator());

            for (ScheduleEntity son : entity.getSonlist()) {
                RecordFunBean bean = new RecordFunBean(son, keyStr);
                sonList.add(bean);
            }
        }
        ClassifyList.ListBean listBean = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(entity.getTodoclassifyid()));
        if (entity.getRepeatList() != null && entity.getRepeatList().size() > 0) {
            int cur = 0;
            if (entity.getFinishstate() == 1) {
                cur += 1;
            }
            for (ScheduleEntity repeat : entity.getRepeatList()) {
                if (repeat.getFinishstate() == 1) {
                    cur += 1;
                }
            }
            // Progress counts finished occurrences over the entity plus its repeats, using integer
            // division. An unfinished entity with 3 repeats, 2 of them finished, gives cur 2 and p
            // = 200 / 4 = 50; 1 finished out of 3 in total gives 33.
            p = cur * 100 / (entity.getRepeatList().size() + 1);
        }
        // Status is only assigned when the classify has color settings. Otherwise it is left as it
        // was: null for a new bean, or the previous status when setEntity is called again.
        // Color.parseColor throws IllegalArgumentException on a color string it cannot parse.
        if (listBean != null && listBean.getExtParams() != null && listBean.getExtParams().getColor() != null) {
            if (entity.getFinishstate() == 2) { //放弃
                // Abandoned entities use the default color for both colors, the fixed value 101
                // instead of p, and the cross drawable.
                status = new Status(Color.parseColor(listBean.getExtParams().getColor().getDefaultColor()), Color.parseColor(listBean.getExtParams().getColor().getDefaultColor()), 101, itemType, R.drawable.icon_hook_x);
            } else {
                //重复记录,有颜色才设置勾的颜色
                if (entity.getRepeatList() != null && p > 0) {
                    // The complete color applies only when the repeat list is non-null and p is
                    // above 0. A finished entity with a null repeat list still gets p = 100, but
                    // both its colors are the default.
                    status = new Status(Color.parseColor(listBean.getExtParams().getColor().getCompleteColor()), Color.parseColor(listBean.getExtParams().getColor().getDefaultColor()), p, itemType, R.drawable.matter_icon_hook);
                } else {
                    status = new Status(Color.parseColor(listBean.getExtParams().getColor().getDefaultColor()), Color.parseColor(listBean.getExtParams().getColor().getDefaultColor()), p, itemType, R.drawable.matter_icon_hook);
                }
            }
        }
    }

    public ScheduleEntity getEntity() {
        return entity;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    /**
     * Always returns an empty string; the visible title text is built by getColorTitle.
     */
    @Override
    public String getTitle() {
        return "";
    }

    public String getTime() {
        if (entity != null && entity.getTodotime() > 0) {
            String startTime = StringUtils.parserYYYYMMDDhhmmssToTime(entity.getTodotime());
            String endTime = StringUtils.getEndDurationTimeDesc(entity.getTodotime(), entity.getDuration());
            if (startTime.equals(endTime)) {
                return String.format("%s", startTime);
            } else {
                return String.format("%s-%s", startTime, endTime);
            }
        }
        return "";
    }

    private String updateTimeView(ScheduleEntity entity) {
        String type = entity.getTodotype();
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        DateTime showDateTime = null;
        if (ScheduleEditDataHelper.isMock()) {
            showDateTime = DateTime.now();
        } else {
            if (entity.getTodotime() > 0) {
                showDateTime = DateUtils.transformYYYYMMddHHmm2Date(entity.getTodotime());
            } else {
                showDateTime = DateTime.now();
            }
        }
        String result = "";
        String stype = entity.getTodosubtype();//字段由前端来处理  1.全天 ad 2.时间段d 3.时间点s 4.和对方约定t 5.其他o
        if ("p0".equals(type)) {
            if (!TextUtils.isEmpty(stype)) {
                if ("s".equals(stype) && entity.getTodotime() > 0) {
                    result = DateTimeUtils.getFormatedTimeStrGang(showDateTime.getMillis());
                } else if ("d".equals(stype) && entity.getTodotime() > 0) {
                    String startTimeStr = StringUtils.parserYYYYMMDDhhmmssToTime(entity.getTodotime());
                    String endTimeStr = StringUtils.getEndDurationTimeDesc(entity.getTodotime(), entity.getDuration());
                    String showTimeStr = String.format("%s %s - %s", DateTimeUtils.getFormatedTimeDateStrGang(showDateTime.getMillis()), startTimeStr, endTimeStr);
                    result = showTimeStr;
                } else if ("ad".equals(stype) && entity.getTodotime() > 0) {
                    result = String.format("%s", DateTimeUtils.getFormatedTimeDateStrGang(showDateTime.getMillis()));
                } else if ("t".equals(stype)) {
                    // 和对方约定：不显示时间
                }
            }
        } else {
            if ("s".equals(stype) && entity.getTodotime() > 0) {
                result = DateTimeUtils.getFormatedTimeStrGang(showDateTime.getMillis());
            } else if ("d".equals(stype) && entity.getTodotime() > 0) {
                String startTimeStr = StringUtils.parserYYYYMMDDhhmmssToTime(entity.getTodotime());
                String endTimeStr = StringUtils.getEndDurationTimeDesc(entity.getTodotime(), entity.getDuration());
                String showTimeStr = String.format("%s %s - %s", DateTimeUtils.getFormatedTimeDateStrGang(showDateTime.getMillis()), startTimeStr, endTimeStr);
                result = showTimeStr;
            } else if ("ad".equals(stype) && entity.getTodotime() > 0) {
                result = String.format("%s", DateTimeUtils.getFormatedTimeDateStrGang(showDateTime.getMillis()));
            } else if ("t".equals(entity.getTodotime())) {
                // 和对方约定：不显示时间
            }
        }
        return result;
    }

    @Override
    public String getSubTitle() {
        // A null entity yields null. Specialtype "99" entries, the same test isSystem uses, show
        // their view remark. Main tasks get the record remark shaped by the user's classify and
        // detail subtitle preferences, and subtasks show their own time text.
        if (entity != null) {
            if ("99".equals(entity.getSpecialtype())) {
                return entity.getViewRemark();
            }
            if (itemType == 1) {
                return ScheduleEntityUtils.getRecordRemark(entity, true, UserInfoPref.getInstance().isSubTitleClassifyShow(), UserInfoPref.getInstance().isSubTitleDetailShow());
            } else {
                return ScheduleEntityUtils.getSubTaskShowTime(entity);
            }
        }
        return null;
    }

    @Override
    public String getAllTabType() {
        return ScheduleEntityUtils.getTypeStr(entity);
    }

    @Override
    public boolean isAllType() {
        return isAllType;
    }

    @Override
    public String getFromId() {
        return entity.getFromId();
    }

    @Override
    public List<ExpandBeanImpl> getItems() {
        return sonList;
    }

    public void setKeyStr(String keyStr) {
        this.keyStr = keyStr;
    }

    /**
     * 通过keyStr匹配Title设置颜色,若keyStr无效则Title颜色为默认色
     */
    @Override
    public Spanned getColorTitle() {
        SpannableStringBuilder builder = null;
        if (entity != null) {
            String title = null;
            // The title falls back from the view title to the short title to the raw title; if all
            // three are empty, the method returns null.
            if (!TextUtils.isEmpty(ScheduleEntityUtils.getViewTitle(entity))) {
                title = ScheduleEntityUtils.getViewTitle(entity);
            } else if (!TextUtils.isEmpty(entity.getShorttitle())) {
                title = entity.getShorttitle();
            } else if (!TextUtils.isEmpty(entity.getTitle())) {
                title = entity.getTitle();
            }
            if (title != null) {
                title = replaceBlank(title);
                // Only the first, case-sensitive occurrence is colored: the title "tea and tea"
                // with keyStr "tea" is colored from 0 to 3, and the second match stays plain.
                if (!TextUtils.isEmpty(keyStr) && title.contains(keyStr)) {
                    int start = title.indexOf(keyStr);
                    builder = new SpannableStringBuilder(title);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(SkinCompatResources.getColor(BaseApplication.getInstance(), R.color.qc_theme_operation_color));
                    builder.setSpan(colorSpan, start, start + keyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder = new SpannableStringBuilder(title);
                }
            }
        }
        return builder;
    }

    /**
     * Swaps each tab and each newline for one space, so a title split over two lines becomes one
     * line; null input returns an empty string.
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\t|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll(" ");
        }
        return dest;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public ExpandStyleBean getStyleBean() {
        ExpandStyleBean bean = new ExpandStyleBean();
        // Finished (1) and abandoned (2) entities share the muted title color. The subtitle takes
        // the overdue color when isOverTime says so, and otherwise reuses the finished title
        // color.
        if (entity.getFinishstate() == 1 || entity.getFinishstate() == 2) {//完成or放弃
            bean.setTitleColor(R.color.qc_record_title_finish);
        } else {
            bean.setTitleColor(R.color.qc_record_title);
        }
        if (ScheduleEntityUtils.isOverTime(entity)){
            bean.setSubTitleColor(R.color.qc_record_sub_title_over);
        }else {
            bean.setSubTitleColor(R.color.qc_record_title_finish);
        }
        return bean;
    }

    /**
     * Returns null unless the entity is overdue, and then sets only the subtitle color, leaving
     * all other styling to the caller.
     */
    public ExpandStyleBean getStyleBeanWithNull() {
        ExpandStyleBean bean = null;
        if (ScheduleEntityUtils.isOverTime(entity)){
            bean = new ExpandStyleBean();
            bean.setSubTitleColor(R.color.qc_record_sub_title_over);
        }
        return bean;
    }

    @Override
    public boolean isCollapse() {
        // Leaf items always report collapsed. A parent reports expanded (false) only when keyStr
        // is set and some child's colored title contains it. Child titles have their tabs and
        // newlines replaced with spaces, so a keyword holding a tab or newline never matches.
        if (sonList != null && sonList.size() > 0) { //含有子任务
            if (!TextUtils.isEmpty(keyStr)) {
                // 有子任务标题匹配keyStr时展开
                for (ExpandBeanImpl impl : sonList) {
                    if (impl.getColorTitle() != null && impl.getColorTitle().toString().contains(keyStr)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Reorders the children with RecordSonComparator. setEntity builds them in
     * ScheduleSonEntityComparator order, so call this afterwards when the record order is wanted.
     */
    public void sort() {
        Collections.sort(sonList, comparator);
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int getSubDrawableRes() {
        // Returns 0 when the importance subtitle preference is off or there is no entity;
        // otherwise returns the mini icon for the entity's importance.
        if (UserInfoPref.getInstance().isSubTitleImportanceShow()){
            if (entity != null){
                return ScheduleUtils.getImportanceMiniIcon(entity.getImportance());
            }
        }
        return 0;
    }

    @Override
    public boolean isSystem() {
        return "99".equals(entity.getSpecialtype());
    }

    @Override
    public boolean isLocal() {
        return isLocal;
    }

    @Override
    public boolean isUploading() {
        return isUploading;
    }

    @Override
    public boolean equals(Object obj) {
        // Two beans are equal when both have entities with the same fromId, ignoring case, and the
        // same type; this entity's fromId must be non-null. Anything else falls back to identity.
        if (entity != null && obj instanceof RecordFunBean){
            RecordFunBean funBean = (RecordFunBean) obj;
            if (funBean.getEntity() != null){
                return entity.getFromId().equalsIgnoreCase(funBean.getEntity().getFromId()) && entity.getType() == funBean.getEntity().getType();
            }
        }
        return super.equals(obj);
    }

    @Override
    public int compareTo(RecordFunBean o) {
        // A null argument, or a missing entity on either side, compares as 0.
        if (o == null) {
            return 0;
        } else {
            if (getEntity() != null && o.getEntity() != null) {
                ScheduleEntity entity = getEntity();
                ScheduleEntity entity1 = o.getEntity();
                int finishstate = entity.getFinishstate();
                int finishstate1 = entity1.getFinishstate();
                long finishtime = entity.getFinishtime();
                long finishtime1 = entity1.getFinishtime();
                int type = entity.getType();
                int type1 = entity1.getType();
                long todotime = entity.getTodotime();
                long todotime1 = entity1.getTodotime();
                long creattime = entity.getCreatetime();
                long creattime1 = entity1.getCreatetime();
                // Different finish states sort in ascending order, so state 0 comes before 1 and 1
                // before 2. Within state 1, the later finishtime comes first.
                if (finishstate != finishstate1) {
                    return finishstate >= finishstate1 ? 1 : -1;
                } else if (finishstate == 1) {
                    return Long.compare(finishtime1, finishtime);
                } else {
                    if (finishstate == 0) {
                        if (type != 3 && type1 != 3) {
                            if (todotime != todotime1) {
                                return todotime > todotime1 ? 1 : -1;
                            } else {
                                return Long.compare(creattime1, creattime);
                            }
                        } else if (type == 3 && type1 == 3) {
                            return Long.compare(creattime1, creattime);
                        } else {
                            return type == 3 ? 1 : -1;
                        }
                    } else {
                        // Any other shared state compares fromId parsed as a long, larger first,
                        // and gives 0 when the two are equal.
                        return StringUtils.parseLong(entity.getFromId()) != StringUtils.parseLong(entity1.getFromId()) ? (StringUtils.parseLong(entity.getFromId()) < StringUtils.parseLong(entity1.getFromId()) ? 1 : -1) : 0;
                    }
                }
            } else {
                return 0;
            }
        }
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    @Override
    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
