/*
 * Creates a GroupMembersRepositoryImpl by resolving nine dependencies from the requesting scope
 * and passing them to the constructor in parameter order. These are the Environment, the group
 * space API, the user and chat pickers, the tracked chat state cache, the chat state and group
 * DAOs, the link generator and the exception handler. getTargetScope returns its argument
 * unchanged, and all five annotation flags return false, so Toothpick attaches the result to no
 * scope and keeps no singleton or releasable instance.
 */
package com.selvevik.data.group.members;

import com.selvevik.data.chats.ChatsPicker;
import com.selvevik.data.chats.TrackedChatsStateDtoCache;
import com.selvevik.data.db.environment.dao.ChatStateDao;
import com.selvevik.data.db.environment.dao.GroupDao;
import com.selvevik.data.link.LinkGenerator;
import com.selvevik.data.user.UserPicker;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class GroupMembersRepositoryImpl__Factory implements Factory<GroupMembersRepositoryImpl> {
  @Override
  public GroupMembersRepositoryImpl createInstance(Scope scope) {
    Scope toothpickparentScope = getTargetScope(scope);
    // Each dependency is looked up by its declared type, so the repository receives whatever that
    // scope or its parents bind for that type.
    com.selvevik.domain.environment.entity.Environment environment = toothpickparentScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.network.api.apis.GroupSpaceControllerApi groupSpaceControllerApi = toothpickparentScope.getInstance(com.selvevik.network.api.apis.GroupSpaceControllerApi.class);
    UserPicker userPicker = toothpickparentScope.getInstance(UserPicker.class);
    ChatsPicker chatsPicker = toothpickparentScope.getInstance(ChatsPicker.class);
    TrackedChatsStateDtoCache trackedChatsStateDtoCache = toothpickparentScope.getInstance(TrackedChatsStateDtoCache.class);
    ChatStateDao chatStateDao = toothpickparentScope.getInstance(ChatStateDao.class);
    GroupDao groupDao = toothpickparentScope.getInstance(GroupDao.class);
    LinkGenerator linkGenerator = toothpickparentScope.getInstance(LinkGenerator.class);
    // The exception handler is resolved last because it is the constructor's last parameter.
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = toothpickparentScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // Runs only after all nine lookups succeed; a lookup that throws ends the call with no partial
    // object.
    return new GroupMembersRepositoryImpl(environment, groupSpaceControllerApi, userPicker, chatsPicker, trackedChatsStateDtoCache, chatStateDao, groupDao, linkGenerator, exceptionHandler);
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
