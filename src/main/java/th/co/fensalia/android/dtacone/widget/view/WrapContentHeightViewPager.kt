/*
 * Sizes the ViewPager to its tallest child. After a normal measure pass, each child is measured
 * again at the width left after padding with no height limit. The pager is then measured once more
 * at that maximum as an exact height.
 */
package th.co.fensalia.android.dtacone.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class WrapContentHeightViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

  private var viewCache = mutableMapOf<Int, View>()

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    var height = 0
    val widthMode = MeasureSpec.getMode(widthMeasureSpec)

    val childWidthMeasureSpec =
      MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - this.paddingLeft - this.paddingRight), widthMode)

    for (i in 0 until childCount) {
      var child: View = getChildAt(i)
      child.measure(childWidthMeasureSpec, MeasureSpec.UNSPECIFIED)
      var h: Int = child.measuredHeight
      if (h > height) height = h
    }

    // Zero means there are no children or every child reports no height; the original spec is kept
    // rather than forcing an exact height of 0.
    if (height != 0) {
      val heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
      super.onMeasure(widthMeasureSpec, heightSpec)
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
  }
}
