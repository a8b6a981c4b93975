/*
 * Supplies a CleaningStateStoreProvider by resolving a Context from the scope and passing it to
 * the constructor. Every flag returned is false, so nothing is cached or pinned to another scope.
 */
package com.selvevik.data.app.cleaner;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class CleaningStateStoreProvider__Factory implements Factory<CleaningStateStoreProvider> {
  @Override
  public CleaningStateStoreProvider createInstance(Scope scope) {
    Scope scope1 = getTargetScope(scope);
    // If no enclosing scope binds Context, Toothpick throws here and no provider is created.
    Context appContext = scope1.getInstance(Context.class);
    return new CleaningStateStoreProvider(appContext);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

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
}
