/*
 * Only nested holders of constants; the private constructors on Constants and Host keep either
 * from being instantiated.
 */
package com.yy.mobile.baseapi.common;

/** Constants shared with the host app. */
public final class Constants {
    private Constants() {
    }

    public static final class Host {
        /** The app's own directory name under its cache and storage directories. */
        public static final String YYMOBILE_DIR_NAME = "yymobile";

        private Host() {
        }
    }
}
