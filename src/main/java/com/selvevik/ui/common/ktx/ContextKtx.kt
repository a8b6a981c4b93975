/*
 * Resolves theme attributes to colours, tints and drawable ids, overrides the font scale and sets
 * the layout direction. The attribute helpers share resolveAttr. They tell a referenced resource
 * from an inline value by whether resourceId is non-zero.
 */
package com.selvevik.ui.common.ktx

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import java.util.Locale

/**
 * Resolves a colour attribute of the theme, following references.
 */
@ColorInt
fun Context.getColorFromAttr(@AttrRes attrColor: Int): Int = resolveAttr(attrColor).let { value ->
    if (value.resourceId != 0) getColor(value.resourceId) else value.data
}

/**
 * Resolves a colour or colour-state-list attribute of the theme.
 */
fun Context.getTintFromAttr(@AttrRes attrColor: Int): ColorStateList = resolveAttr(attrColor).let { value ->
    if (value.resourceId != 0) {
        // A referenced colour may be a selector, so it is loaded as a colour state list.
        // requireNotNull throws if that comes back null.
        requireNotNull(AppCompatResources.getColorStateList(this, value.resourceId))
    } else {
        // An inline colour becomes a state list with that one colour for every state.
        ColorStateList.valueOf(value.data)
    }
}

/**
 * The drawable resource that a theme attribute points at.
 */
@DrawableRes
fun Context.getDrawableFromAttr(@AttrRes attrDrawable: Int): Int = resolveAttr(attrDrawable).resourceId

/**
 * Null for a missing id or 0.
 */
fun Context.getDrawableFromResId(@DrawableRes resId: Int?): Drawable? =
    resId?.takeIf { it != 0 }?.let { AppCompatResources.getDrawable(this, it) }

/**
 * An attribute missing from the theme leaves the value empty: colour 0, resource 0.
 */
private fun Context.resolveAttr(@AttrRes attr: Int): TypedValue = TypedValue().also {
    // With resolveRefs true, references are followed to the final value. The returned flag saying
    // whether the attribute was found is ignored.
    theme.resolveAttribute(attr, it, true)
}

/**
 * Ignores the font size chosen in the system settings; the app scales message text on its own.
 * Call from attachBaseContext, before the resources are first read.
 */
fun ContextThemeWrapper.applyDefaultFontScale() {
    // A new Configuration leaves its other fields undefined, so only fontScale overrides the base
    // configuration.
    applyOverrideConfiguration(Configuration().apply { fontScale = 1f })
}

/**
 * Lays the window out in the direction of the current locale.
 */
fun Activity.setupLayoutDirection() {
    // The locale is read at call time, so a later locale change needs another call.
    window.decorView.layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
}
