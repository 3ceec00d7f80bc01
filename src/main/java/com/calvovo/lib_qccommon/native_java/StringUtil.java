package com.calvovo.lib_qccommon.native_java;

import java.util.List;

public class StringUtil {
    /**
     * Empty tokens between separators are kept, but a trailing one is not: "a,,b," gives [a, "",
     * b]. An empty source adds nothing.
     */
    public static void splitString(String source, String splitChar, List<String> outArray) {
        int nLen = splitChar.length();
        int i1 = 0;
        int i2 = source.indexOf(splitChar);
        while (i2 != -1) {
            outArray.add(source.substring(i1, i2));
            i1 = i2 + nLen;
            i2 = source.indexOf(splitChar, i1);
        }
        if (i1 != source.length()) {
            outArray.add(source.substring(i1));
        }
    }
}
