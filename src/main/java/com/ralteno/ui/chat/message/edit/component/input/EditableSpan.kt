/*
 * Sealed marker shared by the editable mention and style spans.
 */
package com.ralteno.ui.chat.message.edit.component.input

sealed interface EditableSpan
