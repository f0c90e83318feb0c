/*
 * Six static setters that fill the re-registration submit fragment, each writing one field. They
 * share no state and can run in any order. Several field names do not match their declared types,
 * and the types are what decide what can be passed.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.mrtr_prepaid_reregist.MrtrPrepaidReregistSubmitFragment;

/**
 * Members injector DaggerAppComponent calls for MrtrPrepaidReregistSubmitFragment's injected fields
 * (a Kotlin screen: no kapt, so Dagger generates none).
 */
public final class MrtrPrepaidReregistSubmitFragmentInjector {
  /**
   * The constructor is private, so the class is not instantiated.
   */
  private MrtrPrepaidReregistSubmitFragmentInjector() {
  }

  public static void injectMrtrPrepaidReregistViewModelFactory(MrtrPrepaidReregistSubmitFragment instance, MrtrPrepaidReregistViewModelFactory mrtrPrepaidReregistViewModelFactory) {
    instance.mrtrPrepaidReregistViewModelFactory = mrtrPrepaidReregistViewModelFactory;
  }

  /**
   * The field is typed PrepaidImageUploadPresenter.
   */
  public static void injectPrepaidProfileSubmitPresenter(MrtrPrepaidReregistSubmitFragment instance, PrepaidImageUploadPresenter prepaidProfileSubmitPresenter) {
    instance.prepaidProfileSubmitPresenter = prepaidProfileSubmitPresenter;
  }

  /**
   * reregistHelper is typed IdCardWatermarker.
   */
  public static void injectReregistHelper(MrtrPrepaidReregistSubmitFragment instance, IdCardWatermarker reregistHelper) {
    instance.reregistHelper = reregistHelper;
  }

  /**
   * The field is typed FileUtil. The summary screen's fileUtil takes DatabaseFiles instead.
   */
  public static void injectFileUtil(MrtrPrepaidReregistSubmitFragment instance, FileUtil fileUtil) {
    instance.fileUtil = fileUtil;
  }

  /**
   * dialogHelper is typed UpdateImagePresenter.
   */
  public static void injectDialogHelper(MrtrPrepaidReregistSubmitFragment instance, UpdateImagePresenter dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  /**
   * submitHelper is typed BitmapUtil.
   */
  public static void injectSubmitHelper(MrtrPrepaidReregistSubmitFragment instance, BitmapUtil submitHelper) {
    instance.submitHelper = submitHelper;
  }
}
