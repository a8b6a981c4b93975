/*
 * Builds and posts one Android notification through a small Kotlin DSL. Callers fill holders in
 * the header, meta, alerting and asMessage blocks, then call show. show registers the channel, and
 * its group when an id is set, then copies the holders into a NotificationCompat.Builder and posts
 * the result. Header, meta and alerting last as long as the object, so repeated blocks add up,
 * while asMessage replaces the message part.
 */
package com.selvevik.featureNotificationMessage.presentation

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationChannelGroupCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person

/**
 * One notification: the header (title text, group, colour, time), the meta (intents, category),
 * the channel it is posted in (alerting) and, for a chat, its messages.
 */
class MessageNotification(
    private val context: Context,
    @param:DrawableRes private val smallIcon: Int,
) {

    private val header = Header()
    private val meta = Meta()
    private val alerting = Alerting()
    /**
     * Stays null unless asMessage runs; while it is null, show posts the notification without a
     * messaging style.
     */
    private var message: Message? = null

    /**
     * The block runs on the same Header each time, so a second call only overwrites the properties
     * it sets.
     */
    fun header(block: Header.() -> Unit) {
        header.block()
    }

    fun meta(block: Meta.() -> Unit) {
        meta.block()
    }

    fun alerting(block: Alerting.() -> Unit) {
        alerting.block()
    }

    /**
     * Unlike the other blocks, this builds a new Message and drops any earlier one. The block must
     * set person, or show fails when it reads the lateinit property.
     */
    fun asMessage(block: Message.() -> Unit) {
        message = Message().apply(block)
    }

    /**
     * Creates the channel group and channel if they are missing, then posts under id, replacing a
     * notification already posted under it.
     */
    @SuppressLint("MissingPermission")
    fun show(id: Int) {
        val manager = NotificationManagerCompat.from(context)
        // A group is registered only when setGroupChannelsId was called; otherwise the channel
        // below is left ungrouped, because setGroup receives null.
        val channelGroupId = alerting.groupChannelsId
        if (channelGroupId != null) {
            manager.createNotificationChannelGroup(
                NotificationChannelGroupCompat.Builder(channelGroupId)
                    .setName(alerting.groupChannelsName)
                    .build()
            )
        }
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(alerting.channelId, NotificationManager.IMPORTANCE_HIGH)
                .setName(alerting.channelName)
                .setDescription(alerting.channelDescription)
                .setGroup(channelGroupId)
                .build()
        )
        // setAutoCancel(true) removes the notification when the user taps it; intents and a
        // category left null are passed to the builder as null.
        val builder = NotificationCompat.Builder(context, alerting.channelId)
            .setSmallIcon(smallIcon)
            .setSubText(header.headerText)
            .setGroup(header.group)
            .setGroupSummary(header.isGroupSummary)
            .setOnlyAlertOnce(meta.onlyAlertOnce)
            .setContentIntent(meta.clickIntent)
            .setDeleteIntent(meta.clearIntent)
            .setCategory(meta.category)
            .setAutoCancel(true)
        // Colour and time are applied only when set, and the builder's defaults stay otherwise; a
        // timestamp also turns on showing the time.
        header.color?.let(builder::setColor)
        header.timestamp?.let { builder.setWhen(it).setShowWhen(true) }
        message?.let { message ->
            val style = NotificationCompat.MessagingStyle(message.person)
            // Messages are added in list order; an empty list yields a style with the person but
            // no messages.
            message.messages.forEach(style::addMessage)
            builder.setStyle(style)
        }
        manager.notify(id, builder.build())
    }

    class Header {
        var headerText: CharSequence? = null
        var group: String? = null
        var isGroupSummary: Boolean = false
        @ColorInt
        var color: Int? = null
        internal var timestamp: Long? = null

        fun setTimestamp(timestamp: Long) {
            this.timestamp = timestamp
        }
    }

    class Meta {
        var onlyAlertOnce: Boolean = false
        var clickIntent: PendingIntent? = null
        var clearIntent: PendingIntent? = null
        var category: String? = null
    }

    class Alerting {
        internal var groupChannelsName: String? = null
        internal var groupChannelsId: String? = null
        internal var channelName: String = ""
        internal var channelId: String = ""
        internal var channelDescription: String? = null

        fun setGroupChannelsName(name: String) {
            groupChannelsName = name
        }

        fun setGroupChannelsId(id: String) {
            groupChannelsId = id
        }

        fun setChannelName(name: String) {
            channelName = name
        }

        fun setChannelId(id: String) {
            channelId = id
        }

        fun setChannelDescription(description: String) {
            channelDescription = description
        }
    }

    class Message {
        /**
         * Must be assigned inside the asMessage block before show runs.
         */
        lateinit var person: Person
        var messages: List<NotificationCompat.MessagingStyle.Message> = emptyList()
    }
}
