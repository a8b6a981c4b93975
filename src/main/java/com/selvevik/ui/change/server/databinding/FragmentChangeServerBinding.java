/*
 * Binds the change-server layout, a LinearLayout root holding the server code field, its
 * animated-hint wrapper, a description text and a toolbar, and exposes each child as a public
 * field. Both inflate overloads inflate the layout and then delegate to bind, which looks up each
 * child by id and throws as soon as one is absent.
 */
package com.selvevik.ui.change.server.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.shareui.views.ErrorHandlerTextInputEditText;
import com.selvevik.shareui.views.input.InputFieldWithAnimatedHint;
import com.selvevik.ui.change.server.R;

public final class FragmentChangeServerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ErrorHandlerTextInputEditText etServerCode;

  public final InputFieldWithAnimatedHint ifServerCode;

  public final TextView serverDescription;

  public final MaterialToolbar toolbar;

  private FragmentChangeServerBinding(LinearLayout rootView,
      ErrorHandlerTextInputEditText etServerCode, InputFieldWithAnimatedHint ifServerCode,
      TextView serverDescription, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.etServerCode = etServerCode;
    this.ifServerCode = ifServerCode;
    this.serverDescription = serverDescription;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentChangeServerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentChangeServerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChangeServerBinding bind(View rootView) {
    // id always holds the id being looked up, so after a break it names the first child that was
    // not found.
    int id;
    // The labeled block lets every missing view leave through the single throw below instead of
    // repeating it four times.
    missingId: {
      id = R.id.etServerCode;
      ErrorHandlerTextInputEditText etServerCode = ViewBindings.findChildViewById(rootView, id);
      if (etServerCode == null) {
        break missingId;
      }

      id = R.id.ifServerCode;
      InputFieldWithAnimatedHint ifServerCode = ViewBindings.findChildViewById(rootView, id);
      if (ifServerCode == null) {
        break missingId;
      }

      id = R.id.serverDescription;
      TextView serverDescription = ViewBindings.findChildViewById(rootView, id);
      if (serverDescription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four children were found; the cast assumes the layout root is a
      // LinearLayout.
      return new FragmentChangeServerBinding((LinearLayout) rootView, etServerCode, ifServerCode,
          serverDescription, toolbar);
    }
    // Turns the numeric id into its resource name for the message; for example, if
    // serverDescription is absent, the first two lookups pass, the third breaks with id set to
    // R.id.serverDescription, and that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
