/*
 * Serves the emoji picker and message reactions. The emoji catalogue is parsed from a bundled JSON
 * asset on first use and cached, then merged with the often-used reactions that the DAO streams.
 * Adding or removing a reaction changes the local database first. For a message with a global id,
 * the change is then sent to the server, and the local change is reverted if that call fails with
 * a network exception. findEmojiByQuery searches only the cache, so it returns an empty list until
 * loadEmoji or loadFastReactions has parsed the asset.
 */
package com.selvevik.data.reactions.data

import android.content.Context
import com.selvevik.data.db.app.dao.OftenUseReactionDao
import com.selvevik.data.db.environment.dao.ReactionDao
import com.selvevik.data.db.environment.dto.reactions.ReactionDto
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.reactions.ReactionsRepository
import com.selvevik.domain.reactions.entity.Emoji
import com.selvevik.domain.reactions.entity.EmojiCategory
import com.selvevik.domain.reactions.entity.EmojiRoot
import com.selvevik.domain.reactions.entity.ReactionBrowseData
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import com.selvevik.network.api.models.ReactionRequest
import com.selvevik.network.ktx.isNetworkException
import com.selvevik.network.utils.JsonModelParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class ReactionRepositoryImpl(
    private val context: Context,
    environment: Environment,
    private val reactionDao: ReactionDao,
    private val oftenReactionDao: OftenUseReactionDao,
    private val messagesDBSource: MessagesDBSource,
    private val api: MessageSpaceControllerApi,
    private val jsonModelParser: JsonModelParser,
) : ReactionsRepository {

    /**
     * Read once at construction; every reaction this repository saves or deletes is attributed to
     * this account.
     */
    private val myUserId = environment.accountId.value

    /**
     * An empty list means the asset has not been parsed yet, so either flow mapper parses it and
     * stores the categories here.
     */
    private var emojiCategories: List<EmojiCategory> = emptyList()

    override fun loadEmoji(): Flow<List<EmojiCategory>> {
        // Each emission of up to 21 often-used reactions rebuilds the result. For example, 3
        // stored reactions give a fast category of those 3, followed by all asset categories. With
        // no stored reactions, only the asset categories are returned.
        return oftenReactionDao.getOftenReactions(LIMIT_OF_OFTEN_EMOJIS).map { oftenReactions ->
            val list = mutableListOf<EmojiCategory>()
            if (emojiCategories.isEmpty()) {
                emojiCategories =
                    jsonModelParser.parse(getEmojiAssetsAsString(), EmojiRoot::class.java)
                        .categories
            }
            if (oftenReactions.isNotEmpty()) {
                list.add(
                    EmojiCategory.createFastCategory(
                        oftenReactions.map { reaction ->
                            Emoji.createEmojiWithSymbol(reaction.symbol)
                        },
                    ),
                )
            }
            list.addAll(emojiCategories)
            return@map list
        }
    }

    override fun loadFastReactions(): Flow<List<Emoji>> {
        // Up to 5 often-used reactions are shown as they are. With none recorded, the first 5
        // emojis of the first asset category are used instead, and first() throws if the asset has
        // no categories.
        return oftenReactionDao.getOftenReactions(LIMIT_OF_FAST_REACTION).map { oftenReaction ->
            if (oftenReaction.isNotEmpty()) {
                oftenReaction.map { reaction -> Emoji.createEmojiWithSymbol(reaction.symbol) }
            } else {
                if (emojiCategories.isEmpty()) {
                    emojiCategories =
                        jsonModelParser.parse(getEmojiAssetsAsString(), EmojiRoot::class.java)
                            .categories
                }
                emojiCategories.first().emojis.take(LIMIT_OF_FAST_REACTION)
            }
        }
    }

    /**
     * The query is matched as a case-insensitive substring of each keyword. Emojis without
     * keywords never match, while an empty query matches every emoji that has at least one
     * keyword.
     */
    override suspend fun findEmojiByQuery(query: String): List<Emoji> {
        return emojiCategories.flatMap { category ->
            category.emojis.filter { emoji ->
                emoji.keywords?.any { it.contains(query, ignoreCase = true) } ?: false
            }
        }
    }

    override suspend fun addReaction(internalMessageId: Long, reaction: String) {
        val message = messagesDBSource.getMessageWithAttachmentsOnce(internalMessageId)
        // The !! throws when no message exists for the internal id, before anything is saved.
        val globalMessageId = message!!.message.globalId
        val reactionDto = ReactionDto(internalMessageId, reaction, myUserId)
        try {
            messagesDBSource.saveReaction(reactionDto)
            // A message without a global id only changes locally.
            if (globalMessageId != null) {
                withContext(Dispatchers.IO) {
                    api.addReaction(
                        ReactionRequest(
                            globalMessageId.chatId,
                            globalMessageId.messageInChatId,
                            reaction,
                        ),
                    )
                }
            }
        } catch (e: Throwable) {
            // Roll back the local change when the server could not be reached
            if (e.isNetworkException()) {
                // Failures that are not network exceptions are still caught, but the saved
                // reaction stays in place.
                messagesDBSource.deleteReaction(reactionDto)
            }
        }
    }

    /**
     * Mirrors addReaction: the local delete happens first and is undone by re-saving on a network
     * failure.
     */
    override suspend fun deleteReaction(internalMessageId: Long, reaction: String) {
        val message = messagesDBSource.getMessageWithAttachmentsOnce(internalMessageId)
        val globalMessageId = message!!.message.globalId
        val reactionDto = ReactionDto(internalMessageId, reaction, myUserId)
        try {
            messagesDBSource.deleteReaction(reactionDto)
            if (globalMessageId != null) {
                withContext(Dispatchers.IO) {
                    api.deleteReaction(
                        ReactionRequest(
                            globalMessageId.chatId,
                            globalMessageId.messageInChatId,
                            reaction,
                        ),
                    )
                }
            }
        } catch (e: Throwable) {
            // Roll back the local change when the server could not be reached
            if (e.isNetworkException()) {
                // Re-inserting the same DTO restores the reaction that was removed above.
                messagesDBSource.saveReaction(reactionDto)
            }
        }
    }

    private fun getEmojiAssetsAsString(): String {
        // The whole asset is read into one string, and use closes the reader even if reading
        // throws.
        return context.assets.open("emoji.json")
            .bufferedReader().use { it.readText() }
    }

    override suspend fun getReactionsByGroupAndMessageId(internalMessageId: Long): List<ReactionBrowseData> {
        // A one-time read rather than a Flow, so later reaction changes are not reflected in this
        // result.
        return reactionDao.getReactionsByInternalMessageIdOnce(internalMessageId)
            .toReactionBrowse()
    }

    companion object {

        /**
         * Count of fast reactions, also the size of the fallback taken from the first category.
         */
        private const val LIMIT_OF_FAST_REACTION = 5

        /**
         * Upper bound on often-used emojis placed in the fast category of the picker.
         */
        private const val LIMIT_OF_OFTEN_EMOJIS = 21
    }

}
