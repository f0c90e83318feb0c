/*
 * Builds a fragment from the stored class with the bundle as its arguments; the tag defaults to
 * the simple class name.
 */
package th.co.fensalia.android.dtacone.model.livedata

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * A [NavEvent] specific for navigation to [Fragment]
 */
class FragmentNavEvent constructor(
        clazz: Class<*>,
        bundle: Bundle? = null,
        val tag: String = clazz.simpleName
) : NavEvent(clazz, bundle) {

    fun createFragment(): Fragment {
        // Requires a public no-argument constructor and a Fragment subclass.
        val fragment = clazz.getConstructor().newInstance() as Fragment
        bundle?.let { fragment.arguments = it }
        return fragment
    }
}
