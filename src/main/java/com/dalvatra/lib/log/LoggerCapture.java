package com.dalvatra.lib.log;

import android.util.Log;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Runs logcat with the registered tag:level filters and writes each output line to the
 * "CaptureLog" logger. The same instance serves as the capture thread's Runnable.
 */
public class LoggerCapture implements Runnable {
    private static LoggerCapture instance;

    private List<Pair<String, String>> filters = new ArrayList<>();
    private long pid;
    private Thread captureThread;
    // The running logcat: destroying it ends the blocked read, which an interrupt does not.
    private static volatile Process process;

    private LoggerCapture() {
    }

    /**
     * Unknown levels fall through to "D".
     */
    private static String levelToTag(int level) {
        switch (level) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
            default:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
        }
    }

    /**
     * Blocks until the process output ends. The process is destroyed and the reader closed on
     * every path.
     */
    private static void executeCommand(String command) {
        BufferedReader reader = null;
        Process proc = null;
        try {
            proc = process = Runtime.getRuntime().exec(command);
            reader = new BufferedReader(
                    new InputStreamReader(proc.getInputStream(), "UTF-8"));

            String line;
            while ((line = reader.readLine()) != null) {
                ILogger.getLogger("CaptureLog").debug(line);
            }

        } catch (IOException e) {
            ILogger.getLogger("CaptureLog").warn("capture log error!", e);
        } finally {

            if (proc != null) {
                proc.destroy();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static LoggerCapture getInstance() {
        if (instance == null) {
            synchronized (LoggerCapture.class) {
                if (instance == null) {
                    instance = new LoggerCapture();
                }
            }
        }
        return instance;
    }

    public LoggerCapture addFilters(String tag, int level) {

        // Reserved, because captured lines are written under this tag.
        if ("CaptureLog".equals(tag)) {
            ILogger.getLogger("CaptureLog").error(String.format("%s tag is key tag,don't use!", tag));
            return this;
        }

        Pair<String, String> pair = new Pair<>(tag, levelToTag(level));
        filters.add(pair);
        return this;
    }

    public LoggerCapture clearFilters() {
        filters.clear();
        return this;
    }

    @Override
    public void run() {

        // With no filters the thread ends without starting logcat.
        if (filters.isEmpty()) {
            return;
        }

        int index = 0;
        StringBuilder filterString = new StringBuilder();
        for (Pair<String, String> filter : filters) {
            if (index > 0) {
                filterString.append(" ");
            }
            filterString.append(filter.first)
                    .append(":")
                    .append(filter.second);
            index++;
        }
        // "*:S" silences every tag not listed. For filters (A, DEBUG) and (B, ERROR) and pid 42
        // this gives "logcat A:D B:E *:S -v thread |grep 42".
        String command = String.format(Locale.getDefault(), "logcat %s *:S -v thread |grep %d", filterString.toString(), pid);

        executeCommand(command);
    }

    public void startCapture(long pid) {
        this.pid = pid;
        // pid is stored first, then any running capture is stopped before the new thread
        // starts.
        stopCapture();
        captureThread = new Thread(this);
        captureThread.start();
    }

    public void stopCapture() {

        if (this.captureThread!=null&&this.captureThread.isAlive()){
            this.captureThread.interrupt();
        }
        if (process != null) {
            process.destroy();
        }
    }

}
