/*
 * Finds and names log files in one directory by filename suffix. The suffix field is shared state:
 * latestFile and newTimestampedFile set it, and accept filters on whichever suffix was set last.
 * latestFile keeps one matching file and deletes any others. When nothing matches, it proposes a
 * timestamped name that does not exist yet.
 */
package com.dalvatra.lib.log;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class LogFileFilter implements FileFilter {

    private String fileName;
    private String directory;
    private String suffix;

    private static String DATE_PATTERN = "yyyyMMddHHmmss";

    LogFileFilter(String fileName, String directory) {
        this.fileName = fileName;
        this.directory = directory;
    }

    File newTimestampedFile(String suffix) {
        setSuffix(suffix);
        String date = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(new Date());
        // The name is the 14-digit timestamp, an underscore, then the suffix. For suffix
        // "_1.logbak" that gives timestamp + "__1.logbak". The file itself is not created here.
        return new File(directory, String.format("%s_%s", date, suffix));
    }

    File replaceSuffixFile(String replacement, String suffix, String originName) {

        // For replaceSuffixFile("_2.logbak", "_1.logbak", "app_1.logbak") the result is
        // "app_2.logbak" in the directory. If the suffix is absent, a fresh timestamped name is
        // returned instead.
        int suffixStart = originName.lastIndexOf(suffix);
        if (suffixStart < 0) {
            return newTimestampedFile(replacement);
        }
        return new File(directory, originName.substring(0, suffixStart) + replacement);
    }

    @Override
    public boolean accept(File pathname) {
        return pathname.getName().endsWith(suffix);
    }

    File latestFile(String suffix) {
        setSuffix(suffix);
        File dir = new File(directory);
        File[] suffixFiles = dir.listFiles(this);

        // listFiles returns null when the directory is missing or cannot be read; a new name is
        // proposed in that case too.
        if (suffixFiles == null) {
            return newTimestampedFile(suffix);
        }

        if (suffixFiles.length > 1) {

            // Which file survives depends on the order listFiles returns, which is unspecified.
            // Results of delete are ignored.
            for (int i = 1; i < suffixFiles.length; i++) {
                suffixFiles[i].delete();
            }

            return suffixFiles[0];
        } else if (suffixFiles.length > 0) {
            return suffixFiles[0];
        }

        return newTimestampedFile(suffix);
    }

    LogFileFilter setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }
}
