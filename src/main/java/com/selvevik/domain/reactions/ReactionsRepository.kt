package com.selvevik.domain.reactions

import com.selvevik.domain.reactions.entity.Emoji
import com.selvevik.domain.reactions.entity.EmojiCategory
import com.selvevik.domain.reactions.entity.ReactionBrowseData
import kotlinx.coroutines.flow.Flow

interface ReactionsRepository {

    /**
     * Загружает данные о эмоджи
     * @return список эмоджи разбитый на категории
     */
    fun loadEmoji(): Flow<List<EmojiCategory>>

    /**
     * Загружает данные о часто используемых эмоджи
     * @return List of emoji
     */
    fun loadFastReactions(): Flow<List<Emoji>>

    /**
     * Возвращает список эмоджи, подходящих под запрос [query]
     *
     * @return список эмоджи, подходящих под запрос [query]
     */
    suspend fun findEmojiByQuery(query: String): List<Emoji>


    /**
     * Adds the reaction symbol to the message identified by the raw internal id.
     */
    suspend fun addReaction(internalMessageId: Long, reaction: String)


    suspend fun deleteReaction(internalMessageId: Long, reaction: String)


    /**
     * Takes only the internal message id. Each entry holds a reaction, its count and member ids.
     */
    suspend fun getReactionsByGroupAndMessageId(internalMessageId: Long): List<ReactionBrowseData>
}
