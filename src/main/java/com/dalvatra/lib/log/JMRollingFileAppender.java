package com.dalvatra.lib.log;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Writer;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.helpers.CountingQuietWriter;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.helpers.OptionConverter;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Rolls the log over once the writer's count reaches maximumFileSize. The current file is renamed
 * to "<name>_1.logbak" and older backups shift up by one index, up to maxBackupIndex.
 */
class JMRollingFileAppender extends FileAppender {

    /**
     * The default maximum file size is 10MB.
     */
    private long maximumFileSize = 10 * 1024 * 1024;
    private static String backupSuffix = ".logbak";
    /**
     * There is one backup file by default.
     */
    private int maxBackupIndex = 1;
    private long nextRollOverSize = 0;
    /**
     * No initializer on purpose. The superclass constructor calls the overridden setFile, which
     * sets these two fields; an explicit initializer would run afterwards and reset them.
     */
    private String baseFileName;
    private LogFileFilter fileFilter;


    /**
     * Instantiate a JMRollingFileAppender and open the file designated by
     * <code>filename</code>. The opened file will become the output
     * destination for this appender. The appender is named "JMFileAppender".
     *
     * @param layout
     * @param filename
     * @param append
     * @param bufferedIO
     * @param bufferSize
     * @throws java.io.IOException
     */
    public JMRollingFileAppender(Layout layout, String filename, boolean append, boolean bufferedIO, int bufferSize)
            throws IOException {
        super(layout, filename, append, bufferedIO, bufferSize);
        // The file was already opened during super() through the overridden setFile, with the
        // requested values; they are stored here once more.
        setBufferedIO(bufferedIO);
        setBufferSize(bufferSize);
        // ILogger.forceFlushToFile looks the appender up on the root logger by this name.
        setName("JMFileAppender");
    }

    public void forceFlush(){
        qw.flush();
    }

    /**
     * Returns the value of the <b>MaxBackupIndex</b> option.
     */
    public int getMaxBackupIndex() {
        return maxBackupIndex;
    }

    /**
     * Get the maximum size that the output file is allowed to reach before
     * being rolled over to backup files.
     */
    public long getMaximumFileSize() {
        return maximumFileSize;
    }

