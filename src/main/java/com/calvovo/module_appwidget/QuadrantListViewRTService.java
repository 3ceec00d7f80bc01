/*
 * Selects importance value 2 for the quadrant list service it extends.
 */
package com.calvovo.module_appwidget;

/**
 * 四象限列表视图对应的服务
 */
public class QuadrantListViewRTService extends BaseQuadrantListViewService {


    @Override
    protected int getImportance() {
        return 2;
    }
}
