/*
 * A radio button whose label is two styled blocks, a main text and a sub text, separated by a
 * spacer line sized in pixels. Constructors read the texts, styles, colors, spacing and gravity
 * from XML attributes into fields, and setTextAndSubText builds one SpannableString from them.
 * Those fields must be set before setTextAndSubText runs, since it reads them for every span.
 */
package com.selvevik.shareui.views

import android.content.Context
import android.content.res.TypedArray
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import com.selvevik.shareui.R
import com.selvevik.shareui.getColorFromAttr

open class SubTextRadioButton : AppCompatRadioButton {
    private var subTextPadding: Int = 0
    private var textStyleCustom: Int = NOT_INITIALIZED
    private var textColorCustom: Int = NOT_INITIALIZED
    private var subTextStyle: Int = NOT_INITIALIZED
    private var subTextColor: Int = NOT_INITIALIZED

    constructor(context: Context) : super(context) {
        init(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context, attrs, defStyleAttr, 0)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, resId: Int) {
        // Without attrs nothing is read, so the style and color fields take the default values.
        if (attrs == null) {
            textStyleCustom = R.style.Body_M
            subTextStyle = R.style.Subhead_R
            textColorCustom = context.getColorFromAttr(R.attr.colorTextBase)
            subTextColor = context.getColorFromAttr(R.attr.colorTextSecond)
        }
        // When attrs exist, setupParameters fills the same fields from XML and shows the text at
        // once; without attrs no text is set until setTextAndSubText is called.
        attrs?.let {
            setupParameters(
                context.theme?.obtainStyledAttributes(
                    attrs,
                    R.styleable.SubTextRadioButton,
                    defStyleAttr,
                    resId
                )
            )
        }
    }

    /**
     * Every value is read before setTextAndSubText so the spans use the XML styles; the finally
     * block recycles the TypedArray even if a lookup throws.
     */
    private fun setupParameters(typedArray: TypedArray?) {
        typedArray?.apply {
            try {
                val text = getText(R.styleable.SubTextRadioButton_android_text)
                val subText = getText(R.styleable.SubTextRadioButton_subText)
                textStyleCustom = getResourceId(
                    R.styleable.SubTextRadioButton_textRadioButtonStyle,
                    R.style.Body_M
                )
                subTextStyle = getResourceId(
                    R.styleable.SubTextRadioButton_subTextStyle,
                    R.style.Subhead_R
                )
                textColorCustom = getColorFromTypedArray(
                    this,
                    R.styleable.SubTextRadioButton_android_textColor,
                    R.attr.colorTextBase
                )
                subTextColor = getColorFromTypedArray(
                    this,
                    R.styleable.SubTextRadioButton_subTextColor,
                    R.attr.colorTextSecond
                )
                // The offset becomes the pixel size of the spacer line between the two texts, and
                // is 0 when absent.
                subTextPadding =
                    getDimensionPixelOffset(R.styleable.SubTextRadioButton_subTextPaddingTop, 0)
                gravity = getInteger(R.styleable.SubTextRadioButton_android_gravity, Gravity.CENTER_VERTICAL)
                setTextAndSubText(text, subText)
            } finally {
                recycle()
            }
        }
    }

    private fun getColorFromTypedArray(
        typedArray: TypedArray,
        attrId: Int,
        defaultAttrId: Int
    ): Int {
        // Only a color resource reference yields an id; anything else gives NOT_INITIALIZED and
        // falls back to the theme color attribute.
        val textColor = typedArray.getResourceId(attrId, NOT_INITIALIZED)
        return if (textColor == NOT_INITIALIZED) context.getColorFromAttr(defaultAttrId) else ContextCompat.getColor(
            context,
            textColor
        )
    }

    /**
     * Applies the text appearance style and an explicit foreground color to the same range, both
     * excluding text inserted at the edges.
     */
    private fun createSpan(
        spannable: SpannableString,
        start: Int,
        end: Int,
        textStyle: Int,
        color: Int
    ) {
        spannable.setSpan(
            TextAppearanceSpan(context, textStyle),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Null parts become empty strings, so the label always has the "\n \n" separator.
     */
    fun setTextAndSubText(textP: CharSequence?, subTextP: CharSequence?) {
        val text = textP ?: ""
        val subText = subTextP ?: ""
        // For text "Yes" and sub text "Fast" the result is "Yes\n \nFast", 10 chars: main text
        // spans 0..3, separator 3..6, sub text 6..10.
        val newText = "$text\n \n$subText"
        val spannable = SpannableString(newText)
        createSpan(spannable, 0, text.length, textStyleCustom, textColorCustom)
        // Sizing the three separator characters to subTextPadding pixels makes the blank middle
        // line act as the gap between the texts; a padding of 0 gives it zero text size.
        spannable.setSpan(
            AbsoluteSizeSpan(subTextPadding),
            text.length,
            text.length + 3,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        createSpan(spannable, text.length + 3, newText.length, subTextStyle, subTextColor)
        setText(spannable)
    }

    companion object {
        /**
         * NOT_INITIALIZED is -1, which no valid resource id equals, so it marks an absent
         * attribute in getResourceId lookups.
         */
        private const val NOT_INITIALIZED = -1
    }
}
