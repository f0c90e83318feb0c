/*
 * Binds the ActivityComponent contract to ESimPostpaidSearchPackageActivity and adds no members of
 * its own.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.eSIM.ESimPostpaidSearchPackageActivity

interface ESimPostpaidSearchPackageView: ActivityComponent<ESimPostpaidSearchPackageActivity>
