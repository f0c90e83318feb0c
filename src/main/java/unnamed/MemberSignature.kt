/*
 * Builds one string key per JVM member so that fields, methods and method parameters can be
 * compared and hashed. The constructor is private, so keys come only from the companion factories.
 * Each factory joins the parts in its own way: methods as name+desc, fields as name#desc,
 * parameters as methodKey@index. equals and hashCode look only at that string.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature

class MemberSignature private constructor(val signature: String) {

    override fun equals(other : Any?) : Boolean {
        if (this === other)
            return true

        if (other !is MemberSignature)
            return false

        if (signature != other.signature)
            return false

        return true
    }

    override fun hashCode(): Int {
        return signature.hashCode()
    }

    override fun toString(): String {
        return "MemberSignature(signature=$signature)"
    }

    companion object {
        /**
         * Example: the key "foo(I)V" with index 0 becomes "foo(I)V@0".
         */
        fun fromMethodSignatureAndParameterIndex(signature: MemberSignature, index: Int): MemberSignature =
            MemberSignature(signature.signature + "@" + index)


        /**
         * There is no separator here, so "foo" and "(I)V" become "foo(I)V".
         */
        fun fromMethodNameAndDesc(name: String, desc: String) =
            MemberSignature(name + desc)

        fun fromJvmMemberSignature(signature: JvmMemberSignature): MemberSignature =
            when (signature) {
                is JvmMemberSignature.Field ->  fromFieldNameAndDesc(signature.name, signature.desc)
                is JvmMemberSignature.Method ->  fromMethodNameAndDesc(signature.name, signature.desc)
                else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Looks up the name and descriptor as strings through nameResolver before joining them.
         */
        fun fromMethod(nameResolver: kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver, signature: JvmProtoBuf.JvmMethodSignature): MemberSignature =
            fromMethodNameAndDesc(nameResolver.getString(signature.name), nameResolver.getString(signature.desc))

        fun fromFieldNameAndDesc(name: String, desc: String): MemberSignature {
            // Example: a field "x" with desc "I" becomes "x#I". The '#' keeps field keys apart
            // from method keys.
            return MemberSignature(name + "#" + desc)
        }
    }


}
