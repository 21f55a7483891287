/*
 * Gates log4j behind a one-time setup. Either init overload configures log4j once through
 * Log4jConfigure and sets a static flag, and later init calls are ignored. getLogger throws
 * IllegalStateException until that flag is set. The int overload maps built-in module numbers to
 * names before the name lookup. forceFlushToFile looks up the root logger's appender named
 * "JMFileAppender" and flushes it only when it is a JMRollingFileAppender.
 */
package com.dalvatra.lib.log;

import android.content.Context;

import org.apache.log4j.Appender;
import org.apache.log4j.Logger;

/**
 * 管理Android应用中的日志,请先调用{@link #init(Context)}方法
 */
public class ILogger {

    /**
     * Set only after configure returns, so if configure throws, the flag stays false and a later
     * init tries again.
     */
    private static boolean initialized = false;

    public static void init(Context context) {
        if (!initialized) {
            Log4jConfigure.configure(context);
            initialized = true;
        }
    }

    public static void init(Log4jConfigure.Builder builder) {
        if (!initialized) {
            Log4jConfigure.configure(builder);
            initialized = true;
        }
    }

    public static boolean isConfigured() {
        return initialized;
    }

    public static void forceFlushToFile(){
        Appender appender = Logger.getRootLogger().getAppender("JMFileAppender");
        if (appender instanceof JMRollingFileAppender) {
            ((JMRollingFileAppender) appender).forceFlush();
        }else {
            // The warning goes through getLogger, so calling this before init throws
            // IllegalStateException instead of warning.
            getLogger("Ilogger").warn("cant find file append with name JMFileAppender");
        }
    }

    /**
     * 获取在init过程中定义的Logger实例
     *
     * @param moduleName 模块名
     * @return Logger实例
     * @throws IllegalStateException 如果包未确认，抛出此异常，请使用{@link #init(Context)}初始化
     */
    public static Logger getLogger(String moduleName) {
        if (!initialized)
            throw new IllegalStateException("must call init(context) before!,recommend in application's onCreate function");
        // log4j returns the shared Logger for a name, so every module using the same name writes
        // through one instance.
        return Logger.getLogger(moduleName);
    }

    /**
     *
     * @param moduleType 模块类型,内构建模块
     * @return Logger实例
     * @throws IllegalStateException 如果包未确认，抛出此异常
     */
    public static Logger getLogger(int moduleType){
        String moduleName;
        // For example, 2 maps to "HTTP". Any other number, such as 0 or 6, throws
        // IllegalArgumentException before the init check is reached.
        switch (moduleType){
            case 2:
                moduleName = "HTTP";
                break;
            case 1:
                moduleName = "IM";
                break;
            case 3:
                moduleName = "UTIL";
                break;
            case 4:
                moduleName = "FRAME_WORK";
                break;
            case 5:
                moduleName = "FETCH_IMG";
                break;
            default:
                throw new IllegalArgumentException("unsupported module type: " + moduleType + ",please use build-in module type!");
        }
        return getLogger(moduleName);
    }

}
