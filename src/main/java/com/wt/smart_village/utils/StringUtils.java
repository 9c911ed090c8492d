/*
 * Static helpers that turn raw values into display text. One turns a numeric string into a
 * two-decimal figure. The others wrap an HTML fragment into a whole page with a device-width
 * viewport, images capped at the page width, a body font size in pixels and, optionally, a text
 * color. Arguments are concatenated in as given.
 */
package com.wt.smart_village.utils;

import java.text.DecimalFormat;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 保留两位小数："3" → "3.00"，null 或 "" → "0.00"
     */
    public static String StringFormatToTwo(String str) {
        if (str == null || str.isEmpty()) {
            return "0.00";
        }
        // "#0.00" keeps at least one integer digit and exactly two decimals, without grouping, so
        // "1234.5" gives "1234.50"; text that is not a number makes parseDouble throw
        // NumberFormatException.
        return new DecimalFormat("#0.00").format(Double.parseDouble(str));
    }

    /**
     * 富文本设置字号（px），图片按屏宽缩放
     */
    public static String getHtmlDataSetFontSize(String html, int size) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}"
                + "body{font-size:" + size + "px;word-wrap:break-word;}</style></head><body>"
                + html + "</body></html>";
    }

    /**
     * 富文本设置字号（px）与文字颜色（#RRGGBB）
     */
    public static String getHtmlDataSetFontSizeAndColor(String html, int size, String color) {
        // The color goes into the CSS verbatim: size 14 and "#333333" give
        // body{font-size:14px;color:#333333;...}.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}"
                + "body{font-size:" + size + "px;color:" + color + ";word-wrap:break-word;}</style></head><body>"
                + html + "</body></html>";
    }
}
