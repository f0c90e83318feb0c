package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope

/**
 * Recomputed on every read from this view's lifecycle (its coroutineScope).
 */
val PresenterView.lifecycleScope: LifecycleCoroutineScope
    get() = lifecycle.coroutineScope
