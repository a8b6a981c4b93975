/*
 * Binds view_collapsed_post into an existing parent, exposing a RoundedImageView and title and
 * subtitle TextViews. inflate places the layout's views directly inside parent and binds parent as
 * the root, so getRoot returns the caller's own container. bind requires all three children. A
 * missing one ends in a NullPointerException whose message gives that view's resource name.
 */
package com.selvevik.ui.chat.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.chat.messages.R;
import com.selvevik.ui.common.view.RoundedImageView;

public final class ViewCollapsedPostBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ViewCollapsedPostBinding(@NonNull View rootView, @NonNull RoundedImageView ivImage,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollapsedPostBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message "parent", because both the inflate call
    // and bind below depend on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null. The views become
    // children of parent, which is then the view passed to bind.
    inflater.inflate(R.layout.view_collapsed_post, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCollapsedPostBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently being looked up, so after a break the error path names the
    // first missing view, checked as ivImage, tvSubtitle, tvTitle.
    missingId: {
      id = R.id.ivImage;
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      // The root is kept as a plain View with no cast, so any container that holds the three
      // children can be bound.
      return new ViewCollapsedPostBinding(rootView, ivImage, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
