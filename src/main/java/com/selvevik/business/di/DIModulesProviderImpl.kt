package com.selvevik.business.di

import com.selvevik.common.di.DIModulesProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.setup.unsupported
import toothpick.InjectConstructor
import toothpick.config.Module

/**
 * Toothpick builds this class through its constructor without an explicit binding.
 */
@InjectConstructor
internal class DIModulesProviderImpl : DIModulesProvider {

    /**
     * Maps each scope to the modules installed when that scope opens. A UniqueScope installs
     * exactly what its originalScopeName installs, found by recursion on the wrapped name.
     * FragmentViewModelScope and FragmentScope throw a RuntimeException, so callers must never ask
     * for modules for them.
     */
    override fun getModulesFor(scopeName: ScopeName): Array<Module> {
        // There is no else branch, so this when must stay exhaustive. A new ScopeName case will
        // not compile until it gets its own branch here.
        return when (scopeName) {
            // An empty array installs no modules. Such a scope sees only the bindings of its
            // parent scopes, because Toothpick resolves through the parent chain.
            ScopeName.AppScope -> arrayOf()
            is ScopeName.ActivityViewModelScope -> arrayOf()
            is ScopeName.FragmentViewModelScope -> throw RuntimeException("This scope unsupported install modules")
            is ScopeName.TargetEnvironmentScope -> targetEnvironmentScopeModules
            is ScopeName.ActivityScope -> activityScopeModules
            is ScopeName.FragmentScope -> throw RuntimeException("This scope unsupported install modules")
            is ScopeName.UniqueScope -> getModulesFor(scopeName.originalScopeName)
            ScopeName.ChatMessagesScope -> chatMessagesScopeModules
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
            ScopeName.ForceUpdateScope -> arrayOf()
            ScopeName.OutdatedServerScope -> arrayOf()
            ScopeName.UnavailableServerScope -> arrayOf()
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
            // This scope gets no module array here; the branch hands off to unsupported() instead.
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
            // This scope installs globalspaceActiveEnvironmentModules rather than an array of its
            // own, so edits to that array also reach this scope.
            ScopeName.UserLinkScope -> globalspaceActiveEnvironmentModules
            ScopeName.AuthIntentHandlingScope -> arrayOf()
            ScopeName.ShowOnboardingIntentHandlingScope -> unsupported()
            // The auth-less invite flow installs only dataAuthModules. Anything it needs beyond
            // them must come from a parent scope.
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
            // This reuses the SettingsSessionsScope modules, so this scope gets the same bindings.
            // Changing settingsSessionScopeModules changes both scopes.
            ScopeName.SessionTerminateConfirmScope -> settingsSessionScopeModules
            ScopeName.GroupMenuScope -> groupMenuModules
            ScopeName.SavedChatMenuScope -> savedChatMenuModules
            ScopeName.ChangeServerScope -> arrayOf()
            ScopeName.ChatSearchActionsDialogScope -> chatSearchActionsModules
            ScopeName.CallsHistoryScope -> callsHistoryModules
            ScopeName.AvatarHistoryScope -> avatarHistoryModules
            ScopeName.SocialHushScreenScope -> unsupported()
            ScopeName.ChatMentionsScope -> chatMentionsModules
            ScopeName.OpenChatFromMentionsScope -> openChatFromMentionsModules
            ScopeName.AutoMessagesDeletionOptionsScope -> autoMessagesDeletionOptionsModules
            ScopeName.ChatMediaScope -> chatMediaModules
        }
    }
}
