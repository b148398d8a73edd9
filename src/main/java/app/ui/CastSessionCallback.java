package app.ui;

import android.os.Handler;
import android.widget.Toast;

import com.alnora.xvidplayer.RouterActivity;

public final class CastSessionCallback extends c.f.b.a.a.b_2 {
    public final RouterActivity activity;
    public final c.f.b.a.a.i session;

    public CastSessionCallback(RouterActivity routerActivity, c.f.b.a.a.i iVar) {
        this.activity = routerActivity;
        this.session = iVar;
    }

    @Override
    public void d() {
        if (this.session.a.b()) {
            this.session.a.c();
        }
    }

    @Override
    public void a() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The watch screen opens 450 ms later.
        new Handler().postDelayed(new DelayedRetryTask(this), 450L);
    }

    @Override
    public void a(int i) {
        // 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.activity, "Error de conexion", 1).show();
    }
}
