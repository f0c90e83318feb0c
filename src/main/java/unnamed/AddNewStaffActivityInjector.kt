/*
 * Component for AddNewStaffActivity that adds no injection methods beyond those ActivityComponent
 * declares.
 */
package unnamed

import th.co.fensalia.android.dtacone.view.activity.staff.AddNewStaffActivity

interface AddNewStaffActivityInjector: ActivityComponent<AddNewStaffActivity>{
}
