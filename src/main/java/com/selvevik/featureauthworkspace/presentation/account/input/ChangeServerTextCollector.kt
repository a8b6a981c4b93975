/*
 * Builds the switch-server label from a server name. The label is a sentence naming the server,
 * with the name set in a medium font, followed by a change-server phrase in the primary text
 * colour. Each emitted name replaces the whole label text.
 */
package com.selvevik.featureauthworkspace.presentation.account.input

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import com.selvevik.featureauthworkspace.R
import com.selvevik.ui.common.ktx.getColorFromAttr
import kotlinx.coroutines.flow.FlowCollector

internal class ChangeServerTextCollector(
    private val fragment: AccountInputFragment
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val interServerStringResName = R.string.mobile_multiserver_text_line_inter_the_server
        val interServer = "${fragment.getString(interServerStringResName)} «$value». \n"
        val serverNameStart = interServer.indexOf(value)
        val spannableTextLine1 = SpannableStringBuilder()
        spannableTextLine1.append(
            SpannableStringBuilder(interServer).apply {
                val font = TypefaceSpan("sans-serif-medium")
                // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the name would take the
                // font, but text inserted at its end would not.
                setSpan(font, serverNameStart, serverNameStart + value.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        )
        // Non-breaking spaces keep the change-server phrase together, so a line wrap cannot split
        // it.
        val changeServer = fragment.getString(R.string.mobile_multiserver_text_line_change_server).replace(" ", "\u00A0")
        spannableTextLine1.append(
            SpannableStringBuilder(changeServer).apply {
                val color = fragment.requireContext().getColorFromAttr(R.attr.colorPrimary1Text)
                setSpan(ForegroundColorSpan(color), 0, changeServer.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        )
        fragment.binding.accountInput.labelSwitchServer.text = spannableTextLine1
    }
}
