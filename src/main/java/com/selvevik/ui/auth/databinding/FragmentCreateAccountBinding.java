/*
 * Gives typed access to the fragment_create_account layout: a LinearLayout root plus thirteen
 * required children. These are a button, two CheckboxView instances, four
 * ErrorHandlerTextInputEditText fields, a FrameLayout, four InputFieldWithAnimatedHint views and a
 * toolbar. The inflate methods create the view tree and pass its root to bind, and bind is also
 * called directly for an existing tree. bind resolves every child from the root by id, in the
 * order the fields are declared, and stops at the first one missing, throwing with that id's
 * resource name. Only when all thirteen are found does it call the private constructor.
 */
package com.selvevik.ui.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.shareui.views.ErrorHandlerTextInputEditText;
import com.selvevik.shareui.views.input.InputFieldWithAnimatedHint;
import com.selvevik.ui.auth.R;
import com.selvevik.ui.auth.view.WorkspaceInvitationToolbar;
import com.selvevik.ui.kit.view.checkbox.CheckboxView;

public final class FragmentCreateAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the layout id btn_create_account, whose spelling differs from this field's name, so
   * search the layout for that id when renaming either.
   */
  @NonNull
  public final AppCompatButton btnCreateAccount;

  @NonNull
  public final CheckboxView cbPrivacyPolicy;

  @NonNull
  public final CheckboxView cbUserAgreement;

  /**
   * The et fields are looked up by their own ids from the root, independently of the if fields, so
   * each of the eight views needs its own id in the layout.
   */
  @NonNull
  public final ErrorHandlerTextInputEditText etUserJobTitle;

  @NonNull
  public final ErrorHandlerTextInputEditText etUserName;

  @NonNull
  public final ErrorHandlerTextInputEditText etUserPatronymic;

  @NonNull
  public final ErrorHandlerTextInputEditText etUserSurname;

  @NonNull
  public final FrameLayout flImageSelector;

  @NonNull
  public final InputFieldWithAnimatedHint ifUserJobTitle;

  @NonNull
  public final InputFieldWithAnimatedHint ifUserName;

  @NonNull
  public final InputFieldWithAnimatedHint ifUserPatronymic;

  @NonNull
  public final InputFieldWithAnimatedHint ifUserSurname;

  @NonNull
  public final WorkspaceInvitationToolbar toolbar;

  /**
   * Takes the children in the same order bind finds them. Several parameters share a type, so
   * swapping two of them in the call would still compile and put the wrong view in a field.
   */
  private FragmentCreateAccountBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCreateAccount, @NonNull CheckboxView cbPrivacyPolicy,
      @NonNull CheckboxView cbUserAgreement, @NonNull ErrorHandlerTextInputEditText etUserJobTitle,
      @NonNull ErrorHandlerTextInputEditText etUserName,
      @NonNull ErrorHandlerTextInputEditText etUserPatronymic,
      @NonNull ErrorHandlerTextInputEditText etUserSurname, @NonNull FrameLayout flImageSelector,
      @NonNull InputFieldWithAnimatedHint ifUserJobTitle,
      @NonNull InputFieldWithAnimatedHint ifUserName,
      @NonNull InputFieldWithAnimatedHint ifUserPatronymic,
      @NonNull InputFieldWithAnimatedHint ifUserSurname,
      @NonNull WorkspaceInvitationToolbar toolbar) {
    this.rootView = rootView;
    this.btnCreateAccount = btnCreateAccount;
    this.cbPrivacyPolicy = cbPrivacyPolicy;
    this.cbUserAgreement = cbUserAgreement;
    this.etUserJobTitle = etUserJobTitle;
    this.etUserName = etUserName;
    this.etUserPatronymic = etUserPatronymic;
    this.etUserSurname = etUserSurname;
    this.flImageSelector = flImageSelector;
    this.ifUserJobTitle = ifUserJobTitle;
    this.ifUserName = ifUserName;
    this.ifUserPatronymic = ifUserPatronymic;
    this.ifUserSurname = ifUserSurname;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends its layout parameters here; addView below does the
    // attaching. It requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Thirteen lookups follow, each overwriting id first so the code after the block can name
    // whichever one failed.
    missingId: {
      id = R.id.btn_create_account;
      AppCompatButton btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.cbPrivacyPolicy;
      CheckboxView cbPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.cbUserAgreement;
      CheckboxView cbUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbUserAgreement == null) {
        break missingId;
      }

      id = R.id.etUserJobTitle;
      // The assignment casts the lookup result to ErrorHandlerTextInputEditText, so a view of
      // another class under this id throws ClassCastException instead of reaching the missing-view
      // throw.
      ErrorHandlerTextInputEditText etUserJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (etUserJobTitle == null) {
        break missingId;
      }

      id = R.id.etUserName;
      ErrorHandlerTextInputEditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.etUserPatronymic;
      ErrorHandlerTextInputEditText etUserPatronymic = ViewBindings.findChildViewById(rootView, id);
      if (etUserPatronymic == null) {
        break missingId;
      }

      id = R.id.etUserSurname;
      ErrorHandlerTextInputEditText etUserSurname = ViewBindings.findChildViewById(rootView, id);
      if (etUserSurname == null) {
        break missingId;
      }

      id = R.id.flImageSelector;
      FrameLayout flImageSelector = ViewBindings.findChildViewById(rootView, id);
      if (flImageSelector == null) {
        break missingId;
      }

      id = R.id.ifUserJobTitle;
      InputFieldWithAnimatedHint ifUserJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (ifUserJobTitle == null) {
        break missingId;
      }

      id = R.id.ifUserName;
      InputFieldWithAnimatedHint ifUserName = ViewBindings.findChildViewById(rootView, id);
      if (ifUserName == null) {
        break missingId;
      }

      id = R.id.ifUserPatronymic;
      InputFieldWithAnimatedHint ifUserPatronymic = ViewBindings.findChildViewById(rootView, id);
      if (ifUserPatronymic == null) {
        break missingId;
      }

      id = R.id.ifUserSurname;
      InputFieldWithAnimatedHint ifUserSurname = ViewBindings.findChildViewById(rootView, id);
      if (ifUserSurname == null) {
        break missingId;
      }

      id = R.id.toolbar;
      WorkspaceInvitationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even after all
      // thirteen lookups have passed.
      return new FragmentCreateAccountBinding((LinearLayout) rootView, btnCreateAccount,
          cbPrivacyPolicy, cbUserAgreement, etUserJobTitle, etUserName, etUserPatronymic,
          etUserSurname, flImageSelector, ifUserJobTitle, ifUserName, ifUserPatronymic,
          ifUserSurname, toolbar);
    }
    // Example: if only toolbar is absent, twelve lookups succeed and the thirteenth breaks out
    // with id equal to R.id.toolbar. The exception message then ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
