package app.ui;

import android.content.Intent;

import com.alnora.xvidplayer.DashBoardActivity;
import com.alnora.xvidplayer.MainActivity;
import com.alnora.xvidplayer.model.AppConfig;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * When the remote values are fetched, this builds the AppConfig from the active ones and opens the
 * dashboard with it. Each value is read under the parameter name MainActivity.getKeyFor gives for
 * its index, in AppConfig's order: code, published, port, key, masks.
 */
public final class ConfigFetchListener implements OnCompleteListener<Boolean> {
    public final MainActivity activity;
    public final FirebaseRemoteConfig remoteConfig;

    public ConfigFetchListener(MainActivity mainActivity, FirebaseRemoteConfig firebaseRemoteConfig) {
        this.activity = mainActivity;
        this.remoteConfig = firebaseRemoteConfig;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        AppConfig appConfig = new AppConfig();
        appConfig.setCode((int) this.remoteConfig.getLong(MainActivity.getKeyFor(this.activity, 0)));
        appConfig.setPublished(this.remoteConfig.getString(MainActivity.getKeyFor(this.activity, 1)));
        appConfig.setPort(this.remoteConfig.getString(MainActivity.getKeyFor(this.activity, 2)));
        appConfig.setKey(this.remoteConfig.getString(MainActivity.getKeyFor(this.activity, 3)));
        // The masks parameter holds a JSON array of strings.
        String masks = this.remoteConfig.getString(MainActivity.getKeyFor(this.activity, 4));
        appConfig.setMasks(new Gson().<List<String>>fromJson(masks, new TypeToken<List<String>>() {}.getType()));
        Intent intent = new Intent(this.activity, DashBoardActivity.class);
        intent.putExtra("appConfig", appConfig);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
