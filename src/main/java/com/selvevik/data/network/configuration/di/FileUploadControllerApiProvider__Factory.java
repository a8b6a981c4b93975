/*
 * Creates FileUploadControllerApiProvider objects for Toothpick. The constructor's UploadApiClient
 * is taken from the scope being injected.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.upload.UploadApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class FileUploadControllerApiProvider__Factory implements Factory<FileUploadControllerApiProvider> {
  @Override
  public FileUploadControllerApiProvider createInstance(Scope scope) {
    Scope toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_upload_UploadApiClient = getTargetScope(scope);
    // The UploadApiClient comes from the unchanged requesting scope, and a fresh provider is built
    // on each call.
    return new FileUploadControllerApiProvider(toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_upload_UploadApiClient.getInstance(UploadApiClient.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five checks report false, so the provider declares no scoping, singleton or release
   * annotation.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
