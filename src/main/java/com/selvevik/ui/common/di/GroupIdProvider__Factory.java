/*
 * Builds a GroupIdProvider for toothpick from the Bundle bound as fragment arguments in the
 * injection scope, and keeps no state between calls.
 */
package com.selvevik.ui.common.di;

import android.os.Bundle;

import toothpick.Factory;
import toothpick.Scope;

public final class GroupIdProvider__Factory implements Factory<GroupIdProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public GroupIdProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Bundle is found by its binding name as well as its type, so only a Bundle bound under
    // this exact name satisfies the lookup.
    Bundle bundle = targetScope.getInstance(Bundle.class, "com.selvevik.common.di.FragmentArguments");
    return new GroupIdProvider(bundle
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
}
