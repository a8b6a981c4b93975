/*
 * Creates a DataBaseSourceImpl for Toothpick by fetching the AppDB, a NotificationDao and a
 * GetActiveEnvironmentUseCase from the requesting scope. They are passed to the constructor in
 * that order. getTargetScope leaves the scope unchanged, and every annotation flag is false.
 */
package com.selvevik.featureNotificationMessage.data;

import com.selvevik.data.db.app.AppDB;
import com.selvevik.data.db.app.dao.NotificationDao;
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class DataBaseSourceImpl__Factory implements Factory<DataBaseSourceImpl> {
  @Override
  public DataBaseSourceImpl createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    AppDB appDB = toothpick_scope.getInstance(AppDB.class);
    // AppDB and NotificationDao are resolved as two separate lookups, so the DAO this source
    // receives comes from its own binding rather than from the AppDB instance obtained above.
    NotificationDao notificationDao = toothpick_scope.getInstance(NotificationDao.class);
    GetActiveEnvironmentUseCase getActiveEnvironmentUseCase = toothpick_scope.getInstance(GetActiveEnvironmentUseCase.class);
    return new DataBaseSourceImpl(appDB, notificationDao, getActiveEnvironmentUseCase);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
