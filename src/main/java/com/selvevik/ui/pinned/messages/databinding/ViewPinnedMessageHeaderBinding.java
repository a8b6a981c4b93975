/*
 * Binds the pinned-message header layout into typed references: an unpin image button, an avatar
 * and three text views. inflate adds the layout's views to a required parent and binds that
 * parent, so getRoot returns the caller's own container. bind can also be used alone on a
 * container that already holds these views. If any of the five ids is absent, bind throws a
 * NullPointerException that names the first missing one in field order.
 */
package com.selvevik.ui.pinned.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.pinned.messages.R;

public final class ViewPinnedMessageHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView buttonUnpin;

  @NonNull
  public final CircularImageView imageAvatar;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUserAlias;

  private ViewPinnedMessageHeaderBinding(@NonNull View rootView, @NonNull ImageView buttonUnpin,
      @NonNull CircularImageView imageAvatar, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle, @NonNull TextView textUserAlias) {
    this.rootView = rootView;
    this.buttonUnpin = buttonUnpin;
    this.imageAvatar = imageAvatar;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.textUserAlias = textUserAlias;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinnedMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit null check, so a null parent fails with the message "parent" before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent. Calling this again on the same parent adds a second copy
    // of them.
    inflater.inflate(R.layout.view_pinned_message_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPinnedMessageHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order buttonUnpin, imageAvatar, textSubtitle, textTitle, textUserAlias,
    // and id is updated before each one. For example, with textTitle and textUserAlias both
    // absent, only textTitle is reported.
    missingId: {
      id = R.id.buttonUnpin;
      ImageView buttonUnpin = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnpin == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      CircularImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textUserAlias;
      TextView textUserAlias = ViewBindings.findChildViewById(rootView, id);
      if (textUserAlias == null) {
        break missingId;
      }

      return new ViewPinnedMessageHeaderBinding(rootView, buttonUnpin, imageAvatar, textSubtitle,
          textTitle, textUserAlias);
    }
    // Reached only through a break, never after the return above. getResourceName gives the full
    // resource name of whichever id was last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
