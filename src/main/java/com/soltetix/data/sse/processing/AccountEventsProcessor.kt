/*
 * Applies account-level push events to local storage, feature flags and session state. Each
 * overloaded process method accepts one payload type and writes it straight to a DAO, data source
 * or repository, and every write is scoped by the environment's current account id. The
 * remote-properties handler reads typed values out of a list of segment properties through a
 * private reified helper and changes only the flags whose keys are present with a value of the
 * expected type. The account-update handler saves the account record first and then updates the
 * user through the saver, choosing the call by the kind of the current space. The methods share no
 * mutable state of their own, and the code imposes no order between them.
 */
package com.soltetix.data.sse.processing

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.db.app.dao.AccountDao
import com.selvevik.data.db.app.dao.OftenUseReactionDao
import com.selvevik.data.db.app.dto.AccountTypeOfUnreadMessagesDto
import com.selvevik.data.db.app.dto.PusherUpdateAccountDto
import com.selvevik.data.db.app.dto.mapper.toOftenReactionDto
import com.selvevik.data.feature.flag.dto.FeatureDto
import com.selvevik.data.feature.flag.dto.mapCallEnabled
import com.selvevik.data.feature.flag.source.FeatureFlagDataSource
import com.selvevik.data.logs.FirebaseLoggerDataSource
import com.selvevik.data.search.sources.SpacesForSearchDataSource
import com.selvevik.data.sessions.AuthSessionExpiredDataSource
import com.selvevik.data.sessions.dto.SessionExpiredDto
import com.selvevik.data.sse.confirmation.SystemEventsConfirmationManager
import com.selvevik.data.user.UserSaver
import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.account.spaces.entity.AddWorkspacesToSelectedResult
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.models.AccountSettingsDto
import com.selvevik.network.api.models.PusherAccountSettingsUpdatePayload
import com.selvevik.network.api.models.PusherAccountUpdatePayload
import com.selvevik.network.api.models.PusherNextStartEventPayload
import com.selvevik.network.api.models.PusherRemotePropertiesPayload
import com.selvevik.network.api.models.PusherSessionTerminatedPayload
import com.selvevik.network.api.models.PusherUserJoinWorkspacePayload
import com.selvevik.network.api.models.SegmentProperty
import com.selvevik.network.api.models.User
import com.selvevik.network.encryption.mapper.toRID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import toothpick.InjectConstructor

/**
 * Built by Toothpick's constructor injection; it holds only injected collaborators and keeps no
 * state between events.
 */
