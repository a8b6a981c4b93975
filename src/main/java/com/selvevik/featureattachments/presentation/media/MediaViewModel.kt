/*
 * Supplies the media list and handles taps on it. The use case goes to AttachmentsViewModel,
 * mapModel turns each Media into a MediaUIModel, and hold sends actions to the router.
 */
package com.selvevik.featureattachments.presentation.media

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.attachments.entity.Media
import com.selvevik.featureattachments.domain.GetMediaUseCase
import com.selvevik.featureattachments.presentation.AttachmentsViewModel
import com.selvevik.featureattachments.presentation.mapper.mapMedia
import com.selvevik.featureattachments.presentation.model.MediaUIModel
import com.selvevik.ui.navigation.router.AppScreenRouter
import toothpick.InjectConstructor

@InjectConstructor
class MediaViewModel(
    getMediaUseCase: GetMediaUseCase,
    private val screenRouter: AppScreenRouter,
    private val exceptionHandler: ExceptionHandler,
) : AttachmentsViewModel<Media, VmAction>(getMediaUseCase) {

    override fun mapModel(dataModel: Media): MediaUIModel {
        return mapMedia(exceptionHandler, dataModel)
    }

    /**
     * OpenMedia is the only action, so every action opens the media preview for its chat state id
     * and media id.
     */
    override fun hold(action: VmAction) {
        when (action) {
            is VmAction.OpenMedia -> screenRouter.openMediaPreview(action.chatStateId, action.id)
        }
    }
}
