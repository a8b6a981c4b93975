/*
 * Assembles an AccountRepositoryImpl for Toothpick from six dependencies in the requesting scope:
 * AccountDao, AccountApiClientProvider, ExceptionHandler, AccountPicker, LinkGenerator and
 * UserDBSource. They are resolved one at a time and passed to the constructor in that same order.
 * Each call yields a new repository, and all flags return false.
 */
package com.selvevik.data.account;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.db.app.dao.AccountDao;
import com.selvevik.data.db.app.source.user.UserDBSource;
import com.selvevik.data.link.LinkGenerator;
import com.selvevik.data.network.configuration.client.account.AccountApiClientProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountRepositoryImpl__Factory implements Factory<AccountRepositoryImpl> {
  @Override
  public AccountRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountDao accountDao = targetScope.getInstance(AccountDao.class);
    AccountApiClientProvider accountApiClientProvider = targetScope.getInstance(AccountApiClientProvider.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    // AccountPicker is requested by its interface type, so the object received depends on the
    // scope's binding for that type, not on this factory.
    AccountPicker accountPicker = targetScope.getInstance(AccountPicker.class);
    LinkGenerator linkGenerator = targetScope.getInstance(LinkGenerator.class);
    // The local is named userDbSource while the type is UserDBSource; only the type drives the
    // lookup.
    UserDBSource userDbSource = targetScope.getInstance(UserDBSource.class);
    // If a dependency is added or removed, the argument list must still match the constructor's
    // parameter order.
    AccountRepositoryImpl accountRepositoryImpl = new AccountRepositoryImpl(accountDao, accountApiClientProvider, exceptionHandler, accountPicker, linkGenerator, userDbSource);
    return accountRepositoryImpl;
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
