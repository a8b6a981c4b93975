/*
 * Binds view_media_status into a caller's parent, exposing a button ImageView and a ProgressView.
 * inflate adds the layout's views into parent and then binds parent, making the caller's container
 * the binding's root. bind requires both children and throws a NullPointerException naming
 * whichever is missing first.
 */
package com.selvevik.ui.chat.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.chat.messages.R;
import com.selvevik.ui.kit.view.ProgressView;

public final class ViewMediaStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final ProgressView vLoadProgress;

  private ViewMediaStatusBinding(@NonNull View rootView, @NonNull ImageView ivButton,
      @NonNull ProgressView vLoadProgress) {
    this.rootView = rootView;
    this.ivButton = ivButton;
    this.vLoadProgress = vLoadProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMediaStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The non-null parent causes LayoutInflater to attach the inflated views to it, so parent is
    // what bind searches.
    inflater.inflate(R.layout.view_media_status, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMediaStatusBinding bind(@NonNull View rootView) {
    int id;
    // ivButton is checked before vLoadProgress. Setting id before each lookup makes the error path
    // report the first of the two found missing.
    missingId: {
      id = R.id.ivButton;
      ImageView ivButton = ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }

      id = R.id.vLoadProgress;
      ProgressView vLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (vLoadProgress == null) {
        break missingId;
      }

      return new ViewMediaStatusBinding(rootView, ivButton, vLoadProgress);
    }
    // The failing ID is resolved to its resource name so the thrown message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
