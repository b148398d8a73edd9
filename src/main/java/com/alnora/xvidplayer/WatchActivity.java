/*
 * Shows a video host page in a WebView, loaded with a Referer header equal to the source URL, and
 * watches every resource the page requests. When a resource URL matches the rule chosen by
 * substrings of the source URL, that resource becomes the source URL and the activity restarts
 * with it. The restart goes to CastActivity if a cast session captured in onCreate is connected,
 * and otherwise to a fresh WatchActivity. The find flag travels in the intent and stops all
 * matching once a link is resolved. A chrome client swaps the WebView for the page's fullscreen
 * view and back.
 */
package com.alnora.xvidplayer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.immersive.ImmersiveActivity;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;

import com.alnora.xvidplayer.model.AppSource;

import java.util.HashMap;
import java.util.Map;

/**
 * Intent extras title, cover, banner, source and find are read in onCreate and written back with
 * the same keys in openResolvedUrl.
 */
public final class WatchActivity extends ImmersiveActivity {
    /**
     * Set once in onCreate through the shared cast instance.
     */
    public CastContext castContext;
    /**
     * Captured only in onCreate, so a session that starts later is not seen by openResolvedUrl.
     */
    public CastSession castSession;
    /**
     * Its URL is both the page to load and the Referer. openResolvedUrl overwrites it with the
     * matched link.
     */
    public AppSource.Source source;
    public String title;
    public String cover;
    public String banner;

    /**
     * Set only in the first branch of onLoadResource, where it makes the hide-and-toast step run
     * once per activity instance.
     */
    public boolean customViewShown;
    /**
     * Non-null while a fullscreen view from the page sits in the container; onShowCustomView
     * refuses a second one until this is cleared.
     */
    public View customView;
    /**
     * False on a first launch; true once a link is resolved, and then onLoadResource returns at
     * once.
     */
    public boolean find;

    /**
     * Raw map from boxed view id to View, created on first use by findView.
     */
    public HashMap viewCache;

    public static final void showToastFor(WatchActivity activity, String msg) {
        activity.showToast(msg);
    }

    public final void showToast(String msg) {

        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();

    }

    public final void setFind(boolean find) {
        this.find = find;
    }

    /**
     * Looks a view up once and reuses it afterwards. A null result is stored too, but get then
     * returns null again, so the lookup is retried on the next call.
     */
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final void setCustomViewShown(boolean customViewShown) {
        this.customViewShown = customViewShown;
    }


    public final String getVideoTitle() {
        return this.title;
    }

    public final String getBanner() {
        return this.banner;
    }


    public final String getCover() {
        return this.cover;
    }


    public final boolean getFind() {
        return this.find;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_watch);
        // Also creates the cast framework's shared instance on first use.
        this.castContext = CastContext.getSharedInstance(this);
        SessionManager sessionManager;
        CastSession session;
        CastContext currentCastContext = this.castContext;
        // With no context or session manager the session stays null, and openResolvedUrl then
        // relaunches this activity instead of casting.
        if (currentCastContext != null && (sessionManager = currentCastContext.getSessionManager()) != null) {
            session = sessionManager.getCurrentCastSession();
        } else {
            session = null;
        }

        this.castSession = session;

        this.title = this.getIntent().getStringExtra("title");
        this.cover = this.getIntent().getStringExtra("cover");
        this.banner = this.getIntent().getStringExtra("banner");
        this.source = (AppSource.Source) this.getIntent().getParcelableExtra("source");
        // Defaults to false, so matching runs unless a previous instance passed true.
        this.find = this.getIntent().getBooleanExtra("find", false);

        Map<String, String> headers = new HashMap<>();
        // A missing source or source URL throws here, before any WebView setup.
        String referer = this.source != null ? this.source.getUrl() : null;
        if (referer == null) {
            throw new NullPointerException();
        }
        headers.put("Referer", referer);

        WebView webView = (WebView) this.findView(R.id.web_view);

        WebSettings webSettings = webView.getSettings();
        // Scripts must run for the host players and for the javascript: URLs that onLoadResource
        // injects.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);

