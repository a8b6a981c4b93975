/*
 * Binds view_call, a layout inflated straight into a caller-supplied parent, and exposes a status
 * ImageView plus title and subtitle TextViews. The binding's root is the parent itself: inflate
 * adds the layout's views into parent and then binds parent. bind therefore finds all three IDs
 * among parent's children, or throws naming the first one missing.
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

public final class ViewCallBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivImageStatus;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ViewCallBinding(@NonNull View rootView, @NonNull ImageView ivImageStatus,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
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
  public static ViewCallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with the message "parent" rather than
    // deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attachToRoot argument, LayoutInflater attaches the inflated
    // views to parent. That is why bind receives parent rather than the inflated result.
    inflater.inflate(R.layout.view_call, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCallBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivImageStatus, tvSubtitle, tvTitle. id is updated before each one,
    // so a break reports the first view that is absent.
    missingId: {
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
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewCallBinding(rootView, ivImageStatus, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
