/*
 * Renders the storage summary card: a header picked by cache state, an animated usage bar split
 * into three parts, three legend rows and, for a non-empty cache, a clear-cache button. Storage
 * reads everything from one StorageInfoUIModel. It hands the two animated fractions to
 * StorageDiagram and each size string to a StorageItem row. A button click goes straight to
 * onCacheClearClick, and no state is kept here. The legend dot colours are the same theme colours
 * StorageDiagram uses for its segments, so each row matches one bar segment. The file also
 * supplies the back button's colours and previews.
 */
package com.selvevik.ui.storage.management.screen

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.selvevik.ui.kit.compose.ColorsPreview
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.storage.management.R
import com.selvevik.ui.storage.management.model.CacheItemStateUIModel
import com.selvevik.ui.storage.management.model.FakeData
import com.selvevik.ui.storage.management.model.StorageInfoUIModel

/**
 * Stateless: both the header and whether the button appears follow storage.cacheItemState. A
 * change from NotEmpty to Cleared therefore swaps the size header for the check icon and removes
 * the button in the same recomposition.
 */
@Composable
fun Storage(
    modifier: Modifier = Modifier,
    storage: StorageInfoUIModel,
    onCacheClearClick: () -> Unit = {},
) {
    // The card colour basicColors.n6 is also the divider colour in StorageDiagram, so the dividers
    // read as gaps in the bar against this background.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(20.dp),
        color = MessengerTheme.colorScheme.basicColors.n6,
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Cleared shows a confirmation icon and text. Empty and NotEmpty both show the size
            // string with the same caption, and differ only further down, where NotEmpty adds the
            // button.
            when (storage.cacheItemState) {
                CacheItemStateUIModel.Cleared -> {
                    Spacer(modifier = Modifier.height(8.dp))
                    // contentDescription is null, so only the text below carries the meaning for
                    // screen readers.
                    Icon(
                        painter = painterResource(R.drawable.ic_check_active_big),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        tint = MessengerTheme.colorScheme.icon.colored,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.mobile_setting_storage_management_cache_cleared),
                        color = MessengerTheme.colorScheme.text.base,
                        style = MessengerTheme.typography.body4,
                    )
                }
                is CacheItemStateUIModel.Empty -> {
                    Spacer(modifier = Modifier.height(8.dp))
                    // Reading size here compiles only because the is check above smart-casts
                    // cacheItemState.
                    Text(
                        text = storage.cacheItemState.size,
                        color = MessengerTheme.colorScheme.text.base,
                        style = MessengerTheme.typography.title3,
                    )
                    Text(
                        text = stringResource(R.string.mobile_setting_storage_management_cache_size),
                        color = MessengerTheme.colorScheme.text.second,
                        style = MessengerTheme.typography.subhead2,
                    )
                }
                is CacheItemStateUIModel.NotEmpty -> {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = storage.cacheItemState.size,
                        color = MessengerTheme.colorScheme.text.base,
                        style = MessengerTheme.typography.title3,
                    )
                    Text(
                        text = stringResource(R.string.mobile_setting_storage_management_cache_size),
                        color = MessengerTheme.colorScheme.text.second,
                        style = MessengerTheme.typography.subhead2,
                    )
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            // On first composition the value starts at the target. Later changes to fraction
            // animate from the current value, so the bar slides rather than jumps when the shares
            // change. Both animations share one label, which only names them for tooling.
            val messengerFraction = animateFloatAsState (
                targetValue = storage.messengerItem.fraction,
                label= "diagram animation"
            )
            val usedFraction = animateFloatAsState (
                targetValue =  storage.usedItem.fraction,
                label= "diagram animation"
            )
            // Positional order matters: the first value is the app's share and the second is other
            // used space. StorageDiagram derives the free-space segment from what is left.
            StorageDiagram(
                messengerFraction.value,
                usedFraction.value
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Rows follow the bar's segments from start to end: icon.colored, then n30, then n10.
            // Changing a colour here without changing it in StorageDiagram breaks the match
            // between legend and bar.
            StorageItem(
                text = stringResource(R.string.mobile_setting_storage_management_app_size),
                size = storage.messengerItem.size,
                color = MessengerTheme.colorScheme.icon.colored,
            )
            Spacer(modifier = Modifier.height(4.dp))
            StorageItem(
                text = stringResource(R.string.mobile_setting_storage_management_other_size),
                size = storage.usedItem.size,
                color = MessengerTheme.colorScheme.basicColors.n30,
            )
            Spacer(modifier = Modifier.height(4.dp))
            StorageItem(
                text = stringResource(R.string.mobile_setting_storage_management_free_space),
                size = storage.freeSize,
                color = MessengerTheme.colorScheme.basicColors.n10,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The 16dp above and 8dp below the button add to the 8dp spacer just before, so the
            // bottom gap grows only when the button is shown.
            if (storage.cacheItemState is CacheItemStateUIModel.NotEmpty) {
                Spacer(modifier = Modifier.height(16.dp))
                ClearCacheButton(
                    onClick = onCacheClearClick
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }

    }
}

/**
 * Legend row. The label has weight(1f), so the Row measures the size text first at its natural
 * width. A long label then wraps within the remaining space instead of pushing the size out of
 * view.
 */
@Composable
fun StorageItem(
    text: String,
    size: String,
    color: Color
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
    ) {
        // The 5dp padding around the 6dp dot gives a 16dp box. Alignment.Top keeps the dot level
        // with the first line of a wrapped label.
        Box(modifier = Modifier
            .padding(5.dp)
            .size(6.dp)
            .background(color, RoundedCornerShape(2.dp))
        )
        Spacer(modifier = Modifier.width(3.dp))
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            color = MessengerTheme.colorScheme.text.second,
            style = MessengerTheme.typography.subhead2,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            modifier = Modifier.wrapContentWidth(),
            text = size,
            color = MessengerTheme.colorScheme.text.second,
            style = MessengerTheme.typography.subhead2,
        )
    }

}

