/*
 * Builds a WorkspaceEventsProcessor for Toothpick by resolving eight collaborators from the
 * requesting scope and passing them to the constructor positionally. They are the environment, the
 * app database, a workspace DAO, two cross-reference DAOs and three data sources for unread
 * messages, searchable spaces and the selected workspace. Every lookup goes through the caller's
 * scope, and the flag methods all return false, so the processor is unscoped and no singleton is
 * cached.
 */
package com.soltetix.data.sse.processing;

import com.selvevik.data.db.app.AppDB;
import com.selvevik.data.db.app.dao.AccountWorkspaceCrossRefDao;
import com.selvevik.data.db.app.dao.WorkspaceDao;
import com.selvevik.data.db.app.dao.WorkspaceUserCrossRefDao;
import com.selvevik.data.environment.unread.messages.UnreadMessagesInWorkspacesDataSource;
import com.selvevik.data.search.sources.SpacesForSearchDataSource;
import com.selvevik.data.space.source.SelectedWorkspaceDataSource;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkspaceEventsProcessor__Factory implements Factory<WorkspaceEventsProcessor> {
  public WorkspaceEventsProcessor createInstance(Scope scope) {
    // AppDB and UnreadMessagesInWorkspacesDataSource are also requested by the contacts and group
    // processor factories, so all of them receive whatever the shared scope binds for those types.
    Scope targetScope = getTargetScope(scope);
    return
      new WorkspaceEventsProcessor(
        (Environment)
          targetScope.getInstance(Environment.class),
        (WorkspaceDao)
          targetScope.getInstance(WorkspaceDao.class),
        (AppDB)
          targetScope.getInstance(AppDB.class),
        (AccountWorkspaceCrossRefDao)
          targetScope.getInstance(AccountWorkspaceCrossRefDao.class),
        (WorkspaceUserCrossRefDao)
          targetScope.getInstance(WorkspaceUserCrossRefDao.class),
        (UnreadMessagesInWorkspacesDataSource)
          targetScope.getInstance(UnreadMessagesInWorkspacesDataSource.class),
        (SpacesForSearchDataSource)
          targetScope.getInstance(SpacesForSearchDataSource.class),
        (SelectedWorkspaceDataSource)
          targetScope.getInstance(SelectedWorkspaceDataSource.class)
    );
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False keeps the container from caching this processor; unless the scope binds it explicitly,
   * each request triggers createInstance and a fresh round of lookups.
   */
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
