/*
 * Creates a FirebaseLoggerDataSourceProvider from the Android Context bound in the requesting
 * scope. Every annotation flag returns false, so Toothpick ties the provider to no scope and keeps
 * no singleton or releasable copy of it.
 */
package com.selvevik.data.logs;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class FirebaseLoggerDataSourceProvider__Factory implements Factory<FirebaseLoggerDataSourceProvider> {
  @Override
  public FirebaseLoggerDataSourceProvider createInstance(Scope scope) {
    Scope toothpickparentScope = getTargetScope(scope);
    // The Context comes from the scope the caller passes in or one of its parents; an unbound
    // Context makes getInstance throw here.
    Context context = toothpickparentScope.getInstance(Context.class);
    return new FirebaseLoggerDataSourceProvider(context);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