/**
 * The same white50 is used for enabled and disabled content, so the icon looks the same in both
 * states. Toolbar in StorageManagementScreen uses these colours for the back button.
 */
@Composable
fun iconButtonColors(): IconButtonColors {
    return IconButtonDefaults
        .iconButtonColors(
            contentColor = MessengerTheme.colorScheme.basicColors.white50,
            disabledContentColor =  MessengerTheme.colorScheme.basicColors.white50,
        )
}

/**
 * Height 48dp with 24dp corners, half the height, gives fully rounded ends. The default onClick is
 * a no-op so the preview can call it without arguments.
 */
@Composable
internal fun ClearCacheButton(
    onClick: () -> Unit = {},
) {
    val buttonColors = clearCacheButtonColors()
    Button(
        onClick = onClick,
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = buttonColors,
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 12.dp
        ),
    ) {
        // One line with an ellipsis keeps long translations from growing past the fixed 48dp
        // height.
        Text(
            text = stringResource(R.string.mobile_setting_storage_management_clear_cache_button),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MessengerTheme.typography.body3,
        )
    }
}

@Composable
private fun clearCacheButtonColors(): ButtonColors {
    // Built directly with ButtonColors, so the button gets a primary fill with white100 text
    // rather than the Material defaults.
    return ButtonColors(
        containerColor = MessengerTheme.colorScheme.primary.n1Default,
        contentColor = MessengerTheme.colorScheme.basicColors.white100,
        disabledContainerColor = MessengerTheme.colorScheme.basicColors.n4,
        disabledContentColor = MessengerTheme.colorScheme.basicColors.n30,
    )
}

/**
 * Each preview feeds one FakeData variant through MessengerTheme, which the composables need for
 * colours and typography. onCacheClearClick keeps its no-op default.
 */
@ColorsPreview
@Composable
private fun StorageEmptyCachePreview() {
    MessengerTheme {
        Storage(
            storage = FakeData.storageWithEmptyCache,
        )
    }
}

@ColorsPreview
@Composable
private fun StorageSmallCachePreview() {
    MessengerTheme {
        Storage(
            storage = FakeData.storageWithSmallCache,
        )
    }
}

@ColorsPreview
@Composable
private fun StorageLargeCachePreview() {
    MessengerTheme {
        Storage(
            storage = FakeData.storageWithLargeCache,
        )
    }
}

/**
 * Shows the button alone, with the default no-op click.
 */
@ColorsPreview
@Composable
private fun ClearCacheButtonPreview() {
    MessengerTheme {
        ClearCacheButton()
    }
}
