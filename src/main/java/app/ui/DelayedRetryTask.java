package app.ui;

import com.alnora.xvidplayer.RouterActivity;

/**
 * CastSessionCallback.a() posts this with a 450 ms delay. It opens the watch screen from that
 * callback's activity.
 */
public final class DelayedRetryTask implements Runnable {
    public final CastSessionCallback owner;

    public DelayedRetryTask(CastSessionCallback castSessionCallback) {
        this.owner = castSessionCallback;
    }

    @Override
    public final void run() {
        RouterActivity.openWatchActivity(this.owner.activity);
    }
}
