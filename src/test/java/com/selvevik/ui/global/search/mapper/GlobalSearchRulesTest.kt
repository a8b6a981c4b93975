/*
 * Checks the mapping rules of global search: how found categories and recent chats become UI rows,
 * how match ranges shift into the displayed text, and how a media name is shortened to a width.
 * Rows are built from domain objects tagged with a globalspace id. The mapping resolves each id
 * against the list of GlobalspaceUIModel values it is given. TextPaint measurements need Android
 * classes, which is why the Robolectric runner is used.
 */
package com.selvevik.ui.global.search.mapper

import android.net.Uri
import android.text.TextPaint
import com.selvevik.common.RemoteRID
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.domain.common.entity.GlobalMediaId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.SavedChatId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.search.entity.FoundCategories
import com.selvevik.domain.search.entity.FoundChannel
import com.selvevik.domain.search.entity.FoundGroup
import com.selvevik.domain.search.entity.FoundMedia
import com.selvevik.domain.search.entity.FoundMessage
import com.selvevik.domain.search.entity.FoundUser
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.domain.search.entity.RecentlyFoundChat
import com.selvevik.domain.search.entity.SearchCategory
import com.selvevik.ui.global.search.categories.media.getTextNameItem
import com.selvevik.ui.global.search.categories.messages.getMatches
import com.selvevik.ui.global.search.categories.messages.getTextMessageItem
import com.selvevik.ui.global.search.model.GlobalSearchChannelUIModel
import com.selvevik.ui.global.search.model.GlobalSearchGeneralGroupUIModel
import com.selvevik.ui.global.search.model.GlobalSearchSavedUIModel
import com.selvevik.ui.global.search.model.GlobalSearchUserUIModel
import com.selvevik.ui.global.search.model.GlobalspaceUIModel
import com.selvevik.ui.global.search.model.TextMessageItem
import com.selvevik.ui.global.search.adapter.decorations.CanOpenMoreItemsProvider
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GlobalSearchRulesTest {

    /**
     * A getter, so each use asks Robolectric for the current application.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val home = GlobalspaceUIModel(GlobalspaceId(1))
    private val other = GlobalspaceUIModel(GlobalspaceId(2))

    /**
     * Tags an item with the id of the given space, the way search results carry it.
     */
    private fun <T> found(space: GlobalspaceUIModel, item: T) = GlobalFoundItem(space.spaceId, item)

    /**
     * Only the text and the match ranges vary; the sender, the saved chat and the other fields
     * stay fixed.
     */
    private fun message(text: String, matches: List<IntRange>) = FoundMessage(
        GlobalMessageId(1, 1), 0, text, ChatItselfSender, 0, Saved(null), null, matches,
    )

    @Test
    fun `the all page lists users, groups and channels in that order, each row with its section's more flag and its own space`() {
        // Users have more results, groups don't, and channels do. The groups mix a saved chat from
        // home and a general group from the other space.
        val rows = FoundCategories.ChatAndUser(
            users = SearchCategory(listOf(found(home, FoundUser.Bot(UserId(3), null, false, "Helper"))), isExistMore = true),
            groups = SearchCategory(
                listOf(found(home, FoundGroup.Saved(SavedChatId(4))), found(other, FoundGroup.General(GroupId(5)))),
                isExistMore = false,
            ),
            channels = SearchCategory(listOf(found(other, FoundChannel(ChannelId(6), "News", null))), isExistMore = true),
        ).toUI(context, listOf(home, other), TextPaint(), 500f, TextPaint(), 500f, "Contact", "You:")

        // Sections come in the order users, groups, channels, and within groups the input order is
        // kept: saved, then general.
        assertEquals(
            listOf(
                GlobalSearchUserUIModel::class, GlobalSearchSavedUIModel::class,
                GlobalSearchGeneralGroupUIModel::class, GlobalSearchChannelUIModel::class,
            ),
            rows.map { it::class },
        )
        // Each row carries its section's more flag: true for the user, false for both groups, true
        // for the channel.
        assertEquals(listOf(true, false, false, true), rows.map { (it as CanOpenMoreItemsProvider).canOpenMoreItems })
        // The general group's space is resolved from its id to the second model in the list.
        assertEquals(other, (rows[2] as GlobalSearchGeneralGroupUIModel).space)
        assertEquals(GroupId(5), (rows[2] as GlobalSearchGeneralGroupUIModel).chatId)
    }

    @Test
    fun `recents drop chats that failed to load and keep the others in order with their space`() {
        val channel = Channel(
            ChannelId(7), "Team", null, null, Channel.NumberOfMembers.None,
            isPublic = true, asMember = true, availableNewComments = true, availableNewReactions = true,
            type = Channel.Type.ORDINARY,
        )
        // The first recent chat failed to load; the second is a channel in the other space.
        val rows = listOf(
            RecentlyFoundChat(found(home, LoadingErrorChat)),
            RecentlyFoundChat(found(other, channel)),
        ).toUI(context, listOf(home, other))

        // The failed chat is dropped, leaving only the channel.
        assertEquals(1, rows.size)
        val row = rows.single() as GlobalSearchChannelUIModel
        assertEquals(ChannelId(7), row.channelId)
        assertEquals("Team", row.name)
        assertEquals(other, row.space)
    }

    @Test
    fun `matches are moved past the sender prefix and repeated words take successive occurrences`() {
        // Matches cover the first cat at 0..3 and the second at 8..11.
        val found = message("cat and cat", listOf(0..3, 8..11))

        // The sender prefix is five characters long, so each range moves by 5: 0..3 becomes 5..8
        // and 8..11 becomes 13..16. The cat inside the prefix is not taken as a match.
        assertEquals(listOf(5..8, 13..16), found.getMatches(TextMessageItem("cat: ", "cat and cat", "cat and cat")))
        // maxItems = 1 keeps only the first shifted range.
        assertEquals(listOf(5..8), found.getMatches(TextMessageItem("cat: ", "cat and cat", "cat and cat"), maxItems = 1))
    }

    @Test
    fun `a message without matches is shown whole with nothing highlighted`() {
        // No matches, with a two-line text in a row of width 100.
        val (item, matches) = message("line one\nline two", emptyList()).getTextMessageItem(TextPaint(), 100f, "Ann:")

        // Both text fields hold the whole text, newline included, next to the sender.
        assertEquals(TextMessageItem("Ann:", "line one\nline two", "line one\nline two"), item)
        assertEquals(emptyList<IntRange>(), matches)
    }

    @Test
    fun `a media name cut to a narrow row keeps its start and ends with the text after its last dot`() {
        val paint = TextPaint()
        // The name has one dot, right after its first character.
        val media = FoundMedia(
            GlobalMediaId(1, 1, 0), "a.holiday-photos", 1, 0, "image/png", null, null,
            MutableStateFlow(File.State.Remote.Idle(FileStateId(1), RemoteRID(Uri.parse("rid://1")))),
        )

        // The width given is the measured width of the start with an ellipsis plus that of an
        // ellipsis with the part after the dot. The result keeps that start, one ellipsis and the
        // whole part after the last dot.
        assertEquals("a.…holiday-photos", media.getTextNameItem(paint, paint.measureText("a.…") + paint.measureText("…holiday-photos")))
    }
}
