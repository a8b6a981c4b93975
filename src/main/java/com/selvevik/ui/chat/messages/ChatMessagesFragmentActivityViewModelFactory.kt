/*
 * Returns the hosting activity's default ViewModelProvider.Factory, so view models are built by
 * the activity's factory; throws when detached.
 */
package com.selvevik.ui.chat.messages

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ChatMessagesFragmentActivityViewModelFactory(
    private val thisActivityViewModels: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory =
        thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
