/*
 * Callbacks for creating, updating, deleting and selecting staff; only the creation callback
 * receives a non-null staff.
 */
package unnamed

import th.co.fensalia.android.dtacone.model.staff.StaffCollection

interface StaffActionListener {
    fun onStaffCreated(staff: StaffCollection)
    fun onStaffUpdated(staff: StaffCollection?)
    fun onStaffDeleted(staff: StaffCollection?)
    fun onStaffSelected(staff: StaffCollection?)
}
