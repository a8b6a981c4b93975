/*
 * Provides Toothpick with a PushTokensSyncTracker wired to a SessionDataSource, a PushTokenSource
 * and an AccountApiClientProvider taken from the requesting scope. The PushTokenSource lookup may
 * reach that type's no-argument factory, which is also unscoped.
 */
package com.selvevik.data.push.messages;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PushTokensSyncTracker__Factory implements Factory<com.selvevik.data.push.messages.PushTokensSyncTracker> {
  @Override
  public com.selvevik.data.push.messages.PushTokensSyncTracker createInstance(Scope scope) {
    // parentScope equals the scope passed in, because getTargetScope returns it as it is.
    Scope parentScope = getTargetScope(scope);
    com.selvevik.data.sessions.source.SessionDataSource sessionDataSource = (com.selvevik.data.sessions.source.SessionDataSource) parentScope.getInstance(com.selvevik.data.sessions.source.SessionDataSource.class);
    com.selvevik.data.push.messages.source.PushTokenSource pushTokenSource = (com.selvevik.data.push.messages.source.PushTokenSource) parentScope.getInstance(com.selvevik.data.push.messages.source.PushTokenSource.class);
    // The arguments are passed in the order they were fetched, which is the constructor's order,
    // and a failed lookup stops everything before construction.
    com.selvevik.data.network.configuration.client.account.AccountApiClientProvider accountApiClientProvider = (com.selvevik.data.network.configuration.client.account.AccountApiClientProvider) parentScope.getInstance(com.selvevik.data.network.configuration.client.account.AccountApiClientProvider.class);
    return new com.selvevik.data.push.messages.PushTokensSyncTracker(sessionDataSource, pushTokenSource, accountApiClientProvider);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag is false, so the tracker is unscoped and is created anew for each request.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
