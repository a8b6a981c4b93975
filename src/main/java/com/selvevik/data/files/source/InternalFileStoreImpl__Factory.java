/*
 * Toothpick factory that takes the Android Context bound in the scope and passes it to a new
 * InternalFileStoreImpl. All annotation flags are false, so Toothpick applies no scope, singleton
 * or releasable rules.
 */
package com.selvevik.data.files.source;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class InternalFileStoreImpl__Factory implements Factory<InternalFileStoreImpl> {

  public InternalFileStoreImpl createInstance(Scope scope) {
    Scope toothpick_injector_scope = getTargetScope(scope);
    // Fails at lookup time unless some scope on the path binds Context.
    Context context0 = toothpick_injector_scope.getInstance(Context.class);
    return new InternalFileStoreImpl(context0);
  }

  public boolean hasScopeAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }
}
