/*
 * Shows a bottom sheet of three job choices and reports the chosen code with its text to a
 * listener on confirm. The selection lives in selectedCode and may be set through setDefaultInfo
 * before the views exist; select records it either way and onCreate replays it once the binding is
 * inflated. Confirm works out the text from the selected code, refuses an empty typed job or no
 * choice with a toast, and dismisses only after a valid pick.
 */
package com.calvovo.module_user.ui.personmessage;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.calvovo.module_user.R;
import com.calvovo.module_user.databinding.DialogJobSelectBinding;
import com.calvovo.widget.toast.ToastUtils;

/**
 * Bottom dialog of the profile's job: student, office worker, or a job the user types (OTHER).
 * Confirm hands the chosen code ("01", "02", OTHER) and its text to the listener; a typed job
 * must not be empty.
 */
public class JobSelectDialog extends Dialog {

    /**
     * These codes are what onConfirm reports as jobCode; OTHER pairs with the text typed in the
     * custom field.
     */
    public static final String STUDENT = "01";
    public static final String WORKER = "02";
    public static final String OTHER = "03";

    private DialogJobSelectBinding binding;
    private JobSelectFinishListener listener;
    /**
     * Null until a choice is made or a default is given; confirm then shows the prompt toast.
     */
    private String selectedCode;
    private String customJob;

    public JobSelectDialog(Context context) {
        super(context, R.style.dialogTranslate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogJobSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        binding.tvTitle.setText(R.string.personalInfo_profession_pleaseSelect);
        binding.jobSelectStudentTv.setText(R.string.personalInfo_professionPopup_student);
        binding.jobSelectWorkerTv.setText(R.string.personalInfo_professionPopup_officeWorker);
        binding.jobSelectStudentLl.setOnClickListener(v -> select(STUDENT));
        binding.jobSelectWorkerLl.setOnClickListener(v -> select(WORKER));
        // Focusing the text field picks OTHER, so typing a job selects it without tapping its
        // icon.
        binding.jobSelectCustomEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                select(OTHER);
            }
        });
        binding.jobSelectCustomIv.setOnClickListener(v -> select(OTHER));
        binding.qcTvCancel.setOnClickListener(v -> dismiss());
        binding.jobSelectBtnConfirm.setOnClickListener(v -> confirm());
        // A default given before the dialog was shown could not reach the view then, because
        // binding was still null.
        if (customJob != null) {
            binding.jobSelectCustomEt.setText(customJob);
        }
        // Replays a code stored while there were no views, so the marks match it.
        select(selectedCode);
    }

    /**
     * Marks the job the profile holds now; OTHER also fills in its text.
     */
    public void setDefaultInfo(String jobCode, String customJob) {
        this.customJob = customJob;
        // Before onCreate the text is only kept in customJob and is written to the field in
        // onCreate.
        if (binding != null && customJob != null) {
            binding.jobSelectCustomEt.setText(customJob);
        }
        select(jobCode);
    }

    private void select(String code) {
        selectedCode = code;
        // Without views only the code is stored; onCreate applies it later.
        if (binding == null) {
            return;
        }
        binding.jobSelectStudentIv.setSelected(STUDENT.equals(code));
        binding.jobSelectWorkerIv.setSelected(WORKER.equals(code));
        binding.jobSelectCustomIv.setSelected(OTHER.equals(code));
        // Student and worker marks are hidden when not chosen, while the custom icon stays visible
        // and only toggles its selected state.
        binding.jobSelectStudentIv.setVisibility(STUDENT.equals(code) ? View.VISIBLE : View.INVISIBLE);
        binding.jobSelectWorkerIv.setVisibility(WORKER.equals(code) ? View.VISIBLE : View.INVISIBLE);
    }

    private void confirm() {
        String value;
        if (STUDENT.equals(selectedCode)) {
            value = binding.jobSelectStudentTv.getText().toString();
        } else if (WORKER.equals(selectedCode)) {
            value = binding.jobSelectWorkerTv.getText().toString();
        } else if (OTHER.equals(selectedCode)) {
            // The typed job is trimmed, so input of only spaces counts as empty and keeps the
            // dialog open.
            value = binding.jobSelectCustomEt.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtils.show(getContext().getString(R.string.personalInfo_profession_pleaseSelect));
                return;
            }
        } else {
            ToastUtils.show(getContext().getString(R.string.personalInfo_profession_pleaseSelect));
            return;
        }
        if (listener != null) {
            listener.onConfirm(selectedCode, value);
        }
        // The dialog closes only after the listener has been told.
        dismiss();
    }

    public void setOnJobSelectFinishListener(JobSelectFinishListener listener) {
        this.listener = listener;
    }

    public interface JobSelectFinishListener {
        void onConfirm(String jobCode, String jobValue);
    }
}
