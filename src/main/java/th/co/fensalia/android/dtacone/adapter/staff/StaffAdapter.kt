/*
 * Lists staff members from a StaffListCollection. Which action buttons every row shows is decided
 * once, from the roles passed in. Each row hands its bound StaffCollection to the listener, and
 * while no listener is set, taps do nothing.
 */
package th.co.fensalia.android.dtacone.adapter.staff

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.staff.StaffCollection
import th.co.fensalia.android.dtacone.model.staff.StaffListCollection
import unnamed.AmountFormat
import unnamed.StaffActionListener

/**
 * The shop's staff: each with name, number, credit and sold amount. A tap opens the staff member
 * (onStaffSelected); with the staff-managing role the row also offers credit (onStaffCreated) and
 * clearing the sold amount (onStaffUpdated), and with the permission role the permissions
 * (onStaffDeleted).
 */
class StaffAdapter(context: Context, roles: List<String>?) : RecyclerView.Adapter<StaffAdapter.Holder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Roles are read only here, so a change of roles needs a new adapter; a null list grants
     * neither role.
     */
    private val canManage = roles.orEmpty().contains(ROLE_MANAGE)
    private val canSetPermissions = roles.orEmpty().contains(ROLE_PERMISSION)
    private var staff: List<StaffCollection> = emptyList()
    private var listener: StaffActionListener? = null

    /**
     * A null staff list shows as empty; the caller must notify the adapter afterwards.
     */
    fun setStaffList(data: StaffListCollection) {
        staff = data.staffList.orEmpty()
    }

    fun setListener(listener: StaffActionListener) {
        this.listener = listener
    }

    override fun getItemCount() = staff.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(inflater.inflate(R.layout.item_staff, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = staff[position]
        val context = holder.itemView.context
        // The display label wins over the plain name when present.
        holder.name.text = item.displayLabel ?: item.name
        holder.number.text = item.userId
        // An unlimited member shows the unlimited text in place of an amount, whatever credit
        // holds.
        holder.credit.text = if (item.isUnlimited) context.getString(R.string.unlimited_credit) else AmountFormat.format(item.credit)
        // soldAmount is turned into a Long before formatting.
        holder.sold.text = AmountFormat.format(item.soldAmount.toLong())
        holder.itemView.setOnClickListener { listener?.onStaffSelected(item) }
        // Visibility is reset on each bind because recycled holders keep the previous row's state.
        holder.manageCredit.visibility = if (canManage) View.VISIBLE else View.GONE
        holder.clearSold.visibility = if (canManage) View.VISIBLE else View.GONE
        holder.permissions.visibility = if (canSetPermissions) View.VISIBLE else View.GONE
        // Listeners are set even on hidden buttons; a GONE view takes no taps.
        holder.manageCredit.setOnClickListener { listener?.onStaffCreated(item) }
        holder.clearSold.setOnClickListener { listener?.onStaffUpdated(item) }
        holder.permissions.setOnClickListener { listener?.onStaffDeleted(item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvStaffName)
        val number: TextView = view.findViewById(R.id.tvStaffNumber)
        val credit: TextView = view.findViewById(R.id.tvStaffCredit)
        val sold: TextView = view.findViewById(R.id.tvStaffSold)
        val manageCredit: TextView = view.findViewById(R.id.btnStaffCredit)
        val clearSold: TextView = view.findViewById(R.id.btnStaffClearSold)
        val permissions: TextView = view.findViewById(R.id.btnStaffPermissions)
    }

    private companion object {
        /**
         * Matched exactly against the role strings given to the constructor.
         */
        const val ROLE_MANAGE = "M_STAFF_MANAGE"
        const val ROLE_PERMISSION = "M_STAFF_PRMSSN"
    }
}
