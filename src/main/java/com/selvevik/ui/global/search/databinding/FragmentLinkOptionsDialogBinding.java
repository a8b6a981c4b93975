/*
 * Holds typed references to the six views of the link options dialog layout: an actions list,
 * images, a name and a URL. inflate builds the layout and hands its root to bind. bind looks up
 * each view in a fixed order and raises an error naming the first missing one. getRoot returns the
 * LinearLayout root for the dialog to show.
 */
package com.selvevik.ui.global.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.RoundedImageView;
import com.selvevik.ui.global.search.R;
import com.selvevik.ui.global.search.view.SpaceBadgeImageView;
import com.selvevik.ui.kit.dialog.actions.ActionsListView;

/**
 * A view binding for the layout R.layout.fragment_link_options_dialog.
 */
public final class FragmentLinkOptionsDialogBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionsListView alvActions;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View imageView;

  @NonNull
  public final RoundedImageView ivLink;

  @NonNull
  public final SpaceBadgeImageView ivWorkspace;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUrl;

  /**
   * Private, so every instance comes from bind with all six views already found.
   */
  private FragmentLinkOptionsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ActionsListView alvActions, @NonNull View imageView,
      @NonNull RoundedImageView ivLink, @NonNull SpaceBadgeImageView ivWorkspace,
      @NonNull TextView tvName, @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.alvActions = alvActions;
    this.imageView = imageView;
    this.ivLink = ivLink;
    this.ivWorkspace = ivWorkspace;
    this.tvName = tvName;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_* attributes are not turned into layout
   * params, and the view is left detached.
   */
  @NonNull
  public static FragmentLinkOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, provides layout params, but the inflater never attaches; addView below
   * does so only on request, and then parent must be non-null.
   */
  @NonNull
  public static FragmentLinkOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_link_options_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a ClassCastException if rootView is not a LinearLayout, and a NullPointerException if a
   * required view is absent.
   */
  @NonNull
  public static FragmentLinkOptionsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first lookup to return null ends the block early, so id names that view. For example, if
    // alvActions and imageView exist but ivLink does not, the message names ivLink and later views
    // go unchecked.
    missingId: {
      id = R.id.alvActions;
      ActionsListView alvActions = ViewBindings.findChildViewById(rootView, id);
      if (alvActions == null) {
        break missingId;
      }

      id = R.id.imageView;
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivLink;
      RoundedImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.ivWorkspace;
      SpaceBadgeImageView ivWorkspace = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkspace == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUrl;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new FragmentLinkOptionsDialogBinding((LinearLayout) rootView, alvActions, imageView,
          ivLink, ivWorkspace, tvName, tvUrl);
    }
    // The id still holds the value from the failed lookup, which is turned into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
