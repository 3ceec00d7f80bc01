/*
 * Lets the user enter a six-digit numeric privacy password twice on an on-screen keypad. With the
 * MODIFY extra, the stored number must be entered first. Taps on the RecyclerView grid append to
 * or delete from a cursorless TextView, and its text watcher lights one of six dot views per
 * digit. The click handler acts when the text reaches six digits. It verifies the old number in
 * modify mode, keeps the first entry in passFirstSetString, then compares the second entry against
 * it. A match writes the number into the SafeCenterBean, drops the gesture pattern, returns
 * RESULT_OK and finishes; setStatusText shows each outcome.
 */
package com.calvovo.module_user.ui.safe.privacypass;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.model.SafeCenterBean;
import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_user.R;

import java.util.ArrayList;
import java.util.List;

public class CreateNumberActivity extends BaseTitleActivity {
    /**
     * Codes read only by setStatusText to choose the detail message.
     */
    private static final int CORRECT = 0, CONFIRMERROR = 1, CONFIRMCORRECT = 2, MODIFYBASEPASSERROR = 3, DEFAULT = 4;

    private ImageView backButton;
    private TextView gestureTitle;
    private TextView gestureDetail;
    private View viewPoint1,viewPoint2,viewPoint3,viewPoint4,viewPoint5,viewPoint6;
    /**
     * setUpViews fills this with the six dots in order, so index i lights up once at least i+1
     * digits are entered.
     */
    private View[] viewPoints = new View[6];
    private TextView editTextView;
    private RecyclerView rvNum;

    private NumberAdapter numberAdapter;

    /**
     * First complete entry, set only outside modify mode. It is kept after a mismatch, so the next
     * six digits are compared against it again.
     */
    private String passFirstSetString = null;
    /**
     * Stored number loaded in modify mode.
     */
    private String setPatternString;

    /**
     * True until the stored number has been matched.
     */
    private boolean isModifyed = false;

    @Override
    protected int generateLayout() {
        return R.layout.activity_create_number;
    }

