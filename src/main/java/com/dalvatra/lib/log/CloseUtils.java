/*
 * Closes several streams in one call for the log package. Failures are printed, not thrown, so
 * callers need no try block.
 */
package com.dalvatra.lib.log;

import java.io.Closeable;
import java.io.IOException;

final class CloseUtils {

    /**
     * Closes each non-null stream, going on past one that fails.
     */
    static void closeIO(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
