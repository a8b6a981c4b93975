/*
 * Declares AvatarView as a plain CircularImageView subclass, with JvmOverloads generating the
 * context-and-attributes constructor that XML inflation calls.
 */
package com.selvevik.ui.chat.messages.component.avatar

import android.content.Context
import android.util.AttributeSet
import com.selvevik.ui.common.view.CircularImageView

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CircularImageView(context, attrs)
