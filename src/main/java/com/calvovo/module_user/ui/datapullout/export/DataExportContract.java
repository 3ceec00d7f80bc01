package com.calvovo.module_user.ui.datapullout.export;

import android.content.Context;

import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.library.base.mvp.IBaseView;
import com.calvovo.module_user.bean.ExportButtonIsEnable;
import com.calvovo.module_user.bean.ExportDateBean;
import com.calvovo.module_user.bean.ExportPickerBean;

/**
 * MVP contract of the data export screen: the presenter loads the export buttons, the ranges of
 * a type, whether a range holds data, and sends the confirmed ranges; the view shows each step.
 */
public interface DataExportContract {

    interface IDataExportView extends IBaseView {

        void updateUserEmailInfoViews(String userEmail);

        void updateExportBtnViews(BaseResult<ExportButtonIsEnable> result);

        void updateExportConfirmBtnViews();

        void closeAllExportDatePickerDialog();

        void updateHistoryTipsViews();

        void showExportDatePickerDialog(int btnIndex, ExportDateBean data, ExportPickerBean exportPickerBean);

        void onLoadHasExportDataOrNotSuccess(int index, String exportType, ExportPickerBean exportPickerBean, boolean hasData);

        void closeActivity();

        void showExportSuccessDialog(String value);

        void showExportFailDialog();

        void showCommonTipsDialog(String message);
    }

    interface IDataExportPresenter {

        void loadUserEmailInfo();

        void loadExportAvailableDatas(Context context);

        void loadExportDateList(Context context, int btnIndex, String type);

        void loadHasExportDataOrNot(Context context, int btnIndex, String type, ExportPickerBean pick);

        void loadExportConfirm(Context context);
    }
}
