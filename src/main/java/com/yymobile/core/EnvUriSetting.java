/*
 * Three server environments, with the current one in a static volatile field that starts at
 * Product.
 */
package com.yymobile.core;

/** Which servers the app talks to. */
public enum EnvUriSetting {
    Dev, Test, Product;

    private static volatile EnvUriSetting uriSetting = Product;

    public static EnvUriSetting getUriSetting() {
        return uriSetting;
    }
}
