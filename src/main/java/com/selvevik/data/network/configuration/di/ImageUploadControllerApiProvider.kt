/*
 * Supplies ImageUploadControllerApi by calling getImageUploadControllerApi() on the injected
 * UploadApiClient each time get() runs, alongside the file upload provider.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.upload.UploadApiClient
import com.selvevik.network.api.upload.apis.ImageUploadControllerApi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class ImageUploadControllerApiProvider(
    private val uploadApiClient: UploadApiClient,
) : Provider<ImageUploadControllerApi> {

    override fun get(): ImageUploadControllerApi = uploadApiClient.getImageUploadControllerApi()
}
