/*
 * Builds a PlayStoreAppStateDataSourceImpl for Toothpick by taking a SharedPreferences and an
 * AppVersionCode from the requesting scope and passing them to the constructor. The annotation
 * methods all return false, so the factory itself asks for no singleton, releasable or scope
 * handling of the result.
 */
package com.selvevik.data.update.app.playstore;

import android.content.SharedPreferences;

import com.selvevik.data.update.app.model.AppVersionCode;

import toothpick.Factory;
import toothpick.Scope;

public final class PlayStoreAppStateDataSourceImpl__Factory implements Factory<PlayStoreAppStateDataSourceImpl> {
  @Override
  public PlayStoreAppStateDataSourceImpl createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so both lookups below run in the caller's own
    // scope.
    scope = getTargetScope(scope);
    SharedPreferences sharedPreferences = scope.getInstance(SharedPreferences.class);
    AppVersionCode appVersionCode = scope.getInstance(AppVersionCode.class);
    return new PlayStoreAppStateDataSourceImpl(sharedPreferences, appVersionCode);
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
