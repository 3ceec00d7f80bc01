/*
 * Logs through LogUtils.d the name and type of every field Integer declares, then a separator
 * line, then its public fields.
 */
package com.calvovo.lib_qccommon.ui.debug;

import com.calvovo.lib_qccommon.utils.LogUtils;

import java.lang.reflect.Field;

public class IntTest {
   public static void  test(){
        Integer i =new Integer(5);
        try {
            Class<? extends Integer> aClass = i.getClass();
            Field[] declaredFields = aClass.getDeclaredFields();
            for (Field field:declaredFields){
                LogUtils.d(field.getName()+"---->"+field.getType());
            }
            LogUtils.d("************");
            // Unlike getDeclaredFields, getFields also returns inherited public fields.
            Field[] fields = aClass.getFields();
            for (Field field:fields){
                LogUtils.d(field.getName()+"---->"+field.getType());
            }
        } catch (Exception e) {
        }
    }
}
