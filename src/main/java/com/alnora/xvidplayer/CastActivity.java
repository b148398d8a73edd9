/*
 * Plays a single source on a Cast receiver. onCreate reads title, cover, banner and source from
 * the Intent, shows the cover, takes any current Cast session and calls loadMedia. loadMedia sends
 * a buffered movie with title and banner artwork to the session's remote client and registers a
 * CastMediaListener, replacing any earlier one. The session listener is attached only between
 * onResume and onPause. setCastSession and loadMediaOf let other code swap the session and load
 * again; without a session nothing is sent.
 */
package com.alnora.xvidplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import app.player.ui.CastMediaListener;
import app.player.ui.CastSessionListener;
import app.ui.ViewIds;

import com.google.android.gms.cast.MediaInfo;
import com.alnora.xvidplayer.model.AppSource;

import java.util.HashMap;

import util.jvm.internal.Intrinsics;

public final class CastActivity extends AppCompatActivity {

    /**
     * Map from view id to view, filled lazily by findViewCached.
     */
    public HashMap viewCache;

    public String title;

    public String cover;

    public String banner;

    /**
     * Its url becomes the Cast content id. If the extra is missing this is null, and loadMedia
     * throws once a session exists.
     */
    public AppSource.Source source;

    public CastContext castContext;

    /**
     * The session current when onCreate ran, or one set later through setCastSession. loadMedia
     * does nothing while it is null.
     */
    public CastSession castSession;

    public SessionManagerListener<CastSession> sessionListener;

    /**
     * The callback currently registered on a remote client, kept so it can be unregistered before
     * another is added and when the activity is destroyed.
     */
    public CastMediaListener mediaListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences pref = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        Boolean darkTheme = pref != null ? pref.getBoolean("dark_theme", false) : null;
        if (darkTheme == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        if (darkTheme) {
            // Applied before setContentView so the layout inflates with the dark styles.
            setTheme(R.style.AppTheme_Dark_NoActionBar);
        }
        setContentView(R.layout.activity_cast);
        this.title = getIntent().getStringExtra("title");
        this.cover = getIntent().getStringExtra("cover");
        this.banner = getIntent().getStringExtra("banner");
        this.source = getIntent().getParcelableExtra("source");
        Toolbar toolbar = (Toolbar) findViewCached(ViewIds.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
        toolbar.setTitle(this.title);
        setSupportActionBar((Toolbar) findViewCached(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        Glide.with(this).load(this.cover).into((ImageView) findViewCached(ViewIds.image));
        // Created here but attached only in onResume, which runs after onCreate.
        this.sessionListener = new CastSessionListener(this);
        this.castContext = CastContext.getSharedInstance(this);
        CastContext cxt = this.castContext;
        SessionManager sessionManager = cxt != null ? cxt.getSessionManager() : null;
        // Only a session already connected when the screen opens is used here; a session started
        // later has to arrive through setCastSession.
        this.castSession = sessionManager != null ? sessionManager.getCurrentCastSession() : null;
        loadMedia();
    }

    public final void loadMedia() {
        CastSession session = this.castSession;
        if (session != null) {
            RemoteMediaClient mediaClient = session.getRemoteMediaClient();
            if (mediaClient != null) {
                CastMediaListener listener = new CastMediaListener(this, mediaClient);
                // The old listener is unregistered first so that repeated loads do not stack
                // callbacks.
                unregisterMediaListener();
                this.mediaListener = listener;
                mediaClient.registerCallback(listener);
                // Metadata describes a movie titled from the Intent, with the banner URL as
                // artwork.
                MediaMetadata metadataImages = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
                metadataImages.putString(MediaMetadata.KEY_TITLE, this.title);
                WebImage cover1 = new WebImage(Uri.parse(this.banner));
                metadataImages.addImage(cover1);
                WebImage cover2 = new WebImage(Uri.parse(this.banner));
                metadataImages.addImage(cover2);
                AppSource.Source source = this.source;
                String url = source != null ? source.getUrl() : null;
                // The url is checked only after the builder is made; a null url throws
                // IllegalArgumentException out of onCreate.
                MediaInfo.Builder mediaInfoBuilder = new MediaInfo.Builder(url);
                if(url == null)
                    throw new IllegalArgumentException("contentID cannot be null");
                // Buffered marks a finite file with a known duration rather than a live stream.
                mediaInfoBuilder.setStreamType(MediaInfo.STREAM_TYPE_BUFFERED);
                mediaInfoBuilder.setContentType("videos/mp4");
                mediaInfoBuilder.setMetadata(metadataImages);
                Boolean autoplay = true;
                MediaInfo mediaInfo = mediaInfoBuilder.build();
                Intrinsics.checkExpressionValueIsNotNull(mediaInfo, "MediaInfo.Builder(source…ata)\n            .build()");
                // Starts playback at once, from position 0 milliseconds.
                mediaClient.load(mediaInfo, autoplay, 0);
                return;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu == null) {
            Intrinsics.throwParameterIsNullException("menu");
            throw null;
        }
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.dash_board, menu);
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.chromecast);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        CastContext cxt = this.castContext;
        SessionManager sessionManager = cxt != null ? cxt.getSessionManager() : null;
        if (sessionManager != null) {
            // Pairs with the add in onResume, so the session listener is registered only while the
            // screen is in front.
            sessionManager.removeSessionManagerListener(this.sessionListener, CastSession.class);
        }
    }

    @Override
    public void onResume() {
        CastContext cxt = this.castContext;
        SessionManager sessionManager = cxt != null ? cxt.getSessionManager() : null;
        if (sessionManager != null) {
            sessionManager.addSessionManagerListener(this.sessionListener, CastSession.class);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Detaches the media callback from its remote client when the activity ends.
        unregisterMediaListener();
        super.onDestroy();
    }

    /**
     * Uses the client stored in the listener, so the callback is removed from the client it was
     * registered on even if the session has since changed.
     */
    private void unregisterMediaListener() {
        CastMediaListener listener = this.mediaListener;
        if (listener != null) {
            listener.remoteMediaClient.unregisterCallback(listener);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Static bridge to loadMedia for callers outside the instance.
     */
    public static final void loadMediaOf(CastActivity activity) {
        activity.loadMedia();
    }

    public final void setCastSession(CastSession castSession) {
        this.castSession = castSession;
    }

    /**
     * Same lazy id-to-view cache as in the browse screen; a null result is looked up again on each
     * call.
     */
    public View findViewCached(int key) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View res = (View) this.viewCache.get(key);
        if (res != null) {
            return res;
        }
        res = findViewById(key);
        this.viewCache.put(key, res);
        return res;
    }
}
