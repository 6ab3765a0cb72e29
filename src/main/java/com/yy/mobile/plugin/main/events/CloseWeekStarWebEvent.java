/*
 * The tag is fixed at construction; the event has no other state.
 */
package com.yy.mobile.plugin.main.events;

/** A page asks to close the week-star page; the tag names the page. */
public class CloseWeekStarWebEvent {
    private final String tag;

    public CloseWeekStarWebEvent(String tag) {
        this.tag = tag;
    }
}
