/*
 * Splits source at each occurrence of splitChar and appends the pieces in order to outArray.
 */
package com.calvovo.lib_qccommon.native_java;

import java.util.List;

public class StringUtil {
    public static void splitString(String source, String splitChar, List<String> outArray) {
        int nLen = splitChar.length();
        int tokenStart = 0;
        int splitIndex = source.indexOf(splitChar);
        while (splitIndex != -1) {
            outArray.add(source.substring(tokenStart, splitIndex));
            tokenStart = splitIndex + nLen;
            splitIndex = source.indexOf(splitChar, tokenStart);
        }
        // Empty pieces between separators are kept, but a trailing separator adds no empty last
        // piece: "a,,b," gives "a", "", "b", and an empty source adds nothing.
        if (tokenStart != source.length()) {
            outArray.add(source.substring(tokenStart));
        }
    }
}
