package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.from.ESimPostpaidIdCardFormFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPostpaidIdCardFormFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPostpaidIdCardFormFragment_MembersInjector {
  private ESimPostpaidIdCardFormFragment_MembersInjector() {
  }

  public static void injectESimViewModelFactory(ESimPostpaidIdCardFormFragment instance, ESimPostpaidViewModelFactory eSimViewModelFactory) {
    instance.eSimViewModelFactory = eSimViewModelFactory;
  }

  public static void injectFileUtil(ESimPostpaidIdCardFormFragment instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }
}
