/*
 * Feeds a RecyclerView a list of package groups, drawing each one as a clickable "[code]
 * description" card or as a notice row that shows a separate message. getItemViewType returns 1
 * for package rows and 2 for notices. onCreateViewHolder inflates a layout by that type, and
 * onBindViewHolder dispatches on the holder's class. setPackages only stores the list and message
 * and does not notify the adapter of the change. Clicks on a card go to the one stored listener,
 * which setListener and setOnPackageClickListener both set.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.adapter.postpaid_search_package.PostpaidPackageNameViewHolder
import th.co.fensalia.android.dtacone.adapter.postpaid_search_package.PostpaidPackageNotifyMessageViewHolder
import th.co.fensalia.android.dtacone.model.mrtr_postpaid.mrtr_pack.PackageGroups

class PackageGroupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var packages: List<PackageGroups>? = null
    private var notifyMessage: String? = null
    private var listener: ValueCallback2<PackageGroups>? = null
    /**
     * An entry whose code and description are both null is drawn as a notice row instead of a
     * package card.
     */
    private fun isNotifyMessageAt(position: Int): Boolean {
        return packages != null &&
                (packages!![position].packageGroupDescription == null &&
                        packages!![position].packageGroupCode == null)
    }

    /**
     * An empty list plus a message gives exactly one notice row; for example
     * setPackages(emptyList(), "x") makes getItemCount return 1 and gives type 2 at position 0.
     */
    private val isShowingNotifyOnly: Boolean
        get() = packages != null &&
                packages!!.isEmpty() && notifyMessage != null

    fun setOnPackageClickListener(listener: ValueCallback2<PackageGroups>) {
        this.listener = listener
    }

    fun setListener(listener: ValueCallback2<PackageGroups>) = setOnPackageClickListener(listener)

    fun bindPackageName(position: Int, viewHolder: PostpaidPackageNameViewHolder) {
        var packageGroup: PackageGroups? = null
        if (packages != null) {
            packageGroup = packages!![position]
        }
        viewHolder.tvPackageName.text = "[" + packageGroup?.packageGroupCode + "] " + packageGroup?.packageGroupDescription
        // The handler captures this position's group but reads the listener only when clicked, so
        // a listener set after binding still receives the click.
        viewHolder.cardView.setOnClickListener { view: View? ->
            if (listener != null && packageGroup != null) {
                listener!!.onValue(packageGroup)
            }
        }
    }

    fun setPackages(packages: List<PackageGroups>, notifyMessage: String?) {
        this.packages = packages
        this.notifyMessage = notifyMessage
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, and an empty list with no message also gives zero rows.
        return if (isShowingNotifyOnly) 1 else packages?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowingNotifyOnly || isNotifyMessageAt(position)) {
            2
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PostpaidPackageNameViewHolder) {
            bindPackageName(position, holder)
        } else if (holder is PostpaidPackageNotifyMessageViewHolder) {
            // Notice rows all show the adapter's shared message, not text taken from their own
            // entry.
            holder.tvPackageMessage.text = notifyMessage
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Any view type other than 1 inflates the notice layout.
        if (viewType == 1) {
            viewHolder = PostpaidPackageNameViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_postpaid_package_name, parent, false)
            )
        } else {
            viewHolder = PostpaidPackageNotifyMessageViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_postpaid_package_notify_message, parent, false)
            )
        }
        return viewHolder
    }
}
