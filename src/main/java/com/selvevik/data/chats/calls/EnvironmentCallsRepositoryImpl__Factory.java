/*
 * Builds an EnvironmentCallsRepositoryImpl for Toothpick from eleven dependencies resolved in the
 * requesting scope. They mix the VcsMessagingSpaceControllerApi and group APIs, the chat-state and
 * group DAOs, the call status source and picker, the active-call handler, the chats picker, the
 * environment, an exception handler and a remote logger. The instance is created in the caller's
 * scope, and no scope, singleton or releasable annotation is reported.
 */
package com.selvevik.data.chats.calls;

import com.selvevik.common.RemoteLogger;
import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.calls.ActiveCallHandler;
import com.selvevik.data.calls.CallsStatusPicker;
import com.selvevik.data.calls.source.CallStatusDataSource;
import com.selvevik.data.chats.ChatsPicker;
import com.selvevik.data.db.environment.dao.ChatStateDao;
import com.selvevik.data.db.environment.dao.GroupDao;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.network.api.apis.GroupSpaceControllerApi;
import com.selvevik.network.api.apis.VcsMessagingSpaceControllerApi;

import toothpick.Factory;
import toothpick.Scope;

public final class EnvironmentCallsRepositoryImpl__Factory implements Factory<EnvironmentCallsRepositoryImpl> {
  @Override
  public EnvironmentCallsRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // CallsStatusPicker is requested by that type key, so whatever the scope binds to it is
    // injected here; the order of the eleven arguments must track the constructor.
    return new EnvironmentCallsRepositoryImpl(
        targetScope.getInstance(VcsMessagingSpaceControllerApi.class),
        targetScope.getInstance(ChatStateDao.class),
        targetScope.getInstance(GroupDao.class),
        targetScope.getInstance(GroupSpaceControllerApi.class),
        targetScope.getInstance(CallStatusDataSource.class),
        targetScope.getInstance(CallsStatusPicker.class),
        targetScope.getInstance(ActiveCallHandler.class),
        targetScope.getInstance(ChatsPicker.class),
        targetScope.getInstance(Environment.class),
        targetScope.getInstance(ExceptionHandler.class),
        targetScope.getInstance(RemoteLogger.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
