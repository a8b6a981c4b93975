/*
 * Supplies LastSessionStateDataSourceImpl to Toothpick by fetching SharedPreferences and a
 * JsonModelParser from the requesting scope and handing both to its constructor. No scope,
 * singleton or releasable flag is set, so a fresh instance is built on each resolution unless a
 * binding elsewhere caches it.
 */
package com.selvevik.data.space.source;

import toothpick.Factory;
import toothpick.Scope;

public final class LastSessionStateDataSourceImpl__Factory implements Factory<LastSessionStateDataSourceImpl> {
  @Override
  public LastSessionStateDataSourceImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup is by type with no name, so it receives whichever unnamed SharedPreferences
    // binding the scope chain holds.
    android.content.SharedPreferences sharedPreferences = targetScope.getInstance(android.content.SharedPreferences.class);
    com.selvevik.network.utils.JsonModelParser jsonModelParser = targetScope.getInstance(com.selvevik.network.utils.JsonModelParser.class);
    return new LastSessionStateDataSourceImpl(sharedPreferences, jsonModelParser);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
