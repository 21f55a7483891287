package com.dalvatra.boom;

/**
 * These are process-wide mutable statics. status starts at 0 and defaultStatus starts at 1.
 */
public class StatusHolder {
    public static int status;

    public static int defaultStatus = 1;
}
