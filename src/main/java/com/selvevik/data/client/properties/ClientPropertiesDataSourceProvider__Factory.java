/*
 * A Toothpick factory for ClientPropertiesDataSourceProvider. It resolves Context and then AppInfo
 * from the given scope into locals and passes them to the constructor. The target scope is the
 * caller's scope, and all annotation flags are false, so nothing is cached and each createInstance
 * call makes a new provider.
 */
package com.selvevik.data.client.properties;

import android.content.Context;
import com.selvevik.common.AppInfo;

import toothpick.Factory;
import toothpick.Scope;

public final class ClientPropertiesDataSourceProvider__Factory implements Factory<ClientPropertiesDataSourceProvider> {
  @Override
  public ClientPropertiesDataSourceProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    AppInfo appInfo = targetScope.getInstance(AppInfo.class);
    return new ClientPropertiesDataSourceProvider(context, appInfo);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
