package com.selvevik.business.di

import com.soltetix.data.sse.processing.sseProcessingEnvModule
import com.ralteno.ui.chat.message.edit.uiChatMessageEditModule
import com.selvevik.data.account.contacts.dataAccountContactsEnvModule
import com.selvevik.data.attachments.dataAttachmentsEnvModule
import com.selvevik.data.auth.dataAuthModule
import com.selvevik.data.auth.ways.dataAuthWaysEnvModule
import com.selvevik.data.avatar.history.dataAvatarHistoryEnvModule
import com.selvevik.data.calls.history.dataCallsHistoryEvnModule
import com.selvevik.data.channel.members.dataChannelMembersEnvModule
import com.selvevik.data.chat.attachments.dataChatAttachmentsEnvModule
import com.selvevik.data.chat.invite.dataChatInviteEnvModule
import com.selvevik.data.chat.messages.dataChatMessagesEnvModule
import com.selvevik.data.chat.unread.messages.dataChatUnreadMessagesEnvModule
import com.selvevik.data.chats.dataChatsEnvModule
import com.selvevik.data.chats.calls.dataCallsEnvModule
import com.selvevik.data.clear.chat.history.dataClearChatHistoryEnvModule
import com.selvevik.data.contact.dataContactEnvModule
import com.selvevik.data.db.environment.di.environmentDBEnvModule
import com.selvevik.data.environment.unread.messages.dataEnvironmentUnreadEnvModule
import com.selvevik.data.files.dataFilesEnvModule
import com.selvevik.data.globalspace.members.dataGlobalspaceMembersEnvModule
import com.selvevik.data.group.members.dataGroupMembersEnvModule
import com.selvevik.data.messages.dataMessagesEnvModule
import com.selvevik.data.messages.encryption.dataEnvMessagesEncryptionModule
import com.selvevik.data.messages.sending.dataMessagesSendingEnvModule
import com.selvevik.data.network.configuration.di.networkConfigurationEnvModule
import com.selvevik.data.reactions.data.dataReactionsEnvModule
import com.selvevik.data.search.dataSpacesForSearchEnvModule
import com.selvevik.data.search.dataGlobalSearchEnvModule
import com.selvevik.data.search.dataRecentlyEnvModule
import com.selvevik.data.search.dataChatSearchEnvModule
import com.selvevik.data.setting.session.dataSettingSessionEnvModule
import com.selvevik.data.space.dataAccountSpacesEnvModule
import com.selvevik.data.space.dataSpaceModule
import com.selvevik.data.sse.sseEnvModule
import com.selvevik.data.two.factor.authorization.twoFactorAuthorizationEnvironmentModule
import com.selvevik.data.user.dataUserEnvModule
import com.selvevik.data.workspace.members.dataWorkspaceMembersEnvModule
import com.selvevik.domain.environment.workspaceActiveEnvironmentModule
import com.selvevik.domain.environment.globalspaceActiveEnvironmentModule
import com.selvevik.featureConnectionState.connectionStateModule
import com.selvevik.featureSettingsAuthMethods.settingsAuthMethodsModule
import com.selvevik.featureattachments.attachmentsModule
import com.selvevik.setup.di.parentEnvironmentModule
import com.selvevik.ui.chat.list.uiChatListActivityModule
import com.selvevik.ui.chat.media.uiChatMediaEnvModule
import com.selvevik.ui.chat.messages.uiChatMessagesActivityModule
import com.selvevik.ui.chat.messages.uiChatMessagesChatModule
import com.selvevik.ui.chat.record.voice.uiChatVoiceRecorderModule
import com.selvevik.ui.common.di.uiChatStateIdModule
import com.selvevik.ui.common.di.uiGroupIdModule
import com.selvevik.ui.common.di.uiUserIdModule
import com.selvevik.ui.main.mainModule
import com.selvevik.ui.navigation.nestedNavigationFragmentModule

/**
 * Top-level vals are initialised in declaration order, and a spread with * copies elements when
 * the enclosing array is built. So every group must be declared above the arrays that spread it.
 * Replacing an element in a group afterwards does not reach arrays already built from it.
 */
