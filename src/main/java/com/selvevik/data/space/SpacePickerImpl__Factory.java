/*
 * Builds a SpacePickerImpl for Toothpick from seven dependencies resolved in the given scope: a
 * SpaceStateCache, the account-workspace DAO, an unread-messages key-value provider, the selected
 * workspace source, a workspace saver, an account API client provider and the session data source.
 * They reach the constructor in that order, and every flag returns false.
 */
package com.selvevik.data.space;

import com.selvevik.data.db.app.dao.AccountWorkspaceCrossRefDao;
import com.selvevik.data.environment.unread.messages.UnreadMessagesInWorkspacesDataSourceKeyValueProvider;
import com.selvevik.data.network.configuration.client.account.AccountApiClientProvider;
import com.selvevik.data.sessions.source.SessionDataSource;
import com.selvevik.data.space.saver.WorkspaceSaver;
import com.selvevik.data.space.source.SelectedWorkspaceDataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class SpacePickerImpl__Factory implements Factory<SpacePickerImpl> {
  @Override
  public SpacePickerImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // SpaceStateCache is requested by its concrete class, so unless the scope binds it otherwise
    // its own factory runs here, which in turn needs a SpaceStateCacheConfig from the scope.
    SpaceStateCache spaceStateCache = targetScope.getInstance(SpaceStateCache.class);
    AccountWorkspaceCrossRefDao accountWorkspaceCrossRefDao = targetScope.getInstance(AccountWorkspaceCrossRefDao.class);
    UnreadMessagesInWorkspacesDataSourceKeyValueProvider unreadMessagesInWorkspacesDataSourceKeyValueProvider = targetScope.getInstance(UnreadMessagesInWorkspacesDataSourceKeyValueProvider.class);
    SelectedWorkspaceDataSource selectedWorkspaceDataSource = targetScope.getInstance(SelectedWorkspaceDataSource.class);
    WorkspaceSaver workspaceSaver = targetScope.getInstance(WorkspaceSaver.class);
    AccountApiClientProvider accountApiClientProvider = targetScope.getInstance(AccountApiClientProvider.class);
    SessionDataSource sessionDataSource = targetScope.getInstance(SessionDataSource.class);
    return new SpacePickerImpl(spaceStateCache, accountWorkspaceCrossRefDao, unreadMessagesInWorkspacesDataSourceKeyValueProvider, selectedWorkspaceDataSource, workspaceSaver, accountApiClientProvider, sessionDataSource);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Since the picker is not marked singleton here, the trackers and repositories that each request
   * SpacePicker share one instance only if the scope binds it that way.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
