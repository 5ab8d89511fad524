/*
 * Forwards a single argument to the view model or to a ThrowableHandler, chosen by variant, and
 * always returns Unit. Variants 0 and 2 pass a number as the size to selectSize, and 1 and 3 pass
 * a Level to selectLevel. Any other variant passes a Throwable to handle.
 */
package app.game.ui

import app.difficulty.Level
import com.galvorio.tango.presentation.viewmodel.GameViewModel
import coroutines.ThrowableHandler
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound one-argument reference; [variant] selects the target method. */
class ViewModelForwarder(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val variant: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(a0: Any?) = when (variant) {
        0 -> Unit.also { (receiver as GameViewModel).selectSize((a0 as Number).toInt()) }
        1 -> Unit.also { (receiver as GameViewModel).selectLevel(a0 as Level) }
        2 -> Unit.also { (receiver as GameViewModel).selectSize((a0 as Number).toInt()) }
        3 -> Unit.also { (receiver as GameViewModel).selectLevel(a0 as Level) }
        else -> Unit.also { (receiver as ThrowableHandler).handle(a0 as Throwable) }
    }

}
