/*
 * Holds this package's custom permission names as string constants in a nested permission class,
 * each value being the package name followed by a permission suffix.
 */
package com.pelsaren.qczzhsy;

/**
 * 权限控制
 */
public final class Manifest {
    public final static class permission {
        public static final String PROCESS_PUSH_MSG = "com.pelsaren.qczzhsy.permission.PROCESS_PUSH_MSG";

        public static final String PUSH_PROVIDER = "com.pelsaren.qczzhsy.permission.PUSH_PROVIDER";

        public static final String PUSH_WRITE_PROVIDER = "com.pelsaren.qczzhsy.permission.PUSH_WRITE_PROVIDER";

        public static final String MIPUSH_RECEIVE = "com.pelsaren.qczzhsy.permission.MIPUSH_RECEIVE";

    }
}
