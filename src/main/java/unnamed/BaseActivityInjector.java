package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONObject;

/**
 * Members injector DaggerAppComponent calls for the fields every activity gets from BaseActivity
 * (written in the generated style: BaseActivity's fields carry no @Inject, so Dagger makes none).
 */
public final class BaseActivityInjector {
  private BaseActivityInjector() {
  }

  public static void injectLocationTracker(BaseActivity instance, LocationTracker locationTracker) {
    instance.locationTracker = locationTracker;
  }

  public static void injectLanguageService(BaseActivity instance, LanguageService languageService) {
    instance.languageService = languageService;
  }

  public static void injectFeatureHandler(BaseActivity instance, MixpanelAPI featureHandler) {
    instance.featureHandler = featureHandler;
  }

  public static void injectJsonObject(BaseActivity instance, JSONObject jsonObject) {
    instance.jsonObject = jsonObject;
  }
}
