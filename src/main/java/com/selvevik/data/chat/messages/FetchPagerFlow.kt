/*
 * Forwards every value of the pager's flow to this collector until that flow completes.
 */
package com.selvevik.data.chat.messages

import androidx.paging.Pager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun FlowCollector<Any?>.emitPagerFlow(pager: Pager<*, *>) {
    emitAll(pager.flow)
}
