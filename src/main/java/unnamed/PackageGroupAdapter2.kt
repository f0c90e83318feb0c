/*
 * RecyclerView adapter that lists package groups. When the list is empty and a message is set, it
 * shows a single message row instead. getItemCount and getItemViewType choose the rows: type 2 for
 * the message row and for a group whose description and code are both null, type 1 for the rest.
 * onCreateViewHolder inflates a layout for each type, and onBindViewHolder binds by holder class.
 * A click on a name row goes to the listener given to setListener.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.adapter.postpaid_search_package.PostpaidPackageNameViewHolder
import th.co.fensalia.android.dtacone.adapter.postpaid_search_package.PostpaidPackageNotifyMessageViewHolder
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.PackageGroups

class PackageGroupAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var packageGroups: List<PackageGroups>? = null
    private var message: String? = null

    private var listener: ValueCallback2<PackageGroups>? = null
    fun isEmptyGroup(position: Int): Boolean {
        val packageGroups = packageGroups
        // Check whether the group at this position has neither description nor code.
        return (packageGroups != null && packageGroups!![position].packageGroupDescription == null
                && packageGroups!![position].packageGroupCode == null)
    }

    /**
     * An empty list with a message gives one type-2 row. An empty list with a null message gives
     * no rows.
     */
    fun showsNotifyMessage(): Boolean {
        // If the package list is empty and a message is set, show only the message.
        val packageGroups = packageGroups
        return packageGroups != null && packageGroups!!.isEmpty() && message != null
    }

   fun setListener(listener: ValueCallback2<PackageGroups>) {
        this.listener = listener
    }

    /**
     * context and view are unused. The group is forwarded only when both the listener and the
     * group are non-null.
     */
    private fun onGroupClick(context: PackageGroupAdapter2, groups: PackageGroups?, view: View?) {
        if (listener != null && groups != null) {
            listener!!.onValue(groups)
        }
    }

    fun bindNameViewHolder(position: Int, holder: PostpaidPackageNameViewHolder) {
        // Bind package groups.
        val packageGroups = packageGroups
        val groups = if (packageGroups != null) packageGroups!![position] else null
        // Null fields show up as the text "null", so code A1 with a null description shows "[A1]
        // null".
        val groupName = "[" + groups?.packageGroupCode + "] " + groups?.packageGroupDescription
        holder.tvPackageName.text = groupName
        holder.cardView.setOnClickListener { view -> onGroupClick(this@PackageGroupAdapter2, groups, view) }
    }

    fun setPackages(packageGroups: List<PackageGroups>, message: String?) {
        this.packageGroups = packageGroups
        this.message = message
    }

    override fun getItemCount(): Int {
        // This returns 0 until setPackages has been called.
        return if (showsNotifyMessage()) 1 else if (packageGroups != null) packageGroups!!.size else 0
    }

    override fun getItemViewType(position: Int): Int {
        // An empty group also gets the message layout, and onBindViewHolder fills it with message,
        // which may be null.
        return if (showsNotifyMessage() || isEmptyGroup(position)) 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PostpaidPackageNameViewHolder) {
            bindNameViewHolder(position, holder)
        } else if (holder is PostpaidPackageNotifyMessageViewHolder) {
            holder.tvPackageMessage.text = message
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than 1 falls through to the message layout.
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_postpaid_package_group, parent, false)
            return PostpaidPackageNameViewHolder(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_postpaid_search_package_info, parent, false)
        return PostpaidPackageNotifyMessageViewHolder(view)
    }

    companion object

}