    /**
     * Rolls the current log file over to the backup files, shifting the
     * existing backups by one index and dropping the oldest one.
     */
    public void rollOver() {

        if (qw != null) {
            long size = ((CountingQuietWriter) qw).getCount();
            LogLog.debug("rolling over count=" + size);
            nextRollOverSize = size + maximumFileSize;
        }

        LogLog.debug("maxBackupIndex=" + maxBackupIndex);

        boolean renameSucceeded = true;
        // If maxBackups <= 0, then there is no file renaming to be done.
        if (maxBackupIndex > 0) {
            // Delete the oldest file, to keep Windows happy.

            File file = fileFilter.latestFile("_" + maxBackupIndex + backupSuffix);
            if (file.exists())
                renameSucceeded = file.delete();

                // Map {(maxBackupIndex - 1), ..., 2, 1} to {maxBackupIndex, ..., 3, 2}
            for (int i = maxBackupIndex - 1; i >= 1 && renameSucceeded; i--) {
                file = fileFilter.latestFile("_" + i + backupSuffix);
                if (file.exists()) {

                    // Keeps the matched file's prefix and swaps the index, so "app.log_1.logbak"
                    // becomes "app.log_2.logbak".
                    File target = fileFilter.replaceSuffixFile("_" + (i + 1) + backupSuffix, "_" + i + backupSuffix, file.getName());
                    LogLog.debug("Renaming file " + file + " to " + target);
                    renameSucceeded = file.renameTo(target);
                }
            }

            if (renameSucceeded) {
                // Rename fileName to fileName_1 with the backup suffix
                File target = new File(this.fileName + "_1" + backupSuffix);

                // The file is closed before it is renamed.
                this.closeFile(); // keep windows happy.

                file = new File(fileName);
                LogLog.debug("Renaming file " + file + " to " + target);
                renameSucceeded = file.renameTo(target);
                //
                //   if file rename failed, reopen file with append = true
                //
                if (!renameSucceeded) {
                    try {
                        // Reopens the same file for appending so logging continues after a failed
                        // rename.
                        this.setFile(fileName, true, bufferedIO, bufferSize);
                    } catch (IOException e) {
                        if (e instanceof InterruptedIOException) {
                            Thread.currentThread().interrupt();
                        }
                        LogLog.error("setFile(" + fileName + ", true) call failed.", e);
                    }
                }
            }
        }

        //
        //   if all renames were successful, then open a fresh file
        //
        if (renameSucceeded) {
            try {
                // This will also close the file. This is OK since multiple
                // close operations are safe.
                this.setFile(fileName, false, bufferedIO, bufferSize);
                nextRollOverSize = 0;
            } catch (IOException e) {
                if (e instanceof InterruptedIOException) {
                    Thread.currentThread().interrupt();
                }
                LogLog.error("setFile(" + fileName + ", false) call failed.", e);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void setFile(String fileName, boolean append, boolean bufferedIO, int bufferSize)
            throws IOException {

        // The filter is built only from the first file name. Later calls ignore the name argument
        // and reuse baseFileName and its directory.
        if (fileFilter == null) {
            File f = new File(fileName);
            baseFileName = f.getName();
            fileFilter = new LogFileFilter(f.getName(), f.getParent() + File.separator);
        }

        File f = fileFilter.latestFile(baseFileName);

        // The caller's append flag is replaced: an existing file is always appended to, and a
        // missing one is created.
        append = f.exists();
        super.setFile(f.getAbsolutePath(), append, bufferedIO, bufferSize);

        //
        //   if append is true, set the counter to be the size of the file
        //       so that the roll over test works correctly.
        //
        if (append) {
            ((CountingQuietWriter) qw).setCount(f.length());
        }
    }

    /**
     * Set the maximum number of backup files to keep around.
     * <p/>
     * <p>The <b>MaxBackupIndex</b> option determines how many backup
     * files are kept before the oldest is erased.
     */
    public void setMaxBackupIndex(int maxBackups) {
        this.maxBackupIndex = maxBackups;
    }

    /**
     * Set the maximum size that the output file is allowed to reach before
     * being rolled over to backup files. The value may carry the suffixes
     * "KB", "MB" or "GB".
     *
     * @param value
     */

    public void setMaxFileSize(String value) {
        maximumFileSize = OptionConverter.toFileSize(value, maximumFileSize + 1);
    }

    public void setMaximumFileSize(long maximumFileSize) {
        this.maximumFileSize = maximumFileSize;
    }

    @Override
    protected void setQWForFiles(Writer writer) {
        // rollOver, setFile and subAppend cast qw to CountingQuietWriter to read or seed its
        // count, so this writer type is required.
        this.qw = new CountingQuietWriter(writer, errorHandler);
    }

    /**
     * Appends the event, reopens the log file if it has disappeared and
     * rolls over once the maximum file size is reached.
     */
    @Override
    protected void subAppend(LoggingEvent event) {
        super.subAppend(event);
        if (fileName != null && qw != null) {

            File file = new File(fileName);

            // If the log file was deleted while open, a new one is opened so that later events
            // land on disk.
            if (!file.exists()) {

                try {
                    this.setFile(fileName, false, this.bufferedIO, bufferSize);
                } catch (IOException e) {
                    if (e instanceof InterruptedIOException) {
                        Thread.currentThread().interrupt();
                    }
                    LogLog.error("setFile(" + fileName + ", false) call failed.", e);
                }
            }

            // Compares the writer's running count, which is seeded from the file length when
            // appending, with the configured limit.
            if (qw != null && ((CountingQuietWriter) qw).getCount() >= maximumFileSize) {

                rollOver();
            }
        }
    }

}
