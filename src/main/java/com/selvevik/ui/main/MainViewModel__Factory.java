/*
 * Creates a MainViewModel for the Toothpick injector by resolving each of its eighteen constructor
 * dependencies from the scope that asks for it. createInstance first picks the target scope and
 * then fetches every dependency from it, so each type must be bound there or in a parent scope, or
 * creation fails. All annotation flags report false, so Toothpick is not asked to reuse or release
 * an instance and each request builds a new view model.
 */
package com.selvevik.ui.main;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.contacts.usecase.SyncAllContactsUseCase;
import com.selvevik.domain.account.spaces.usecase.GetWorkspaceNotificationsEnable;
import com.selvevik.domain.account.spaces.usecase.HasUnreadMessagesInWorkspacesUseCase;
import com.selvevik.domain.account.spaces.usecase.HasWorkspacesUseCase;
import com.selvevik.domain.account.spaces.usecase.IsInvitedInWorkspaceUseCase;
import com.selvevik.domain.account.usecase.GetAccountUseCase;
import com.selvevik.domain.calls.history.usecase.GetNumberOfMissedUnreadCallsUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.environment.unread.messages.usecase.GetUnreadMessagesUseCase;
import com.selvevik.domain.environment.usecase.GetWorkspaceChangesInActiveEnvironmentUseCase;
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase;
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase;
import com.selvevik.domain.update.app.GetAppUpdateStateUseCase;
import com.selvevik.domain.update.app.GetAppUpdateStoreUseCase;
import com.selvevik.domain.update.app.RecheckRuStoreInstallationUseCase;
import com.selvevik.featureNotificationMessage.domain.RemoveCurrentWorkspaceNotificationsUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class MainViewModel__Factory implements Factory<MainViewModel> {

  @Override public MainViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are passed by position, so their order must stay in step with the MainViewModel
    // constructor's parameter list whenever a dependency is added, removed or moved.
    return new MainViewModel(targetScope.getInstance(WorkspaceIdWrapper.class), targetScope.getInstance(Environment.class), targetScope.getInstance(GetWorkspaceChangesInActiveEnvironmentUseCase.class), targetScope.getInstance(GetUnreadMessagesUseCase.class), targetScope.getInstance(HasUnreadMessagesInWorkspacesUseCase.class), targetScope.getInstance(IsInvitedInWorkspaceUseCase.class), targetScope.getInstance(HasWorkspacesUseCase.class), targetScope.getInstance(SyncAllContactsUseCase.class), targetScope.getInstance(GetAccountUseCase.class), targetScope.getInstance(SetWorkspaceInActiveEnvironmentUseCase.class), targetScope.getInstance(GetWorkspaceNotificationsEnable.class), targetScope.getInstance(GetAppUpdateStateUseCase.class), targetScope.getInstance(RecheckRuStoreInstallationUseCase.class), targetScope.getInstance(GetNumberOfMissedUnreadCallsUseCase.class), targetScope.getInstance(ExceptionHandler.class), targetScope.getInstance(GetFeatureEnabledUseCase.class), targetScope.getInstance(GetAppUpdateStoreUseCase.class), targetScope.getInstance(RemoveCurrentWorkspaceNotificationsUseCase.class));
  }

  /**
   * Returning the scope unchanged means dependencies come from whichever scope requested the view
   * model rather than a fixed named scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False here and in the flags below means the instance is neither scoped, shared as a singleton
   * nor released with a scope.
   */
  @Override public boolean hasReleasableAnnotation() {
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

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
