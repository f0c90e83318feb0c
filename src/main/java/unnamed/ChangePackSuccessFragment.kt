/*
 * Shows the success screen that ends a pack change. In onAttach it passes itself to
 * showPackOptions on the ChangePackView that Injector returns. onCreateView then binds the three
 * lateinit views, and onViewCreated clears the action bar's home and up affordances and fills in
 * the two texts. The lateinit views must be assigned in onCreateView before onViewCreated reads
 * them, or access throws.
 */
package unnamed

import th.co.fensalia.android.dtacone.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.view.activity.change_pack.ChangePackActivity
import th.co.fensalia.android.dtacone.view.fragment.change_pack.ChangePackBaseFragment
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class ChangePackSuccessFragment : ChangePackBaseFragment() {

  override fun getScreenName() = ""

  companion object {
    fun newInstance() = ChangePackSuccessFragment()
  }

  lateinit var buttonBackHome: DtacFontButton
  lateinit var textHeaderSuccess: DtacFontTextView
  lateinit var textMessageSuccess: DtacFontTextView

  private fun onBackHomeClick(view: View) {
    // Finishes the whole host activity instead of popping this fragment, so the user leaves the
    // pack-change flow entirely.
    requireActivity().finish()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (requireActivity() as ChangePackActivity).supportActionBar?.let {
      it.setDisplayHomeAsUpEnabled(false)
      it.setDisplayShowHomeEnabled(false)
    }
    textHeaderSuccess.text = getString(R.string.message_change_pack_success)
    textMessageSuccess.text = getString(R.string.message_request_change_pack_success)
    buttonBackHome.setOnClickListener(this::onBackHomeClick)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // This runs during attach, before any view exists, so the callee must not touch this
    // fragment's views yet.
    Injector.get(requireActivity(), ChangePackView::class.java)
        .showPackOptions(this)

  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_change_pack_success,
                                                                                   container, false).also { view ->
    buttonBackHome = view.findViewById(R.id.btn_go_home)
    textHeaderSuccess = view.findViewById(R.id.textHeaderSuccess)
    textMessageSuccess = view.findViewById(R.id.textMessageSuccess)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

}
