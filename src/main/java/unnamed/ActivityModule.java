package unnamed;

import android.app.Activity;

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
}
