/*
 * Static setters that write an RtrRepository into the activity's presenter field and a
 * TemporaryCache into its cache field; values are stored unchecked, including null.
 */
package unnamed;

import th.co.fensalia.android.dtacone.view.activity.report.RtrProfitReportDetailActivity;

/**
 * Helper class used to provide dependencies to {@link RtrProfitReportDetailActivity}
 */
public final class RtrProfitReportDetailActivityInjector {

    public static void injectSessionRepository(RtrProfitReportDetailActivity rtrProfitReportDetailActivity,
                                               RtrRepository sessionRepository) {
        rtrProfitReportDetailActivity.presenter = sessionRepository;
    }

    public static void injectSessionStore(RtrProfitReportDetailActivity rtrProfitReportDetailActivity,
                                           TemporaryCache sessionStore) {
        rtrProfitReportDetailActivity.cache = sessionStore;
    }
}
