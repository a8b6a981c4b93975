/*
 * Flow collector that shows a copied-link snackbar on the fragment's view for every emitted Unit.
 */
package com.selvevik.ui.group.menu

import com.selvevik.ui.kit.ktx.showSnackbar
import kotlinx.coroutines.flow.FlowCollector

internal class CopiedLinkCollector(
    private val fragment: GroupMenuFragment
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        fragment.requireView().showSnackbar(R.string.mobile_copied_link_success)
    }
}
