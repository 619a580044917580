/*
 * Carries one tab position for the main screen; the no-argument constructor leaves position at 0,
 * and no range is checked here.
 */
package com.pelvenix.operation.event;

/**
 * Asks the main screen to show the tab at position.
 */
public class SwichPageEvent {

    private int position;

    public SwichPageEvent() {
    }

    public SwichPageEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
