/*
 * Feeds a RecyclerView from one PostpaidSearchPackage, showing package-name cards and message
 * rows. If the package list is empty and a message is present, one message row is shown. Otherwise
 * each inner package gets its own row, and entries whose name and code are both null are drawn as
 * message rows. Tapping a name card passes that package to the listener. setPackages does not
 * notify the adapter, so the caller has to trigger the refresh.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import th.co.fensalia.android.dtacone.adapter.postpaid_search_package.PostpaidPackageNameViewHolder
import th.co.fensalia.android.dtacone.adapter.postpaid_search_package.PostpaidPackageNotifyMessageViewHolder
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackage
import th.co.fensalia.android.dtacone.model.postpaid_registration.PostpaidSearchPackageName

class PostpaidPackageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var packages: PostpaidSearchPackage? = null
    private var listener: ValueCallback2<in PostpaidSearchPackageName>? = null

    fun isPlaceholder(position: Int): Boolean {
        val innerItems = packages?.packages
        // Indexes the list directly, so position must lie within packages.packages. A null list
        // yields false.
        return (innerItems != null && innerItems[position].name == null && innerItems[position].code == null)
    }

    fun hasNotifyMessageOnly(): Boolean {
        val parentItem = packages
        val innerItems = packages?.packages
        // Needs a non-null but empty list. If the list is null and only a message is present, this
        // is false and getItemCount returns 0.
        return (parentItem != null && innerItems != null && innerItems.isEmpty() && parentItem.message != null)
    }

    fun setListener(listener: ValueCallback2<in PostpaidSearchPackageName>) {
        this.listener = listener
    }

    fun setPackages(packages: PostpaidSearchPackage) {
        this.packages = packages
    }

    override fun getItemCount(): Int {
        // Example: an empty list with a message gives 1, three packages give 3, and no data gives
        // 0.
        return if (hasNotifyMessageOnly()) 1 else packages?.packages?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Type 2 selects the message layout and type 1 the name layout in onCreateViewHolder.
        return if (hasNotifyMessageOnly() || isPlaceholder(position)) {
            2
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PostpaidPackageNameViewHolder -> bindNameViewHolder(position, holder)
            is PostpaidPackageNotifyMessageViewHolder -> {
                // Placeholder rows show the parent package message as well, not anything from
                // their own entry.
                holder.tvPackageMessage.text = packages?.message
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            PostpaidPackageNameViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_progress, parent, false))
        } else {
            PostpaidPackageNotifyMessageViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_empty, parent, false))
        }
    }

    fun bindNameViewHolder(position: Int, holder: PostpaidPackageNameViewHolder) {
        // The item is captured at bind time, so a click reports the entry bound then, even if
        // packages has been replaced since.
        val innerItem = packages?.packages?.get(position)
        holder.tvPackageName.text = innerItem?.name
        holder.cardView.setOnClickListener {
            // The listener is read at click time, so a listener set after binding still receives
            // the tap. With no listener set, the tap does nothing.
            innerItem?.run {
                listener?.onValue(this)
            }
        }
    }
}