    @Override
    protected void setUpDatas() {
        // Three columns lay out the 12 items from getListData as a four-row keypad.
        rvNum.setLayoutManager(new GridLayoutManager(context,3));
        numberAdapter = new NumberAdapter();
        rvNum.setAdapter(numberAdapter);
        numberAdapter.setNewData(getListData());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("MODIFY") && "MODIFY".equals(extras.getString("MODIFY"))) {
                isModifyed = true;
                setPatternString = GestrueUtils.getSafeCenterBean().getNumPassString();
                gestureDetail.setText(getResources().getString(R.string.modify_gesture_pass));
            }
        }
    }

    @Override
    protected void setListenner() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });

        editTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // All six dots are redrawn on every change, so typing and deleting both update the
                // row; with 3 digits, dots 0–2 get the highlighted background and 3–5 the plain
                // one.
                for (int i = 0; i <= 5; i++) {
                    if (i < string.length()){
                        viewPoints[i].setBackgroundResource(R.drawable.bg_round_180_ff2899fb);
                    }else {
                        viewPoints[i].setBackgroundResource(R.drawable.bg_round_180_ffc7c7cc);
                    }
                }
            }
        });

        numberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NumberBean numberBean = numberAdapter.getItem(position);
                // Delete removes the last character and does nothing on an empty field. The blank
                // key matches neither branch and is ignored.
                if (numberBean.isDelete()){
                    if (editTextView.getText().toString().length() == 0){
                        return;
                    }
                    String text = editTextView.getText().toString();
                    if (text.length() == 1){
                        editTextView.setText("");
                    }else {
                        editTextView.setText(text.substring(0,text.length() - 1));
                    }

                }else if (!numberBean.isEmpty()) {
                    editTextView.setText(editTextView.getText().toString() + numberBean.getNum());
                    // At six digits, every branch clears the field except modify mode with no
                    // stored number, where the method returns and leaves the entry as typed.
                    if (editTextView.getText().toString().length() == 6 && passFirstSetString == null){
                        if (isModifyed){
                            if(setPatternString != null){
                                // A match leaves modify mode and shows the set-new prompt through
                                // DEFAULT; a mismatch shows the password error. Either way the
                                // field is cleared for the next entry.
                                if (editTextView.getText().toString().equals(setPatternString)){
                                    isModifyed = false;
                                    editTextView.setText("");
                                    setStatusText(DEFAULT);
                                }else {
                                    setStatusText(MODIFYBASEPASSERROR);
                                    editTextView.setText("");
                                }
                            }
                            return;
                        }
                        // Example: entering 123456 stores it, clears the field and asks again.
                        // Entering 123456 next saves it, while 654321 shows CONFIRMERROR, clears
                        // the field and keeps 123456 as the target.
                        setStatusText(CORRECT);
                        passFirstSetString = editTextView.getText().toString();
                        editTextView.setText("");
                    }else if(passFirstSetString != null){
                        if (editTextView.getText().toString().length() == 6 && passFirstSetString.equals(editTextView.getText().toString())){
                            setStatusText(CONFIRMCORRECT);
                            // Saving the number clears the gesture pattern and turns the gesture
                            // lock off with type 2, the reverse of what the pattern screen saves.
                            SafeCenterBean safeCenterBean = GestrueUtils.getSafeCenterBean();
                            safeCenterBean.setNumPassString(passFirstSetString);
                            safeCenterBean.setPasswordType(2);
                            safeCenterBean.setGesturePassLock(false);
                            safeCenterBean.setmChosenPattern(null);
                            GestrueUtils.saveSafeCenterList(safeCenterBean);
                            // RESULT_OK is set only after a saved number; the back button finishes
                            // without setting it.
                            setResult(RESULT_OK);
                            context.finish();
                        }else if (editTextView.getText().toString().length() == 6 && !passFirstSetString.equals(editTextView.getText().toString())){
                            setStatusText(CONFIRMERROR);
                            editTextView.setText("");
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void setUpViews() {
        backButton = findViewById(R.id.back_button);
        gestureTitle = findViewById(R.id.gesture_title);
        gestureDetail = findViewById(R.id.gesture_detail);
        viewPoint1 = findViewById(R.id.view_point1);
        viewPoint2 = findViewById(R.id.view_point2);
        viewPoint3 = findViewById(R.id.view_point3);
        viewPoint4 = findViewById(R.id.view_point4);
        viewPoint5 = findViewById(R.id.view_point5);
        viewPoint6 = findViewById(R.id.view_point6);
        editTextView = findViewById(R.id.edit_text_view);
        rvNum = findViewById(R.id.rv_num);
        // With the cursor hidden, the field only displays digits; in this class only the keypad
        // handler changes its text.
        editTextView.setCursorVisible(false);

        viewPoints[0] = viewPoint1;
        viewPoints[1] = viewPoint2;
        viewPoints[2] = viewPoint3;
        viewPoints[3] = viewPoint4;
        viewPoints[4] = viewPoint5;
        viewPoints[5] = viewPoint6;
    }

    /**
     * Positions 0–8 become keys 1–9. Position 9 is a blank spacer whose number stays 10, but
     * isEmpty makes taps ignore it. Position 10 is reset to 0, and position 11 is the delete key.
     */
    private List<NumberBean> getListData(){
        List<NumberBean> listData = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            NumberBean numberBean = new NumberBean();
            numberBean.setNum(i+1);
            if(i == 9){
                numberBean.setEmpty(true);
            }else if(i == 10){
                numberBean.setNum(0);
            }else if(i == 11){
                numberBean.setDelete(true);
            }
            listData.add(numberBean);
        }
        return listData;
    }

    /**
     * A code not listed leaves the text unchanged. CORRECT asks for the repeat entry, and DEFAULT
     * asks for a new number after the old one was verified.
     */
    private void setStatusText(int status){
        switch (status){
            case CORRECT:
                gestureDetail.setText(R.string.numericPassword_pleaseEnterNewPasswordAgain);
                break;
            case CONFIRMERROR:
                gestureDetail.setText(R.string.android_twoPasswordInconsistent);
                break;
            case CONFIRMCORRECT:
                gestureDetail.setText(R.string.user_setting_success);
                break;
            case MODIFYBASEPASSERROR:
                gestureDetail.setText(getString(R.string.android_passwordError));
                break;
            case DEFAULT:
                gestureDetail.setText(R.string.numericPassword_setNewNumericPassword);
                break;
        }
    }
}
