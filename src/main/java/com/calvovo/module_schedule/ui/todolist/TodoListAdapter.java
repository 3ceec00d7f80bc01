/*
 * Shows a to-do list with two row kinds: parent rows with a title, a time expression, an expand
 * indicator and a remark or address line, and child rows whose title can highlight a search term.
 * Each row's item type selects the layout registered in the constructor, and convert binds only
 * that layout's views. Taps on the status frames and the time frame reach the host through the
 * base adapter's child-click listener.
 */
package com.calvovo.module_schedule.ui.todolist;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.widget.DrawMarkView;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.TodoData;

import java.util.List;

public class TodoListAdapter extends BaseMultiItemQuickAdapter<TodoData, BaseViewHolder> {
    public static final int TYPE_FATHER = 0;                        //父布局
    public static final int TYPE_CHILD = 1;                        //子布局
    private Context activity;

    public TodoListAdapter(List<TodoData> data, Context activity) {
        super(data);
        this.activity = activity;
        addItemType(TYPE_FATHER, R.layout.item_unconfirm);
        addItemType(TYPE_CHILD, R.layout.item_unconfirm_chid);
    }

    private String keyStr;
    /**
     * Opening and closing font tags placed around the matched text before the title is parsed as
     * HTML.
     */
    private String cSt = "<font color='#F95C5F'>";
    private String cEd = "</font>";

    @Override
    protected void convert(BaseViewHolder helper, TodoData item) {
        switch (item.getItemType()) {
            case TYPE_FATHER://父item
                DrawMarkView scheduleMark = helper.getView(R.id.schedule_status_father);
                TextView title_father = helper.getView(R.id.tv_title);
                TextView person_father = helper.getView(R.id.tv_schedule_time);
                ImageView indicator = helper.getView(R.id.tv_schedule_indictor);
                FrameLayout ffLayout = helper.getView(R.id.ff_time);
                View divider = helper.getView(R.id.v_divider_bot);
                TextView tvRemark = helper.getView(R.id.tv_remark);

                FrameLayout flLayout = helper.getView(R.id.fl_status_father);
                int pos = helper.getAdapterPosition();

                // Registering these ids routes their clicks to the adapter's item child click
                // listener rather than the row click.
                helper.addOnClickListener(R.id.fl_status_father);
                helper.addOnClickListener(R.id.ff_time);

                // The tag lets a click handler on the status frame reach its DrawMarkView
                // directly.
                flLayout.setTag(scheduleMark);
                // The title is the text without its time words, the time those words ("undefined"
                // where the text named none, shown blank).
                title_father.setText(item.getTitle());
                person_father.setText("undefined".equals(item.getTimeexpression()) ? "" : item.getTimeexpression());
                // The indicator shows only when there are sub-items, with the retract icon when
                // expanded and the open icon when collapsed.
                if (item.getSubItems() == null || item.getSubItems().size() == 0) {
                    indicator.setVisibility(View.GONE);
                    helper.addOnClickListener(R.id.ff_time);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                    if (item.isExpanded()) {
                        indicator.setImageResource(R.drawable.icon_retract_detailed_list);
                    } else {
                        indicator.setImageResource(R.drawable.icon_open_detailed_list);
                    }
                }
                // The remark wins over the address, and its newline characters become spaces, so a
                // two-line remark shows on one line with a space between the parts.
                if (!TextUtils.isEmpty(item.getRemark())) {
                    String remark = item.getRemark().replaceAll("\\n", " ");
                    tvRemark.setVisibility(View.VISIBLE);
                    tvRemark.setText(remark);
                } else if (!TextUtils.isEmpty(item.getAddress())) {//地址要取出来
                    tvRemark.setVisibility(View.VISIBLE);
                    tvRemark.setText(item.getAddress());
                } else {
                    // Every branch sets the visibility because rows are recycled and would
                    // otherwise keep the previous item's remark.
                    tvRemark.setVisibility(View.GONE);
                }
                break;
            case TYPE_CHILD://子item
                DrawMarkView scheduleMark1 = helper.getView(R.id.schedule_status);
                TextView title_child1 = helper.getView(R.id.tv_title);
                TextView time_child = helper.getView(R.id.tv_schedule_time);
                FrameLayout flLayout1 = helper.getView(R.id.fl_status);
                View divider_bot = helper.getView(R.id.v_divider_bot);
                // Only the first match is highlighted, and it is searched in the full title, not
                // the short title. For title "buy milk" and term "milk", index is 4, giving "buy "
                // plus the tagged "milk" plus an empty tail. Each piece is HTML-encoded so a
                // character like < in the title shows as text.
                if (!TextUtils.isEmpty(keyStr) && item.getTitle().indexOf(keyStr) >= 0) {
                    int index = item.getTitle().indexOf(keyStr);
                    title_child1.setText(Html.fromHtml(TextUtils.htmlEncode(item.getTitle().substring(0, index)) + cSt + TextUtils.htmlEncode(keyStr) + cEd
                            + TextUtils.htmlEncode(item.getTitle().substring(index + keyStr.length(), item.getTitle().length()))));
                } else {
                    // Without a match the short title is preferred when it is not empty.
                    if (!TextUtils.isEmpty(item.getShorttitle()))
                        title_child1.setText(item.getShorttitle());
                    else
                        title_child1.setText(item.getTitle());
                }
                helper.addOnClickListener(R.id.fl_status);
                flLayout1.setTag(scheduleMark1);
                time_child.setVisibility(View.GONE);
                break;
        }
    }

    public String getKeyStr() {
        return keyStr;
    }

    /**
     * Changing the term does not re-bind rows; the caller must refresh the adapter for the titles
     * to update.
     */
    public void setKeyStr(String keyStr) {
        this.keyStr = keyStr;
    }
}
