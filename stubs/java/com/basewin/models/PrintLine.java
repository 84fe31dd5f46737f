/*
 * Stand-in for the basewin SDK's print line model (com.basewin.models), which no registry serves.
 * Only the members the app calls.
 */
package com.basewin.models;

public abstract class PrintLine {
    private int type;
    private int position;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
