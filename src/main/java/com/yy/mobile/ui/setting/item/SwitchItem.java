/*
 * Holds a Boolean value that is null until first set, plus one optional listener that a later set
 * replaces. setValue writes without notifying, while setChecked writes and notifies only on a real
 * change.
 */
package com.yy.mobile.ui.setting.item;

import android.support.annotation.Nullable;

/**
 * The on/off switch of a settings row. A value set by code ({@link #setValue}) is only shown; a
 * turn by the user ({@link #setChecked}) that changes the value also reaches the listener.
 */
public class SwitchItem {

    public interface SwitchChangeListener {
        void onCheckedChanged(@Nullable Object value);
    }

    private Boolean value;
    private SwitchChangeListener listener;

    public Boolean getValue() {
        return value;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }

    public void setValueChangeListener(SwitchChangeListener listener) {
        this.listener = listener;
    }

    /** The user turns the switch. */
    public void setChecked(boolean checked) {
        // Boolean.valueOf(checked) is never null, so this equals also copes with a null value. For
        // example, setChecked(true) on a fresh switch moves null to true, counts as a change and
        // notifies the listener.
        if (Boolean.valueOf(checked).equals(value)) {
            return;
        }
        value = checked;
        if (listener != null) {
            listener.onCheckedChanged(value);
        }
    }
}
