/*
 * Binds the views of one chat mention item layout into typed fields. inflate expands the item
 * layout without attaching it, optionally adds it to the parent, then passes the root to bind.
 * bind looks up the avatar container, the circular image, the channel indicator and the two text
 * views by id, in that order. The root itself must be a LinearLayout; it is exposed both through
 * getRoot and as rootMention. If any lookup returns null, binding stops at that view and throws a
 * NullPointerException naming its resource.
 */
package com.selvevik.ui.chat.mentions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.chat.mentions.R;
import com.selvevik.ui.common.view.CircularImageView;

public final class ItemChatMentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final CircularImageView civMentionImage;

  @NonNull
  public final ImageView imageChannelIndicator;

  /**
   * Holds the same view object as the root, not a separate child.
   */
  @NonNull
  public final LinearLayout rootMention;

  @NonNull
  public final TextView textChatAlias;

  @NonNull
  public final TextView textUserName;

  private ItemChatMentionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull CircularImageView civMentionImage,
      @NonNull ImageView imageChannelIndicator, @NonNull LinearLayout rootMention,
      @NonNull TextView textChatAlias, @NonNull TextView textUserName) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.civMentionImage = civMentionImage;
    this.imageChannelIndicator = imageChannelIndicator;
    this.rootMention = rootMention;
    this.textChatAlias = textChatAlias;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned root as the item view itself; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_chat_mention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMentionBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.avatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.civMentionImage;
      // The lookup is generic, so a view with this id that is not a CircularImageView raises
      // ClassCastException here rather than the missing-view exception.
      CircularImageView civMentionImage = ViewBindings.findChildViewById(rootView, id);
      if (civMentionImage == null) {
        break missingId;
      }

      id = R.id.imageChannelIndicator;
      ImageView imageChannelIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageChannelIndicator == null) {
        break missingId;
      }

      // rootMention needs no lookup or null check because it is the root view itself, cast to
      // LinearLayout; a different root type throws ClassCastException.
      LinearLayout rootMention = (LinearLayout) rootView;

      id = R.id.textChatAlias;
      TextView textChatAlias = ViewBindings.findChildViewById(rootView, id);
      if (textChatAlias == null) {
        break missingId;
      }

      id = R.id.textUserName;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // Root and rootMention are passed the same object, so the binding keeps the root under two
      // names.
      return new ItemChatMentionBinding((LinearLayout) rootView, avatarContainer, civMentionImage,
          imageChannelIndicator, rootMention, textChatAlias, textUserName);
    }
    // Resolves the id left by the last assignment before the break, which is the first view not
    // found, into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
