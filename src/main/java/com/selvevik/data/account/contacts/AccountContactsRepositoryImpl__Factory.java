/*
 * Assembles an AccountContactsRepositoryImpl for Toothpick from twelve dependencies in the
 * requesting scope. These are ContactControllerApi, ContactUserDao, ContactDao, DeletedContactDao,
 * ContactDataBookSource, ContactPreferences, Environment, AccountSyncStateDataSource, UserPicker,
 * ExceptionHandler, AppDB and UserDBSource. They are looked up one by one from the same target
 * scope and passed to the constructor in that order. Each call creates a new repository, and the
 * flag methods all return false.
 */
package com.selvevik.data.account.contacts;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.account.contacts.source.AccountSyncStateDataSource;
import com.selvevik.data.contact.source.ContactDataBookSource;
import com.selvevik.data.contact.source.ContactPreferences;
import com.selvevik.data.db.app.AppDB;
import com.selvevik.data.db.app.dao.ContactDao;
import com.selvevik.data.db.app.dao.ContactUserDao;
import com.selvevik.data.db.app.dao.DeletedContactDao;
import com.selvevik.data.db.app.source.user.UserDBSource;
import com.selvevik.data.user.UserPicker;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.network.api.apis.ContactControllerApi;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountContactsRepositoryImpl__Factory implements Factory<AccountContactsRepositoryImpl> {
  @Override
  public AccountContactsRepositoryImpl createInstance(Scope scope) {
    // The target scope is fetched once, so all twelve lookups share it.
    Scope targetScope = getTargetScope(scope);
    // Every type requested here must be resolvable from the scope; a failing lookup stops
    // createInstance before the constructor runs.
    ContactControllerApi contactControllerApi = targetScope.getInstance(ContactControllerApi.class);
    ContactUserDao contactUserDao = targetScope.getInstance(ContactUserDao.class);
    ContactDao contactDao = targetScope.getInstance(ContactDao.class);
    DeletedContactDao deletedContactDao = targetScope.getInstance(DeletedContactDao.class);
    ContactDataBookSource contactDataBookSource = targetScope.getInstance(ContactDataBookSource.class);
    ContactPreferences contactPreferences = targetScope.getInstance(ContactPreferences.class);
    Environment environment = targetScope.getInstance(Environment.class);
    AccountSyncStateDataSource accountSyncStateDataSource = targetScope.getInstance(AccountSyncStateDataSource.class);
    UserPicker userPicker = targetScope.getInstance(UserPicker.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    // AppDB is requested separately from the three contact DAOs, so the repository receives
    // whichever instances the scope's bindings yield for each.
    AppDB appDB = targetScope.getInstance(AppDB.class);
    UserDBSource userDbSource = targetScope.getInstance(UserDBSource.class);
    // Twelve positional arguments: when adding or removing a dependency, keep the list in the
    // constructor's parameter order.
    AccountContactsRepositoryImpl accountContactsRepositoryImpl = new AccountContactsRepositoryImpl(contactControllerApi, contactUserDao, contactDao, deletedContactDao, contactDataBookSource, contactPreferences, environment, accountSyncStateDataSource, userPicker, exceptionHandler, appDB, userDbSource);
    return accountContactsRepositoryImpl;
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
    // With no scope annotation reported, this factory does not bind the repository to a particular
    // scope.
    return false;
  }
}
