/*
 * Static setters, one per injected field of ServiceListFragment, that each write the given
 * presenter or view-model factory straight into that field. Each touches only its own field, so
 * they can run in any order; a field stays unset until its setter runs, and a null argument is
 * stored as given.
 */
package unnamed;

import th.co.fensalia.android.dtacone.presenter.change_sim.ChangeSimReasonPresenter;
import th.co.fensalia.android.dtacone.presenter.p2post.Pre2PostConfigPresenter;
import th.co.fensalia.android.dtacone.presenter.postpaid_registration.PostpaidConfigPresenter;
import th.co.fensalia.android.dtacone.presenter.prepaid.PrepaidConfigPresenter;
import th.co.fensalia.android.dtacone.presenter.updateprepaid.UpdatePrepaidConfigPresenter;
import th.co.fensalia.android.dtacone.view.fragment.customerenquiry.ServiceListFragment;

/**
 * Members injector for ServiceListFragment's @Inject fields (written in the generated style: Kotlin screens get
 * none generated).
 */
public final class ServiceListFragmentInjector {
  /**
   * Private: the class only holds static methods.
   */
  private ServiceListFragmentInjector() {
  }

  /**
   * The fragment lives in another package, so this direct assignment needs its field to be public.
   */
  public static void injectPrepaidConfigPresenter(ServiceListFragment instance, PrepaidConfigPresenter prepaidConfigPresenter) {
    instance.prepaidConfigPresenter = prepaidConfigPresenter;
  }

  public static void injectPostpaidConfigPresenter(ServiceListFragment instance, PostpaidConfigPresenter postpaidConfigPresenter) {
    instance.postpaidConfigPresenter = postpaidConfigPresenter;
  }

  public static void injectChangeSimReasonPresenter(ServiceListFragment instance, ChangeSimReasonPresenter changeSimReasonPresenter) {
    instance.changeSimReasonPresenter = changeSimReasonPresenter;
  }

  /**
   * Each setter overwrites whatever the field held, so calling it again swaps the instance the
   * fragment uses from then on.
   */
  public static void injectIdentityInfoViewModelFactory(ServiceListFragment instance, IdentityInfoViewModelFactory identityInfoViewModelFactory) {
    instance.identityInfoViewModelFactory = identityInfoViewModelFactory;
  }

  public static void injectSubscriberInfoViewModelFactory(ServiceListFragment instance, SubscriberInfoViewModelFactory subscriberInfoViewModelFactory) {
    instance.subscriberInfoViewModelFactory = subscriberInfoViewModelFactory;
  }

  public static void injectCustomerEnquiryInputViewModelFactory(ServiceListFragment instance, CustomerEnquiryInputViewModelFactory customerEnquiryInputViewModelFactory) {
    instance.customerEnquiryInputViewModelFactory = customerEnquiryInputViewModelFactory;
  }

  public static void injectInfoAnalyticViewModelFactory(ServiceListFragment instance, InfoAnalyticViewModelFactory infoAnalyticViewModelFactory) {
    instance.infoAnalyticViewModelFactory = infoAnalyticViewModelFactory;
  }

  /**
   * The setter is named after the field, factoryPostpaid, not after its
   * MrtrPostpaidRegistrationViewModelFactory type.
   */
  public static void injectFactoryPostpaid(ServiceListFragment instance, MrtrPostpaidRegistrationViewModelFactory factoryPostpaid) {
    instance.factoryPostpaid = factoryPostpaid;
  }

  public static void injectPre2PostConfigPresenter(ServiceListFragment instance, Pre2PostConfigPresenter pre2PostConfigPresenter) {
    instance.pre2PostConfigPresenter = pre2PostConfigPresenter;
  }

  /**
   * Likewise the reRegistrationConfigPresenter field holds an UpdatePrepaidConfigPresenter; the
   * parameter type, not the name, must match the field.
   */
  public static void injectReRegistrationConfigPresenter(ServiceListFragment instance, UpdatePrepaidConfigPresenter reRegistrationConfigPresenter) {
    instance.reRegistrationConfigPresenter = reRegistrationConfigPresenter;
  }
}
