package com.yy.mobile.ui.common;

/** The web page container (an Activity or Fragment of the host) as the ui handlers reach it. */
public interface IJsSupportWebApi {
}
