/*
 * Represents message formatting as a closed hierarchy in which every variant pairs a range of the
 * message text with the style, mention or link applied there. Because MessageFormatting, Style and
 * Mention are sealed, a `when` over them can be exhaustive. Variants that hold only a range are
 * inline value classes, while those with extra data are data classes, so their equality compares
 * every field. Nothing here checks that a range fits the text or that ranges do not overlap.
 */
package com.selvevik.domain.message.entity

import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.SpaceId

/**
 * Форматирование сообщения представляет собой кусочек текста,
 * на который устновлен определенный стиль (жирный шрифт, ссылка, etc.) и границы применения форматирования.
 */
sealed interface MessageFormatting {

    /**
     * IntRange is inclusive at both ends, so 0..4 covers five positions.
     */
    val range: IntRange

    /** Общие стили форматирования */
    sealed interface Style : MessageFormatting {

        /**
         * As a value class it holds just the range, but it is boxed wherever it is used as Style
         * or MessageFormatting.
         */
        @JvmInline
        value class Bold(override val range: IntRange) : Style

        @JvmInline
        value class Italic(override val range: IntRange) : Style

        @JvmInline
        value class Underline(override val range: IntRange) : Style

        @JvmInline
        value class Strike(override val range: IntRange) : Style

        @JvmInline
        value class Monospace(override val range: IntRange) : Style
    }

    /** Упоминание */
    sealed interface Mention : MessageFormatting {

        /**
         * The type is fully qualified because inside Mention the name User would resolve to this
         * class itself.
         */
        data class User(override val range: IntRange, val user: com.selvevik.domain.user.entity.User) : Mention

        @JvmInline
        value class Everyone(override val range: IntRange) : Mention

        /**
         * Identifies the chat by both its own id and its space id.
         */
        data class Chat(
            override val range: IntRange,
            val chatId: ChatId,
            val spaceId: SpaceId,
            val chatType: ChatType,
        ) : Mention {

            enum class ChatType {

                GROUP,

                CHANNEL,

                GENERAL,
            }
        }
    }

    /** Фрагмент кода с языком */
    data class Code(override val range: IntRange, val language: String) : MessageFormatting

    /** Текстовая ссылка */
    data class TextLink(override val range: IntRange, val linkUrl: String) : MessageFormatting

    /** Ссылка с настройками предпросмотра */
    data class Link(
        override val range: IntRange,
        val linkUrl: String,
        val disabledPreview: Boolean,
    ) : MessageFormatting

    /** Телефонный номер */
    @JvmInline
    value class Phone(override val range: IntRange) : MessageFormatting

    /** Email */
    @JvmInline
    value class Email(override val range: IntRange) : MessageFormatting

    /** Команда бота */
    @JvmInline
    value class BotCommand(override val range: IntRange) : MessageFormatting
}
