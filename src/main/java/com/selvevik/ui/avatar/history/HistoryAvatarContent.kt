/*
 * Binds HistoryAvatarScreen to its fragment: menu clicks go to onActionClick, the actions come
 * from its view model, and back goes through the activity's dispatcher so registered back
 * callbacks still run.
 */
package com.selvevik.ui.avatar.history

import androidx.compose.runtime.Composable
import com.selvevik.ui.avatar.history.model.HistoryAvatarUIModel
import com.selvevik.ui.avatar.history.model.UserUIModel

@Composable
internal fun HistoryAvatarContent(
    fragment: HistoryAvatarFragment,
    avatarHistory: List<HistoryAvatarUIModel>,
    user: UserUIModel,
) {
    HistoryAvatarScreen(
        user = user,
        history = avatarHistory,
        makeProfileAvatarActions = fragment.viewModel.makeProfileAvatarActions,
        onMenuClick = fragment::onActionClick,
        onBackClick = { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() },
    )
}
