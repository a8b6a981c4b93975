/*
 * Supplies EnvironmentDBProvider to Toothpick by looking up the Android Context in the given scope
 * and handing it to the constructor. Every flag method returns false, so Toothpick treats the
 * provider as unscoped and not a singleton, and each createInstance call yields a new provider.
 */
package com.selvevik.data.db.environment;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory to create classes that have @Inject constructors.
 *
 * Generated code from Toothpick, do not modify.
 */
public final class EnvironmentDBProvider__Factory implements Factory<EnvironmentDBProvider> {
  @SuppressWarnings("unchecked")
  @Override public EnvironmentDBProvider createInstance(Scope scope) {
    // The Context is resolved from the caller's scope, because getTargetScope does not redirect
    // the lookup.
    Context context = getTargetScope(scope).getInstance(Context.class);
    return new EnvironmentDBProvider(context);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
