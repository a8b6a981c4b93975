/*
 * Turns each Server into the name shown to the user and passes it downstream to the wrapped
 * collector.
 */
package com.selvevik.featureauthworkspace.presentation.account.input.invite

import com.selvevik.domain.common.entity.Server
import com.selvevik.featureauthworkspace.R
import kotlinx.coroutines.flow.FlowCollector

class ServerNameCollector(
    private val collector: FlowCollector<String>,
    private val fragment: InviteAccountInputFragment,
): FlowCollector<Server> {

    override suspend fun emit(value: Server) {
        // Custom servers get their name from the view model, and Default uses the app name string
        // resource.
        val serverName = when (value) {
            is Server.Custom -> fragment.viewModel.getCustomServerName(value)
            Server.Default -> fragment.getString(R.string.app_name)
        }

        collector.emit(serverName)
    }
}
