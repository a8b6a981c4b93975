/*
 * Builds an AccountSpacesRepositoryImpl for Toothpick by resolving eighteen dependencies from the
 * scope it is given and passing them positionally to the constructor. They span network API
 * clients, database DAOs, preference and data sources, a workspace saver, a file uploader, an
 * environment cleaner and the SpacePicker, so this factory succeeds only once the scope can supply
 * every one of them. Every flag method returns false, leaving the class without scope or singleton
 * marking.
 */
package com.selvevik.data.space;

import com.selvevik.data.db.app.dao.AccountWorkspaceCrossRefDao;
import com.selvevik.data.db.app.dao.WorkspaceDao;
import com.selvevik.data.environment.EnvironmentCleaner;
import com.selvevik.data.environment.source.ActiveEnvironmentDataSource;
import com.selvevik.data.environment.source.EnvironmentPreferences;
import com.selvevik.data.environment.unread.messages.UnreadMessagesInWorkspacesDataSource;
import com.selvevik.data.files.FileUploader;
import com.selvevik.data.sessions.source.SessionDataSource;
import com.selvevik.data.space.saver.WorkspaceSaver;
import com.selvevik.data.space.source.SelectedWorkspaceDataSource;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.network.api.apis.AccountControllerApi;
import com.selvevik.network.api.apis.AuthorizationControllerV2Api;
import com.selvevik.network.api.apis.SessionControllerApi;
import com.selvevik.network.api.apis.WorkspaceControllerV2Api;
import com.selvevik.network.api.apis.WorkspaceSpaceControllerApi;
import com.selvevik.network.api.apis.WorkspaceSpaceControllerV2Api;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountSpacesRepositoryImpl__Factory implements Factory<AccountSpacesRepositoryImpl> {
  @Override
  public AccountSpacesRepositoryImpl createInstance(Scope scope) {
    // Because getTargetScope returns the passed scope unchanged, each lookup below resolves in
    // that same scope.
    Scope targetScope = getTargetScope(scope);
    // Lookups run top to bottom, so if one type cannot be provided the call throws there and no
    // later dependency is requested.
    AccountControllerApi accountControllerApi = targetScope.getInstance(AccountControllerApi.class);
    WorkspaceSpaceControllerApi workspaceSpaceControllerApi = targetScope.getInstance(WorkspaceSpaceControllerApi.class);
    WorkspaceSpaceControllerV2Api workspaceSpaceControllerV2Api = targetScope.getInstance(WorkspaceSpaceControllerV2Api.class);
    WorkspaceControllerV2Api workspaceControllerV2Api = targetScope.getInstance(WorkspaceControllerV2Api.class);
    SessionControllerApi sessionControllerApi = targetScope.getInstance(SessionControllerApi.class);
    AccountWorkspaceCrossRefDao accountWorkspaceCrossRefDao = targetScope.getInstance(AccountWorkspaceCrossRefDao.class);
    SessionDataSource sessionDataSource = targetScope.getInstance(SessionDataSource.class);
    SelectedWorkspaceDataSource selectedWorkspaceDataSource = targetScope.getInstance(SelectedWorkspaceDataSource.class);
    Environment environment = targetScope.getInstance(Environment.class);
    AuthorizationControllerV2Api authorizationControllerV2Api = targetScope.getInstance(AuthorizationControllerV2Api.class);
    WorkspaceSaver workspaceSaver = targetScope.getInstance(WorkspaceSaver.class);
    UnreadMessagesInWorkspacesDataSource unreadMessagesInWorkspacesDataSource = targetScope.getInstance(UnreadMessagesInWorkspacesDataSource.class);
    EnvironmentCleaner environmentCleaner = targetScope.getInstance(EnvironmentCleaner.class);
    // SpacePicker is also requested by the SpaceRepositoryImpl and SelectedWorkspacesTracker
    // factories; whether they all receive one instance depends on how the scope binds that type.
    SpacePicker spacePicker = targetScope.getInstance(SpacePicker.class);
    WorkspaceDao workspaceDao = targetScope.getInstance(WorkspaceDao.class);
    FileUploader fileUploader = targetScope.getInstance(FileUploader.class);
    EnvironmentPreferences environmentPreferences = targetScope.getInstance(EnvironmentPreferences.class);
    ActiveEnvironmentDataSource activeEnvironmentDataSource = targetScope.getInstance(ActiveEnvironmentDataSource.class);
    // The constructor takes all eighteen values in exactly this order; each has a distinct type,
    // so a mismatched order fails to compile rather than silently swapping values.
    return new AccountSpacesRepositoryImpl(accountControllerApi, workspaceSpaceControllerApi, workspaceSpaceControllerV2Api, workspaceControllerV2Api, sessionControllerApi, accountWorkspaceCrossRefDao, sessionDataSource, selectedWorkspaceDataSource, environment, authorizationControllerV2Api, workspaceSaver, unreadMessagesInWorkspacesDataSource, environmentCleaner, spacePicker, workspaceDao, fileUploader, environmentPreferences, activeEnvironmentDataSource);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Returning false from all five flags means Toothpick applies no scope or singleton handling
   * taken from this class itself.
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
