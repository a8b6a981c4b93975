package com.selvevik.ui.group.members

import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.getTintFromAttr
import kotlinx.coroutines.flow.collectLatest

/**
 * Handles clicks on the "No group owner" info button: highlights the button while
 * the no owner info is shown and restores the basic tint once it is dismissed.
 */
internal suspend fun GroupMembersFragment.collectNoOwnerInfoClicks() {
    binding.buttonNoOwnerInfo.clicks().collectLatest {
        binding.buttonNoOwnerInfo.setIconTint(getTintFromAttr(R.attr.colorIconBright))
        // The bright tint stays while the info is shown; only the dismiss callback restores the
        // basic tint.
        showNoOwnerInfo {
            binding.buttonNoOwnerInfo.setIconTint(getTintFromAttr(R.attr.colorIconBasic))
        }
    }
}
