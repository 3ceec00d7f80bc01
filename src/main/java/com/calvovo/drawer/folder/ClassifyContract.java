package com.calvovo.drawer.folder;

import android.content.Context;

import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.library.base.mvp.IBaseView;

import java.util.List;

public interface ClassifyContract {
    /**
     * Extends IBaseView with one success callback for each presenter request: list, sort and
     * delete.
     */
    interface IClassifyView extends IBaseView {
        /**获取列表分类数据*/
        void loadMyClassifyListSuccess(List<ClassifyList.ListBean> myClassifyList);

        /**排序分类*/
        void loadMyClassifyDortSuccess(BaseResult result);

        /**删除自定义分类*/
        void loadMyClassifyDeleteSuccess(BaseResult result);
    }

    interface IMainPresenter {
        /**获取列表分类数据*/
        void loadMyClassifyList(Context context);
        /**排序分类*/
        void loadMyClassifySort(Context context,List<ClassifyList.ListBean> myClassifyList);
        /**删除自定义分类*/
        void loadMyClassifyDelete(Context context, final String classifyId, final boolean isNotice, final String name, final String classifyType);


        /***
         * 处理待办数据
         * @param start
         * @param end
         * @param clear
         */
        void handleTodoData(long start, long end,boolean clear);

    }
}
