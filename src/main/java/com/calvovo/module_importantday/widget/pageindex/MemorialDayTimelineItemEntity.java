/*
 * Holds one timeline entry's display fields and the up flag marking the highlighted entry; every
 * instance reports item type 111.
 */
package com.calvovo.module_importantday.widget.pageindex;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MemorialDayTimelineItemEntity implements MultiItemEntity {

    public String imageUrl;
    public int countDownDay;
    public String title;
    public String date;
    public boolean up;

    @Override
    public int getItemType() {
        return 111;
    }
}
