/*
 * Builds the two adapter delegates that draw attached items in the message editor: plain files
 * with name, size and icon, and media with a preview and an optional duration. Each bind wires its
 * remove button to the editor view model's onDetach with the item's id.
 */
package com.ralteno.ui.chat.message.edit.component.attachments

import androidx.core.view.isInvisible
import com.ralteno.ui.chat.message.edit.ChatMessageEditViewModel
import com.ralteno.ui.chat.message.edit.databinding.ItemAttachedFileBinding
import com.ralteno.ui.chat.message.edit.databinding.ItemAttachedMediaBinding
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.kit.ktx.formatFileSize

/**
 * Splits seconds into zero-padded minutes and seconds, without rolling minutes into hours: 125
 * gives "02:05" and 3725 gives "62:05".
 */
private fun formatDuration(durationInSec: Long): String {
    val minutes = durationInSec / 60
    val seconds = durationInSec % 60
    return "%02d:%02d".format(minutes, seconds)
}

fun attachedFileDelegate() =
    adapterDelegate<AttachedFileUIModel, DisplayableItem, ItemAttachedFileBinding>(
        inflate = { _, inflater, group ->
            ItemAttachedFileBinding.inflate(inflater, group, false)
        }
    ) {
        // The click listener is set again on every bind, so a recycled row detaches the item it
        // shows now; with no adapter the click does nothing.
        bind { item ->
            binding.btnRemoveFile.setOnClickListener {
                (bindingAdapter as ViewModelDelegate?)
                    ?.getViewModel(ChatMessageEditViewModel::class)
                    ?.onDetach(item.id)
            }
            binding.tvTitle.text = item.name
            binding.tvSubtitle.text = item.sizeInBytes.formatFileSize(binding.root.context)
            binding.ivFileImage.setImage(item.image)
        }
    }

fun attachedMediaDelegate() =
    adapterDelegate<AttachedMediaUIModel, DisplayableItem, ItemAttachedMediaBinding>(
        inflate = { _, inflater, group ->
            ItemAttachedMediaBinding.inflate(inflater, group, false)
        }
    ) {
        bind { item ->
            binding.btnRemoveMedia.setOnClickListener {
                (bindingAdapter as ViewModelDelegate?)
                    ?.getViewModel(ChatMessageEditViewModel::class)
                    ?.onDetach(item.id)
            }
            item.durationInSeconds?.let { durationInSeconds ->
                binding.tvDuration.text = formatDuration(durationInSeconds)
            }
            // Invisible rather than gone keeps every media row the same size; stale text left from
            // a recycled row stays hidden when the duration is null.
            binding.tvDuration.isInvisible = item.durationInSeconds == null
            binding.ivPreview.setImage(item.previewImage)
        }
    }
