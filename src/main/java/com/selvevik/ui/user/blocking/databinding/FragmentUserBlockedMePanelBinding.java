/*
 * Binds a panel layout whose root is itself the only bound view, a TextView. inflate builds the
 * layout without attaching it, adds it to the parent only when asked, and then calls bind. bind
 * casts the root instead of searching for a child, so getRoot and textUserBlockedMe refer to the
 * same view.
 */
package com.selvevik.ui.user.blocking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.user.blocking.R;

public final class FragmentUserBlockedMePanelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textUserBlockedMe;

  private FragmentUserBlockedMePanelBinding(@NonNull TextView rootView,
      @NonNull TextView textUserBlockedMe) {
    this.rootView = rootView;
    this.textUserBlockedMe = textUserBlockedMe;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBlockedMePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBlockedMePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through the addView call
    // below.
    View root = inflater.inflate(R.layout.fragment_user_blocked_me_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBlockedMePanelBinding bind(@NonNull View rootView) {
    // The annotation is not checked at runtime, so null is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is needed because the root is the text view; a root of another type fails this
    // cast with ClassCastException.
    TextView textUserBlockedMe = (TextView) rootView;

    return new FragmentUserBlockedMePanelBinding((TextView) rootView, textUserBlockedMe);
  }
}
