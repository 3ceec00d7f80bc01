/*
 * Shows a bottom dialog when focus is interrupted, listing pause reasons from the FOUCES_PAUSE
 * item UI and reporting the chosen one through OnInterruptClickListener. Picking the fifth reason
 * reveals a text box instead, and its send button reports position 4 with the typed text. The
 * dialog does not close itself on a choice and cannot be cancelled by touching outside. Dismissing
 * it hides the text box again.
 */
package com.calvovo.module_fouces.widght;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calvovo.module_fouces.R;
import com.calvovo.ui.itemview.RecycleViewItemUIFactory;
import com.calvovo.ui.itemview.RecycleViewListenner;
import com.calvovo.ui.itemview.RecycleViewUIType;
import com.calvovo.ui.itemview.base.IRecycleViewBean;
import com.calvovo.ui.itemview.fouces.pause.FoucesPauseAdapter;
import com.calvovo.ui.itemview.fouces.pause.FoucesPauseBean;
import com.calvovo.ui.itemview.fouces.pause.FoucesPauseUIAPI;
import com.calvovo.widget.toast.ToastUtils;

/**
 * 名称：FoucesInterruptDIalog
 * <p>
 * 功能：专注时，打断弹框
 */
public class FoucesInterruptDIalog extends Dialog {


    private RecycleViewItemUIFactory recycleFactory;
    private LinearLayout ll_edit;
    private EditText tv_interrupt;
    private ImageView im_send;
    private OnInterruptClickListener onInterruptClickListener;
    private FoucesPauseUIAPI<IRecycleViewBean> UIAPI;
    /**
     * Kept so the send handler can read the toast string from resources.
     */
    private Context context;

    public FoucesInterruptDIalog(@NonNull Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fouces_interrupt);
        recycleFactory = findViewById(R.id.recycle_factory);
        ll_edit = findViewById(R.id.ll_edit);
        tv_interrupt = findViewById(R.id.tv_interrupt);
        im_send = findViewById(R.id.im_send);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(com.dourong.ui.R.style.dialog_anim_style);
        setCanceledOnTouchOutside(false);
        // The factory view returns the UI for FOUCES_PAUSE, and its adapter supplies the bean
        // whose title is reported.
        UIAPI = (FoucesPauseUIAPI) recycleFactory.obtain(RecycleViewUIType.FOUCES_PAUSE);
        UIAPI.setListener(new RecycleViewListenner() {
            @Override
            public void setonItemClick(View v, int position) {
                // When the adapter is not available the click is ignored.
                FoucesPauseAdapter schoolTimeSpaceAdapter = UIAPI.getSchoolTimeSpaceAdapter();
                if (schoolTimeSpaceAdapter != null) {
                    FoucesPauseBean iRecycleViewBean = schoolTimeSpaceAdapter.getItem(position);
                    // 第 5 项为自定义原因，展示输入框
                    if (position == 4) {
                        // Here the text box is only shown and focused; nothing is reported until
                        // send is pressed.
                        ll_edit.setVisibility(View.VISIBLE);
                        tv_interrupt.requestFocus();
                    } else {
                        if (onInterruptClickListener != null) {
                            onInterruptClickListener.onitemClick(position, iRecycleViewBean.getTitle());
                        }
                    }


                }
            }

            @Override
            public void setOnItemChildClick(View v, int position) {

            }
        });


        im_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text shows a prompt toast and keeps the box open. Text made only of spaces
                // is not empty and is sent as typed.
                if (TextUtils.isEmpty(tv_interrupt.getText().toString())) {
                    ToastUtils.show(context.getResources().getString(R.string.focus_input_interrupt_reason));
                    return;
                }


                // Hides the box and reports position 4 with the typed text, the same position the
                // custom reason has in the list. The text itself is not cleared.
                ll_edit.setVisibility(View.GONE);

                if (onInterruptClickListener != null) {
                    onInterruptClickListener.onitemClick(4, tv_interrupt.getText().toString());
                }
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // Resets the box so the next show starts with only the reason list; text typed
                // before stays in the field.
                ll_edit.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Receives the reason's position and its title, or position 4 with the user's own text after
     * send.
     */
    public interface OnInterruptClickListener {

        void onitemClick(int position, String title);

    }

    public void setOnInterruptClickListener(OnInterruptClickListener onInterruptClickListener) {
        this.onInterruptClickListener = onInterruptClickListener;

    }

}
