/*
 * Holds a shared catalogue of ready-made Action.Appearance presets, each pairing a drawable
 * resource (or null for no icon) with a label lambda and, for some entries, theme colour
 * attributes. The label is stored as a lambda that calls getString on whatever receiver
 * Action.Appearance supplies, so the string resource is read each time the lambda runs rather than
 * once when the object is built. Presets fall into three colour styles: no colour arguments, which
 * leaves Appearance's own defaults; explicit basic icon and base text attributes; and a danger
 * style that sets danger icon, text and cursor attributes together. Callers pick a preset by
 * property name.
 */
package com.selvevik.ui.kit.dialog.actions

import com.selvevik.ui.kit.R

/**
 * Kotlin initialises this object on first access, so every preset below is created together and
 * then shared as a single instance by all callers.
 */
object ActionsAppearance {

    /**
     * Icon is null and iconColorAttr is left at its default, so only the label and cursor get the
     * danger colours; compare the remove and delete presets, which also set colorIconDanger.
     */
    val clearHistoryForEveryone = Action.Appearance(
        icon = null,
        text = { getString(R.string.mobile_p2p_clear_history_for_all) },
        textColorAttr = R.attr.colorSystemDangerDefault,
        cursorColorAttr = R.attr.colorSystemDanger10,
    )
    /**
     * Styled the same way as clearHistoryForEveryone and differs only in its string resource, so a
     * change to one colour should usually be made to both.
     */
    val clearHistoryOnlyForMe = Action.Appearance(
        icon = null,
        text = { getString(R.string.mobile_p2p_clear_history_for_me) },
        textColorAttr = R.attr.colorSystemDangerDefault,
        cursorColorAttr = R.attr.colorSystemDanger10,
    )

    /**
     * Passes only icon and text, so every colour comes from Action.Appearance's defaults; most
     * presets from here down follow this pattern.
     */
    val takePhoto = Action.Appearance(
        icon = R.drawable.ic_photo_line,
        text = { getString(R.string.mobile_authorization_take_a_photo) },
    )
    val chooseFromGallery = Action.Appearance(
        icon = R.drawable.ic_imgs,
        text = { getString(R.string.mobile_choose_from_gallery) },
    )
    /**
     * Uses the same icon and string resource as deleteAvatar but keeps default colours, while
     * deleteAvatar uses the danger style; choose by whether the row should look destructive.
     */
    val deletePhoto = Action.Appearance(
        icon = R.drawable.ic_delete,
        text = { getString(R.string.mobile_create_chat_delete_photo) },
    )
    val attachFile = Action.Appearance(
        icon = R.drawable.ic_document_stroke,
        text = { getString(R.string.mobile_authorization_attach_file) },
    )
    val sendContact = Action.Appearance(
        icon = R.drawable.ic_contact_stroke,
        text = { getString(R.string.mobile_chats_share_contact) }
    )
    val createPoll = Action.Appearance(
        icon = R.drawable.ic_create_poll,
        text = { getString(R.string.mobile_poll_creation) }
    )

