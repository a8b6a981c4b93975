/*
 * Supplies AttachmentRepositoryImpl to Toothpick. createInstance fetches the file and media DAOs,
 * the message database source, the message loader and the chat picker from the scope, and hands
 * them to the constructor in that order. All five has-annotation checks return false, so no
 * releasable, singleton or scope rule applies here.
 */
package com.selvevik.data.attachments;

import com.selvevik.data.chats.ChatsPicker;
import com.selvevik.data.db.environment.dao.attachments.FileDao;
import com.selvevik.data.db.environment.dao.attachments.MediaDao;
import com.selvevik.data.db.environment.source.message.MessagesDBSource;
import com.selvevik.data.messages.MessageLoader;

import toothpick.Factory;
import toothpick.Scope;

public final class AttachmentRepositoryImpl__Factory implements Factory<AttachmentRepositoryImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public AttachmentRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Java evaluates these arguments left to right, so the DAOs are resolved before the message
    // sources and the chat picker. Any change to the constructor's parameter list must be mirrored
    // here.
    return new AttachmentRepositoryImpl(
        targetScope.getInstance(FileDao.class),
        targetScope.getInstance(MediaDao.class),
        targetScope.getInstance(MessagesDBSource.class),
        targetScope.getInstance(MessageLoader.class),
        targetScope.getInstance(ChatsPicker.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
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
}
