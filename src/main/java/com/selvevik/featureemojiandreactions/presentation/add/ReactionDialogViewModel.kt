/*
 * Backs an emoji reaction dialog by offering category lists from the load use case, search results
 * from the query use case, and a way to add a chosen reaction. Adding runs in viewModelScope and
 * then sets a boolean state flow to true, which observers can watch to close the dialog. Nothing
 * here resets the flag, so it stays true once set.
 */
package com.selvevik.featureemojiandreactions.presentation.add

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.reactions.usecases.AddReactionUseCase
import com.selvevik.domain.reactions.usecases.FindReactionByQueryUseCase
import com.selvevik.domain.reactions.usecases.LoadEmojiUseCase
import com.selvevik.featureemojiandreactions.presentation.mapper.toEmojiCategoryUiModel
import com.selvevik.featureemojiandreactions.presentation.mapper.toEmojiUiModel
import com.selvevik.ui.common.adapter.DisplayableItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class ReactionDialogViewModel(
    private val loadEmojiUseCase: LoadEmojiUseCase,
    private val addReactionUseCase: AddReactionUseCase,
    private val findReactionByQueryUseCase: FindReactionByQueryUseCase
): ViewModel() {

    /**
     * Starts false, so a new collector does not close the dialog on its first collection.
     */
    private val _closeDialogOnAddReaction = MutableStateFlow(false)
    val closeDialogOnAddReaction: StateFlow<Boolean> = _closeDialogOnAddReaction.asStateFlow()

    fun addReaction(internalMessageId: InternalMessageId, reaction: String) {
        viewModelScope.launch {
            addReactionUseCase(internalMessageId, reaction)
            // Runs only after the use case returns, so if that call throws, this line is skipped
            // and the flag stays false.
            _closeDialogOnAddReaction.tryEmit(true)
        }
    }

    /**
     * An empty query suspends until the category flow's first emission. Any other query, such as
     * "smi", becomes a flat list of emoji items with no categories.
     */
    suspend fun findReactionByQuery(query: String): List<DisplayableItem> {
        var result: List<DisplayableItem> = emptyList()
        if (query.isEmpty()) {
            // A cleared search shows every category again
            result = loadEmojiFromAssets().first()
        } else {
            result = findReactionByQueryUseCase(query).toEmojiUiModel()
        }
        return result
    }

    fun loadEmojiFromAssets(): Flow<List<DisplayableItem>> {
        // Each list the use case emits is mapped to category UI items.
        return loadEmojiUseCase()
            .map { it.toEmojiCategoryUiModel() }
    }
}
