package com.calvovo.module_importantday.bean;

import java.io.Serializable;

/**
 * 重要日皮肤
 */

public class ImportantDaySkinBean implements Serializable {

    /**
     * "id": "string",
     * "imgUrl": "string",
     * "name": "string",
     * "remark": "string",
     * "type": "string",
     * "canDelete" :true,
     * "sysImg": true,
     * "extend": "string"
     */

    public String id;
    public String imgUrl;
    public String name;
    public String remark;
    public String type;
    public boolean canDelete;
    public boolean sysImg;
    public String extend;
    /**
     * Not part of the response shape listed above, so a new instance holds false until the client
     * sets it.
     */
    public boolean selected;

}
