package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.p2post.smart_card.Pre2PostReadIdCardFragment;

/**
 * Members injector DaggerAppComponent calls for Pre2PostReadIdCardFragment's injected fields (written in the generated
 * style: the screen is Kotlin or its fields carry no @Inject, so Dagger makes none).
 */
public final class ReadIdCardFragment_MembersInjector {
  private ReadIdCardFragment_MembersInjector() {
  }

  public static void injectCardReaderPresenter(Pre2PostReadIdCardFragment instance, CardReaderPresenter cardReaderPresenter) {
    instance.cardReaderPresenter = cardReaderPresenter;
  }

  public static void injectPresenter(Pre2PostReadIdCardFragment instance, ForgotPasswordPresenter presenter) {
    instance.presenter = presenter;
  }
}
