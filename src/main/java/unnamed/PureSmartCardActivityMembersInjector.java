package unnamed;

import th.co.fensalia.android.dtacone.view.activity.smart_card.PureSmartCardActivity;

/**
 * Members injector DaggerAppComponent calls for PureSmartCardActivity's injected fields, written
 * in the generated style (PureSmartCardActivity is Kotlin, and Kotlin classes get none generated
 * here).
 */
public final class PureSmartCardActivityMembersInjector {
  private PureSmartCardActivityMembersInjector() {
  }

  public static void injectIdCardCapturePresenter(PureSmartCardActivity instance, IdCardCapturePresenter smartCardPresenter) {
    instance.smartCardPresenter = smartCardPresenter;
  }
}
