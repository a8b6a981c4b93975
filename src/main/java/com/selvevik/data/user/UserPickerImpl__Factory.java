/*
 * Builds a UserPickerImpl from six collaborators taken from the current scope: Environment,
 * UserControllerApi, UserSaver, ShowNonContactAsContactDataSource, UserDBSource and
 * UserSyncStateSource. The arguments go to the constructor in the order they are fetched, so
 * adding or reordering constructor parameters means updating the lookups and the call together.
 * Every annotation flag returns false.
 */
package com.selvevik.data.user;

import com.selvevik.data.account.settings.source.ShowNonContactAsContactDataSource;
import com.selvevik.data.db.app.source.user.UserDBSource;
import com.selvevik.data.user.source.UserSyncStateSource;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.network.api.apis.UserControllerApi;

import toothpick.Factory;
import toothpick.Scope;

public final class UserPickerImpl__Factory implements Factory<UserPickerImpl> {
  @Override
  public UserPickerImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    Environment environment = scope.getInstance(Environment.class);
    UserControllerApi userControllerApi = scope.getInstance(UserControllerApi.class);
    // UserSaver is looked up by its interface type. If the scope resolves it through
    // UserSaverImpl__Factory, that object needs AppDB, five DAOs and two more sources, which makes
    // this the heaviest lookup in the method.
    UserSaver userSaver = scope.getInstance(UserSaver.class);
    ShowNonContactAsContactDataSource showNonContactAsContactDataSource = scope.getInstance(ShowNonContactAsContactDataSource.class);
    UserDBSource userDBSource = scope.getInstance(UserDBSource.class);
    UserSyncStateSource userSyncStateSource = scope.getInstance(UserSyncStateSource.class);
    return new UserPickerImpl(environment, userControllerApi, userSaver, showNonContactAsContactDataSource, userDBSource, userSyncStateSource);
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
