/*
 * Checks EditState's three button flags for four combinations of input, each compared as one
 * Triple.
 */
package com.ralteno.ui.chat.message.edit

import com.ralteno.ui.chat.message.edit.ChatMessageEditFragment.EditState
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The input's send button: enabled only with text or an attached file; with voice messages on and
 * nothing to send it turns into the record button, with voice off it stays shown but disabled.
 */
class SendButtonStateTest {

    /**
     * Order is shown, enabled, can record.
     */
    private fun EditState.flags() = Triple(isSendShow, isSendEnable, canRecord)

    @Test
    fun `send is enabled by text or files, and an empty input records when voice is on`() {
        assertEquals(Triple(true, true, false), EditState(hasAttachedFiles = false, textIsNotEmpty = true, isVoiceMessagesEnabled = true).flags())
        assertEquals(Triple(true, true, false), EditState(hasAttachedFiles = true, textIsNotEmpty = false, isVoiceMessagesEnabled = true).flags())
        // With nothing to send and voice on, send is hidden and recording is offered.
        assertEquals(Triple(false, false, true), EditState(hasAttachedFiles = false, textIsNotEmpty = false, isVoiceMessagesEnabled = true).flags())
        // With voice off, send stays shown but disabled, and recording is not offered.
        assertEquals(Triple(true, false, false), EditState(hasAttachedFiles = false, textIsNotEmpty = false, isVoiceMessagesEnabled = false).flags())
    }
}
