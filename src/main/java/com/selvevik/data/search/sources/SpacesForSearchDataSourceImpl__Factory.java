/*
 * Builds a SpacesForSearchDataSourceImpl for Toothpick by pulling one SharedPreferences from the
 * given scope and handing it to the constructor. getTargetScope leaves the scope as passed, and
 * every annotation flag reports false.
 */
package com.selvevik.data.search.sources;

import toothpick.Factory;
import toothpick.Scope;

public final class SpacesForSearchDataSourceImpl__Factory implements Factory<SpacesForSearchDataSourceImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public SpacesForSearchDataSourceImpl createInstance(Scope scope) {
    // Lookups go through getTargetScope rather than the raw argument, so the scope used for
    // resolution can change in that one method.
    Scope scopeWithAnnotations = getTargetScope(scope);
    android.content.SharedPreferences localSharedPreferences = (android.content.SharedPreferences)scopeWithAnnotations.getInstance(android.content.SharedPreferences.class);
    return new SpacesForSearchDataSourceImpl(localSharedPreferences);
  }

  @Override
  public Scope getTargetScope(Scope scope) {

    Scope ret = scope;
    return ret;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
