/*
 * Creates a WorkspaceIdProvider for Toothpick from the Bundle bound under the fragment-arguments
 * name in the requesting scope, building a new instance on every request since all annotation
 * flags are false.
 */
package com.selvevik.ui.main;

import android.os.Bundle;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkspaceIdProvider__Factory implements Factory<WorkspaceIdProvider> {

  @Override public WorkspaceIdProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup uses a name, so only a Bundle bound under exactly this name satisfies it.
    return new WorkspaceIdProvider(targetScope.getInstance(Bundle.class, "com.selvevik.common.di.FragmentArguments"));
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
