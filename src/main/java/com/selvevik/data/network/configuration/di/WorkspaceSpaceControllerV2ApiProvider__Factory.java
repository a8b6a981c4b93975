/*
 * Supplies WorkspaceSpaceControllerV2ApiProvider objects to Toothpick. Each one is built around an
 * EnvironmentApiClient looked up in the scope that made the request.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkspaceSpaceControllerV2ApiProvider__Factory implements Factory<WorkspaceSpaceControllerV2ApiProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public WorkspaceSpaceControllerV2ApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The EnvironmentApiClient is resolved from the caller's own scope, since getTargetScope
    // returns it unchanged.
    EnvironmentApiClient parameter1 = (EnvironmentApiClient) targetScope.getInstance(EnvironmentApiClient.class);
    return new WorkspaceSpaceControllerV2ApiProvider(parameter1);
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
   * With every flag false, the provider is never shared. Toothpick calls createInstance for each
   * injection and gets a new instance each time.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
