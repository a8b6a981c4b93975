/*
 * Maps each dependency-injection scope name to the Toothpick modules to install when that scope is
 * opened. Reusable module arrays are declared at file level. Larger sets are built by spreading
 * (*) smaller base arrays, such as networkModules, dataChatsModules and the three environment base
 * arrays, into new arrays. DIModulesProviderImpl.getModulesFor is the single entry point: its when
 * expression returns one of these prebuilt arrays, returns an empty array, recurses or throws.
 * Each array is built once when the file's top-level properties initialize, and the same instance
 * comes back on every call, so callers must treat the result as read-only.
 */
package com.selvevik.business.di

import com.ralteno.ui.chat.message.edit.uiChatMessageEditModule
import com.selvevik.common.di.DIModulesProvider
import com.selvevik.common.di.ScopeName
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
import com.selvevik.data.chats.calls.dataCallsEnvModule
import com.selvevik.data.chats.dataChatsEnvModule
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
import com.selvevik.data.search.dataChatSearchEnvModule
import com.selvevik.data.search.dataGlobalSearchEnvModule
import com.selvevik.data.search.dataRecentlyEnvModule
import com.selvevik.data.search.dataSpacesForSearchEnvModule
import com.selvevik.data.setting.session.dataSettingSessionEnvModule
import com.selvevik.data.space.dataAccountSpacesEnvModule
import com.selvevik.data.space.dataSpaceModule
import com.selvevik.data.sse.sseEnvModule
import com.selvevik.data.two.factor.authorization.twoFactorAuthorizationEnvironmentModule
import com.selvevik.data.user.dataUserEnvModule
import com.selvevik.data.workspace.members.dataWorkspaceMembersEnvModule
import com.selvevik.domain.environment.globalspaceActiveEnvironmentModule
import com.selvevik.domain.environment.workspaceActiveEnvironmentModule
import com.selvevik.featureConnectionState.connectionStateModule
import com.selvevik.featureSettingsAuthMethods.settingsAuthMethodsModule
import com.selvevik.featureattachments.attachmentsModule
import com.selvevik.setup.di.parentEnvironmentModule
import com.selvevik.setup.unsupported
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
import com.soltetix.data.sse.processing.sseProcessingEnvModule
import toothpick.InjectConstructor
import toothpick.config.Module

/**
 * Two entries, the network configuration and files data modules. They are spread into the three
 * environment base arrays and into the handler scopes below that list router, network and database
 * modules directly.
 */
private val networkModules = arrayOf(
    networkConfigurationEnvModule,
    dataFilesEnvModule
)

/**
 * Returned for every ActivityScope, whatever data that scope carries. It holds the chat list and
 * chat messages activity modules.
 */
private val activityScopeModules = arrayOf(
    uiChatListActivityModule,
    uiChatMessagesActivityModule
)

/**
 * Base set for workspace-bound screens, with 6 entries: the active-workspace module, the router,
 * the 2 network entries, the environment database and user data. It differs from the next two base
 * arrays only in its first element.
 */
private val workspaceActiveEnvironmentModules = arrayOf(
    workspaceActiveEnvironmentModule,
    environmentRouterModule,
    *networkModules,
    environmentDBEnvModule,
    dataUserEnvModule
)

/**
 * Same shape as the workspace base but led by globalspaceActiveEnvironmentModule. It is the most
 * reused base below. UserLinkScope returns it directly, and four settings-style scopes get copies
 * of it.
 */
private val globalspaceActiveEnvironmentModules = arrayOf(
    globalspaceActiveEnvironmentModule,
    environmentRouterModule,
    *networkModules,
    environmentDBEnvModule,
    dataUserEnvModule
)

/**
 * Same shape again, led by parentEnvironmentModule. Chat-level sets such as chat, attachments,
 * reactions, polls, pinned messages and the secret chat dialogs build on this base.
 */
private val parentEnvironmentModules = arrayOf(
    parentEnvironmentModule,
    environmentRouterModule,
    *networkModules,
    environmentDBEnvModule,
    dataUserEnvModule
)

/**
 * Account contacts plus single-contact data. It is spread wherever contact data is needed and is
 * also the first part of accountSpacesModules.
 */
private val dataContactsModules = arrayOf(
    dataAccountContactsEnvModule,
    dataContactEnvModule
)

