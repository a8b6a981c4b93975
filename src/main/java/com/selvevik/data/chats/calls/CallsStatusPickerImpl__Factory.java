/*
 * Assembles a CallsStatusPickerImpl for Toothpick from eight dependencies resolved in the
 * requesting scope, among them the call status source, the chats picker, the chat-state DAO, the
 * TrackedChatsStateDtoCache, the user picker and a JSON model parser. Lookup and construction both
 * use the caller's scope, and no annotation flag is set.
 */
package com.selvevik.data.chats.calls;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.calls.source.CallStatusDataSource;
import com.selvevik.data.chats.ChatsPicker;
import com.selvevik.data.chats.TrackedChatsStateDtoCache;
import com.selvevik.data.db.environment.dao.ChatStateDao;
import com.selvevik.data.user.UserPicker;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.network.utils.JsonModelParser;

import toothpick.Factory;
import toothpick.Scope;

public final class CallsStatusPickerImpl__Factory implements Factory<CallsStatusPickerImpl> {
  @Override
  public CallsStatusPickerImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The TrackedChatsStateDtoCache factory sets no singleton flag either, so this picker shares
    // one cache instance with other consumers only if the scope binds it that way.
    return new CallsStatusPickerImpl(
        targetScope.getInstance(Environment.class),
        targetScope.getInstance(CallStatusDataSource.class),
        targetScope.getInstance(ChatsPicker.class),
        targetScope.getInstance(ChatStateDao.class),
        targetScope.getInstance(TrackedChatsStateDtoCache.class),
        targetScope.getInstance(ExceptionHandler.class),
        targetScope.getInstance(UserPicker.class),
        targetScope.getInstance(JsonModelParser.class)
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
