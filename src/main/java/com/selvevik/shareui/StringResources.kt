/*
 * Closed set of text values that either hold text directly or name a resource to resolve later.
 * The companion's create overloads pick the concrete type from the arguments given.
 */
package com.selvevik.shareui

import android.os.Parcelable
import androidx.annotation.StringRes

@Deprecated("")
sealed class StringResources : Parcelable {

    abstract val isNotEmpty: Boolean

    companion object {
        /**
         * Built once and shared by every empty() call.
         */
        private val empty = "".create()
        fun empty() = empty
        fun create(string: String) = HardString(string)
        fun create(string: Int) = ContextString(string)
        fun create(@StringRes string: Int, vararg params: String) = ContextString(string, *params)
        fun create(@StringRes string: Int, vararg params: StringResources) = ContextStringResources(string, *params)
        fun create(@StringRes string: Int, quantity: Int, vararg params: StringResources) = ContextPluralResources(string, quantity, *params)
    }
}
