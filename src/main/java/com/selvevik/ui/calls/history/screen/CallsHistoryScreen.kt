/*
 * Draws the call history screen in Compose: a title, an optional pair of header buttons, and a
 * paged list of past calls read from a Flow of PagingData. The flow is collected into lazy paging
 * items, and the refresh load state together with the item count decides whether a shimmering
 * placeholder list or an empty-state message appears above the main list, which is always
 * composed. Two effects watch that list: one reports the id of the topmost visible call whenever
 * it changes, and the other snaps back to the top after a refresh finishes if the user was already
 * there. Private helpers lay out the header row and its equal-width buttons, and the previews
 * render the screen with sample data or an empty flow.
 */
package com.selvevik.ui.calls.history.screen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import com.selvevik.domain.common.entity.PastCallId
import com.selvevik.ui.calls.history.R
import com.selvevik.ui.calls.history.model.FakeData
import com.selvevik.ui.calls.history.model.PastCallUIModel
import com.selvevik.ui.kit.compose.ColorsPreview
import com.selvevik.ui.kit.compose.MessengerTheme
import com.valentinilk.shimmer.shimmer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf

@Suppress("LongMethod")
@Composable
fun CallsHistoryScreen(
    calls: Flow<PagingData<PastCallUIModel>>,
    canStartVideoCalls: Boolean = false,
    onItemClick: (PastCallUIModel) -> Unit = {},
    onItemLongClick: (PastCallUIModel) -> Unit = {},
    onInfoClick: (PastCallUIModel) -> Unit = {},
    onFirsVisibleItemChanged: (PastCallId) -> Unit = {},
    onCreateClick: () -> Unit = {},
    onCopyLinkClick: () -> Unit = {},
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MessengerTheme.colorScheme.background.n01Base,
    ) {
        Column(Modifier.fillMaxSize()) {
            Text(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
                text = stringResource(R.string.mobile_videoconference_title),
                color = MessengerTheme.colorScheme.text.base,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MessengerTheme.typography.title5
            )
            // The header is shown only when the caller passes true, because the default is false.
            if (canStartVideoCalls) {
                ExternalVideoCallsHeader(onCreateClick, onCopyLinkClick)
            }

            val items = calls.collectAsLazyPagingItems()
            // Placeholders appear only during a refresh with nothing loaded yet. When a later
            // refresh runs while items exist, the old rows stay on screen instead of twenty
            // shimmering ones.
            if (items.loadState.refresh is LoadState.Loading && items.itemCount == 0) {
                LazyColumn(modifier = Modifier.shimmer(), contentPadding = PaddingValues(bottom = 88.dp)) {
                    items(20) {
                        Placeholder()
                    }
                }
            }
            // The message needs a finished refresh and zero items. A refresh ending in
            // LoadState.Error with no items shows neither the placeholders nor this text.
            if (items.loadState.refresh is LoadState.NotLoading && items.itemCount == 0) {
                Spacer(modifier = Modifier.height(76.dp))
                val text = stringResource(R.string.mobile_calls_history_empty_list_title)
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 14.dp)
                        .fillMaxWidth(),
                    text = text,
                    color = MessengerTheme.colorScheme.text.second,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    textAlign = TextAlign.Center,
                    style = MessengerTheme.typography.subhead2
                )
            }
            val state = rememberLazyListState()
            // This list is composed in every state. With zero items it draws nothing, so the
            // placeholder list or empty message above it in the column is what the user sees.
            LazyColumn(state = state, contentPadding = PaddingValues(bottom = 88.dp)) {
                // Keying rows by the call id keeps each row's state and scroll anchor stable as
                // pages load. The effect below casts this key to Long, so the key has to stay a
                // Long value.
                items(
                    count = items.itemCount,
                    key = items.itemKey { it.id.value },
                ) { index ->
                    val item = items[index]!!
                    // Reading items[index] just above tells the paging library which position is
                    // being shown, and that read is what triggers loading of further pages near
                    // the end.
                    PastCall(item, onItemClick, onItemLongClick, onInfoClick)
                }
            }
            // snapshotFlow re-reads the layout on every frame it changes. distinctUntilChanged
            // keeps the callback from firing on every scroll pixel: scrolling partway through the
            // first row keeps the same key, so nothing is reported. filterNotNull skips the moment
            // the list is empty.
            LaunchedEffect(state) {
                snapshotFlow { state.layoutInfo.visibleItemsInfo.firstOrNull()?.key }
                    .distinctUntilChanged()
                    .filterNotNull()
                    .collect {
                        onFirsVisibleItemChanged(PastCallId(it as Long))
                    }
            }
            // A keyed lazy list keeps the previously first row in view when new calls are inserted
            // above it. When a refresh completes at index 0, scrollToItem(0) moves the view to the
            // new top row so fresh calls become visible. A user scrolled further down keeps their
            // position.
            LaunchedEffect(items) {
                snapshotFlow { items.loadState.refresh }
                    .collect {
                        if (it is LoadState.NotLoading) {
                            if (state.firstVisibleItemIndex == 0) {
                                state.scrollToItem(0)
                            }
                        }
                    }
            }
        }
    }
}

