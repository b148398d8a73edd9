package app.immersive;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity that keeps the screen on and hides the system bars in sticky immersive mode
 * whenever it gains window focus or shortly after a volume key is pressed.
 */
public abstract class ImmersiveActivity extends AppCompatActivity {

    public Handler handler;

    public Runnable hideUiRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideUiRunnable = new HideSystemUiRunnable(this);
        handler = new Handler();
        // If the keep-screen-on flag cannot be added, the error is dropped so the activity still
        // starts.
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
                keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            Handler h = handler;
            // handler stays null until onCreate has run, so a key press before then posts nothing.
            if (h != null) {
                // Every volume press queues one more run 500 ms later; rapid presses just reapply
                // the same flags several times.
                h.postDelayed(hideUiRunnable, 500);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            Handler h = handler;
            if (h != null) {
                h.post(hideUiRunnable);
            }
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }
}
