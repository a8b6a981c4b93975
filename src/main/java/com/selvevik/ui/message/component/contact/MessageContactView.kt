/*
 * Fills the measuring layout with inflated children and binds a MessageContactUIModel to them. A
 * blank subtitle or phone is set to GONE, so the parent's measure and layout passes skip it. Click
 * handlers are grouped into header, phone and actions.
 */
package com.selvevik.ui.message.component.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.user.avatar.setImage
import com.selvevik.ui.message.component.contact.databinding.ViewMessageContactBinding

class MessageContactView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MessageContactLayout(context, attrs) {

    /**
     * Inflating with this as the parent attaches the children, and their order must match the
     * fixed indices in MessageContactLayout.
     */
    private val binding = ViewMessageContactBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Only horizontal padding is set, and that is the only padding the parent's measure and
        // layout read.
        setPadding(12.dp, 0, 12.dp, 0)
    }

    fun setContact(contact: MessageContactUIModel) {
        binding.imageAvatar.setImage(contact.avatar)
        binding.textTitle.text = contact.title
        binding.textSubtitle.text = contact.subtitle
        binding.textSubtitle.visibility = if (contact.subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.textPhone.text = contact.formattedPhone
        binding.textPhone.visibility = if (contact.formattedPhone.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /**
     * The avatar, title and subtitle share one handler, while the phone and the actions button get
     * separate setters.
     */
    fun setOnHeaderClickListener(block: (View) -> Unit) {
        binding.imageAvatar.setOnClickListener(block)
        binding.textTitle.setOnClickListener(block)
        binding.textSubtitle.setOnClickListener(block)
    }

    fun setOnPhoneClickListener(block: (View) -> Unit) {
        binding.textPhone.setOnClickListener(block)
    }

    fun setOnContactActionsListener(block: (View) -> Unit) {
        binding.buttonContactActions.setOnClickListener(block)
    }
}
