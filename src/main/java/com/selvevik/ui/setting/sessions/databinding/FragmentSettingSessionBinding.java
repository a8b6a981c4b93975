/*
 * Binds the session settings screen layout, a LinearLayout root holding a RecyclerView and a
 * toolbar, to typed fields. The inflate overloads inflate that layout and pass the root to bind.
 * bind looks up both children by ID and throws if either is absent, so a returned binding always
 * has both views set.
 */
package com.selvevik.ui.setting.sessions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.ui.setting.sessions.R;

public final class FragmentSettingSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSettingSession;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentSettingSessionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSettingSession, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.rvSettingSession = rvSettingSession;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent. The single-argument overload passes null, so the root's layout params then come from
    // no parent.
    View root = inflater.inflate(R.layout.fragment_setting_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingSessionBinding bind(@NonNull View rootView) {
    int id;
    // The list is checked before the toolbar, so when both are missing the exception reports the
    // list's resource name.
    missingId: {
      id = R.id.rvSettingSession;
      RecyclerView rvSettingSession = ViewBindings.findChildViewById(rootView, id);
      if (rvSettingSession == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSettingSessionBinding((LinearLayout) rootView, rvSettingSession, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