private val networkModules = arrayOf(
    networkConfigurationEnvModule,
    dataFilesEnvModule
)

private val activityScopeModules = arrayOf(
    uiChatListActivityModule,
    uiChatMessagesActivityModule
)

/**
 * The three base groups hold six entries in the same order and differ only in the first: the
 * workspace, globalspace or parent active-environment module. No array here spreads more than one
 * of them.
 */
private val workspaceActiveEnvironmentModules = arrayOf(
    workspaceActiveEnvironmentModule,
    environmentRouterModule,
    *networkModules,
    environmentDBEnvModule,
    dataUserEnvModule
)

private val globalspaceActiveEnvironmentModules = arrayOf(
    globalspaceActiveEnvironmentModule,
    environmentRouterModule,
    *networkModules,
    environmentDBEnvModule,
    dataUserEnvModule
)

private val parentEnvironmentModules = arrayOf(
    parentEnvironmentModule,
    environmentRouterModule,
    *networkModules,
    environmentDBEnvModule,
    dataUserEnvModule
)

private val dataContactsModules = arrayOf(
    dataAccountContactsEnvModule,
    dataContactEnvModule
)

/**
 * Compared with chatMessagesModules, this group adds dataChatsEnvModule and sseEnvModule and lacks
 * dataClearChatHistoryEnvModule.
 */
private val dataChatsModules = arrayOf(
    dataChatsEnvModule,
    dataChatMessagesEnvModule,
    dataGroupMembersEnvModule,
    dataChannelMembersEnvModule,
    dataAttachmentsEnvModule,
    dataMessagesEnvModule,
    dataEnvMessagesEncryptionModule,
    dataChatUnreadMessagesEnvModule,
    sseEnvModule,
    dataMessagesSendingEnvModule
)

/**
 * Five entries: the two contact modules plus three space modules. Arrays that also spread
 * dataContactsModules, or list the space modules beside this group, get those entries twice.
 */
private val accountSpacesModules = arrayOf(
    *dataContactsModules,
    dataSpacesForSearchEnvModule,
    dataAccountSpacesEnvModule,
    dataEnvironmentUnreadEnvModule
)

/**
 * Every entry except dataClearChatHistoryEnvModule is also in dataChatsModules. An array that
 * spreads both gains only that one module from this group, plus eight repeats.
 */
private val chatMessagesModules = arrayOf(
    dataMessagesEnvModule,
    dataEnvMessagesEncryptionModule,
    dataChatMessagesEnvModule,
    dataGroupMembersEnvModule,
    dataChannelMembersEnvModule,
    dataAttachmentsEnvModule,
    dataChatUnreadMessagesEnvModule,
    dataClearChatHistoryEnvModule,
    dataMessagesSendingEnvModule
)

/**
 * Nothing in this file removes repeats, so they reach the caller as written.
 * dataMessagesSendingEnvModule arrives three times here: from chatMessagesModules, from
 * dataChatsModules and listed directly. dataFilesEnvModule, sseEnvModule, dataContactEnvModule and
 * dataEnvironmentUnreadEnvModule arrive twice each, for 38 entries in all. It has the router,
 * network, DB and user modules but none of the three active-environment modules.
 */
private val targetEnvironmentScopeModules = arrayOf(
    environmentRouterModule,
    *networkModules,
    sseEnvModule,
    sseProcessingEnvModule,
    environmentDBEnvModule,
    *chatMessagesModules,
    *dataChatsModules,
    dataCallsEnvModule,
    dataEnvironmentUnreadEnvModule,
    dataMessagesSendingEnvModule,
    dataUserEnvModule,
    *dataContactsModules,
    *accountSpacesModules,
    dataFilesEnvModule,
    dataReactionsEnvModule
)

private val accountScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *dataChatsModules,
    dataAvatarHistoryEnvModule
)

private val appNewsModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *dataChatsModules
)

private val userInSearchScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *dataChatsModules,
    dataSpaceModule
)

private val workspacesMenuScopeModules = arrayOf(
    *workspaceActiveEnvironmentModules,
    *accountSpacesModules,
    dataSpaceModule
)

