/*
 * Supplies ChatAttachmentsRepositoryImpl to Toothpick by resolving a media DAO, a message picker,
 * a file DAO and a chats picker from the requesting scope and passing them to the constructor.
 * Every flag method returns false, so no scope or singleton marking is reported for the class.
 */
package com.selvevik.data.chat.attachments;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatAttachmentsRepositoryImpl__Factory implements Factory<ChatAttachmentsRepositoryImpl> {
  @Override
  public ChatAttachmentsRepositoryImpl createInstance(Scope scope) {
    // The lookup scope is the one passed in. If a binding is missing from it and from its parents,
    // Toothpick fails the lookup before the constructor runs.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.data.db.environment.dao.attachments.MediaDao param1 = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.MediaDao.class);
    com.selvevik.data.messages.MessagePicker param2 = targetScope.getInstance(com.selvevik.data.messages.MessagePicker.class);
    com.selvevik.data.db.environment.dao.attachments.FileDao param3 = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.FileDao.class);
    com.selvevik.data.chats.ChatsPicker param4 = targetScope.getInstance(com.selvevik.data.chats.ChatsPicker.class);
    return new ChatAttachmentsRepositoryImpl(param1, param2, param3, param4);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
