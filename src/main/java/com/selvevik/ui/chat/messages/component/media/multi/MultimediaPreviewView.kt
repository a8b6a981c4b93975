/*
 * MultimediaView identifies its preview image children by casting them to this RoundedImageView
 * subtype.
 */
package com.selvevik.ui.chat.messages.component.media.multi

import android.content.Context
import android.util.AttributeSet
import com.selvevik.ui.chat.messages.common.view.RoundedImageView

class MultimediaPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RoundedImageView(context, attrs)
