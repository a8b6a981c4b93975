/*
 * Builds ImageUploadControllerApiProvider instances for Toothpick, passing in the UploadApiClient
 * found in the scope being injected.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.upload.UploadApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class ImageUploadControllerApiProvider__Factory implements Factory<ImageUploadControllerApiProvider> {
  @Override
  public ImageUploadControllerApiProvider createInstance(Scope scope) {
    Scope toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_upload_UploadApiClient = getTargetScope(scope);
    // getTargetScope returns its argument, so the UploadApiClient comes from the requesting scope
    // and is wrapped in a new provider.
    return new ImageUploadControllerApiProvider(toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_upload_UploadApiClient.getInstance(UploadApiClient.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each of the five annotation flags is false: the provider carries no releasable, singleton,
   * scope or provides marker.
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
