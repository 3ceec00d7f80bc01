/*
 * Masks a TextView's text with asterisks, showing a fixed number of them instead of one per source
 * character.
 */
package com.calvovo.lib_qccommon.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class AsteriskTransformationMethod extends PasswordTransformationMethod {

    /**
     * The no-argument constructor leaves this at 3 stars.
     */
    private int length = 3;

    public AsteriskTransformationMethod(int length){
        this.length = length;
    }

    public AsteriskTransformationMethod(){

    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new PasswordCharSequence(source,length);
    }

    /**
     * Every index returns '*' and length() returns the configured count. With length 3, a
     * 10-character password shows "***", and empty text also shows three stars.
     */
    private static class PasswordCharSequence implements CharSequence {
        private CharSequence mSource;
        private int length = 3;
        public PasswordCharSequence(CharSequence source,int length) {
            mSource = source; // Store char sequence
            this.length = length;
        }

        public int length() {
            return length;
        }

        public char charAt(int index) {
            return '*'; // This is the important part
        }

        /**
         * A subrange keeps the source and reports end - start stars; for example, subSequence(1,
         * 3) has length 2.
         */
        public CharSequence subSequence(int start, int end) {
            return new PasswordCharSequence(mSource, end - start);
        }
    }
}
