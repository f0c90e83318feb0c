package unnamed

/**
 * The app's file helper (images saved in the app's files directory: has, get, delete, which of
 * a list exist) under the name most screens inject it by.
 */
typealias FileUtil = DatabaseFiles
