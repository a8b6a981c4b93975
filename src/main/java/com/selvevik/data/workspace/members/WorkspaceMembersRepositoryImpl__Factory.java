/*
 * Creates WorkspaceMembersRepositoryImpl instances for the Toothpick injector by resolving eleven
 * dependencies from the given scope and calling the constructor with them positionally. The
 * dependencies are network API clients, DAOs, the Environment, user and space helpers, and a link
 * generator. The scope is used as given, and all five annotation flags return false, so this
 * factory binds the repository to no scope and requests no singleton or releasable handling.
 */
package com.selvevik.data.workspace.members;

import com.selvevik.data.db.app.dao.WorkspaceDao;
import com.selvevik.data.db.app.dao.WorkspaceUserCrossRefDao;
import com.selvevik.data.link.LinkGenerator;
import com.selvevik.data.space.SpacePicker;
import com.selvevik.data.user.UserPicker;
import com.selvevik.data.user.UserSaver;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.network.api.apis.AuthorizationSpaceControllerV2Api;
import com.selvevik.network.api.apis.InviteSpaceControllerApi;
import com.selvevik.network.api.apis.UserSpaceControllerApi;
import com.selvevik.network.api.apis.WorkspaceSpaceControllerApi;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkspaceMembersRepositoryImpl__Factory implements Factory<WorkspaceMembersRepositoryImpl> {
  @Override public WorkspaceMembersRepositoryImpl createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    WorkspaceSpaceControllerApi workspaceSpaceControllerApi = toothpick_scope.getInstance(WorkspaceSpaceControllerApi.class);
    InviteSpaceControllerApi inviteSpaceControllerApi = toothpick_scope.getInstance(InviteSpaceControllerApi.class);
    // The variable drops the V2 suffix, but the lookup key is the
    // AuthorizationSpaceControllerV2Api class, and that instance is what the constructor receives.
    AuthorizationSpaceControllerV2Api authorizationSpaceControllerApi = toothpick_scope.getInstance(AuthorizationSpaceControllerV2Api.class);
    UserSpaceControllerApi userSpaceControllerApi = toothpick_scope.getInstance(UserSpaceControllerApi.class);
    WorkspaceUserCrossRefDao workspaceUserCrossRefDao = toothpick_scope.getInstance(WorkspaceUserCrossRefDao.class);
    Environment environment = toothpick_scope.getInstance(Environment.class);
    WorkspaceDao workspaceDao = toothpick_scope.getInstance(WorkspaceDao.class);
    SpacePicker spacePicker = toothpick_scope.getInstance(SpacePicker.class);
    UserSaver userSaver = toothpick_scope.getInstance(UserSaver.class);
    UserPicker userPicker = toothpick_scope.getInstance(UserPicker.class);
    LinkGenerator linkGenerator = toothpick_scope.getInstance(LinkGenerator.class);
    // All eleven argument types differ, so a positional swap would not compile; if any lookup
    // above throws, the constructor is never reached.
    return new WorkspaceMembersRepositoryImpl(workspaceSpaceControllerApi, inviteSpaceControllerApi, authorizationSpaceControllerApi, userSpaceControllerApi, workspaceUserCrossRefDao, environment, workspaceDao, spacePicker, userSaver, userPicker, linkGenerator);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * These false results mean Toothpick treats the class as unscoped when this factory is used.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
