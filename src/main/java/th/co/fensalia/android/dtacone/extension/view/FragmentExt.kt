package th.co.fensalia.android.dtacone.extension.view

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows [fragment] in [containerId] in place of what it showed; the change goes on the back stack
 * under [backstackName] (also the fragment's tag), so back returns to the previous screen.
 */
fun FragmentActivity.replaceFragment(containerId: Int, fragment: Fragment, backstackName: String?) {
    supportFragmentManager.beginTransaction()
        .replace(containerId, fragment, backstackName)
        .addToBackStack(backstackName)
        .commit()
}

/** The same, with the activity handed in. */
@JvmName("replaceFragmentIn")
fun replaceFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment, tag: String?) =
    activity.replaceFragment(containerId, fragment, tag)

/** Shows [fragment] in [containerId] over what it shows, on the back stack under [tag]. */
fun FragmentActivity.addFragment(containerId: Int, fragment: Fragment, tag: String?) {
    supportFragmentManager.beginTransaction()
        .add(containerId, fragment, tag)
        .addToBackStack(tag)
        .commit()
}

/** A vertical list of [adapter]'s items in [recyclerView]. */
fun Context.setUpRecyclerView(adapter: RecyclerView.Adapter<*>, recyclerView: RecyclerView) {
    recyclerView.layoutManager = LinearLayoutManager(this)
    recyclerView.adapter = adapter
}
