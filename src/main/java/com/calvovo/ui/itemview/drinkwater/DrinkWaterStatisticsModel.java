package com.calvovo.ui.itemview.drinkwater;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the drink-water statistics: its type (1 month header, 2 month day, 3 week day, 4 and
 * 5 empty) and its data (a DrinkWaterStatisticsDetailBean for days).
 */
public class DrinkWaterStatisticsModel implements MultiItemEntity {
    private final int itemType;
    private final Object data;

    public DrinkWaterStatisticsModel(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getData() {
        return data;
    }
}