private val workspaceChatsScopeModules = arrayOf(
    *workspaceActiveEnvironmentModules,
    *dataChatsModules,
    dataSpaceModule,
    *accountSpacesModules,
    dataCallsEnvModule,
    *chatMessagesModules
)

private val globalspaceChatsScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *dataChatsModules,
    dataCallsEnvModule,
    *chatMessagesModules
)

/**
 * dataUserEnvModule repeats an entry of the parent group, and sseEnvModule repeats one of
 * dataChatsModules. Both are kept as written.
 */
private val chatScopeModules = arrayOf(
    *parentEnvironmentModules,
    *chatMessagesModules,
    *dataChatsModules,
    dataCallsEnvModule,
    dataUserEnvModule,
    connectionStateModule,
    sseEnvModule,
    sseProcessingEnvModule,
    *accountSpacesModules,
    dataSpaceModule,
    uiChatStateIdModule,
    uiChatMessagesChatModule,
    uiChatMessageEditModule,
    uiChatVoiceRecorderModule
)

/**
 * Holds only the reactions module, with no environment base group and no data chat modules.
 */
private val chatMessagesScopeModules = arrayOf(dataReactionsEnvModule)

private val globalSearchModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *accountSpacesModules,
    *chatMessagesModules,
    *dataChatsModules,
    dataSpaceModule,
    dataSpacesForSearchEnvModule,
    dataGlobalSearchEnvModule,
    dataRecentlyEnvModule
)

/**
 * This has the same tail as the base groups (router, two network modules, DB, user) but no
 * active-environment module. shareInSpaceScopeModules, callsScopeModules and
 * messageActionsScopeModules are built the same way.
 */
private val globalSearchOpenChatModules = arrayOf(
    environmentRouterModule,
    *networkModules,
    environmentDBEnvModule,
    dataUserEnvModule,
    *accountSpacesModules,
    *chatMessagesModules,
    *dataChatsModules,
    dataSpaceModule,
    dataRecentlyEnvModule
)

private val globalSearchDialogModules = arrayOf(
    *parentEnvironmentModules,
    *accountSpacesModules,
    *chatMessagesModules,
    *dataChatsModules,
    dataSpaceModule,
    dataRecentlyEnvModule
)

private val chatSearchModules = arrayOf(
    *parentEnvironmentModules,
    dataSpaceModule,
    dataChatSearchEnvModule,
    *dataChatsModules,
    *accountSpacesModules,
    uiChatStateIdModule
)

private val chatSearchActionsModules = arrayOf(
    *parentEnvironmentModules,
    dataSpaceModule,
    dataChatSearchEnvModule,
    *dataChatsModules,
    *chatMessagesModules,
    *accountSpacesModules,
    uiChatStateIdModule
)

private val attachmentsModules = arrayOf(
    *parentEnvironmentModules,
    *chatMessagesModules,
    *dataChatsModules,
    *accountSpacesModules,
    attachmentsModule,
    dataSpaceModule,
)

private val reactionsModules = arrayOf(
    *parentEnvironmentModules,
    dataReactionsEnvModule
)

/**
 * dataContactEnvModule is already in dataContactsModules, so it appears twice.
 */
private val contactsScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataAuthWaysEnvModule,
    *dataContactsModules,
    dataContactEnvModule,
    dataGlobalspaceMembersEnvModule
)

private val transferOwnershipScopeModules = arrayOf(
    *parentEnvironmentModules,
    dataGroupMembersEnvModule,
    dataChannelMembersEnvModule,
    *dataChatsModules,
    *accountSpacesModules,
    dataSpaceModule
)

/**
 * environmentRouterModule and dataUserEnvModule repeat entries already brought in by the
 * globalspace group.
 */
private val userProfileModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *dataContactsModules,
    environmentRouterModule,
    *dataChatsModules,
    dataUserEnvModule,
    dataCallsEnvModule,
    *chatMessagesModules,
    uiUserIdModule,
    dataAvatarHistoryEnvModule
)

/**
 * Both extras are already in the globalspace group. This array is that group with
 * environmentRouterModule and dataUserEnvModule repeated, eight entries.
 */
