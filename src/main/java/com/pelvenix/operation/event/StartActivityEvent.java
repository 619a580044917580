/*
 * Carries one int action code naming a screen to open; the no-argument constructor leaves action
 * at 0, so it requests the data-card list.
 */
package com.pelvenix.operation.event;

/**
 * Asks the main screen to open a screen: action 0 opens the data-card list, 1 reopens the main
 * screen on the user page.
 */
public class StartActivityEvent {

    private int action;

    public StartActivityEvent() {
    }

    public StartActivityEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
