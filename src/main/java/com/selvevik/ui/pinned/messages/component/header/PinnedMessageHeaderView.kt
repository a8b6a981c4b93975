/*
 * A custom header view that inflates its layout into itself and shows a pinned-message header
 * model: title, subtitle, avatar, an unpin button and an optional user alias. Callers push data
 * with setHeader and register click callbacks separately. The title, alias and avatar share one
 * callback, while the unpin button has its own.
 */
package com.selvevik.ui.pinned.messages.component.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.kit.chat.image.setImage
import com.selvevik.ui.kit.user.avatar.setImage
import com.selvevik.ui.pinned.messages.databinding.ViewPinnedMessageHeaderBinding

class PinnedMessageHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PinnedMessageHeaderLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPinnedMessageHeaderBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        setPadding(12.getDp(), 0.getDp(), 0.getDp(), 0.getDp())
    }

    fun setHeader(header: PinnedMessageHeaderUIModel) {
        binding.textTitle.text = header.title
        binding.textSubtitle.text = header.subtitle
        // INVISIBLE rather than GONE keeps the button's space, so the neighbouring text does not
        // shift when unpinning is not allowed.
        binding.buttonUnpin.visibility = if (header.canUnpin.not()) View.INVISIBLE else View.VISIBLE
        // Both branches set the alias visibility because the view can be rebound, so a previous
        // user's alias must not remain on a channel header.
        when (header) {
            is PinnedMessageHeaderUIModel.Channel -> {
                binding.textUserAlias.hide()
                binding.imageAvatar.setImage(header.image)
            }
            is PinnedMessageHeaderUIModel.User -> {
                binding.imageAvatar.setImage(header.image)
                val alias = header.userAlias
                if (alias != null) {
                    binding.textUserAlias.text = alias.text
                    binding.textUserAlias.show()
                } else {
                    binding.textUserAlias.hide()
                }
            }
        }
    }

    fun setOnTitleAndImageClickListener(block: (() -> Unit)?) {
        // A null callback clears all three listeners, so no earlier callback can still fire.
        if (block == null) {
            binding.textTitle.setOnClickListener(null)
            binding.textUserAlias.setOnClickListener(null)
            binding.imageAvatar.setOnClickListener(null)
            return
        }
        binding.textTitle.setOnClickListener { block() }
        binding.textUserAlias.setOnClickListener { block() }
        binding.imageAvatar.setOnClickListener { block() }
    }

    /**
     * Each call replaces the previous unpin callback.
     */
    fun setOnUnpinButtonClickListener(block: () -> Unit) {
        binding.buttonUnpin.setOnClickListener { block() }
    }
}
