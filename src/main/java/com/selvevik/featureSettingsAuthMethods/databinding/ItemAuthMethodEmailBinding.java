/*
 * Binds the email row layout, a LinearLayout that holds an arrow image and an email text, to typed
 * references. inflate builds the view detached and passes its root to bind. bind looks up the two
 * children by id and reuses the root itself as llEmail. It throws with the resource name of
 * whichever child is missing first.
 */
package com.selvevik.featureSettingsAuthMethods.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.featureSettingsAuthMethods.R;

public final class ItemAuthMethodEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmailArrow;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final AppCompatTextView tvEmail;

  private ItemAuthMethodEmailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivEmailArrow, @NonNull LinearLayout llEmail,
      @NonNull AppCompatTextView tvEmail) {
    this.rootView = rootView;
    this.ivEmailArrow = ivEmailArrow;
    this.llEmail = llEmail;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthMethodEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthMethodEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated root, not the parent, reaches bind. Attaching follows
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_auth_method_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthMethodEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivEmailArrow;
      AppCompatImageView ivEmailArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailArrow == null) {
        break missingId;
      }

      // llEmail is the root itself. findChildViewById searches only descendants and would never
      // find the root's own id, so the root is cast instead. The cast throws ClassCastException
      // for a root that is not a LinearLayout.
      LinearLayout llEmail = (LinearLayout) rootView;

      id = R.id.tvEmail;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      return new ItemAuthMethodEmailBinding((LinearLayout) rootView, ivEmailArrow, llEmail, tvEmail);
    }
    // Reached only through break, with id still holding ivEmailArrow or tvEmail, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
