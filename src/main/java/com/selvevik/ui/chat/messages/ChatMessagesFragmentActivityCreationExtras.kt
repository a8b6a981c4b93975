/*
 * Supplies CreationExtras for activity-scoped view models, preferring the given producer and
 * otherwise the hosting activity's defaults.
 */
package com.selvevik.ui.chat.messages

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ChatMessagesFragmentActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val thisActivityViewModels: Fragment
) : Function0<CreationExtras> {

    /**
     * requireActivity throws when the fragment is detached, so call this only after attachment.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
}
