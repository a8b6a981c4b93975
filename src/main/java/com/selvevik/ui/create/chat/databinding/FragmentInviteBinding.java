/*
 * Binds the fragment_invite layout, whose root is a LinearLayout, to a toolbar and three buttons
 * exposed as final fields. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks up the four children in a fixed order and builds the holder only if all of them
 * exist. Otherwise it throws with the name of the first missing id.
 */
package com.selvevik.ui.create.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.create.chat.R;

public final class FragmentInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton viaEmail;

  @NonNull
  public final MaterialButton viaLink;

  @NonNull
  public final MaterialButton viaPhone;

  /**
   * Reached only from bind, after each of the four views has been found non-null.
   */
  private FragmentInviteBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialButton viaEmail, @NonNull MaterialButton viaLink,
      @NonNull MaterialButton viaPhone) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viaEmail = viaEmail;
    this.viaLink = viaLink;
    this.viaPhone = viaPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, so passing true
    // for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id left at the failing view's resource id. The
    // order checked is toolbar, then viaEmail, viaLink and viaPhone.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viaEmail;
      MaterialButton viaEmail = ViewBindings.findChildViewById(rootView, id);
      if (viaEmail == null) {
        break missingId;
      }

      id = R.id.viaLink;
      MaterialButton viaLink = ViewBindings.findChildViewById(rootView, id);
      if (viaLink == null) {
        break missingId;
      }

      id = R.id.viaPhone;
      MaterialButton viaPhone = ViewBindings.findChildViewById(rootView, id);
      if (viaPhone == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new FragmentInviteBinding((LinearLayout) rootView, toolbar, viaEmail, viaLink, viaPhone);
    }
    // Converts the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
