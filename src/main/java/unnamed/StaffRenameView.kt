package unnamed

import th.co.fensalia.android.dtacone.view.activity.staff.StaffRenameActivity
import unnamed.ActivityComponent as d69

/**
 * Binds the activity-component contract (d69) to StaffRenameActivity and declares no members of its own.
 */
interface StaffRenameView : d69<StaffRenameActivity>