/**
 * Ten data modules covering chats, messages, group and channel members, attachments, encryption,
 * unread counts, server-sent events and sending. Most composite arrays below spread it, so adding
 * a module here widens nearly every scope at once.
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
 * Five entries: the 2 contact modules, then spaces-for-search, account spaces and environment
 * unread. Top-level properties initialize in file order, so any array spread here must be declared
 * above it. If dataContactsModules moved below this line, it would be read before it is
 * initialized.
 */
private val accountSpacesModules = arrayOf(
    *dataContactsModules,
    dataSpacesForSearchEnvModule,
    dataAccountSpacesEnvModule,
    dataEnvironmentUnreadEnvModule
)

/**
 * Nine message-level modules, including clear-history. Chat screens and message dialogs spread it
 * alongside dataChatsModules.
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
 * Returned for every TargetEnvironmentScope. It spreads none of the three environment base arrays
 * and lists router, network, database and user modules directly, together with both
 * server-sent-event modules and reactions. Traced slot count: 1 router + 2 network + 2 sse + 1
 * database = 6. Add 9 chat messages to reach 15 and 10 chats to reach 25. Four single modules
 * bring it to 29, 2 contacts to 31 and 5 account spaces to 36. Files and reactions finish at 38
 * entries.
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

/**
 * Account-wide set: the globalspace base plus chats and avatar history, installed for
 * AccountScope.
 */
private val accountScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *dataChatsModules,
    dataAvatarHistoryEnvModule
)

/**
 * Globalspace base with chat data only, for AppNewsScope.
 */
private val appNewsModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *dataChatsModules
)

/**
 * Globalspace base with chats and dataSpaceModule, for UserInSearchScope.
 */
private val userInSearchScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *dataChatsModules,
    dataSpaceModule
)

/**
 * Space data resolved on the workspace base rather than the globalspace base.
 */
private val workspacesMenuScopeModules = arrayOf(
    *workspaceActiveEnvironmentModules,
    *accountSpacesModules,
    dataSpaceModule
)

/**
 * Largest workspace-based set: chats, spaces, calls and message modules layered on the workspace
 * base, for WorkspaceChatsScope.
 */
private val workspaceChatsScopeModules = arrayOf(
    *workspaceActiveEnvironmentModules,
    *dataChatsModules,
    dataSpaceModule,
    *accountSpacesModules,
    dataCallsEnvModule,
    *chatMessagesModules
)

/**
 * Globalspace counterpart of the workspace chats set. It has neither accountSpacesModules nor
 * dataSpaceModule.
 */
private val globalspaceChatsScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *dataChatsModules,
    dataCallsEnvModule,
    *chatMessagesModules
)

/**
 * Open-chat set: the parent-environment base with chat, message, call, user and space data, the
 * connection-state feature and both server-sent-event modules. It adds UI modules for chat state
 * id, chat messages, message editing and voice recording.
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
 * One-entry array, so ChatMessagesScope gets only reactions data from this provider.
 */
private val chatMessagesScopeModules = arrayOf(dataReactionsEnvModule)

/**
 * Global search: the globalspace base plus spaces, chats, messages and the search and recent-items
 * modules.
 */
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
 * Opening a chat from global search lists router, network, database and user modules directly
 * instead of spreading an environment base array. It therefore has no active-environment or
 * parent-environment module.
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

/**
 * Search dialog variant built on the parent-environment base, with recent items but without the
 * global search module.
 */
private val globalSearchDialogModules = arrayOf(
    *parentEnvironmentModules,
    *accountSpacesModules,
    *chatMessagesModules,
    *dataChatsModules,
    dataSpaceModule,
    dataRecentlyEnvModule
)

/**
 * In-chat search on the parent-environment base, with the chat state id UI module.
 */
private val chatSearchModules = arrayOf(
    *parentEnvironmentModules,
    dataSpaceModule,
    dataChatSearchEnvModule,
    *dataChatsModules,
    *accountSpacesModules,
    uiChatStateIdModule
)

/**
 * The same contents as chatSearchModules plus chatMessagesModules, for the search actions dialog.
 */
private val chatSearchActionsModules = arrayOf(
    *parentEnvironmentModules,
    dataSpaceModule,
    dataChatSearchEnvModule,
    *dataChatsModules,
    *chatMessagesModules,
    *accountSpacesModules,
    uiChatStateIdModule
)

/**
 * Attachments feature module on the parent-environment base, with chat, message and space data.
 */
