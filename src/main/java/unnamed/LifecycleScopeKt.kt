package unnamed

/**
 * Recomputed on every read by passing this view's lifecycle to scopeOf.
 */
val PresenterView.lifecycleScope: LifecycleBoundScope
    get() = scopeOf(lifecycle)
