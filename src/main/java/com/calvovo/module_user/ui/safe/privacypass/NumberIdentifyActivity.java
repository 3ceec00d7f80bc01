/*
 * Checks a six-digit numeric passcode, typed on an on-screen keypad, against the saved one.
 * setUpViews binds the views and fills viewPoints, and it must run before setUpDatas and
 * setListenner, which use those fields. setUpDatas loads the saved code and fills the keypad grid.
 * Keypad taps edit editTextView, whose TextWatcher redraws the six dots. A match returns RESULT_OK
 * and finishes; a mismatch shows a red error and clears the input; the forgot-password path
 * creates a new code and then returns RESULT_OK through onActivityResult.
 */
package com.calvovo.module_user.ui.safe.privacypass;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_user.R;
import com.calvovo.module_user.widght.ForgetPassDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/gestureidentify_number")
public class NumberIdentifyActivity extends BaseTitleActivity {
    private ImageView backButton;
    private TextView gestureDetail;
    private View viewPoint1;
    private View viewPoint2;
    private View viewPoint3;
    private View viewPoint4;
    private View viewPoint5;
    private View viewPoint6;
    /**
     * The six indicator dots in input order; dot i is drawn filled when the entry has more than i
     * digits.
     */
    private View[] viewPoints=new View[6];
    private TextView editTextView;
    private RecyclerView rvNum;
    private NumberAdapter numberAdapter;
    private TextView tv_forgetPass;
    /**
     * The saved passcode, compared with the entry once it reaches six characters; it stays empty
     * until setUpDatas loads it.
     */
    private String setPatternString="";

    @Override
    protected int generateLayout() {
        return R.layout.activity_number_login;
    }

    @Override
    protected void setUpDatas() {
        backButton.setVisibility(View.GONE);
        //加载已保存的数字密码
        setPatternString= GestrueUtils.getSafeCenterBean().getNumPassString();

        Window window =  getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // An alpha of 0.95 makes the whole window slightly translucent.
        layoutParams.alpha = 0.95f;
        window.setAttributes(layoutParams);
        // Three columns lay the 12 cells from getListData out as four rows: 1-9, then blank, 0,
        // delete.
        rvNum.setLayoutManager(new GridLayoutManager(context,3));
        numberAdapter=new NumberAdapter();
        rvNum.setAdapter(numberAdapter);
        numberAdapter.setNewData(getListData());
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
                String input=s.toString();
                // Every text change repaints all six dots; for example, the input "123" fills dots
                // 0-2 and resets dots 3-5 to the empty drawable.
                for(int i=0;i<=5;i++){
                    if(i<input.length()){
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
                NumberBean numberBean= numberAdapter.getItem(position);
                // Delete removes the last character and does nothing when the input is already
                // empty.
                if(numberBean.isDelete()){
                    if(editTextView.getText().toString().length()==0){
                        return;
                    }
                    String input=editTextView.getText().toString();
                    if(input.length()==1){
                        editTextView.setText("");
                    }else {
                        editTextView.setText(input.substring(0,input.length()-1));
                    }
                }else if(!numberBean.isEmpty()){
                    editTextView.setText(editTextView.getText().toString()+numberBean.getNum()+"");
                    // The entry is judged only at exactly six characters, and both outcomes leave
                    // it below six (finish or clear). For example, with "123456" saved, typing
                    // "123450" shows the error, and clearing the text resets every dot through the
                    // watcher.
                    if (editTextView.getText().toString().length()==6&&setPatternString.equals(editTextView.getText().toString())) {
                        gestureDetail.setText(R.string.user_password_correct);
                        setResult(RESULT_OK);
                        context.finish();
                    } else if (editTextView.getText().toString().length()==6&&!setPatternString.equals(editTextView.getText().toString())) {
                        //密码错误，提示并清空输入
                        gestureDetail.setTextColor(getResources().getColor(R.color.red_color));
                        gestureDetail.setText(R.string.android_passwordError);
                        editTextView.setText("");
                    }
                }
            }
        });

        tv_forgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetPass();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request code 1 comes from forgetPass; setting a new passcode counts as passing
        // verification, so RESULT_OK goes on to this screen's caller.
        if (requestCode == 1) {
            setResult(RESULT_OK);
            context.finish();
        }
    }

    /**
     * 忘记密码
     */
    private void forgetPass() {
        final ForgetPassDialog forgetPassDialog = new ForgetPassDialog(context);
        forgetPassDialog.show();
        forgetPassDialog.setOnPassIdentifySuccessListener(new ForgetPassDialog.OnPassIdentifySuccessListener() {
            @Override
            public void onPassSuccess() {
                forgetPassDialog.dismiss();
                // The request code 1 here must match the check in onActivityResult.
                startActivityNeedResult(CreateNumberActivity.class, null, 1);
            }

            @Override
            public void onPassOncancel() {
                forgetPassDialog.dismiss();
            }
        });
    }

    @Override
    protected void setUpViews() {
        backButton = (ImageView)findViewById( R.id.back_button);
        gestureDetail = (TextView)findViewById( R.id.gesture_detail);
        viewPoint1 = findViewById( R.id.view_point1);
        viewPoint2 = findViewById( R.id.view_point2);
        viewPoint3 = findViewById( R.id.view_point3);
        viewPoint4 = findViewById( R.id.view_point4);
        viewPoint5 = findViewById( R.id.view_point5);
        viewPoint6 = findViewById( R.id.view_point6);

        editTextView = (TextView)findViewById( R.id.edit_text_view);
        rvNum = (RecyclerView)findViewById( R.id.rv_num);
        viewPoints[0] = viewPoint1;
        viewPoints[1] = viewPoint2;
        viewPoints[2] = viewPoint3;
        viewPoints[3] = viewPoint4;
        viewPoints[4] = viewPoint5;
        viewPoints[5] = viewPoint6;
        tv_forgetPass = (TextView)findViewById( R.id.tv_forgetPass);
    }

    /**
     * Indices 0-8 carry 1-9. Index 9 keeps num 10 but is marked empty, index 10 is reset to 0, and
     * index 11 keeps num 12 but is marked delete. The click handler tests isDelete and then
     * isEmpty before it reads num, so 10 and 12 are never appended.
     */
    private List<NumberBean> getListData() {
        List<NumberBean> list=new ArrayList<>();
        for(int i=0;i<12;i++){
            NumberBean numberBean=new NumberBean();
            numberBean.setNum(i+1);
            if(i==9){
                numberBean.setEmpty(true);
            }else if(i==10){
                numberBean.setNum(0);
            }else if(i==11){
                numberBean.setDelete(true);
            }
            list.add(numberBean);
        }
        return list;
    }

}
