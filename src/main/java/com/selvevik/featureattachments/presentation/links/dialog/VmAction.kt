/*
 * Declares the single action the link dialog's view model emits: opening options for a given link.
 */
package com.selvevik.featureattachments.presentation.links.dialog

import com.selvevik.core.base.BaseAction
import com.selvevik.featureattachments.presentation.model.LinkUIModel

internal sealed class VmAction : BaseAction() {

    data class OpenLinkOptions(val link: LinkUIModel) : VmAction()
}
