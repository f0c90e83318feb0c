package unnamed

/** The thread service under the name the RxJava 1 presenters take it by. */
typealias RxThreadService = ThreadService