private val attachmentsModules = arrayOf(
    *parentEnvironmentModules,
    *chatMessagesModules,
    *dataChatsModules,
    *accountSpacesModules,
    attachmentsModule,
    dataSpaceModule,
)

/**
 * Parent-environment base plus reactions only.
 */
private val reactionsModules = arrayOf(
    *parentEnvironmentModules,
    dataReactionsEnvModule
)

/**
 * Contacts screen: the globalspace base, auth ways, contact data and globalspace members.
 */
private val contactsScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataAuthWaysEnvModule,
    *dataContactsModules,
    dataContactEnvModule,
    dataGlobalspaceMembersEnvModule
)

/**
 * Transfer-ownership set: group and channel members, chats and spaces on the parent-environment
 * base.
 */
private val transferOwnershipScopeModules = arrayOf(
    *parentEnvironmentModules,
    dataGroupMembersEnvModule,
    dataChannelMembersEnvModule,
    *dataChatsModules,
    *accountSpacesModules,
    dataSpaceModule
)

/**
 * User profile: contacts, chats, calls, messages and avatar history on the globalspace base, plus
 * uiUserIdModule.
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
 * Globalspace base plus router and user modules, for BlackListScope.
 */
private val blackListModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    environmentRouterModule,
    dataUserEnvModule
)

/**
 * Parent-environment base with chats and messages, for AttachFilesScope.
 */
private val attachFilesScopeModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    *chatMessagesModules
)

/**
 * Wraps the single auth module in an array so it can be spread and copied below.
 * WorkspaceInviteAuthLessIntentHandlingScope also receives this exact instance.
 */
private val dataAuthModules = arrayOf(dataAuthModule)

private val settingsModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *dataAuthModules
)

/**
 * Globalspace base plus the two-factor authorization module, for TFAScope.
 */
private val twoFactorScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    twoFactorAuthorizationEnvironmentModule
)

/**
 * Forwarding set: message, chat, contact and space data on the parent-environment base, plus the
 * nested navigation and nested router fragment modules.
 */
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
 * Lists three of the account-spaces entries individually instead of spreading
 * accountSpacesModules, so no contact modules are included.
 */
private val forwardChatsModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    *chatMessagesModules,
    dataSpacesForSearchEnvModule,
    dataAccountSpacesEnvModule,
    dataEnvironmentUnreadEnvModule
)

/**
 * Globalspace base with the same three spaces entries, again without contacts.
 */
private val forwardSpacesModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataSpacesForSearchEnvModule,
    dataAccountSpacesEnvModule,
    dataEnvironmentUnreadEnvModule
)

/**
 * Lists the three spaces entries and then spreads accountSpacesModules, which also holds them and
 * adds the contact modules.
 */
private val shareScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataSpacesForSearchEnvModule,
    dataAccountSpacesEnvModule,
    *accountSpacesModules,
    dataEnvironmentUnreadEnvModule
)

/**
 * Share-in-space set with no environment base array: router, network, database and user modules
 * listed directly, then messages, chats and contacts.
 */
private val shareInSpaceScopeModules = arrayOf(
    environmentRouterModule,
    *networkModules,
    environmentDBEnvModule,
    dataUserEnvModule,
    *chatMessagesModules,
    *dataChatsModules,
    *dataContactsModules
)

/**
 * Channel preview: chats, messages and spaces on the parent-environment base.
 */
private val chatPreviewScopeModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    *chatMessagesModules,
    dataSpaceModule,
    *accountSpacesModules
)

/**
 * Invite to channel: globalspace base, the three spaces entries and chats.
 */
private val inviteToChannelScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataSpacesForSearchEnvModule,
    dataAccountSpacesEnvModule,
    dataEnvironmentUnreadEnvModule,
    *dataChatsModules
)

/**
 * The channel invite set plus dataChatInviteEnvModule, for InviteToGroupScope.
 */
private val inviteToGroupScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataSpacesForSearchEnvModule,
    dataAccountSpacesEnvModule,
    dataEnvironmentUnreadEnvModule,
    *dataChatsModules,
    dataChatInviteEnvModule
)

/**
 * Same contents as channelSettingsScopeModules, kept as its own array for ChannelInviteLinkScope.
 */
private val channelInviteLinkScopeModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    *accountSpacesModules,
    dataSpaceModule
)

