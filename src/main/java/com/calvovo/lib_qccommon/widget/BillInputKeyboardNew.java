/*
 * An on-screen keypad that builds a money amount as text, allowing at most one addition or
 * subtraction between two operands. Each key press goes through onClick, which maps the key to a
 * state string and passes the current text and that state to buildInput. buildInput routes the
 * press to operator, finish, delete, reset or digit handling, and numAddComma re-applies thousands
 * separators to the result. interimContent holds the shown text across presses. equResult holds
 * the last value computed by finish. calculateBigDecimal does the actual arithmetic with
 * BigDecimal and rounds to two decimals.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.RegularUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 自定义键盘，根据计算结果更新账单
 */

public class BillInputKeyboardNew extends FrameLayout implements View.OnClickListener {
    /**
     * The digit and operator values are appended straight onto the amount text by buildInput, so
     * they must stay the single characters they are. The other states are only compared.
     */
    public static final String state_addition = "+";//加
    public static final String state_subtraction = "-";//减
    public static final String state_decimal = ".";//点
    public static final String state_finish = "finish";//完成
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
    public static final String state_reset = "reset";
    public static final String state_delete = "delate";

    private View parentLl;
    private ImageView imvDelete;
    private RelativeLayout rl_reset;
    private TextView tvAddition, tvSubtraction, tvDecimal, tvFinish;
    private TextView num0, num1, num2, num3, num4, num5, num6, num7, num8, num9;
    private KeyboardEventListener listener;
    private FinishCallBack finishCallBack;
    /**
     * "-1" means no key has been pressed yet. resetAll puts it back, so after a reset the listener
     * receives "-1" rather than state_reset.
     */
    private String press_state = "-1";
    private String defalut_content = "0.00";
    /**
     * Only finish sets this to true, and every other key press clears it. The listener receives it
     * with each press.
     */
    private boolean isFinish = true;
    /**
     * This is the text as displayed, with commas after every press. The expression patterns are
     * matched against it with the commas still in, which is why their digit classes accept ",".
     */
    private String interimContent = "0.00";
    /**
     * This is written only by the finish branch of buildInput and cleared by resetAll. It can hold
     * a signed two-decimal result, or an operand cut out of an unfinished expression.
     */
    private String equResult = "0.00"; //等号计算 [积]
    private boolean isEquelState = false;//等号
    /**
     * Only the sum in calculateBigDecimal is clamped to this value. For example, 99999999.99+1
     * yields 99999999.99, while a subtraction result is not limited.
     */
    private BigDecimal maxValue = BigDecimal.valueOf(99999999.99);//最大99999999.99
    /**
     * show() sets this flag and the next key press in onClick clears it. While it is set, that
     * press decides whether the old amount is kept.
     */
    private boolean isFirstShow = false;

    private View mQcLlTitle;
    private TextView mQcTvTitle;

    private OnCloseClickListener onCloseClickListener;

    public BillInputKeyboardNew(Context context) {
        this(context, null);
    }

