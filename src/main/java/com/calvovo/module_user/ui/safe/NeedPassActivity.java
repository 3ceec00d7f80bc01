/*
 * Lets the user choose how many minutes may pass before the password is asked for again. The six
 * options map in order to 0, 1, 3, 5, 10 and 60 minutes. On open, the stored SafeCenterBean from
 * GestrueUtils decides which option is highlighted. Each click reads the bean again, sets its
 * minute, saves it, returns RESULT_OK and finishes.
 */
package com.calvovo.module_user.ui.safe;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calvovo.lib_qccommon.model.SafeCenterBean;
import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_user.R;

public class NeedPassActivity extends BaseTitleActivity {

    @Override
    protected int generateLayout() {
        return R.layout.activity_need_pass;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.user_password_needed);

        // Marks the option that matches the stored minute so the current choice is visible.
        setUpNeedPassSelected(GestrueUtils.getSafeCenterBean());
    }

    @Override
    protected void setListenner() {
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read again at click time and only its minute is changed, so its
                // other saved values are written back as loaded.
                SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
                safeCenterBean.setMinute(0);
                GestrueUtils.saveSafeCenterList(safeCenterBean);
                // RESULT_OK tells the calling screen that a new interval was saved.
                setResult(Activity.RESULT_OK);
                context.finish();
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
                safeCenterBean.setMinute(1);
                GestrueUtils.saveSafeCenterList(safeCenterBean);
                setResult(Activity.RESULT_OK);
                context.finish();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
                // The third option stores 3, not 2; button index and minute differ from btn2
                // onward (btn4 is 10, btn5 is 60).
                safeCenterBean.setMinute(3);
                GestrueUtils.saveSafeCenterList(safeCenterBean);
                setResult(Activity.RESULT_OK);
                context.finish();
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
                safeCenterBean.setMinute(5);
                GestrueUtils.saveSafeCenterList(safeCenterBean);
                setResult(Activity.RESULT_OK);
                context.finish();
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
                safeCenterBean.setMinute(10);
                GestrueUtils.saveSafeCenterList(safeCenterBean);
                setResult(Activity.RESULT_OK);
                context.finish();
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
                safeCenterBean.setMinute(60);
                GestrueUtils.saveSafeCenterList(safeCenterBean);
                setResult(Activity.RESULT_OK);
                context.finish();
            }
        });
    }

    @Override
    protected void setUpViews() {
        // These fields are used by setListenner and setUpNeedPassSelected, so they must be bound
        // before either runs.
        btn0 = (TextView) findViewById(R.id.btn_0);
        btn1 = (TextView) findViewById(R.id.btn_1);
        btn2 = (TextView) findViewById(R.id.btn_2);
        btn3 = (TextView) findViewById(R.id.btn_3);
        btn4 = (TextView) findViewById(R.id.btn_4);
        btn5 = (TextView) findViewById(R.id.btn_5);
    }

    private TextView btn0;
    private TextView btn1;
    private TextView btn2;
    private TextView btn3;
    private TextView btn4;
    private TextView btn5;

    /**
     * The switch maps a stored minute back to its button; a value outside the six options, such as
     * 2, leaves no option selected.
     */
    private void setUpNeedPassSelected(SafeCenterBean gestruePassList) {

        int minute = gestruePassList.getMinute();

        switch (minute) {

            case 0:
                btn0.setSelected(true);
                break;
            case 1:
                btn1.setSelected(true);
                break;
            case 3:
                btn2.setSelected(true);
                break;
            case 5:
                btn3.setSelected(true);
                break;
            case 10:
                btn4.setSelected(true);
                break;
            case 60:
                btn5.setSelected(true);
                break;
        }

    }

}
