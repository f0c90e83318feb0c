package unnamed;

import th.co.fensalia.android.dtacone.view.activity.home.HomeActivity;
import th.co.fensalia.android.dtacone.view.fragment.change_password.ChangePasswordFragment;
import th.co.fensalia.android.dtacone.view.fragment.home.HomeFragment;
import th.co.fensalia.android.dtacone.view.fragment.newsfeed.NewsFeedFragment;
import th.co.fensalia.android.dtacone.view.fragment.rtr_performance.RetailerProfileFragment;
import th.co.fensalia.android.dtacone.view.fragment.staff.StaffDetailFragment;
import th.co.fensalia.android.dtacone.view.fragment.staff.StaffListFragment;
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogManageCredit;
import th.co.fensalia.android.dtacone.widget.dialog.CustomDialogManagePermission;
import th.co.fensalia.android.dtacone.widget.dialog.ResetCreditDialog;

/**
 * The component HomeActivity hands the screens of its tabs (ApplicationComponent.reportComponent):
 * home, news, online store, reports, the Other menu and the staff screens and dialogs opened from
 * them. Each screen that joins the build adds its inject overload here.
 */
public interface ReportComponent {
    void inject(OnlineStoreFragment fragment);

    void inject(HomeActivity activity);

    void inject(HomeFragment fragment);

    void inject(NewsFeedFragment fragment);

    void inject(ReportHomeFragment fragment);

    void inject(ReportFragment fragment);

    void inject(CommissionReportFragment fragment);

    void inject(RtrHistoryDatePagerFragment fragment);

    void inject(OwnerDetailFragment fragment);

    void inject(OtherMenuFragment fragment);

    void inject(RetailerProfileFragment fragment);

    void inject(ChangePasswordFragment fragment);

    void inject(StaffListFragment fragment);

    void inject(StaffDetailFragment fragment);

    void inject(CustomDialogManageCredit dialog);

    void inject(CustomDialogManagePermission dialog);

    void inject(ResetCreditDialog dialog);
}
