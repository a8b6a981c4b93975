/*
 * Shows Material snackbars coloured from theme attributes. Every variant ends in the String
 * showSnackbar, which builds the snackbar, anchors it, optionally shifts it up and shows it.
 * Danger variants swap in the danger background and white text. Fragment variants use the
 * fragment's root view and pass a null anchor, so the snackbar sits at the bottom instead of above
 * a view.
 */
package com.selvevik.ui.kit.ktx

import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.kit.R

fun View.showSnackbar(
    text: String,
    @AttrRes backgroundColorAttr: Int = R.attr.colorBackgroundTooltip,
    @AttrRes textColorAttr: Int = R.attr.colorTextBaseInverted,
    anchorView: View? = this,
    bottomOffsetInPx: Float? = null,
    duration: Int = Snackbar.LENGTH_SHORT,
) {
    // Colours are resolved from the attribute ids through getColorFromAttr on this view. By
    // default the anchor is this view itself.
    val snackbar = Snackbar.make(this, text, duration)
        .setAnchorView(anchorView)
        .setBackgroundTint(getColorFromAttr(backgroundColorAttr))
        .setTextColor(getColorFromAttr(textColorAttr))

    // With no offset, the snackbar stays where the anchor places it.
    bottomOffsetInPx?.let(snackbar::shiftUp)
    snackbar.show()
}

/**
 * Moves the snackbar up by offsetInPx pixels: set now, so it never appears unshifted, and again once
 * shown, as the slide-in animation resets the vertical translation.
 */
fun Snackbar.shiftUp(offsetInPx: Float): Snackbar = apply {
    view.translationY = -offsetInPx
    addCallback(object : Snackbar.Callback() {
        override fun onShown(sb: Snackbar?) {
            sb?.view?.translationY = -offsetInPx
        }
    })
}

/**
 * Resolves the string resource and delegates. It has no duration parameter, so it always shows for
 * LENGTH_SHORT.
 */
fun View.showSnackbar(
    @StringRes text: Int,
    @AttrRes backgroundColorAttr: Int = R.attr.colorBackgroundTooltip,
    @AttrRes textColorAttr: Int = R.attr.colorTextBaseInverted,
    anchorView: View? = this,
    bottomOffsetInPx: Float? = null
) =
    showSnackbar(
        text = context.getString(text),
        backgroundColorAttr = backgroundColorAttr,
        textColorAttr = textColorAttr,
        anchorView = anchorView,
        bottomOffsetInPx = bottomOffsetInPx
    )

fun Fragment.showBottomSnackbar(
    @StringRes text: Int,
) = requireView().showSnackbar(text = text, anchorView = null)

fun Fragment.showBottomSnackbar(
    text: String,
) = requireView().showSnackbar(text = text, anchorView = null)

fun Fragment.showBottomDangerSnackbar(
    @StringRes text: Int,
) = requireView().showDangerSnackbar(text = text, anchorView = null)

fun Fragment.showBottomDangerSnackbar(
    text: String,
) = requireView().showDangerSnackbar(text = text, anchorView = null)

/**
 * Both danger overloads share the same two colour attributes; only this resource overload passes a
 * bottom offset through.
 */
fun View.showDangerSnackbar(
    @StringRes text: Int,
    anchorView: View? = this,
    bottomOffsetInPx: Float? = null
) = showSnackbar(
    text = text,
    backgroundColorAttr = R.attr.colorSystemDangerDefault,
    textColorAttr = R.attr.colorBasicColorsWhite100,
    anchorView = anchorView,
    bottomOffsetInPx = bottomOffsetInPx

)

fun View.showDangerSnackbar(
    text: String,
    anchorView: View? = this
) = showSnackbar(
    text = text,
    backgroundColorAttr = R.attr.colorSystemDangerDefault,
    textColorAttr = R.attr.colorBasicColorsWhite100,
    anchorView = anchorView
)

/**
 * An info snackbar in the default colours, above the fragment's root view or, with atBottom, at
 * the bottom of the screen.
 */
fun Fragment.showInfoSnackbar(
    @StringRes text: Int,
    atBottom: Boolean = false,
) = requireView().let { view -> view.showSnackbar(text = text, anchorView = if (atBottom) null else view) }
