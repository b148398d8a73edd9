/*
 * Hides the status and navigation bars of an ImmersiveActivity in sticky immersive mode. The
 * activity posts this to its main-thread Handler when it gains focus and shortly after a volume
 * key is pressed.
 */
package app.immersive;

import android.view.View;
import android.view.Window;

import util.jvm.internal.Intrinsics;

public final class HideSystemUiRunnable implements Runnable {

    public final ImmersiveActivity activity;

    public HideSystemUiRunnable(ImmersiveActivity activity) {
        // Holds the activity whose window is changed each time run is called.
        this.activity = activity;
    }

    @Override
    public final void run() {
        Window window = activity.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
        // Sticky immersive full screen: hidden status and navigation bars with a stable layout
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
