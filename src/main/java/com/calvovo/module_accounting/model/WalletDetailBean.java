/*
 * Wallet detail made of a total balance, left and right balances, and the months as
 * WalletMonthDetailBean items, all in public fields.
 */
package com.calvovo.module_accounting.model;

import java.io.Serializable;
import java.util.List;

public class WalletDetailBean  implements Serializable {

    /**
     * "monthList": [
     *      {
     *          "day": "string",
     *          "detailList": [
     *              {
     *              "expend": 0,
     *              "income": 1,
     *              "surplus": 0
     *              }
     *          ],
     *          "expend": 0,
     *          "income": 1,
     *          "surplus": 0
     *      }
     * ],
     * "totalBalance": 2
     */

    public double totalBalance;
    /**
     * Like totalBalance, these read 0.0 until assigned.
     */
    public double leftBalance;
    public double rightBalance;
    public List<WalletMonthDetailBean> monthList;
}
