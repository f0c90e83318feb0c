package unnamed

interface DialogCallback<T> {
  
  /**
   * index defaults to 0 when the caller offers a single choice. Screens that take the answer as
   * onDialogResult get it there.
   */
  fun onClickConfirmDialogFragment(index: Int = 0, selectedItem: T) = onDialogResult(index, selectedItem)

  /** The dialog's answer under the name most screens handle it by. */
  fun onDialogResult(requestCode: Int, result: T) {}
  
  fun onDialogCancel()
}
