/*
 * Holds two millisecond bounds and tests a date against them, with both ends inclusive.
 */
package com.talsara.xsync.core;

import java.util.Date;

/**
 * The usage rule of a licence: the period in which the content may be used. A bound of 0 means
 * the period is open on that side.
 */
public class Permission {

    private final long notBefore;

    private final long notAfter;

    Permission(long notBefore, long notAfter) {
        this.notBefore = notBefore;
        this.notAfter = notAfter;
    }

    boolean allows(Date now) {
        long t = now.getTime();
        // With bounds 1000 and 2000, t = 2000 passes and 2001 fails. Bounds 0 and 0 pass at any
        // time.
        return (notBefore == 0 || t >= notBefore) && (notAfter == 0 || t <= notAfter);
    }
}
