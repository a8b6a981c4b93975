/*
 * Checks that toSingleMediaFile opens a message's photo that has not been downloaded yet. The
 * photo's file state is Remote.Idle with a server RID, the file is wrapped in a UserMessage, and
 * the mapped model is expected to be Available with that same RID as its image.
 */
package com.selvevik.ui.chat.media.mapper

import android.app.Application
import android.net.Uri
import com.selvevik.common.RemoteRID
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.domain.common.entity.InternalFileId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.media.model.ChatUIModel
import com.selvevik.ui.chat.media.model.SingleMediaFileUIModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The single-file viewer's model of a message's file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaMapperTest {

    @Test
    fun `a photo not downloaded yet opens with its preview from the server`() {
        // The server location of the photo, which the opened model's image must equal.
        val remote = RemoteRID(Uri.parse("https://files.example/photo.png"))
        // A PNG file whose state flow is Remote.Idle, so it exists only on the server.
        val file = File(
            InternalFileId(1), InternalMessageId(1), ChatStateId(1), "photo.png", 10, 0, "image/png",
            MutableStateFlow(File.State.Remote.Idle(FileStateId(1), remote)),
        )
        // A message from the chat itself carrying only that file, with the status SENT.
        val message = UserMessage(
            InternalMessageId(1), null, ChatStateId(1), 0, 1, ChatItselfSender, null, null, null,
            MessageState(false, MutableStateFlow(false), MutableStateFlow(MessageState.Status.SENT)),
            MutableStateFlow(emptyList()), listOf(file), emptyList(), emptyList(), null, null, null, null, emptyList(), false,
        )

        // Forwarding is off and the chat is a channel, neither of which may block opening the
        // file.
        val opened = message.toSingleMediaFile(canForward = false, chat = ChatUIModel.Channel("News"))

        // The result must be Available, and its image flow's current value is the remote RID, so
        // the viewer loads the server's copy.
        assertEquals(remote, (opened as SingleMediaFileUIModel.Available).media.image.value)
    }
}
