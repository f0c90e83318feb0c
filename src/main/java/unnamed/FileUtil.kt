package unnamed

/**
 * FileUtil is DatabaseFiles under the name the repositories, presenters and view models give it
 * (hasFile/getFile/deleteFile/getExistingFiles/getMissingFiles on the app's saved images); same
 * package, so the same-package users resolve it too. Java callers name DatabaseFiles.
 */
typealias FileUtil = DatabaseFiles
