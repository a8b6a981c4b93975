/*
 * Collects the account picker's flow for the current account environment, suspending until that
 * flow ends.
 */
package com.selvevik.data.account

import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.accountEnvironment
import kotlinx.coroutines.flow.collect
import toothpick.InjectConstructor

@InjectConstructor
class AccountTracker(
    private val environment: Environment,
    private val accountPicker: AccountPicker,
) {
    suspend operator fun invoke() {
        // Allowed only in the global space; any other space id throws IllegalArgumentException.
        require(environment.spaceId is GlobalspaceId)
        accountPicker.pickAccount(environment.accountEnvironment).collect()
    }
}
