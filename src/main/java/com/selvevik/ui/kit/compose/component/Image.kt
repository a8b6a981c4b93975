/*
 * Shows an image referenced by an RID through Glide, in four overloads. The two StateFlow
 * overloads collect the flow with lifecycle awareness and pass each current RID to the matching
 * RID overload. The public RID overload keeps failure state that a Glide request listener sets.
 * When that state is set, it emits a composable failure placeholder and reports the loaded
 * drawable's intrinsic size. The internal RID overload passes Glide Placeholder objects for the
 * loading and failure states instead. In inspection mode, both RID overloads draw a bundled test
 * drawable and never start a Glide request.
 */
package com.selvevik.ui.kit.compose.component

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.Placeholder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selvevik.common.RID
import com.selvevik.common.ktx.toUri
import com.selvevik.ui.kit.R
import kotlinx.coroutines.flow.StateFlow

@Composable
fun Image(
    modifier: Modifier,
    imageState: StateFlow<RID>,
    contentScale: ContentScale,
    onSizeChanged: ((Int, Int) -> Unit)? = null,
    failurePlaceholder: @Composable () -> Unit,
) {
    // The flow is collected only while the lifecycle is at least STARTED, and each new RID
    // recomposes the delegate.
    val image by imageState.collectAsStateWithLifecycle()
    Image(
        modifier = modifier,
        image = image,
        contentScale = contentScale,
        onSizeChanged = onSizeChanged,
        failurePlaceholder = failurePlaceholder
    )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun Image(
    modifier: Modifier,
    imageState: StateFlow<RID>,
    contentScale: ContentScale,
    failurePlaceholder: Placeholder?,
    placeholder: Placeholder? = null,
) {
    val image by imageState.collectAsStateWithLifecycle()
    Image(
        modifier = modifier,
        image = image,
        contentScale = contentScale,
        failurePlaceholder = failurePlaceholder,
        placeholder = placeholder
    )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun Image(
    modifier: Modifier,
    image: RID,
    contentScale: ContentScale,
    onSizeChanged: ((Int, Int) -> Unit)? = null,
    failurePlaceholder: @Composable () -> Unit,
) {
    // Previews don't run Glide loads, so a local resource stands in for the image and the function
    // returns early.
    val isInPreview = LocalInspectionMode.current
    if (isInPreview) {
        Image(
            painter = painterResource(R.drawable.test_image),
            contentDescription = null,
            modifier = modifier,
            contentScale = contentScale
        )
        return
    }

    // This is not keyed on image, so after a failure it stays true until some later load succeeds.
    var loadImageFailed by remember { mutableStateOf(false) }

    GlideImage(
        model = image.toUri(),
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
        requestBuilderTransform = remember(onSizeChanged) {
            {
                // The remember keyed on onSizeChanged rebuilds the listener only when that
                // callback changes, so recompositions don't rebuild the request for an unchanged
                // callback.
                it.listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Writing this state recomposes the function so that the failure
                        // placeholder is emitted. Returning false leaves Glide's own failure
                        // handling in place.
                        loadImageFailed = true
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Drawables without an intrinsic size report -1 here, so callers may
                        // receive -1 for either dimension.
                        onSizeChanged?.invoke(resource.intrinsicWidth, resource.intrinsicHeight)
                        loadImageFailed = false
                        return false
                    }
                })
            }
        }
    )

    // The placeholder is emitted next to GlideImage in the caller's layout scope and does not
    // replace it.
    if (loadImageFailed) {
        failurePlaceholder()
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun Image(
    modifier: Modifier,
    image: RID,
    contentScale: ContentScale,
    failurePlaceholder: Placeholder?,
    placeholder: Placeholder? = null,
) {
    val isInPreview = LocalInspectionMode.current
    if (isInPreview) {
        Image(
            painter = painterResource(R.drawable.test_image),
            contentDescription = null,
            modifier = modifier,
            contentScale = contentScale
        )
        return
    }

    // Glide itself draws these placeholders, and a null value means nothing is drawn for that
    // state.
    GlideImage(
        model = image.toUri(),
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
        loading = placeholder,
        failure = failurePlaceholder
    )
}
