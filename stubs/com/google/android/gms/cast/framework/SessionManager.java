/*
 * Stand-in for the Google Cast framework (a cast device can't be had here): public API names,
 * only the members the app calls.
 * There is no session until a test's own call connects the stand-in device.
 */
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private final List<SessionManagerListener> listeners = new ArrayList<>();
    private final List<Class<? extends Session>> listenerClasses = new ArrayList<>();
    private CastSession currentCastSession;

    public CastSession getCurrentCastSession() {
        return currentCastSession;
    }

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.add(listener);
        listenerClasses.add(sessionClass);
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i) == listener && listenerClasses.get(i) == sessionClass) {
                listeners.remove(i);
                listenerClasses.remove(i);
            }
        }
    }

    /**
     * Stand-in only: connects the stand-in device, makes its session current and tells the
     * listeners registered for cast sessions that it started.
     */
    @SuppressWarnings("unchecked")
    public CastSession connectStandInDevice(String sessionId) {
        currentCastSession = new CastSession();
        for (int i = 0; i < listeners.size(); i++) {
            if (listenerClasses.get(i).isInstance(currentCastSession)) {
                listeners.get(i).onSessionStarted(currentCastSession, sessionId);
            }
        }
        return currentCastSession;
    }
}
