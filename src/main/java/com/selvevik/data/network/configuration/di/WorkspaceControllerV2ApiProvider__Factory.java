/*
 * Creates WorkspaceControllerV2ApiProvider objects for Toothpick. Unlike
 * WorkspaceControllerApiProvider, it depends on an AccountApiClient rather than an
 * EnvironmentApiClient, taken from the requesting scope.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.account.AccountApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkspaceControllerV2ApiProvider__Factory implements Factory<WorkspaceControllerV2ApiProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public WorkspaceControllerV2ApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The AccountApiClient binding must be visible from the requesting scope, because
    // getTargetScope passes that scope through unchanged.
    AccountApiClient parameter1 = (AccountApiClient) targetScope.getInstance(AccountApiClient.class);
    return new WorkspaceControllerV2ApiProvider(parameter1);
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
   * No caching flag is set, so Toothpick builds a new provider and repeats the client lookup on
   * every request.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
