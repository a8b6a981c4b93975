/*
 * Wraps the item_auth_email layout, a FrameLayout root holding one required InputField. It can be
 * inflated on its own, and it is also bound by LayoutAccountInputBinding.bind, which passes in the
 * view it found under R.id.iAuthEmail.
 */
package com.selvevik.ui.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.shareui.views.input.InputField;
import com.selvevik.ui.auth.R;

public final class ItemAuthEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InputField ifEmail;

  private ItemAuthEmailBinding(@NonNull FrameLayout rootView, @NonNull InputField ifEmail) {
    this.rootView = rootView;
    this.ifEmail = ifEmail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the FrameLayout root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards when asked. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_auth_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthEmailBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // With a single lookup, the error path can only ever name ifEmail.
      id = R.id.ifEmail;
      InputField ifEmail = ViewBindings.findChildViewById(rootView, id);
      if (ifEmail == null) {
        break missingId;
      }

      // When called from LayoutAccountInputBinding, the view found under R.id.iAuthEmail must
      // itself be a FrameLayout, or this cast throws ClassCastException.
      return new ItemAuthEmailBinding((FrameLayout) rootView, ifEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
