package unnamed;

import android.app.Activity;
import dagger.internal.Factory;

/**
 * Dagger factory DaggerAppComponent calls for the activity subcomponents' module ActivityHelper
 * (Kotlin, so no factory is generated for it here): provides the activity the helper was made for.
 */
public final class ActivityHelper_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityHelper module;

  public ActivityHelper_ProvideActivityFactory(ActivityHelper module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return module.getActivity();
  }

  public static ActivityHelper_ProvideActivityFactory create(ActivityHelper module) {
    return new ActivityHelper_ProvideActivityFactory(module);
  }
}
