/*
 * Wraps the item_auth_phone layout, a ConstraintLayout root with a required InputField and a text
 * view. Besides being inflated on its own, it is bound by LayoutAccountInputBinding.bind, which
 * passes in the view found under R.id.iAuthPhone. bind checks both children and throws a
 * NullPointerException naming the first one absent.
 */
package com.selvevik.ui.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.shareui.views.input.InputField;
import com.selvevik.ui.auth.R;

public final class ItemAuthPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputField ifPhone;

  @NonNull
  public final AppCompatTextView tvCode;

  private ItemAuthPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull InputField ifPhone,
      @NonNull AppCompatTextView tvCode) {
    this.rootView = rootView;
    this.ifPhone = ifPhone;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so the root is returned detached, with no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the layout root, not the parent, is returned. A null parent
    // with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.item_auth_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthPhoneBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // ifPhone is checked first, so when both views are absent the message names ifPhone.
      id = R.id.ifPhone;
      InputField ifPhone = ViewBindings.findChildViewById(rootView, id);
      if (ifPhone == null) {
        break missingId;
      }

      id = R.id.tvCode;
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      // The view handed in, including one found by LayoutAccountInputBinding, must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ItemAuthPhoneBinding((ConstraintLayout) rootView, ifPhone, tvCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
