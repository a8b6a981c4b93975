/*
 * Builds a GlobalspaceMembersRepositoryImpl for Toothpick from five scope-resolved dependencies:
 * the Environment, the invite API, the chat and user pickers, and the account-user cross-reference
 * DAO. getTargetScope returns the scope it is given, so each dependency comes from the requesting
 * scope or a parent. Because every annotation flag returns false, the repository is held by no
 * scope and is neither singleton nor releasable.
 */
package com.selvevik.data.globalspace.members;

import com.selvevik.data.chats.ChatsPicker;
import com.selvevik.data.db.app.dao.AccountUserCrossRefDao;
import com.selvevik.data.user.UserPicker;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class GlobalspaceMembersRepositoryImpl__Factory implements Factory<GlobalspaceMembersRepositoryImpl> {
  @Override
  public GlobalspaceMembersRepositoryImpl createInstance(Scope scope) {
    Scope toothpickparentScope = getTargetScope(scope);
    // The Environment is read from the same scope as the rest, so the repository gets whichever
    // Environment that scope chain binds.
    com.selvevik.domain.environment.entity.Environment environment = toothpickparentScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.network.api.apis.InviteControllerApi inviteControllerApi = toothpickparentScope.getInstance(com.selvevik.network.api.apis.InviteControllerApi.class);
    ChatsPicker chatsPicker = toothpickparentScope.getInstance(ChatsPicker.class);
    UserPicker userPicker = toothpickparentScope.getInstance(UserPicker.class);
    // Five lookups run in constructor order; one that throws stops createInstance before the
    // constructor is called.
    AccountUserCrossRefDao accountUserCrossRefDao = toothpickparentScope.getInstance(AccountUserCrossRefDao.class);
    return new GlobalspaceMembersRepositoryImpl(environment, inviteControllerApi, chatsPicker, userPicker, accountUserCrossRefDao);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
