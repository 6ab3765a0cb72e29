/*
 * A mutable holder for the title text, null until setValue is called.
 */
package com.yy.mobile.ui.setting.item;

/** The title of a settings row. */
public class TitleItem {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
