/*
 * Supplies the link list by mapping each LinkDataModel from GetLinksUseCase to a LinkUIModel. It
 * opens links by asking CanOpenLinkInternalUseCase whether the URL may be opened inside the app,
 * and routes it to the internal or the general opener.
 */
package com.selvevik.featureattachments.presentation.links

import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase
import com.selvevik.featureattachments.data.model.LinkDataModel
import com.selvevik.featureattachments.domain.GetLinksUseCase
import com.selvevik.featureattachments.presentation.AttachmentsViewModel
import com.selvevik.featureattachments.presentation.mapper.mapLink
import com.selvevik.featureattachments.presentation.model.LinkUIModel
import com.selvevik.ui.navigation.router.ActionRouter
import toothpick.InjectConstructor

@InjectConstructor
internal class LinksViewModel(
    val environment: Environment,
    private val actionRouter: ActionRouter,
    getLinksUseCase: GetLinksUseCase,
    private val canOpenLinkInternalUseCase: CanOpenLinkInternalUseCase
) : AttachmentsViewModel<LinkDataModel, VmAction>(getLinksUseCase) {

    /**
     * Called by the AttachmentsViewModel base for each loaded data model.
     */
    override fun mapModel(dataModel: LinkDataModel): LinkUIModel {
        return mapLink(dataModel)
    }

    override fun hold(action: VmAction) {
        when (action) {
            is VmAction.OpenLink -> {
                // Only OpenLink exists, so the when needs no else branch.
                if (canOpenLinkInternalUseCase(action.link.url)) {
                    actionRouter.openLinkInternal(action.link.url)
                } else {
                    actionRouter.openLink(action.link.url)
                }
            }
        }
    }
}
