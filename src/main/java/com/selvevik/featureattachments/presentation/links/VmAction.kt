/*
 * Actions the links screen sends to LinksViewModel through forward.
 */
package com.selvevik.featureattachments.presentation.links

import com.selvevik.core.base.BaseAction
import com.selvevik.featureattachments.presentation.model.LinkUIModel

internal sealed class VmAction : BaseAction() {
    data class OpenLink(val link: LinkUIModel) : VmAction()
}