private val channelSettingsScopeModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    *accountSpacesModules,
    dataSpaceModule
)

/**
 * The channel settings contents plus uiChatStateIdModule, for group settings.
 */
private val groupSettingsScopeModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    *accountSpacesModules,
    dataSpaceModule,
    uiChatStateIdModule
)

/**
 * Group members: contacts, chats and spaces on the parent-environment base, with the chat state id
 * UI module.
 */
private val groupMembersScopeModules = arrayOf(
    *parentEnvironmentModules,
    *dataContactsModules,
    *dataChatsModules,
    dataSpaceModule,
    *accountSpacesModules,
    uiChatStateIdModule
)

/**
 * User selection on the globalspace base with globalspace members and chats.
 */
private val channelSelectUsersGlobalspaceScope = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataGlobalspaceMembersEnvModule,
    *dataChatsModules
)

/**
 * User selection on the workspace base with workspace members only.
 */
private val channelSelectUsersWorkspaceScope = arrayOf(
    *workspaceActiveEnvironmentModules,
    dataWorkspaceMembersEnvModule
)

/**
 * Channel participants: nested navigation and router fragment modules, group and channel members,
 * chats and spaces.
 */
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

/**
 * Chat creation on the globalspace base with nested navigation, globalspace members, chats and
 * contacts.
 */
private val chatCreateScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    nestedNavigationFragmentModule,
    nestedRouterFragmentModule,
    dataGlobalspaceMembersEnvModule,
    *dataChatsModules,
    *dataContactsModules
)

/**
 * Workspace chat creation: nested navigation, chats and spaces on the workspace base.
 */
private val chatWorkspaceCreateScopeModules = arrayOf(
    *workspaceActiveEnvironmentModules,
    nestedNavigationFragmentModule,
    nestedRouterFragmentModule,
    *dataChatsModules,
    *accountSpacesModules,
    dataSpaceModule
)

/**
 * Same contents as settingsSessionScopeModules, as a separate array for SettingsLangScope.
 */
private val settingsLangScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataSettingSessionEnvModule
)

/**
 * Profile settings: auth ways, avatar history and attachments on the globalspace base.
 */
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

/**
 * Globalspace base plus session settings. SettingsSessionsScope and SessionTerminateConfirmScope
 * both receive this instance.
 */
private val settingsSessionScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataSettingSessionEnvModule
)

/**
 * copyOf makes a distinct array holding the same 6 module references as the globalspace base. Each
 * of these four scopes therefore gets its own array instance with identical contents.
 */
private val releaseNotesScopeModules = globalspaceActiveEnvironmentModules.copyOf()

private val settingsNotificationsScopeModules = globalspaceActiveEnvironmentModules.copyOf()

private val settingsAppearanceScopeModules = globalspaceActiveEnvironmentModules.copyOf()

private val confidentialityScopeModules = globalspaceActiveEnvironmentModules.copyOf()

/**
 * Message pinning on the parent-environment base, with messages and chats.
 */
private val messagePinScopeModules = arrayOf(
    *parentEnvironmentModules,
    *chatMessagesModules,
    *dataChatsModules
)

/**
 * Workspace members: workspace base, workspace members data and spaces.
 */
private val workspaceMembersScopeModules = arrayOf(
    *workspaceActiveEnvironmentModules,
    dataWorkspaceMembersEnvModule,
    *accountSpacesModules,
    dataSpaceModule
)

/**
 * Workspace editing: workspace base with spaces.
 */
private val workspaceEditScopeModules = arrayOf(
    *workspaceActiveEnvironmentModules,
    *accountSpacesModules,
    dataSpaceModule
)

/**
 * Globalspace base plus globalspace members, for inviting to the globalspace.
 */
private val inviteToGlobalspaceScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataGlobalspaceMembersEnvModule
)

/**
 * Workspace invite: workspace members and spaces on the workspace base.
 */
private val inviteToWorkspaceScopeModules = arrayOf(
    *workspaceActiveEnvironmentModules,
    dataWorkspaceMembersEnvModule,
    dataSpaceModule,
    *accountSpacesModules
)

/**
 * Splash, account input, account creation and user agreement each get their own one-entry copy of
 * dataAuthModules.
 */
private val splashScopeModules = dataAuthModules.copyOf()

private val inputAccountScopeModules = dataAuthModules.copyOf()

private val createAccountScopeModules = dataAuthModules.copyOf()