private val blackListModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    environmentRouterModule,
    dataUserEnvModule
)

private val attachFilesScopeModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    *chatMessagesModules
)

private val dataAuthModules = arrayOf(dataAuthModule)

private val settingsModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *dataAuthModules
)

private val twoFactorScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    twoFactorAuthorizationEnvironmentModule
)

private val forwardModules = arrayOf(
    *parentEnvironmentModules,
    *chatMessagesModules,
    *dataChatsModules,
    *dataContactsModules,
    nestedNavigationFragmentModule,
    nestedRouterFragmentModule,
    *accountSpacesModules,
    dataSpaceModule
)

/**
 * Lists the three space modules of accountSpacesModules but not its two contact modules.
 * forwardSpacesModules, inviteToChannelScopeModules and inviteToGroupScopeModules do the same.
 */
private val forwardChatsModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    *chatMessagesModules,
    dataSpacesForSearchEnvModule,
    dataAccountSpacesEnvModule,
    dataEnvironmentUnreadEnvModule
)

private val forwardSpacesModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataSpacesForSearchEnvModule,
    dataAccountSpacesEnvModule,
    dataEnvironmentUnreadEnvModule
)

/**
 * The three space modules are listed here and also arrive through accountSpacesModules, so each
 * appears twice.
 */
private val shareScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataSpacesForSearchEnvModule,
    dataAccountSpacesEnvModule,
    *accountSpacesModules,
    dataEnvironmentUnreadEnvModule
)

private val shareInSpaceScopeModules = arrayOf(
    environmentRouterModule,
    *networkModules,
    environmentDBEnvModule,
    dataUserEnvModule,
    *chatMessagesModules,
    *dataChatsModules,
    *dataContactsModules
)

private val chatPreviewScopeModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    *chatMessagesModules,
    dataSpaceModule,
    *accountSpacesModules
)

private val inviteToChannelScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataSpacesForSearchEnvModule,
    dataAccountSpacesEnvModule,
    dataEnvironmentUnreadEnvModule,
    *dataChatsModules
)

private val inviteToGroupScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataSpacesForSearchEnvModule,
    dataAccountSpacesEnvModule,
    dataEnvironmentUnreadEnvModule,
    *dataChatsModules,
    dataChatInviteEnvModule
)

private val channelInviteLinkScopeModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    *accountSpacesModules,
    dataSpaceModule
)

/**
 * channelInviteLinkScopeModules has the same contents. groupSettingsScopeModules differs only by
 * uiChatStateIdModule.
 */
private val channelSettingsScopeModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    *accountSpacesModules,
    dataSpaceModule
)

private val groupSettingsScopeModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    *accountSpacesModules,
    dataSpaceModule,
    uiChatStateIdModule
)

private val groupMembersScopeModules = arrayOf(
    *parentEnvironmentModules,
    *dataContactsModules,
    *dataChatsModules,
    dataSpaceModule,
    *accountSpacesModules,
    uiChatStateIdModule
)

private val channelSelectUsersGlobalspaceScope = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataGlobalspaceMembersEnvModule,
    *dataChatsModules
)

private val channelSelectUsersWorkspaceScope = arrayOf(
    *workspaceActiveEnvironmentModules,
    dataWorkspaceMembersEnvModule
)

private val channelParticipantsScope = arrayOf(
    *parentEnvironmentModules,
    nestedNavigationFragmentModule,
    nestedRouterFragmentModule,
    dataGroupMembersEnvModule,
    dataChannelMembersEnvModule,
    *dataChatsModules,
    *accountSpacesModules,
    dataSpaceModule
)

private val chatCreateScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    nestedNavigationFragmentModule,
    nestedRouterFragmentModule,
    dataGlobalspaceMembersEnvModule,
    *dataChatsModules,
    *dataContactsModules
)

private val chatWorkspaceCreateScopeModules = arrayOf(
    *workspaceActiveEnvironmentModules,
    nestedNavigationFragmentModule,
    nestedRouterFragmentModule,
    *dataChatsModules,
    *accountSpacesModules,
    dataSpaceModule
)

