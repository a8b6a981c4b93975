/*
 * Assembles UpdateAppRepositoryImpl for Toothpick from six dependencies resolved in the requesting
 * scope: Play Store and RuStore app-state sources, a RuStore state refresher, feature flags, the
 * app version code and the update store source. Every annotation flag returns false, so this
 * factory asks for no singleton or scope caching.
 */
package com.selvevik.data.update.app;

import com.selvevik.data.feature.flag.source.FeatureFlagDataSource;
import com.selvevik.data.update.app.model.AppVersionCode;
import com.selvevik.data.update.app.playstore.PlayStoreAppStateDataSource;
import com.selvevik.data.update.app.rustore.RuStoreAppStateRefresher;
import com.selvevik.data.update.app.rustore.RuStoreAppStateSource;

import toothpick.Factory;
import toothpick.Scope;

public final class UpdateAppRepositoryImpl__Factory implements Factory<UpdateAppRepositoryImpl> {
  public UpdateAppRepositoryImpl__Factory() {
  }

  public UpdateAppRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookups run left to right in constructor order, from PlayStoreAppStateDataSource to
    // AppUpdateStoreSource. The first one that cannot be resolved throws and stops the rest.
    return new UpdateAppRepositoryImpl(targetScope.getInstance(PlayStoreAppStateDataSource.class), targetScope.getInstance(FeatureFlagDataSource.class), targetScope.getInstance(AppVersionCode.class), targetScope.getInstance(RuStoreAppStateRefresher.class), targetScope.getInstance(RuStoreAppStateSource.class), targetScope.getInstance(AppUpdateStoreSource.class));
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }
}
