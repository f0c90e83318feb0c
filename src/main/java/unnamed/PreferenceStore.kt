package unnamed

/** The app's kept settings under the names the screens take them by (one class, AppConfig2). */
typealias PreferenceStore = AppConfig2
typealias PreferencesRepository = AppConfig2
