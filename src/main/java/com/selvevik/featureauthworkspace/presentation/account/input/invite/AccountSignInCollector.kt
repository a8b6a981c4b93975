/*
 * Reacts to each emitted server by opening account sign-in through the fragment's router; the
 * server value itself is not used.
 */
package com.selvevik.featureauthworkspace.presentation.account.input.invite

import com.selvevik.domain.common.entity.Server
import kotlinx.coroutines.flow.FlowCollector

class AccountSignInCollector(
    private val fragment: InviteAccountInputFragment,
): FlowCollector<Server> {

    override suspend fun emit(value: Server) {
        fragment.authRouter.openAccountSignIn(
            noChecking = false
        )
    }
}
