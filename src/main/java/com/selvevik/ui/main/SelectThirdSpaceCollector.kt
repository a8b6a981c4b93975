/*
 * Each emitted View is ignored and only switches the fragment's spaces pager to the calls history
 * page
 */
package com.selvevik.ui.main

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class SelectThirdSpaceCollector(
    private val fragment: MainFragment
) : FlowCollector<View> {
    override suspend fun emit(it: View) {
        fragment.binding.vpSpaces.currentItem = MainFragment.CALLS_HISTORY_PAGE
    }
}
