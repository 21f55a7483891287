/*
 * Copies an InputStream into a file, creating the file and any missing parent directories first.
 * writeStream turns a path into a File, or null when the path is blank, and hands it to
 * copyStreamToFile. copyStreamToFile checks the target through ensureFileExists and
 * ensureDirectory, then copies in bufferSize chunks. Failures come back as false rather than as
 * exceptions.
 */
package com.dalvatra.lib.log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Used both to size the copy buffer and as the length of each read, so the two always match.
     */
    private static int bufferSize = 8192;

    private static File fileOrNull(String pathName) {
        return isBlank(pathName) ? null : new File(pathName);
    }

    private static boolean ensureDirectory(File dir) {
        if (dir == null) {
            return false;
        } else {
            // An existing path is accepted only if it is a directory; an existing regular file
            // gives false. A missing path is created with mkdirs, including all of its parents.
            return dir.exists() ? dir.isDirectory() : dir.mkdirs();
        }
    }

    public static boolean copyStreamToFile(File destFile, InputStream is, boolean append) {
        // The target is created before the stream is checked, so a null stream still leaves an
        // empty file behind.
        if (!ensureFileExists(destFile)) {
            return false;
        } else if (is == null) {
            return false;
        } else {
            BufferedOutputStream os = null;

            try {
                // Because append is false on the writeStream path, an existing file is truncated.
                os = new BufferedOutputStream(new FileOutputStream(destFile, append));

                byte[] buffer = new byte[FileUtils.bufferSize];

                int count;
                while ((count = is.read(buffer, 0, FileUtils.bufferSize)) != -1) {
                    os.write(buffer, 0, count);
                }

                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                // Runs on both success and IOException, and hands the caller's input stream to
                // CloseUtils.closeIO together with the output.
                CloseUtils.closeIO(is, os);
            }
        }
    }

    public static boolean writeStream(String pathName, InputStream is) {
        return copyStreamToFile(fileOrNull(pathName), is, false);
    }

    private static boolean ensureFileExists(File file) {
        if (file == null) {
            return false;
        } else if (file.exists()) {
            // If a directory already exists under this name, the result is false and nothing is
            // written.
            return file.isFile();
        } else if (!ensureDirectory(file.getParentFile())) {
            return false;
        } else {
            try {
                return file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        } else {
            int l = str.length();

            for (int i = 0; i < l; ++i) {
                // The first non-whitespace character ends the scan. An empty string or a string
                // such as "  \t" falls through as blank.
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }

            return true;
        }
    }
}
