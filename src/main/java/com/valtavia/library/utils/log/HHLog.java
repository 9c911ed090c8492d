/*
 * Logging helper that tags each line with the source file, line and method of the code that called
 * it. Each public level method forwards to showLogAction, which drops empty messages and skips
 * logging when TAG is empty, then cuts long text into segments. formatLog then reads the caller's
 * stack frame and writes to the matching Log level. Both paths reach formatLog at the same call
 * depth, which the fixed frame index depends on.
 */
package com.valtavia.library.utils.log;

import android.text.TextUtils;
import android.util.Log;

public class HHLog {
    /**
     * Frame 5 is the code that called e/v/d/i/w. On Android, frames 0 to 4 are the VM stack fetch,
     * getStackTrace, formatLog, showLogAction and the public method. Adding a call level breaks
     * the file and line shown.
     */
    private static final int STACK_TRACE_ELEMENT_INDEX = 5;
    /**
     * Messages longer than this are split; for example, 7000 characters are written as 3072, 3072
     * and 856.
     */
    private static final int SEGMENT_MAX_SIZE = 3072;

    /**
     * This is public and mutable; setting it to null or empty silences all output.
     */
    public static String TAG = "QYC";

    public static void e(Object msg) {
        showLogAction(ERROR, msg);
    }

    /**
     * Levels only select which Log method formatLog calls; nothing is filtered by level.
     */
    private static final int VERBOSE = 1;
    private static final int DEBUG = 2;
    private static final int INFO = 3;
    private static final int WARN = 4;
    private static final int ERROR = 5;

    public static void v(Object msg) {
        showLogAction(VERBOSE, msg);
    }

    public static void d(Object msg) {
        showLogAction(DEBUG, msg);
    }

    public static void i(Object msg) {
        showLogAction(INFO, msg);
    }

    public static void w(Object msg) {
        showLogAction(WARN, msg);

    }

    private static void showLogAction(int type, Object content) {
        boolean tagIsEmpty = TextUtils.isEmpty(TAG);
        boolean msgIsEmpty = (null == content) || (content.toString().length() == 0);
        if (tagIsEmpty || msgIsEmpty) {

            return;
        }
        String msg = content.toString();
        if (msg.length() <= SEGMENT_MAX_SIZE) {
            formatLog(type, TAG, msg);
        } else {
            // Each pass writes the first segment and keeps the rest. The loop exits with at most
            // SEGMENT_MAX_SIZE characters left, which are written after it.
            while (msg.length() > SEGMENT_MAX_SIZE) {
                String logContent = msg.substring(0, SEGMENT_MAX_SIZE);
                msg = msg.substring(SEGMENT_MAX_SIZE);
                formatLog(type, TAG, logContent);
            }
            formatLog(type, TAG, msg);
        }
    }


    private static void formatLog(int type, String tag, Object content) {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        String fileName = trace[STACK_TRACE_ELEMENT_INDEX].getFileName();
        String className = trace[STACK_TRACE_ELEMENT_INDEX].getClassName();
        String method = trace[STACK_TRACE_ELEMENT_INDEX].getMethodName();
        int line = trace[STACK_TRACE_ELEMENT_INDEX].getLineNumber();
        StringBuilder builder = new StringBuilder();
        builder.append("[ (")
                .append(fileName).append(":")
                .append(line)
                .append(")").append("#").append(method).append(" ]");

        builder.append("---> " + content.toString());
        // A type not listed here writes nothing.
        switch (type) {
            case DEBUG:
                Log.d(tag, builder.toString());
                break;
            case INFO:
                Log.i(tag, builder.toString());
                break;
            case WARN:
                Log.w(tag, builder.toString());
                break;
            case ERROR:
                Log.e(tag, builder.toString());
                break;
            case VERBOSE:
                Log.v(tag, builder.toString());
                break;

        }
    }

}
