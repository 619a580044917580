/*
 * Carries one int action code to the screen that handles it; the no-argument constructor leaves
 * action at 0, which matches neither documented action.
 */
package com.pelvenix.operation.event;

/**
 * Asks the main screen to do something: action 1 opens the side drawer, 2 the help centre.
 */
public class CustomEvent {

    private int action;

    public CustomEvent() {
    }

    public CustomEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
