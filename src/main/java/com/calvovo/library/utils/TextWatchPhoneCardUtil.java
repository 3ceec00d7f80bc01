/*
 * A TextWatcher that hands the full text of an edited field to a listener after each change. The
 * before and during hooks do nothing. Only afterTextChanged acts: it turns the Editable into a
 * String and passes it on, and skips the call when no listener was given. TextWatchCallBack lets a
 * caller implement only onUserText, because its default afterTextChanged routes there.
 */
package com.calvovo.library.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 将输入框文本变化后的内容回调给监听者
 */
public class TextWatchPhoneCardUtil implements TextWatcher {
    //字符的计数器
    int beforeTextLength = 0;
    int onTextLength = 0;
    boolean isChanged = false;

    //位置
    int location = 0;
    private char[] tempChar;
    private StringBuffer buffer = new StringBuffer();
    //空格的数量
    int konggeNumberB = 0;
    private EditText text;
    TextChangeListener textChangeListener;

    /**
     * A null listener is accepted; text changes are then silently dropped by afterTextChanged.
     */
    public TextWatchPhoneCardUtil(EditText text, TextChangeListener textChangeListener) {
        this.text = text;
        this.textChangeListener = textChangeListener;
    }


    public interface TextChangeListener {
        void afterTextChanged(String string);
    }

    /**
     * The same, under the name the login screen gives it: onUserText gets the whole text.
     */
    public interface TextWatchCallBack extends TextChangeListener {
        void onUserText(String s);

        /**
         * Default body, so an implementer only writes onUserText and receives each change's full
         * text unchanged.
         */
        @Override
        default void afterTextChanged(String string) {
            onUserText(string);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textChangeListener != null) {
            // Sends a String snapshot of the whole current content, not just the changed range, so
            // the listener always sees the complete field value.
            textChangeListener.afterTextChanged(s.toString());
        }
    }
}
