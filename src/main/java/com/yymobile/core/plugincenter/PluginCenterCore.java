package com.yymobile.core.plugincenter;

/** The plugin center of the host app, published through its API registry. */
public interface PluginCenterCore {
    /** Whether the PK feature's right has been closed for this user. */
    boolean isPkRightClosed();
}
