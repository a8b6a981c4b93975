/*
 * Turns a batch of stored push notification records into Android message notifications: one
 * summary per space and one conversation notification per chat inside it. create first cancels
 * notifications for removed workspaces and chats that the batch no longer covers. It then groups
 * records by space and by chat, builds each group through the provider's header, meta, alerting
 * and asMessage blocks, and shows it under an id derived from the space or chat id. Sender names,
 * avatars and message text are read from the local user database through the UserPicker of the
 * record's environment, with runBlocking bridging those suspend calls. When private information is
 * hidden, app-name and placeholder strings replace names and text.
 */
package com.selvevik.featureNotificationMessage.presentation

import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import com.selvevik.common.RID
import com.selvevik.common.ktx.toRID
import com.selvevik.common.ktx.toRemoteRID
import com.selvevik.data.db.app.dto.NotificationDto
import com.selvevik.data.db.app.source.user.UserDBSource
import com.selvevik.data.db.common.dto.MessageFormattingDto
import com.selvevik.data.environment.source.ActiveEnvironmentDataSource
import com.selvevik.data.messages.mapper.toEntity
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.UnknownChatId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.user.entity.User
import com.selvevik.featureNotificationMessage.R
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.chat.image.buildGroupImage
import com.selvevik.ui.kit.chat.image.createGroupImageBitmap
import com.selvevik.ui.kit.message.ktx.getUiText
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.user.uiUserAlias
import com.selvevik.ui.kit.user.uiUserName
import com.selvevik.ui.kit.user.avatar.AvatarImage
import com.selvevik.ui.kit.user.avatar.createUserAvatarBitmap
import com.selvevik.ui.navigation.router.ScreenIntentsProvider
import kotlinx.coroutines.runBlocking
import toothpick.InjectConstructor
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance

/**
 * Every database and bitmap lookup here runs inside runBlocking, so each public call blocks the
 * caller's thread until all notifications of the batch are posted.
 */
