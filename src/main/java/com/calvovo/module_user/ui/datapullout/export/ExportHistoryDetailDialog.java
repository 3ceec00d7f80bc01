/*
 * Shows a read-only detail dialog for one export history record. The Builder collects a title and
 * an ExportHistoryBean, and createDialog passes itself to a new dialog without showing it.
 * onCreate runs when the dialog is first shown and reads the builder to fill in the title, data
 * type, date range and email. The close icon and the confirm button both just dismiss the dialog.
 */
package com.calvovo.module_user.ui.datapullout.export;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.ExportHistoryBean;

import org.joda.time.DateTime;

/**
 * 明细
 */
public class ExportHistoryDetailDialog extends Dialog {
    /**
     * Set only through Builder.createDialog, since the constructor is private, and read in
     * onCreate, so it is non-null by the time the dialog is shown.
     */
    private Builder builder;
    private Button btn_confirm;
    private ImageView ivClose;
    private TextView tvTitle, tvType, tvDate,tvEmail;

    private ExportHistoryDetailDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    private void setBuilder(Builder builder) {
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_export_history_detail);
        ivClose = findViewById(R.id.imv_close);
        tvTitle = findViewById(R.id.tv_title);
        tvType = findViewById(R.id.tv_data_type);
        tvDate = findViewById(R.id.tv_date_interval);
        tvEmail = findViewById(R.id.tv_email);
        btn_confirm = findViewById(R.id.btn_confirm);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // With an empty or null title, the text from the layout stays in place.
        if (!TextUtils.isEmpty(builder.title)) {
            tvTitle.setText(builder.title);
        }
        // With null data, the type, date and email views keep their layout text.
        if(builder.data != null){
            tvType.setText(builder.data.getTitle());
            // The begin and end values are turned into Joda DateTime objects and shown to the day
            // only, as "yyyy/MM/dd - yyyy/MM/dd", so any time of day in the record is dropped.
            DateTime begin = DateUtils.transformYYYYMMddHHmm2Date(builder.data.getBegintime());
            DateTime endtime = DateUtils.transformYYYYMMddHHmm2Date(builder.data.getEndtime());
            tvDate.setText(begin.toString("yyyy/MM/dd") + " - " + endtime.toString("yyyy/MM/dd"));
            tvEmail.setText(builder.data.getEmail());
        }
    }

    /**
     * Holds the settings until createDialog. setTitle and setData return the builder so calls can
     * be chained.
     */
    public static class Builder {
        private ExportHistoryBean data;
        private Context context;
        private String title;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setData(ExportHistoryBean data) {
            this.data = data;
            return this;
        }

        /**
         * Only builds the dialog and does not show it. Calling show() then runs onCreate, which
         * reads this builder's title and data.
         */
        public ExportHistoryDetailDialog createDialog() {
            ExportHistoryDetailDialog dialog = new ExportHistoryDetailDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }
    }
}
