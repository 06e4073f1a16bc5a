/*
 * Holds one custom permission name as a string constant, under a nested permission class.
 */
package com.syvitix.syvitix;

public final class Manifest {
    public static final class permission {
        public static final String syvitix="getui.permission.GetuiService.com.syvitix.syvitix";
    }
}