@InjectConstructor
class AccountEventsProcessor(
    private val environment: Environment,
    private val exceptionHandler: ExceptionHandler,
    private val accountDao: AccountDao,
    private val oftenReactionDao: OftenUseReactionDao,
    private val firebaseLoggerDataSource: FirebaseLoggerDataSource,
    private val accountSpacesRepository: AccountSpacesRepository,
    private val systemEventsConfirmationManager: SystemEventsConfirmationManager,
    private val featureFlagDataSource: FeatureFlagDataSource,
    private val authSessionExpiredDataSource: AuthSessionExpiredDataSource,
    private val spacesForSearchDataSource: SpacesForSearchDataSource,
    private val userSaver: UserSaver
) {

    /**
     * The third argument is true only when the parsed preview type is LIKE_CONTACT; any other
     * constant gives false. valueOf throws IllegalArgumentException for a string that matches no
     * constant, so such a payload writes nothing.
     */
    suspend fun process(payload: PusherAccountSettingsUpdatePayload) {
        accountDao.updateSettings(
            environment.accountId.value,
            payload.messagesPreviewDisabled,
            AccountSettingsDto.NonContactPreviewType.valueOf(payload.nonContactPreviewType) == AccountSettingsDto.NonContactPreviewType.LIKE_CONTACT
        )
        // Runs after the settings write, so the settings stay saved even when reactions are
        // absent. When reactions or their mapped list are null, the stored reactions are left
        // unchanged.
        payload.reactions?.toOftenReactionDto()?.let {
            oftenReactionDao.saveOftenReactions(it)
        }
    }

    /**
     * Passes the server's next event start for the current account to the confirmation manager;
     * nothing else is stored here.
     */
    suspend fun process(payload: PusherNextStartEventPayload) {
        systemEventsConfirmationManager.confirmEventProcessed(
            environment.accountId,
            payload.nextEventStart
        )
    }

    /**
     * Each key is handled on its own. A missing key, a missing properties list or a value of the
     * wrong type yields null, and that flag keeps its previous value. For example, a payload
     * holding only POLL_AVAILABLE=false disables POLL and touches nothing else.
     */
    suspend fun process(payload: PusherRemotePropertiesPayload) {
        payload.properties.getValue<Boolean>("trackRequestsErrors")
            ?.let { firebaseLoggerDataSource.setNeedReportNetworkErrors(it) }
        payload.properties.getValue<Boolean>("trackRequestLatency")
            ?.let { firebaseLoggerDataSource.setPerformanceEnabled(it) }
        payload.properties.getValue<Boolean>("POLL_AVAILABLE")
            ?.let { featureFlagDataSource.setFeatureEnabled(FeatureDto.POLL, it) }
        payload.properties.getValue<Boolean>("UPGRADE_NOTIFICATION")
            ?.let { featureFlagDataSource.setFeatureEnabled(FeatureDto.APP_UPDATE, it) }
        payload.properties.getValue<Boolean>("ALLOW_DELETE_WORKSPACE")?.let {
            featureFlagDataSource.setFeatureEnabled(FeatureDto.DELETE_WORKSPACE, it)
        }
        // Call settings arrive as strings and are turned into the enabled flag by mapCallEnabled,
        // unlike the boolean keys around them.
        payload.properties.getValue<String>("VCS_P2P_CALL_TYPE")?.let {
            featureFlagDataSource.setP2PCallEnabled(mapCallEnabled(it))
        }
        payload.properties.getValue<String>("VCS_GROUP_CALL_TYPE")?.let {
            featureFlagDataSource.setGroupCallEnabled(mapCallEnabled(it))
        }
        payload.properties.getValue<Boolean>("ALLOW_DELETE_MULTIPLE_WORKSPACES")?.let {
            featureFlagDataSource.setFeatureEnabled(FeatureDto.DELETE_MULTIPLE_WORKSPACES, it)
        }
        payload.properties.getValue<Boolean>("ENABLE_GLOBAL_SEARCH_TAB_ALL_RESULTS")?.let {
            featureFlagDataSource.setFeatureEnabled(FeatureDto.GLOBAL_SEARCH_ALL_TAB, it)
        }
        payload.properties.getValue<Boolean>("CHANNEL_REACTIONS_ENABLED")?.let {
            featureFlagDataSource.setFeatureEnabled(FeatureDto.CHANNEL_REACTIONS, it)
        }
        payload.properties.getValue<Boolean>("WORKSPACE_USER_DELETE_ENABLED")?.let {
            featureFlagDataSource.setFeatureEnabled(FeatureDto.REMOVE_WORKSPACE_MEMBER, it)
        }
        payload.properties.getValue<Boolean>("VCS_SHOW_CALL_HISTORY")?.let {
            featureFlagDataSource.setFeatureEnabled(FeatureDto.CALLS_HISTORY, it)
        }
        payload.properties.getValue<Boolean>("AVATAR_HISTORY_ENABLED")?.let {
            featureFlagDataSource.setFeatureEnabled(FeatureDto.AVATAR_HISTORY_ENABLED, it)
        }
        payload.properties.getValue<Boolean>("VOICE_MESSAGES_ENABLED")?.let {
            featureFlagDataSource.setFeatureEnabled(FeatureDto.VOICE_MESSAGES, it)
        }
        payload.properties.getValue<Boolean>("RINGTONE_SETTINGS_ENABLED")?.let {
            featureFlagDataSource.setFeatureEnabled(FeatureDto.INCOMING_RINGTONE_SETTINGS, it)
        }
        payload.properties.getValue<Boolean>("GROUP_COMMENTS_ENABLED")?.let {
            featureFlagDataSource.setFeatureEnabled(FeatureDto.GROUP_COMMENTS_ENABLED, it)
        }
        payload.properties.getValue<Boolean>("GROUP_MENTION_ENABLED")?.let {
            featureFlagDataSource.setFeatureEnabled(FeatureDto.GROUP_MENTION_ENABLED, it)
        }
        payload.properties.getValue<Boolean>("ALLOW_CACHE_SIZE")?.let {
            featureFlagDataSource.setFeatureEnabled(FeatureDto.STORAGE_MANAGEMENT, it)
        }
        payload.properties.getValue<Boolean>("ADVANCED_THEMES_ENABLED")?.let {
            featureFlagDataSource.setFeatureEnabled(FeatureDto.ADVANCED_THEMES_ENABLED, it)
        }
        payload.properties.getValue<Boolean>("AUTO_DELETION_ENABLED")?.let {
            featureFlagDataSource.setFeatureEnabled(FeatureDto.AUTO_MESSAGES_DELETION, it)
        }
        payload.properties.getValue<Boolean>("ALLOW_TFA_DISABLE")?.let {
            featureFlagDataSource.setFeatureEnabled(FeatureDto.TFA_DISABLE, it)
        }
        payload.properties.getValue<Boolean>("UNREAD_CHAT_ENABLED")?.let {
            featureFlagDataSource.setFeatureEnabled(FeatureDto.UNREAD_CHAT, it)
        }
    }

    // Finds the property by key and reads the value field that matches T
    @Suppress("IMPLICIT_CAST_TO_ANY")
    private inline fun <reified T : Any> List<SegmentProperty>?.getValue(key: String): T? {
        // find returns the first property with the key, so a later duplicate key is ignored; a
        // null receiver gives a null value.
        val value = this?.find { it.key == key }
        // The branch picks the value field by the requested type, with Long read from dateValue.
        // The trailing safe cast turns a field whose runtime type differs from T into null instead
        // of throwing.
        return when (T::class) {
            Boolean::class -> value?.booleanValue
            Int::class -> value?.intValue
            Long::class -> value?.dateValue
            String::class -> value?.stringValue
            else -> {
                // An unsupported type is reported to the exception handler and then read as
                // absent, so the caller just skips that key.
                exceptionHandler.handleException(UnsupportedOperationException("Unsupported SegmentProperty type ${T::class}"))
                null
            }
        } as? T
    }

    /**
     * firstName and contactDataVisibility are asserted non-null, so a payload lacking either
     * throws before the save. An unknown visibility string throws from valueOf. hidePhone is true
     * only for HIDE_PHONE.
     */
    suspend fun process(payload: PusherAccountUpdatePayload) {
        val userDto = payload.user
        // The unread-messages type is always set to NUMBER_OF_UNREAD_MESSAGES. Null tfaEnabled or
        // externalUser values are stored as false.
        accountDao.save(
            PusherUpdateAccountDto(
                id = userDto.id,
                phone = userDto.phone,
                email = userDto.email,
                firstName = userDto.firstName!!,
                lastName = userDto.lastName,
                patronymic = userDto.middleName,
                smallAvatar = userDto.photo?.toRID(),
                largeAvatar = userDto.largePhoto?.toRID(),
                jobTitle = userDto.jobTitle,
                additionalEmails = userDto.additionalEmails,
                additionalPhones = userDto.additionalPhones,
                hidePhone = User.ContactDataVisibility.valueOf(userDto.contactDataVisibility!!) == User.ContactDataVisibility.HIDE_PHONE,
                typeOfUnreadMessages = AccountTypeOfUnreadMessagesDto.NUMBER_OF_UNREAD_MESSAGES,
                tfaEnabled = userDto.tfaEnabled ?: false,
                sipNumber = userDto.externalNumber,
                imported = userDto.externalUser ?: false
            )
        )

        // The account row is saved before the user update. In a global space the user is updated
        // without a workspace id; in a workspace the current WorkspaceId is passed as well.
        when(val spaceId = environment.spaceId) {
            is GlobalspaceId -> userSaver.updateUser(
                userFromApi = userDto,
                accountId = environment.accountId
            )
            is WorkspaceId -> userSaver.updateUser(
                userFromApi = userDto,
                accountId = environment.accountId,
                workspaceId = spaceId
            )
        }
    }

    suspend fun process(payload: PusherUserJoinWorkspacePayload) {
        // The repository call and the search update run together on the IO dispatcher, and the
        // method suspends until both finish.
        withContext(Dispatchers.IO) {
            val result = accountSpacesRepository.addWorkspacesToSelected(
                listOf(WorkspaceId(payload.workspaceId)),
                true
            )
            // The workspace is added to the search spaces only when the repository reports
            // SUCCESS; any other result leaves the search spaces as they were.
            if (result == AddWorkspacesToSelectedResult.SUCCESS) {
                spacesForSearchDataSource.addSpaceId(payload.workspaceId)
            }
        }
    }

    /**
     * Not a suspend function: it marks the current account's session expired synchronously.
     */
    fun process(payload: PusherSessionTerminatedPayload) {
        // A full session delete cleans the keys too; a null fullSessionDelete counts as false.
        authSessionExpiredDataSource.setExpired(
            SessionExpiredDto(
                accountId = environment.accountId.value,
                withKeysClean = payload.fullSessionDelete == true
            )
        )
    }

}
