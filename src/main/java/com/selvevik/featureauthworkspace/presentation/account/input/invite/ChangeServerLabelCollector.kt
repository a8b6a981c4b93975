/*
 * Builds the styled switch-server label from a server name and sets it on the binding's
 * labelSwitchServer view. The label is the prompt text with the quoted name in a medium typeface,
 * followed by the change-server text tinted with the theme's primary text color.
 */
package com.selvevik.featureauthworkspace.presentation.account.input.invite

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import com.selvevik.featureauthworkspace.R
import com.selvevik.ui.common.ktx.getColorFromAttr
import kotlinx.coroutines.flow.FlowCollector

class ChangeServerLabelCollector(
    private val fragment: InviteAccountInputFragment,
): FlowCollector<String> {

    override suspend fun emit(value: String) {
        val text = fragment.getString(R.string.mobile_multiserver_text_line_inter_the_server) +  " «$value». \n"

        // The span covers the first occurrence of the name in the assembled text. For the name
        // "demo", it spans exactly those four characters inside the guillemets.
        val nameIndexStart = text.indexOf(value)
        val nameIndexEnd = nameIndexStart + value.length

        val spannableStringBuilder = SpannableStringBuilder()

        // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span's start would take the medium
        // typeface, but text inserted at its end would not.
        val spannableString = SpannableStringBuilder(text).apply {
            setSpan(
                TypefaceSpan(MEDIUM),
                nameIndexStart,
                nameIndexEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        spannableStringBuilder.append(spannableString)

        // non-breaking spaces keep the change-server text on one line
        val buttonText = fragment.getString(R.string.mobile_multiserver_text_line_change_server).replace(" ", "\u00A0")

        val changeServerSpannableString = SpannableStringBuilder(buttonText).apply {
            val color = fragment.requireContext().getColorFromAttr(R.attr.colorPrimary1Text)
            setSpan(
                ForegroundColorSpan(color),
                0,
                buttonText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        spannableStringBuilder.append(changeServerSpannableString)

        fragment.binding.accountInput.labelSwitchServer.text = spannableStringBuilder
    }

    companion object {

        private const val MEDIUM = "sans-serif-medium"
    }
}
