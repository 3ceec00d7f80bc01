/*
 * A calculator-style amount keypad for bill entry. It also holds the bill's date, note text,
 * wallet choice and one attached photo. Each key tap is mapped to a state string, and buildInput
 * folds that key into the displayed amount (grouped with commas, with at most one pending "+" or
 * "-"). The result is shown and handed to KeyboardEventListener. A TextWatcher on the display
 * decides whether the text holds a complete "a op b" expression; the next operator or finish key
 * then evaluates it instead of appending. Photo choice goes out through routed screens and comes
 * back via the activity-result observer, and EventBus PictureBean events can clear it.
 */
package com.calvovo.module_accounting.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.model.BillWalletBean;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.model.PictureBean;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.bean.ParseData;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * Implements OnClickListener so one handler serves every key, and ActivityResultObserver so the
 * hosting BaseActivity can return the photo chosen by the selector.
 */
public class BillInputKeyboardHomeWidget extends FrameLayout implements View.OnClickListener, BaseActivity.ActivityResultObserver {
    private TextView tvInput, tvFinish;
    private RelativeLayout tvDate;
    private TextView tvAddition, tvSubtraction;
    private TextView tvDecimal;
    private TextView num1, num2, num3, num4, num5, num6, num7, num8, num9, num0;
    private ImageView imvDelete;
    private TextView walletTv;
    private EditText etPurpose;
    private ImageView takePhotoIv;
    private KeyboardEventListener listener;
    private TypeClickListener typeClickListener;
    /**
     * State string of the most recent key, taken from the state_* constants; "-1" until a key is
     * pressed or after resetAll.
     */
    private String press_state = "-1";
    /**
     * Shown whenever the amount is empty. It is also the marker that lets a first keystroke
     * replace the display instead of being appended.
     */
    private String defalut_content = "0.00";
    /**
     * Set only when finish is pressed: false when finish evaluated an expression ("="), true when
     * it ended entry. Other keys pass on whatever value the last finish left.
     */
    private boolean isFinish = true;
    /**
     * The displayed amount string, commas included, possibly ending in or containing an operator,
     * e.g. "1,234+5".
     */
    private String interimContent = "0.00";
    /**
     * Comma-free amount produced by the last finish press or by setInterimContentView; read
     * through getEquResult.
     */
    private String equResult = "0.00";
    /**
     * Midnight of the chosen bill day; starts as today.
     */
    private DateTime selectDateTime = DateTime.now().withTimeAtStartOfDay();
    private BillWalletBean walletBean;
    private String paymentType = "-";
    /**
     * True while the display matches "number op number"; recomputed by the TextWatcher after every
     * display change and read by buildInput on the next key.
     */
    private boolean isEquelState = false;
    private TextView tvDateTxt;
    private ImageView tvDateImg;
    /**
     * Upper bound applied to sums in calculateBigDecimal; differences are not clamped.
     */
    private BigDecimal maxValue = BigDecimal.valueOf(99999999.99);
    private LinearLayout llAddContainer;
    /**
     * Path of the attached photo; empty or null means none, which makes the photo button open the
     * selector instead of the viewer.
     */
    public String selectImagePath;

    public BillInputKeyboardHomeWidget(Context context) {
        this(context, null);
    }

    public BillInputKeyboardHomeWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BillInputKeyboardHomeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views must be looked up before setListener attaches handlers to them, so this order is
        // required.
        initalizeRes();
        setListener();
    }

    private void initalizeRes() {
        inflate(getContext(), R.layout.layout_bill_input_keyboard_homewidget, this);
        llAddContainer = (LinearLayout) findViewById(R.id.ll_add_container);
        takePhotoIv = (ImageView) findViewById(R.id.iv_take_photo);
        etPurpose = (EditText) findViewById(R.id.et_purpose);
        tvInput = (TextView) findViewById(R.id.et_input);
        walletTv = (TextView) findViewById(R.id.wallet_tv);
        tvDate = (RelativeLayout) findViewById(R.id.tv_date);
        tvDateTxt = (TextView) findViewById(R.id.tv_date_txt);
        tvDateImg = (ImageView) findViewById(R.id.tv_date_img);
        tvAddition = (TextView) findViewById(R.id.tv_addition);
        tvSubtraction = (TextView) findViewById(R.id.tv_subtraction);
        tvDecimal = (TextView) findViewById(R.id.tv_decimal);
        tvFinish = (TextView) findViewById(R.id.tv_finish);
        num0 = (TextView) findViewById(R.id.tv_num_0);
        num1 = (TextView) findViewById(R.id.tv_num_1);
        num2 = (TextView) findViewById(R.id.tv_num_2);
        num3 = (TextView) findViewById(R.id.tv_num_3);
        num4 = (TextView) findViewById(R.id.tv_num_4);
        num5 = (TextView) findViewById(R.id.tv_num_5);
        num6 = (TextView) findViewById(R.id.tv_num_6);
        num7 = (TextView) findViewById(R.id.tv_num_7);
        num8 = (TextView) findViewById(R.id.tv_num_8);
        num9 = (TextView) findViewById(R.id.tv_num_9);
        imvDelete = (ImageView) findViewById(R.id.imv_delete);
        // Initialises the date label for today before any caller sets a date.
        setSelectDateTime(selectDateTime);
    }


    public void setBottomButtonBg() {
        tvDecimal.setBackgroundResource(R.drawable.shape_white_fill_bottom_left_12_v1);
        tvFinish.setBackgroundResource(R.drawable.shape_green_fill_bottom_right_12);
    }


    /**
     * Stores the date and relabels the date button: the "今天" text with its icon when DateUtils
     * treats the date as today, otherwise e.g. "2024/03/05" with the icon hidden.
     */
    public void setSelectDateTime(DateTime dateTime) {
        selectDateTime = dateTime;
        tvDateTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        if (DateUtils.isToday(dateTime)) {
            tvDateImg.setVisibility(VISIBLE);
            tvDateTxt.setText("今天");
        } else {
            tvDateImg.setVisibility(GONE);
            tvDateTxt.setText(selectDateTime.toString("yyyy/MM/dd"));
        }

    }

    /**
     * Empty or null path clears the photo and restores the add-photo placeholder; otherwise the
     * image is loaded into the button through GlideImageUtil.
     */
    public void setSelectImagePath(String path) {
        if (TextUtils.isEmpty(path)) {
            selectImagePath = "";
            takePhotoIv.setImageResource(R.drawable.icon_photo_cardadd);
        } else {
            selectImagePath = path;
            GlideImageUtil.loadImageFromIntenet(path, takePhotoIv);
        }
    }


    /**
     * Takes a View visibility constant such as VISIBLE or GONE for the row holding the note and
     * photo controls.
     */
    public void setAddContainerVisable(int status) {
        llAddContainer.setVisibility(status);
    }

    /**
     * Changes only the stored string, not the display; until setText or the next key, what is
     * shown and what buildInput works on can differ.
     */
    public void setInterimContent(String content) {
        this.interimContent = content;
    }

    /**
     * Presets an amount in all three places at once. Setting the text also makes the TextWatcher
     * recompute isEquelState for it.
     */
    public void setInterimContentView(String content) {
        setInterimContent(content);
        tvInput.setText(content);
        this.equResult = content;
    }

    public String getInterimContent() {
        return interimContent;
    }

    /**
     * Cursor is moved to the end so further typing appends to the preset note.
     */
    public void setPurposeTitle(String str) {
        etPurpose.setText(str);
        etPurpose.setSelection(etPurpose.getText().toString().length());
    }

    /**
     * Returns the trimmed note, or "" when nothing was typed.
     */
    public String getPurposeTitle() {
        if (!TextUtils.isEmpty(etPurpose.getText())) {
            return etPurpose.getText().toString().trim();
        }
        return "";
    }

    public void setEtPurposeCursor(boolean isCursor) {
        etPurpose.setCursorVisible(isCursor);
    }

    public DateTime getSelectDateTime() {
        return selectDateTime;
    }


    /**
     * Digit, operator and decimal states equal the characters they add, so buildInput can append
     * the press value directly; the other states are keywords for non-input keys.
     */
    public static final String state_num_0 = "0";
    public static final String state_num_1 = "1";
    public static final String state_num_2 = "2";
    public static final String state_num_3 = "3";
    public static final String state_num_4 = "4";
    public static final String state_num_5 = "5";
    public static final String state_num_6 = "6";
    public static final String state_num_7 = "7";
    public static final String state_num_8 = "8";
    public static final String state_num_9 = "9";
    public static final String state_date = "date";
    public static final String state_type = "type";
    public static final String state_addition = "+";
    public static final String state_subtraction = "-";
    public static final String state_decimal = ".";
    public static final String state_finish = "finish";
    public static final String state_delete = "delate";

    public String getPaymentType() {
        return paymentType;
    }

    /**
     * Parses equResult and drops its sign, returning Double's string form: "-8.00" gives "8.0". If
     * parsing fails the result stays 0 and "0.0" is returned.
     */
    public String getEquResult() {
        double result = 0;
        try {
            result = Double.parseDouble(equResult);
            result = Math.abs(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return String.valueOf(result);
    }


    /**
     * All keys share this widget's onClick, while the amount display gets a TextWatcher and the
     * photo button its own handler.
     */
    private void setListener() {
        walletTv.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        tvAddition.setOnClickListener(this);
        tvSubtraction.setOnClickListener(this);
        tvDecimal.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        imvDelete.setOnClickListener(this);
        num0.setOnClickListener(this);
        num1.setOnClickListener(this);
        num2.setOnClickListener(this);
        num3.setOnClickListener(this);
        num4.setOnClickListener(this);
        num5.setOnClickListener(this);
        num6.setOnClickListener(this);
        num7.setOnClickListener(this);
        num8.setOnClickListener(this);
        num9.setOnClickListener(this);

        tvInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.Log.i("BillInputKeyboardHomeWidget", "result=" + Pattern.matches("^[-]?[0-9,]+[.]?\\d{0,2}[+-][0-9,]+[.]?\\d{0,2}$", s.toString()));
                // The pattern accepts an optional leading minus, a first number, one "+" or "-",
                // and a second number, each with digits or commas and at most two decimals. "12+5"
                // and "-3-1.5" match, "12+" does not.
                isEquelState = Pattern.matches("^[-]?[0-9,]+[.]?\\d{0,2}[+-][0-9,]+[.]?\\d{0,2}$", s.toString());
                // The finish key reads "=" while an expression is pending, else "完成".
                tvFinish.setText(isEquelState ? "=" : "完成");
            }
        });


        tvInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        takePhotoIv.setOnClickListener(v -> {
            // With no photo yet, the selector is opened for one image under request code 1101. The
            // widget registers itself for that code so onActivityObserverResult receives the pick;
            // a context that is not a BaseActivity gets no action.
            if(TextUtils.isEmpty(selectImagePath)){
                if (getContext() instanceof BaseActivity) {
                    ARouter.getInstance().build("/jump_action/photo")
                            .withInt("selector_max_image_number", 1)
                            .navigation(((BaseActivity) getContext()), 1101);
                    ((BaseActivity) getContext()).registerActivityResultObserver(1101, this);
                }
            }else{
                // With a photo present, it is opened alone in the image browser at position 0
                // instead.
                ArrayList<PicUpload> dataList = new ArrayList<>();
                PicUpload pictureBean = new PicUpload();
                pictureBean.setPicName(selectImagePath);
                dataList.add(pictureBean);
                Bundle bundle = new Bundle();
                bundle.putInt("choose_pos", 0);
                bundle.putBoolean("is_not_delete", false);
                bundle.putParcelableArrayList("image_list", dataList);
                ARouter.getInstance().build("/util/image_browse")
                        .with(bundle)
                        .navigation();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // When LoginUtils reports no login, taps are ignored entirely: no haptic feedback, no
        // state change, no callback.
        boolean loginStatus = LoginUtils.isLogin(getContext());
        if (!loginStatus) {
            return;
        }
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        int id = v.getId();
        if (id == R.id.wallet_tv) {
            press_state = state_type;
        } else if (id == R.id.tv_date) {
            press_state = state_date;
        } else if (id == R.id.tv_addition) {
            press_state = state_addition;
        } else if (id == R.id.tv_subtraction) {
            press_state = state_subtraction;
        } else if (id == R.id.tv_decimal) {
            press_state = state_decimal;
        } else if (id == R.id.tv_finish) {
            press_state = state_finish;
        } else if (id == R.id.tv_num_0) {
            press_state = state_num_0;
        } else if (id == R.id.tv_num_1) {
            press_state = state_num_1;
        } else if (id == R.id.tv_num_2) {
            press_state = state_num_2;
        } else if (id == R.id.tv_num_3) {
            press_state = state_num_3;
        } else if (id == R.id.tv_num_4) {
            press_state = state_num_4;
        } else if (id == R.id.tv_num_5) {
            press_state = state_num_5;
        } else if (id == R.id.tv_num_6) {
            press_state = state_num_6;
        } else if (id == R.id.tv_num_7) {
            press_state = state_num_7;
        } else if (id == R.id.tv_num_8) {
            press_state = state_num_8;
        } else if (id == R.id.tv_num_9) {
            press_state = state_num_9;
        } else if (id == R.id.imv_delete) {
            press_state = state_delete;
        }
        // buildInput sees isEquelState as computed for the text currently shown. setText then
        // fires the TextWatcher synchronously, so the flag is ready for the following key.
        interimContent = buildInput(interimContent, press_state);
        tvInput.setText(interimContent);
        if (listener != null) {
            // The listener receives the raw press state, the new display string and the current
            // isFinish flag.
            listener.onCallback(press_state, interimContent, isFinish);

        }

    }

    /**
     * 重置
     */
    public void resetAll() {
        // Restores amount, date, note and operator state to their start values. walletBean,
        // selectImagePath and isFinish are left as they are.
        press_state = "-1";
        defalut_content = "0.00";
        interimContent = "0.00";
        equResult = "0.00";
        selectDateTime = DateTime.now().withTimeAtStartOfDay();
        paymentType = "-";
        isEquelState = false;
        etPurpose.setText("");
        // Setting "0.00" also makes the TextWatcher clear isEquelState and relabel the finish key.
        tvInput.setText(defalut_content);
        setSelectDateTime(selectDateTime);

    }

    /**
     * 清除一位输入的数字
     */
    private String clearInput(String e) {
        // Removes the last character and falls back to "0.00" when the input is empty, already
        // "0.00", or becomes empty. A comma left exposed at the end is removed too, so "1,000"
        // becomes "1,00", which numAddComma later regroups as "100".
        String rContent = e;
        if (TextUtils.isEmpty(e)) {
            rContent = defalut_content;
        } else if (defalut_content.equals(e)) {
            rContent = defalut_content;
        } else {
            rContent = e.substring(0, e.length() - 1);
            if (TextUtils.isEmpty(rContent)) {
                rContent = defalut_content;
            }
        }
        if (rContent.length() > 0 && rContent.endsWith(",")) {
            rContent = rContent.substring(0, rContent.length() - 1);
        }
        return rContent;
    }

    /**
     * 根据按键拼接输入内容
     */
    private String buildInput(String interment, String press) {
        // content is the comma-free copy used for parsing and appending. rContent starts as the
        // displayed text, so branches that change nothing return it as is.
        String content = interment.replaceAll(",", "");
        String rContent = interment;
        if (TextUtils.isEmpty(press)) {
            return rContent;
        }
        //操作符
        if (state_addition.equals(press) || state_subtraction.equals(press)) {
            //运算
            if (isEquelState) {
                // A complete expression is evaluated first and the pressed operator appended, so
                // "12+3" followed by "-" becomes "15.00-", with the result as the new left
                // operand.
                String equelInput = calculateBigDecimal(content);
                equelInput = equelInput + (state_finish.equals(press) ? "" : press);
                rContent = equelInput;
            } else {
                // An operator typed right after another replaces it. The "+" case cuts at the
                // first "+"; the "-" case cuts at the last "-", so a leading minus sign survives:
                // "-5-" then "+" gives "-5+".
                if (!TextUtils.isEmpty(content)) {
                    if (state_addition.equals(String.valueOf(content.charAt(content.length() - 1)))) {
                        rContent = content.substring(0, content.indexOf(state_addition)) + press;
                    } else if (state_subtraction.equals(String.valueOf(content.charAt(content.length() - 1)))) {
                        rContent = content.substring(0, content.lastIndexOf(state_subtraction)) + press;
                    } else {
                        // Otherwise the operator is appended: "12" then "+" gives "12+".
                        rContent = content + press;
                    }
                }
            }
            rContent = numAddComma(rContent);

        } else {
            if (state_finish.equals(press)) {
                //完成
                if (isEquelState) {
                    // "=" case: "1200+300" becomes "1500.00", stored as equResult and shown as
                    // "1,500.00". isFinish is false so the listener knows entry continues.
                    String equelInput = calculateBigDecimal(content);
                    rContent = equelInput;
                    equResult = equelInput;
                    isFinish = false;
                    rContent = numAddComma(rContent);
                } else {
                    // Ending entry: the amount is parsed as-is, e.g. "1500.00" stores "1500.0".
                    // The display is not rewritten.
                    isFinish = true;
                    try {
                        equResult = String.valueOf(Double.parseDouble(content));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A dangling operator makes parsing fail, so the amount before it is kept:
                        // "12+" gives "12", "-5+" gives "-5", and "12-" gives "12" via the last
                        // minus.
                        if (content.contains(state_addition)) {
                            equResult = content.substring(0, content.indexOf(state_addition));
                            if (content.indexOf(state_subtraction, 1) > 0) {
                                equResult = content.substring(0, content.indexOf(state_subtraction, 1));
                            }
                        } else if (content.contains(state_subtraction)) {
                            equResult = content.substring(0, content.lastIndexOf(state_subtraction));
                            if (equResult.contains(state_addition)) {
                                equResult = content.substring(0, content.indexOf(state_addition));
                            }
                        }
                    }
                    // finishCallBack fires only on this ending path, never after an "="
                    // evaluation.
                    if (finishCallBack != null) {
                        finishCallBack.finishCallback();
                    }

                }
            } else if (state_delete.equals(press)) {
                //1.删除
                rContent = clearInput(rContent);
                rContent = numAddComma(rContent);

            } else if (state_date.equals(press)) {
                //2.日期
                IDialogObjectApi dialogObjectApi = (IDialogObjectApi) DialogFactory.obtainDialog(getContext(), DialogType.LIT_PG_FILTER_TIME_DATE_NORMAL);
                // Confirming takes the first picked entry, builds midnight of that day, updates
                // the label and closes the dialog; cancelling changes nothing.
                OnDialogTimeBtnClickListener listener = new OnDialogTimeBtnClickListener<ParseData>() {
                    @Override
                    public void onConfirmClick(List<ParseData> rightList) {
                        ParseData parseData = rightList.get(0);
                        DateTime dateTime = new DateTime(parseData.getYear(), parseData.getMonth(), parseData.getDay(), 0, 0);
                        setSelectDateTime(dateTime);
                        dialogObjectApi.onDismiss();
                    }

                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onCancel() {

                    }
                };
                dialogObjectApi.onSetListener(listener);
                DateTime dateTime = new DateTime(1900, 1, 1, 9, 9);
                DateTime nowTime = new DateTime(2070, 1, 1, 23, 55);
                // The picker opens on the current date and is limited to the span between the two
                // bounds built above.
                dialogObjectApi.onShow(new IDateTimeBean(selectDateTime, dateTime, nowTime));
                dialogObjectApi.setTitle("请选择日期");
            } else if (state_type.equals(press)) {
                //1.选择钱包类型
                if (typeClickListener != null) {
                    // The click is forwarded with the current wallet, which may be null if
                    // setWalletBean was never called.
                    typeClickListener.typeClick(walletBean);
                }
            } else {
                // A second decimal point right after one is ignored.
                if (!content.endsWith(state_decimal) || !state_decimal.equals(press)) {
                    if (content.contains(state_addition)) {
                        // split takes a regex, so "+" must be escaped. A leading minus is the
                        // number's sign, not the separator: "-5" is a single operand.
                        rContent = checkInputOrNot(content, press, "\\" + state_addition);
                    } else if (content.indexOf(state_subtraction, 1) > 0) {
                        rContent = checkInputOrNot(content, press, state_subtraction);
                    } else {
                        // A lone "0" does not take another "0".
                        if ("0".equals(content) && "0".equals(press)) {
                        } else {
                            rContent = checkInputOrNot(content, press, null);
                        }
                    }
                }


                // Digit input is always regrouped, so "1234" is shown as "1,234".
                rContent = numAddComma(rContent);
            }
        }
        return rContent;
    }

    /**
     * 根据其他按钮或数字键
     *
     * @param content  已输入的金额
     * @param press    当前输入
     * @param separate +或-
     */
    private String checkInputOrNot(String content, String press, String separate) {
        // Validates one keystroke against the operand it would extend. A rejected key returns the
        // input unchanged, except on "0.00", where the key becomes the whole input.
        String rcontent = content.replaceAll(",", "");
        if (!TextUtils.isEmpty(separate)) {
            // The lookahead keeps a leading sign out of the split: "-5-3" gives ["-5", "3"]. A
            // trailing operator yields one part, since empty trailing parts are dropped.
            String[] strs = rcontent.split("(?!^)" + separate);
            if (strs != null) {
                if (strs.length == 1) {
                    // "12+" followed by "5" becomes "12+5".
                    rcontent = rcontent + press;
                } else if (strs.length == 2) {
                    String last = strs[1];
                    // A right operand ending in ".00", or a lone "0" receiving "0", is not
                    // extended. It is still re-validated and rebuilt below.
                    if (last.endsWith(".00") || ("0".equals(last) && "0".equals(press))) {

                    } else {
                        last = last + press;
                    }
                    // An operand must be an optional minus, one to eight integer digits, then
                    // optionally dots and at most two decimals; "3.255" or a ninth digit is
                    // rejected.
                    boolean result = Pattern.matches("^(\\-)?(\\d{1,8})([.]+(\\d{1,2})?)?$", last);
                    if (result) {
                        // The escaped "\\+" separator is turned back into a literal "+" when the
                        // expression is rebuilt.
                        rcontent = strs[0] + (("\\" + state_addition).equals(separate) ? state_addition : separate) + last;
                    } else {
                        if (!defalut_content.equals(rcontent)) {

                        } else {
                            rcontent = press;
                        }
                    }
                }
            } else {
                rcontent = rcontent + press;
            }

        } else {
            // Single-operand case: "12345678" plus "9" fails the eight-digit limit and stays as it
            // was. On "0.00", "5" makes "0.005", which fails, so the input becomes just "5".
            String newStr = rcontent + press;
            boolean result = Pattern.matches("^(\\-)?(\\d{1,8})([.]+(\\d{1,2})?)?$", newStr);
            //小数点点连续
            if (!rcontent.endsWith(state_decimal) || !state_decimal.equals(press)) {
                if (result) {
                    rcontent = newStr;
                } else {
                    if (!defalut_content.equals(rcontent)) {

                    } else {
                        rcontent = press;
                    }
                }
            }
        }
        return rcontent;
    }

    /**
     * Regroups each operand with thousands commas and keeps the operator between them. Each part
     * is formatted by getNumStringWithDian, so "1234+5678" gives "1,234+5,678". If an exception is
     * thrown it is caught, and only what was built so far is returned, possibly "".
     */
    private String numAddComma(String content) {
        String rcontent = "";
        BigDecimal minu;
        try {
            String input = content.replaceAll(",", "");
            // A leading minus is set aside and put back at the end: "-3.00-" gives "-3.00-".
            String sign = input.startsWith(state_subtraction) ? state_subtraction : "";
            input = input.substring(sign.length());
            String decimalStr = "";

            // Plain numbers are formatted only when RegularUtil.isNumeric accepts them; otherwise
            // only the sign is returned.
            if (!input.contains(state_addition) && !input.contains(state_subtraction)) {
                if (RegularUtil.isNumeric(input)) {
                    minu = new BigDecimal(input);
                    decimalStr = getNumStringWithDian(input, minu);
                    if (!TextUtils.isEmpty(decimalStr)) {
                        rcontent = rcontent + decimalStr;
                    }
                }
            } else if (input.contains(state_addition)) {
                // Splitting on "+" without a lookahead is fine here because the leading sign was
                // already removed.
                String[] strAdds = input.split("\\" + state_addition);
                if (strAdds.length == 2) {
                    if (!TextUtils.isEmpty(strAdds[0])) {
                        minu = new BigDecimal(strAdds[0]);
                        decimalStr = getNumStringWithDian(strAdds[0], minu);
                        if (!TextUtils.isEmpty(decimalStr)) {
                            rcontent = rcontent + decimalStr;
                        }
                    }
                    //+
                    rcontent = rcontent + state_addition;
                    if (!TextUtils.isEmpty(strAdds[1])) {
                        minu = new BigDecimal(strAdds[1]);
                        decimalStr = getNumStringWithDian(strAdds[1], minu);
                        if (!TextUtils.isEmpty(decimalStr)) {
                            rcontent = rcontent + decimalStr;
                        }
                    }
                } else {
                    // A trailing "+" leaves a single part: "1234+" gives "1,234+".
                    minu = new BigDecimal(strAdds[0]);
                    decimalStr = getNumStringWithDian(strAdds[0], minu);
                    if (!TextUtils.isEmpty(decimalStr)) {
                        rcontent = rcontent + decimalStr;
                    }
                    rcontent = rcontent + state_addition;
                }
            } else if (input.contains(state_subtraction)) {
                // The minus case mirrors the plus case, with "-" as separator; "1234-" gives
                // "1,234-".
                String[] minuStrs = input.split("\\" + state_subtraction);
                if (minuStrs.length == 2) {
                    if (!TextUtils.isEmpty(minuStrs[0])) {
                        minu = new BigDecimal(minuStrs[0]);
                        decimalStr = getNumStringWithDian(minuStrs[0], minu);
                        if (!TextUtils.isEmpty(decimalStr)) {
                            rcontent = rcontent + decimalStr;
                        }
                    }
                    rcontent = rcontent + state_subtraction;
                    if (!TextUtils.isEmpty(minuStrs[1])) {
                        minu = new BigDecimal(minuStrs[1]);
                        decimalStr = getNumStringWithDian(minuStrs[1], minu);
                        if (!TextUtils.isEmpty(decimalStr)) {
                            rcontent = rcontent + decimalStr;
                        }
                    }
                } else {
                    minu = new BigDecimal(minuStrs[0]);
                    decimalStr = getNumStringWithDian(minuStrs[0], minu);
                    if (!TextUtils.isEmpty(decimalStr)) {
                        rcontent = rcontent + decimalStr;
                    }
                    rcontent = rcontent + state_subtraction;
                }
            }
            // The sign set aside earlier is restored in front of the formatted text.
            rcontent = sign + rcontent;
            LogUtil.Log.i("BillInputKeyboardHomeWidget", "result=" + rcontent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rcontent;
    }

    /**
     * Values below 1000 come back unchanged, keeping partial input such as "12." or "0.5". Larger
     * values are formatted to the typed decimal count: "1234.5" gives "1,234.5", "1234.50" gives
     * "1,234.50", "1234." gives "1,234." and "1234" gives "1,234".
     */
    private String getNumStringWithDian(String num, BigDecimal minu) {
        if (minu.compareTo(new BigDecimal(1000)) == -1) {
            return num;
        }
        String decimalStr = "";
        if (num.contains(".")) {
            String minus[] = num.split("\\" + state_decimal);
            if (minus.length == 2 && minus[1].length() == 1) {
                decimalStr = parseNumber("#,###.0", minu);
            } else if (minus.length == 2 && minus[1].length() == 2) {
                decimalStr = parseNumber("#,###.00", minu);
            } else {
                // A trailing dot splits into one part, so only the integer part is grouped and the
                // dot is put back.
                decimalStr = parseNumber("#,###", new BigDecimal(minus[0]));
                decimalStr = decimalStr + state_decimal;
            }
        } else {
            decimalStr = parseNumber("#,###", minu);
        }
        return decimalStr;
    }

    /**
     * 根据不同的类型自定义格式化
     *
     * @param GeShi  格式化格式
     * @param needGs 需要格式化的数值
     */
    private String parseNumber(String GeShi, BigDecimal needGs) {
        // DecimalFormat applies the grouping and fixed decimals of the given pattern to the value.
        DecimalFormat df = new DecimalFormat(GeShi);
        return df.format(needGs);
    }

    /**
     * 计算
     */
    private String calculateBigDecimal(String content) {
        // Evaluates one "a+b" or "a-b" expression with BigDecimal. An empty side counts as 0, and
        // anything that does not split into exactly two parts gives "0.00".
        BigDecimal bigDecimal = null;
        if (content.contains(state_addition)) {
            String[] strings = content.split("\\" + state_addition);
            if (strings.length == 2) {
                String left = strings[0];
                left = TextUtils.isEmpty(left) ? "0" : left;
                String right = strings[1];
                right = TextUtils.isEmpty(right) ? "0" : right;
                bigDecimal = new BigDecimal(left).add(new BigDecimal(right));
                // Sums above 99999999.99 are clamped to it.
                if (bigDecimal.compareTo(maxValue) > 0) {
                    bigDecimal = maxValue;
                }
            }
        } else if (content.contains(state_subtraction)) {
            // Lookahead keeps a leading minus with the first operand: "-5-3" gives -8.
            String[] strings = content.split("(?!^)\\" + state_subtraction);
            if (strings.length == 2) {
                String left = strings[0];
                left = TextUtils.isEmpty(left) ? "0" : left;
                String right = strings[1];
                right = TextUtils.isEmpty(right) ? "0" : right;
                bigDecimal = new BigDecimal(left).subtract(new BigDecimal(right));
            }
        }

        if (bigDecimal == null) {
            return "0.00";
        }
        // Results are fixed to two decimals with half-up rounding, so "12+3" gives "15.00".
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public void setKeyboardEventListener(KeyboardEventListener KeyboardEventListener) {
        listener = KeyboardEventListener;
    }


    public void setOnTypeClickListener(TypeClickListener listener) {
        typeClickListener = listener;
    }

    /**
     * color is a color resource id, not a color value. The income color picks the income arrow;
     * any other value picks the expenses arrow.
     */
    public void changeFinishColor(int color) {
        tvFinish.setTextColor(getResources().getColor(color));
        walletTv.setTextColor(getContext().getResources().getColor(color));
        if (color == R.color.bill_income_theme_color) {
            Drawable drawable = getResources().getDrawable(R.drawable.bookkeeping_drop_income);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set first
            // or the arrow will not appear.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            walletTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.bookkeeping_drop_expenses);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            walletTv.setCompoundDrawables(null, null, drawable, null);
        }
    }


    /**
     * A null bean is stored, but the wallet label keeps its previous text.
     */
    public void setWalletBean(BillWalletBean billWalletBean) {
        this.walletBean = billWalletBean;
        if (walletBean != null) {
            walletTv.setText(walletBean.getCoverName());
        }
    }

    public String getSelectImagePath() {
        return selectImagePath;
    }

    public BillWalletBean getWalletBean() {
        return walletBean;
    }


    private FinishCallBack finishCallBack;

    public void setFinishCallback(FinishCallBack finishCallBack) {
        this.finishCallBack = finishCallBack;
    }

    /**
     * Notified after every accepted key tap, once buildInput has updated the display.
     */
    public interface KeyboardEventListener {

        /**
         * @param press          按钮点击文本
         * @param input          输入值
         * @param isNeedFinished 是否需要结束
         */
        void onCallback(String press, String input, boolean isNeedFinished);
    }

    /**
     * 类型选择回调
     */
    public interface TypeClickListener {

        void typeClick(BillWalletBean bean);
    }

    /**
     * Called when finish ends entry without evaluating an expression.
     */
    public interface FinishCallBack {
        void finishCallback();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach pairs with the register on attach, so events are received only
        // while the view is attached.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        EventBus.getDefault().register(this);
        super.onAttachedToWindow();
    }

    /**
     * When the removed picture is the one attached here, the photo is cleared and the placeholder
     * restored; other paths are ignored.
     */
    @Subscribe
    public void onEvent(PictureBean pictureBean) {
        if (pictureBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(pictureBean.getImagePath())) {
            if (pictureBean.getImagePath().equals(selectImagePath)) {
                selectImagePath = "";
                takePhotoIv.setImageResource(R.drawable.icon_photo_cardadd);
            }
        }

    }

    @Override
    public void onActivityObserverResult(int requestCode, int resultCode, Intent data) {
        // Only the selector opened with code 1101 and a successful result is handled. The first
        // returned path becomes the attached photo.
        if (requestCode == 1101 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getStringArrayListExtra("selector_results") == null) {
                return;
            }
            ArrayList<String> imageList = data.getStringArrayListExtra("selector_results");
            if (imageList != null && imageList.size() > 0) {
                String path = imageList.get(0);
                selectImagePath = path;
                GlideImageUtil.loadImageFromIntenet(path, takePhotoIv);
            }
        }
    }
}
