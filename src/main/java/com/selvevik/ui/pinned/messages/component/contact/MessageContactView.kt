/*
 * Binds a contact model into the four children that MessageContactLayout arranges: avatar, title,
 * subtitle and phone. The subtitle and phone are set to GONE when null or blank, and the layout's
 * measure and layout passes then leave out their space. Click handling is split between the header
 * views (avatar, title, subtitle) and the phone line.
 */
package com.selvevik.ui.pinned.messages.component.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.user.avatar.setImage
import com.selvevik.ui.message.component.contact.MessageContactUIModel
import com.selvevik.ui.pinned.messages.databinding.ViewPinnedMessageContactBinding

internal class MessageContactView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MessageContactLayout(context, attrs) {

    private val binding = ViewPinnedMessageContactBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(12.dp, 0, 12.dp, 0)
    }

    fun setContact(contact: MessageContactUIModel) {
        binding.imageAvatar.setImage(contact.avatar)

        binding.textTitle.text = contact.title

        binding.textSubtitle.text = contact.subtitle
        binding.textSubtitle.visibility =
            if (contact.subtitle.isNullOrBlank()) View.GONE else View.VISIBLE

        binding.textPhone.text = contact.formattedPhone
        binding.textPhone.visibility =
            if (contact.formattedPhone.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /**
     * The same block is attached to each header view, so it receives whichever child was tapped.
     */
    fun setOnHeaderClickListener(block: (View) -> Unit) {
        binding.imageAvatar.setOnClickListener { block(it) }
        binding.textTitle.setOnClickListener { block(it) }
        binding.textSubtitle.setOnClickListener { block(it) }
    }

    fun setOnPhoneClickListener(block: (View) -> Unit) {
        binding.textPhone.setOnClickListener { block(it) }
    }

}
