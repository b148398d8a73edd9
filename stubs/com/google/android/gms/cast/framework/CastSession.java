/*
 * Stand-in for the Google Cast framework (a cast device can't be had here): public API names,
 * only the members the app calls.
 * A session of the stand-in device: connected, with its own media client.
 */
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    CastSession() {
        super(true);
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }
}
