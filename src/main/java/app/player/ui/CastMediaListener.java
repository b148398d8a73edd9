/*
 * Bridges a remote media client to the expanded controls screen: it holds the activity that starts
 * that screen and the client it listens on, so the callback can remove itself from that same
 * client.
 */
package app.player.ui;

import android.content.Intent;

import com.alnora.xvidplayer.CastActivity;
import com.alnora.xvidplayer.ExpandedControlsActivity;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * On the first status update of the loaded media, opens the expanded controls and stops
 * listening.
 */
public final class CastMediaListener extends RemoteMediaClient.Callback {
    public final CastActivity activity;
    public final RemoteMediaClient remoteMediaClient;

    public CastMediaListener(CastActivity castActivity, RemoteMediaClient remoteMediaClient) {
        this.activity = castActivity;
        this.remoteMediaClient = remoteMediaClient;
    }

    @Override
    public void onStatusUpdated() {
        this.activity.startActivity(new Intent(this.activity, ExpandedControlsActivity.class));
        // Without this, every later status update would start another expanded controls screen.
        this.remoteMediaClient.unregisterCallback(this);
    }
}
