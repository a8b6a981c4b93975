/*
 * Builds an AssetsDataSourceImpl for Toothpick by taking its two collaborators, a
 * NoAuthApiClientProvider and a DownloadApiClient, from the scope it is given and passing them to
 * the constructor. No scope or singleton flag is set, so the factory adds no caching or scoping
 * rule of its own.
 */
package com.selvevik.data.assets;

import com.selvevik.data.network.configuration.client.download.DownloadApiClient;
import com.selvevik.data.network.configuration.client.noauth.NoAuthApiClientProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class AssetsDataSourceImpl__Factory implements Factory<AssetsDataSourceImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public AssetsDataSourceImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new AssetsDataSourceImpl(
        targetScope.getInstance(NoAuthApiClientProvider.class),
        targetScope.getInstance(DownloadApiClient.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the scope unchanged means both lookups happen in the caller's own scope.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
}
