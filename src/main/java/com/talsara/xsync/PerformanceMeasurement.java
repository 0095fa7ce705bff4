/*
 * Measures wall-clock time between a start call and an end call and logs it under the tag
 * PerformanceMeasurement. A startTime variant must run before an endTime variant, and
 * displayResult reports whatever the last such pair left in the fields.
 */
package com.talsara.xsync;

import android.util.Log;

/**
 * Times a test run and logs the elapsed time, and the throughput when a byte count is given.
 */
public class PerformanceMeasurement {

    private long start;
    private long elapsed;
    /**
     * -1 means no byte count. displayResult prints a count only when it is above 0, so both -1 and
     * 0 leave it out.
     */
    private long bytes = -1;

    public void startTime() {
        startTime(-1);
    }

    /**
     * Starts timing; bytes is the count known so far (0 when it is given at the end).
     */
    public void startTime(int bytes) {
        this.bytes = bytes;
        start = System.currentTimeMillis();
    }

    public void endTime() {
        elapsed = System.currentTimeMillis() - start;
    }

    /**
     * Stops timing with the number of bytes handled (-1 when there were none).
     */
    public void endTime(int bytes) {
        endTime();
        this.bytes = bytes;
    }

    public void displayResult(String name) {
        String result = name + ": " + elapsed + " ms";
        if (bytes > 0) {
            result += ", " + bytes + " bytes";
        }
        Log.d("PerformanceMeasurement", result);
    }
}
