/*
 * Supplies an AccountSettingsTracker with an Environment and a ShowNonContactAsContactDataSource,
 * both resolved from the scope passed in. The data source is requested by its interface type, so
 * the implementation that arrives depends on what the scope binds to that interface.
 */
package com.selvevik.data.account.settings.tracker;

import com.selvevik.data.account.settings.source.ShowNonContactAsContactDataSource;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountSettingsTracker__Factory implements Factory<AccountSettingsTracker> {
  @Override
  public AccountSettingsTracker createInstance(Scope scope) {
    Scope scope1 = getTargetScope(scope);
    Environment environment = scope1.getInstance(Environment.class);
    // Because the interface is requested rather than ShowNonContactAsContactDataSourceImpl,
    // Toothpick needs a binding for the interface in this scope or a parent scope.
    ShowNonContactAsContactDataSource showNonContactAsContactDataSource = scope1.getInstance(ShowNonContactAsContactDataSource.class);
    return new AccountSettingsTracker(environment, showNonContactAsContactDataSource);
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
