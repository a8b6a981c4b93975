/*
 * Watches an editable field and, after each edit, extracts its links again into a state flow. Any
 * URL whose preview was disabled, matched ignoring case, keeps that flag. linksWithPreview emits
 * only the links whose preview is still enabled. disableLinkPreview and the links setter change
 * the same state.
 */
package com.ralteno.ui.chat.message.edit.extractor

import android.text.Editable
import android.text.TextWatcher

import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.ui.kit.message.ktx.extractLinks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

import toothpick.InjectConstructor

@InjectConstructor
class LinksExtractor : TextWatcher {
    private val linksState = MutableStateFlow<List<MessageFormatting.Link>>(emptyList())
    val linksWithPreview: Flow<List<MessageFormatting.Link>> = linksState
        .asStateFlow()
        .map { links -> links.filter { !it.disabledPreview } }

    /**
     * Setting replaces the state outright, so collectors of linksWithPreview see the new list.
     */
    var links: List<MessageFormatting.Link>
        get() = linksState.value
        set(value) {
            linksState.value = value
        }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(editable: Editable?) {
        if (editable == null) return
        val links = extractLinks(editable.toString(), false)
        // Links whose preview was disabled before keep it disabled
        linksState.value = links.map { link ->
            link.copy(disabledPreview = linksState.value
                .any { extractedLink ->
                    extractedLink.disabledPreview && extractedLink.linkUrl.contentEquals(link.linkUrl, true)
                })
        }.toList()
    }

    /**
     * Marks every link with the same URL, ignoring case, as preview-disabled. An unknown URL
     * changes nothing, and links that are already disabled stay disabled.
     */
    fun disableLinkPreview(link: MessageFormatting.Link) {
        linksState.value = linksState.value
            .map { exLink ->
                exLink.copy(disabledPreview = exLink.disabledPreview || exLink.linkUrl.contentEquals(link.linkUrl, true))
            }
    }
}