/**
 * WorkspaceCreateScope, WorkspaceListScope and WorkspaceListDeleteScope each use a separate array
 * with the same contents: the globalspace base plus account spaces.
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
 * Auth plus the 2 network entries, with no environment base array.
 */
private val authWaysScopeModules = arrayOf(
    *dataAuthModules,
    *networkModules
)

/**
 * Adding auth ways: globalspace base, auth and the auth-ways module.
 */
private val addAuthWaysScopeEnvModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *dataAuthModules,
    dataAuthWaysEnvModule
)

private val userAgreementScopeModules = dataAuthModules.copyOf()

/**
 * Main screen: globalspace base, account spaces, auth, chats, mainModule and calls history.
 */
private val mainScreenScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *accountSpacesModules,
    *dataAuthModules,
    *dataChatsModules,
    mainModule,
    dataCallsHistoryEvnModule
)

/**
 * LogoutScope and PinCodeScope use separate arrays with the same contents: the globalspace base
 * plus auth.
 */
private val logoutScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *dataAuthModules
)

private val pinCodeScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *dataAuthModules
)

/**
 * Video call creation and call intent handling share this content in separate arrays: the
 * globalspace base, calls and chats.
 */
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

/**
 * CallsScope lists calls, chats, network, database, router and user modules directly, with no
 * active-environment or parent-environment module.
 */
private val callsScopeModules = arrayOf(
    dataCallsEnvModule,
    *dataChatsModules,
    *networkModules,
    environmentDBEnvModule,
    environmentRouterModule,
    dataUserEnvModule
)

/**
 * Call preview: calls, chats and user data on the parent-environment base.
 */
private val previewCallScopeModules = arrayOf(
    *parentEnvironmentModules,
    dataCallsEnvModule,
    *dataChatsModules,
    dataUserEnvModule
)

/**
 * ChatLinkHandlingScope, ChatInviteHandlingScope and OpenChatHandlingScope use separate arrays
 * with the same directly listed router, network, database, chat and user modules.
 */
private val chatLinkHandlingScopeModules = arrayOf(
    environmentRouterModule,
    *networkModules,
    environmentDBEnvModule,
    *dataChatsModules,
    dataUserEnvModule
)

/**
 * Globalspace base plus account spaces, for resolving which environment a chat link belongs to.
 */
private val chatLinkEnvironmentsHandlingScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *accountSpacesModules
)

/**
 * ChatInviteEnvironmentsHandlingScope and OpenChatEnvironmentsHandlingScope use separate arrays
 * with the same contents: the globalspace base, account spaces, chats and chat invites.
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
 * Lists dataAuthModule directly rather than spreading dataAuthModules. The result is the same
 * single auth entry.
 */
private val workspaceInviteWithAuthModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *accountSpacesModules,
    dataAuthModule
)

/**
 * Pinned messages: messages, chats, user, spaces and the chat state id UI module on the
 * parent-environment base.
 */
private val pinnedMessagesScopeModules = arrayOf(
    *parentEnvironmentModules,
    *chatMessagesModules,
    *dataChatsModules,
    dataUserEnvModule,
    uiChatStateIdModule,
    *accountSpacesModules,
    dataSpaceModule
)

/**
 * Poll creation needs only the parent-environment base and the chat state id UI module.
 */
private val createPollScopeModules = arrayOf(
    *parentEnvironmentModules,
    uiChatStateIdModule
)

/**
 * Poll preview adds chats and messages to the poll creation contents.
 */
private val previewPollScopeModules = arrayOf(
    *parentEnvironmentModules,
    uiChatStateIdModule,
    *dataChatsModules,
    *chatMessagesModules
)

/**
 * Contact actions from a message: chats, user, calls, globalspace members and contacts on the
 * globalspace base.
 */
private val messageContactActionsScopeModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    *dataChatsModules,
    dataUserEnvModule,
    dataCallsEnvModule,
    dataGlobalspaceMembersEnvModule,
    *dataContactsModules
)

/**
 * Sending a contact into a chat: user, contacts, chats, messages and the chat state id UI module.
 */
private val chatContactSendScopeModules = arrayOf(
    *parentEnvironmentModules,
    dataUserEnvModule,
    *dataContactsModules,
    uiChatStateIdModule,
    *dataChatsModules,
    *chatMessagesModules
)

/**
 * Only uiGroupIdModule, with no environment base or data modules.
 */