    /**
     * Sets iconColorAttr and textColorAttr explicitly but not cursorColorAttr, so the cursor keeps
     * Appearance's default.
     */
    val makeAdmin = Action.Appearance(
        icon = R.drawable.ic_make_admin,
        text = { getString(R.string.mobile_channel_make_admin_popup_button) },
        iconColorAttr = R.attr.colorIconBasic,
        textColorAttr = R.attr.colorTextBase,
    )
    /**
     * Matches makeAdmin in icon and colours and differs only in its label resource.
     */
    val makeAdminInGroup = Action.Appearance(
        icon = R.drawable.ic_make_admin,
        text = { getString(R.string.mobile_chat_info_add_admin) },
        iconColorAttr = R.attr.colorIconBasic,
        textColorAttr = R.attr.colorTextBase,
    )
    /**
     * Danger style: colorIconDanger for the icon, colorSystemDangerDefault for the text and
     * colorSystemDanger10 for the cursor. The other remove and delete presets set these same three
     * attributes.
     */
    val removeMemberFromChannel = Action.Appearance(
        icon = R.drawable.ic_delete,
        text = { getString(R.string.mobile_channel_delete_from_channel) },
        iconColorAttr = R.attr.colorIconDanger,
        textColorAttr = R.attr.colorSystemDangerDefault,
        cursorColorAttr = R.attr.colorSystemDanger10,
    )
    val removeWorkspaceMember = Action.Appearance(
        icon = R.drawable.ic_delete,
        text = { getString(R.string.mobile_user_deleted_from_workspace_menu) },
        iconColorAttr = R.attr.colorIconDanger,
        textColorAttr = R.attr.colorSystemDangerDefault,
        cursorColorAttr = R.attr.colorSystemDanger10,
    )
    val removeMemberFromGroup = Action.Appearance(
        icon = R.drawable.ic_delete,
        text = { getString(R.string.mobile_chat_info_delete_member) },
        iconColorAttr = R.attr.colorIconDanger,
        textColorAttr = R.attr.colorSystemDangerDefault,
        cursorColorAttr = R.attr.colorSystemDanger10,
    )
    /**
     * revokeAdmin and revokeAdminDanger share the same icon and string resource and differ only in
     * colours, basic here and danger in revokeAdminDanger, so the name decides the look and not
     * the label.
     */
    val revokeAdmin = Action.Appearance(
        icon = R.drawable.ic_remove_admin,
        text = { getString(R.string.mobile_workspace_remove_admin) },
        iconColorAttr = R.attr.colorIconBasic,
        textColorAttr = R.attr.colorTextBase,
    )
    /**
     * Uses a different label resource from revokeAdmin but the danger colours of
     * revokeAdminDanger.
     */
    val revokeAdminInGroup = Action.Appearance(
        icon = R.drawable.ic_remove_admin,
        text = { getString(R.string.mobile_chat_info_remove_admin) },
        iconColorAttr = R.attr.colorIconDanger,
        textColorAttr = R.attr.colorSystemDangerDefault,
        cursorColorAttr = R.attr.colorSystemDanger10,
    )
    val revokeAdminDanger = Action.Appearance(
        icon = R.drawable.ic_remove_admin,
        text = { getString(R.string.mobile_workspace_remove_admin) },
        iconColorAttr = R.attr.colorIconDanger,
        textColorAttr = R.attr.colorSystemDangerDefault,
        cursorColorAttr = R.attr.colorSystemDanger10,
    )

    val writeMessage = Action.Appearance(
        icon = R.drawable.ic_chat,
        text = { getString(R.string.mobile_chats_share_contact_write_message) },
    )
    /**
     * callInApp and videoCallInApp resolve the same string resource, so only the icon tells the
     * two rows apart on screen.
     */
    val callInApp = Action.Appearance(
        icon = R.drawable.ic_call,
        text = { getString(R.string.mobile_chats_share_contact_call_via_app) },
    )
    val videoCallInApp = Action.Appearance(
        icon = R.drawable.ic_video_call,
        text = { getString(R.string.mobile_chats_share_contact_call_via_app) },
    )
    /**
     * Shares ic_call with callInApp and call; the label is the only visible difference between the
     * three.
     */
    val callViaPhone = Action.Appearance(
        icon = R.drawable.ic_call,
        text = { getString(R.string.mobile_chats_share_contact_call_via_phone) },
    )
    val call = Action.Appearance(
        icon = R.drawable.ic_call,
        text = { getString(R.string.mobile_general_call) },
    )
    /**
     * The label comes from the generic send button string rather than an email-specific resource,
     * so changing that string also changes this row.
     */
    val email = Action.Appearance(
        icon = R.drawable.ic_invite,
        text = { getString(R.string.mobile_common_button_send) },
    )
    val copyPhoneNumber = Action.Appearance(
        icon = R.drawable.ic_copy_stroke,
        text = { getString(R.string.mobile_chats_copy_number_phone) },
    )
    val copy = Action.Appearance(
        icon = R.drawable.ic_copy,
        text = { getString(R.string.mobile_chats_copy) },
    )
    val addToAppContacts = Action.Appearance(
        icon = R.drawable.ic_add_user,
        text = { getString(R.string.mobile_chats_share_contact_add_to_app_contacts) },
    )
    val addToPhoneContacts = Action.Appearance(
        icon = R.drawable.ic_user_2,
        text = { getString(R.string.mobile_chats_share_contact_add_to_phonebook) },
    )

