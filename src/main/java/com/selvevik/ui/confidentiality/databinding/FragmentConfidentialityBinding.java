/*
 * Holds typed references to the toolbar, the hide-my-phone switch, its hint text and the
 * clear-history text of the fragment_confidentiality layout, whose root is a LinearLayout. Both
 * inflate methods build the layout and end in bind, and a caller holding an already inflated tree
 * can call bind directly. bind finds each view once, so a returned binding has every public field
 * non-null and later reads need no tree search.
 */
package com.selvevik.ui.confidentiality.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.ui.confidentiality.R;

public final class FragmentConfidentialityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearHistory;

  @NonNull
  public final SwitchCompat hideMyPhone;

  @NonNull
  public final TextView textHideNumberHint;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentConfidentialityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clearHistory, @NonNull SwitchCompat hideMyPhone,
      @NonNull TextView textHideNumberHint, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.clearHistory = clearHistory;
    this.hideMyPhone = hideMyPhone;
    this.textHideNumberHint = textHideNumberHint;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfidentialityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfidentialityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can take layout params from it without
    // adding the view. Attaching is done by hand below, so a true flag with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.fragment_confidentiality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfidentialityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.clearHistory;
      TextView clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.hideMyPhone;
      SwitchCompat hideMyPhone = ViewBindings.findChildViewById(rootView, id);
      if (hideMyPhone == null) {
        break missingId;
      }

      id = R.id.textHideNumberHint;
      TextView textHideNumberHint = ViewBindings.findChildViewById(rootView, id);
      if (textHideNumberHint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported first
      // and a root of another type then throws ClassCastException.
      return new FragmentConfidentialityBinding((LinearLayout) rootView, clearHistory, hideMyPhone,
          textHideNumberHint, toolbar);
    }
    // id still holds the id of the lookup that failed, for example toolbar when the first three
    // were found; getResourceName gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
