package com.calvovo.module_accounting.model;

import java.io.Serializable;
import java.util.List;

/**
 * Every field, including money and the times, is kept as a string. Callers must parse them.
 * imgList may be null.
 */
public class BillCircleBean  implements Serializable {

    /**
     * id : 0
     * title : string
     * useTime : string
     * symbol : string
     * money : string
     * accountBookId : string
     * walletId : string
     * accountTypeId : string
     * startDatetime : string
     * endDatetime : string
     * remark : string
     * repeatType : string
     * repeatValue : string
     * color : string
     * accountBookName : string
     * walletName : string
     * accountTypeName : string
     * accountTypeLogoUrl : string
     * imgList : ["string"]
     * coverName : string
     */

    public String id;
    public String title;
    public String useTime;
    public String symbol;
    public String money;
    public String accountBookId;
    public String walletId;
    public String accountTypeId;
    public String startDatetime;
    public String endDatetime;
    public String remark;
    public String repeatType;
    public String repeatValue;
    public String color;
    public String accountBookName;
    public String walletName;
    public String accountTypeName;
    public String accountTypeLogoUrl;
    public String coverName;
    public List<String> imgList;

}