    val inviteToApp = Action.Appearance(
        icon = R.drawable.ic_add_user,
        text = { getString(R.string.mobile_invite_into_app) },
    )

    /**
     * shareOnlyTexts and shareOnlyFiles are separate presets so a caller can offer both choices
     * side by side with distinct icons and labels.
     */
    val shareOnlyTexts = Action.Appearance(
        icon = R.drawable.ic_text_fields,
        text = { getString(R.string.mobile_chats_share_text) },
    )
    val shareOnlyFiles = Action.Appearance(
        icon = R.drawable.ic_document_stroke,
        text = { getString(R.string.mobile_chats_share_media) },
    )

    val reply = Action.Appearance(
        icon = R.drawable.ic_reply,
        text = { getString(R.string.mobile_chats_reply) },
    )
    val forward = Action.Appearance(
        icon = R.drawable.ic_bforward,
        text = { getString(R.string.mobile_chats_forward) },
    )
    val editMessage = Action.Appearance(
        icon = R.drawable.ic_edit,
        text = { getString(R.string.mobile_chats_edit) },
    )
    val cancelMyVote = Action.Appearance(
        icon = R.drawable.ic_cancel_vote,
        text = { getString(R.string.mobile_poll_context_menu_retract_vote) },
    )
    val finishPoll = Action.Appearance(
        icon = R.drawable.ic_finish_poll,
        text = { getString(R.string.mobile_poll_context_menu_stop_poll) },
    )

    /**
     * Default colours, unlike the danger-styled presets, so this row looks like the other neutral
     * message actions.
     */
    val resendMessage = Action.Appearance(
        icon = R.drawable.ic_retry,
        text = { getString(R.string.mobile_chats_resend) },
    )

    val pinMessage = Action.Appearance(
        icon = R.drawable.ic_pin_stroke,
        text = { getString(R.string.mobile_pin) },
    )
    val unpinMessage = Action.Appearance(
        icon = R.drawable.ic_unpin_stroke,
        text = { getString(R.string.mobile_unpin) },
    )

    val sendMessageToSaved = Action.Appearance(
        icon = R.drawable.ic_star_outline,
        text = { getString(R.string.mobile_chats_into_saved) },
    )
    val downloadToGallery = Action.Appearance(
        icon = R.drawable.ic_download_gallery,
        text = { getString(R.string.mobile_download_to_gallery) },
    )
    /**
     * downloadToDownloads and downloadToDevice share ic_download_web and differ only in their
     * label resources.
     */
    val downloadToDownloads = Action.Appearance(
        icon = R.drawable.ic_download_web,
        text = { getString(R.string.mobile_download_to_downloads) },
    )
    val downloadToDevice = Action.Appearance(
        icon = R.drawable.ic_download_web,
        text = { getString(R.string.mobile_dialog_action_download_to_device) },
    )
    val selectMessage = Action.Appearance(
        icon = R.drawable.ic_check_outline,
        text = { getString(R.string.mobile_chats_select) },
    )

    /**
     * Every argument here is the same as in delete below, so the two render identically; a change
     * to one does not affect the other.
     */
    val deleteMessage = Action.Appearance(
        icon = R.drawable.ic_delete,
        text = { getString(R.string.mobile_common_delete) },
        iconColorAttr = R.attr.colorIconDanger,
        textColorAttr = R.attr.colorSystemDangerDefault,
        cursorColorAttr = R.attr.colorSystemDanger10,
    )

