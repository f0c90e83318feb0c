/*
 * Collects an identity number behind a fixed text mask, plus an expiration flag, and sends them to
 * the shared view model's checkOwner. It watches mobileCheckOwner to move on to package selection
 * on success or show an error code. onAttach hands this fragment to the ChangePackView from
 * Injector, and it runs before the base onCreate reads changePackViewModelFactory. A TextWatcher
 * rewrites the field whenever the mask prefix is disturbed.
 */
package th.co.fensalia.android.dtacone.view.fragment.change_pack

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.model.StatusResource
import th.co.fensalia.android.dtacone.widget.view.DtacCheckBox
import th.co.fensalia.android.dtacone.widget.view.DtacClearableEditText
import th.co.fensalia.android.dtacone.widget.view.DtacFontButton
import unnamed.ChangePackView
import unnamed.Injector
import unnamed.setMaxLength
import unnamed.setOnClickAction as setOnDebouncedClick

class ChangePackIdentityFragment : ChangePackBaseFragment() {

  override fun getScreenName(): String = ""
  /**
   * Twelve characters long, ending in a space. The submit handler and the max length of 16 both
   * depend on this length.
   */
  val idMask = "X XXXX XXXX "

  private lateinit var etIdentityNumber: DtacClearableEditText
  private lateinit var checkIdExpiration: DtacCheckBox
  lateinit var buttonSubmit: DtacFontButton

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_change_pack_identity, container, false)
    etIdentityNumber = view.findViewById(R.id.identityNumber)
    checkIdExpiration = view.findViewById(R.id.checkIdExpiration)
    buttonSubmit = view.findViewById(R.id.buttonSubmit)
    return view
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    Injector.get(requireActivity(), ChangePackView::class.java).showIdentityFragment(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observed with viewLifecycleOwner so updates stop when the view is destroyed. On SUCCESS the
    // offer, start date and package type are reset before the next fragment is added.
    viewModel.mobileCheckOwner.observe(viewLifecycleOwner) { resource ->
      resource?.let { result ->
        when (result.status) {
          StatusResource.SUCCESS -> {
            onAction()
            viewModel.setSelectedOffer(null)
            viewModel.resetStartDate()
            viewModel.togglePackageType()
            replaceFragment(
                tag = "changePackSelectPackageFragment",
                fragment = ChangePackSelectPackageFragment.newInstance())
          }
          StatusResource.LOADING -> onDismiss()
          StatusResource.ERROR ->  {
            onAction()
            // A null code or a code of 0 shows nothing. Any other code is passed to showMessageRes
            // as a resource id.
            result.code?.let { safeLet ->
              if (safeLet != 0) {
                showMessageRes(safeLet)
              }
            }
          }
          else -> {}
        }
      }
    }
    etIdentityNumber.requestFocus()
    showKeyboard()
    // With the 12-character mask, this leaves room for 4 typed characters.
    etIdentityNumber.setMaxLength(16)
    etIdentityNumber.setText(idMask)
    // Puts the cursor after the mask so typing appends to it.
    Selection.setSelection(etIdentityNumber.text,etIdentityNumber.text?.length ?: 0)
    // Keeps the mask at the start of the input and restores it when edited
    etIdentityNumber.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(text: Editable?) {
          // When the prefix is intact nothing happens, so the setText below fires this once more
          // and then stops. For example, deleting the mask's trailing space turns "X XXXX XXXX
          // 1234" into "X XXXX XXXX1234". The branch below strips "X XXXX XXXX", which gives
          // "1234" and then "X XXXX XXXX 1234" again.
          if (!text.toString().startsWith(idMask)) {
            var str: String
            if (text.toString().startsWith(idMask.substring(0, idMask.length - 1))) {
              str = idMask.substring(0, idMask.length - 1)
              str = text.toString().replace(str, "")
            } else {
              // Removes every 'X' and space from the whole text, including any the user typed.
              str = text.toString().filterNot { it in idMask }
            }
            str = idMask + str
            etIdentityNumber.setText(str)
            // The cursor goes to the end of the mask, not the end of the text.
            etIdentityNumber.setSelection(idMask.length)
          }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
      }
    )

    buttonSubmit.setOnDebouncedClick {
      // Drops the first 11 characters, and trim removes the mask's remaining space. For example,
      // "X XXXX XXXX 1234" becomes " 1234" and then "1234".
      val identityNumber = etIdentityNumber.text.toString().removeRange(0, 11).trim()
      val isIdExpiration = checkIdExpiration.isChecked
      viewModel.checkOwner(identityNumber, isIdExpiration)
    }
  }
}
