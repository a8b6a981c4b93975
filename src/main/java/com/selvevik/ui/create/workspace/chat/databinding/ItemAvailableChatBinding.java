/*
 * Turns the item_available_chat layout into a typed holder for one chat row. inflate builds the
 * view tree from the layout resource and passes it to bind. bind looks up five required children
 * by id and hands them, with the ConstraintLayout root, to the private constructor. Callers then
 * fill the row through the public final fields, each set once and checked non-null before
 * construction.
 */
package com.selvevik.ui.create.workspace.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.common.view.CircularImageView;
import com.selvevik.ui.create.workspace.chat.R;

public final class ItemAvailableChatBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final AppCompatTextView chatSubtitle;

  @NonNull
  public final AppCompatTextView chatTitle;

  @NonNull
  public final ImageView imageChannelIndicator;

  @NonNull
  public final CircularImageView ivChatAvatar;

  /**
   * Private, so every instance comes from bind after all five lookups have succeeded.
   */
  private ItemAvailableChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull AppCompatTextView chatSubtitle,
      @NonNull AppCompatTextView chatTitle, @NonNull ImageView imageChannelIndicator,
      @NonNull CircularImageView ivChatAvatar) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.chatSubtitle = chatSubtitle;
    this.chatTitle = chatTitle;
    this.imageChannelIndicator = imageChannelIndicator;
    this.ivChatAvatar = ivChatAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvailableChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root element's layout_* attributes get no parent to build layout
    // params from, so the caller must size the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvailableChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and uses the parent only for layout params;
    // attaching is done by addView below, which throws NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.item_available_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvailableChatBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first missing
    // view; e.g. if avatarContainer and chatSubtitle are found but chatTitle is not, id is
    // R.id.chatTitle at the break and later ids are never tried.
    missingId: {
      id = R.id.avatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.chatSubtitle;
      AppCompatTextView chatSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (chatSubtitle == null) {
        break missingId;
      }

      id = R.id.chatTitle;
      AppCompatTextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.imageChannelIndicator;
      ImageView imageChannelIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageChannelIndicator == null) {
        break missingId;
      }

      id = R.id.ivChatAvatar;
      CircularImageView ivChatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChatAvatar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ItemAvailableChatBinding((ConstraintLayout) rootView, avatarContainer,
          chatSubtitle, chatTitle, imageChannelIndicator, ivChatAvatar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
