/*
 * Supplies Toothpick with SessionControllerApiForAccountProvider instances. Each one gets the
 * AccountApiClient resolved from the scope the request came in through.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.account.AccountApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class SessionControllerApiForAccountProvider__Factory implements Factory<SessionControllerApiForAccountProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public SessionControllerApiForAccountProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The AccountApiClient binding must be reachable from the requesting scope, because
    // getTargetScope does not redirect to any other scope.
    AccountApiClient parameter1 = (AccountApiClient) targetScope.getInstance(AccountApiClient.class);
    return new SessionControllerApiForAccountProvider(parameter1);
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
   * With no singleton or scope flag set, one provider is not shared between injection points. Each
   * request builds its own.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
