package com.alnora.xvidplayer;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import b.a.a.n;
import b.t.N;

import c.f.b.a.d.a.b.h;
import c.f.b.a.d.a.b.l;
import c.f.b.a.d.a.d_2;
import c.f.b.a.d.a.o;
import c.f.b.a.d.a.p;
import c.f.b.a.d.i;

import app.player.ui.CastMediaListener;
import app.player.ui.CastSessionListener;
import app.ui.ViewIds;

import com.google.android.gms.cast.MediaInfo;
import com.alnora.xvidplayer.model.AppSource;

import java.util.HashMap;

/**
 * Sends one source to an already connected cast session, using the title, cover, banner and source
 * extras.
 */
public final class CastActivity extends n {

    public HashMap viewCache;

    public String title;

    public String cover;

    public String banner;

    public AppSource.Source source;

    public c.f.b.a.d.a.b_2 castContext;

    public d_2 CastSession;

    public p<d_2> sessionListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences pref = getSharedPreferences("prefs", 0);
        Boolean darkTheme = pref != null ? pref.getBoolean("dark_theme", false) : null;
        if (darkTheme == null) {
            d.b.b.h.a();
            throw null;
        }
        if (darkTheme) {
            setTheme(R.style.AppTheme_Dark_NoActionBar);
        }
        // Any of these extras may be null; title and cover tolerate it, while a missing source url
        // fails in loadMedia.
        setContentView(R.layout.activity_cast);
        this.title = getIntent().getStringExtra("title");
        this.cover = getIntent().getStringExtra("cover");
        this.banner = getIntent().getStringExtra("banner");
        this.source = getIntent().getParcelableExtra("source");
        Toolbar toolbar = (Toolbar) findViewCached(ViewIds.toolbar);
        d.b.b.h.a(toolbar, "toolbar");
        toolbar.setTitle(this.title);
        a((Toolbar) findViewCached(ViewIds.toolbar));
        b.a.a.a_2 supportActionBar = j();
        if (supportActionBar != null) {
            supportActionBar.c(true);
        }
        supportActionBar = j();
        if (supportActionBar != null) {
            supportActionBar.d(true);
        }
        c.c.a.c_2.a(this).a(this.cover).a((ImageView) findViewCached(ViewIds.image));
        // Created here but registered only in onResume, which always follows onCreate.
        this.sessionListener = new CastSessionListener(this);
        this.castContext = c.f.b.a.d.a.b_2.a(this);
        c.f.b.a.d.a.b_2 cxt = this.castContext;
        o sessionManager = cxt != null ? cxt.b() : null;
        // Only an existing session is used; with none, loadMedia does nothing. setCastSession and
        // loadMediaOf let a session found later be loaded.
        this.CastSession = sessionManager != null ? sessionManager.a() : null;
        loadMedia();
    }

    /**
     * Returns without effect when there is no session or the session has no media client.
     */
    public final void loadMedia() {
        d_2 session = this.CastSession;
        if (session != null) {
            h mediaClient = session.e();
            if (mediaClient != null) {
                CastMediaListener listener = new CastMediaListener(this, mediaClient);
                N.c("Must be called from the main thread.");
                mediaClient.i_3.add(listener);
                Boolean.valueOf(true);
                i metadataImages = new i(1);
                String str = this.title;
                i.a("com.google.android.gms.cast.metadata.TITLE", 1);
                metadataImages.d.putString("com.google.android.gms.cast.metadata.TITLE", str);
                c.f.b.a.e.b.a_2 cover1 = new c.f.b.a.e.b.a_2(Uri.parse(this.banner), 0, 0);
                metadataImages.c_4.add(cover1);
                c.f.b.a.e.b.a_2 cover2 = new c.f.b.a.e.b.a_2(Uri.parse(this.banner), 0, 0);
                metadataImages.c_4.add(cover2);
                AppSource.Source source = this.source;
                String url = source != null ? source.getUrl() : null;
                // The url is checked only after MediaInfo is built; a null url throws
                // IllegalArgumentException out of onCreate.
                MediaInfo mediaInfo = new MediaInfo(url, -1, null, null, -1L, null, null, null, null, null, null, null, -1L);
                if(url == null)
                    throw new IllegalArgumentException("contentID cannot be null");
                mediaInfo.a(1);
                mediaInfo.c_4 = "videos/mp4";
                mediaInfo.d = metadataImages;
                Boolean autoplay = true;
                d.b.b.h.a(mediaInfo, "MediaInfo.Builder(source…ata)\n            .build()");
                c.f.b.a.d.h request = new c.f.b.a.d.h(mediaInfo, null, autoplay, 0L, 1.0, null, null, null, null, null);
                N.c("Must be called from the main thread.");
                if(!mediaClient.y())
                {
                    h.a(17, null);
                    return;
                }
                mediaClient.a(new l(mediaClient, mediaClient.g, request));
                return;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu == null) {
            d.b.b.h.a("menu");
            throw null;
        }
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.dash_board, menu);
        c.f.b.a.d.a.a_2.a(this, menu, R.id.chromecast);
        return true;
    }

    @Override
    public void onPause() {
        // Removing here and adding in onResume keeps the listener registered only while the
        // activity is in the foreground, once per resume.
        super.onPause();
        c.f.b.a.d.a.b_2 cxt = this.castContext;
        o sessionManager = cxt != null ? cxt.b() : null;
        if (sessionManager != null) {
            sessionManager.b((p) this.sessionListener, d_2.class);
        }
    }

    @Override
    public void onResume() {
        c.f.b.a.d.a.b_2 cxt = this.castContext;
        o sessionManager = cxt != null ? cxt.b() : null;
        if (sessionManager != null) {
            sessionManager.a((p) this.sessionListener, d_2.class);
        }
        super.onResume();
    }

    @Override
    public boolean l() {
        onBackPressed();
        return true;
    }

    public static final void loadMediaOf(CastActivity activity) {
        activity.loadMedia();
    }

    public final void setCastSession(d_2 castSession) {
        this.CastSession = castSession;
    }

    /**
     * Same per-id cache as in BrowseActivity: null lookups are stored but retried on every call.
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
