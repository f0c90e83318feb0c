package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.activity.staff.AddNewStaffActivity;

/**
 * Members injector DaggerAppComponent calls for AddNewStaffActivity's @Inject fields (a Kotlin screen: no kapt, so Dagger
 * generates none); one setter per real field.
 */
public final class ToolbarInjector {
  private ToolbarInjector() {
  }

  public static void injectPresenter(AddNewStaffActivity instance, AddNewStaffPresenter value) {
    instance.presenter = value;
  }

  public static void injectImManager(AddNewStaffActivity instance, InputMethodManager value) {
    instance.imManager = value;
  }

  public static void injectTemporaryCache(AddNewStaffActivity instance, TemporaryCache value) {
    instance.temporaryCache = value;
  }
}
