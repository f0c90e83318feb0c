/*
 * Builds one tab of package cards from a TabPackage stored in the fragment's arguments, then sends
 * a tapped package up to its parent fragment. newInstance puts the TabPackage into the arguments
 * bundle. onViewCreated reads it back, keeps only the JsonMemberPackageItem entries, and gives
 * them to the private adapter together with a tap callback. The adapter turns each item into one
 * card showing name, price, validity and benefit lines. A tap does something only when the
 * fragment is a child of ESimSelectSKUFragment.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.esim.JsonMemberPackageItem
import th.co.fensalia.android.dtacone.model.postpaid.packages.TabPackage

/**
 * One tab of the eSIM SKU screen: the packages of one package sub-group as cards. Tapping a card
 * hands the package to the parent ESimSelectSKUFragment (selectMemberPackage), which keeps it and
 * loads the numbers to choose from.
 */
class PackageCardFragment : BaseFragment() {

    override fun getScreenName(): String = "eSIM : SKU packages"

    companion object {
        private const val EXTRA_PACKAGE = "EXTRA_PACKAGE"

        /**
         * The TabPackage travels in the arguments bundle, not a constructor, so the framework can
         * rebuild the fragment with its data after recreation.
         */
        fun newInstance(tabPackage: TabPackage): PackageCardFragment {
            return PackageCardFragment().also {
                it.arguments = Bundle().apply { putParcelable(EXTRA_PACKAGE, tabPackage) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_esim_package_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments, a missing TabPackage or a null package list all end as an empty list,
        // which shows no cards. Entries of any other type are dropped silently.
        val packages = arguments?.getParcelable<TabPackage>(EXTRA_PACKAGE)?.packages
            ?.filterIsInstance<JsonMemberPackageItem>().orEmpty()
        view.findViewById<RecyclerView>(R.id.packageCardRecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Because of the safe cast, a tap is ignored when the parent is not
            // ESimSelectSKUFragment.
            adapter = PackageCardAdapter(packages) { item ->
                (parentFragment as? ESimSelectSKUFragment)?.selectMemberPackage(item)
            }
        }
    }

    private class PackageCardAdapter(
        private val packages: List<JsonMemberPackageItem>,
        private val onSelected: (JsonMemberPackageItem) -> Unit
    ) : RecyclerView.Adapter<PackageCardAdapter.Holder>() {

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.packageCardName)
            val price: TextView = view.findViewById(R.id.packageCardPrice)
            val validity: TextView = view.findViewById(R.id.packageCardValidity)
            val benefits: TextView = view.findViewById(R.id.packageCardBenefits)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_esim_package_card, parent, false))

        override fun getItemCount(): Int = packages.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = packages[position]
            holder.name.text = item.packageName.orEmpty()
            // A null price gives empty text rather than a formatted string.
            holder.price.text = item.packagePrice?.let {
                holder.itemView.context.getString(R.string.esim_package_price, it)
            }.orEmpty()
            // The validity description is shown when present, otherwise the raw validity,
            // otherwise empty text.
            holder.validity.text = item.packageValidityDescription ?: item.packageValidity.orEmpty()
            // Benefits sort by ascending priority, and a null priority counts as Int.MAX_VALUE, so
            // priorities 2, null, 1 show as 1, 2, null. Each line joins name and quota with a
            // space and skips nulls: "Data" with "10GB" gives "Data 10GB", and "Data" alone gives
            // "Data".
            holder.benefits.text = item.packageBenefit.orEmpty()
                .sortedBy { it.priority ?: Int.MAX_VALUE }
                .joinToString("\n") { listOfNotNull(it.benefitName, it.benefitQuota).joinToString(" ") }
            // The listener is set again on every bind, so a recycled card reports the item now at
            // its position.
            holder.itemView.setOnClickListener { onSelected(item) }
        }
    }
}
