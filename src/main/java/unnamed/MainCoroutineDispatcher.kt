@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.classSimpleName
import kotlinx.coroutines.hexAddress

public abstract class MainCoroutineDispatcher : CoroutineDispatcher() {

    /**
     * Without a known name, falls back to the class name plus hex identity.
     */
    override fun toString(): String {
        val detectedToker = describeMainDispatcher()
        return detectedToker ?: "$classSimpleName@$hexAddress"
    }

    /**
     * Returns a name only when this dispatcher is the one from
     * Dispatchers.Main or its immediate. An UnsupportedOperationException
     * from immediate counts as no match.
     */
    fun describeMainDispatcher(): String? {
        val main = Dispatchers.Main
        if (this === main) return "Dispatchers.Main"
        val immediate = try {
            main.immediate
        } catch (t: UnsupportedOperationException) {
            // Drop exception
            null
        }
        if (this === immediate) return "Dispatchers.Main.immediate"
        return null
    }

    public abstract val immediate: MainCoroutineDispatcher

}
