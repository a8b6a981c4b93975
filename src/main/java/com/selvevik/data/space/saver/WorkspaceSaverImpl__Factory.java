/*
 * Builds a WorkspaceSaverImpl for the Toothpick injector. It pulls three DAOs and the AppDB
 * database object from the scope it is asked in, then passes them to the constructor in that
 * order. Every flag method returns false and getTargetScope returns its argument, so the instance
 * is made in the caller's scope and this factory asks for no caching.
 */
package com.selvevik.data.space.saver;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkspaceSaverImpl__Factory implements Factory<WorkspaceSaverImpl> {
  @Override
  public WorkspaceSaverImpl createInstance(Scope scope) {
    // Lookups go through getTargetScope so they use the scope Toothpick reports for this type,
    // which here is the incoming scope itself.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.data.db.app.dao.WorkspaceDao workspaceDao = targetScope.getInstance(com.selvevik.data.db.app.dao.WorkspaceDao.class);
    com.selvevik.data.db.app.dao.WorkspaceUserCrossRefDao workspaceUserCrossRefDao = targetScope.getInstance(com.selvevik.data.db.app.dao.WorkspaceUserCrossRefDao.class);
    com.selvevik.data.db.app.dao.AccountWorkspaceCrossRefDao accountWorkspaceCrossRefDao = targetScope.getInstance(com.selvevik.data.db.app.dao.AccountWorkspaceCrossRefDao.class);
    com.selvevik.data.db.app.AppDB appDB = targetScope.getInstance(com.selvevik.data.db.app.AppDB.class);
    // The argument order must match the constructor's parameter list.
    return new WorkspaceSaverImpl(workspaceDao, workspaceUserCrossRefDao, accountWorkspaceCrossRefDao, appDB);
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
