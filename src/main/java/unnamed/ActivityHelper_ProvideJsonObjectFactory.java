package unnamed;

import org.json.JSONObject;
import dagger.internal.Factory;

/**
 * Dagger factory DaggerAppComponent calls for the activity subcomponents' module ActivityHelper
 * (Kotlin, so no factory is generated for it here): provides a new JSON object from the helper
 * (createJson).
 */
public final class ActivityHelper_ProvideJsonObjectFactory implements Factory<JSONObject> {
  private final ActivityHelper module;

  public ActivityHelper_ProvideJsonObjectFactory(ActivityHelper module) {
    this.module = module;
  }

  @Override
  public JSONObject get() {
    return module.createJson();
  }

  public static ActivityHelper_ProvideJsonObjectFactory create(ActivityHelper module) {
    return new ActivityHelper_ProvideJsonObjectFactory(module);
  }
}
