/*
 * Binds an active-session row layout, a ConstraintLayout with two text views, to typed fields.
 * inflate creates the row from its layout and hands the root to bind, and bind can also be called
 * on a root inflated elsewhere. Both text views are required, so a returned binding never holds a
 * null field.
 */
package com.selvevik.ui.setting.sessions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.setting.sessions.R;

public final class ItemActiveSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvActiveSessionCloseTitle;

  @NonNull
  public final AppCompatTextView tvActiveSessionTitle;

  private ItemActiveSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvActiveSessionCloseTitle,
      @NonNull AppCompatTextView tvActiveSessionTitle) {
    this.rootView = rootView;
    this.tvActiveSessionCloseTitle = tvActiveSessionCloseTitle;
    this.tvActiveSessionTitle = tvActiveSessionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent before bind runs, so if a required view is missing the exception
    // is thrown with the row already attached to parent.
    View root = inflater.inflate(R.layout.item_active_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveSessionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the ID that returned
    // null. For example, if only tvActiveSessionTitle is missing, the close-title lookup succeeds
    // and the message names tvActiveSessionTitle's resource.
    missingId: {
      id = R.id.tvActiveSessionCloseTitle;
      AppCompatTextView tvActiveSessionCloseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveSessionCloseTitle == null) {
        break missingId;
      }

      id = R.id.tvActiveSessionTitle;
      AppCompatTextView tvActiveSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveSessionTitle == null) {
        break missingId;
      }

      return new ItemActiveSessionBinding((ConstraintLayout) rootView, tvActiveSessionCloseTitle,
          tvActiveSessionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
