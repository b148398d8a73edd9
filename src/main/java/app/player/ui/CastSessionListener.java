package app.player.ui;

import com.alnora.xvidplayer.CastActivity;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

/**
 * Registered while CastActivity is in front: a session that starts or resumes becomes its session
 * and gets its media.
 */
public final class CastSessionListener implements SessionManagerListener<CastSession> {
    public final CastActivity activity;

    public CastSessionListener(CastActivity castActivity) {
        this.activity = castActivity;
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        onApplicationConnected(session);
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        onApplicationConnected(session);
    }

    private void onApplicationConnected(CastSession session) {
        this.activity.setCastSession(session);
        CastActivity.loadMediaOf(this.activity);
    }
}
