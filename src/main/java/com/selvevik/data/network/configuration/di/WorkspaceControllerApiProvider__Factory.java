/*
 * Creates WorkspaceControllerApiProvider objects for Toothpick. It uses an EnvironmentApiClient
 * resolved from the requesting scope as the only constructor argument.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkspaceControllerApiProvider__Factory implements Factory<WorkspaceControllerApiProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public WorkspaceControllerApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup runs against targetScope, which is the same scope createInstance received.
    EnvironmentApiClient parameter1 = (EnvironmentApiClient) targetScope.getInstance(EnvironmentApiClient.class);
    return new WorkspaceControllerApiProvider(parameter1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * All flags are false, so the instance is unscoped and uncached. Each injection point asking for
   * it receives a separately built provider.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
