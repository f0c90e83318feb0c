package unnamed

import javax.inject.Inject

/** The thread service under the second name some presenters and repositories take it by. */
open class ThreadService2 @Inject constructor() : ThreadService()
