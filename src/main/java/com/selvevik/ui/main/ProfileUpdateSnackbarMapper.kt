/*
 * Maps each Unit signal to the profile-update-complete snackbar string; getString needs the
 * fragment attached, so emit only while it is.
 */
package com.selvevik.ui.main

import kotlinx.coroutines.flow.FlowCollector

class ProfileUpdateSnackbarMapper(
    private val collector: FlowCollector<String>,
    private val fragment: MainFragment
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        collector.emit(
            fragment.getString(
                R.string.mobile_profile_info_snackbar_complete_update
            )
        )
    }
}
