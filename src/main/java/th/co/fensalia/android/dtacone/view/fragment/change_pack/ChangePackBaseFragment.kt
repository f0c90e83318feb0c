/*
 * Shares one ChangePackViewModel among the change-pack fragments and turns a package
 * blocking-check result into a dialog, a message or a direct package selection. Subclasses must
 * set changePackViewModelFactory before onCreate runs, because onCreate reads it to build the view
 * model. The helpers add a fragment into the change-pack container and show a package confirmation
 * dialog, and each does nothing while the fragment has no activity.
 */
package th.co.fensalia.android.dtacone.view.fragment.change_pack

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.extension.view.addFragmentToActivity
import th.co.fensalia.android.dtacone.extension.view.showAlertDialog
import th.co.fensalia.android.dtacone.extension.view.showConfirmPackageDialog
import th.co.fensalia.android.dtacone.model.change_pack.ConfirmPackageDialog
import th.co.fensalia.android.dtacone.viewmodel.change_pack.ChangePackViewModel
import th.co.fensalia.android.dtacone.viewmodel.device_sale.model.CheckBlockingPackageType
import unnamed.BaseFragment
import unnamed.ChangePackViewModelFactory
import unnamed.CheckBlockingPackageTypeResponse

abstract class ChangePackBaseFragment : BaseFragment() {
  lateinit var viewModel: ChangePackViewModel
  /**
   * Read only in onCreate, so if it is still unassigned then, the lateinit access throws
   * UninitializedPropertyAccessException.
   */
  lateinit var changePackViewModelFactory: ChangePackViewModelFactory

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Scoping to requireActivity() rather than this fragment gives every subclass in the same
    // activity the same view model instance and state.
    viewModel = ViewModelProviders.of(requireActivity(), changePackViewModelFactory)
        .get(ChangePackViewModel::class.java)
  }

  /**
   * Does nothing unless result is a CheckBlockingPackageTypeResponse. onAction runs for Blocking
   * and for the Warning cancel button, never for UnBlocking. When screen is "changePackSearch", a
   * package selection also pops the back stack.
   */
  fun checkBlocking(result: Any?, screen: String, onAction: () -> Unit) {
    if (result is CheckBlockingPackageTypeResponse) {
      when (result.type) {
        // If the fragment is detached, activity is null and the return leaves checkBlocking
        // without showing the dialog.
        CheckBlockingPackageType.Warning -> {
          // Cancel runs onAction, confirm applies the current package group
          showAlertDialog(
              activity ?: return,
              getString(R.string.warning),
              result.descriptionThai + "[${result.codeSequence}]",
              getString(R.string.cancel_text),
              getString(R.string.confirm_text),
              { onAction.invoke() },
              {
                viewModel.currentPackageGroup?.let { addPackageGroup ->
                  viewModel.selectPackageGroup(addPackageGroup)
                }
                if (screen == "changePackSearch") {
                  parentFragmentManager?.popBackStack()
                }
              }
          )?.show()
        }
        CheckBlockingPackageType.Blocking -> {
          showMessageText(result.descriptionThai + "[${result.codeSequence}]")
          onAction.invoke()
        }
        // Selects the current package group at once, with no dialog and no onAction. Any other
        // type is ignored.
        CheckBlockingPackageType.UnBlocking -> {
          viewModel.currentPackageGroup?.let { addPackageGroup ->
            viewModel.selectPackageGroup(addPackageGroup)
          }
          if (screen == "changePackSearch") {
            parentFragmentManager?.popBackStack()
          }
        }
        else -> {}
      }
    }
  }

  /**
   * Hides the keyboard first, then calls addFragmentToActivity with changePackContainer as the
   * frame. Nothing happens while activity is null.
   */
  fun replaceFragment(fragment: Fragment, tag: String?) {
    activity?.let {
      hideKeyboard()
      it.addFragmentToActivity(
          frameId = R.id.changePackContainer,
          fragment = fragment,
          tag = tag)
    }
  }

  /**
   * handle runs only from the dialog's confirm action. Nothing is shown while activity is null.
   */
  fun showDialogConfirmChangePackage(confirmInfo: ConfirmPackageDialog, handle: () -> Unit) {
    activity?.let {
      showConfirmPackageDialog(
          activity = it,
          confirmInfo = confirmInfo,
          onConfirm = { handle.invoke() }
      )?.show()
    }
  }
}
