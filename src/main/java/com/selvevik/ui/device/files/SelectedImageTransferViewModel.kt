/*
 * Activity-shared view model that carries the DeviceFile picked in SelectImageFragment.
 */
package com.selvevik.ui.device.files

import com.selvevik.domain.device.files.entity.DeviceFile
import com.selvevik.ui.common.PublishTransferViewModel

class SelectedImageTransferViewModel : PublishTransferViewModel<DeviceFile>()
