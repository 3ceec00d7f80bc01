/*
 * Bottom-anchored dialog with four choices for deleting a repeating task: only the current item,
 * current and later items, all items, or cancel. Instances come only from the nested builder. The
 * builder stores the listener and interval type, makes the dialog non-cancelable and hands itself
 * to the dialog, which reads both back through that reference. The buttons are looked up in
 * onCreate, so setDeleteDialogText must run after show. Every button dismisses first and then
 * calls the listener, if one is set.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.calvovo.lib_qccommon.R;

public class RepeatTaskDeleteWarningDialog extends Dialog {
    /**
     * Interval codes read by setDeleteDialogText: 0 and 3 share the "only the current one" label,
     * while 1 and 2 pick the week and month labels.
     */
    public static final int TYPE_DAY=0;
    public static final int TYPE_WEEK=1;
    public static final int TYPE_MONTH=2;
    public static final int TYPE_ONE=3;
    /**
     * Set only by the builder's createDialog. Every click handler and setDeleteDialogText
     * dereference it.
     */
    private RepeatTaskDeleteWarningBuilder builder;
    private RepeatTaskDeleteWarningDialog(Context context) {
        super(context, R.style.loadDialog);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_repeat_task_modify_warning);
        initRes();
        initListener();
    }
    private Button btnCurrent;
    private Button btnCancel;
    private Button btnCurrentAndAfter;
    private Button btnAfterwards;
    private void initRes(){
        Window w=getWindow();
        // Pins the window to the bottom edge at full screen width, with the height fitted to the
        // content.
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        w.setWindowAnimations(R.style.dialog_anim_style);
        btnCurrent= (Button) findViewById(R.id.btn_current);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnCurrentAndAfter = (Button) findViewById(R.id.btn_curafterwards);
        btnAfterwards = (Button) findViewById(R.id.btn_afterwards);
    }

    private void initListener(){
        btnCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs. With a null listener, each
                // button just closes the dialog.
                dismiss();
                if(builder.listener != null){
                    builder.listener.onDeleteCurrent();
                }
            }
        });
        btnCurrentAndAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(builder.listener != null){
                    builder.listener.onDeleteToadyAfter();
                }
            }
        });
        btnAfterwards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(builder.listener != null){
                    builder.listener.onDeleteAll();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(builder.listener != null){
                    builder.listener.onCancel();
                }
            }
        });
    }

    /**
     * Call this only after show, because the buttons are found in onCreate. A type outside 0 to 3
     * leaves btnCurrent with its layout text, while btnAfterwards is relabelled in every case.
     */
    public void setDeleteDialogText(){
        if(builder.deleteIntervalType == RepeatTaskDeleteWarningDialog.TYPE_ONE || builder.deleteIntervalType ==RepeatTaskDeleteWarningDialog.TYPE_DAY){
            btnCurrent.setText(getContext().getText(R.string.android_deleteRepeat_onlyTheCurrentArticle));
        }else if(builder.deleteIntervalType == RepeatTaskDeleteWarningDialog.TYPE_WEEK){
            btnCurrent.setText(getContext().getText(R.string.android_deleteRepeat_onlyTheCurrentWeek));
        }else if(builder.deleteIntervalType == RepeatTaskDeleteWarningDialog.TYPE_MONTH){
            btnCurrent.setText(getContext().getText(R.string.android_deleteRepeat_onlyTheCurrentMonth));
        }
        btnAfterwards.setText(getContext().getText(R.string.delete_all_schedule));
    }

    private void setBuilder(RepeatTaskDeleteWarningBuilder builder){
        this.builder = builder;
    }

    public static class RepeatTaskDeleteWarningBuilder{
        private Context context;
        private MenuItemOnClickListener listener;
        /**
         * Holds the most recently created dialog. Each createDialog call makes a new one and
         * overwrites this field.
         */
        private RepeatTaskDeleteWarningDialog dialog;
        /**
         * Defaults to TYPE_DAY, so without setDeleteInterval the current-item button gets the
         * onlyTheCurrentArticle text.
         */
        private int deleteIntervalType= TYPE_DAY;
        public RepeatTaskDeleteWarningBuilder(Context context){
            this.context = context;
        }
        public RepeatTaskDeleteWarningBuilder setMenuItemOnClickListener(MenuItemOnClickListener listener){
            this.listener = listener;
            return this;
        }
        /**
         * 重复日程循环类型0日天，1周,2月,3一次性
         */
        public RepeatTaskDeleteWarningBuilder setDeleteInterval(int deleteIntervalType){
            this.deleteIntervalType =deleteIntervalType;
            return this;
        }

        public RepeatTaskDeleteWarningDialog createDialog(){
            dialog = new RepeatTaskDeleteWarningDialog(context);
            // The back key and outside touches cannot close it, so one of the four buttons has to
            // be used.
            dialog.setCancelable(false);
            // The dialog keeps a reference to the builder instead of copies, so a listener changed
            // on the builder later is the one a click reaches.
            dialog.setBuilder(this);
            return dialog;
        }
    }

    /**
     * One callback per button, each called after dismiss: current item, current and later
     * (onDeleteToadyAfter), all, and cancel.
     */
    public interface MenuItemOnClickListener {
        void onDeleteCurrent();
        void onDeleteToadyAfter();
        void onDeleteAll();
        void onCancel();
    }
}
