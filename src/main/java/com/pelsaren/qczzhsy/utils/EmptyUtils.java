/*
 * Treats null and zero-length text as empty; every other object, including an empty collection,
 * counts as not empty.
 */
package com.pelsaren.qczzhsy.utils;

/**
 * Null-or-empty checks.
 */
public class EmptyUtils {

    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        return false;
    }
}
