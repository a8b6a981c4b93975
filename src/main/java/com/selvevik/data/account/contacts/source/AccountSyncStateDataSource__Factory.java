/*
 * Builds an AccountSyncStateDataSource for Toothpick through its no-argument constructor, without
 * attaching it to any particular scope and without marking it as a singleton.
 */
package com.selvevik.data.account.contacts.source;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountSyncStateDataSource__Factory implements Factory<AccountSyncStateDataSource> {
  /**
   * The scope argument is never read because the constructor takes nothing, so this factory cannot
   * fail on a missing binding.
   */
  @Override
  public AccountSyncStateDataSource createInstance(Scope scope) {
    return new AccountSyncStateDataSource();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False means Toothpick does not cache what this factory returns.
   */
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
