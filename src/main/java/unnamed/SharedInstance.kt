/*
 * Declares a memberless singleton whose only content is its single identity.
 */
package unnamed

public object SharedInstance
