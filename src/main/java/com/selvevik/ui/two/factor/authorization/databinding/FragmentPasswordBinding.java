/*
 * Keeps typed references to the views of the fragment_password layout, whose root is a ScrollView
 * holding two InputFields, a next button, a toolbar and two text views. inflate creates the layout
 * and passes it to bind. bind resolves the six children by id in order and constructs the binding
 * only if all are found. The first absent view ends the search with a NullPointerException that
 * names its id.
 */
package com.selvevik.ui.two.factor.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.shareui.views.input.InputField;
import com.selvevik.ui.two.factor.authorization.R;

public final class FragmentPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final InputField ifPassword;

  @NonNull
  public final InputField ifRepeatPassword;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvYourPasswordDescription;

  @NonNull
  public final AppCompatTextView tvYourPasswordTitle;

  private FragmentPasswordBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnNext,
      @NonNull InputField ifPassword, @NonNull InputField ifRepeatPassword,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvYourPasswordDescription,
      @NonNull AppCompatTextView tvYourPasswordTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ifPassword = ifPassword;
    this.ifRepeatPassword = ifRepeatPassword;
    this.toolbar = toolbar;
    this.tvYourPasswordDescription = tvYourPasswordDescription;
    this.tvYourPasswordTitle = tvYourPasswordTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container is available to supply layout parameters for the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.fragment_password, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the error code after this block, so the constructor is only
    // reached when every view was found.
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ifPassword;
      InputField ifPassword = ViewBindings.findChildViewById(rootView, id);
      if (ifPassword == null) {
        break missingId;
      }

      id = R.id.ifRepeatPassword;
      // Looked up after ifPassword. If both fields were missing, only ifPassword would be
      // reported, since the first failure ends the search.
      InputField ifRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (ifRepeatPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvYourPasswordDescription;
      AppCompatTextView tvYourPasswordDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvYourPasswordDescription == null) {
        break missingId;
      }

      id = R.id.tvYourPasswordTitle;
      AppCompatTextView tvYourPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYourPasswordTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView. A different root fails here with
      // ClassCastException.
      return new FragmentPasswordBinding((ScrollView) rootView, btnNext, ifPassword, ifRepeatPassword,
          toolbar, tvYourPasswordDescription, tvYourPasswordTitle);
    }
    // For example, a missing repeat field yields a message ending with ":id/ifRepeatPassword",
    // taken from the id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
