/*
 * Tests the reactions browse and emoji picker view models through their real use cases, over a
 * proxy repository that serves fixed data by method name and throws on any other call. The browse
 * test checks that each reaction group becomes a UI model whose member ids are widened to Long.
 * The picker test checks the flattened list of category headers followed by their emojis, and that
 * only a non-empty query reaches the repository's search.
 */
package com.selvevik.featureemojiandreactions.presentation

import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.reactions.ReactionsRepository
import com.selvevik.domain.reactions.entity.Emoji
import com.selvevik.domain.reactions.entity.EmojiCategory
import com.selvevik.domain.reactions.entity.ReactionBrowseData
import com.selvevik.domain.reactions.usecases.AddReactionUseCase
import com.selvevik.domain.reactions.usecases.FindReactionByQueryUseCase
import com.selvevik.domain.reactions.usecases.GetListOfReactionsByGroupAndMessageIdUseCase
import com.selvevik.domain.reactions.usecases.LoadEmojiUseCase
import com.selvevik.featureemojiandreactions.R
import com.selvevik.featureemojiandreactions.presentation.add.ReactionDialogViewModel
import com.selvevik.featureemojiandreactions.presentation.browse.ReactionBrowseDialogViewModel
import com.selvevik.featureemojiandreactions.presentation.model.EmojiCategoryUiModel
import com.selvevik.featureemojiandreactions.presentation.model.EmojiUiModel
import com.selvevik.featureemojiandreactions.presentation.model.ReactionBrowseUiModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The reactions of a message are shown one tab per reaction with its count and who left it; the
 * picker lists each category's header before its emojis, and a cleared search shows them all again.
 */
class ReactionsTest {

    /**
     * smile has a keyword list and cat has null in that slot, so both shapes pass through the
     * mapping.
     */
    private val smile = Emoji("1f600", listOf("smile"), "😀", "grinning", null)
    private val cat = Emoji("1f431", null, "🐱", "cat", null)
    /**
     * The queries that actually reach the repository's findEmojiByQuery.
     */
    private val searched = mutableListOf<String>()

    /**
     * Any method not listed ends in error with its name, so an unexpected repository call fails
     * the test.
     */
    private val repository = Proxy.newProxyInstance(
        javaClass.classLoader,
        arrayOf(ReactionsRepository::class.java),
    ) { _, method, args ->
        when (method.name) {
            "loadEmoji" -> flowOf(
                listOf(EmojiCategory("people", "People", listOf(smile)), EmojiCategory("custom", "Custom", listOf(cat))),
            )
            "findEmojiByQuery" -> listOf(cat).also { searched += args[0] as String }
            "getReactionsByGroupAndMessageId" -> listOf(
                ReactionBrowseData("👍", 3, listOf(1, 2, 3)),
                ReactionBrowseData("🔥", 1, listOf(2)),
            ).also { assertEquals(9L, args[0]) }
            else -> error(method.name)
        }
    } as ReactionsRepository

    @Test
    fun `each reaction of a message gets its count and its members`() = runBlocking {
        // The repository asserts that its first argument is 9L, so the message id must reach it as
        // a Long.
        val tabs = ReactionBrowseDialogViewModel(GetListOfReactionsByGroupAndMessageIdUseCase(repository))
            .getReactionByGroup(InternalMessageId(9))
        // The members 1, 2 and 3 are Ints in ReactionBrowseData and Longs here, so the equality
        // holds only if the mapping converts them.
        assertEquals(
            listOf(ReactionBrowseUiModel("👍", 3, listOf(1L, 2L, 3L)), ReactionBrowseUiModel("🔥", 1, listOf(2L))),
            tabs,
        )
    }

    @Test
    fun `categories come with their emojis, and a cleared search lists them again`() = runBlocking {
        val viewModel = ReactionDialogViewModel(
            LoadEmojiUseCase(repository),
            AddReactionUseCase(repository),
            FindReactionByQueryUseCase(repository),
        )
        // Each category's header comes right before its emojis. The people category carries
        // R.string.mobile_emoji_people and the custom one carries null.
        val all = listOf(
            EmojiCategoryUiModel("people", R.string.mobile_emoji_people, "People"),
            EmojiUiModel("1f600", "😀", "grinning"),
            EmojiCategoryUiModel("custom", null, "Custom"),
            EmojiUiModel("1f431", "🐱", "cat"),
        )
        // An empty query returns the full loaded list without calling the repository's search, as
        // searched shows below.
        assertEquals(all, viewModel.findReactionByQuery(""))
        // A non-empty query returns only the mapped search results, with no category headers.
        assertEquals(listOf(EmojiUiModel("1f431", "🐱", "cat")), viewModel.findReactionByQuery("ca"))
        assertEquals(listOf("ca"), searched)
    }
}
