package unnamed;

import th.co.fensalia.android.dtacone.view.fragment.staff.StaffListFragment;

/**
 * Members injector DaggerAppComponent calls for StaffListFragment's fields the DI root sets (they carry no @Inject, so Dagger
 * generates none); one setter per field.
 */
public final class StaffListInjector {
  private StaffListInjector() {
  }

  public static void injectStaffPresenter(StaffListFragment instance, StaffListPresenter value) {
    instance.staffPresenter = value;
  }

  public static void injectSessionManager(StaffListFragment instance, RtrRepository value) {
    instance.sessionManager = value;
  }
}
