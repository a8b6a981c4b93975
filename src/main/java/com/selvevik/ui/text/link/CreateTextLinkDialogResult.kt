/*
 * Lists the three outcomes the link dialog reports to its listener.
 */
package com.selvevik.ui.text.link

sealed class CreateTextLinkDialogResult {
    data class Create(val link: String) : CreateTextLinkDialogResult()
    object Delete : CreateTextLinkDialogResult()
    object Dismiss : CreateTextLinkDialogResult()
}
