/*
 * Implements a bill-entry keypad view that builds an amount key by key, allows one addition or
 * subtraction between two operands, and also holds the bill's purpose text, date, wallet and one
 * attached photo. Every key goes through onClick, which records the key in press_state, passes the
 * current expression and the key to buildInput, shows the result in tvInput and reports it to
 * KeyboardEventListener. A text watcher on tvInput flags whether the shown text is a complete
 * "a+b" or "a-b". While that flag is set, the finish key evaluates the expression through
 * calculateBigDecimal instead of finishing. checkInputOrNot limits each operand to eight integer
 * digits and two decimals, and canReplace decides whether a rejected key replaces the amount.
 * Photo picks and removals arrive as EventBus events, so the view is registered on the bus only
 * while it is attached to a window.
 */
package com.calvovo.module_accounting.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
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
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.ui.dialog.littleprogram.read.event.PhotoEvent;
import com.calvovo.widget.toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class BillInputKeyboard extends FrameLayout implements View.OnClickListener {

    /**
     * Key codes held in press_state and passed as the state to KeyboardEventListener; the digit,
     * operator and decimal codes also equal the characters they append to the expression.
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

    /**
     * Last key pressed, one of the state_ constants; "-1" matches none of them.
     */
    private String press_state = "-1";
    /**
     * Placeholder amount; clearInput and checkInputOrNot compare against it to tell that the
     * amount has not been typed yet.
     */
    private String defalut_content = "0.00";
    /**
     * Passed to KeyboardEventListener: false after a finish that only evaluated an expression,
     * true after a finish that completed a plain amount.
     */
    private boolean isFinish = true;


    private LinearLayout llAddContainer;
    private TextView tvInput;
    private EditText etPurpose;
    private TextView walletTv;
    private RelativeLayout tvDate;
    private TextView tvDateTxt;
    private ImageView tvDateImg;
    private TextView tvAddition;
    private TextView tvSubtraction;
    private TextView tvDecimal;
    private TextView tvFinish;
    private TextView num0;
    private TextView num1;
    private TextView num2;
    private TextView num3;
    private TextView num4;
    private TextView num5;
    private TextView num6;
    private TextView num7;
    private TextView num8;
    private TextView num9;
    private ImageView imvDelete;
    private ImageView takePhotoIv;

    /**
     * The expression as typed, such as "12.5" or "3+4"; every key rebuilds it through buildInput.
     */
    private String interimContent = "0.00";
    /**
     * Last finished amount, set only by the finish key and read through getEquResult.
     */
    private String equResult = "0.00";
    private DateTime selectDateTime = DateTime.now().withTimeAtStartOfDay();
    /**
     * Returned by getPaymentType; in this class it is assigned only here and in resetAll.
     */
    private String paymentType = "-";

    /**
     * Created on the first date key and reused on later ones.
     */
    private BillTimePickerDialog dialogTimePicker;

    private boolean showMinute;
    /**
     * True only right after a decimal key, so onClick drops a second decimal pressed in a row.
     */
    private boolean alreadyInputDec;
    /**
     * Set by the tvInput watcher; true while the display holds a complete "a+b" or "a-b".
     */
    private boolean isEquelState = false;

    private KeyboardEventListener listener;
    /**
     * Upper bound applied to sums in calculateBigDecimal.
     */
    private BigDecimal maxValue = BigDecimal.valueOf(99999999.99);
    /**
     * Path or URL of the attached photo; empty or null means no photo, and the photo button then
     * opens the picker.
     */
    private String selectImagePath;

    /**
     * Three states: null until a number is first accepted or finish is pressed, true from a finish
     * press through the next key, false otherwise; a true or null value lets a rejected key
     * replace the amount.
     */
    private Boolean canReplace = null;
    private BillWalletBean walletBean;
    private TypeClickListener typeClickListener;
    private FinishCallBack finishCallBack;

    /**
     * Views must be looked up before setListener runs, since setListener calls methods on every
     * cached view.
     */
    public BillInputKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.initalizeRes();
        this.setListener();
    }

    public BillInputKeyboard(Context context) {
        this(context, null);
    }

    public BillInputKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initalizeRes() {

        // Inflates with this view as the root, so the layout's views become children of this
        // FrameLayout.
        inflate(getContext(), R.layout.layout_bill_input_keyboard, this);

        llAddContainer = findViewById(R.id.ll_add_container);
        takePhotoIv = findViewById(com.calvovo.module_accounting.R.id.iv_take_photo);
        etPurpose = findViewById(com.calvovo.module_accounting.R.id.et_purpose);
        tvInput = findViewById(R.id.et_input);

        walletTv = findViewById(com.calvovo.module_accounting.R.id.wallet_tv);

        tvDate = findViewById(com.calvovo.module_accounting.R.id.tv_date);
        tvDateTxt = findViewById(com.calvovo.module_accounting.R.id.tv_date_txt);
        tvDateImg = findViewById(com.calvovo.module_accounting.R.id.tv_date_img);

        tvAddition = findViewById(com.calvovo.module_accounting.R.id.tv_addition);
        tvSubtraction = findViewById(com.calvovo.module_accounting.R.id.tv_subtraction);
        tvDecimal = findViewById(com.calvovo.module_accounting.R.id.tv_decimal);
        tvFinish = findViewById(com.calvovo.module_accounting.R.id.tv_finish);

        num0 = findViewById(com.calvovo.module_accounting.R.id.tv_num_0);
        num1 = findViewById(com.calvovo.module_accounting.R.id.tv_num_1);
        num2 = findViewById(com.calvovo.module_accounting.R.id.tv_num_2);
        num3 = findViewById(com.calvovo.module_accounting.R.id.tv_num_3);
        num4 = findViewById(com.calvovo.module_accounting.R.id.tv_num_4);
        num5 = findViewById(com.calvovo.module_accounting.R.id.tv_num_5);
        num6 = findViewById(com.calvovo.module_accounting.R.id.tv_num_6);
        num7 = findViewById(com.calvovo.module_accounting.R.id.tv_num_7);
        num8 = findViewById(com.calvovo.module_accounting.R.id.tv_num_8);
        num9 = findViewById(com.calvovo.module_accounting.R.id.tv_num_9);
        imvDelete = findViewById(com.calvovo.module_accounting.R.id.imv_delete);
    }

    public void setBottomButtonBg() {
        tvDecimal.setBackgroundResource(R.drawable.selector_white_eeeeee_bottom_round);
        tvFinish.setBackgroundResource(R.drawable.shape_green_fill_bottom_right_12);
    }

    public boolean showMinute() {
        return showMinute;
    }

    /**
     * The one-argument form always turns minute display off.
     */
    public void setSelectDateTime(DateTime dateTime) {
        setSelectDateTime(dateTime, false);
    }

    /**
     * Today shows the today text with the icon visible; any other day shows yyyy/MM/dd with the
     * icon hidden. With showMinute a second line adds HH:mm, so 2 p.m. today shows the today text
     * over "14:00".
     */
    public void setSelectDateTime(DateTime dateTime, boolean showMinute) {
        this.showMinute = showMinute;
        this.selectDateTime = dateTime;
        this.tvDateTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        if (DateUtils.isToday(dateTime)) {
            tvDateImg.setVisibility(VISIBLE);
            if (showMinute) {
                tvDateTxt.setText("今天" + "\n" + dateTime.toString("HH:mm"));
            } else {
                tvDateTxt.setText("今天");
            }
        } else {
            tvDateImg.setVisibility(GONE);
            if (showMinute) {
                tvDateTxt.setText(dateTime.toString("yyyy/MM/dd") + "\n" + dateTime.toString("HH:mm"));
            } else {
                tvDateTxt.setText(dateTime.toString("yyyy/MM/dd"));
            }
        }
    }

    public void setAddContainerVisable(int visable) {
        llAddContainer.setVisibility(visable);
    }

    public void setInterimContent(String interimContent) {
        this.interimContent = interimContent;
    }

    /**
     * Setting the text fires the tvInput watcher, which updates isEquelState and the finish label;
     * setInterimContent alone leaves the display and the flag as they were.
     */
    public void setInterimContentView(String interimContent) {
        setInterimContent(interimContent);
        tvInput.setText(interimContent);
    }

    /**
     * An empty or null expression reads as "0.00".
     */
    public String getInterimContent() {
        return TextUtils.isEmpty(interimContent) ? "0.00" : interimContent;

    }

    public void setPurposeTitle(String title) {
        etPurpose.setText(title);
        // Places the cursor after the new text.
        etPurpose.setSelection(etPurpose.getText().toString().length());
    }

    /**
     * Returns the trimmed purpose text, or "" when the field is empty.
     */
    public String getPurposeTitle() {
        if (!TextUtils.isEmpty(etPurpose.getText())) {
            return etPurpose.getText().toString().trim();
        }
        return "";
    }

    public void setEtPurposeCursor(boolean isVisable) {
        etPurpose.setCursorVisible(isVisable);
    }


    public DateTime getSelectDateTime() {
        return selectDateTime;
    }

    public String getPaymentType() {
        return paymentType;
    }

    /**
     * Returns the last result as an unsigned Double string, so "-2.00" gives "2.0" and "7.00"
     * gives "7.0"; an unparsable value gives "0.0".
     */
    public String getEquResult() {
        double d = 0.00;

        try {
            d = Double.parseDouble(equResult);
            d = Math.abs(d);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return String.valueOf(d);
    }

    public String getSelectImagePath() {
        return selectImagePath;
    }

    /**
     * The amount keys, date, wallet and delete all share this view's onClick; the display, photo
     * button and purpose field get listeners of their own.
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
                // Both operands must be present: "3+4" and "12.5-0.25" match, while "5+", "-2-3"
                // and "3" do not. Because this runs when onClick sets the text, during the next
                // key's buildInput the flag describes the content being passed in.
                isEquelState = Pattern.matches("^\\d+[.]?\\d{0,2}[+-]\\d+[.]?\\d{0,2}$", s.toString().trim());
                // A complete expression turns the finish key into "="; otherwise it reads "完成".
                tvFinish.setText(isEquelState ? "=" : "完成");
            }
        });
        tvInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        takePhotoIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no photo attached, opens the photo picker route for at most one image;
                // otherwise opens the image browser on the single attached image at position 0.
                if (TextUtils.isEmpty(selectImagePath)) {
                    ARouter.getInstance().build("/jump_action/photo")
                            .withInt("selector_max_image_number", 1)
                            .navigation();
                } else {
                    ArrayList<PicUpload> list = new ArrayList<>();
                    PicUpload picUpload = new PicUpload();
                    picUpload.setPicName(selectImagePath);
                    list.add(picUpload);
                    Bundle bundle = new Bundle();
                    bundle.putInt("choose_pos", 0);
                    bundle.putBoolean("is_not_delete", false);
                    bundle.putParcelableArrayList("image_list", list);
                    ARouter.getInstance().build("/util/image_browse")
                            .with(bundle)
                            .navigation();
                }
            }
        });
        etPurpose.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the thumbnail square at the purpose field's current height, since editing
                // the text can change that height; skipped without a photo so the placeholder
                // keeps its own size.
                if (!TextUtils.isEmpty(selectImagePath)) {
                    takePhotoIv.getLayoutParams().width = etPurpose.getHeight();
                    takePhotoIv.getLayoutParams().height = etPurpose.getHeight();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every key gives haptic feedback before it is handled.
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        int i = v.getId();
        if (i == R.id.wallet_tv) {
            press_state = state_type;
        } else if (i == R.id.tv_date) {
            press_state = state_date;
        } else if (i == R.id.tv_addition) {
            press_state = state_addition;
        } else if (i == R.id.tv_subtraction) {
            press_state = state_subtraction;
        } else if (i == R.id.tv_decimal) {
            press_state = state_decimal;
        } else if (i == R.id.tv_finish) {
            canReplace = true;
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
        }

        // press_state only ever holds the constants or "-1", so == matches as equals would; a
        // repeated decimal returns here without building or notifying the listener.
        if (alreadyInputDec && press_state == state_decimal) {
            return;
        }
        alreadyInputDec = press_state == state_decimal;
        //如果是"."单独存在，则清除
        if (state_decimal.equals(interimContent) && press_state != state_decimal) {
            interimContent = "";
        }
        // buildInput reads isEquelState from the current display, so it must run before setText
        // refreshes that flag; for example "." followed by "5" gives "5", not ".5".
        interimContent = buildInput(interimContent, press_state);
        tvInput.setText(interimContent);
        if (listener != null) {
            // For the date and wallet keys the content is unchanged and only the state tells the
            // listener which key it was.
            listener.onCallback(press_state, interimContent, isFinish);
        }
    }

    /**
     * The one-argument setSelectDateTime also turns minute display off, and setting tvInput
     * recomputes isEquelState. The photo, wallet, canReplace and alreadyInputDec keep their
     * values.
     */
    public void resetAll() {
        press_state = "-1";
        defalut_content = "0.00";
        interimContent = "0.00";
        equResult = "0.00";
        selectDateTime = DateTime.now().withTimeAtStartOfDay();
        paymentType = "-";
        isEquelState = false;
        etPurpose.setText("");
        tvInput.setText(defalut_content);
        setSelectDateTime(selectDateTime);
    }

    /**
     * Removes the last character, falling back to the placeholder: "3+" gives "3", "5" gives
     * "0.00", and "0.00" stays "0.00" instead of becoming "0.0".
     */
    private String clearInput(String content) {
        String result = content;
        if (TextUtils.isEmpty(content)) {
            result = defalut_content;
        } else if (defalut_content.equals(content)) {
            result = defalut_content;
        } else {
            result = content.substring(0, content.length() - 1);
            if (TextUtils.isEmpty(result)) {
                result = defalut_content;
            }
        }
        return result;
    }

    /**
     * Returns the expression after applying key next to content; the date and wallet keys leave it
     * unchanged and only start their actions. Also advances canReplace at the end.
     */
    private String buildInput(String content, String next) {
        String result = content;

        if (!TextUtils.isEmpty(next)) {
            if (state_addition.equals(next) || state_subtraction.equals(next)) {
                if (isEquelState) {
                    // A complete expression is evaluated before the operator is added, so "3+4"
                    // followed by "-" gives "7.00-".
                    result = calculateBigDecimal(content) + (state_finish.equals(next) ? "" : next);
                } else {
                    String lastInput = content.isEmpty() ? "" : String.valueOf(content.charAt(content.length() - 1));
                    // A trailing operator is swapped for the new one: "5+" then "-" gives "5-",
                    // and "-2.00-" then "+" gives "-2.00+". Empty content stays empty.
                    if (state_addition.equals(lastInput)) {
                        result = content.substring(0, content.indexOf(state_addition)) + next;
                    } else if (state_subtraction.equals(lastInput)) {
                        result = content.substring(0, content.lastIndexOf(state_subtraction)) + next;
                    } else if (!content.isEmpty()) {
                        result = content + next;
                    }
                }

            } else if (state_finish.equals(next)) {
                if (isEquelState) {
                    // Evaluates without finishing: "3+4" becomes "7.00", equResult is set,
                    // isFinish turns false and finishCallBack is not called. A second press on the
                    // now plain amount finishes.
                    result = calculateBigDecimal(content);
                    equResult = result;
                    isFinish = false;
                } else {
                    // On a plain finish, equResult takes the Double form, e.g. "12.5" gives "12.5"
                    // and "0.00" gives "0.0". Content that is not a plain number, such as "5+",
                    // goes through calculateBigDecimal. "5+" gives "5.00" there, which becomes both
                    // the content and equResult.
                    isFinish = true;
                    try {
                        equResult = String.valueOf(Double.parseDouble(result));
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = calculateBigDecimal(result);
                        equResult = result;
                    }

                    if (finishCallBack != null) {
                        finishCallBack.finishCallback();
                    }
                }
            } else if (state_delete.equals(next)) {
                result = clearInput(result);
            } else if (state_date.equals(next)) {
                // The picker opens only when the view is hosted by a BaseActivity; other contexts
                // ignore the key.
                if (getContext() instanceof BaseActivity) {
                    if (dialogTimePicker == null) {
                        dialogTimePicker = new BillTimePickerDialog()
                                .setListener((year, month, day, hour, min, second, showMinute) -> {
                                            setSelectDateTime(new DateTime(year, month, day, hour, min, second), showMinute);
                                        }
                                );
                    }
                    dialogTimePicker.setData(selectDateTime, showMinute);
                    ((BaseActivity) getContext()).getSupportFragmentManager().beginTransaction().remove(dialogTimePicker).commitAllowingStateLoss();
                    dialogTimePicker.show(((BaseActivity) getContext()).getSupportFragmentManager(), "bill-date");
                }

            } else if (state_type.equals(next)) {
                if (typeClickListener != null) {
                    // Passes the current walletBean, which may be null.
                    typeClickListener.typeClick(walletBean);
                }
            } else {
                // With an operator present, digits and the decimal edit the operand after it;
                // "\\+" is a regex for split, and the minus is split at its last occurrence inside
                // checkInputOrNot.
                if (result.contains(state_addition)) {
                    result = checkInputOrNot(result, next, "\\+");
                } else if (result.contains(state_subtraction)) {
                    result = checkInputOrNot(result, next, state_subtraction);
                } else {
                    // Keeps a lone "0" from becoming "00"; a digit after it replaces it.
                    if (state_num_0.equals(result) && !state_num_0.equals(next) && !state_decimal.equals(next)) {
                        result = next;
                    } else if (!(state_num_0.equals(result) && state_num_0.equals(next))) {
                        // "0" followed by "." reaches here and gives "0.".
                        result = checkInputOrNot(result, next, null);
                    }
                }
            }
        }

        // Runs after the key is applied, so the first key after finish still sees canReplace as
        // true; any key then closes that window. A null value stays null here.
        if (canReplace != null) {
            canReplace = false;
        }
        if (state_finish.equals(next)) {
            canReplace = true;
        }

        return result;
    }

    /**
     * Appends next to the amount, or with an operation to the operand after the operator, keeping
     * each operand to 1 to 8 integer digits and at most 2 decimals. A rejected key returns content
     * unchanged, except where the placeholder or canReplace lets next replace it.
     */
    private String checkInputOrNot(String content, String next, String operation) {
        String result = content;
        if (!TextUtils.isEmpty(operation)) {
            // The lookahead matches only a minus with no later minus. Without a limit, split drops
            // trailing empty strings, which is why a trailing operator leaves a single part.
            String[] split = result.split(state_subtraction.equals(operation) ? "\\-(?=[^-]*$)" : operation);
            if (split == null) return result + next;
            // One part covers a trailing operator ("5+" splits to ["5"]). A minus is split at its
            // last occurrence, so a leading minus stays in the first part ("-2.00-1" splits to
            // ["-2.00", "1"]), and an empty first part comes from a lone leading minus, e.g. "-2.00"
            // splits to ["", "2.00"]. In both cases the key is appended without the operand check.
            if (split.length == 1 || (split.length == 2 && TextUtils.isEmpty(split[0]))) {
                result += next;
                return result;
            }
            // Two plus signs give more than two parts, and the key is then ignored.
            if (split.length != 2) return result;
            String content1 = split[1];
            //输入0 再输入0，按一个0算
            if (state_num_0.equals(content1) && state_num_0.equals(next)) {

            } else {
                content1 += next;
            }

            // "5+3" then "4" gives "5+34", while "5+12.34" then "5" fails on the third decimal and
            // is dropped. The "\\+" regex is turned back into "+" when the expression is rebuilt.
            if (Pattern.matches("^(\\-)?(\\d{1,8})([.]+(\\d{1,2})?)?$", content1)) {
                result = split[0] + (("\\+").equals(operation) ? state_addition : operation) + content1;
                return result;
            }
            if (defalut_content.equals(result)) {
                return next;
            }

        } else {
            String content1 = result + next;
            // "12" then "." gives "12."; the first accepted number turns a null canReplace into
            // false.
            if (Pattern.matches("^(\\-)?(\\d{1,8})([.]+(\\d{1,2})?)?$", content1)) {
                if (canReplace == null) {
                    canReplace = false;
                }
                return content1;
            }
            // "0.00" then "5" fails with three decimals and becomes "5", and "0.00" then "."
            // becomes "." for onClick to clear later. Right after finish, "7.00" then "1" gives
            // "1", while a key that still fits, such as "12.5" then "3", is appended.
            if (defalut_content.equals(result) || canReplace == null || canReplace) {
                return next;
            }
        }

        // Otherwise the key is ignored, e.g. "12345678" then "9" stays "12345678" while canReplace
        // is false.
        return result;
    }


    /**
     * Evaluates a single "a+b" or "a-b". A minus is split at its last occurrence, so "-2-3" gives
     * "-5.00". Anything that does not split into exactly two parts, or fails to parse, yields
     * "0.00". An empty operand counts as 0, e.g. "-5" gives "-5.00" and "5+" gives "5.00". The
     * result is rounded half-up to 2 decimals: "3+4" gives "7.00".
     */
    private String calculateBigDecimal(String content) {
        BigDecimal bigDecimal = null;
        if (content.contains(state_addition)) {
            String[] split = content.split("\\+", -1);
            if (split.length == 2) {
                String content1 = split[0];
                String content2 = split[1];
                if (TextUtils.isEmpty(content1)) content1 = "0";
                if (TextUtils.isEmpty(content2)) content2 = "0";
                try {
                    bigDecimal = new BigDecimal(TextUtils.isEmpty(content1) ? "0" : content1).add(new BigDecimal(TextUtils.isEmpty(content2) ? "0" : content2));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.input_error);
                }
                // Sums above the cap are clamped, so "99999999+5" gives "99999999.99".
                if (bigDecimal != null && bigDecimal.compareTo(maxValue) > 0) {
                    bigDecimal = maxValue;
                }
            }
        } else if (content.contains(state_subtraction)) {
            // Differences are not clamped and can be negative: "2-5" gives "-3.00".
            String[] split = content.split("\\-(?=[^-]*$)", -1);
            if (split.length == 2) {
                String content1 = split[0];
                String content2 = split[1];
                if (TextUtils.isEmpty(content1)) content1 = "0";
                if (TextUtils.isEmpty(content2)) content2 = "0";
                try {
                    bigDecimal = new BigDecimal(content1).subtract(new BigDecimal(content2));
                } catch (Exception e) {
                    ToastUtils.show(R.string.input_error);
                }
            }
        }
        return bigDecimal == null ? "0.00" : bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Called after every amount, date, wallet, finish or delete key with its state_ code, the new
     * expression and isFinish; a repeated decimal is not reported.
     */
    public interface KeyboardEventListener {
        void onCallback(String state, String content, boolean isFinish);
    }

    public void setKeyboardEventListener(KeyboardEventListener listener) {
        this.listener = listener;
    }

    /**
     * An empty or null value only clears selectImagePath and leaves the thumbnail as it was.
     */
    public void setRemakeImage(String remakeImage) {
        this.selectImagePath = remakeImage;
        if (!TextUtils.isEmpty(remakeImage) && etPurpose != null) {
            /*拍照图的宽高取 etPurpose 的高度，必须等 etPurpose 完成布局后才能取到正确的高度*/
            etPurpose.post(new Runnable() {
                @Override
                public void run() {
                    takePhotoIv.getLayoutParams().width = etPurpose.getHeight();
                    takePhotoIv.getLayoutParams().height = etPurpose.getHeight();
                    GlideImageUtil.loadImageFromIntenet(remakeImage, takePhotoIv);
                }
            });

        }
    }

    /**
     * Receives the wallet key together with the current walletBean.
     */
    public interface TypeClickListener {
        void typeClick(BillWalletBean walletBean);
    }

    public void setOnTypeClickListener(TypeClickListener typeClickListener) {
        this.typeClickListener = typeClickListener;
    }

    /**
     * colorId is a color resource id, not a color value. The income theme color picks the income
     * arrow and any other id picks the expenses arrow; setBounds is needed because
     * setCompoundDrawables draws with the drawable's own bounds.
     */
    public void changeFinishColor(int colorId) {
        tvFinish.setBackgroundColor(getContext().getResources().getColor(colorId));
        walletTv.setTextColor(getContext().getResources().getColor(colorId));
        if (colorId == R.color.bill_income_theme_color) {
            Drawable drawable = getResources().getDrawable(R.drawable.bookkeeping_drop_income);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            walletTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.bookkeeping_drop_expenses);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            walletTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * A null bean is stored but leaves the wallet label text as it was.
     */
    public void setWalletBean(BillWalletBean walletBean) {
        this.walletBean = walletBean;
        if (walletBean != null) {
            walletTv.setText(walletBean.getCoverName());
        }
    }

    public BillWalletBean getWalletBean() {
        return this.walletBean;
    }

    /**
     * Called only when finish completes a plain amount, after equResult is set; a finish that
     * evaluates an expression does not call it.
     */
    public interface FinishCallBack {
        void finishCallback();
    }

    public void setFinishCallback(FinishCallBack finishCallBack) {
        this.finishCallBack = finishCallBack;
    }

    /**
     * Pairs with the unregister on detach, so the bus holds this view only while it is in a
     * window; EventBus rejects registering the same subscriber twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On RESULT_OK, takes the first path from "selector_results" and shows it as a square
     * thumbnail at the purpose field's height; other result codes and empty lists are ignored.
     */
    @Subscribe
    public void onEvent(PhotoEvent event) {
        if (event == null)
            return;
        if (event.getType() == Activity.RESULT_OK) {
            if (event.getIntent() != null && event.getIntent().getStringArrayListExtra("selector_results") != null) {
                ArrayList<String> result = event.getIntent().getStringArrayListExtra("selector_results");
                if (result != null && result.size() > 0) {
                    selectImagePath = result.get(0);
                    ViewGroup.LayoutParams layoutParams = takePhotoIv.getLayoutParams();
                    layoutParams.width = etPurpose.getHeight();
                    layoutParams.height = etPurpose.getHeight();
                    takePhotoIv.setLayoutParams(layoutParams);
                    GlideImageUtil.loadImageFromIntenet(selectImagePath, takePhotoIv);
                }
            }
        }

    }

    /**
     * Only a path equal to the attached one clears it, so an empty or different path does nothing.
     * The placeholder icon returns at wrap_content size, and the empty path makes the photo button
     * open the picker again.
     */
    @Subscribe
    public void onEvent(PictureBean pictureBean) {
        if (pictureBean == null)
            return;
        if (!TextUtils.isEmpty(pictureBean.getImagePath()) && pictureBean.getImagePath().equals(selectImagePath)) {
            selectImagePath = "";
            takePhotoIv.setImageResource(R.drawable.icon_photo_cardadd);
            ViewGroup.LayoutParams layoutParams = takePhotoIv.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            takePhotoIv.setLayoutParams(layoutParams);

        }
    }

    /**
     * Skips the call if the wallet label was not found.
     */
    public void WalletBtnVisibility(int visibility) {
        if (walletTv != null)
            walletTv.setVisibility(visibility);
    }

}
