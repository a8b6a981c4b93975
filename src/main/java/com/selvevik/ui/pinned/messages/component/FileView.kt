/*
 * Shows a pinned message's file as a FileLayout with an inflated name line and size line, padded
 * 12 dp on each side. Callers set the name text and a byte count, which formatFileSize turns into
 * display text.
 */
package com.selvevik.ui.pinned.messages.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.selvevik.ui.chat.messages.component.file.FileLayout
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.ktx.formatFileSize
import com.selvevik.ui.pinned.messages.databinding.ViewPinnedMessageFileBinding

internal class FileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FileLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPinnedMessageFileBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(12.dp, 0, 12.dp, 0)

        // Long presses go to the parent view, so the enclosing pinned-message row reacts as if it
        // had been pressed itself.
        setOnLongClickListener {
            (parent as View).performLongClick()
        }
    }

    fun setFileName(name: String) {
        binding.tvFileTitle.text = name
    }

    fun setFileSize(sizeInBytes: Long) {
        binding.tvSubtitle.text = sizeInBytes.formatFileSize(context)
    }
}
