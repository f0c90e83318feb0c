package unnamed;

import android.app.Activity;

import org.json.JSONObject;

import dagger.Module;
import dagger.Provides;

/** Hands the activity a component is made for to what that component builds. */
@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    public Activity provideActivity() {
        return activity;
    }

    /** A new JSON object for the screen's request body (as ActivityHelper.createJson). */
    @Provides
    public JSONObject provideJsonObject() {
        return new JSONObject();
    }
}
