/*
 * Declares the output operations Logger forwards to: a plain object, formatted text, and an
 * exception with a message.
 */
package com.pridevik;

/**
 * Description ：LogPrinter 日志输出接口，可以实现该接口，改变具体的输出方式
 */
public interface LogPrinter {
    void log(Object object);

    void logFormat(String format, Object... obj);

    void logException(Throwable exception, String format, Object... obj);
}
