package com.yymobile.core;

/** The texts of the tip shown when parents mode blocks an action. */
public class ParentsModeDialogTip {

    public String getTitle() {
        return "Parents mode";
    }

    public String getMessage() {
        return "Parents mode is on: gifts can't be sent.";
    }

    public String getButtonText() {
        return "OK";
    }
}
