package unnamed

/**
 * Looks up the Java members that belong to the class identified by classId.
 */
interface MemberResolver {
    fun findMembers(classId: ClassId): List<JavaMember>
}
