/*
 * Renders a link preview card from a LinkUIModel; onViewRecycled runs cancelLoads on the preview
 * image when the card is reused.
 */
package com.selvevik.ui.chat.messages.component.link

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.selvevik.ui.chat.messages.databinding.ViewLinkBinding
import com.selvevik.ui.common.ktx.cancelLoads
import com.selvevik.ui.common.ktx.dp

class LinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinkLayout(context, attrs, defStyleAttr) {
    private val binding = ViewLinkBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(12.dp, 0, 12.dp, 0)
        // Long presses go to the parent, which must be a View or the cast throws.
        setOnLongClickListener { (parent as View).performLongClick() }
    }

    fun setLink(link: LinkUIModel) {
        // A URL without a scheme, such as "example.com/a", has a null host, leaving the domain
        // empty.
        binding.tvDomain.text = Uri.parse(link.url).host
        binding.tvLinkTitle.text = link.title
        binding.tvDescription.text = link.description ?: ""
        binding.tvDescription.isVisible = !link.description.isNullOrBlank()
        binding.imPreview.setImage(link.image)
    }

    fun onViewRecycled() {
        binding.imPreview.cancelLoads()
    }
}
