/*
 * Keeps direct references to the three required children of the reply layout: an image status
 * icon, a subtitle TextView and a UserNameTextView title. inflate adds the layout into a parent
 * and binds that parent, and bind fails on the first child it cannot find.
 */
package com.selvevik.ui.chat.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.chat.messages.R;
import com.selvevik.ui.chat.messages.component.username.UserNameTextView;

/** A view binding class for the view_reply layout file. */
public final class ViewReplyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivImageStatus;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final UserNameTextView tvTitle;

  private ViewReplyBinding(@NonNull View rootView, @NonNull ImageView ivImageStatus,
      @NonNull TextView tvSubtitle, @NonNull UserNameTextView tvTitle) {
    this.rootView = rootView;
    this.ivImageStatus = ivImageStatus;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReplyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are attached to parent and parent becomes the root, so getRoot returns
    // the caller's own view.
    inflater.inflate(R.layout.view_reply, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order icon, subtitle, title; id keeps the current one, so a failure
      // reports the first missing view in that order.
      id = R.id.ivImageStatus;
      ImageView ivImageStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivImageStatus == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      UserNameTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewReplyBinding(rootView, ivImageStatus, tvSubtitle, tvTitle);
    }
    // Reached only by a break; the resource name of the missing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
