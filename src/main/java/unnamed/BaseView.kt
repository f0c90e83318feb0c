package unnamed

/** The view side a view model or presenter is attached to (attachView); each screen's contract extends it. */
interface BaseView
