package unnamed

import android.view.View

/** Shows or hides a view (gone, so it takes no space). */
object ViewUtils2 {
    @JvmStatic fun makeVisible(view: View?) { view?.visibility = View.VISIBLE }
    @JvmStatic fun makeGone(view: View?) { view?.visibility = View.GONE }
}
