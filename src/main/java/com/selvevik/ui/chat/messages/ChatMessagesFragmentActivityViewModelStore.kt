/*
 * Returns the hosting activity's ViewModelStore, so stored view models are shared with the
 * activity and outlive the fragment.
 */
package com.selvevik.ui.chat.messages

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ChatMessagesFragmentActivityViewModelStore(
    private val thisActivityViewModels: Fragment
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore =
        thisActivityViewModels.requireActivity().viewModelStore
}
