/*
 * Gives typed access to a sample message row built from chat message components: an avatar, a
 * message state view, message text, a user alias and a user name.
 * FragmentSettingsAppearanceBinding finds this layout's root through its include id and passes it
 * to bind here, so these checks run as part of that outer bind. inflate can also build the layout
 * on its own. bind needs all five children and a LinearLayout root, and throws a
 * NullPointerException for the first child it cannot find.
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
import com.selvevik.ui.chat.messages.component.useralias.UserAliasTextView;
import com.selvevik.ui.chat.messages.component.username.UserNameTextView;
import com.selvevik.ui.settings.appearance.R;

/**
 * Fields are final and filled only through the private constructor, so any instance holds all five
 * views.
 */
public final class LayoutNonContactPreviewSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView ivAvatarLeftNonContactPreview;

  @NonNull
  public final MessageStateView svMessageLeftNonContactPreview;

  @NonNull
  public final MessageTextView tvMessageLeftNonContactPreview;

  @NonNull
  public final UserAliasTextView tvUserAliasLeftNonContactPreview;

  @NonNull
  public final UserNameTextView tvUserNameLeftNonContactPreview;

  private LayoutNonContactPreviewSampleBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView ivAvatarLeftNonContactPreview,
      @NonNull MessageStateView svMessageLeftNonContactPreview,
      @NonNull MessageTextView tvMessageLeftNonContactPreview,
      @NonNull UserAliasTextView tvUserAliasLeftNonContactPreview,
      @NonNull UserNameTextView tvUserNameLeftNonContactPreview) {
    this.rootView = rootView;
    this.ivAvatarLeftNonContactPreview = ivAvatarLeftNonContactPreview;
    this.svMessageLeftNonContactPreview = svMessageLeftNonContactPreview;
    this.tvMessageLeftNonContactPreview = tvMessageLeftNonContactPreview;
    this.tvUserAliasLeftNonContactPreview = tvUserAliasLeftNonContactPreview;
    this.tvUserNameLeftNonContactPreview = tvUserNameLeftNonContactPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNonContactPreviewSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes are not applied and the view comes back
    // unattached; callers must add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNonContactPreviewSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build layout params. Attaching is a separate step below, and
    // that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_non_contact_preview_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a freshly inflated layout passes through the same checks as
    // a view bound from the outer screen.
    return bind(root);
  }

  @NonNull
  public static LayoutNonContactPreviewSampleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups go in a fixed order, avatar first and user name last. The message reports whichever
    // view fails first in that order.
    missingId: {
      id = R.id.ivAvatarLeftNonContactPreview;
      AvatarView ivAvatarLeftNonContactPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLeftNonContactPreview == null) {
        break missingId;
      }

      id = R.id.svMessageLeftNonContactPreview;
      MessageStateView svMessageLeftNonContactPreview = ViewBindings.findChildViewById(rootView, id);
      if (svMessageLeftNonContactPreview == null) {
        break missingId;
      }

      id = R.id.tvMessageLeftNonContactPreview;
      MessageTextView tvMessageLeftNonContactPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageLeftNonContactPreview == null) {
        break missingId;
      }

      id = R.id.tvUserAliasLeftNonContactPreview;
      UserAliasTextView tvUserAliasLeftNonContactPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAliasLeftNonContactPreview == null) {
        break missingId;
      }

      id = R.id.tvUserNameLeftNonContactPreview;
      UserNameTextView tvUserNameLeftNonContactPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameLeftNonContactPreview == null) {
        break missingId;
      }

      // Casting to LinearLayout means the included root, as passed in from the outer binding, must
      // itself be a LinearLayout.
      return new LayoutNonContactPreviewSampleBinding((LinearLayout) rootView,
          ivAvatarLeftNonContactPreview, svMessageLeftNonContactPreview,
          tvMessageLeftNonContactPreview, tvUserAliasLeftNonContactPreview,
          tvUserNameLeftNonContactPreview);
    }
    // Because this can run inside FragmentSettingsAppearanceBinding.bind, the exception reaching
    // that caller names the inner id, such as id/tvUserNameLeftNonContactPreview, and not the
    // include's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
