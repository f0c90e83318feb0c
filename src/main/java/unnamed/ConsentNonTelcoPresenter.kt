package unnamed

/** The non-telco consent view model under the name ViewModelFactory builds it by. */
typealias ConsentNonTelcoPresenter = ConsentNonTelcoViewModel
