/*
 * Stand-in for the Google Cast framework (a cast device can't be had here): public API names,
 * only the members the app calls.
 */
package com.google.android.gms.cast.framework;

public abstract class Session {
    private final boolean connected;

    protected Session(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
