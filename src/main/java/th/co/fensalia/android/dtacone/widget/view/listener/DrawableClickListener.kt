/*
 * Callback telling which drawable, left or right, was clicked.
 */
package th.co.fensalia.android.dtacone.widget.view.listener

interface DrawableClickListener {
  enum class DrawablePosition {
    LEFT,
    RIGHT
  }

  fun onDrawableClick(target: DrawablePosition)
}