private val mentionsScopeModules = arrayOf(
    uiGroupIdModule
)

/**
 * Message actions with directly listed router, network, database and user modules, plus reactions,
 * chats and messages.
 */
private val messageActionsScopeModules = arrayOf(
    environmentRouterModule,
    *networkModules,
    environmentDBEnvModule,
    dataUserEnvModule,
    dataReactionsEnvModule,
    *dataChatsModules,
    *chatMessagesModules
)

/**
 * The three secret chat dialog sets (deleted, encryption key, deletion confirm) have identical
 * contents: the parent-environment base, chats and the chat state id UI module.
 */
private val secretChatDeletedModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    uiChatStateIdModule
)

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

/**
 * Secret chat menu: the secret chat dialog contents plus messages.
 */
private val secretP2PMenuModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    *chatMessagesModules,
    uiChatStateIdModule
)

/**
 * Group menu: the secret chat menu contents plus account spaces and dataSpaceModule.
 */
private val groupMenuModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    *chatMessagesModules,
    uiChatStateIdModule,
    *accountSpacesModules,
    dataSpaceModule
)

/**
 * Saved chat menu, with the same contents as the secret chat menu.
 */
private val savedChatMenuModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    *chatMessagesModules,
    uiChatStateIdModule
)

/**
 * Calls history: history, chats and calls on the globalspace base.
 */
private val callsHistoryModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    dataCallsHistoryEvnModule,
    *dataChatsModules,
    dataCallsEnvModule
)

/**
 * Avatar history: uiUserIdModule, avatar history and attachments on the globalspace base.
 */
private val avatarHistoryModules = arrayOf(
    *globalspaceActiveEnvironmentModules,
    uiUserIdModule,
    dataAvatarHistoryEnvModule,
    dataAttachmentsEnvModule
)

/**
 * A separate copy of the 10 chat data modules, with no environment base array.
 */
private val chatMentionsModules = dataChatsModules.copyOf()

/**
 * Opening a chat from mentions: account spaces, auth, router, network, database, chats and user,
 * without an environment base array.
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

/**
 * Auto-deletion options: the parent-environment base, chats and the chat state id UI module.
 */
private val autoMessagesDeletionOptionsModules = arrayOf(
    *parentEnvironmentModules,
    *dataChatsModules,
    uiChatStateIdModule
)

/**
 * Chat media: messages, chats, media UI, chat attachments and spaces on the parent-environment
 * base.
 */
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

@InjectConstructor
internal class DIModulesProviderImpl : DIModulesProvider {

