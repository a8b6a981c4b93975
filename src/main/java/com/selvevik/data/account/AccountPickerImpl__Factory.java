/*
 * Creates an AccountPickerImpl for Toothpick. createInstance resolves five collaborators from the
 * requesting scope (AccountDao, AccountStateCache, AccountSaver, AccountApiClientProvider and
 * AuthWayDao) and passes them to the constructor in that order. The flag overrides report no
 * scope, singleton or releasable marking.
 */
package com.selvevik.data.account;

import com.selvevik.data.db.app.dao.AccountDao;
import com.selvevik.data.db.app.dao.AuthWayDao;
import com.selvevik.data.network.configuration.client.account.AccountApiClientProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountPickerImpl__Factory implements Factory<AccountPickerImpl> {
  @Override
  public AccountPickerImpl createInstance(Scope scope) {
    // The target scope is fetched once and reused for all five lookups.
    Scope targetScope = getTargetScope(scope);
    AccountDao accountDao = targetScope.getInstance(AccountDao.class);
    AccountStateCache accountStateCache = targetScope.getInstance(AccountStateCache.class);
    AccountSaver accountSaver = targetScope.getInstance(AccountSaver.class);
    AccountApiClientProvider accountApiClientProvider = targetScope.getInstance(AccountApiClientProvider.class);
    AuthWayDao authWayDao = targetScope.getInstance(AuthWayDao.class);
    // The constructor runs only after every lookup returns, so if any getInstance call throws, no
    // picker is created.
    AccountPickerImpl accountPickerImpl = new AccountPickerImpl(accountDao, accountStateCache, accountSaver, accountApiClientProvider, authWayDao);
    return accountPickerImpl;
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
