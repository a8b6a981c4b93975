/*
 * Assembles UserDBSourceImpl for Toothpick. It pulls seven collaborators from the scope: the user
 * cache, the AppDB database, the account-user cross-reference DAO, and DAOs for users, contacts,
 * deleted contacts and accounts. These are passed to the constructor. The scope is resolved once
 * through getTargetScope, which returns its argument, and all lookups go through it. Every
 * annotation flag is false, so the source is neither scoped nor a singleton.
 */
package com.selvevik.data.db.app.source.user;

import com.selvevik.data.db.app.AppDB;
import com.selvevik.data.db.app.dao.AccountDao;
import com.selvevik.data.db.app.dao.AccountUserCrossRefDao;
import com.selvevik.data.db.app.dao.ContactDao;
import com.selvevik.data.db.app.dao.DeletedContactDao;
import com.selvevik.data.db.app.dao.UserDao;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory to create classes that have @Inject constructors.
 *
 * Generated code from Toothpick, do not modify.
 */
public final class UserDBSourceImpl__Factory implements Factory<UserDBSourceImpl> {
  @SuppressWarnings("unchecked")
  @Override public UserDBSourceImpl createInstance(Scope scope) {
    // Resolved once and reused for all seven lookups rather than calling getTargetScope for each
    // dependency.
    Scope targetScope = getTargetScope(scope);
    UserCache userCache = targetScope.getInstance(UserCache.class);
    AccountUserCrossRefDao accountUserCrossRefDao = targetScope.getInstance(AccountUserCrossRefDao.class);
    UserDao userDao = targetScope.getInstance(UserDao.class);
    AppDB appDB = targetScope.getInstance(AppDB.class);
    ContactDao contactDao = targetScope.getInstance(ContactDao.class);
    DeletedContactDao deletedContactDao = targetScope.getInstance(DeletedContactDao.class);
    AccountDao accountDao = targetScope.getInstance(AccountDao.class);
    // The arguments follow the constructor's parameter order, so this call must change whenever
    // that signature does.
    return new UserDBSourceImpl(userCache, accountUserCrossRefDao, userDao, appDB, contactDao, deletedContactDao, accountDao);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
