package unnamed;

import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogManageCredit;

/**
 * Members injector DaggerAppComponent calls for CustomDialogManageCredit's fields the DI root sets (they carry no @Inject, so Dagger
 * generates none); one setter per field.
 */
public final class CreditDialogInjector {
  private CreditDialogInjector() {
  }

  public static void injectPresenter(CustomDialogManageCredit instance, CreditUpdatePresenter value) {
    instance.presenter = value;
  }
}
