/*
 * Declares the contract for a home-screen drawer provider looked up through ARouter: the host
 * takes its View, sets an item click listener, a selected position and extra data, and forwards
 * activity results and calendar-status setup to it. Nested types hold schedule page-type keys, an
 * open-drawer controller and callbacks for closing and item clicks.
 */
package com.calvovo.lib_qccommon.impl;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calvovo.lib_qccommon.model.ClassifyList;

public interface HomeDrawerViewImpl extends IProvider {


    /**
     * 返回抽屉view
     */
    public View getView();

    void setOnDrawerItemClickListener(OnDrawerItemClickListener onDrawerItemClick);

    @Override
    void init(Context context);

    /**
     * 设置额外参数 自定义(扩展)
     */
    void setExtendsData(String extendsStr);

    /**
     * 加载并且刷新抽屉
     */
    default void reloadData() {
    }

    /**
     * 设置选中位置
     */
    void setSelectPosition(int selectPosition);


    /**
     * Each constant's value is identical to its field name, so the strings can be compared or
     * logged directly.
     */
    class TYPE {
        public static final String SCHEDULE_SHOW_SCHEDULE = "SCHEDULE_SHOW_SCHEDULE";
        public static final String SCHEDULE_SHOW_TODO = "SCHEDULE_SHOW_TODO";
        public static final String SCHEDULE_SHOW_REPEAT = "SCHEDULE_SHOW_REPEAT";
        public static final String SCHEDULE_SHOW_ALL = "SCHEDULE_SHOW_ALL";

    }

    //打开抽屉控制
    interface DrawerController {
        /**
         * 打开抽屉
         */
        void openLeft();
    }

    //关闭抽屉回调
    interface HomeDrawerCallback {
        /**
         * 关闭抽屉时候的回调
         */
        void callback(String result);
    }

    /**
     * Implemented by the host so the drawer can ask it to close and report which page type or
     * folder was picked.
     */
    interface OnDrawerItemClickListener {
        /**
         * 关闭抽屉
         */
        void close();

        void onItemClick(String pageType);

        /**
         * The default does nothing, so a listener overrides it only when it handles folder or
         * classify picks.
         */
        default void onFolderOrClassifyItemClick(ClassifyList.ListBean folder, ClassifyList.ListBean classify) {
        }
    }

    void setUpSystemCalenderStatus();

    void onActivityResultListener(int requestCode, int resultCode, Intent data);
}
