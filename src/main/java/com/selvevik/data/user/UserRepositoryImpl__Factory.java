/*
 * Creates a UserRepositoryImpl, fetching seven dependencies from the scope passed in: Environment,
 * UserControllerApi, LinkGenerator, UserPicker, UserUpdatedEventsDataSource, ExceptionHandler and
 * UserDBSource. UserPickerImpl__Factory also requests Environment, UserControllerApi and
 * UserDBSource. Whether the repository and the picker see the same instances therefore depends on
 * how the scope binds those types. The flags all return false and getTargetScope passes the scope
 * through.
 */
package com.selvevik.data.user;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.db.app.source.user.UserDBSource;
import com.selvevik.data.link.LinkGenerator;
import com.selvevik.data.user.source.UserUpdatedEventsDataSource;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.network.api.apis.UserControllerApi;

import toothpick.Factory;
import toothpick.Scope;

public final class UserRepositoryImpl__Factory implements Factory<UserRepositoryImpl> {
  @Override
  public UserRepositoryImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    Environment environment = scope.getInstance(Environment.class);
    UserControllerApi userControllerApi = scope.getInstance(UserControllerApi.class);
    LinkGenerator linkGenerator = scope.getInstance(LinkGenerator.class);
    // UserForceUpdateTracker__Factory requests the same UserPicker type, so the repository and the
    // tracker share a picker only if the scope binding caches it.
    UserPicker userPicker = scope.getInstance(UserPicker.class);
    UserUpdatedEventsDataSource userUpdatedEventsDataSource = scope.getInstance(UserUpdatedEventsDataSource.class);
    ExceptionHandler exceptionHandler = scope.getInstance(ExceptionHandler.class);
    UserDBSource userDBSource = scope.getInstance(UserDBSource.class);
    return new UserRepositoryImpl(environment, userControllerApi, linkGenerator, userPicker, userUpdatedEventsDataSource, exceptionHandler, userDBSource);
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
