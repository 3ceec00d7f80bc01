/*
 * Provides a numeric keypad for typing a money amount as text. onClick maps the tapped view's id
 * to a key string, buildInput folds that key into interimContent, and the listener receives the
 * new text. interimContent is the only running state. It starts at the placeholder "0.00", which
 * the first digit replaces, and delete shortens it one character at a time until it falls back to
 * the placeholder. clear and initInput overwrite that state directly without calling the listener.
 */
package com.calvovo.module_accounting.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvovo.module_accounting.R;

import java.util.regex.Pattern;

public class BillNumberInputView extends RelativeLayout implements View.OnClickListener {

    private View mPopView;
    /**
     * Placeholder amount: the start value, the result of deleting everything, and a value that
     * delete leaves unchanged.
     */
    private String defalut_content = "0.00";
    /**
     * Text built so far from key taps; each tap reads it and replaces it with the result of
     * buildInput.
     */
    private String interimContent = "0.00";

    private TextView btn_1;
    private TextView btn_2;
    private TextView btn_3;
    private TextView btn_4;
    private TextView btn_5;
    private TextView btn_6;
    private TextView btn_7;
    private TextView btn_8;
    private TextView btn_9;
    private TextView btn_0;
    private TextView dot;
    private ImageView delete;
    /**
     * Last key string, starting at "-1"; if a tap matches none of the ids, it keeps its previous
     * value.
     */
    private String click = "-1";
    private EnterChangeListener listener;


    public BillNumberInputView(Context context) {
        this(context, null);
    }

    public BillNumberInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BillNumberInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With this view passed as root, the keypad layout is attached into this RelativeLayout
        // and the returned view is this layout itself.
        mPopView = LayoutInflater.from(context).inflate(R.layout.view_number_input, this);
        btn_0 = (TextView) mPopView.findViewById(R.id.tv_num_0);
        btn_1 = (TextView) mPopView.findViewById(R.id.tv_num_1);
        btn_2 = (TextView) mPopView.findViewById(R.id.tv_num_2);
        btn_3 = (TextView) mPopView.findViewById(R.id.tv_num_3);
        btn_4 = (TextView) mPopView.findViewById(R.id.tv_num_4);
        btn_5 = (TextView) mPopView.findViewById(R.id.tv_num_5);
        btn_6 = (TextView) mPopView.findViewById(R.id.tv_num_6);
        btn_7 = (TextView) mPopView.findViewById(R.id.tv_num_7);
        btn_8 = (TextView) mPopView.findViewById(R.id.tv_num_8);
        btn_9 = (TextView) mPopView.findViewById(R.id.tv_num_9);
        dot = (TextView) mPopView.findViewById(R.id.tv_decimal);
        delete = (ImageView) mPopView.findViewById(R.id.imv_delete);

