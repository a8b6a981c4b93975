/*
 * Builds a CallsHistoryLoadingStateStoreProvider from an Android Context and the app database,
 * both looked up in the scope the library passes in. All flags return false, so nothing marks the
 * result as a singleton or releasable.
 */
package com.selvevik.data.calls.history;

import toothpick.Factory;
import toothpick.Scope;

public final class CallsHistoryLoadingStateStoreProvider__Factory implements Factory<CallsHistoryLoadingStateStoreProvider> {
  public CallsHistoryLoadingStateStoreProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Context is resolved by its base class, so the provider receives whichever Context object the
    // scope binds to that type.
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    com.selvevik.data.db.app.AppDB appDB = targetScope.getInstance(com.selvevik.data.db.app.AppDB.class);
    return new CallsHistoryLoadingStateStoreProvider(context, appDB);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
