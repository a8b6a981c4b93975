/*
 * Binds a session history row, a ConstraintLayout holding three text views and a divider view.
 * Callers either inflate the row or call bind on an existing root. bind finds all four children in
 * a fixed order and either returns a fully set binding or throws, naming the first ID it could not
 * find.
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

public final class ItemSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSessionInfo;

  @NonNull
  public final AppCompatTextView tvSessionIpCityCountry;

  @NonNull
  public final AppCompatTextView tvSessionTime;

  /**
   * Declared as a plain View, so the lookup accepts any view class under vSessionDivider, while
   * the three text fields need an AppCompatTextView or a subclass at their IDs.
   */
  @NonNull
  public final View vSessionDivider;

  private ItemSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvSessionInfo,
      @NonNull AppCompatTextView tvSessionIpCityCountry, @NonNull AppCompatTextView tvSessionTime,
      @NonNull View vSessionDivider) {
    this.rootView = rootView;
    this.tvSessionInfo = tvSessionInfo;
    this.tvSessionIpCityCountry = tvSessionIpCityCountry;
    this.tvSessionTime = tvSessionTime;
    this.vSessionDivider = vSessionDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: info, location, time, divider. For example, with both
    // tvSessionTime and vSessionDivider absent, the break at the time check leaves id as
    // R.id.tvSessionTime and the divider is never looked up.
    missingId: {
      id = R.id.tvSessionInfo;
      AppCompatTextView tvSessionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionInfo == null) {
        break missingId;
      }

      id = R.id.tvSessionIpCityCountry;
      AppCompatTextView tvSessionIpCityCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionIpCityCountry == null) {
        break missingId;
      }

      id = R.id.tvSessionTime;
      AppCompatTextView tvSessionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionTime == null) {
        break missingId;
      }

      id = R.id.vSessionDivider;
      View vSessionDivider = ViewBindings.findChildViewById(rootView, id);
      if (vSessionDivider == null) {
        break missingId;
      }

      return new ItemSessionBinding((ConstraintLayout) rootView, tvSessionInfo,
          tvSessionIpCityCountry, tvSessionTime, vSessionDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
