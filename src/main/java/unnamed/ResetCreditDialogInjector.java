package unnamed;

import th.co.fensalia.android.dtacone.widget.dialog.ResetCreditDialog;

/**
 * Members injector DaggerAppComponent calls for ResetCreditDialog's @Inject fields (a Kotlin screen: no kapt, so Dagger
 * generates none); one setter per real field.
 */
public final class ResetCreditDialogInjector {
  private ResetCreditDialogInjector() {
  }

  public static void injectPresenter(ResetCreditDialog instance, ResetCreditPresenter value) {
    instance.presenter = value;
  }
}
