/*
 * The ui method handlers call these on the page container. Methods that take a callback reply to
 * the page through it, while the others act without answering.
 */
package com.yy.mobile.ui.common;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

/** The web page container (an Activity or Fragment of the host) as the ui handlers reach it. */
public interface IJsSupportWebApi {
    /**
     * hideBackBtn and showBackBtn work as a pair on the same back button.
     */
    void hideBackBtn();

    void showBackBtn();

    void setNavigationBar(String param, IApiModule.IJsCallback callback);

    void setNavigationRightButton(String param, IApiModule.IJsCallback callback);

    /**
     * showNobleRightButtonMore and hideNobleRightButtonMore work as a pair on the same button.
     */
    void showNobleRightButtonMore();

    void hideNobleRightButtonMore();

    void setNavigationBarTitle(String param);

    void setTitleWithBackground(String param, IApiModule.IJsCallback callback);

    void onShortCutPayDialog(String param, IApiModule.IJsCallback callback);

    void setNavigationBarAppearance(String param, IApiModule.IJsCallback callback);
}
