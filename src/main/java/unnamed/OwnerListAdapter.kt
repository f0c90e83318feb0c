/*
 * Shows owners from an OwnerListCollection that is set later and may be null. Each card is bound
 * by OwnerListViewHolder.bindOwner, which receives the owner and the listener. Until a list is set
 * the count is 0, and setting a list does not notify the adapter.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.adapter.inactive_user.view_holder.OwnerListViewHolder
import th.co.fensalia.android.dtacone.model.inactive_user.OwnerListCollection

/** The shop's owners, one card each; a tap goes to the listener. */
class OwnerListAdapter(private val context: Context) : RecyclerView.Adapter<OwnerListViewHolder>() {

    /**
     * Until setOwnerList is called, the field is null and getItemCount returns 0.
     */
    private var ownerList: OwnerListCollection? = null
    private var listener: OwnerCollectionListener? = null

    fun setOwnerClickListener(listener: OwnerCollectionListener) {
        this.listener = listener
    }

    /** Does not notify; the caller refreshes the list. */
    fun setOwnerList(ownerList: OwnerListCollection) {
        this.ownerList = ownerList
    }

    /**
     * Rows are inflated with the adapter's own context instead of the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OwnerListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_inactive_owner, parent, false))

    /**
     * bindOwner may receive a null listener if setOwnerClickListener has not been called yet.
     */
    override fun onBindViewHolder(holder: OwnerListViewHolder, position: Int) =
        holder.bindOwner(ownerList?.owners?.get(position), listener)

    /**
     * A null collection or a null owners list both give a count of 0.
     */
    override fun getItemCount() = ownerList?.owners?.size ?: 0
}
