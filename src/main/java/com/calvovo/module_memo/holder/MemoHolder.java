/*
 * Binds a MemoBean to one cell of the grid list. It fills title, content, tags and date, shows the
 * cover image and media badges, and wires click and long click to the listener carried by the
 * bean. Each text view is either set or cleared explicitly, because a recycled holder would
 * otherwise keep the previous row's text.
 */
package com.calvovo.module_memo.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.utils.DateTimeUtils;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_memo.bean.MemoBean;
import com.calvovo.module_memo.listener.MemoItemClickListener;
import com.calvovo.module_schedule.R;
import com.calvovo.ui.gridlist.holder.GridHolder;

public class MemoHolder extends GridHolder implements NotProGuard {

    private TextView title;
    private TextView content;
    private TextView sort;
    private TextView date;
    private ImageView img;
    private ImageView videoPlayIcon;
    private ImageView imgBg;
    /**
     * This field is overwritten on each bind and read only when a click fires, so clicks reach the
     * listener of the most recently bound bean.
     */
    private MemoItemClickListener listener;

    public MemoHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.memo_item_title);
        content = itemView.findViewById(R.id.memo_item_content);
        sort = itemView.findViewById(R.id.memo_item_sort);
        date = itemView.findViewById(R.id.memo_item_date);
        img = itemView.findViewById(R.id.memo_item_image);
        imgBg = itemView.findViewById(R.id.memo_item_image_bg);
        videoPlayIcon = itemView.findViewById(R.id.memo_video_play_icon);
    }

    @Override
    public void bindData(int position, MultiItemEntity item) {
        super.bindData(position, item);
        // Items of any other type leave the views and the click handlers as they were.
        if (item instanceof MemoBean) {
            MemoBean bean = (MemoBean) item;
            String size =bean.getTitle() == null ? "":bean.getTitle();
            title.setText(size);

            if (!TextUtils.isEmpty(bean.getContent())) {
                content.setText(bean.getContent());
            } else {
                content.setText("");
            }

            if (!TextUtils.isEmpty(bean.getSort())) {
                sort.setText(bean.getSort());
            } else {
                sort.setText("");
            }
            // A zero or negative timestamp shows an empty date instead of a formatted one.
            if (bean.getDate() > 0) {
                date.setText(DateTimeUtils.getFormatedDateStrGang(bean.getDate()));
            } else {
                date.setText("");
            }
            listener = bean.getListener();
            // This block only sets the first visibility. The two checks below run after it and
            // override the play icon and background. So a memo with no cover URL but videoState
            // "1" still shows the play icon, and imgBg ends up following showPhoto whatever the
            // URL is.
            if (TextUtils.isEmpty(bean.getPhotoUrl())) {
                imgBg.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
                videoPlayIcon.setVisibility(View.GONE);
            } else {
                img.setVisibility(View.VISIBLE);
                imgBg.setVisibility(View.VISIBLE);
                GlideImageUtil.loadImageFromIntenet(bean.getPhotoUrl(), img);
            }
            if (bean.showVideo()) {
                //显示视频图标
                videoPlayIcon.setVisibility(View.VISIBLE);
            } else {
                videoPlayIcon.setVisibility(View.GONE);
            }
            if (bean.showPhoto()) {
                imgBg.setVisibility(View.VISIBLE);
            } else {
                imgBg.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean captured here comes from this bind, but listener is the field, read
                    // at click time.
                    listener.itemClickListener(v, bean.getBean());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The holder itself is passed along so the receiver can act on this cell as
                    // well as on its record.
                    listener.itemLongClickListener(v, MemoHolder.this, bean.getBean());
                    // Returning true consumes the long press, so the view does not also perform
                    // the click when the finger lifts.
                    return true;
                }
            });
        }
    }

}
