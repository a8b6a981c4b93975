/*
 * Each emitted View is ignored and only moves the fragment's spaces pager back to the global space
 * page
 */
package com.selvevik.ui.main

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class ResetSpacesCollector(
    private val fragment: MainFragment
) : FlowCollector<View> {
    override suspend fun emit(it: View) {
        fragment.binding.vpSpaces.currentItem = MainFragment.GLOBALSPACE_PAGE
    }
}