/**
 * settingsSessionScopeModules has identical contents, built as a separate array.
 */
private val settingsLangScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataSettingSessionEnvModule
)

private val settingsProfileScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataAuthWaysEnvModule,
    dataAvatarHistoryEnvModule,
    dataAttachmentsEnvModule
)

private val settingsAuthMethodsScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    settingsAuthMethodsModule
)

private val settingsSessionScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataSettingSessionEnvModule
)

/**
 * copyOf gives each of these four scopes its own six-entry array equal to
 * globalspaceActiveEnvironmentModules. Changing one touches neither the others nor the source.
 */
private val releaseNotesScopeModules = globalspaceActiveEnvironmentModules.copyOf()

private val settingsNotificationsScopeModules = globalspaceActiveEnvironmentModules.copyOf()

private val settingsAppearanceScopeModules = globalspaceActiveEnvironmentModules.copyOf()

private val confidentialityScopeModules = globalspaceActiveEnvironmentModules.copyOf()

private val messagePinScopeModules = arrayOf(
    *parentEnvironmentModules,
    *chatMessagesModules,
    *dataChatsModules
)

private val workspaceMembersScopeModules = arrayOf(
    *workspaceActiveEnvironmentModules,
    dataWorkspaceMembersEnvModule,
    *accountSpacesModules,
    dataSpaceModule
)

private val workspaceEditScopeModules = arrayOf(
    *workspaceActiveEnvironmentModules,
    *accountSpacesModules,
    dataSpaceModule
)

private val inviteToGlobalspaceScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataGlobalspaceMembersEnvModule
)

private val inviteToWorkspaceScopeModules = arrayOf(
    *workspaceActiveEnvironmentModules,
    dataWorkspaceMembersEnvModule,
    dataSpaceModule,
    *accountSpacesModules
)

/**
 * Like the settings copies, splash, input account, create account and user agreement each get a
 * separate one-entry copy of dataAuthModules.
 */
private val splashScopeModules = dataAuthModules.copyOf()

private val inputAccountScopeModules = dataAuthModules.copyOf()

private val createAccountScopeModules = dataAuthModules.copyOf()

/**
 * workspaceListScopeEnvModules and workspaceListDeleteScopeEnvModules are built with identical
 * contents. Each is a separate array, so they can diverge.
 */
private val workspaceCreateScopeEnvModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *accountSpacesModules
)

private val workspaceListScopeEnvModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *accountSpacesModules
)

private val workspaceListDeleteScopeEnvModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *accountSpacesModules
)

/**
 * Auth plus the two network modules only, with no router, DB, user or active-environment module.
 */
private val authWaysScopeModules = arrayOf(
    *dataAuthModules,
    *networkModules
)

private val addAuthWaysScopeEnvModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *dataAuthModules,
    dataAuthWaysEnvModule
)

private val userAgreementScopeModules = dataAuthModules.copyOf()

private val mainScreenScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *accountSpacesModules,
    *dataAuthModules,
    *dataChatsModules,
    mainModule,
    dataCallsHistoryEvnModule
)

private val logoutScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *dataAuthModules
)

private val pinCodeScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *dataAuthModules
)

private val videoCallScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataCallsEnvModule,
    *dataChatsModules
)

private val callsIntentHandlingScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataCallsEnvModule,
    *dataChatsModules
)

private val callsScopeModules = arrayOf(
    dataCallsEnvModule,
    *dataChatsModules,
    *networkModules,
    environmentDBEnvModule,
    environmentRouterModule,
    dataUserEnvModule
)

private val previewCallScopeModules = arrayOf(
    *parentEnvironmentModules,
    dataCallsEnvModule,
    *dataChatsModules,
    dataUserEnvModule
)

/**
 * chatInviteHandlingScopeModules and openChatHandlingScopeModules have the same contents: the
 * base-group tail without an active-environment module, plus dataChatsModules. Each is its own
 * array, so editing one leaves the others unchanged.
 */
private val chatLinkHandlingScopeModules = arrayOf(
    environmentRouterModule,
    *networkModules,
    environmentDBEnvModule,
    *dataChatsModules,
    dataUserEnvModule
)

private val chatLinkEnvironmentsHandlingScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *accountSpacesModules
)

/**
 * openChatEnvironmentsHandlingScopeModules has the same contents as a separate array.
 */
private val chatInviteEnvironmentsHandlingScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *accountSpacesModules,
    *dataChatsModules,
    dataChatInviteEnvModule
)

private val openChatEnvironmentsHandlingScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *accountSpacesModules,
    *dataChatsModules,
    dataChatInviteEnvModule
)

private val chatInviteHandlingScopeModules = arrayOf(
    environmentRouterModule,
    *networkModules,
    environmentDBEnvModule,
    *dataChatsModules,
    dataUserEnvModule
)

private val openChatHandlingScopeModules = arrayOf(
    environmentRouterModule,
    *networkModules,
    environmentDBEnvModule,
    *dataChatsModules,
    dataUserEnvModule
)

/**
 * Lists dataAuthModule directly, which yields the same entry as spreading dataAuthModules.
 */
private val workspaceInviteWithAuthModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *accountSpacesModules,
    dataAuthModule
)

private val pinnedMessagesScopeModules = arrayOf(
    *parentEnvironmentModules,
    *chatMessagesModules,
    *dataChatsModules,
    dataUserEnvModule,
    uiChatStateIdModule,
    *accountSpacesModules,
    dataSpaceModule
)

private val createPollScopeModules = arrayOf(
    *parentEnvironmentModules,
    uiChatStateIdModule
)

private val previewPollScopeModules = arrayOf(
    *parentEnvironmentModules,
    uiChatStateIdModule,
    *dataChatsModules,
    *chatMessagesModules
)

private val messageContactActionsScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *dataChatsModules,
    dataUserEnvModule,
    dataCallsEnvModule,
    dataGlobalspaceMembersEnvModule,
    *dataContactsModules
)

private val chatContactSendScopeModules = arrayOf(
    *parentEnvironmentModules,
    dataUserEnvModule,
    *dataContactsModules,
    uiChatStateIdModule,
    *dataChatsModules,
    *chatMessagesModules
)

/**
 * Holds only the group id module, with no environment or data modules.
 */
private val mentionsScopeModules = arrayOf(
    uiGroupIdModule
)

private val messageActionsScopeModules = arrayOf(
    environmentRouterModule,
    *networkModules,
    environmentDBEnvModule,
    dataUserEnvModule,
    dataReactionsEnvModule,
    *dataChatsModules,
    *chatMessagesModules
)

private val secretChatDeletedModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    uiChatStateIdModule
)

/**
 * secretChatDeletedModules, secretChatDeletionConfirmModules and
 * autoMessagesDeletionOptionsModules hold these same entries as separate arrays.
 */
private val secretChatEncryptionKeyModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    uiChatStateIdModule
)

private val secretChatDeletionConfirmModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    uiChatStateIdModule
)

private val secretP2PMenuModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    *chatMessagesModules,
    uiChatStateIdModule
)

private val groupMenuModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    *chatMessagesModules,
    uiChatStateIdModule,
    *accountSpacesModules,
    dataSpaceModule
)

private val savedChatMenuModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    *chatMessagesModules,
    uiChatStateIdModule
)

private val callsHistoryModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataCallsHistoryEvnModule,
    *dataChatsModules,
    dataCallsEnvModule
)

private val avatarHistoryModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    uiUserIdModule,
    dataAvatarHistoryEnvModule,
    dataAttachmentsEnvModule
)

/**
 * A copy of the ten data chat modules, with no environment base group and no network or DB module.
 */
private val chatMentionsModules = dataChatsModules.copyOf()

/**
 * Account spaces and auth on top of the base-group tail, without any active-environment module.
 */
private val openChatFromMentionsModules = arrayOf(
    *accountSpacesModules,
    dataAuthModule,
    environmentRouterModule,
    *networkModules,
    environmentDBEnvModule,
    *dataChatsModules,
    dataUserEnvModule
)

private val autoMessagesDeletionOptionsModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    uiChatStateIdModule
)

