package com.calvovo.lib_qccommon.model.todo;

import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.ui.expandlist.bean.ExpandBeanImpl;
import com.calvovo.ui.expandlist.bean.ExpandStyleBean;
import com.calvovo.widget.drawmark.bean.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TodoModel implements ExpandBeanImpl, NotProGuard {
    private ScheduleEntity entity;
    private List<ExpandBeanImpl> sonList;
    private int itemType;
    private TodoSonComparator comparator = new TodoSonComparator();

    /**
     * Stays null, or keeps its previous value, when the classification has no color info.
     */
    private Status status;

    public TodoModel(ScheduleEntity entity) {
        setEntity(entity);
    }

    public void setEntity(ScheduleEntity entity) {
        // Reused across calls so the list returned by getItems keeps its identity; its old
        // children are dropped first.
        if (sonList == null) {
            sonList = new ArrayList<>();
        } else {
            sonList.clear();
        }
        this.entity = entity;
        if (TextUtils.isEmpty(entity.getParenttodoid())) {
            setItemType(1);
        } else {
            setItemType(2);
        }

        // Progress is all or nothing: 100 only for finish state 1, otherwise 0.
        int process = 0;
        if (entity.getFinishstate() == 1) {
            process = 100;
        }

        if (entity.getSonlist() != null && entity.getSonlist().size() > 0) {
            for (ScheduleEntity sonEnity : entity.getSonlist()) {
                TodoModel sontodo = new TodoModel(sonEnity);
                sonList.add(sontodo);
            }
            Collections.sort(sonList, comparator);
        }

        ClassifyList.ListBean listBean = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(entity.getTodoclassifyid()));

        // Color.parseColor throws IllegalArgumentException on a color string it cannot parse.
        if (listBean != null && listBean.getExtParams() != null && listBean.getExtParams().getColor() != null) {
            status = new Status(Color.parseColor(listBean.getExtParams().getColor().getCompleteColor())
                    , Color.parseColor(listBean.getExtParams().getColor().getDefaultColor())
                    , process
                    , itemType);
        }
    }

    public void setFinishState(int state, long finishtime) {
        entity.setFinishstate(state);
        entity.setFinishtime(finishtime);
        // Children and item type are left as they are; only this item's Status is rebuilt from the
        // new state.
        setFinishStatus();
    }

    public void setFinishStatus() {
        int process = 0;
        if (entity.getFinishstate() == 1) {
            process = 100;
        }
        ClassifyList.ListBean listBean = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(entity.getTodoclassifyid()));

        if (listBean != null && listBean.getExtParams() != null && listBean.getExtParams().getColor() != null) {
            status = new Status(Color.parseColor(listBean.getExtParams().getColor().getCompleteColor())
                    , Color.parseColor(listBean.getExtParams().getColor().getDefaultColor())
                    , process
                    , itemType);
        }
    }

    public ScheduleEntity getEntity() {
        return entity;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public Spanned getColorTitle() {
        return null;
    }

    @Override
    public boolean isSelect() {
        return false;
    }

    @Override
    public void setSelect(boolean select) {

    }

    @Override
    public boolean isCollapse() {
        return false;
    }

    @Override
    public String getSubTitle() {
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getRemark())) {
                // The regex \n matches a newline, so a multi-line remark shows on one line; the
                // address is used only when the remark is empty.
                return entity.getRemark().replaceAll("\\n", " ");
            } else if (!TextUtils.isEmpty(entity.getAddress())) {
                return entity.getAddress();
            }
        }
        return null;
    }

    @Override
    public int getSubDrawableRes() {
        return 0;
    }

    @Override
    public List<ExpandBeanImpl> getItems() {
        return sonList;
    }

    @Override
    public ExpandStyleBean getStyleBean() {
        return null;
    }

    @Override
    public String getTitle() {
        // Falls back to the short title, then to an empty string, so the result is never null.
        if (entity.getTitle() != null && !entity.getTitle().isEmpty()) {
            return entity.getTitle();
        } else if (entity.getShorttitle() != null && !entity.getShorttitle().isEmpty()) {
            return entity.getShorttitle();
        }
        return "";
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public boolean isLocal() {
        return false;
    }

    @Override
    public boolean isUploading() {
        return false;
    }

    @Override
    public boolean isEdit() {
        return false;
    }

    @Override
    public String getAllTabType() {
        return null;
    }

    @Override
    public String getFromId() {
        return entity.getFromId();
    }

    @Override
    public boolean isSystem() {
        return false;
    }

    @Override
    public boolean isAllType() {
        return false;
    }

    public boolean isAllFinish() {

        // For a top-level item, a master task with children counts as finished only when no child
        // has finish state 0, and its own state is not read; any other top-level item needs state
        // 1. A child item counts as finished for any nonzero state.
        if (itemType == 1) {
            //区别普通任务和母子任务
            //是母子任务时看所有子任务是否完成
            if (entity.isMasterTask() && sonList != null && sonList.size() > 0) {
                for (ExpandBeanImpl elm : sonList) {
                    if (((TodoModel) elm).getEntity().getFinishstate() == 0) {
                        return false;
                    }
                }
                return true;
            } else if (entity.getFinishstate() == 1) {
                return true;
            }
        } else if (entity.getFinishstate() != 0) {
            return true;
        }
        return false;
    }
}
