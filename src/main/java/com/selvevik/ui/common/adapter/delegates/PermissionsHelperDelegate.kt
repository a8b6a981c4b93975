/*
 * Contract an adapter implements to hand its holders a PermissionsHelper.
 */
package com.selvevik.ui.common.adapter.delegates

import com.selvevik.ui.common.permission.PermissionsHelper

interface PermissionsHelperDelegate {
    val permissionsHelper: PermissionsHelper
}
