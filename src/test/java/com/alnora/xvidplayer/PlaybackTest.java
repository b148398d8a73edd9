/*
 * Robolectric tests that drive the app's screens through the intents they pass to each other, each
 * intent carrying the same item extras. The router waits for its ad and then hands the item to
 * WatchActivity. WatchActivity loads the source page in a WebView and judges each resource the
 * page loads. A resource that passes the host rules either relaunches WatchActivity to play it,
 * or, when a cast session is current, goes to CastActivity. CastActivity loads it into the
 * session's RemoteMediaClient and then opens ExpandedControlsActivity. Cast state lives in the
 * CastContext shared instance, which keeps one SessionManager per application context.
 */
package com.alnora.xvidplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.alnora.xvidplayer.model.AppSource;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A chosen source: the ad on the way, the link found in the page, local play or cast. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * A resource with .mp4 on this page's own host is not taken as the link, while LINK, served
     * from another subdomain, is (see hostRulesPickTheLink).
     */
    private static final String PAGE = "https://www.rapidvideo.com/e/1";
    private static final String LINK = "https://cdn3.rapidvideo.com/v/1.mp4";
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The title has an accented letter and the tests compare it exactly, so any re-encoding
     * between screens fails them; the source extra is the parcelable Catalogue.source builds from
     * url.
     */
    private Intent withItem(Class<?> screen, String url) {
        return new Intent(app, screen).putExtra("title", "Élève").putExtra("banner", "http://127.0.0.1:1/banner1.png")
                .putExtra("cover", "http://127.0.0.1:1/cover1.png").putExtra("source", Catalogue.source(url));
    }

    /**
     * getNextStartedActivity removes the intent from Robolectric's queue, unlike
     * peekNextStartedActivity; if nothing was started, next is null and the call fails with a
     * NullPointerException.
     */
    private static Intent nextStarted(Activity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Feeds one resource load of the page to the watch screen, as its WebView would. */
    private static void pageLoads(WatchActivity watch, String url) {
        WebView web = watch.findViewById(R.id.web_view);
        // Calls the client the activity registered, so no page is fetched; each call hands the
        // screen one resource URL to judge.
        shadowOf(web).getWebViewClient().onLoadResource(web, url);
    }

    private SessionManager sessions() {
        // getSharedInstance builds the context on first use from the options provider the manifest
        // names, and throws IllegalStateException if the manifest names none.
        return CastContext.getSharedInstance(app).getSessionManager();
    }

    @Test
    public void routerShowsTheAdThenOpensTheWatchScreen() {
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, withItem(RouterActivity.class, PAGE)).setup().get();
        // After everything already due has run, nothing has been started, so the hand-over waits
        // on something delayed; advancing the clock 450 ms lets it run.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(router).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));

        Intent watch = nextStarted(router, WatchActivity.class);
        assertTrue(router.isFinishing());
        assertEquals("Élève", watch.getStringExtra("title"));
        assertEquals("http://127.0.0.1:1/banner1.png", watch.getStringExtra("banner"));
        assertEquals("http://127.0.0.1:1/cover1.png", watch.getStringExtra("cover"));
        // The source reaches the watch screen with its URL unchanged.
        assertEquals(PAGE, watch.<AppSource.Source>getParcelableExtra("source").getUrl());
    }

    @Test
    public void failedAdIsToasted() {
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, withItem(RouterActivity.class, PAGE)).create().get();
        // Calls the listener's failure hook directly, with error code 2 and a null second
        // argument, on an activity built with create() only.
        new app.ui.InterstitialAdListener(router, null).onAdFailedToLoad(2);
        assertEquals("Error de conexion", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void foundLinkRelaunchesTheWatchScreenToPlayIt() {
        WatchActivity watch = Robolectric.buildActivity(WatchActivity.class, withItem(WatchActivity.class, PAGE)).setup().get();
        WebView web = watch.findViewById(R.id.web_view);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        // The page is requested with itself as Referer.
        assertEquals(PAGE, shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));

        // LINK passes the rules for PAGE, so the screen finishes and restarts itself with
        // find=true and LINK as its source.
        pageLoads(watch, LINK);
        Intent play = nextStarted(watch, WatchActivity.class);
        assertTrue(watch.isFinishing());
        assertTrue(play.getBooleanExtra("find", false));
        assertEquals(LINK, play.<AppSource.Source>getParcelableExtra("source").getUrl());

        // The relaunched screen loads LINK directly, and with find set a further .mp4 resource
        // starts nothing, so the relaunch does not repeat.
        WatchActivity player = Robolectric.buildActivity(WatchActivity.class, play).setup().get();
        assertEquals(LINK, shadowOf((WebView) player.findViewById(R.id.web_view)).getLastLoadedUrl());
        pageLoads(player, "https://cdn3.rapidvideo.com/v/2.mp4");
        assertNull(shadowOf(player).peekNextStartedActivity());
    }

    @Test
    public void pageVideoGoesFullscreenAndBack() {
        WatchActivity watch = Robolectric.buildActivity(WatchActivity.class, withItem(WatchActivity.class, PAGE)).setup().get();
        watch.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        // After focus is gained and the posted work runs, the decor view's system UI visibility
        // must equal exactly this value.
        assertEquals(5894, watch.getWindow().getDecorView().getSystemUiVisibility());

        WebView web = watch.findViewById(R.id.web_view);
        FrameLayout container = watch.findViewById(R.id.customViewContainer);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        View video = new View(watch);
        boolean[] declined = {false};
        // The first custom view is accepted, so its callback must not be called; fail() throws if
        // it is.
        chrome.onShowCustomView(video, () -> fail("the first view is shown"));
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(video, container.getChildAt(0));
        // A second custom view while one is shown is refused through its callback; declined is a
        // one-element array because the lambda may only capture effectively final locals.
        chrome.onShowCustomView(new View(watch), () -> declined[0] = true);
        assertTrue(declined[0]);

        // Hiding reverses each step of showing: the WebView is visible again, the container is
        // hidden and emptied.
        chrome.onHideCustomView();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void hostRulesPickTheLink() {
        // Read from the rows: an .m3u8 is not taken, a page that is itself an .mp4 takes no link,
        // and on some hosts the link needs a query string, as the rows that differ only by ?e=1 or
        // ?token=5 show.
        String[][] cases = {
                // source page, resource the page loads, whether it is taken as the link
                {PAGE, "https://www.rapidvideo.com/v/1.mp4", "no"},
                {PAGE, LINK, "yes"},
                {"https://jplayer.net/v/1", "https://fvs.io/redirector", "no"},
                {"https://jplayer.net/v/1", "https://x.net/1.mp4", "yes"},
                {"https://bed.media/v/1", "https://x.net/1.mp4", "no"},
                {"https://bed.media/v/1", "https://x.net/1.mp4?token=5", "yes"},
                {"https://verystream.com/e/1", "https://verystream.com/stream/1", "yes"},
                {"https://openload.co/f/1.mp4", "https://x.net/1.mp4", "no"},
                {"https://openload.co/f/1.mp4", "https://x.net/1.mp4?e=1", "yes"},
                {"https://other.net/e/1", "https://other.net/1.m3u8", "no"},
                {"https://other.net/e/1", "https://other.net/1.mp4", "yes"},
                {"https://other.net/1.mp4", "https://other.net/2.mp4", "no"},
        };
        for (String[] c : cases) {
            // Each row gets a fresh screen, so starts from earlier rows cannot leak into its
            // check.
            WatchActivity watch = Robolectric.buildActivity(WatchActivity.class, withItem(WatchActivity.class, c[0])).setup().get();
            pageLoads(watch, c[1]);
            Intent next = shadowOf(watch).getNextStartedActivity();
            // The message names the row; a start is expected exactly when the row says "yes".
            assertEquals(c[0] + " loading " + c[1], c[2].equals("yes"), next != null);
            if (next != null) {
                // A link that is taken travels as the next screen's source URL.
                assertEquals(c[1], next.<AppSource.Source>getParcelableExtra("source").getUrl());
            }
        }
    }

    /**
     * Checks the MediaInfo CastActivity built: LINK as content id, buffered, content type exactly
     * "videos/mp4", movie metadata with the title and two images, index 1 being the banner, and
     * autoplay on.
     */
    private static void assertLoaded(CastSession session, CastActivity cast) {
        MediaInfo media = session.getRemoteMediaClient().getMediaInfo();
        assertEquals(LINK, media.getContentId());
        assertEquals(MediaInfo.STREAM_TYPE_BUFFERED, media.getStreamType());
        assertEquals("videos/mp4", media.getContentType());
        assertEquals(MediaMetadata.MEDIA_TYPE_MOVIE, media.getMetadata().getMediaType());
        assertEquals("Élève", media.getMetadata().getString(MediaMetadata.KEY_TITLE));
        assertEquals(2, media.getMetadata().getImages().size());
        assertEquals("http://127.0.0.1:1/banner1.png", media.getMetadata().getImages().get(1).getUrl().toString());
        assertTrue(session.getRemoteMediaClient().isAutoplay());
        // RemoteMediaClient.load posts its status update to the main looper, so expanded controls
        // only start once that update has run.
        shadowOf(Looper.getMainLooper()).idle();
        nextStarted(cast, ExpandedControlsActivity.class);
    }

    @Test
    public void linkGoesToAConnectedCastDevice() {
        // Connecting before the screen exists makes a cast session current when the link is found,
        // so CastActivity starts instead of a relaunch.
        CastSession session = sessions().connectStandInDevice("device");
        WatchActivity watch = Robolectric.buildActivity(WatchActivity.class, withItem(WatchActivity.class, PAGE)).setup().get();
        pageLoads(watch, LINK);
        Intent castIntent = nextStarted(watch, CastActivity.class);

        CastActivity cast = Robolectric.buildActivity(CastActivity.class, castIntent).setup().get();
        assertEquals("Élève", ((Toolbar) cast.findViewById(R.id.toolbar)).getTitle().toString());
        assertLoaded(session, cast);
    }

    @Test
    public void deviceConnectedLaterIsLoaded() {
        // With no session yet, CastActivity loads nothing and starts nothing.
        CastActivity cast = Robolectric.buildActivity(CastActivity.class, withItem(CastActivity.class, LINK)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(cast).peekNextStartedActivity());
        // connectStandInDevice reports onSessionStarted to the listeners registered for cast
        // sessions, so the still-resumed CastActivity must load the media at that moment.
        assertLoaded(sessions().connectStandInDevice("later"), cast);
    }

    @Test
    public void expandedControlsCarryTheCastButton() {
        // Built with no intent, so the screen needs no item extras.
        ExpandedControlsActivity controls = Robolectric.buildActivity(ExpandedControlsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = controls.findViewById(R.id.action_bar);
        assertNotNull(bar.getMenu().findItem(R.id.chromecast));
    }

    @Test
    public void castOptionsComeFromTheManifestsProvider() {
        CastOptions options = CastContext.getSharedInstance(app).getCastOptions();
        // The expected id is the exact string the manifest's options provider sets.
        assertEquals("YOUR_CAST_APP_ID", options.getReceiverApplicationId());
        String controls = ExpandedControlsActivity.class.getName();
        assertEquals(controls, options.getCastMediaOptions().getExpandedControllerActivityClassName());
        // The same activity serves both the expanded controller and the notification's target.
        assertEquals(controls, options.getCastMediaOptions().getNotificationOptions().getTargetActivityClassName());
        assertFalse(options.getCastMediaOptions().getMediaIntentReceiverClassName().isEmpty());
    }
}
