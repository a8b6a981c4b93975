/*
 * Binds the phone row layout, a LinearLayout that holds an arrow image and a phone text, to typed
 * references. inflate creates the view unattached and hands its root to bind. bind finds the two
 * children by id and uses the root itself as llPhone. The first child not found aborts the binding
 * with its resource name in the exception.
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

public final class ItemAuthMethodPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPhoneArrow;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final AppCompatTextView tvPhone;

  private ItemAuthMethodPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPhoneArrow, @NonNull LinearLayout llPhone,
      @NonNull AppCompatTextView tvPhone) {
    this.rootView = rootView;
    this.ivPhoneArrow = ivPhoneArrow;
    this.llPhone = llPhone;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthMethodPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthMethodPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached ensures that bind receives the row root and not the parent. The
    // optional attach that follows requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_auth_method_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthMethodPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivPhoneArrow;
      AppCompatImageView ivPhoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneArrow == null) {
        break missingId;
      }

      // llPhone is the root, which findChildViewById cannot return because it only searches
      // beneath rootView, so the root is cast directly. A root of another type throws
      // ClassCastException here.
      LinearLayout llPhone = (LinearLayout) rootView;

      id = R.id.tvPhone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ItemAuthMethodPhoneBinding((LinearLayout) rootView, ivPhoneArrow, llPhone, tvPhone);
    }
    // Only the breaks reach this point, and id then holds ivPhoneArrow or tvPhone, whichever
    // lookup came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