        ((WebView) this.findView(R.id.web_view)).setWebViewClient(new ResolverWebViewClient());
        ((WebView) this.findView(R.id.web_view)).setWebChromeClient(new FullscreenChromeClient());
        ((WebView) this.findView(R.id.web_view)).loadUrl(this.source != null ? this.source.getUrl() : null, headers);
    }

    @Override
    public void onDestroy() {
        // The WebView may already be destroyed by openResolvedUrl before the activity finishes.
        super.onDestroy();
        ((WebView) this.findView(R.id.web_view)).destroy();
    }

    private final class FullscreenChromeClient extends WebChromeClient {

        /**
         * If a custom view is already held, onCustomViewHidden tells the WebView the new one was
         * refused. Otherwise the WebView is hidden with GONE and the page's view is added to the
         * visible container.
         */
        @Override
        public void onShowCustomView(View customView, CustomViewCallback callback) {
            if (WatchActivity.this.getCustomView() != null) {
                callback.onCustomViewHidden();
            } else {
                WatchActivity.this.setCustomView(customView);
                WebView webView = (WebView) WatchActivity.this.findView(R.id.web_view);
                webView.setVisibility(View.GONE);
                FrameLayout container = (FrameLayout) WatchActivity.this.findView(R.id.customViewContainer);
                container.setVisibility(View.VISIBLE);
                ((FrameLayout) WatchActivity.this.findView(R.id.customViewContainer)).addView(customView);

            }
        }

        /**
         * Same steps as the two-argument form; requestedOrientation is ignored.
         */
        @Override
        public void onShowCustomView(View customView, int requestedOrientation, CustomViewCallback callback) {
            if (WatchActivity.this.getCustomView() != null) {
                callback.onCustomViewHidden();
            } else {

                WatchActivity.this.setCustomView(customView);
                WebView webView = (WebView) WatchActivity.this.findView(R.id.web_view);
                webView.setVisibility(View.GONE);
                FrameLayout container = (FrameLayout) WatchActivity.this.findView(R.id.customViewContainer);
                container.setVisibility(View.VISIBLE);
                ((FrameLayout) WatchActivity.this.findView(R.id.customViewContainer)).addView(customView);

            }
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();

            // Nothing to undo when no custom view was accepted.
            if (WatchActivity.this.getCustomView() == null) {
                return;
            }

            WebView webView = (WebView) WatchActivity.this.findView(R.id.web_view);
            webView.setVisibility(View.VISIBLE);
            FrameLayout container = (FrameLayout) WatchActivity.this.findView(R.id.customViewContainer);
            container.setVisibility(View.GONE);
            View shownView = WatchActivity.this.getCustomView();
            if (shownView != null) {
                shownView.setVisibility(View.GONE);
            }

            ((FrameLayout) WatchActivity.this.findView(R.id.customViewContainer)).removeView(WatchActivity.this.getCustomView());
            // Clearing the field lets the next onShowCustomView be accepted.
            WatchActivity.this.setCustomView(null);
        }
    }

    private final class ResolverWebViewClient extends WebViewClient {

        // Watches the resources the page loads for the direct video link of the current host.
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

            // Logs every resource URL under the tag TOTAL, matched or not.
            Log.d("TOTAL", url);

            // Once find is true every later resource is ignored, including those loaded by the
            // relaunched activity that shows the resolved link.
            if (WatchActivity.this.getFind()) {
                return;
            }
            String sourceUrl = WatchActivity.this.getSource() != null ? WatchActivity.this.getSource().getUrl() : null;

            // The branches are tried in order and only the first whose source-URL test passes
            // applies, so a source matching two host substrings uses the earlier rule.
            if (sourceUrl.contains("rapidvideo") &&
                    !(WatchActivity.this.getSource() != null ? WatchActivity.this.getSource().getUrl() : null).contains(".mp4")) {

                // INVISIBLE keeps the WebView laid out and loading while hidden; the toast and
                // hide happen only the first time.
                if (!WatchActivity.this.isCustomViewShown()) {
                    WebView webView = (WebView) WatchActivity.this.findView(R.id.web_view);
                    webView.setVisibility(View.INVISIBLE);
                    WatchActivity.showToastFor(WatchActivity.this, "Cargando...");
                    WatchActivity.this.setCustomViewShown(true);
                }

                if (url.contains(".mp4") && url.contains("cdn") && !WatchActivity.this.getFind()) {
                    this.openResolvedUrl(url);
                }
            } else if ((WatchActivity.this.getSource() != null ? WatchActivity.this.getSource().getUrl() : null).contains("jplayer") &&
                    !(WatchActivity.this.getSource() != null ? WatchActivity.this.getSource().getUrl() : null).contains(".mp4")) {

                if (!WatchActivity.this.getFind()) {
                    // Each matching resource injects another timer that stops and restarts the
                    // page's player every 2000 ms, so repeated matches stack timers.
                    if (url.contains("fvs.io")) {
                        WebView webView = (WebView) WatchActivity.this.findView(R.id.web_view);
                        StringBuilder scriptBuilder = (new StringBuilder()).append("");
                        String script = "javascript: setInterval(()=>{jwplayer().stop();jwplayer().play();}, 2000);";
                        webView.loadUrl(scriptBuilder.append(script).toString());
                    }

                    if (url.contains(".mp4")) {
                        this.openResolvedUrl(url);
                    }
                }
            } else if ((WatchActivity.this.getSource() != null ? WatchActivity.this.getSource().getUrl() : null).contains("bed.media")) {

                if (url.contains("fvs.io")) {
                    String script = "javascript: setInterval(()=>{jwplayer().stop();jwplayer().play();}, 2000);";
                    ((WebView) WatchActivity.this.findView(R.id.web_view)).loadUrl(script);
                }

                if (url.contains(".mp4")) {
                    // Here an mp4 resource is taken only if it also carries "token".
                    if (url.contains("token")) {
                        this.openResolvedUrl(url);
                    }
                }

            } else if ((WatchActivity.this.getSource() != null ? WatchActivity.this.getSource().getUrl() : null).contains("verystream")) {

                // Either marker is enough in this branch.
                if (url.contains(".mp4") || url.contains("/stream/")) {
                    this.openResolvedUrl(url);
                }

            } else if ((WatchActivity.this.getSource() != null ? WatchActivity.this.getSource().getUrl() : null).contains("openload") &&
                    (WatchActivity.this.getSource() != null ? WatchActivity.this.getSource().getUrl() : null).contains(".mp4")) {

                // Requires ".mp4?" so only mp4 links that have a query string match.
                if (url.contains(".mp4?")) {
                    this.openResolvedUrl(url);
                }

            } else if (!(WatchActivity.this.getSource() != null ? WatchActivity.this.getSource().getUrl() : null).contains(".mp4") && !WatchActivity.this.getFind()) {

                if (!url.contains(".mp4")) {
                    return;
                }
                this.openResolvedUrl(url);
            }

        }

        // Keeps the page from navigating anywhere else.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        /**
         * Mutates the shared source in place, so the extra at the end carries the new link. find
         * is set before the WebView is destroyed so further callbacks return early.
         */
        public final void openResolvedUrl(String link) {
            AppSource.Source currentSource = WatchActivity.this.getSource();
            if (currentSource != null) {
                currentSource.setUrl(link);
            }

            WatchActivity.this.setFind(true);
            ((WebView) WatchActivity.this.findView(R.id.web_view)).destroy();

            Intent intent;

            // Uses only the session captured in onCreate.
            if (WatchActivity.this.getCastSession() != null) {

                Session cast = WatchActivity.this.getCastSession();
                Boolean boolCast;
                if (cast != null) {
                    boolCast = cast.isConnected();
                } else {
                    boolCast = null;
                }

                // A null result from isConnected() throws instead of falling back to this activity.
                if (boolCast == null) {
                    throw new NullPointerException();
                }
                // CastActivity is started only when a session exists and isConnected() returns true.
                // Otherwise this activity is relaunched with the resolved link.
                if (boolCast) {

                    intent = new Intent(WatchActivity.this, CastActivity.class);

                } else {

                    intent = new Intent(WatchActivity.this, WatchActivity.class);
                }
            } else {
                intent = new Intent(WatchActivity.this, WatchActivity.class);
            }

            // Keys must match those read in onCreate or the new activity gets null values.
            intent.putExtra("title", WatchActivity.this.getVideoTitle());
            intent.putExtra("cover", WatchActivity.this.getCover());
            intent.putExtra("banner", WatchActivity.this.getBanner());
            intent.putExtra("source", WatchActivity.this.getSource());
            // Always true here, so the new activity loads the link without matching again.
            intent.putExtra("find", WatchActivity.this.getFind());

            WatchActivity.this.startActivity(intent);
            // Finishing removes the resolving page from the back stack.
            WatchActivity.this.finish();
        }
    }

    public final CastSession getCastSession() {
        return this.castSession;
    }

    public final boolean isCustomViewShown() {
        return this.customViewShown;
    }

    public final View getCustomView() {
        return this.customView;
    }

    /**
     * Returns the same object openResolvedUrl modifies, not a copy.
     */
    public final AppSource.Source getSource() {
        return this.source;
    }

    /**
     * Null means no fullscreen view is held.
     */
    public final void setCustomView(View customView) {
        this.customView = customView;
    }
}