    public BillInputKeyboardNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BillInputKeyboardNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initalizeRes must run before setListener, because setListener calls methods on the views
        // that initalizeRes looks up.
        initalizeRes();
        setListener();
    }

    private void initalizeRes() {
        inflate(getContext(), R.layout.layout_bill_input_keyboard_2, this);
        parentLl = findViewById(R.id.bill_keyboard_parent_ll);
        rl_reset = (RelativeLayout) findViewById(R.id.rl_reset);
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

        mQcLlTitle = findViewById(R.id.qc_ll_title);
        mQcTvTitle = findViewById(R.id.qc_tv_title);
    }

    public void setInterimContent(String interimContent) {
        // The text goes through a double and BigDecimal.valueOf, so "12" is stored as "12.0" and
        // 1.0E7 as "10000000". Because toPlainString is used, no exponent form reaches the digit
        // checks.
        this.interimContent = BigDecimal.valueOf(StringUtils.parseDouble(interimContent)).toPlainString();
    }

    public void setInterimContentView(String interimContent) {
        setInterimContent(interimContent);
    }

    public String getInterimContent() {
        return interimContent;
    }

    /**
     * The result is the absolute value turned into a double string, so "-8.00" gives "8.0". When
     * equResult cannot be parsed, the method returns "0.0".
     */
    public String getEquResult() {
        double d = 0.00d;
        try {
            d = Double.parseDouble(equResult);
            d = Math.abs(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(d);
    }

    /**
     * This works out the amount from the current text without changing any state. A complete
     * expression is calculated and returned with commas. A plain number comes back as a double
     * string without commas, so "1,234.50" gives "1234.5".
     */
    public String getFinalResult() {
        String content = interimContent.replaceAll(",", "");
        String result = content;
        String d = "";
        // The pattern matches an optional leading minus, a first operand, one operator and a
        // non-empty second operand of up to two decimals. So "12+3" matches, while "12+" and "-5"
        // do not.
        if (Pattern.matches("^[-]?[0-9,]+[.]?\\d{0,2}[+-][0-9,]+[.]?\\d{0,2}$", content)) {
            //加减法运算
            d = calculateBigDecimal(content);
            result = numAddComma(d);
        } else {
            try {
                d = String.valueOf(Double.parseDouble(content));
                result = d;
            } catch (Exception e) {
                e.printStackTrace();
                // A trailing operator makes the number unparseable, so the operator is cut off:
                // "12+" gives "12" and "-12-" gives "-12". Searching for "-" from index 1 leaves a
                // leading minus in place.
                if (content.contains("+")) {
                    result = content.substring(0, content.indexOf("+"));
                    if (result.indexOf("-", 1) > 0) {
                        result = result.substring(0, result.indexOf("-", 1));
                    }
                } else if (content.contains("-")) {
                    result = content.substring(0, content.lastIndexOf("-"));
                    if (result.contains("+")) {
                        result = result.substring(0, result.indexOf("+"));
                    }
                }
            }
        }
        return result;
    }

    private void setListener() {
        rl_reset.setOnClickListener(this);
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

        findViewById(R.id.qc_img_close).setOnClickListener(this);
        // Setting even a null listener makes the parent view clickable. Taps in the gaps between
        // keys are then consumed here and do not reach views underneath.
        parentLl.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        // When LoginUtils reports no login, every key press is ignored without haptic feedback,
        // and that includes close.
        if (!LoginUtils.isLogin(getContext())) {
            return;
        }
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        int i = v.getId();
        // After show(), the first key other than +, - or close starts fresh. + and - keep the
        // shown amount so it becomes the first operand.
        if (isFirstShow && i != R.id.tv_addition && i != R.id.tv_subtraction && i != R.id.qc_img_close) {
            resetAll();
        }
        isFirstShow = false;
        if (i == R.id.rl_reset) {
            press_state = state_reset;
        } else if (i == R.id.tv_addition) {
            press_state = state_addition;
        } else if (i == R.id.tv_subtraction) {
            press_state = state_subtraction;
        } else if (i == R.id.tv_decimal) {
            press_state = state_decimal;
        } else if (i == R.id.tv_finish) {
            press_state = state_finish;
        } else if (i == R.id.tv_num_0) {
            press_state = state_num_0;
        } else if (i == R.id.tv_num_1) {
            press_state = state_num_1;
        } else if (i == R.id.tv_num_2) {
            press_state = state_num_2;
        } else if (i == R.id.tv_num_3) {
            press_state = state_num_3;
        } else if (i == R.id.tv_num_4) {
            press_state = state_num_4;
        } else if (i == R.id.tv_num_5) {
            press_state = state_num_5;
        } else if (i == R.id.tv_num_6) {
            press_state = state_num_6;
        } else if (i == R.id.tv_num_7) {
            press_state = state_num_7;
        } else if (i == R.id.tv_num_8) {
            press_state = state_num_8;
        } else if (i == R.id.tv_num_9) {
            press_state = state_num_9;
        } else if (i == R.id.imv_delete) {
            press_state = state_delete;
        } else if (i == R.id.qc_img_close) {
            // Close only notifies its own listener. The amount, the state and the keyboard
            // listener are left untouched.
            if (onCloseClickListener != null) onCloseClickListener.onCloseClick(v);
            return;
        }
        // The whole display string is rebuilt from the previous one on every press other than
        // close. The listener
        // receives the comma-formatted text.
        interimContent = buildInput(interimContent, press_state);
        if (null != listener) {
            listener.onCallback(press_state, interimContent, isFinish);
        }
    }

    /**
     * isFinish and isFirstShow are not changed here. The caller decides those.
     */
    public void resetAll() {
        press_state = "-1";
        defalut_content = "0.00";
        interimContent = "0.00";
        equResult = "0.00";
        isEquelState = false;
    }

    /**
     * This removes the last character of a comma-free amount. "0.00" stays as it is, and removing
     * the only character ("5") falls back to "0.00". So "12.5" becomes "12.".
     */
    private String clearInput(String target_content_str) {
        String show_content;
        if (TextUtils.isEmpty(target_content_str)) {
            show_content = defalut_content;
        } else {
            if (defalut_content.equals(target_content_str)) {
                show_content = defalut_content;
            } else {
                show_content = target_content_str.substring(0, target_content_str.length() - 1);
                if (TextUtils.isEmpty(show_content)) {
                    show_content = defalut_content;
                }
            }
        }
        // A comma left at the end is dropped. The input is already comma-free when called from
        // buildInput, so this matters only for other callers.
        if (show_content.length() > 0 && show_content.endsWith(",")) {
            show_content = show_content.substring(0, show_content.length() - 1);
        }
        return show_content;
    }

    /**
     * The input comma-formatted text and the pressed state give the new comma-formatted text.
     * isFinish, isEquelState and equResult are updated along the way. An empty state returns the
     * stripped text unchanged.
     */
    private String buildInput(String target_content_str, String state) {
        String show_content = target_content_str.replaceAll(",", "");
        if (!TextUtils.isEmpty(state)) {
            if (state_addition.equals(state) || state_subtraction.equals(state)) {
                // When the text already holds a complete expression, pressing an operator first
                // evaluates it and then chains the new operator. For example, "12+3" followed by
                // "+" gives "15.00+".
                isEquelState = Pattern.matches("^[-]?[0-9,]+[.]?\\d{0,2}[+-][0-9,]+[.]?\\d{0,2}$", interimContent);
                if (isEquelState) {
                    String equal_result = calculateBigDecimal(show_content);
                    if (state_finish.equals(state)) {
                        state = "";
                    }
                    show_content = equal_result + state;
                } else {
                    // A text ending in an operator has that operator swapped for the new one
                    // ("12+" followed by "-" gives "12-"). Otherwise the operator is appended.
                    // lastIndexOf keeps a leading minus, so "-5-" followed by "+" gives "-5+".
                    if (!TextUtils.isEmpty(show_content)) {
                        String current_state_str = String.valueOf(show_content.charAt(show_content.length() - 1));
                        if (state_addition.equals(current_state_str)) {
                            show_content = show_content.substring(0, show_content.indexOf(state_addition)) + state;
                        } else if (state_subtraction.equals(current_state_str)) {
                            show_content = show_content.substring(0, show_content.lastIndexOf(state_subtraction)) + state;
                        } else {
                            show_content = show_content + state;
                        }
                    }
                }
                isFinish = false;
                show_content = numAddComma(show_content);
            } else if (state_finish.equals(state)) {
                //计算等式-计算结果结果赋值给最终结果
                isEquelState = Pattern.matches("^[-]?[0-9,]+[.]?\\d{0,2}[+-][0-9,]+[.]?\\d{0,2}$", interimContent);
                if (isEquelState) {
                    // equResult keeps the signed two-decimal result, for example "-8.00" for
                    // "-5-3", and the text shows that result with commas.
                    equResult = calculateBigDecimal(show_content);
                    isFinish = true;
                    show_content = numAddComma(equResult);
                } else {
                    isFinish = true;
                    // 如果只有"+-"符号结果显示错误
                    try {
                        equResult = String.valueOf(Double.parseDouble(show_content));
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (show_content.contains("+")) {
                            equResult = show_content.substring(0, show_content.indexOf("+"));
                            if (equResult.indexOf("-", 1) > 0) {
                                equResult = equResult.substring(0, equResult.indexOf("-", 1));
                            }
                        } else if (show_content.contains("-")) {
                            equResult = show_content.substring(0, show_content.lastIndexOf("-"));
                            if (equResult.contains("+")) {
                                equResult = equResult.substring(0, equResult.indexOf("+"));
                            }
                        }
                    }
                }

                // The finish callback fires on both finish paths, after equResult has been set.
                if (finishCallBack != null) {
                    finishCallBack.finishCallback();
                }
            } else if (state_delete.equals(state)) {
                isFinish = false;
                show_content = numAddComma(clearInput(show_content));
            } else if (state_reset.equals(state)) {
                isFinish = false;
                // resetAll has already set press_state back to "-1", so this callback and the one
                // that follows in onClick both receive "-1" and "0.00".
                resetAll();
                show_content = defalut_content;
                if (null != listener) {
                    listener.onCallback(press_state, interimContent, false);
                }
            } else {
                isFinish = false;
                String lastInput = "";
                // Digits and "." are handled by operand. A second "." directly after a dot is
                // ignored. With "+" present, the second operand is edited. With a "-" past index
                // 0, the part after the minus is edited. A lone "0" ignores another "0".
                if (show_content.endsWith(state_decimal) && state_decimal.equals(state)) {
                    lastInput = show_content;
                } else if (show_content.contains("+")) {
                    String regex = "\\+";
                    lastInput = checkInputOrNot(show_content, state, regex);
                } else if (show_content.indexOf("-", 1) > 0) {
                    String regex = "-";
                    lastInput = checkInputOrNot(show_content, state, regex);
                } else {
                    if ("0".equals(show_content) && "0".equals(state)) {
                        lastInput = show_content;
                    } else {
                        lastInput = checkInputOrNot(show_content, state, null);
                    }
                }
                show_content = numAddComma(lastInput);
            }
        }
        return show_content;
    }

    //确定按钮
    public void doFinish() {
        press_state = state_finish;
        interimContent = buildInput(interimContent, state_finish);
    }

    /**
     * This appends the pressed key to the operand being edited, only while that operand stays
     * within 8 integer digits and 2 decimals. A press that breaks the limit leaves the text
     * unchanged. A null regex means the whole text is one operand.
     */
    private String checkInputOrNot(String show_content, String state, String regex) {
        String lastInput;
        String tempTarget = show_content.replaceAll(",", "");
        if (!TextUtils.isEmpty(regex)) {
            // The (?!^) lookahead stops a leading minus from being taken as the operator, so
            // "-5-3" splits into "-5" and "3". Trailing empty parts are dropped, so "12+" gives a
            // single part and the digit is simply appended.
            String[] arrays = tempTarget.split("(?!^)" + regex);
            if (arrays != null) {
                if (arrays.length == 1) {
                    lastInput = tempTarget + state;
                } else if (arrays.length == 2) {
                    String target = arrays[1];
                    // A second operand ending in ".00", or a lone "0" followed by "0", takes no
                    // new character. The pattern check below then only confirms the operand as it
                    // is.
                    if (target.endsWith(".00") || ("0".equals(target) && "0".equals(state))) {
                        target = arrays[1];
                    } else {
                        target = arrays[1] + state;
                    }
                    // This checks the grown second operand. "12+3.4" followed by "5" gives
                    // "12+3.45", but a further "6" would make "3.456", which fails, so the text is
                    // kept.
                    boolean isNum = Pattern.matches("^(\\-)?(\\d{1,8})([.]+(\\d{1,2})?)?$", target);
                    if (isNum) {
                        String symbol = "\\+".equals(regex) ? "+" : regex;
                        lastInput = arrays[0] + symbol + target;
                    } else if (defalut_content.equals(tempTarget)) {
                        lastInput = state;
                    } else {
                        lastInput = tempTarget;
                    }
                } else {
                    lastInput = tempTarget;
                }
            } else {
                lastInput = tempTarget + state;
            }
        } else {
            // Starting from the placeholder, "0.00" followed by "7" makes "0.007", which fails the
            // two-decimal rule. The branch below then replaces the placeholder with just "7".
            // "1234" followed by "5" passes as "12345".
            String target = tempTarget + state;
            boolean isNum = Pattern.matches("^(\\-)?(\\d{1,8})([.]+(\\d{1,2})?)?$", target);
            if (tempTarget.endsWith(".") && state_decimal.equals(state)) {
                lastInput = tempTarget;
            } else if (isNum) {
                lastInput = target;
            } else if (defalut_content.equals(tempTarget)) {
                lastInput = state;
            } else {
                lastInput = tempTarget;
            }
        }
        return lastInput;
    }

    // 千分位
    private String numAddComma(String show_content) {
        String result = "";
        try {
            String tempShowContent = show_content.replaceAll(",", "");
            // A leading minus is set aside and put back at the end: "-1234-5" gives "-1,234-5".
            String sign = tempShowContent.startsWith("-") ? "-" : "";
            tempShowContent = tempShowContent.substring(sign.length());
            if (tempShowContent.contains("+") || tempShowContent.contains("-")) {
                if (tempShowContent.contains("+")) {
                    String[] arrays = tempShowContent.split("\\+");
                    // Splitting drops trailing empty parts, so "1234+" gives one part. The else
                    // branch formats that part and puts the operator back.
                    if (arrays.length == 2) {
                        if (!TextUtils.isEmpty(arrays[0])) {
                            BigDecimal bigDecimal = new BigDecimal(arrays[0]);
                            String numStringWithDian = getNumStringWithDian(arrays[0], bigDecimal);
                            if (!TextUtils.isEmpty(numStringWithDian)) {
                                result += numStringWithDian;
                            }
                        }
                        result += "+";
                        if (!TextUtils.isEmpty(arrays[1])) {
                            BigDecimal bigDecimal = new BigDecimal(arrays[1]);
                            String numStringWithDian = getNumStringWithDian(arrays[1], bigDecimal);
                            if (!TextUtils.isEmpty(numStringWithDian)) {
                                result += numStringWithDian;
                            }
                        }
                    } else {
                        BigDecimal bigDecimal = new BigDecimal(arrays[0]);
                        String numStringWithDian = getNumStringWithDian(arrays[0], bigDecimal);
                        if (!TextUtils.isEmpty(numStringWithDian)) {
                            result += numStringWithDian;
                        }
                        result += "+";
                    }
                } else if (tempShowContent.contains("-")) {
                    String[] arrays = tempShowContent.split("\\-");
                    if (arrays.length == 2) {
                        if (!TextUtils.isEmpty(arrays[0])) {
                            BigDecimal bigDecimal = new BigDecimal(arrays[0]);
                            String numStringWithDian = getNumStringWithDian(arrays[0], bigDecimal);
                            if (!TextUtils.isEmpty(numStringWithDian)) {
                                result += numStringWithDian;
                            }
                        }
                        result += "-";
                        if (!TextUtils.isEmpty(arrays[1])) {
                            BigDecimal bigDecimal = new BigDecimal(arrays[1]);
                            String numStringWithDian = getNumStringWithDian(arrays[1], bigDecimal);
                            if (!TextUtils.isEmpty(numStringWithDian)) {
                                result += numStringWithDian;
                            }
                        }
                    } else {
                        BigDecimal bigDecimal = new BigDecimal(arrays[0]);
                        String numStringWithDian = getNumStringWithDian(arrays[0], bigDecimal);
                        if (!TextUtils.isEmpty(numStringWithDian)) {
                            result += numStringWithDian;
                        }
                        result += "-";
                    }
                }
            } else {
                boolean isNum = RegularUtil.isNumeric(tempShowContent);
                if (isNum) {
                    BigDecimal bigDecimal = new BigDecimal(tempShowContent);
                    String numStringWithDian = getNumStringWithDian(tempShowContent, bigDecimal);
                    if (!TextUtils.isEmpty(numStringWithDian)) {
                        result = numStringWithDian;
                    }
                }
            }
            result = sign + result;
            LogUtil.Log.i("BillInputKeyboardHomeWidget", "result=" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Values below 1000 keep their typed text, so "05" or "12." stay exactly as entered. Larger
     * values are formatted with as many decimals as were typed, so "1234.5" gives "1,234.5". A
     * trailing dot is kept, so "1234." gives "1,234.".
     */
    private String getNumStringWithDian(String show_content, BigDecimal bigDecimal) {
        String result;
        if (bigDecimal.compareTo(new BigDecimal(1000)) == -1) {
            result = show_content;
        } else {
            if (show_content.contains(".")) {
                String[] array1 = show_content.split("\\.");
                if (array1.length == 2 && array1[1].length() == 1) {
                    result = parseNumber("#,###.0", bigDecimal);
                } else if (array1.length == 2 && array1[1].length() == 2) {
                    result = parseNumber("#,###.00", bigDecimal);
                } else {
                    // Apart from a trailing dot ("1234." splits to one part), this covers text
                    // with more than one dot or more than two decimals. Only the integer part is
                    // formatted, followed by ".".
                    String intStr = parseNumber("#,###", new BigDecimal(array1[0]));
                    result = intStr + ".";
                }
            } else {
                result = parseNumber("#,###", bigDecimal);
            }
        }
        return result;
    }

    /**
     * 计算结果
     *
     * @param target_content
     * @return 结果为负数返回负数
     */
    private String calculateBigDecimal(String target_content) {
        BigDecimal result = null;
        if (target_content.contains("+")) {
            String[] numArray = target_content.split("\\+");
            if (numArray.length == 2) {
                result = new BigDecimal(numArray[0]).add(new BigDecimal(numArray[1]));
                result = result.compareTo(maxValue) > 0 ? maxValue : result;
            }
        } else if (target_content.contains("-")) {
            // The lookahead skips a leading minus, so the first operand can be negative. "-5-3"
            // then splits into exactly two parts.
            String[] numArray = target_content.split("(?!^)-");
            if (numArray.length == 2) {
                result = new BigDecimal(numArray[0]).subtract(new BigDecimal(numArray[1]));
            }
        }
        return result == null ? "0.00" : result.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public void setKeyboardEventListener(KeyboardEventListener listener) {
        this.listener = listener;
    }

    public void setFinishCallback(FinishCallBack finishCallback) {
        this.finishCallBack = finishCallback;
    }

    /**
     * content is the comma-formatted display text after the press. isFinish is true only right
     * after finish.
     */
    public interface KeyboardEventListener {

        void onCallback(String state, String content, boolean isFinish);

    }

    public interface FinishCallBack {
        void finishCallback();
    }

    private String parseNumber(String pattern, BigDecimal bigDecimal) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(bigDecimal);
    }


    /**
     * show() itself leaves the amount unchanged. Only the next key press in onClick acts on the
     * flag it sets.
     */
    public void show() {
        isFirstShow = true;
    }

    public void showTitle(boolean show) {
        if (mQcLlTitle != null) {
            mQcLlTitle.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setTitle(String title) {
        if (mQcTvTitle != null) mQcTvTitle.setText(title);
    }

    public void setFinishBtnBgColor(int color) {
        if (tvFinish != null) {
            tvFinish.setBackgroundColor(color);
        }
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public OnCloseClickListener getOnCloseClickListener() {
        return onCloseClickListener;
    }

    public interface OnCloseClickListener {
        void onCloseClick(View view);
    }
}
