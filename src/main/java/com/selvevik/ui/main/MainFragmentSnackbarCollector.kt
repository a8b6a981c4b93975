/*
 * Shows each string as a snackbar anchored to binding.msvMain; requireView throws unless the
 * fragment's view exists, so collect only while it does.
 */
package com.selvevik.ui.main

import com.selvevik.ui.kit.ktx.showSnackbar
import kotlinx.coroutines.flow.FlowCollector

class MainFragmentSnackbarCollector(
    private val fragment: MainFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        fragment.requireView().showSnackbar(value, anchorView = fragment.binding.msvMain)
    }
}
