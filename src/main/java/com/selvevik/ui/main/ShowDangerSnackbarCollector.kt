/*
 * Shows each emitted string resource id as a danger snackbar, passing binding.msvMain along
 */
package com.selvevik.ui.main

import com.selvevik.ui.kit.ktx.showDangerSnackbar
import kotlinx.coroutines.flow.FlowCollector

internal class ShowDangerSnackbarCollector(
    private val fragment: MainFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // requireView throws IllegalStateException if the fragment has no view yet or it was
        // already destroyed
        val requireView = fragment.requireView()
        requireView.showDangerSnackbar(value, fragment.binding.msvMain)
    }
}
