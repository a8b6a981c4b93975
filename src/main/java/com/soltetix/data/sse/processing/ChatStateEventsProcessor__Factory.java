/*
 * Creates a ChatStateEventsProcessor for Toothpick, passing twelve dependencies from the given
 * scope in the constructor's parameter order. They combine DAOs for groups, channels, chat state
 * and pinned messages with an API client and with helpers for users, saving, encryption, unread
 * messages and drafts. All of them are resolved when the factory runs. Every annotation flag
 * returns false, so the processor is unscoped and each request builds a new one. getTargetScope
 * keeps resolution in the caller's scope.
 */
package com.soltetix.data.sse.processing;

import com.soltetix.data.sse.processing.mapper.DraftConverter;
import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager;
import com.selvevik.data.db.environment.dao.ChannelDao;
import com.selvevik.data.db.environment.dao.ChatStateDao;
import com.selvevik.data.db.environment.dao.GroupDao;
import com.selvevik.data.db.environment.dao.PinMessageDao;
import com.selvevik.data.messages.MessagesSaver;
import com.selvevik.data.messages.encryption.MessageEncryptor;
import com.selvevik.data.user.UserPicker;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.network.api.apis.MessageSpaceControllerApi;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatStateEventsProcessor__Factory implements Factory<ChatStateEventsProcessor> {
  @Override
  public ChatStateEventsProcessor createInstance(Scope scope) {
    // Because scope is replaced before any lookup, a change to getTargetScope would redirect all
    // twelve lookups at once.
    scope = getTargetScope(scope);
    return new ChatStateEventsProcessor(
        scope.getInstance(Environment.class),
        scope.getInstance(ExceptionHandler.class),
        scope.getInstance(GroupDao.class),
        scope.getInstance(UserPicker.class),
        scope.getInstance(PinMessageDao.class),
        scope.getInstance(UnreadMessagesManager.class),
        scope.getInstance(ChatStateDao.class),
        scope.getInstance(MessageSpaceControllerApi.class),
        scope.getInstance(MessagesSaver.class),
        scope.getInstance(ChannelDao.class),
        scope.getInstance(MessageEncryptor.class),
        scope.getInstance(DraftConverter.class)
    );
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
