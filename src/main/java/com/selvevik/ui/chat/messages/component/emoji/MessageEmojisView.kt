/*
 * Shows emoji-only message content as large text. The init block sets horizontal padding, the base
 * text colour and a 48 size, and turns off font padding. setEmojis then shrinks the text when
 * there are many emojis.
 */
package com.selvevik.ui.chat.messages.component.emoji

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr

class MessageEmojisView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setPadding(12.dp, 0, 12.dp, 0)
        setTextColor(getColorFromAttr(R.attr.colorTextBase))
        setTextSize(48f)
        // Without the extra font padding, the view's height follows the glyphs more closely.
        setIncludeFontPadding(false)
    }

    fun setEmojis(emojis: EmojisUIModel) {
        // The one-argument setTextSize takes scaled pixels. A count of 0 to 3 keeps 48; a count of
        // 4 or more drops to 40.
        setTextSize(if (emojis.count < 4) 48f else 40f)
        setText(emojis.text)
    }

}
