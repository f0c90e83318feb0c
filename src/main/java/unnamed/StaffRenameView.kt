package unnamed

import th.co.fensalia.android.dtacone.view.activity.staff.StaffRenameActivity

/**
 * Binds the d69 contract to StaffRenameActivity and declares no members of its own.
 */
interface StaffRenameView : d69<StaffRenameActivity>
