/*
 * Produces an AccountSaverImpl for Toothpick from eight dependencies in the requesting scope:
 * AccountDao, UserDao, AppDB, AccountUserCrossRefDao, UserDBSource, FileStateDBSource,
 * HistoryAvatarDao and OftenUseReactionDao. createInstance looks each one up in turn and then
 * calls the constructor once with all of them. A fresh saver is built per call, and every flag
 * method reports false.
 */
package com.selvevik.data.account;

import com.selvevik.data.db.app.AppDB;
import com.selvevik.data.db.app.dao.AccountDao;
import com.selvevik.data.db.app.dao.AccountUserCrossRefDao;
import com.selvevik.data.db.app.dao.HistoryAvatarDao;
import com.selvevik.data.db.app.dao.OftenUseReactionDao;
import com.selvevik.data.db.app.dao.UserDao;
import com.selvevik.data.db.app.source.user.UserDBSource;
import com.selvevik.data.files.source.FileStateDBSource;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountSaverImpl__Factory implements Factory<AccountSaverImpl> {
  @Override
  public AccountSaverImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountDao accountDao = targetScope.getInstance(AccountDao.class);
    UserDao userDao = targetScope.getInstance(UserDao.class);
    // AppDB is requested alongside the separate DAOs, so the saver receives both the database
    // object and whichever DAO instances the scope binds.
    AppDB appDB = targetScope.getInstance(AppDB.class);
    AccountUserCrossRefDao accountUserCrossRefDao = targetScope.getInstance(AccountUserCrossRefDao.class);
    UserDBSource userDbSource = targetScope.getInstance(UserDBSource.class);
    FileStateDBSource fileStateDBSource = targetScope.getInstance(FileStateDBSource.class);
    HistoryAvatarDao historyAvatarDao = targetScope.getInstance(HistoryAvatarDao.class);
    OftenUseReactionDao oftenUseReactionDao = targetScope.getInstance(OftenUseReactionDao.class);
    // The eight types are all distinct, so each lookup resolves its own binding; the arguments
    // must stay in the constructor's parameter order.
    AccountSaverImpl accountSaverImpl = new AccountSaverImpl(accountDao, userDao, appDB, accountUserCrossRefDao, userDbSource, fileStateDBSource, historyAvatarDao, oftenUseReactionDao);
    return accountSaverImpl;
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
    // Returning false means this factory does not tie the saver to any scope annotation.
    return false;
  }
}
