/*
 * Keeps one volatile on/off flag, which is false until turnShakeOn is called, so a change on one
 * thread is seen on others.
 */
package com.yymobile.core.shake;

/** Whether the app listens for the user shaking the phone, as a page turned it on or off. */
public class ShakeCore {
    private volatile boolean shakeOn;

    public boolean isTurnShakeOn() {
        return shakeOn;
    }

    public void turnShakeOn() {
        shakeOn = true;
    }

    public void turnShakeOff() {
        shakeOn = false;
    }
}
