package com.calvovo.module_accounting.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class WalletMonthDetailBean  implements Serializable, MultiItemEntity {

    /**
     * "day": "string",
     * "list": [
     *      {
     *          "day": "string",
     *          "expend": 0,
     *          "income": 1,
     *          "surplus": 0,
     *           "dayList": [
     *              {
     *                  "color": "string",
     *                  "coverRemark": "string",
     *                  "haveImg": true,
     *                  "id": "string",
     *                  "logoUrl": "string",
     *                  "name": "string",
     *                  "remark": "string",
     *                  "symbol": "string",
     *                  "useTime": "string"
     *              }
     *          ]
     *      }
     *  ],
     * "expend": 0,
     * "income": 1,
     * "surplus": 0
     */
    public String day;
    /**
     * Amounts default to 0.0 when a key is missing. list may be null.
     */
    public double expend = 0.0d;
    public double income = 0.0d;
    public double surplus = 0.0d;
    public List<WalletDayDetailBean> list;
    /**
     * open is not in the data sample. It starts false.
     */
    public boolean open;

    @Override
    public int getItemType() {
        return 0;
    }
}
