/*
 * Builds the Main coroutine dispatcher from a factory and, because missingDispatcherEnabled is
 * true, turns a creation failure into a MissingMainDispatcher placeholder instead of throwing.
 * tryCreateDispatcher catches any Throwable from createDispatcher and passes it, with the
 * factory's hint, to createMissingDispatcher. With the flag off, the original cause is thrown, or
 * the missing-module error when there is no cause.
 */
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

// When set, a failing Main dispatcher is replaced by a placeholder instead of throwing at once
@JvmField
internal val missingDispatcherEnabled: Boolean = true

internal fun createMissingDispatcher(cause: Throwable? = null, hint : String? = null) : MissingMainDispatcher {
    return if (missingDispatcherEnabled)
        MissingMainDispatcher(cause, hint)
    else
        throw cause ?: missingMainError()
}

/**
 * Declared as returning Nothing because it always throws, so it can stand in any expression, as in
 * the elvis branch above.
 */
internal fun missingMainError(): Nothing {
    throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
}

internal fun MainDispatcherFactory.tryCreateDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher {
        return try {
            createDispatcher(allFactories)
        } catch (cause: Throwable) {
            createMissingDispatcher(cause, hintOnError())
        }
}
