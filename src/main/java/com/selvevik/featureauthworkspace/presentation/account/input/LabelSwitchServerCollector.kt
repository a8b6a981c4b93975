/*
 * Shows the switch-server label, then passes each click on it to ChangeServerClickCollector, and
 * stays suspended while that click flow is collected.
 */
package com.selvevik.featureauthworkspace.presentation.account.input

import android.view.View
import com.selvevik.ui.common.ktx.clicks

internal class LabelSwitchServerCollector(
    private val fragment: AccountInputFragment,
) {
    suspend fun collect() {
        fragment.binding.accountInput.labelSwitchServer
            .apply { visibility = View.VISIBLE }
            .clicks()
            .collect(ChangeServerClickCollector(fragment))
    }
}
