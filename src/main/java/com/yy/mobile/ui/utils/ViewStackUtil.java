/*
 * Follows Activity lifecycle callbacks to keep a list of live Activities in creation order. top
 * reads that list from its end, and popAll finishes from its end. Every access holds the list's
 * lock, since callbacks and callers may run on different threads. watch must be called before top
 * or popAll see anything.
 */
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** The app's stack of Activities, oldest first, as the app creates and destroys them. */
public final class ViewStackUtil {
    private static final List<Activity> STACK = new ArrayList<>();

    private ViewStackUtil() {
    }

    /** Starts following the Activities of the app. */
    public static void watch(Application app) {
        synchronized (STACK) {
            // Drops any Activities left from an earlier watch before following anew.
            STACK.clear();
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (STACK) {
                    STACK.add(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (STACK) {
                    STACK.remove(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** The newest Activity not yet destroyed, or null. */
    public static Activity top() {
        synchronized (STACK) {
            return STACK.isEmpty() ? null : STACK.get(STACK.size() - 1);
        }
    }

    /** Finishes every Activity of the stack, newest first, and the given one. */
    public static void popAll(Activity activity) {
        List<Activity> activities;
        synchronized (STACK) {
            // Copied under the lock and walked outside it, so removals made by destroy callbacks
            // never change the list being walked.
            activities = new ArrayList<>(STACK);
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
        // Finished even when it isn't on the stack, such as an Activity created before watch.
        activity.finish();
    }
}
