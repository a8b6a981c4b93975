/*
 * Reduces each emitted Account to its typeOfUnreadMessages value and passes only that downstream.
 */
package com.selvevik.ui.workspaces.menu

import com.selvevik.domain.account.entity.Account

import kotlinx.coroutines.flow.FlowCollector

internal class UnreadMessagesCollector(
    private val downstream: FlowCollector<Account.TypeOfUnreadMessages>
) : FlowCollector<Account> {
    override suspend fun emit(value: Account) {
        downstream.emit(value.typeOfUnreadMessages)
    }
}
