/*
 * Returns the host activity's view-model store, so models kept there outlive this fragment and are
 * shared across the activity.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.code.verify

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val thisActivityViewModels: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = thisActivityViewModels.requireActivity().viewModelStore
}
