/*
 * Holder extensions reading PermissionsHelper from the binding adapter; null if unbound,
 * ClassCastException if the adapter doesn't implement PermissionsHelperDelegate.
 */
package com.selvevik.ui.common.adapter.delegates

import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.common.permission.PermissionsHelper

val RecyclerView.ViewHolder.permissionsHelper: PermissionsHelper?
    get() = (bindingAdapter as PermissionsHelperDelegate?)?.permissionsHelper

@JvmName("permissionsHelperOf")
fun RecyclerView.ViewHolder.getPermissionsHelper(): PermissionsHelper? = permissionsHelper
