/*
 * Wraps the creation of a coroutine SemaphoreSegment in a two-argument function reference, reached
 * through its static INSTANCE.
 */
package app.functions

import C1.j_2

import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.sync.SemaphoreSegment

class SemaphoreSegmentFactoryRef(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Any Number works as the id because it is converted to Long; a null prev is passed
        // through as is, and the third constructor argument is always 0.
        val id = (p0 as Number).toLong()
        val prev = p1 as SemaphoreSegment?
        // Reading the static field makes sure the owner class is initialised.
        @Suppress("UNUSED_VARIABLE")
        val ownerField = j_2.a
        return SemaphoreSegment(id, prev, 0)
    }

    companion object {
        /**
         * The signature string and arity 2 have to match invoke: a long and a SemaphoreSegment
         * taken, a SemaphoreSegment returned.
         */
        @JvmField
        val INSTANCE = SemaphoreSegmentFactoryRef(
            2, j_2::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
