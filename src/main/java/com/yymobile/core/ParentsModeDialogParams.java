/*
 * Title and button text are fixed, and only the content text can be replaced; it starts with a
 * default message.
 */
package com.yymobile.core;

/** The tip shown when parents mode keeps the user from a feature. */
public class ParentsModeDialogParams {
    private String content = "家长模式下无法使用该功能";

    public String getTitle() {
        return "提示";
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOkText() {
        return "我知道了";
    }
}