@InjectConstructor
class NotificationBuilderImp(
    private val context: Context,
    private val notificationProvider: NotificationProvider,
    private val screenIntentsProvider: ScreenIntentsProvider,
    private val userDBSource: UserDBSource,
    private val themeHelper: ThemeHelper,
    private val activeEnvironmentDataSource: ActiveEnvironmentDataSource,
) : NotificationBuilder {


    companion object {
        const val NOTIFICATION_CHANNEL_MESSAGES = "messages"
    }

    /**
     * Placeholder texts that stand in for message bodies, sender names and headers when content is
     * hidden or cannot be rendered; each is read from resources on first use.
     */
    private val textNewMessage by lazy { context.getString(R.string.mobile_notification_hide_message) }
    private val textUser by lazy { context.getString(R.string.mobile_notification_hide_user) }
    private val textAppName by lazy { context.getString(R.string.app_name) }



    /**
     * Notification ids are the space id or chat id converted with toInt. The ids shown here are
     * therefore the same ones that the cancel calls and clearMessagesInAllWorkSpaceOrChat later
     * remove.
     */
    override fun create(
        notifications: List<NotificationDto>,
        removedGroupWorkspaceId: Long?,
        removedGroupIds: List<Long>?,
        hidePrivateInformation: Boolean,
    ) {
        // A removed workspace's summary is cancelled only if the new batch has no record for that
        // space; otherwise the loop below rebuilds it under the same id. Example: removed id 7
        // with records in space 7 leaves notification 7 in place.
        removedGroupWorkspaceId?.let { id ->
            if (notifications.none { it.spaceId == id }) {
                notificationProvider.cancel(id.toInt())
            }
        }

        // Same rule per chat: a removed chat keeps its notification when the batch still holds a
        // record with that groupId, because it is rebuilt below.
        removedGroupIds?.forEach { id ->
            if (notifications.none { it.groupId == id }) {
                notificationProvider.cancel(id.toInt())
            }
        }

        // Each space gets its own summary followed by its chats. The environment and header name
        // come from the first record, and the chat notifications below use that record's server
        // and account for the whole space.
        notifications.groupBy { it.spaceId }.forEach { (_, spaceNotifications) ->

            val firstNotification = spaceNotifications.first()

            val environment = getEnvironment(firstNotification)


            // Workspaces show their name, or a default label if it is null or blank; globalspaces
            // always use the generic chats label. Example: a workspaceName of two spaces becomes
            // the default label.
            val name =
                if (environment.spaceId is WorkspaceId) firstNotification.workspaceName?.ifBlank { null }
                    ?: context.getString(R.string.mobile_notification_channel_group_default)
                else context.getString(R.string.mobile_chats_chats)


            // The summary is posted before its chats. It takes the timestamp of the last record in
            // list order, falling back to the current time when that is null.
            createNotificationForChatSummary(
                environment.spaceId.value,
                name,
                hidePrivateInformation,
                spaceNotifications.lastOrNull()?.timestamp ?: System.currentTimeMillis()
            )


            // Records with a null groupId fall into one group that is skipped, so they only count
            // toward the summary. This also ensures that every list passed to
            // createNotificationForChat has a non-null groupId.
            spaceNotifications.groupBy { it.groupId }.forEach { (groupId, groupNotifications) ->
                groupId?.let { groupId ->
                    createNotificationForChat(
                        environment,
                        groupId,
                        name,
                        groupNotifications,
                        hidePrivateInformation
                    )
                }


            }
        }
    }

    override fun cancelAll() {
        notificationProvider.cancelAll()
    }

    /**
     * Cancels by id alone, so it removes whichever notification was shown under that id, whether a
     * space summary or a chat.
     */
    override fun clearMessagesInAllWorkSpaceOrChat(workspaceOrChatId: Long) {
        notificationProvider.cancel(workspaceOrChatId.toInt())
    }


    /**
     * Posts the space-level group summary under the space id. It shares the group key and the
     * channel id with every chat notification of that space so they are bundled together.
     */
    private fun createNotificationForChatSummary(
        notificationSpaceId: Long,
        name: String,
        hidePrivateInformation: Boolean,
        timestamp: Long
    ) {
        val notification = notificationProvider.create().apply {
            header {
                // Shows the app name instead of the workspace name when private information is
                // hidden.
                headerText = if (hidePrivateInformation) textAppName else name
                group = notificationSpaceId.toString()
                isGroupSummary = true
                color = ContextCompat.getColor(
                    context,
                    R.color.dark_themefirst_primary_2_logo
                )
                setTimestamp(timestamp)
            }
            meta {
                onlyAlertOnce = true
                // Tapping the summary opens the app's default launch screen, not a particular
                // chat.
                clickIntent = screenIntentsProvider.getDefaultLaunchIntent()
            }
            alerting {
                setGroupChannelsName(name)
                setGroupChannelsId(notificationSpaceId.toString())
                setChannelName(context.getString(R.string.mobile_notification_channel))
                // The channel id is derived per space, e.g. space 42 gives 42_messages, matching
                // the id set in createNotificationForChat.
                setChannelId("${notificationSpaceId}_messages")
                setChannelDescription("")
            }


        }



        notification.show(notificationSpaceId.toInt())
    }

    /**
     * Builds one conversation notification for a chat. The person and message lines depend on the
     * chat type of the first record, and that type is applied to every record in the list.
     */
    private fun createNotificationForChat(
        environment: Environment,
        groupId: Long,
        name: String,
        notifications: List<NotificationDto>,
        hidePrivateInformation: Boolean
    ) {


        val notification = notificationProvider.create().apply {

            header {
                headerText = if (hidePrivateInformation) textAppName else name
                // Uses the last record's timestamp, or the current time if it is absent.
                setTimestamp(notifications.lastOrNull()?.timestamp ?: System.currentTimeMillis())
                group = environment.spaceId.value.toString()
                color = ContextCompat.getColor(
                    context,
                    R.color.dark_themefirst_primary_2_logo
                )
            }


            alerting {
                setGroupChannelsName(name)
                setGroupChannelsId(environment.spaceId.value.toString())
                setChannelName(context.getString(R.string.mobile_notification_channel))
                setChannelId("${environment.spaceId.value}_messages")
                setChannelDescription("")
            }

            meta {
                // Tapping opens that chat in the given environment; the id is wrapped as
                // UnknownChatId, leaving the chat kind unresolved.
                clickIntent = screenIntentsProvider.getChatIntent(environment, UnknownChatId(groupId))
                // The dismissal intent carries both the chat id and the space id.
                clearIntent = NotificationClearReceiver.getClearNotificationIntent(
                        context,
                        groupId,
                        environment.spaceId.value
                    )
                category = NotificationCompat.CATEGORY_MESSAGE
                onlyAlertOnce = true
            }


            // notifications comes from groupBy and is never empty here, so first() cannot throw.
            when (notifications.first().chatType) {
                NotificationDto.Type.P2P -> {
                    val firstNotification = notifications.first()

                    // Hidden mode skips any lookup and draws a default placeholder avatar under
                    // the generic user label.
                    val person = if (hidePrivateInformation) {
                        createP2PPerson(
                            name = textUser,
                            avatarImage = AvatarImage(
                                imageRID = null,
                                placeholder = AvatarImage.Placeholder.DefaultPlaceholder
                            ),

                            )
                    } else {
                        // Blocks until the sender is read from the local database and picked
                        // through the UserPicker of the environment's scope. A missing database
                        // row yields null, which leads to the fallback below.
                        runBlocking {
                            val accountUserDto =
                                userDBSource.getAccountUserOnce(
                                    accountId = environment.accountId.value,
                                    userId = firstNotification.senderId
                                )

                            if (accountUserDto != null) {
                                KTP.getTargetEnvironmentScope(environment).getInstance<UserPicker>()
                                    .pickOnce(accountUserDto)
                            } else {
                                null
                            }
                        }?.let { user ->
                            createP2PPerson(
                                name = user.uiUserName,
                                avatarImage = user.uiAvatarImage(16f.dp),
                            )
                        } ?: kotlin.run {

                            // The fallback uses the record's own title and avatar URL. A null
                            // title becomes an empty name, and a null URL gives a placeholder-only
                            // avatar.
                            val avatarUrl = firstNotification.avatarUrl
                            val rid: RID? = avatarUrl?.let { Uri.parse(it) }?.toRID()
                            createP2PPerson(
                                name = firstNotification.title ?: "",
                                avatarImage = AvatarImage(
                                    imageRID = rid,
                                    placeholder = AvatarImage.Placeholder.DefaultPlaceholder
                                ),
                            )
                        }
                    }

                    // Every message in a P2P chat is attributed to the same sender person.
                    asMessage {
                        this.person = person
                        messages = createP2PNotifications(notifications, person, hidePrivateInformation)
                    }
                }

                NotificationDto.Type.GROUP -> {
                    val firstNotification = notifications.first()

                    // The assertion holds because create only passes groups whose groupId is
                    // non-null.
                    val groupId = firstNotification.groupId!!


                    // The group title is the record's subtitle, or empty if absent. Hidden mode
                    // shows the app name and passes no avatar URL, so the image is built from the
                    // id and that title alone.
                    val title = if (hidePrivateInformation) textAppName else
                        firstNotification.subtitle ?: ""



                    val person = createGroupPerson(
                        groupId,title, if (hidePrivateInformation) null else firstNotification.avatarUrl
                    )


                    asMessage {
                        this.person = person
                        messages = createGroupNotifications(
                            notifications,
                            person,
                            hidePrivateInformation,
                            environment
                        )
                    }
                }

                // Built like GROUP, except that the message lines carry no sender-name prefix.
                NotificationDto.Type.CHANNEL -> {
                    val firstNotification = notifications.first()

                    val groupId = firstNotification.groupId!!


                    val title = if (hidePrivateInformation) textAppName else
                        firstNotification.subtitle ?: ""



                    val person = createGroupPerson(
                        groupId,title, if (hidePrivateInformation) null else firstNotification.avatarUrl
                    )


                    asMessage {
                        this.person = person
                        messages = createChannelNotifications(
                            notifications,
                            person,
                            hidePrivateInformation
                        )
                    }
                }

                // Unknown chat types never show content: the person carries only the app name, and
                // every line is the hidden-message text with no sender.
                NotificationDto.Type.UNKNOWN -> {
                    val firstNotification = notifications.first()

                    val person = Person.Builder().apply {
                        setName(textAppName)
                    }.build()

                    asMessage {
                        this.person = person
                        messages = createUnknownNotifications(
                            notifications,
                            null
                        )
                    }
                }

                // Secret P2P chats are handled like unknown ones, so their content and sender
                // never appear, whatever hidePrivateInformation says.
                NotificationDto.Type.SECRET_P2P -> {

                    val firstNotification = notifications.first()

                    val person = Person.Builder().apply {
                        setName(textAppName)
                    }.build()

                    asMessage {
                        this.person = person
                        messages = createUnknownNotifications(
                            notifications,
                            null
                        )
                    }
                }
            }
        }



        // Shown under the chat id, so a later batch for the same chat replaces this notification
        // instead of adding another.
        notification.show(groupId.toInt())
    }

    /**
     * Renders the avatar bitmap synchronously with the default theme and wraps it as the Person's
     * icon.
     */
    private fun createP2PPerson(name: String, avatarImage: AvatarImage): Person {

        return runBlocking {
            createUserAvatarBitmap(
                context = context,
                avatarImage = avatarImage,
                defaultTheme = themeHelper.defaultTheme
            )
        }.let { icon ->
            Person.Builder().apply {
                setName(name)
                setIcon(IconCompat.createWithBitmap(icon))
            }.build()
        }

    }

    /**
     * Parses the avatar URL as a remote RID, unlike the P2P fallback, which uses toRID. The bitmap
     * is built from the group id, that image and the name.
     */
    private fun createGroupPerson(groupId: Long, name: String, avatarUrl: String?): Person {

        return runBlocking {
            createGroupImageBitmap(
                context = context,
                image = buildGroupImage(
                    groupId = GroupId(groupId),
                    imageRID = avatarUrl?.let { Uri.parse(it) }?.toRemoteRID(),
                    name = name,
                    defaultLettersSize = 16f.dp
                ),
                theme = themeHelper.defaultTheme
            )
        }.let { icon ->
            Person.Builder().apply {
                setName(name)
                setIcon(IconCompat.createWithBitmap(icon))
            }.build()
        }

    }

    /**
     * Each record becomes one line. The real text shows only when it resolves and content is not
     * hidden; otherwise the hidden-message placeholder is used. A null timestamp becomes 0.
     */
    private fun createP2PNotifications(
        notifications: List<NotificationDto>,
        person: Person,
        hidePrivateInformation: Boolean
    ): List<NotificationCompat.MessagingStyle.Message> {

        return notifications.map {
            val messageText = getMessageText(it)?.getUiText()

            NotificationCompat.MessagingStyle.Message(
                if (messageText != null && !hidePrivateInformation) messageText.sourceText else textNewMessage,
                it.timestamp ?: 0,
                person
            )
        }
    }



    /**
     * Ignores record content entirely. The callers here always pass a null person, so the lines
     * carry no sender.
     */
    private fun createUnknownNotifications(
        notifications: List<NotificationDto>,
        person: Person?
    ): List<NotificationCompat.MessagingStyle.Message> {

        return notifications.map {
            NotificationCompat.MessagingStyle.Message(
                context.getString(R.string.mobile_notification_hide_message),
                it.timestamp ?: 0,
                person
            )
        }
    }

    /**
     * Same mapping as createP2PNotifications; the person is the channel itself.
     */
    private fun createChannelNotifications(
        notifications: List<NotificationDto>,
        person: Person,
        hidePrivateInformation: Boolean
    ): List<NotificationCompat.MessagingStyle.Message> {

        return notifications.map {
            val messageText = getMessageText(it)?.getUiText()

            NotificationCompat.MessagingStyle.Message(
                if (messageText != null && !hidePrivateInformation) messageText.sourceText else textNewMessage,
                it.timestamp ?: 0,
                person
            )
        }
    }

    /**
     * Group lines prefix the text with the sender's name, e.g. sender Ann and text hi give "Ann:
     * hi". Records whose text cannot be resolved show the placeholder, as do all records in hidden
     * mode.
     */
    private fun createGroupNotifications(
        notifications: List<NotificationDto>,
        person: Person,
        hidePrivateInformation: Boolean,
        environment: Environment
    ): List<NotificationCompat.MessagingStyle.Message> {

        return notifications.map {
            val messageText = getMessageText(it)?.getUiText()

            if (messageText != null) {
                val textToShow: String =
                    if (hidePrivateInformation) textNewMessage else {
                        // Looks up the sender with the record's own receiverId as the account.
                        // When the user is not found locally, the record title is used instead.
                        val user = runBlocking {
                            val accountUserDto =
                                userDBSource.getAccountUserOnce(
                                    accountId = it.receiverId,
                                    userId = it.senderId
                                )
                            if (accountUserDto != null) {
                                KTP.getTargetEnvironmentScope(environment).getInstance<UserPicker>()
                                    .pickOnce(accountUserDto)
                            } else {
                                null
                            }
                        }
                        val userFullName = user?.uiUserName ?: it.title
                        "$userFullName: ${messageText.sourceText}"
                    }
                NotificationCompat.MessagingStyle.Message(
                    textToShow,
                    it.timestamp ?: 0,
                    person
                )
            } else {
                NotificationCompat.MessagingStyle.Message(
                    textNewMessage, it.timestamp ?: 0, person
                )
            }
        }
    }

    /**
     * Chooses the preview text in a fixed order: a contact shared from a known user, a contact
     * shared by name, then the plain message with its formatting. Only the first matching branch
     * runs, so an unresolvable contact user id yields null even if other fields are set. A null
     * result makes the callers show the placeholder.
     */
    private fun getMessageText(notificationMessage: NotificationDto): MessageText? {
        val userPicker = KTP.getTargetEnvironmentScope(getEnvironment(notificationMessage))
            .getInstance<UserPicker>()

        return when {
            notificationMessage.messageContactUserId != null ->
                runBlocking {
                    getUser(
                        userPicker,
                        notificationMessage.messageContactUserId!!,
                        getEnvironment(notificationMessage).accountId
                    )?.uiUserAlias
                }?.let {
                    // The contact's alias is inserted into the shared-contact preview string.
                    val text =
                        context.getString(R.string.mobile_chats_share_contact_last_preview_message, it)


                    MessageText(text, listOf())
                }

            notificationMessage.messageContactFirstName != null -> {
                // Example: first name Ann with no last name gives "Ann " with a trailing space,
                // which trim turns into "Ann".
                val contactFullName =
                    "${notificationMessage.messageContactFirstName} ${notificationMessage.messageContactLastName ?: ""}".trim()

                val text =
                    context.getString(R.string.mobile_chats_share_contact_last_preview_message, contactFullName)


                MessageText(text, listOf())
            }

            notificationMessage.messageText != null && notificationMessage.messageText!!.isNotBlank() -> {
                val messageText = notificationMessage.messageText!!

                // Without valid formatting, the raw text is returned unformatted.
                val formatting = notificationMessage.getOnlyValidFormatting()

                if (formatting.isNullOrEmpty()) {
                    MessageText(messageText, listOf())
                } else {
                    runBlocking {

                        val accountId = getEnvironment(notificationMessage).accountId

                        // Requires an active environment. Its globalspace id, not the record's
                        // space, is passed to the formatting mapping.
                        val activeEnvironment = activeEnvironmentDataSource.activeEnvironment.value.value!!

                        // If any mentioned user cannot be resolved the mapping returns null, and
                        // the whole message text becomes null rather than being shown unformatted.
                        mapToFormattingMessages(formatting, userPicker, accountId, activeEnvironment.globalspaceId)
                    }?.let { MessageText(messageText, it) }
                }
            }

            else -> null
        }
    }

    /**
     * Returns null when there is no database row for this user under the given account; otherwise
     * the picker produces the User entity.
     */
    private suspend fun getUser(
        userPicker: UserPicker,
        userId: Long,
        accountId: UserId
    ): User? {

        val accountUserDto = userDBSource.getAccountUserOnce(accountId.value, userId) ?: return null

        return userPicker.pickOnce(accountUserDto)

    }

    // Returns null as soon as a referenced user can't be resolved.
    private suspend fun mapToFormattingMessages(
        formatting: List<MessageFormattingDto>,
                             userPicker: UserPicker,
                             accountId: UserId,
                             globalspaceId: GlobalspaceId
    ): List<MessageFormatting>? {


        // Entries without a userId are mapped with an empty user list. The return null inside the
        // lambda exits mapToFormattingMessages itself, not just the lambda.
        return formatting.map { message ->

            val user = message.userId?.let { userId ->
                getUser(userPicker, userId, accountId) ?: return null
            }

            message.toEntity(listOfNotNull(user), globalspaceId)
        }


    }

    /**
     * Rebuilds the Environment a record belongs to. The server comes from the default flag, or
     * else from its custom id and config hash, which must both be non-null. The account comes from
     * receiverId, and the space is typed as globalspace or workspace by isGlobalspace.
     */
    private fun getEnvironment(notification: NotificationDto): Environment {
        val server = if (notification.isDefaultServer) Server.Default else {
            Server.Custom(
                id = notification.serverId!!,
                configHash = notification.serverConfigHash!!
            )
        }

        val userId = UserId(notification.receiverId)

        val id: SpaceId = if (notification.isGlobalspace) {
            GlobalspaceId(notification.spaceId)
        } else {
            WorkspaceId(notification.spaceId)
        }

        return Environment(
            server = server,
            accountId = userId,
            spaceId = id,
        )
    }
}
