/*
 * Serializable color option held in public fields: a color string, a selected flag and a long sort
 * value.
 */
package com.calvovo.module_accounting.model;

import java.io.Serializable;

public class BillClassifyColorBean  implements Serializable {

    /**
     * color : string
     * isSelected : true
     * sort : 2147483647
     */

    public String color;
    public boolean isSelected;
    public long sort;

}
