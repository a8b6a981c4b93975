/*
 * Supplies the browse dialog with a message's reactions grouped for display, one item per pager
 * tab. getReactionByGroup runs the use case for the message id and maps its result to
 * ReactionBrowseUiModel items.
 */
package com.selvevik.featureemojiandreactions.presentation.browse

import androidx.lifecycle.ViewModel
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.reactions.usecases.GetListOfReactionsByGroupAndMessageIdUseCase
import com.selvevik.featureemojiandreactions.presentation.mapper.toReactionBrowseUiModel
import com.selvevik.featureemojiandreactions.presentation.model.ReactionBrowseUiModel
import toothpick.InjectConstructor

@InjectConstructor
class ReactionBrowseDialogViewModel(
    private val getListOfReactionsByGroupAndMessageIdUseCase: GetListOfReactionsByGroupAndMessageIdUseCase,
) : ViewModel() {

    /**
     * Keeps no cached result, so each call runs the use case again.
     */
    suspend fun getReactionByGroup(
        internalMessageId: InternalMessageId
    ): List<ReactionBrowseUiModel> = getListOfReactionsByGroupAndMessageIdUseCase(
        internalMessageId
    ).toReactionBrowseUiModel()

}
