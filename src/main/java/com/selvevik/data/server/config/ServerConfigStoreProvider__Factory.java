/*
 * Creates ServerConfigStoreProvider instances from a Context and a DefaultServerConfigProvider,
 * both taken from the Toothpick scope. This factory only constructs the provider itself; it
 * resolves nothing beyond those two dependencies and calls no method on the result.
 */
package com.selvevik.data.server.config;

import toothpick.Factory;
import toothpick.Scope;

public final class ServerConfigStoreProvider__Factory implements Factory<ServerConfigStoreProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public ServerConfigStoreProvider createInstance(Scope scope) {
    Scope scopeWithAnnotations = getTargetScope(scope);
    android.content.Context localContext = (android.content.Context)scopeWithAnnotations.getInstance(android.content.Context.class);
    // The default config provider is resolved after the Context and passed as the second
    // constructor argument.
    com.selvevik.data.server.config.DefaultServerConfigProvider localDefaultServerConfigProvider = (com.selvevik.data.server.config.DefaultServerConfigProvider)scopeWithAnnotations.getInstance(com.selvevik.data.server.config.DefaultServerConfigProvider.class);
    return new ServerConfigStoreProvider(localContext, localDefaultServerConfigProvider);
  }

  @Override
  public Scope getTargetScope(Scope scope) {

    Scope ret = scope;
    return ret;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * False here, so nothing on the class asks Toothpick to share a single provider.
   */
  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
