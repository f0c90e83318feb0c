/*
 * Fills ten PrepaidActivity fields, from the card-reader service and several presenters to the
 * cache, thread service and Mixpanel client. Each static method assigns exactly one field, with no
 * check on its argument, so a null is stored as null. The methods share no state and need no order
 * among themselves. The activity sees a value only after the matching method has run, and a
 * repeated call overwrites the earlier value.
 */
package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import th.co.fensalia.android.dtacone.view.activity.prepaid.PrepaidActivity;

/**
 * Members injector DaggerAppComponent calls for PrepaidActivity's injected fields, written in
 * the generated style (PrepaidActivity is Kotlin, and Kotlin classes get none generated here).
 */
public final class PrepaidActivityMembersInjector {
  /**
   * Private and unused in the class, so only the static methods are reachable.
   */
  private PrepaidActivityMembersInjector() {
  }

  public static void injectCardReaderService(PrepaidActivity instance, CardReaderService cardReaderService) {
    instance.cardReaderService = cardReaderService;
  }

  public static void injectSubmitPresenter(PrepaidActivity instance, SubmitPresenter submitPresenter) {
    instance.submitPresenter = submitPresenter;
  }

  public static void injectUploadPresenter(PrepaidActivity instance, UploadPresenter uploadPresenter) {
    instance.uploadPresenter = uploadPresenter;
  }

  public static void injectActivationPresenter(PrepaidActivity instance, PrepaidActivationPresenter activationPresenter) {
    instance.activationPresenter = activationPresenter;
  }

  /**
   * The field named requestSubscriberPresenter takes a PrepaidActivationPresenter2, a different
   * type from the one activationPresenter takes.
   */
  public static void injectRequestSubscriberPresenter(PrepaidActivity instance, PrepaidActivationPresenter2 requestSubscriberPresenter) {
    instance.requestSubscriberPresenter = requestSubscriberPresenter;
  }

  /**
   * The field named repository takes an RtrRepository; several other screens here take the same
   * type under other field names.
   */
  public static void injectRepository(PrepaidActivity instance, RtrRepository repository) {
    instance.repository = repository;
  }

  public static void injectTemporaryCache(PrepaidActivity instance, TemporaryCache temporaryCache) {
    instance.temporaryCache = temporaryCache;
  }

  /**
   * Here the field named fileUtil takes a DatabaseFiles, while Pre2PostSummaryFragment's field of
   * the same name takes a FileUtil.
   */
  public static void injectFileUtil(PrepaidActivity instance, DatabaseFiles fileUtil) {
    instance.fileUtil = fileUtil;
  }

  public static void injectThreadService(PrepaidActivity instance, ThreadService threadService) {
    instance.threadService = threadService;
  }

  /**
   * The MixpanelAPI client is stored by reference; the setter does not configure it.
   */
  public static void injectMixpanelAPI(PrepaidActivity instance, MixpanelAPI mixpanelAPI) {
    instance.mixpanelAPI = mixpanelAPI;
  }
}
