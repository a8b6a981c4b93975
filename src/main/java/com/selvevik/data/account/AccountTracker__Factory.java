/*
 * Builds an AccountTracker for Toothpick from the Environment and AccountPicker bound in the
 * requesting scope. A new tracker is created per call, and all flag overrides return false.
 */
package com.selvevik.data.account;

import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountTracker__Factory implements Factory<AccountTracker> {
  @Override
  public AccountTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Environment environment = targetScope.getInstance(Environment.class);
    AccountPicker accountPicker = targetScope.getInstance(AccountPicker.class);
    // Environment is resolved before AccountPicker and passed first. AccountPicker comes from
    // whatever binding the scope holds for that interface.
    AccountTracker accountTracker = new AccountTracker(environment, accountPicker);
    return accountTracker;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
