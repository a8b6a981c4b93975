/*
 * Supplies FileUploadControllerApi by calling getFileUploadControllerApi() on the injected
 * UploadApiClient each time get() runs, so file uploads use the upload client.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.upload.UploadApiClient
import com.selvevik.network.api.upload.apis.FileUploadControllerApi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class FileUploadControllerApiProvider(
    private val uploadApiClient: UploadApiClient,
) : Provider<FileUploadControllerApi> {

    override fun get(): FileUploadControllerApi = uploadApiClient.getFileUploadControllerApi()
}
