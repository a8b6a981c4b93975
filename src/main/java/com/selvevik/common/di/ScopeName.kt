/*
 * Gives each dependency-injection scope a string name, and that string alone decides equality and
 * hashing, whatever the subclass. Nested classes build names tied to one instance by appending the
 * hashCode of an activity, fragment, environment or ViewModelStore to a fixed prefix. Objects
 * carry constant names. makeUnique and makeUniqueFor turn any name into a UniqueScope that has its
 * own suffixed string and keeps the name it came from. valueOf rebuilds a small set of the
 * constant objects from their strings and throws for every other string.
 */
package com.selvevik.common.di

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore

/**
 * The value is internal, so code outside the module reads it through toString. Being sealed, every
 * kind of name is declared inside this class.
 */
sealed class ScopeName(internal val value: String) {

    /**
     * Appends the argument's hashCode to this name, so for "app_scope" and a hash of 42 the
     * result's value is "app_scope42". The result depends only on those two parts, so calling
     * again with the same object, or with any object that has an equal hashCode, gives an equal
     * name.
     */
    fun makeUniqueFor(any: Any) = UniqueScope(this, value + any.hashCode())

    /**
     * The suffix is the monotonic nanosecond clock since boot, so two calls produce different
     * names whenever the clock has advanced between them, and wall-clock changes have no effect.
     */
    fun makeUnique() = UniqueScope(this, value + SystemClock.elapsedRealtimeNanos())

    /**
     * Returns the raw value, so interpolating a name in a string gives exactly the key that
     * valueOf matches.
     */
    override fun toString() = value

    /**
     * Only the string is compared, so instances of different subclasses are equal if their values
     * match. A UniqueScope's originalScopeName plays no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScopeName) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Hashes the same string that equals compares, which keeps the two consistent when names are
     * used as map keys or in sets.
     */
    override fun hashCode() = value.hashCode()

    /**
     * The suffix is the activity instance's hashCode. Two ActivityScope objects built for the same
     * activity are equal, while a recreated activity, as a new instance, normally yields a new
     * name.
     */
    class ActivityScope(activity: FragmentActivity) : ScopeName("activity_scope" + activity.hashCode())

    /**
     * Works like ActivityScope but is keyed on the fragment instance's hashCode.
     */
    class FragmentScope(fragment: Fragment) : ScopeName("fragment_scope" + fragment.hashCode())

    /**
     * Accepts any object as the environment, so the name is only as distinct as that object's
     * hashCode.
     */
    class TargetEnvironmentScope(environment: Any) : ScopeName("target_environment_scope" + environment.hashCode())

    /**
     * Keyed on the store instead of the activity. The lifecycle library keeps a ViewModelStore
     * across configuration changes, so the name stays the same when the activity is recreated.
     */
    class ActivityViewModelScope(activityViewModelStore: ViewModelStore) :
            ScopeName("activity_vm_scope" + activityViewModelStore.hashCode())

    /**
     * Works like ActivityViewModelScope, using the fragment's store, so the name survives the
     * fragment being recreated with a retained store.
     */
    class FragmentViewModelScope(fragmentViewModelStore: ViewModelStore) :
            ScopeName("fragment_vm_scope" + fragmentViewModelStore.hashCode())

    /**
     * The value is exactly uniqueValue and does not reuse the original's string. The original is
     * kept only so callers can tell which base scope this came from; it does not affect equality.
     */
    class UniqueScope(val originalScopeName: ScopeName, uniqueValue: String) : ScopeName(uniqueValue)

    /**
     * A process-wide singleton with a constant name. Like every constant here, it is equal to any
     * ScopeName whose value is the same string.
     */
    object AppScope : ScopeName("app_scope")

    object ForceUpdateScope : ScopeName("force_update_scope")

    object OutdatedServerScope : ScopeName("out_of_date_server_scope")

    object AppNewsScope : ScopeName("app_news_scope")

    object ReleaseNotesScope : ScopeName("release_notes_scope")

    object LogoutScope : ScopeName("logout_scope")

    object AvatarHistoryScope : ScopeName("avatar_history_scope")

    object AccountScope : ScopeName("account_scope")

    object AccountCreateScope : ScopeName("account_create_scope")

    object SplashScope : ScopeName("splash_scope")

    object UnavailableServerScope : ScopeName("unavailable_server_scope")

    object AuthWaysScope : ScopeName("auth_ways_scope")

    object AddAuthWaysScope : ScopeName("add_auth_ways_scope")

