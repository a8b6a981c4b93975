/*
 * Builds a SettingSessionRepositoryImpl for Toothpick by resolving five dependencies from one
 * scope and handing them to the constructor in this order: the environment, two network API
 * clients, an exception handler and a SessionsUpdatesEventSource. No flag is set, so the instance
 * gets no scope or singleton marking from this class.
 */
package com.selvevik.data.setting.session;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.network.api.apis.AuthorizationControllerV2Api;
import com.selvevik.network.api.apis.SessionControllerApi;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingSessionRepositoryImpl__Factory implements Factory<SettingSessionRepositoryImpl> {
  @Override
  public SettingSessionRepositoryImpl createInstance(Scope scope) {
    // getTargetScope returns its argument, so all five lookups happen in the scope the caller
    // passed.
    Scope targetScope = getTargetScope(scope);
    Environment environment = targetScope.getInstance(Environment.class);
    AuthorizationControllerV2Api authorizationControllerV2Api = targetScope.getInstance(AuthorizationControllerV2Api.class);
    SessionControllerApi sessionControllerApi = targetScope.getInstance(SessionControllerApi.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    // The event source also comes through the scope, so the repository receives whatever that
    // scope provides for this type rather than an object created here.
    SessionsUpdatesEventSource sessionsUpdatesEventSource = targetScope.getInstance(SessionsUpdatesEventSource.class);
    return new SettingSessionRepositoryImpl(environment, authorizationControllerV2Api, sessionControllerApi, exceptionHandler, sessionsUpdatesEventSource);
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
