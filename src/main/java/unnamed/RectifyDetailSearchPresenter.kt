package unnamed

/**
 * The rectify list of one phone number (the search result screen): RectifyPresenter's search,
 * run again on pull-to-refresh with the number the screen shows.
 */
class RectifyDetailSearchPresenter(
    api: DtacOneApi,
    threadService: ThreadService2,
    errorService: ErrorService2
) : RectifyPresenter(api, threadService, errorService) {

    interface View : RectifyPresenter.View
}
