/*
 * Binds each import row to its list item, choosing the button text, time, status icon and
 * visibility from the row's status string. The activity reads the same status constants to pick
 * importable rows and check finished ones. The click registered on tv_import reaches the
 * activity's item child click listener.
 */
package com.calvovo.module_user.ui.sgximport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.SgxImportBean;

public class SgxImportAdapter extends BaseQuickAdapter<SgxImportBean, BaseViewHolder> {

    /**
     * Status values carried by each row; any other value falls to the last branch of convert.
     */
    public static final String NOT_STARTED = "not_started";
    public static final String TRANSFERRING = "transferring";
    public static final String DONE = "done";
    public static final String FAIL = "fail";

    public SgxImportAdapter() {
        super(R.layout.item_import_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SgxImportBean item) {
        TextView qctitle = helper.getView(R.id.qc_title);
        TextView importdata = helper.getView(R.id.tv_import);
        TextView importTime = helper.getView(R.id.qc_time);
        ImageView imImportStatus = helper.getView(R.id.im_import_status);
        if (NOT_STARTED.equals(item.getStatus())) {
            importTime.setVisibility(View.GONE);
            importdata.setAlpha(1);
            importdata.setText(R.string.user_import);
            imImportStatus.setVisibility(View.GONE);
            importdata.setVisibility(View.VISIBLE);
        }else if (TRANSFERRING.equals(item.getStatus())) {
            importTime.setVisibility(View.GONE);
            importdata.setAlpha(1);
            importdata.setText(BaseApplication.getStr(R.string.user_import_ing));
            imImportStatus.setVisibility(View.GONE);
            importdata.setVisibility(View.VISIBLE);
        } else if (DONE.equals(item.getStatus())) {
            importTime.setVisibility(View.VISIBLE);
            importTime.setText(DateUtils.transformYYYYMMddHHmm2Date(item.getEndTime()).toString("yyyy/MM/dd HH:mm:ss"));
            importdata.setAlpha(0.5f);
            importdata.setText(R.string.user_imported);
            imImportStatus.setImageResource(R.drawable.common_icon_check);
            imImportStatus.setVisibility(View.VISIBLE);
            importdata.setVisibility(View.GONE);
        } else if (FAIL.equals(item.getStatus())) {
            importdata.setAlpha(1);
            importdata.setText(R.string.user_import_failed);
            importTime.setVisibility(View.GONE);
            imImportStatus.setVisibility(View.VISIBLE);
            importdata.setVisibility(View.GONE);
            imImportStatus.setImageResource(R.drawable.common_icon_info_error);
        } else {
            importdata.setAlpha(1);
            importdata.setText(R.string.user_import);
            importTime.setVisibility(View.GONE);
            imImportStatus.setVisibility(View.GONE);
            importdata.setVisibility(View.VISIBLE);
            importdata.setTextColor(mContext.getResources().getColor(R.color.qc_theme_operation_color));
        }
        qctitle.setText(item.getAppletName());
        // Registers tv_import for child clicks so the activity's listener receives them with the
        // row position.
        helper.addOnClickListener(R.id.tv_import);
    }
}
