package com.dalvatra.lib.log;

import android.os.Build;

import java.io.IOException;

public final class SystemLogCapture implements Runnable {

    private String command = "";
    private String outputPath;
    private CompletionListener listener;

    /**
     * The crash buffer is used only on API 24 (N) and above, and never on devices whose
     * manufacturer is "vivo".
     */
    private boolean supportsCrashBuffer() {
        String os = Build.MANUFACTURER;
        boolean supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        if (os != null && os.length() > 0) {
            os = os.toLowerCase();
            ILogger.getLogger("CaptureSystemLog").debug("manufacturer: " + os);

            switch (os) {
                case "vivo":
                    supported = false;
                    break;
            }
        }

        return supported;
    }

    /**
     * Appends the buffer name when every bit of defaultFlag is set in saveLogFlags. A " -b "
     * separator goes before every name except the first. Returns the updated has_tag.
     */
    private boolean appendBufferFlag(int saveLogFlags, int defaultFlag, String bufferName,
                                     boolean has_tag, StringBuilder sb) {
        if ((saveLogFlags & defaultFlag) == defaultFlag) {
            if (has_tag) {
                sb.append(" -b ");
            }
            sb.append(bufferName);
            has_tag = true;
        }
        return has_tag;
    }

    public void captureLogcat(int saveLogFlags, String savePath, CompletionListener completionListener) {
        StringBuilder tag = new StringBuilder();
        boolean has_tag = false;

        has_tag = appendBufferFlag(saveLogFlags, 1, "radio", has_tag, tag);
        has_tag = appendBufferFlag(saveLogFlags, 2, "events", has_tag, tag);
        has_tag = appendBufferFlag(saveLogFlags, 4, "main", has_tag, tag);
        has_tag = appendBufferFlag(saveLogFlags, 8, "system", has_tag, tag);
        if (supportsCrashBuffer()) {
            // The result is not needed because crash is the last buffer.
            appendBufferFlag(saveLogFlags, 16, "crash", has_tag, tag);
        }

        // For flags 12 (4|8) this builds "logcat -b main -b system -d"; with no buffer chosen,
        // "logcat -d" dumps logcat's default buffers. The -d option dumps the buffers and exits,
        // so run() finishes.
        this.command = tag.length() == 0 ? "logcat -d"
                : String.format("logcat -b %s -d", tag.toString());

        this.outputPath = savePath;
        this.listener = completionListener;

        // Each call starts a new thread, and the listener is called on that thread.
        new Thread(this).start();
    }

    @Override
    public void run() {
        ILogger.getLogger("CaptureSystemLog").debug("capture system log: " + command);

        Process proc = null;
        try {
            proc = Runtime.getRuntime().exec(command);

            FileUtils.writeStream(outputPath, proc.getInputStream());

        } catch (IOException e) {
            ILogger.getLogger("CaptureSystemLog").warn("capture system log error!", e);
        } finally {
            if (proc != null) {
                proc.destroy();
            }
        }
        ILogger.getLogger("CaptureSystemLog").debug("capture system complete");

        // Called after both success and failure.
        listener.onComplete();

    }

    public interface CompletionListener {
        void onComplete();
    }
}
