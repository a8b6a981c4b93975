/*
 * Shows a user's avatar history as a full-screen, swipeable gallery on a black background. If the
 * history is empty, a placeholder is shown instead. Over the gallery sit a top toolbar with a
 * position counter and back button, and a bottom bar with the user's name and a menu button for
 * the avatar on screen. Both bars read the pager's currentPage, so the counter and the menu's
 * target follow the visible page. The shared isBarsVisible flag, flipped from the image, shows or
 * hides both bars together. Each id emitted by makeProfileAvatarActions makes the screen wait
 * until that avatar heads the history, then jump to it.
 */
package com.selvevik.ui.avatar.history

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.selvevik.domain.common.entity.AvatarId
import com.selvevik.ui.avatar.history.model.HistoryAvatarUIModel
import com.selvevik.ui.avatar.history.model.UserUIModel
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.kit.compose.component.ZoomableImage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@Composable
fun HistoryAvatarScreen(
    user: UserUIModel,
    history: List<HistoryAvatarUIModel>,
    makeProfileAvatarActions: Flow<AvatarId>,
    onMenuClick: (HistoryAvatarUIModel) -> Unit,
    onBackClick: () -> Unit,
) {
    // Both bars start visible; remember keeps the flag across recompositions only.
    var isBarsVisible by remember { mutableStateOf(true) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MessengerTheme.colorScheme.basicColors.black100),
        contentAlignment = Alignment.TopStart
    ) {
        // The page count is read through a lambda, so the pager follows a resized history without
        // a new state object.
        val pagerState = rememberPagerState(
            pageCount = { history.size },
        )

        // The effect below outlives recompositions, so it reads history through this updated
        // reference rather than the list captured when it started.
        val currentHistory by rememberUpdatedState(history)
        // Keyed only on pagerState, this effect starts once and collects for as long as the screen
        // is composed. Ids are handled one at a time: while waiting for one id to reach the head
        // of the list, later ids are not taken, and an id that never arrives there stalls the
        // collection.
        LaunchedEffect(pagerState) {
            makeProfileAvatarActions.collect { id ->
                // Wait until the new avatar is at the head of the history, then show it
                snapshotFlow { currentHistory }
                    .first { it.firstOrNull()?.id == id }
                // Jumps to the first page without animation once the matching avatar is at index
                // 0.
                pagerState.scrollToPage(0)
            }
        }

        // With no items the pager is not drawn, while pagerState still exists with zero pages and
        // currentPage 0.
        if (history.isEmpty()) {
            EmptyHistoryPlaceholder()
        } else {
            // Keying pages by avatar id lets a page keep its state when items shift. For example,
            // after a new avatar is inserted at index 0, the old first avatar moves to page 1
            // under the same key.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                key = { history[it].id.value },
            ) { page ->
                val ridState = history[page].ridState
                // True for every page except the settled one, such as a neighbouring page partly
                // visible during a swipe.
                val isNotSettled = page != pagerState.settledPage

                // The third argument flips isBarsVisible, so the image controls the visibility of
                // both bars.
                ZoomableImage(
                    ridState,
                    isNotSettled,
                    { isBarsVisible = !isBarsVisible },
                ) {}
            }
        }

        // Drawn after the pager so both bars are layered above the images inside the Box.
        Toolbar(
            isVisible = isBarsVisible,
            history = history,
            currentPage = pagerState.currentPage,
            onBackClick = onBackClick,
        )
        BottomBar(
            isVisible = isBarsVisible,
            user = user,
            history = history,
            currentPage = pagerState.currentPage,
            onMenuClick = onMenuClick,
        )
    }
}

/**
 * Top overlay that fades in from 0.4 alpha and out over 250 ms; it is a BoxScope extension so it
 * can align itself to the top of the parent Box.
 */
@Composable
fun BoxScope.Toolbar(
    isVisible: Boolean,
    history: List<HistoryAvatarUIModel>,
    currentPage: Int,
    onBackClick: () -> Unit,
) {
    AnimatedVisibility(
        modifier = Modifier.align(Alignment.TopCenter),
        visible = isVisible,
        enter = fadeIn(initialAlpha = 0.4f),
        exit = fadeOut(animationSpec = tween(250), targetAlpha = 0f),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MessengerTheme.colorScheme.basicColors.black80)
                .statusBarsPadding()
                .height(56.dp),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The counter is 1-based. For example, currentPage 2 in a history of 5 is passed as
            // "3" and 5.
            if (history.isNotEmpty()) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 72.dp, vertical = 16.dp),
                    text = stringResource(
                        id = R.string.mobile_media_preview_gallery_title,
                        (currentPage + 1).toString(),
                        history.size,
                    ),
                    color = MessengerTheme.colorScheme.basicColors.white80,
                    textAlign = TextAlign.Center,
                    style = MessengerTheme.typography.body3,
                )
            }

            val colors = iconButtonColors()
            IconButton(
                modifier = Modifier
                    .size(56.dp)
                    .align(Alignment.BottomStart),
                colors = colors,
                onClick = onBackClick,
                content = {
                    Icon(
                        painter = painterResource(R.drawable.ic_back),
                        contentDescription = "navIcon",
                    )
                }
            )
        }
    }
}

/**
 * Bottom overlay with the same fade timing as the toolbar; the user's name is shown even when the
 * history is empty.
 */
@Composable
fun BoxScope.BottomBar(
    isVisible: Boolean,
    history: List<HistoryAvatarUIModel>,
    user: UserUIModel,
    currentPage: Int,
    onMenuClick: (HistoryAvatarUIModel) -> Unit,
) {
    AnimatedVisibility(
        modifier = Modifier.align(Alignment.BottomCenter),
        visible = isVisible,
        enter = fadeIn(initialAlpha = 0.4f),
        exit = fadeOut(animationSpec = tween(250), targetAlpha = 0f),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MessengerTheme.colorScheme.basicColors.black80)
                .navigationBarsPadding()
                .height(68.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 72.dp, vertical = 24.dp)
                    .align(Alignment.TopCenter),
                text = user.name,
                color = MessengerTheme.colorScheme.basicColors.white70,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MessengerTheme.typography.subhead4,
            )

            // The menu button appears only when there is an item to act on. Its click handler
            // indexes history with the currentPage from the latest composition, so it passes the
            // avatar the counter shows.
            if (history.isNotEmpty()) {
                val colors = iconButtonColors()
                IconButton(
                    modifier = Modifier
                        .size(56.dp)
                        .align(Alignment.CenterEnd),
                    colors = colors,
                    onClick = { onMenuClick(history[currentPage]) },
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.ic_dots_horizontal),
                            contentDescription = null,
                        )
                    }
                )
            }
        }
    }
}

/**
 * Fills the pager's area and centres an image and a message both vertically and horizontally.
 */
@Composable
fun EmptyHistoryPlaceholder() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            modifier = Modifier,
            painter = painterResource(R.drawable.placeholder_pic_48),
            contentDescription = null,
        )

        Spacer(modifier = Modifier.size(32.dp))

        Text(
            modifier = Modifier.padding(horizontal = 24.dp),
            text = stringResource(R.string.mobile_profile_edit_user_does_not_have_profile_photo),
            color = MessengerTheme.colorScheme.basicColors.white50,
            style = MessengerTheme.typography.body1.copy(textAlign = TextAlign.Center),
        )
    }
}
