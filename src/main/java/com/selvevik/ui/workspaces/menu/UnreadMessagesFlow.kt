/*
 * Turns an account flow into a flow of its unread-messages type, collecting the upstream anew
 * through an UnreadMessagesCollector on every collect call.
 */
package com.selvevik.ui.workspaces.menu

import com.selvevik.domain.account.entity.Account

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UnreadMessagesFlow(
    private val upstream: Flow<Account>
) : Flow<Account.TypeOfUnreadMessages> {
    override suspend fun collect(collector: FlowCollector<Account.TypeOfUnreadMessages>) {
        upstream.collect(
            UnreadMessagesCollector(
                downstream = collector
            )
        )
    }
}
