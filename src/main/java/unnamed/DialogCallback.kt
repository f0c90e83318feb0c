/*
 * Dialog callbacks: confirm is optional and does nothing by default, while cancel is required.
 */
package unnamed

interface DialogCallback<T> {
  
  fun onClickConfirmDialogFragment(index: Int = 0, selectedItem: T) {}
  
  fun onDialogCancel()
}
