package app.ui;

import com.alnora.xvidplayer.RouterActivity;

/**
 * InterstitialAdListener.onAdClosed() posts this with a 450 ms delay. It opens the watch screen
 * from that callback's activity.
 */
public final class OpenWatchTask implements Runnable {
    public final InterstitialAdListener owner;

    public OpenWatchTask(InterstitialAdListener interstitialAdListener) {
        this.owner = interstitialAdListener;
    }

    @Override
    public final void run() {
        RouterActivity.openWatchActivity(this.owner.activity);
    }
}
