/*
 * Holds typed references to the three views of a found chat row: the chat avatar, its name and a
 * workspace badge. inflate builds the row layout and passes its root to bind. bind looks up each
 * view in order and fails on the first one missing, and getRoot returns the ConstraintLayout root.
 * A list adapter would typically use the three-argument inflate with the list as parent and
 * attachToParent false.
 */
package com.selvevik.ui.global.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.global.search.R;
import com.selvevik.ui.global.search.view.SpaceBadgeImageView;

/**
 * A view binding for the layout R.layout.item_found_chat.
 */
public final class ItemFoundChatBinding implements ViewBinding {
  /**
   * Private root, available through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView imageAvatar;

  @NonNull
  public final TextView textName;

  @NonNull
  public final SpaceBadgeImageView workspaceAvatar;

  /**
   * Private, so each instance comes from bind with all three views already found.
   */
  private ItemFoundChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView imageAvatar, @NonNull TextView textName,
      @NonNull SpaceBadgeImageView workspaceAvatar) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.textName = textName;
    this.workspaceAvatar = workspaceAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoundChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent shapes the row's layout params without the row being attached. addView runs only
   * when attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static ItemFoundChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_found_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a ClassCastException if rootView is not a ConstraintLayout, besides the error for a
   * missing view.
   */
  @NonNull
  public static ItemFoundChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first missing view ends the block. If imageAvatar exists but textName does not, the
    // message names textName and workspaceAvatar is never searched.
    missingId: {
      id = R.id.imageAvatar;
      CircularImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.workspaceAvatar;
      SpaceBadgeImageView workspaceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (workspaceAvatar == null) {
        break missingId;
      }

      return new ItemFoundChatBinding((ConstraintLayout) rootView, imageAvatar, textName,
          workspaceAvatar);
    }
    // Turns the id from the failed lookup into a resource name so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
