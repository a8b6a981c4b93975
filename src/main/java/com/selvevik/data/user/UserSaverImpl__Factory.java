/*
 * Builds a UserSaverImpl from AppDB, five DAO types (UserDao, ContactDao,
 * WorkspaceUserCrossRefDao, AccountUserCrossRefDao and HistoryAvatarDao) and two sources,
 * UserDBSource and FileStateDBSource. All of them come from the caller's scope and reach the
 * constructor in the order they are fetched. Like the other factories, it declares no singleton,
 * releasable or scope annotation.
 */
package com.selvevik.data.user;

import com.selvevik.data.db.app.AppDB;
import com.selvevik.data.db.app.dao.AccountUserCrossRefDao;
import com.selvevik.data.db.app.dao.ContactDao;
import com.selvevik.data.db.app.dao.HistoryAvatarDao;
import com.selvevik.data.db.app.dao.UserDao;
import com.selvevik.data.db.app.dao.WorkspaceUserCrossRefDao;
import com.selvevik.data.db.app.source.user.UserDBSource;
import com.selvevik.data.files.source.FileStateDBSource;

import toothpick.Factory;
import toothpick.Scope;

public final class UserSaverImpl__Factory implements Factory<UserSaverImpl> {
  @Override
  public UserSaverImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // AppDB is requested separately from the DAOs, which come from the same scope, so the saver
    // receives both the database object and each DAO as its own constructor argument.
    AppDB appDB = scope.getInstance(AppDB.class);
    UserDao userDao = scope.getInstance(UserDao.class);
    ContactDao contactDao = scope.getInstance(ContactDao.class);
    WorkspaceUserCrossRefDao workspaceUserCrossRefDao = scope.getInstance(WorkspaceUserCrossRefDao.class);
    AccountUserCrossRefDao accountUserCrossRefDao = scope.getInstance(AccountUserCrossRefDao.class);
    HistoryAvatarDao historyAvatarDao = scope.getInstance(HistoryAvatarDao.class);
    UserDBSource userDBSource = scope.getInstance(UserDBSource.class);
    FileStateDBSource fileStateDBSource = scope.getInstance(FileStateDBSource.class);
    return new UserSaverImpl(appDB, userDao, contactDao, workspaceUserCrossRefDao, accountUserCrossRefDao, historyAvatarDao, userDBSource, fileStateDBSource);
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
