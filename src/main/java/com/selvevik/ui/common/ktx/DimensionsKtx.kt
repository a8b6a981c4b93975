/*
 * Converts dp and sp values to pixels using the system display metrics, with extra entry points
 * under Java names.
 */
package com.selvevik.ui.common.ktx

import android.content.res.Resources

val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

val Float.sp: Float
    get() = this * Resources.getSystem().displayMetrics.scaledDensity

@JvmName("dpToPx")
fun getDp(dp: Int): Int = dp.dp

@JvmName("dpToPx")
fun getDp(dp: Float): Float = dp.dp

@JvmName("toPx")
fun Int.getDp(): Int = dp

@JvmName("toPx")
fun Float.getDp(): Float = dp

@JvmName("spToPx")
fun getSp(sp: Float): Float = sp.sp