    object AuthIntentHandlingScope : ScopeName("auth_intent_handing_scope")

    object ChangeServerScope : ScopeName("change_server_scope")

    object InputAccountScope : ScopeName("input_account_scope")

    object TFAScope : ScopeName("tfa_scope")

    object WorkspaceCreateScope : ScopeName("workspace_create_scope")

    /**
     * A constant name, so every lookup under it shares one scope until that scope is closed
     * elsewhere.
     */
    object MainScreenScope : ScopeName("main_screen_scope")

    object ChatWorkspaceCreateScope : ScopeName("chat_workspace_create_scope")

    object TransferOwnershipScope : ScopeName("transfer_ownershop_scope")

    object WorkspaceListDeleteScope : ScopeName("workspace_list_delete_scope")

    object WorkspaceInviteAuthLessIntentHandlingScope :
        ScopeName("workspace_invite_auth_less_intent_handing_scope")

    object WorkspaceInviteWithAuthIntentHandlingScope :
        ScopeName("workspace_invite_with_auth_intent_handing_scope")

    object CreateChatScope : ScopeName("create_chat_scope")

    object PreviewCallsScope : ScopeName("preview_call_scope")

    object CallsHistoryScope : ScopeName("calls_history_scope")

    object CallsIntentHandlingScope : ScopeName("call_intent_handling_scope")

    object UserLinkScope : ScopeName("user_link_scope")

    object OpenChatHandlingScope : ScopeName("open_chat_intent_handing_scope")

    object CallsScope : ScopeName("call_scope")

    object ShowOnboardingIntentHandlingScope : ScopeName("onboarding_intent_handing_scope")

    object OpenChatFromMentionsScope : ScopeName("open_chat_from_mentions_scope")

    object OpenChatEnvironmentsHandlingScope : ScopeName("open_chat_environments_handling_scope")

    object PinCodeScope : ScopeName("pin_code_scope")

    object PinCodeIntentHandingScope : ScopeName("pin_code_intent_handing_scope")

    object GlobalspaceChatsScope : ScopeName("globalspace_chats_scope")

    object WorkspaceChatsScope : ScopeName("workspace_chats_scope")

    object UserAgreementScope : ScopeName("user_agreement_scope")

    object SocialHomeScreenScope : ScopeName("social_home_screen_scope")

    object SecretChatDeletionConfirmScope : ScopeName("secret_chat_deletion_confirm_scope")

    object SecretChatEncryptionKeyScope : ScopeName("secret_chat_encryption_key_scope")

    object SecretP2PMenuScope : ScopeName("secret_p2p_menu_scope")

    object MessageContactActionsScope : ScopeName("message_contact_actions_scope")

    object ChatContactSendScope : ScopeName("chat_contact_send_scope")

    object SettingsScope : ScopeName("settings_scope")

    object ShareScope : ScopeName("share_scope")

    object ShareInSpaceScope : ScopeName("share_in_space_scope")

    object ChatInviteHandlingScope : ScopeName("chat_invite_intent_handing_scope")

    object ChatLinkHandlingScope : ScopeName("chat_link_intent_handing_scope")

    object ChatLinkEnvironmentsHandlingScope : ScopeName("chat_link_env_intent_handing_scope")

    object ChatInviteEnvironmentsHandlingScope : ScopeName("chat_invite_environments_handling_scope")

    object PreviewPollScope : ScopeName("preview_poll_scope")

    object SettingsProfileScope : ScopeName("settings_profile_scope")

    object SettingsAuthMethodsScope : ScopeName("settings_auth_methods_scope")

    object SessionTerminateConfirmScope : ScopeName("session_terminate_confirm_scope")

    object SettingsSessionsScope : ScopeName("settings_sessions_scope")

    object SettingsNotificationsScope : ScopeName("settings_notifications_scope")

    object SettingsLangScope : ScopeName("settings_lang_scope")

    object SettingsAppearanceScope : ScopeName("settings_appearance_scope")

    object InviteToGroupScope : ScopeName("invite_to_group_scope")

    object InviteToChannelScope : ScopeName("invite_to_channel_scope")

    object InviteToGlobalspaceScope : ScopeName("invite_to_globalspace_scope")

    object InviteToWorkspaceScope : ScopeName("invite_to_workspace_scope")

    object GroupMembersScope : ScopeName("group_members_scope")

    object GroupMenuScope : ScopeName("group_menu_scope")

    object ChannelPreviewScope : ScopeName("channel_preview_scope")

    object ChannelParticipantsScope : ScopeName("channel_participants_scope")

