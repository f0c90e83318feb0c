package unnamed

import androidx.lifecycle.LifecycleCoroutineScope as LifecycleBoundScope
import androidx.lifecycle.coroutineScope

/**
 * Recomputed on every read from this view's lifecycle (its coroutineScope).
 */
val PresenterView.lifecycleScope: LifecycleBoundScope
    get() = lifecycle.coroutineScope
