/*
 * Ties the fragment_settings_profile layout to typed fields so callers can reach its 23 named
 * views without looking them up themselves. The inflate overloads build the view tree, optionally
 * add it to a parent, and then hand it to bind. bind looks up each view by id in a fixed order and
 * only builds the object once every lookup has succeeded. The first id that cannot be found stops
 * the lookups and raises a NullPointerException that names the missing resource. As a result, a
 * successfully returned binding has every field set to a non-null view.
 */
package com.selvevik.featureSettingsProfile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.featureSettingsProfile.R;
import com.selvevik.featureSettingsProfile.presentation.AdditionalEmailsView;
import com.selvevik.featureSettingsProfile.presentation.AdditionalPhonesView;
import com.selvevik.shareui.views.ErrorHandlerTextInputEditText;
import com.selvevik.shareui.views.input.InputField;
import com.selvevik.shareui.views.input.InputFieldWithAnimatedHint;

public final class FragmentSettingsProfileBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the view it is given to LinearLayout, so the layout
   * root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and are set only by the private constructor, so they keep pointing
   * at the views found during bind.
   */
  @NonNull
  public final AdditionalEmailsView additionalEmailsView;

  @NonNull
  public final AdditionalPhonesView additionalPhonesView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final ErrorHandlerTextInputEditText etFirstName;

  @NonNull
  public final ErrorHandlerTextInputEditText etJobTitle;

  @NonNull
  public final ErrorHandlerTextInputEditText etLastName;

  @NonNull
  public final ErrorHandlerTextInputEditText etPatronymic;

  @NonNull
  public final FrameLayout flImageSelector;

  @NonNull
  public final InputField ifEmail;

  @NonNull
  public final InputFieldWithAnimatedHint ifJobTitle;

  @NonNull
  public final InputFieldWithAnimatedHint ifName;

  @NonNull
  public final InputFieldWithAnimatedHint ifPatronymic;

  @NonNull
  public final InputField ifPhoneNumber;

  @NonNull
  public final InputFieldWithAnimatedHint ifSurname;

  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAddEmail;

  @NonNull
  public final AppCompatTextView tvAddPhone;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvPhoneNumber;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final AppCompatTextView warningText;

  /**
   * Private, so instances can only come from bind, which passes a view for every parameter only
   * after all its null checks have passed.
   */
  private FragmentSettingsProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AdditionalEmailsView additionalEmailsView,
      @NonNull AdditionalPhonesView additionalPhonesView, @NonNull AppCompatButton btnSave,
      @NonNull ErrorHandlerTextInputEditText etFirstName,
      @NonNull ErrorHandlerTextInputEditText etJobTitle,
      @NonNull ErrorHandlerTextInputEditText etLastName,
      @NonNull ErrorHandlerTextInputEditText etPatronymic, @NonNull FrameLayout flImageSelector,
      @NonNull InputField ifEmail, @NonNull InputFieldWithAnimatedHint ifJobTitle,
      @NonNull InputFieldWithAnimatedHint ifName,
      @NonNull InputFieldWithAnimatedHint ifPatronymic, @NonNull InputField ifPhoneNumber,
      @NonNull InputFieldWithAnimatedHint ifSurname, @NonNull LinearLayout rlContent,
      @NonNull ScrollView svContainer, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvAddEmail, @NonNull AppCompatTextView tvAddPhone,
      @NonNull AppCompatTextView tvEmail, @NonNull AppCompatTextView tvPhoneNumber,
      @NonNull View vDivider1, @NonNull AppCompatTextView warningText) {
    this.rootView = rootView;
    this.additionalEmailsView = additionalEmailsView;
    this.additionalPhonesView = additionalPhonesView;
    this.btnSave = btnSave;
    this.etFirstName = etFirstName;
    this.etJobTitle = etJobTitle;
    this.etLastName = etLastName;
    this.etPatronymic = etPatronymic;
    this.flImageSelector = flImageSelector;
    this.ifEmail = ifEmail;
    this.ifJobTitle = ifJobTitle;
    this.ifName = ifName;
    this.ifPatronymic = ifPatronymic;
    this.ifPhoneNumber = ifPhoneNumber;
    this.ifSurname = ifSurname;
    this.rlContent = rlContent;
    this.svContainer = svContainer;
    this.toolbar = toolbar;
    this.tvAddEmail = tvAddEmail;
    this.tvAddPhone = tvAddPhone;
    this.tvEmail = tvEmail;
    this.tvPhoneNumber = tvPhoneNumber;
    this.vDivider1 = vDivider1;
    this.warningText = warningText;
  }

  /**
   * Returns the same view that was handed to bind, typed as the LinearLayout it was cast to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflater has no container to generate layout params for the root, and
   * nothing is attached.
   */
  @NonNull
  public static FragmentSettingsProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than the parent,
    // while still giving the root layout params from parent when one is supplied; attaching is
    // then done explicitly below.
    View root = inflater.inflate(R.layout.fragment_settings_profile, parent, false);
    // When attachToParent is true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each lookup breaks out of this block on null, skipping the constructor and falling through
    // to the error at the end.
    missingId: {
      id = R.id.additionalEmailsView;
      // The lookup searches views below rootView, and the local variable's type fixes what type
      // the found view is cast to.
      AdditionalEmailsView additionalEmailsView = ViewBindings.findChildViewById(rootView, id);
      if (additionalEmailsView == null) {
        break missingId;
      }

      id = R.id.additionalPhonesView;
      AdditionalPhonesView additionalPhonesView = ViewBindings.findChildViewById(rootView, id);
      if (additionalPhonesView == null) {
        break missingId;
      }

      // Lookups run in field order, so only the first missing view is reported; for example, if
      // btnSave is absent, id holds R.id.btnSave and none of the later ids are checked.
      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      ErrorHandlerTextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etJobTitle;
      ErrorHandlerTextInputEditText etJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (etJobTitle == null) {
        break missingId;
      }

      id = R.id.etLastName;
      ErrorHandlerTextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etPatronymic;
      ErrorHandlerTextInputEditText etPatronymic = ViewBindings.findChildViewById(rootView, id);
      if (etPatronymic == null) {
        break missingId;
      }

      id = R.id.flImageSelector;
      FrameLayout flImageSelector = ViewBindings.findChildViewById(rootView, id);
      if (flImageSelector == null) {
        break missingId;
      }

      id = R.id.ifEmail;
      InputField ifEmail = ViewBindings.findChildViewById(rootView, id);
      if (ifEmail == null) {
        break missingId;
      }

      id = R.id.ifJobTitle;
      InputFieldWithAnimatedHint ifJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (ifJobTitle == null) {
        break missingId;
      }

      id = R.id.ifName;
      InputFieldWithAnimatedHint ifName = ViewBindings.findChildViewById(rootView, id);
      if (ifName == null) {
        break missingId;
      }

      id = R.id.ifPatronymic;
      InputFieldWithAnimatedHint ifPatronymic = ViewBindings.findChildViewById(rootView, id);
      if (ifPatronymic == null) {
        break missingId;
      }

      id = R.id.ifPhoneNumber;
      InputField ifPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (ifPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ifSurname;
      InputFieldWithAnimatedHint ifSurname = ViewBindings.findChildViewById(rootView, id);
      if (ifSurname == null) {
        break missingId;
      }

      id = R.id.rlContent;
      LinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.svContainer;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddEmail;
      AppCompatTextView tvAddEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddEmail == null) {
        break missingId;
      }

      id = R.id.tvAddPhone;
      AppCompatTextView tvAddPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPhone == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      AppCompatTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.vDivider1;
      // Declared as a plain View, so any view type carrying this id will satisfy the lookup.
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.warningText;
      AppCompatTextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed; the cast of rootView throws ClassCastException
      // if the inflated root is not a LinearLayout.
      return new FragmentSettingsProfileBinding((LinearLayout) rootView, additionalEmailsView,
          additionalPhonesView, btnSave, etFirstName, etJobTitle, etLastName, etPatronymic,
          flImageSelector, ifEmail, ifJobTitle, ifName, ifPatronymic, ifPhoneNumber, ifSurname,
          rlContent, svContainer, toolbar, tvAddEmail, tvAddPhone, tvEmail, tvPhoneNumber,
          vDivider1, warningText);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, e.g. a missing
    // save button is reported with an entry of btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception; no binding is returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
