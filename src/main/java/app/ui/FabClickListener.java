package app.ui;

import android.content.Intent;
import android.view.View;

import com.alnora.xvidplayer.DashBoardActivity;
import com.alnora.xvidplayer.RegisterActivity;

/**
 * The dashboard's button opens the register screen with the dashboard's config, whose key the
 * typed repository is checked against.
 */
public final class FabClickListener implements View.OnClickListener {
    public final DashBoardActivity activity;

    public FabClickListener(DashBoardActivity dashBoardActivity) {
        this.activity = dashBoardActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, RegisterActivity.class);
        intent.putExtra("appConfig", this.activity.getAppConfig());
        this.activity.startActivity(intent);
    }
}
