/*
 * Binds the pinned-message contact layout, made of an avatar and three text views, into one object
 * that holds typed, non-null references to them. inflate places the layout's views directly inside
 * a caller-supplied parent, so that parent becomes the binding's root. bind then looks up each
 * required child by id. It either builds the binding or throws an exception that names the first
 * id it could not find. The fields are final, so a binding keeps the same views for its whole
 * life.
 */
package com.selvevik.ui.pinned.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.pinned.messages.R;

public final class ViewPinnedMessageContactBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircularImageView imageAvatar;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private ViewPinnedMessageContactBinding(@NonNull View rootView,
      @NonNull CircularImageView imageAvatar, @NonNull TextView textPhone,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.textPhone = textPhone;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinnedMessageContactBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but this check still fails fast with a
    // NullPointerException whose message is "parent", before the inflater is ever called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the inflater attaches the layout's views to it, so the parent itself
    // is what bind receives and what getRoot later returns.
    inflater.inflate(R.layout.view_pinned_message_contact, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPinnedMessageContactBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so after a break id still holds the one that
    // was missing. For example, if imageAvatar is found but textPhone is not, the message names
    // textPhone and the later ids are never checked.
    missingId: {
      id = R.id.imageAvatar;
      CircularImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.textPhone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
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

      return new ViewPinnedMessageContactBinding(rootView, imageAvatar, textPhone, textSubtitle,
          textTitle);
    }
    // Reached only through a break. The int id is turned into its full resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
