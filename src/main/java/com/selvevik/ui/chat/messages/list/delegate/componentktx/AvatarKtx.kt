/*
 * Binds avatar images onto an AvatarView in a list row; the user variant also routes avatar clicks
 * to the AvatarViewModel, while the channel variant only sets the image.
 */
package com.selvevik.ui.chat.messages.list.delegate.componentktx

import androidx.recyclerview.widget.RecyclerView
import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.chat.messages.component.avatar.AvatarView
import com.selvevik.ui.chat.messages.component.avatar.AvatarViewModel
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.kit.chat.image.ChannelImage
import com.selvevik.ui.kit.chat.image.setImage
import com.selvevik.ui.kit.user.avatar.AvatarImage
import com.selvevik.ui.kit.user.avatar.setImage

internal fun AvatarView.trackAvatar(
    viewHolder: RecyclerView.ViewHolder,
    image: AvatarImage,
    userId: UserId
) {
    setImage(image)
    // The adapter is looked up at click time, so a holder with no bindingAdapter yields null and
    // the click is silently dropped.
    setOnClickListener {
        (viewHolder.bindingAdapter as ViewModelDelegate?)
            ?.getViewModel(AvatarViewModel::class)
            ?.onAvatarClick(userId)
    }
}

internal fun AvatarView.trackAvatar(
    viewHolder: RecyclerView.ViewHolder,
    image: ChannelImage
) {
    setImage(image)
}
