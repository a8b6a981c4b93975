/*
 * Turns a selection of chat messages into an Android share action. Text-only selections become one
 * formatted text, and attachment-only selections become file shares. Mixed selections open an
 * actions dialog that asks which kind to send. Attachment paths download descriptors under a
 * loading dialog before handing them to the action router. Text shares label senders by number
 * rather than by name, and dates use a formatter built lazily from the fragment's context.
 */
package com.selvevik.ui.message.share

import android.text.format.DateFormat
import androidx.fragment.app.Fragment
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.entity.Media
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.device.files.entity.DeviceFile
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.Sender
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.dialog.actions.showActionsDialog
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.kit.ktx.getLocaleForDates
import com.selvevik.ui.kit.message.ktx.getUiText
import com.selvevik.ui.kit.message.ktx.uiCopyText
import com.selvevik.ui.kit.toUI
import com.selvevik.ui.navigation.router.ActionRouter
import java.util.Calendar
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.format.DateTimeFormatter

class ShareMessageHelper(
    private val fragment: Fragment,
    private val viewModel: ShareMessageViewModel,
    private val actionRouter: ActionRouter,
) {

    /**
     * Built on first use, so the fragment must be attached then; the pattern follows the device's
     * 24-hour setting and adds an AM/PM marker otherwise.
     */
    private val dateFormatter: DateTimeFormatter by lazy {
        val context = fragment.requireContext()
        val format = if (DateFormat.is24HourFormat(context)) {
            "dd.MM.yyyy HH:mm"
        } else {
            "dd.MM.yyyy hh:mm a"
        }

        DateTimeFormatter.ofPattern(format, context.getLocaleForDates())
    }

    suspend fun shareMessages(ids: List<InternalMessageId>) {
        val messages = viewModel.getUserMessages(ids)
        // Branch order matters, because each later branch only catches what the earlier ones
        // rejected. An empty list satisfies the first branch, since all() is true for no elements.
        when {
            messages.all { it.canShareAsText() && it.files.isEmpty() && it.media.isEmpty() } -> {
                shareAsText(messages)
            }

            messages.all { it.canNotShareAsText() && it.files.isEmpty() && it.media.isNotEmpty() } -> {
                shareMedia(messages.flatMap { it.media })
            }

            messages.all { it.canNotShareAsText() && it.files.isNotEmpty() && it.media.isEmpty() } -> {
                shareFiles(messages.flatMap { it.files })
            }

            // Reached when no message has text or a contact, but some mix files and media, either
            // across messages or inside one message.
            messages.all { it.canNotShareAsText() && (it.files.isNotEmpty() || it.media.isNotEmpty()) } -> {
                shareFilesAndMedia(
                    messages.flatMap { it.files },
                    messages.flatMap { it.media },
                )
            }

            else -> {
                // Reached when the selection mixes text and attachments, or when some message has
                // neither. Example: one text message plus one photo message opens this dialog.
                val actions = arrayOf(
                    action(ActionsAppearance.shareOnlyTexts) {
                        // shareAsText keeps only messages with text or a contact, so attachments
                        // are dropped here.
                        shareAsText(messages)
                        it.dismiss()
                    },
                    action(ActionsAppearance.shareOnlyFiles) {
                        // Despite its label, this option also sends media, choosing the helper by
                        // which attachment kinds are present.
                        if (messages.any { it.files.isNotEmpty() }) {
                            val files = messages.flatMap { it.files }
                            if (messages.any { it.media.isNotEmpty() }) {
                                shareFilesAndMedia(files, messages.flatMap { it.media })
                            } else {
                                shareFiles(files)
                            }
                        } else {
                            shareMedia(messages.flatMap { it.media })
                        }
                        it.dismiss()
                    },
                )
                fragment.showActionsDialog(*actions)
            }
        }
    }

    private suspend fun shareFiles(files: List<File>) {
        val descriptors = fragment.withLoadingDialog {
            viewModel.getDownloadedFilesDescriptors(files)
        }
        shareDownloadedFiles(descriptors)
    }

    private suspend fun shareMedia(media: List<Media>) {
        val descriptors = fragment.withLoadingDialog {
            viewModel.getDownloadedMediaDescriptors(media)
        }
        shareDownloadedFiles(descriptors)
    }

    private suspend fun shareFilesAndMedia(files: List<File>, media: List<Media>) {
        val descriptors = fragment.withLoadingDialog {
            // Files are resolved before media inside one loading dialog, so file descriptors come
            // first in the shared list.
            val filesDescriptors = viewModel.getDownloadedFilesDescriptors(files)
            val mediaDescriptors = viewModel.getDownloadedMediaDescriptors(media)
            filesDescriptors + mediaDescriptors
        }
        shareDownloadedFiles(descriptors)
    }

    /**
     * A single descriptor goes out with its MIME type, several go out as (id, name) pairs without
     * one, and an empty list shares nothing.
     */
    private fun shareDownloadedFiles(descriptors: List<DeviceFile.Descriptor>) {
        if (descriptors.isEmpty()) {
            return
        }

        if (descriptors.size == 1) {
            val item = descriptors.single()
            actionRouter.shareFile(
                localRID = item.localRID,
                displayFileName = item.displayName,
                mimeType = item.mimeType,
            )
            return
        }

        actionRouter.shareFile(descriptors.map { it.localRID to it.displayName })
    }

    /**
     * Example: senders A, B, A map to numbers 1 and 2, and A keeps 1 for both of its messages.
     * Numbers pass through toUI before filling the string resource.
     */
    private fun shareAsText(messages: List<UserMessage>) {
        // Senders are numbered in order of first appearance instead of being named
        val userNumbers = messages
            .map { it.sender.toAnonymousSender() }
            .distinct()
            .mapIndexed { index, sender ->
                val number = fragment.getString(R.string.mobile_sharing_user_number, (index + 1).toUI(fragment.requireContext()))
                sender to number
            }
            .toMap()

        // Each entry reads "label, [date]" with the content on the next line, and entries are
        // separated by a blank line.
        actionRouter.shareText(
            text = messages
                .filter { it.canShareAsText() }
                .joinToString(separator = "\n\n") { message ->
                    String.format(
                        "%s, [%s]\n%s",
                        userNumbers[message.sender.toAnonymousSender()],
                        formatDate(message.createdDateInMillis),
                        message.toShareContentText(),
                    )
                }
        )
    }

    private fun UserMessage.canShareAsText() = text != null || contact != null

    private fun UserMessage.canNotShareAsText() = !canShareAsText()

    /**
     * Calendar uses the default time zone, so the converted ZonedDateTime formats in local time.
     */
    private fun formatDate(timestamp: Long): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }

        return dateFormatter.format(DateTimeUtils.toZonedDateTime(calendar))
    }

    /**
     * Used as map keys. ChatItself is a singleton, and User compares by UserId, so distinct()
     * merges repeated senders.
     */
    private interface AnonymousSender {

        object ChatItself : AnonymousSender

        @JvmInline
        value class User(val value: UserId) : AnonymousSender
    }

    private fun Sender.toAnonymousSender(): AnonymousSender {
        return when (this) {
            ChatItselfSender -> AnonymousSender.ChatItself
            is UserSender -> AnonymousSender.User(user.id)
        }
    }

    /**
     * A contact wins over text. The text!! relies on callers having filtered with canShareAsText,
     * which guarantees text is present when the contact is null.
     */
    private fun UserMessage.toShareContentText(): String {
        contact?.let { contact ->
            return contact.uiCopyText(fragment.requireContext())
        }

        return text!!.getUiText().sourceText
    }
}
