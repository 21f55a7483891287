/*
 * Dumps selected logcat buffers to a file on a background thread. captureLogcat turns a bit mask
 * into a logcat command and stores it, the output path and the listener in fields, then starts a
 * thread on run(). run executes the command, streams its output into the file through
 * FileUtils.writeStream, destroys the process and calls the listener. run reads these fields at
 * different moments, so a second captureLogcat on the same instance should wait until the first
 * run has finished.
 */
package com.dalvatra.lib.log;

import android.os.Build;

import java.io.IOException;

public final class SystemLogCapture implements Runnable {

    private String command = "";
    private String outputPath;
    private CompletionListener listener;

    /**
     * The crash buffer is used only on SDK level N or later, and never when the manufacturer
     * lowercases to "vivo".
     */
    private boolean supportsCrashBuffer() {
        String manufacturer = Build.MANUFACTURER;
        boolean supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        if (manufacturer != null && manufacturer.length() > 0) {
            manufacturer = manufacturer.toLowerCase();
            ILogger.getLogger("CaptureSystemLog").debug("manufacturer: " + manufacturer);

            switch (manufacturer) {
                case "vivo":
                    supported = false;
                    break;
            }
        }

        return supported;
    }

    /**
     * Appends the buffer name when every bit of bufferFlag is set in saveLogFlags. A " -b "
     * separator goes before every name except the first. Returns the updated hasBuffer.
     */
    private boolean appendBufferFlag(int saveLogFlags, int bufferFlag, String bufferName,
                                     boolean hasBuffer, StringBuilder buffers) {
        // Every bit of bufferFlag must be set: with flags 12, bufferFlag 4 gives 12 & 4 = 4 and is
        // appended, while bufferFlag 1 gives 0 and is skipped.
        if ((saveLogFlags & bufferFlag) == bufferFlag) {
            if (hasBuffer) {
                buffers.append(" -b ");
            }
            buffers.append(bufferName);
            hasBuffer = true;
        }
        return hasBuffer;
    }

    public void captureLogcat(int saveLogFlags, String savePath, CompletionListener completionListener) {
        StringBuilder buffers = new StringBuilder();
        boolean hasBuffer = false;

        hasBuffer = appendBufferFlag(saveLogFlags, 1, "radio", hasBuffer, buffers);
        hasBuffer = appendBufferFlag(saveLogFlags, 2, "events", hasBuffer, buffers);
        hasBuffer = appendBufferFlag(saveLogFlags, 4, "main", hasBuffer, buffers);
        hasBuffer = appendBufferFlag(saveLogFlags, 8, "system", hasBuffer, buffers);
        if (supportsCrashBuffer()) {
            // Its return value is dropped because crash is the last buffer considered.
            appendBufferFlag(saveLogFlags, 16, "crash", hasBuffer, buffers);
        }

        // For flags 12 (4|8) this builds "logcat -b main -b system -d"; with no buffer chosen,
        // "logcat -d" dumps logcat's default buffers. The -d option dumps the buffers and exits,
        // so run() finishes.
        this.command = buffers.length() == 0 ? "logcat -d"
                : String.format("logcat -b %s -d", buffers.toString());

        this.outputPath = savePath;
        this.listener = completionListener;

        // A new thread is started per call, so captureLogcat returns before the dump is written.
        new Thread(this).start();
    }

    @Override
    public void run() {
        ILogger.getLogger("CaptureSystemLog").debug("capture system log: " + command);

        Process proc = null;
        try {
            // exec(String) splits the command on whitespace, so each "-b" and buffer name becomes
            // a separate argument.
            proc = Runtime.getRuntime().exec(command);

            // Reads until logcat's output ends, which -d guarantees, and truncates any existing
            // file. The boolean result is ignored, so a failed write still reaches onComplete.
            FileUtils.writeStream(outputPath, proc.getInputStream());

        } catch (IOException e) {
            ILogger.getLogger("CaptureSystemLog").warn("capture system log error!", e);
        } finally {
            if (proc != null) {
                proc.destroy();
            }
        }
        ILogger.getLogger("CaptureSystemLog").debug("capture system complete");

        // Called on the capture thread, even after an IOException. A null listener throws
        // NullPointerException here.
        listener.onComplete();

    }

    public interface CompletionListener {
        void onComplete();
    }
}
