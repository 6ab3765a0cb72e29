/*
 * The action is fixed at construction; observers on the bus match this event by its class.
 */
package com.yy.mobile.event;

/** A page's guessing-competition action (-1 when the page gave none). */
public class CompetitionActionEvent {
    private final int action;

    public CompetitionActionEvent(int action) {
        this.action = action;
    }
}