    // Returns the module array for scopeName. The when is used as an expression with no else
    // branch, so every ScopeName subtype must appear. A newly added scope name fails to compile
    // until it is mapped here. Branches with is match scope classes whatever data they carry; the
    // others compare against singleton scope objects.
    override fun getModulesFor(scopeName: ScopeName): Array<Module> {
        return when (scopeName) {
            // AppScope and ActivityViewModelScope get an empty array. FragmentViewModelScope and
            // FragmentScope throw RuntimeException, so callers must not request modules for them.
            // UniqueScope recurses on its originalScopeName and yields exactly the wrapped scope's
            // array. A UniqueScope wrapping another one is unwrapped one level per call.
            ScopeName.AppScope -> arrayOf()
            is ScopeName.ActivityViewModelScope -> arrayOf()
            is ScopeName.FragmentViewModelScope -> throw RuntimeException("This scope unsupported install modules")
            is ScopeName.TargetEnvironmentScope -> targetEnvironmentScopeModules
            is ScopeName.ActivityScope -> activityScopeModules
            is ScopeName.FragmentScope -> throw RuntimeException("This scope unsupported install modules")
            is ScopeName.UniqueScope -> getModulesFor(scopeName.originalScopeName)
            // ChatMessagesScope gets only the one-entry reactions array.
            ScopeName.ChatMessagesScope -> chatMessagesScopeModules
            // ChatMessageEditScope installs nothing here, although uiChatMessageEditModule is part
            // of chatScopeModules.
            ScopeName.ChatMessageEditScope -> arrayOf()
            ScopeName.ChatSearchScope -> chatSearchModules
            ScopeName.GlobalSearchScope -> globalSearchModules
            ScopeName.GlobalSearchOpenChatScope -> globalSearchOpenChatModules
            ScopeName.GlobalSearchDialogScope -> globalSearchDialogModules
            ScopeName.SplashScope -> splashScopeModules
            ScopeName.AttachmentsScope -> attachmentsModules
            ScopeName.ReactionsScope -> reactionsModules
            ScopeName.UserProfileScope -> userProfileModules
            ScopeName.SettingsScope -> settingsModules
            ScopeName.ForwardScope -> forwardModules
            ScopeName.ForwardChatsScope -> forwardChatsModules
            ScopeName.ForwardSpacesScope -> forwardSpacesModules
            ScopeName.AppNewsScope -> appNewsModules
            ScopeName.ShareScope -> shareScopeModules
            ScopeName.ShareInSpaceScope -> shareInSpaceScopeModules
            ScopeName.GroupMembersScope -> groupMembersScopeModules
            ScopeName.ChannelParticipantsScope -> channelParticipantsScope
            ScopeName.ChannelSelectUsersGlobalspaceScope -> channelSelectUsersGlobalspaceScope
            ScopeName.ChannelSelectUsersWorkspaceScope -> channelSelectUsersWorkspaceScope
            ScopeName.GroupSettingsScope -> groupSettingsScopeModules
            ScopeName.CreateChatScope -> chatCreateScopeModules
            ScopeName.ChannelPreviewScope -> chatPreviewScopeModules
            ScopeName.InviteToChannelScope -> inviteToChannelScopeModules
            ScopeName.InviteToGroupScope -> inviteToGroupScopeModules
            ScopeName.ChannelInviteLinkScope -> channelInviteLinkScopeModules
            ScopeName.ChannelSettingsScope -> channelSettingsScopeModules
            ScopeName.ChatWorkspaceCreateScope -> chatWorkspaceCreateScopeModules
            ScopeName.SettingsLangScope -> settingsLangScopeModules
            ScopeName.SettingsProfileScope -> settingsProfileScopeModules
            ScopeName.SettingsAuthMethodsScope -> settingsAuthMethodsScopeModules
            ScopeName.SettingsSessionsScope -> settingsSessionScopeModules
            // ForceUpdateScope, OutdatedServerScope and UnavailableServerScope all receive empty
            // arrays.
            ScopeName.ForceUpdateScope -> arrayOf()
            ScopeName.OutdatedServerScope -> arrayOf()
            ScopeName.UnavailableServerScope -> arrayOf()
            // These four scopes each return their own copy of the globalspace base.
            ScopeName.ReleaseNotesScope -> releaseNotesScopeModules
            ScopeName.SettingsNotificationsScope -> settingsNotificationsScopeModules
            ScopeName.SettingsAppearanceScope -> settingsAppearanceScopeModules
            ScopeName.ConfidentialityScope -> confidentialityScopeModules
            ScopeName.MessagePinScope -> messagePinScopeModules
            ScopeName.WorkspaceMembersScope -> workspaceMembersScopeModules
            ScopeName.WorkspaceEditScope -> workspaceEditScopeModules
            ScopeName.InviteToGlobalspaceScope -> inviteToGlobalspaceScopeModules
            ScopeName.InviteToWorkspaceScope -> inviteToWorkspaceScopeModules
            ScopeName.InputAccountScope -> inputAccountScopeModules
            ScopeName.AccountCreateScope -> createAccountScopeModules
            ScopeName.WorkspaceCreateScope -> workspaceCreateScopeEnvModules
            ScopeName.WorkspaceListScope -> workspaceListScopeEnvModules
            ScopeName.WorkspaceListDeleteScope -> workspaceListDeleteScopeEnvModules
            ScopeName.UserAgreementScope -> userAgreementScopeModules
            ScopeName.AuthWaysScope -> authWaysScopeModules
            ScopeName.AddAuthWaysScope -> addAuthWaysScopeEnvModules
            ScopeName.ContactsScope -> contactsScopeModules
            ScopeName.TransferOwnershipScope -> transferOwnershipScopeModules
            ScopeName.WorkspaceChatsScope -> workspaceChatsScopeModules
            ScopeName.GlobalspaceChatsScope -> globalspaceChatsScopeModules
            ScopeName.ChatScope -> chatScopeModules
            ScopeName.MainScreenScope -> mainScreenScopeModules
            // SocialHomeScreenScope, ShowOnboardingIntentHandlingScope and SocialHushScreenScope
            // delegate to unsupported() instead of naming an array.
            ScopeName.SocialHomeScreenScope -> unsupported()
            ScopeName.WorkspacesMenuScope -> workspacesMenuScopeModules
            ScopeName.UserInSearchScope -> userInSearchScopeModules
            ScopeName.AccountScope -> accountScopeModules
            ScopeName.LogoutScope -> logoutScopeModules
            ScopeName.BlackListScope -> blackListModules
            ScopeName.AttachFilesScope -> attachFilesScopeModules
            ScopeName.SelectImageScope -> arrayOf()
            ScopeName.TFAScope -> twoFactorScopeModules
            ScopeName.PinCodeScope -> pinCodeScopeModules
            ScopeName.CallsIntentHandlingScope -> callsIntentHandlingScopeModules
            ScopeName.CallsScope -> callsScopeModules
            ScopeName.PreviewCallsScope -> previewCallScopeModules
            ScopeName.CreateVideoCallScope -> videoCallScopeModules
            // Returns the globalspace base instance itself, not a copy, so this result is the same
            // object the four settings copies were taken from.
            ScopeName.UserLinkScope -> globalspaceActiveEnvironmentModules
            ScopeName.AuthIntentHandlingScope -> arrayOf()
            ScopeName.ShowOnboardingIntentHandlingScope -> unsupported()
            // Returns the dataAuthModules instance directly; the auth-only scopes above receive
            // copies of it instead.
            ScopeName.WorkspaceInviteAuthLessIntentHandlingScope -> dataAuthModules
            ScopeName.WorkspaceInviteWithAuthIntentHandlingScope -> workspaceInviteWithAuthModules
            ScopeName.ChatLinkHandlingScope -> chatLinkHandlingScopeModules
            ScopeName.ChatLinkEnvironmentsHandlingScope -> chatLinkEnvironmentsHandlingScopeModules
            ScopeName.ChatInviteEnvironmentsHandlingScope -> chatInviteEnvironmentsHandlingScopeModules
            ScopeName.OpenChatEnvironmentsHandlingScope -> openChatEnvironmentsHandlingScopeModules
            ScopeName.ChatInviteHandlingScope -> chatInviteHandlingScopeModules
            ScopeName.PinCodeIntentHandingScope -> arrayOf()
            ScopeName.OpenChatHandlingScope -> openChatHandlingScopeModules
            ScopeName.PinnedMessagesScope -> pinnedMessagesScopeModules
            ScopeName.CreatePollScope -> createPollScopeModules
            ScopeName.PreviewPollScope -> previewPollScopeModules
            ScopeName.MessageContactActionsScope -> messageContactActionsScopeModules
            ScopeName.ChatContactSendScope -> chatContactSendScopeModules
            ScopeName.MentionsScope -> mentionsScopeModules
            ScopeName.MessageActionsScope -> messageActionsScopeModules
            ScopeName.SecretChatDeletedScope -> secretChatDeletedModules
            ScopeName.SecretP2PMenuScope -> secretP2PMenuModules
            ScopeName.SecretChatDeletionConfirmScope -> secretChatDeletionConfirmModules
            ScopeName.SecretChatEncryptionKeyScope -> secretChatEncryptionKeyModules
            // Reuses the session settings array, so this scope and SettingsSessionsScope receive
            // the same instance.
            ScopeName.SessionTerminateConfirmScope -> settingsSessionScopeModules
            ScopeName.GroupMenuScope -> groupMenuModules
            ScopeName.SavedChatMenuScope -> savedChatMenuModules
            // ChangeServerScope, like AuthIntentHandlingScope, PinCodeIntentHandingScope and
            // SelectImageScope, installs no modules from this provider.
            ScopeName.ChangeServerScope -> arrayOf()
            ScopeName.ChatSearchActionsDialogScope -> chatSearchActionsModules
            ScopeName.CallsHistoryScope -> callsHistoryModules
            ScopeName.AvatarHistoryScope -> avatarHistoryModules
            ScopeName.SocialHushScreenScope -> unsupported()
            ScopeName.ChatMentionsScope -> chatMentionsModules
            ScopeName.OpenChatFromMentionsScope -> openChatFromMentionsModules
            ScopeName.AutoMessagesDeletionOptionsScope -> autoMessagesDeletionOptionsModules
            // Last branch. Chat media gets the broadest parent-environment set that includes the
            // media and chat attachment modules.
            ScopeName.ChatMediaScope -> chatMediaModules
        }
    }
}
