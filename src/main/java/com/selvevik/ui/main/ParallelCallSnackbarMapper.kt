/*
 * Maps each Unit signal to the parallel-call snackbar string, read from resources at emit time,
 * and forwards it.
 */
package com.selvevik.ui.main

import kotlinx.coroutines.flow.FlowCollector

class ParallelCallSnackbarMapper(
    private val collector: FlowCollector<String>,
    private val fragment: MainFragment
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        collector.emit(fragment.getString(R.string.mobile_call_snackbar_parallel))
    }
}
