/*
 * Wraps onTextSelectionChanged as a two-argument function value bound to a fragment receiver, and
 * carries the method's name and JVM signature for reflection.
 */
package com.ralteno.ui.chat.message.edit

import kotlin.jvm.internal.FunctionReferenceImpl

private class TextSelectionChangedFunction(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        ChatMessageEditFragment::class.java,
        "onTextSelectionChanged",
        "onTextSelectionChanged(Lkotlin/ranges/IntRange;Ljava/lang/String;)V",
        0
    ), (IntRange, String) -> Any? {

    /**
     * The receiver is cast to ChatMessageEditFragment, so it must be one.
     */
    override fun invoke(selection: IntRange, text: String) {
        (receiver as ChatMessageEditFragment).onTextSelectionChanged(selection, text)
    }

}
