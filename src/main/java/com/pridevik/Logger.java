/*
 * Static facade that forwards each call unchanged to one LogPrinter held in a private static
 * field, which starts as a DefaultLogPrinter.
 */
package com.pridevik;

/**
 * Description ：自定义Logger工具类
 */
public final class Logger {
    private static LogPrinter printer = new DefaultLogPrinter();

    private Logger() {
    }

    public static void log(Object o) {
        printer.log(o);
    }

    public static void logFormat(String format, Object... args) {
        printer.logFormat(format, args);
    }

    public static void logException(Throwable exception, String format, Object... args) {
        printer.logException(exception, format, args);
    }
}
