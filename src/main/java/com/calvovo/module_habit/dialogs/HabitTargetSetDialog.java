/*
 * Bottom-sheet form for a habit's daily goal: a unit text plus a daily total and a per-time
 * amount, both capped at 99999 as they are typed. Every edit runs checkCommitButtonInvalid, which
 * enables and recolors the confirm button only when all fields pass. Starting values come from a
 * HabitAddBean.Rule in the arguments. The listener receives onCommit from the confirm button, and
 * onCancel from the cancel button or from any other dismissal.
 */
package com.calvovo.module_habit.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvovo.lib_qccommon.utils.KeyboardUtils;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.module_habit.R;
import com.calvovo.module_habit.bean.HabitAddBean;

public class HabitTargetSetDialog extends BaseBottomSheetFragment {

     private TextView qc_img_ok;
     private EditText edPlanDay;
     private EditText edPlanSingle;
     private EditText edType;
     private IHabitTargetSetDialog listener;
     /**
      * Set to true once a button has started the close, so that onDismiss does not report onCancel
      * a second time.
      */
     private  boolean clickToDismiss = false;
     private TextView tvPlanDay;
     private TextView tvPlanSingle;

     @Override
     protected int generateLayout() {
          return R.layout.dialog_habit_target_set;
     }

     public void setIHabitTargetSetDialogListener(IHabitTargetSetDialog iHabitTargetSetDialog) {
          this.listener = iHabitTargetSetDialog;
     }

     private void checkCommitButtonInvalid() {
          // The unit is required only when LanguageUtils.isChina() is true. Otherwise an empty
          // unit still passes.
          boolean typeValide = !TextUtils.isEmpty(edType.getText()) || !LanguageUtils.isChina();

          String planDayText = edPlanDay.getText().toString();
          // The accepted range is 1 to 99999 inclusive, so "0" fails.
          boolean planDayValide = !TextUtils.isEmpty(planDayText) && StringUtils.parseLong(planDayText) > 0 &&
                  StringUtils.parseLong(planDayText) <= 99999;

          String planSingleText = edPlanSingle.getText().toString();
          boolean planSingleValide = !TextUtils.isEmpty(planDayText) && StringUtils.parseLong(planSingleText) > 0 &&
                  StringUtils.parseLong(planSingleText) <= 99999;
          // The text color and the enabled state are always switched together, so the button's
          // look matches whether it responds.
          if (!(typeValide && planDayValide && planSingleValide)) {
               qc_img_ok.setTextColor(Color.parseColor("#4D3C3C43"));
               qc_img_ok.setEnabled(false);
          } else {
               qc_img_ok.setTextColor(Color.parseColor("#FF2899FB"));
               qc_img_ok.setEnabled(true);
          }


     }

     @Override
     public void onDismiss(DialogInterface dialog) {
          super.onDismiss(dialog);
          // This covers closes not started by either button, so the listener still learns the
          // dialog went away.
          if(!clickToDismiss &&listener!=null){
               listener.onCancel();
          }

     }

