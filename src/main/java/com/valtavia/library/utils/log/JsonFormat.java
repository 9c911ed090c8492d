package com.valtavia.library.utils.log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonFormat {
    //缩进空字符串
    private static final String empty = "  ";

    public static String format(String json) {
        //将unicode 转为汉字
        String innerJson = unicodeToString(json);

        try {
            char[] chars = innerJson.toCharArray();
            StringBuilder builder = new StringBuilder();
            int tabNum = 0;

            for (int i = 0; i < chars.length; i++)
                if (chars[i] == '"') {
                    builder.append(chars[i]);
                    // Copies up to the closing quote. A quote counts as closing only if an even
                    // number of backslashes precede it, so in "a\"b" the middle quote is skipped.
                    for (i += 1; i < chars.length && (chars[i] != '"' || !isDoubleSerialBackslash(chars, i - 1)); i++) builder.append(chars[i]);
                    if (i < chars.length) builder.append(chars[i]);
                } else if (chars[i] == ',') {
                    builder.append(',').append('\n').append(getEmpty(tabNum));
                } else if (chars[i] == '{' || chars[i] == '[') {
                    builder.append(chars[i]).append('\n').append(getEmpty(++tabNum));
                } else if (chars[i] == '}' || chars[i] == ']') {
                    // Unbalanced closers push tabNum below zero; getEmpty then yields an empty
                    // string.
                    builder.append('\n').append(getEmpty(--tabNum)).append(chars[i]);
                } else
                    builder.append(chars[i]);

            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return innerJson;
        }
    }

    /**
     * 判断双引号是否匹配
     */
    private static boolean isDoubleSerialBackslash(char[] chs, int index) {
        int count = 0;
        for (; index > -1; index--) {
            if (chs[index] != '\\')
                return count % 2 == 0;
            count++;
        }

        return count % 2 == 0;
    }

    /**
     * 获取缩进空字符串
     */
    private static String getEmpty(int tabNum) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < tabNum; i++) {
            builder.append(empty);
        }
        return builder.toString();
    }


    public static String unicodeToString(String str) {
        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher matcher = pattern.matcher(str);
        char ch;
        while (matcher.find()) {
            ch = (char) Integer.parseInt(matcher.group(2), 16);
            // replace swaps every copy of this escape at once. The matcher still walks the
            // original string, so later repeats just replace nothing.
            str = str.replace(matcher.group(1), ch + "");
        }
        return str;
    }


}