/**
 * The header is built as a spacer, the row of two buttons, and then the "recent" caption with
 * small gaps. Together these separate the title from the list.
 */
@Composable
private fun ColumnScope.ExternalVideoCallsHeader(
    onCreateClick: () -> Unit,
    onCopyLinkClick: () -> Unit,
) {
    Spacer(modifier = Modifier.height(4.dp))
    // IntrinsicSize.Max combined with fillMaxHeight on each button makes both buttons as tall as
    // the taller one. For example, if one label wraps to two lines, the other button grows to
    // match.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .padding(horizontal = 16.dp)
    ) {
        HeaderButton(
            icon = R.drawable.ic_video_call,
            text = R.string.mobile_calls_history_create_conference_button,
            onClick = onCreateClick,
        )
        Spacer(modifier = Modifier.width(8.dp))
        HeaderButton(
            icon = R.drawable.ic_link_chain,
            text = R.string.mobile_calls_history_copy_link_button,
            onClick = onCopyLinkClick,
        )
    }
    Spacer(modifier = Modifier.height(24.dp))
    Text(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 4.dp),
        text = stringResource(R.string.mobile_calls_history_recent_header_title),
        color = MessengerTheme.colorScheme.text.second,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = MessengerTheme.typography.body3
    )
    Spacer(modifier = Modifier.height(4.dp))
}

/**
 * This needs a RowScope receiver for weight(1f), which splits the row's width equally between the
 * two buttons after the 8dp spacer. The icon has no content description because the text label
 * beside it names the action.
 */
@Composable
private fun RowScope.HeaderButton(
    @DrawableRes icon: Int,
    @StringRes text: Int,
    onClick: () -> Unit,
) {
    Button(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight(),
        onClick = onClick,
        shape = RoundedCornerShape(12.dp),
        colors = headerButtonColors(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(text),
                color = MessengerTheme.colorScheme.text.base,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MessengerTheme.typography.body3
            )
        }
    }
}

@Composable
private fun headerButtonColors(): ButtonColors =
    ButtonColors(
        containerColor = MessengerTheme.colorScheme.basicColors.n6,
        contentColor = MessengerTheme.colorScheme.icon.basic,
        disabledContainerColor = MessengerTheme.colorScheme.basicColors.n4,
        disabledContentColor = MessengerTheme.colorScheme.basicColors.n30
    )

/**
 * This preview feeds FakeData.calls so the populated list and its rows can be checked.
 */
@ColorsPreview
@Composable
private fun CallsHistoryScreenPreview() {
    MessengerTheme {
        CallsHistoryScreen(
            calls = FakeData.calls
        )
    }
}

@ColorsPreview
@Composable
private fun CallsHistoryScreenWaitingPreview() {
    MessengerTheme {
        // emptyFlow never emits PagingData, so the items never receive any data.
        CallsHistoryScreen(calls = emptyFlow())
    }
}

/**
 * The arguments are identical to the waiting preview. Because canStartVideoCalls is left at its
 * default false, neither preview shows the header buttons.
 */
@ColorsPreview
@Composable
private fun CallsHistoryScreenNoVideoPreview() {
    MessengerTheme {
        CallsHistoryScreen(calls = emptyFlow())
    }
}