private val chatMediaModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    *chatMessagesModules,
    uiChatStateIdModule,
    uiChatMediaEnvModule,
    dataChatAttachmentsEnvModule,
    *accountSpacesModules,
    dataSpaceModule
)

/**
 * Every provider except provideMainScopedModules returns the same top-level array on each call. A
 * caller that writes into a returned array changes it for every later caller of that scope.
 * provideMainScopedModules builds a fresh array per call.
 */
class DIModulesProviderImpl {

    // Eight entries in this order: auth, connection state, then the six-entry globalspace group.
    fun provideMainScopedModules() = arrayOf(
        *dataAuthModules,
        connectionStateModule,
        *globalspaceActiveEnvironmentModules
    )

    fun provideTargetEnvironmentScopeModules() = targetEnvironmentScopeModules

    fun provideGlobalspaceAccountScopeModules() = accountScopeModules

    fun provideAppNewsModules() = appNewsModules

    fun provideUserInSearchScopeModules() = userInSearchScopeModules

    fun provideWorkspaceMenuScopeModules() = workspacesMenuScopeModules

    fun provideWorkspaceChatsScopeModules() = workspaceChatsScopeModules

    fun provideGlobalspaceChatsScopeModules() = globalspaceChatsScopeModules

    fun provideChatScopedDiModules() = chatScopeModules

    fun provideChatMessagesScopedDiModules() = chatMessagesScopeModules

    fun provideActivityMainScopedDiModules() = activityScopeModules

    fun provideGlobalSearchScopeModules() = globalSearchModules

    fun provideGlobalSearchOpenChatScopeModules() = globalSearchOpenChatModules

    fun provideGlobalSearchDialogScopeModules() = globalSearchDialogModules

    fun provideSearchInChatScopeModules() = chatSearchModules

    fun provideSearchInChatActionsScopeModules() = chatSearchActionsModules

    fun provideAttachmentsScopeModules() = attachmentsModules

    fun provideReactionsScopeModules() = reactionsModules

    fun provideContactsScopeModules() = contactsScopeModules

    fun provideTransferOwnershipScopeModules() = transferOwnershipScopeModules

    fun provideUserProfileScopeModules() = userProfileModules

    fun provideBlackListScopeModules() = blackListModules

    fun provideAttachFilesScopeModules() = attachFilesScopeModules

    fun provideSettingsScopeModules() = settingsModules

    fun provideLogoutScopeModules() = logoutScopeModules

    fun provideForwardScopeModules() = forwardModules

    fun provideForwardChatScopeModules() = forwardChatsModules

    fun provideForwardSpaceScopeModules() = forwardSpacesModules

    fun provideShareScopeModules() = shareScopeModules

    fun provideShareInSpaceScopeModules() = shareInSpaceScopeModules

    fun providePreviewScopeModules() = chatPreviewScopeModules

    fun provideInviteToChannelScopeModules() = inviteToChannelScopeModules

    fun provideInviteToGroupScopeModules() = inviteToGroupScopeModules

    fun provideChannelInviteLinkScopeModules() = channelInviteLinkScopeModules

    fun provideChannelSettingsScopeModules() = channelSettingsScopeModules

    fun provideGroupSettingsScopeModules() = groupSettingsScopeModules

    fun provideTwoFactorScopeModules() = twoFactorScopeModules

    fun provideGroupMembersScopeModules() = groupMembersScopeModules

    fun provideChannelSelectUsersGlobalspaceScopeModules() = channelSelectUsersGlobalspaceScope

    fun provideChannelSelectUsersWorkspaceScopeModules() = channelSelectUsersWorkspaceScope

    fun provideChannelParticipantsScopeModules() = channelParticipantsScope

    fun provideChatCreateScopeModules() = chatCreateScopeModules

    fun provideChatWorkspaceCreateScopeModules() = chatWorkspaceCreateScopeModules

    fun provideLanguageSettingsScopeModules() = settingsLangScopeModules

    fun provideSettingsProfileScopeModules() = settingsProfileScopeModules

    fun provideSettingsAuthMethodsScopeModules() = settingsAuthMethodsScopeModules

