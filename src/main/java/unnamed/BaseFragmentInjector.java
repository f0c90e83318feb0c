package unnamed;

import android.view.inputmethod.InputMethodManager;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

/**
 * Members injector DaggerAppComponent calls for the fields every screen gets from BaseFragment
 * (written in the generated style: BaseFragment's fields carry no @Inject, so Dagger makes none).
 */
public final class BaseFragmentInjector {
  private BaseFragmentInjector() {
  }

  public static void injectInputMethodManager(BaseFragment instance, InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectAccountManager(BaseFragment instance, RtrRepository accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectAppConfig(BaseFragment instance, AppConfig2 appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectFeatureHandler(BaseFragment instance, MixpanelAPI featureHandler) {
    instance.featureHandler = featureHandler;
  }

  public static void injectCustomTabsOpener(BaseFragment instance, CustomTabsOpener customTabsOpener) {
    instance.externalLinkOpener = customTabsOpener;
  }
}
