/*
 * Each listener is built for one grid cell with its adapter, holder and position; on click it
 * reads the dashboard's config at that moment, picks the mask name by the stored position and
 * forwards port and key unchanged.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.alnora.xvidplayer.DashBoardActivity;
import com.alnora.xvidplayer.HomeActivity;
import com.alnora.xvidplayer.model.AppConfig;

/**
 * This opens HomeActivity for the mask at a position fixed when the listener was created, with
 * the config's port and key.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final DashBoardActivity.MaskAdapter adapter;
    public final DashBoardActivity.MaskAdapter.MaskViewHolder holder;
    public final int position;

    public ItemClickListener(DashBoardActivity.MaskAdapter maskAdapter, DashBoardActivity.MaskAdapter.MaskViewHolder maskViewHolder, int i) {
        this.adapter = maskAdapter;
        this.holder = maskViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        DashBoardActivity activity = this.adapter.activity;
        AppConfig appConfig = activity.getAppConfig();
        // The intent's context comes from the cell's view, while the dashboard itself starts it.
        Intent intent = new Intent(this.holder.itemView.getContext(), HomeActivity.class);
        // With masks movies and series, position 1 sends the name series.
        intent.putExtra("name", appConfig.getMasks().get(this.position));
        intent.putExtra("port", appConfig.getPort());
        intent.putExtra("key", appConfig.getKey());
        activity.startActivity(intent);
    }
}