    fun provideSettingsSessionScopeModules () = settingsSessionScopeModules

    fun provideReleaseNotesScopeModules() = releaseNotesScopeModules

    fun provideNotificationsScopeModules() = settingsNotificationsScopeModules

    fun provideAppearanceSettingsScopeModules () = settingsAppearanceScopeModules

    fun provideConfidentialitySettingsScopeModules () = confidentialityScopeModules

    fun provideMessagePinScopeModules () = messagePinScopeModules

    fun provideWorkspaceMembersScopeModules () = workspaceMembersScopeModules

    fun provideWorkspaceEditScopeModules () = workspaceEditScopeModules

    fun provideInviteToGlobalspaceScopeModules () = inviteToGlobalspaceScopeModules

    fun provideInviteToWorkspaceScopeModules () = inviteToWorkspaceScopeModules

    fun provideSplashScopeModules() = splashScopeModules

    fun provideInputAccountScopeModules() = inputAccountScopeModules

    fun provideCreateAccountScopeModules() = createAccountScopeModules

    fun provideWorkspaceCreateScopeModules() = workspaceCreateScopeEnvModules

    fun provideWorkspaceListScopeModules() = workspaceListScopeEnvModules

    fun provideWorkspaceListDeleteScopeModules() = workspaceListDeleteScopeEnvModules

    fun provideAuthWaysScopeModules() = authWaysScopeModules

    fun provideAddAuthWaysScopeModules() = addAuthWaysScopeEnvModules

    fun provideUserAgreementScopeModules() = userAgreementScopeModules

    fun provideMainScreenScopeModules() = mainScreenScopeModules

    fun providePinCodeScopeModules() = pinCodeScopeModules

    fun provideVideoCallScopeModules() = videoCallScopeModules

    fun provideCallsIntentHandlingScopeModules() = callsIntentHandlingScopeModules

    fun provideCallsScopeModules() = callsScopeModules

    fun providePreviewCallScopeModules() = previewCallScopeModules

    fun provideChatLinkHandlingScopeModules() = chatLinkHandlingScopeModules

    fun provideChatLinkEnvironmentsHandlingScopeModules() = chatLinkEnvironmentsHandlingScopeModules

    fun provideChatInviteEnvironmentsHandlingScopeModules() = chatInviteEnvironmentsHandlingScopeModules

    fun provideOpenChatEnvironmentsHandlingScopeModules() = openChatEnvironmentsHandlingScopeModules

    fun provideChatInviteHandlingScopeModules() = chatInviteHandlingScopeModules

    fun provideOpenChatHandlingScopeModules() = openChatHandlingScopeModules

    fun provideWorkspaceInviteWithAuthModules() = workspaceInviteWithAuthModules

    fun providePinnedMessagesScopeModules() = pinnedMessagesScopeModules

    fun provideCreatePollScopeModules() = createPollScopeModules

    fun providePreviewPollScopeModules() = previewPollScopeModules

    fun provideMessageContactActionsScopeModules() = messageContactActionsScopeModules

    fun provideChatContactSendScopeModules() = chatContactSendScopeModules

    fun provideMentionsScopeModules() = mentionsScopeModules

    fun provideMessageActionsScopeModules() = messageActionsScopeModules

    fun provideSecretChatEncryptionKeyModules() = secretChatEncryptionKeyModules

    fun provideSecretChatDeletionConfirmModules() = secretChatDeletionConfirmModules

    fun provideSecretChatDeletedModules() = secretChatDeletedModules

    fun provideSecretP2PMenuModules() = secretP2PMenuModules

    fun provideGroupMenuModules() = groupMenuModules

    fun provideSavedChatMenuModules() = savedChatMenuModules

    fun provideCallsHistoryModules() = callsHistoryModules

    fun provideAvatarHistoryModules() = avatarHistoryModules

    fun provideChatMentionsModules() = chatMentionsModules

    fun provideOpenChatFromMentionsModules() = openChatFromMentionsModules

    fun provideAutoMessagesDeletionOptionsModules() = autoMessagesDeletionOptionsModules

    fun provideChatMediaModules() = chatMediaModules
}
