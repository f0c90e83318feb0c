package unnamed;

import android.view.inputmethod.InputMethodManager;
import th.co.fensalia.android.dtacone.view.activity.staff.StaffRenameActivity;

/**
 * Members injector DaggerAppComponent calls for StaffRenameActivity's @Inject fields (a Kotlin screen: no kapt, so Dagger
 * generates none); one setter per real field.
 */
public final class InputInjector {
  private InputInjector() {
  }

  public static void injectRenamePresenter(StaffRenameActivity instance, StaffRenamePresenter value) {
    instance.renamePresenter = value;
  }

  public static void injectImManager(StaffRenameActivity instance, InputMethodManager value) {
    instance.imManager = value;
  }

  public static void injectTemporaryCache(StaffRenameActivity instance, TemporaryCache value) {
    instance.temporaryCache = value;
  }
}
