package unnamed

import th.co.fensalia.android.dtacone.view.activity.staff.StaffRenameActivity

/**
 * Binds the activity-component contract (ActivityComponent) to StaffRenameActivity and declares no members of its own.
 */
interface StaffRenameView : ActivityComponent<StaffRenameActivity>
