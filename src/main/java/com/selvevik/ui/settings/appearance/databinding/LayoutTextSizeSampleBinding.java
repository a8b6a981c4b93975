/*
 * Holds typed, non-null references to the LinearLayout root and the five child views of
 * R.layout.layout_text_size_sample. inflate builds the views and hands the root to bind, or a
 * caller can call bind on a root that is already inflated; bind finds every child before
 * constructing anything.
 */
package com.selvevik.ui.settings.appearance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.chat.messages.component.avatar.AvatarView;
import com.selvevik.ui.chat.messages.component.messagestate.MessageStateView;
import com.selvevik.ui.chat.messages.component.text.MessageTextView;
import com.selvevik.ui.settings.appearance.R;

public final class LayoutTextSizeSampleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so a layout with any other root type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView ivAvatarLeft;

  @NonNull
  public final MessageStateView svMessageLeft;

  @NonNull
  public final MessageStateView svMessageRight;

  @NonNull
  public final MessageTextView tvMessageLeft;

  @NonNull
  public final MessageTextView tvMessageRight;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private LayoutTextSizeSampleBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView ivAvatarLeft, @NonNull MessageStateView svMessageLeft,
      @NonNull MessageStateView svMessageRight, @NonNull MessageTextView tvMessageLeft,
      @NonNull MessageTextView tvMessageRight) {
    this.rootView = rootView;
    this.ivAvatarLeft = ivAvatarLeft;
    this.svMessageLeft = svMessageLeft;
    this.svMessageRight = svMessageRight;
    this.tvMessageLeft = tvMessageLeft;
    this.tvMessageRight = tvMessageRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextSizeSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextSizeSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.layout_text_size_sample, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null when attachToParent is
    // true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextSizeSampleBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still set to the ID just tried, skipping the return. If
    // ivAvatarLeft and svMessageLeft are found but svMessageRight is not, id is
    // R.id.svMessageRight and the error names that resource.
    missingId: {
      id = R.id.ivAvatarLeft;
      AvatarView ivAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLeft == null) {
        break missingId;
      }

      id = R.id.svMessageLeft;
      MessageStateView svMessageLeft = ViewBindings.findChildViewById(rootView, id);
      if (svMessageLeft == null) {
        break missingId;
      }

      id = R.id.svMessageRight;
      MessageStateView svMessageRight = ViewBindings.findChildViewById(rootView, id);
      if (svMessageRight == null) {
        break missingId;
      }

      id = R.id.tvMessageLeft;
      MessageTextView tvMessageLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageLeft == null) {
        break missingId;
      }

      id = R.id.tvMessageRight;
      MessageTextView tvMessageRight = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageRight == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new LayoutTextSizeSampleBinding((LinearLayout) rootView, ivAvatarLeft, svMessageLeft,
          svMessageRight, tvMessageLeft, tvMessageRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