    object ChannelInviteLinkScope : ScopeName("channel_invite_link_scope")

    object ChannelSettingsScope : ScopeName("channel_settings_scope")

    object AutoMessagesDeletionOptionsScope : ScopeName("auto_messages_deletion_options_scope")

    object GroupSettingsScope : ScopeName("group_settings_scope")

    object MentionsScope : ScopeName("mentions_scope")

    object ChatSearchScope : ScopeName("chat_search_scope")

    object GlobalSearchOpenChatScope : ScopeName("global_search_open_chat_scope")

    object GlobalSearchDialogScope : ScopeName("global_search_dialog_scope")

    object GlobalSearchScope : ScopeName("global_search_scope")

    object SelectImageScope : ScopeName("select_image_scope")

    object ChatMessageEditScope : ScopeName("chat_message_edit_scope")

    object ChatMessagesScope : ScopeName("chat_messages_scope")

    object MessageActionsScope : ScopeName("message_actions_scope")

    object ForwardChatsScope : ScopeName("forward_chats_scope")

    object AttachmentsScope : ScopeName("attachments_scope")

    object ChatMediaScope : ScopeName("chat_media_scope")

    object UserInSearchScope : ScopeName("user_in_search_scope")

    object ForwardSpacesScope : ScopeName("forward_spaces_scope")

    object ForwardScope : ScopeName("forward_scope")

    object WorkspaceListScope : ScopeName("workspace_list_scope")

    object WorkspaceMembersScope : ScopeName("workspace_member_scope")

    object ContactsScope : ScopeName("contacts_scope")

    object SavedChatMenuScope : ScopeName("saved_chat_menu_scope")

    /**
     * A single constant for chats in general. A name per chat needs makeUniqueFor or makeUnique on
     * top of it.
     */
    object ChatScope : ScopeName("chat_scope")

    object WorkspacesMenuScope : ScopeName("workspaces_menu_scope")

    object CreatePollScope : ScopeName("create_poll_scope")

    object SecretChatDeletedScope : ScopeName("secret_chat_deleted_scope")

    object ReactionsScope : ScopeName("reactions_scope")

    object CreateVideoCallScope : ScopeName("create_video_call_scope")

    object PinnedMessagesScope : ScopeName("pinned_messages_scope")

    object MessagePinScope : ScopeName("message_pin_scope")

    object AttachFilesScope : ScopeName("attach_files_scope")

    object BlackListScope : ScopeName("black_list_scope")

    object ChatMentionsScope : ScopeName("chat_mentions_scope")

    object ChatSearchActionsDialogScope : ScopeName("chat_search_actions_dialog_scope")

    object ChannelSelectUsersGlobalspaceScope : ScopeName("channel_select_users_globalspace_scope")

    object ChannelSelectUsersWorkspaceScope : ScopeName("channel_select_users_workspace_scope")

    companion object {
        // Maps a string back to one of seven constant objects by exact match against each object's
        // value. For example, "workspace_edit_scope" returns WorkspaceEditScope. "app_scope", any
        // UniqueScope string and any string tied to an instance all reach the else branch and
        // throw RuntimeException.
        fun valueOf(value: String): ScopeName {
            return when (value) {
                SettingsProfileScope.value -> SettingsProfileScope
                // WorkspaceEditScope is declared after the companion, which Kotlin allows. It is
                // initialised on first use here, so the comparison sees its value.
                WorkspaceEditScope.value -> WorkspaceEditScope
                AccountCreateScope.value -> AccountCreateScope
                WorkspaceCreateScope.value -> WorkspaceCreateScope
                AuthWaysScope.value -> AuthWaysScope
                CreateChatScope.value -> CreateChatScope
                // Branches are tested top to bottom, but because every value is distinct the order
                // does not change the result.
                ChannelParticipantsScope.value -> ChannelParticipantsScope
                else -> throw RuntimeException("Unsupported scope name! $value")
            }
        }
    }

    /**
     * Not listed in valueOf, so this name cannot be rebuilt from its string.
     */
    object ConfidentialityScope : ScopeName("confidentiality_scope")

    object WorkspaceEditScope : ScopeName("workspace_edit_scope")

    /**
     * Another constant name. Like most objects here, a string lookup through valueOf rejects it.
     */
    object SocialHushScreenScope : ScopeName("social_hush_screen_scope")

    /**
     * The last constant. Adding it to valueOf is the only way to let it be rebuilt from its
     * string.
     */
    object UserProfileScope : ScopeName("user_profile_scope")
}
