package com.dalvatra.lib.log;

import android.util.Log;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
     * Blocks until the process output ends, passing on the lines that contain grep. The process
     * is destroyed and the reader closed on every path.
     */
    private static void executeCommand(String[] command, String grep) {
        BufferedReader reader = null;
        Process proc = null;
        try {
            // Under the lock that stopCapture takes: a capture stopped before this point starts no
            // logcat, and one started here is the process that stopCapture destroys.
            synchronized (LoggerCapture.class) {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                proc = process = Runtime.getRuntime().exec(command);
            }
            reader = new BufferedReader(
                    new InputStreamReader(proc.getInputStream(), "UTF-8"));

            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains(grep)) {
                    ILogger.getLogger("CaptureLog").debug(line);
                }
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

        List<String> command = new ArrayList<>();
        command.add("logcat");
        for (Pair<String, String> filter : filters) {
            command.add(filter.first + ":" + filter.second);
        }
        // "*:S" silences every tag not listed. For filters (A, DEBUG) and (B, ERROR) and pid 42
        // this runs "logcat A:D B:E *:S -v thread" and keeps the lines that contain "42".
        command.addAll(Arrays.asList("*:S", "-v", "thread"));

        executeCommand(command.toArray(new String[0]), String.valueOf(pid));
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

        synchronized (LoggerCapture.class) {
            if (this.captureThread!=null&&this.captureThread.isAlive()){
                this.captureThread.interrupt();
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

}