        // All twelve keys share this view's onClick, which tells them apart by id.
        btn_0.setOnClickListener(this);
        btn_1.setOnClickListener(this);
        btn_2.setOnClickListener(this);
        btn_3.setOnClickListener(this);
        btn_4.setOnClickListener(this);
        btn_5.setOnClickListener(this);
        btn_6.setOnClickListener(this);
        btn_7.setOnClickListener(this);
        btn_8.setOnClickListener(this);
        btn_9.setOnClickListener(this);
        dot.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_num_1) {
            click = "1";
        } else if (v.getId() == R.id.tv_num_2) {
            click = "2";
        } else if (v.getId() == R.id.tv_num_3) {
            click = "3";
        } else if (v.getId() == R.id.tv_num_4) {
            click = "4";
        } else if (v.getId() == R.id.tv_num_5) {
            click = "5";
        } else if (v.getId() == R.id.tv_num_6) {
            click = "6";
        } else if (v.getId() == R.id.tv_num_7) {
            click = "7";
        } else if (v.getId() == R.id.tv_num_8) {
            click = "8";
        } else if (v.getId() == R.id.tv_num_9) {
            click = "9";
        } else if (v.getId() == R.id.tv_num_0) {
            click = "0";
        } else if (v.getId() == R.id.tv_decimal) {
            click = ".";
        } else if (v.getId() == R.id.imv_delete) {
            click = state_delete;
        }
        // The result always replaces interimContent, even when the key was rejected and the text
        // did not change, and the listener is still called.
        interimContent = buildInput(interimContent, click);
        if (listener != null) {
            listener.enterChange(interimContent);
        }
    }


    /**
     * Key value for the delete button; buildInput sends it to clearInput instead of appending it.
     */
    public static final String state_delete = "delete";

    /**
     * A lone "0" acts as a placeholder. Another "0" leaves it as is, and any other digit replaces
     * it, so "0" plus "7" gives "7" rather than "07". Only "." goes on to the pattern check,
     * giving "0.". Every other case also goes through the pattern check.
     */
    private String buildInput(String content, String key) {
        if (state_delete.equals(key)) {
            content = clearInput(content);
        } else {
            //避免0被覆盖
            if ("0".equals(content) && "0".equals(key)) {
            } else if ("0".equals(content) && !".".equals(key)) {
                content = key;
            } else {
                content = checkInputOrNot(content, key, null);
            }
        }
        return content;
    }

    /**
     * 删除键功能
     */
    private String clearInput(String content) {
        // Empty or placeholder text yields the placeholder. Otherwise the last character is
        // dropped, so "12.34" becomes "12.3". Removing the only character, as from "5", gives back
        // "0.00" rather than an empty string.
        if (TextUtils.isEmpty(content)) {
            content = defalut_content;
        } else {
            if (defalut_content.equals(content)) {
                content = defalut_content;
            } else {
                content = content.substring(0, content.length() - 1);
                if (TextUtils.isEmpty(content)) {
                    content = defalut_content;
                }
            }
        }
        return content;
    }

    /**
     * With an empty type, the key is appended only when the whole result still fits the amount
     * pattern. Otherwise content comes back unchanged, except in the placeholder case.
     */
    private String checkInputOrNot(String content, String textContent, String type) {


        if (TextUtils.isEmpty(type)) {
            String con = content + textContent;//之前显示的内容+输入的
            // The pattern allows an optional leading minus, 1 to 8 integer digits, then optionally
            // one dot and at most 2 decimals. So "12.34" plus "5" is rejected and stays "12.34".
            boolean ismathch = Pattern.matches("^(\\-)?(\\d{1,8})([.](\\d{1,2})?)?$", con);//判断内容是否匹配
            if (ismathch) {
                content = con;
            } else {
                // "0.00" plus any digit has three decimals and fails, so the placeholder is
                // replaced by the key itself: "0.00" plus "5" gives "5", and "." gives "0.".
                if (defalut_content.equals(content)) {
                    content = ".".equals(textContent) ? "0." : textContent;
                }
            }
        } else {
            String[] strs = content.split(type);//根据分隔符拆分内容
            if (strs != null) {
                int len = strs.length;
                if (len == 1) {
                    content += textContent;
                } else if (len == 2) {
                    String con = strs[1];//只取第二部分
                    if ("0".equals(con) && "0".equals(textContent)) {
                    } else {
                        con = con + "" + textContent;
                    }
                    //判断第二部分是否符合规则，
                    boolean ismathch = Pattern.matches("^(\\-)?(\\d{1,8})([.]+(\\d{1,2})?)?$", con);//判断内容是否匹配
                    if (ismathch) {
                        content = strs[0] + ("\\+".equals(type) ? "+" : type) + con;
                    } else {
                        if (defalut_content.equals(content)) {
                            content = textContent;
                        }
                    }
                }
            }
        }
        return content;
    }

    /**
     * Resets the text to the placeholder without calling the listener, so a shown amount is not
     * updated until the next key tap.
     */
    public void clear() {
        interimContent = defalut_content;
    }

    /**
     * The given text is taken as is, without the pattern check, and later keys append to it. Null
     * or empty falls back to "0.00".
     */
    public void initInput(String content) {
        if (TextUtils.isEmpty(content)) {
            interimContent = defalut_content;
        } else {
            interimContent = content;
        }
    }

    public void setEnterChangeListener(EnterChangeListener enterChangeListener) {
        this.listener = enterChangeListener;
    }

    /**
     * Receives the full current text after every key tap, including taps that left it unchanged.
     */
    public interface EnterChangeListener {
        void enterChange(String enterStr);
    }


}
