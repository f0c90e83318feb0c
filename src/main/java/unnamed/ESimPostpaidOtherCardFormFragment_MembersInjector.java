package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.eSIM.postpaid.from.ESimPostpaidOtherCardFormFragment;

/**
 * Members injector DaggerAppComponent calls for ESimPostpaidOtherCardFormFragment's own fields (written in the
 * generated style: the fragment is Kotlin, so Dagger makes none).
 */
public final class ESimPostpaidOtherCardFormFragment_MembersInjector {
  private ESimPostpaidOtherCardFormFragment_MembersInjector() {
  }

  public static void injectESimViewModelFactory(ESimPostpaidOtherCardFormFragment instance, ESimPostpaidViewModelFactory eSimViewModelFactory) {
    instance.eSimViewModelFactory = eSimViewModelFactory;
  }

  public static void injectFileUtil(ESimPostpaidOtherCardFormFragment instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }
}