     @Override
     protected void setUpView(View view) {
          view.findViewById(R.id.tv_help).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    HabitTargetSetHelpDialog dialog = new HabitTargetSetHelpDialog(getContext());
                    dialog.show();
               }
          });
          qc_img_ok =  view.findViewById(R.id.qc_img_ok);
          edPlanDay = view.findViewById(R.id.ed_plan_day);
          edPlanSingle = view.findViewById(R.id.ed_plan_single);
          edType = view.findViewById(R.id.ed_type);
          tvPlanDay = view.findViewById(R.id.tv_plan_day);
          tvPlanSingle = view.findViewById(R.id.tv_plan_single);
          edType.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {

               }

               @Override
               public void afterTextChanged(Editable s) {
                       // Copies the unit text into the labels next to both number fields.
                       tvPlanDay.setText(s);
                    tvPlanSingle.setText(s);
                    checkCommitButtonInvalid();
               }
          });
          edPlanDay.addTextChangedListener(new NumberTextWatcher(edPlanDay,99999));
          edPlanSingle.addTextChangedListener(new NumberTextWatcher(edPlanSingle,99999));
          view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // onCancel is called here and the flag is then set, so the onDismiss that
                    // follows does not call it again.
                    if (listener!=null){
                         listener.onCancel();
                    }
                    clickToDismiss = true;
                    dismiss();
               }
          });
          qc_img_ok.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if(listener!=null){
                        // The numbers passed here have already been capped by NumberTextWatcher,
                        // and the button is only enabled when both are in range.
                        listener.onCommit(edType.getText().toString(), StringUtils.parseInt(edPlanDay.getText().toString()),StringUtils.parseInt(edPlanSingle.getText().toString()));
                   }
                   clickToDismiss = true;
                   dismiss();
               }
          });

     }

     @Override
     protected void setListenner() {

     }


     @Override
     public void dismiss() {
          // Hides the keyboard tied to edType before the fragment is closed.
          KeyboardUtils.hideSoftInput(edType,getLifecycleActivity());
          super.dismiss();
     }

     @Override
     protected void setUpData(Bundle savedInstanceState) {
          // A missing "data" entry gives null, and the fields are then left empty.
          HabitAddBean.Rule serializable = (HabitAddBean.Rule) getArguments().getSerializable("data");
          if (serializable != null) {
               if (!TextUtils.isEmpty(serializable.getDayFinishGoalUnit()))
                    edType.setText(serializable.getDayFinishGoalUnit());
               if (!TextUtils.isEmpty(serializable.getDayFinishGoalTotal()))
                    edPlanDay.setText(serializable.getDayFinishGoalTotal());
               if (!TextUtils.isEmpty(serializable.getDayFinishGoalPerTime()))
                    edPlanSingle.setText(serializable.getDayFinishGoalPerTime());
          }
          // Runs once explicitly so the button state is correct even when no field was filled.
          checkCommitButtonInvalid();
     }

     public interface IHabitTargetSetDialog {
          void onCommit(String type,int targetNum,int targetDuration);
          void onCancel();
     }

     private class NumberTextWatcher implements TextWatcher{
          private EditText editText;
          private long maxValue;
          NumberTextWatcher(EditText editText,long maxValue) {
               this.editText = editText;
               this.maxValue = maxValue;
          }

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
               String numberStr = s.toString();
               if(!TextUtils.isEmpty(numberStr)){
                    long number;
                    try {
                         number = Long.parseLong(numberStr);
                    } catch (NumberFormatException e) {
                         // A non-numeric tail drops its last character: "12a" becomes "12". This
                         // watcher is still attached, so setText re-enters onTextChanged and
                         // checks the shorter text. Digits beyond the long range also fail to
                         // parse and are cut one at a time.
                         editText.setText(numberStr.substring(0, numberStr.length() - 1));
                         editText.setSelection(editText.getText().length());
                         return;
                    }
                    // Re-printing the parsed value normalizes the text: "007" becomes "7". Text
                    // like "-5" parses and stays, and the commit check then rejects it because it
                    // is not greater than 0.
                    numberStr = String.valueOf(number);
                    if (number > maxValue) {
                         // An over-limit value loses its last digit: "123456" becomes "12345". The
                         // cut is taken from the normalized string.
                         editText.setText(numberStr.substring(0,numberStr.length()-1));
                         editText.setSelection(editText.getText().length());
                         return;
                    }
               }

               // The watcher is detached while the normalized text is written back, so this
               // setText does not recurse into onTextChanged. It is re-attached afterwards.
               editText.removeTextChangedListener(this);
               editText.setText(numberStr);
               editText.setSelection(numberStr.length());
               editText.addTextChangedListener(this);
          }

          @Override
          public void afterTextChanged(Editable s) {
               // Runs after every change, including the rewrites made above, so the button state
               // always follows the final text.
               checkCommitButtonInvalid();
          }
     }
}
