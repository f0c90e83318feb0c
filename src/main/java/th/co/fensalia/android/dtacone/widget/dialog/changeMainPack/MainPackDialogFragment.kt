/*
 * Shows a list of main packages in a dialog and reports the one the user taps. newInstance stores
 * the list in the arguments under MAIN_PACK_LIST. onCreateView inflates the toolbar-list layout,
 * binds the views and calls setupList, which reads the list back through mainPackList and gives it
 * to a MainPackAdapter with this fragment as the click listener. A tap arrives in onMainPackClick,
 * which closes the dialog and passes the package to the Callback given through setCallback.
 */
package th.co.fensalia.android.dtacone.widget.dialog.changeMainPack

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.changeMainPack.packageList.response.MainPackage

import unnamed.ChangeMainPackComponent
import unnamed.DependencyInjector
import unnamed.MainPackAdapter
import unnamed.NoTitleDialogFragment

class MainPackDialogFragment : NoTitleDialogFragment(), MainPackAdapter.OnMainPackClickListener {

    /**
     * Built anew by setupList each time the view is created, and null before that.
     */
    private var adapter: MainPackAdapter? = null
    /**
     * Set only through setCallback and not kept in the arguments, so when it is null a tap still
     * closes the dialog but reports nothing.
     */
    private var callback: Callback? = null

    interface Callback {
        fun onMainPackSelected(mainPack: MainPackage)
    }

    @BindView(R.id.coordinator)
    lateinit var coordinator: CoordinatorLayout

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    /**
     * Read from the arguments on every access. requireArguments throws if the fragment has no
     * arguments, and the result is null when MAIN_PACK_LIST is missing.
     */
    val mainPackList: ArrayList<MainPackage>? get() {
        val bundle = requireArguments()
        val mainPackArrayList: ArrayList<MainPackage>? = bundle.getParcelableArrayList("MAIN_PACK_LIST")
        return mainPackArrayList
    }

    @BindView(R.id.recyclerViewContent)
    lateinit var recyclerViewContent: RecyclerView

    @BindView(R.id.tvToolbarTitle)
    lateinit var tvToolbarTitle: TextView

    fun setupList() {
        tvToolbarTitle.setText(R.string.select_main_package)
        // A missing list falls back to an empty list, so the adapter shows no rows instead of
        // failing.
        this.adapter = MainPackAdapter(requireActivity(), mainPackList?.toList() ?: emptyList())
        this.adapter?.setListener(this)

        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerViewContent.layoutManager = layoutManager

        recyclerViewContent.adapter = adapter
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    companion object {
        fun newInstance(mainPackLsit: ArrayList<MainPackage>): MainPackDialogFragment {
            val args = Bundle()
            val fragment = MainPackDialogFragment()
            args.putParcelableArrayList("MAIN_PACK_LIST", mainPackLsit)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injects this fragment through the ChangeMainPackComponent fetched for the host activity,
        // before any view exists.
        DependencyInjector.get(activity, ChangeMainPackComponent::class.java).onMainPackDialog(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.dialog_fragment_toolbar_list, container, false)
        ButterKnife.bind(this, view)
        // Must run after ButterKnife.bind, because setupList writes to the lateinit views, which
        // are unset until binding.
        setupList()

        return view
    }

    override fun onMainPackClick(mainPack: MainPackage) {
        // Closes the dialog first, then reports the tap. The callback field is still readable
        // after dismiss because it is held by this instance.
        dismiss()
        this.callback?.onMainPackSelected(mainPack)
    }
}
