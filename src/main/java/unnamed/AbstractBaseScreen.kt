/*
 * Abstract base type that joins CancelHandlerBase with the coroutines NotCompleted interface.
 */
package unnamed

import kotlinx.coroutines.NotCompleted

abstract class AbstractBaseScreen : CancelHandlerBase(), NotCompleted {}
