/*
 * Open subclass of IndentStrings that adds no members of its own.
 */
package unnamed

open class SelfUpdateBase : IndentStrings()
