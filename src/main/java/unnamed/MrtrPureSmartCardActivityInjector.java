package unnamed;

import th.co.fensalia.android.dtacone.view.activity.mrtr_smart_card.MrtrPureSmartCardActivity;

/**
 * Members injector DaggerAppComponent calls for MrtrPureSmartCardActivity's injected fields,
 * written in the generated style (MrtrPureSmartCardActivity is Kotlin, and Kotlin classes get none
 * generated here).
 */
public final class MrtrPureSmartCardActivityInjector {
  private MrtrPureSmartCardActivityInjector() {
  }

  public static void injectSmartCardHelper(MrtrPureSmartCardActivity instance, IdCardCapturePresenter smartCardPresenter) {
    instance.smartCardPresenter = smartCardPresenter;
  }
}