    /**
     * Danger style like deleteMessage, but with its own label resource.
     */
    val deleteChat = Action.Appearance(
        icon = R.drawable.ic_delete,
        text = { getString(R.string.mobile_delete_chat_with_user) },
        iconColorAttr = R.attr.colorIconDanger,
        textColorAttr = R.attr.colorSystemDangerDefault,
        cursorColorAttr = R.attr.colorSystemDanger10,
    )
    val delete = Action.Appearance(
        icon = R.drawable.ic_delete,
        text = { getString(R.string.mobile_common_delete) },
        iconColorAttr = R.attr.colorIconDanger,
        textColorAttr = R.attr.colorSystemDangerDefault,
        cursorColorAttr = R.attr.colorSystemDanger10,
    )

    /**
     * Danger-styled counterpart of deletePhoto, with the same icon and label resource.
     */
    val deleteAvatar = Action.Appearance(
        icon = R.drawable.ic_delete,
        text = { getString(R.string.mobile_create_chat_delete_photo) },
        iconColorAttr = R.attr.colorIconDanger,
        textColorAttr = R.attr.colorSystemDangerDefault,
        cursorColorAttr = R.attr.colorSystemDanger10,
    )

    /**
     * pinChat and unpinChat use the same stroke icons as pinMessage and unpinMessage but their own
     * label resources.
     */
    val pinChat = Action.Appearance(
        icon = R.drawable.ic_pin_stroke,
        text = { getString(R.string.mobile_chats_pin) },
    )
    val unpinChat = Action.Appearance(
        icon = R.drawable.ic_unpin_stroke,
        text = { getString(R.string.mobile_chats_unpin) },
    )
    val enableChatNotification = Action.Appearance(
        icon = R.drawable.ic_mute_stroke,
        text = { getString(R.string.mobile_chats_enable_notifications) },
    )
    val disableNotificationChatItem = Action.Appearance(
        icon = R.drawable.ic_unmute_stroke,
        text = { getString(R.string.mobile_chats_disable_notifications) },
    )

    val openTextLink = Action.Appearance(
        icon = R.drawable.ic_call_made,
        text = { getString(R.string.mobile_formatting_open_link) },
    )
    /**
     * Uses ic_copy_stroke like copyPhoneNumber, whereas the general copy preset uses ic_copy.
     */
    val copyTextLink = Action.Appearance(
        icon = R.drawable.ic_copy_stroke,
        text = { getString(R.string.mobile_dialog_action_copy_link) },
    )

    val goToMessage = Action.Appearance(
        icon = R.drawable.ic_go_to_message,
        text = { getString(R.string.mobile_dialog_action_go_to_message) },
    )
    /**
     * Shares ic_call_made with openTextLink; only the label resource differs.
     */
    val open = Action.Appearance(
        icon = R.drawable.ic_call_made,
        text = { getString(R.string.mobile_dialog_action_open) },
    )

    /**
     * Uses the same icon as sendContact, so the two rows differ on screen only in their labels.
     */
    val setAsProfilePhoto = Action.Appearance(
        icon = R.drawable.ic_contact_stroke,
        text = { getString(R.string.mobile_make_profile_photo) },
    )
    val share = Action.Appearance(
        icon = R.drawable.ic_share,
        text = { getString(R.string.mobile_common_share) },
    )
    val comment = Action.Appearance(
        icon = R.drawable.ic_threads,
        text = { getString(R.string.mobile_channel_comment_post) },
    )
    /**
     * markChatAsRead and markChatAsUnread each have their own icon and label, with default
     * colours.
     */
    val markChatAsRead = Action.Appearance(
        icon = R.drawable.ic_make_chat_as_read,
        text = { getString(R.string.mobile_mark_chat_as_read) },
    )
    val markChatAsUnread = Action.Appearance(
        icon = R.drawable.ic_make_chat_as_unread,
        text = { getString(R.string.mobile_chats_message_mark_as_unread) },
    )
}
