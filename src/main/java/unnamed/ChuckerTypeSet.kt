/*
 * Merges the AnnotationOwner2 and NamedMember contracts into one type with no members of its own.
 */
package unnamed

interface ChuckerTypeSet : AnnotationOwner2, NamedMember
