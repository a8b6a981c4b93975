/*
 * Maps each emitted server to a display name and forwards it downstream. A custom server's name
 * comes from the view model and may suspend, while the default server uses the app name string.
 */
package com.selvevik.featureauthworkspace.presentation.account.input

import com.selvevik.domain.common.entity.Server
import com.selvevik.featureauthworkspace.R
import kotlinx.coroutines.flow.FlowCollector

internal class ServerNameCollector(
    private val collector: FlowCollector<String>,
    private val fragment: AccountInputFragment
) : FlowCollector<Server> {
    override suspend fun emit(value: Server) {
        val result = when (value) {
            is Server.Custom -> fragment.viewModel.getCustomServerName(value)
            Server.Default -> fragment.getString(R.string.app_name)
        }
        collector.emit(result)
    }
}
