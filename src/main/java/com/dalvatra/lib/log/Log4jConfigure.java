/*
 * Sets up log4j. configure(Context) builds default settings, and configure(Builder) sets the root
 * logger to DEBUG, opens a rolling file appender in the given folder, and adds logcat output when
 * asked; both outputs share one PatternLayout. Each call adds appenders to the root logger without
 * removing earlier ones, so a second call writes every event twice.
 */
package com.dalvatra.lib.log;

import android.content.Context;
import android.util.Log;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;

import java.io.File;
import java.io.IOException;

/**
 * Configures log4j for {@link ILogger}: a {@link JMRollingFileAppender} on the root logger, and a logcat appender when asked.
 */
public class Log4jConfigure {

    /**
     * Date and time to the millisecond, the level padded to five characters, then the thread, the
     * logger name, the message and a newline.
     */
    private static final String PATTERN = "%d{yyyy-MM-dd HH:mm:ss.SSS} %-5p [%t] %c: %m%n";

    /**
     * Files go under filesDir/log4j/, named "log", up to the appender's default size, and to logcat too.
     */
    public static void configure(Context context) {
        configure(Builder.newBuilder().useLogCat(true)
                .fileFolder(context.getFilesDir().getAbsolutePath() + File.separator + "log4j" + File.separator)
                .fileName("log"));
    }

    public static void configure(Builder builder) {
        Logger root = Logger.getRootLogger();
        // DEBUG lets debug, info, warn, error and fatal events through, and drops trace.
        root.setLevel(Level.DEBUG);
        PatternLayout layout = new PatternLayout(PATTERN);
        try {
            // fileFolder has no default in Builder and must be set; a null folder throws here, and
            // the IOException catch does not cover that.
            File folder = new File(builder.fileFolder);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            JMRollingFileAppender appender = new JMRollingFileAppender(layout,
                    new File(folder, builder.fileName).getAbsolutePath(), true, false, 8192);
            // A size of 0, the Builder default, keeps the appender's own maximum.
            if (builder.fileSize > 0) {
                appender.setMaximumFileSize(builder.fileSize);
            }
            root.addAppender(appender);
        } catch (IOException e) {
            Log.e("Log4jConfigure", "can't open the log file in " + builder.fileFolder, e);
        }
        if (builder.useLogCat) {
            root.addAppender(new LogCatAppender(layout));
        }
    }

    /**
     * Sends each event to android.util.Log under its logger's name.
     */
    private static class LogCatAppender extends AppenderSkeleton {

        LogCatAppender(PatternLayout layout) {
            this.layout = layout;
        }

        @Override
        protected void append(LoggingEvent event) {
            String tag = event.getLoggerName();
            // append ignores the layout, so logcat gets the bare message with no date or level;
            // the logger name becomes the tag.
            String message = event.getRenderedMessage();
            int level = event.getLevel().toInt();
            // FATAL counts as an error here, and TRACE and DEBUG both go to Log.d.
            if (level >= Level.ERROR_INT) {
                Log.e(tag, message);
            } else if (level >= Level.WARN_INT) {
                Log.w(tag, message);
            } else if (level >= Level.INFO_INT) {
                Log.i(tag, message);
            } else {
                Log.d(tag, message);
            }
        }

        @Override
        public void close() {
        }

        @Override
        public boolean requiresLayout() {
            return false;
        }
    }

    public static class Builder {
        private boolean useLogCat = true;
        private String fileFolder;
        private String fileName = "log";
        private long fileSize;

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder useLogCat(boolean useLogCat) {
            this.useLogCat = useLogCat;
            return this;
        }

        public Builder fileFolder(String fileFolder) {
            this.fileFolder = fileFolder;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder fileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }
    }
}
