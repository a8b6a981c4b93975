/*
 * Gives typed access to the twelve views of the invite-contacts screen under a ConstraintLayout
 * root: three AppCompatButtons, two nested ConstraintLayouts, two RecyclerViews, a SearchToolbar
 * and four AppCompatTextViews. inflate builds the layout and delegates to bind. bind resolves
 * every view by ID in a fixed order and constructs the binding only when all are found; otherwise
 * it throws with the first missing ID. Callers can therefore rely on every public field being
 * non-null.
 */
package com.selvevik.ui.workspace.invite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.kit.view.SearchToolbar;
import com.selvevik.ui.workspace.invite.R;

public final class FragmentInviteContactsToWorkspaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBindPhone;

  @NonNull
  public final AppCompatButton btnPermission;

  @NonNull
  public final AppCompatButton btnSendCode;

  @NonNull
  public final ConstraintLayout clBindPhoneContainer;

  @NonNull
  public final ConstraintLayout clPermissionContainer;

  /**
   * The binding only holds the two RecyclerViews; it sets no adapter or layout manager on either,
   * so callers must do that.
   */
  @NonNull
  public final RecyclerView rvContacts;

  @NonNull
  public final RecyclerView rvSelectedContacts;

  @NonNull
  public final SearchToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvBindPhoneNumberDescription;

  @NonNull
  public final AppCompatTextView tvBindPhoneNumberTitle;

  @NonNull
  public final AppCompatTextView tvPermissionDescription;

  @NonNull
  public final AppCompatTextView tvPermissionTitle;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private FragmentInviteContactsToWorkspaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBindPhone, @NonNull AppCompatButton btnPermission,
      @NonNull AppCompatButton btnSendCode, @NonNull ConstraintLayout clBindPhoneContainer,
      @NonNull ConstraintLayout clPermissionContainer, @NonNull RecyclerView rvContacts,
      @NonNull RecyclerView rvSelectedContacts, @NonNull SearchToolbar toolbar,
      @NonNull AppCompatTextView tvBindPhoneNumberDescription,
      @NonNull AppCompatTextView tvBindPhoneNumberTitle,
      @NonNull AppCompatTextView tvPermissionDescription,
      @NonNull AppCompatTextView tvPermissionTitle) {
    this.rootView = rootView;
    this.btnBindPhone = btnBindPhone;
    this.btnPermission = btnPermission;
    this.btnSendCode = btnSendCode;
    this.clBindPhoneContainer = clBindPhoneContainer;
    this.clPermissionContainer = clPermissionContainer;
    this.rvContacts = rvContacts;
    this.rvSelectedContacts = rvSelectedContacts;
    this.toolbar = toolbar;
    this.tvBindPhoneNumberDescription = tvBindPhoneNumberDescription;
    this.tvBindPhoneNumberTitle = tvBindPhoneNumberTitle;
    this.tvPermissionDescription = tvPermissionDescription;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteContactsToWorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteContactsToWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root rather than parent, which bind requires;
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_invite_contacts_to_workspace, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteContactsToWorkspaceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below and skips construction, so
    // reaching the return means all twelve views were found.
    missingId: {
      // The lookup order sets which ID gets reported. If both btnSendCode and rvContacts are
      // missing, btnSendCode is checked first and named in the exception.
      id = R.id.btnBindPhone;
      AppCompatButton btnBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnBindPhone == null) {
        break missingId;
      }

      id = R.id.btnPermission;
      AppCompatButton btnPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      AppCompatButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.clBindPhoneContainer;
      ConstraintLayout clBindPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBindPhoneContainer == null) {
        break missingId;
      }

      id = R.id.clPermissionContainer;
      ConstraintLayout clPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPermissionContainer == null) {
        break missingId;
      }

      id = R.id.rvContacts;
      RecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.rvSelectedContacts;
      RecyclerView rvSelectedContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedContacts == null) {
        break missingId;
      }

      // The view with this ID must be a SearchToolbar; a view of another class would fail the cast
      // made on this assignment with ClassCastException.
      id = R.id.toolbar;
      SearchToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBindPhoneNumberDescription;
      AppCompatTextView tvBindPhoneNumberDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhoneNumberDescription == null) {
        break missingId;
      }

      id = R.id.tvBindPhoneNumberTitle;
      AppCompatTextView tvBindPhoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvPermissionDescription;
      AppCompatTextView tvPermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDescription == null) {
        break missingId;
      }

      id = R.id.tvPermissionTitle;
      AppCompatTextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if bind is handed a view of
      // another type.
      return new FragmentInviteContactsToWorkspaceBinding((ConstraintLayout) rootView, btnBindPhone,
          btnPermission, btnSendCode, clBindPhoneContainer, clPermissionContainer, rvContacts,
          rvSelectedContacts, toolbar, tvBindPhoneNumberDescription, tvBindPhoneNumberTitle,
          tvPermissionDescription, tvPermissionTitle);
    }
    // getResourceName turns the failing id into a package:id/entry name, so the
    // NullPointerException message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
