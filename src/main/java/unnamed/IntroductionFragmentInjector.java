/*
 * Static setters that each assign the given value directly to one same-named field of an
 * IntroductionFragment. The component that injects the fragment calls them in turn, once it has
 * the instance. No setter reads another field, so their order does not matter, and none checks its
 * value before storing it.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.content.ContentPresenter;
import th.co.fensalia.android.dtacone.presenter.login.IntroductionPresenter;
import th.co.fensalia.android.dtacone.view.fragment.login.IntroductionFragment;

/**
 * Members injector DaggerAppComponent calls for IntroductionFragment's @Inject fields (a Kotlin screen: no kapt, so Dagger
 * generates none); one setter per real field.
 */
public final class IntroductionFragmentInjector {
  /**
   * Private so the class serves only as a holder of the static setters.
   */
  private IntroductionFragmentInjector() {
  }

  /**
   * Each setter replaces whatever the field held before, so injecting twice leaves the values from
   * the last call.
   */
  public static void injectConfigService(IntroductionFragment instance, ConfigService value) {
    instance.configService = value;
  }

  public static void injectTemporaryCache(IntroductionFragment instance, TemporaryCache value) {
    instance.temporaryCache = value;
  }

  public static void injectCliPresenter(IntroductionFragment instance, CliPresenter value) {
    instance.cliPresenter = value;
  }

  public static void injectContentPresenter(IntroductionFragment instance, ContentPresenter value) {
    instance.contentPresenter = value;
  }

  public static void injectConsentPresenter(IntroductionFragment instance, ConsentPresenter value) {
    instance.consentPresenter = value;
  }

  public static void injectIntroductionPresenter(IntroductionFragment instance, IntroductionPresenter value) {
    instance.introductionPresenter = value;
  }

  public static void injectGetProfileViewModelFactory(IntroductionFragment instance, GetProfileViewModelFactory value) {
    instance.getProfileViewModelFactory = value;
  }

  public static void injectUdidService(IntroductionFragment instance, UdidService value) {
    instance.udidService = value;
  }

  public static void injectFactoryOnlineRegistration(IntroductionFragment instance, MrtrOnlineRegistrationViewModelFactory value) {
    instance.factoryOnlineRegistration = value;
  }

  /**
   * Here the field pfRepository is typed AppConfig2, and the setter passes the value through
   * unchanged.
   */
  public static void injectPfRepository(IntroductionFragment instance, AppConfig2 value) {
    instance.pfRepository = value;
  }
}
