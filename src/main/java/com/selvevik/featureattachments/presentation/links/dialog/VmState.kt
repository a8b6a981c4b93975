/*
 * Declares the single state of the link dialog's view model, which carries the link to display.
 */
package com.selvevik.featureattachments.presentation.links.dialog

import com.selvevik.core.base.BaseState
import com.selvevik.featureattachments.presentation.model.LinkUIModel

internal sealed class VmState : BaseState() {

    data class ShowLink(
        val link: LinkUIModel
    ) : VmState()
}
