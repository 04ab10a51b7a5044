/*
 * Holds typed references to the five child views of the dialog_connected layout, all found under
 * one root. inflate adds the layout's views straight into the caller's parent and then binds that
 * same parent, so getRoot returns the parent and not a new view. bind resolves each id in a fixed
 * order and stops at the first one that finds no view, turning that id into an exception that
 * names the resource.
 */
package com.norroro.azavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.norroro.azavpn.R;

import java.util.Objects;

public final class DialogConnectedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView mainHeading;

  @NonNull
  public final Button okBtn;

  /**
   * Kept as a plain View because bind looks it up without a cast, so a view of any type under this
   * id is accepted.
   */
  @NonNull
  public final View tv2;

  private DialogConnectedBinding(@NonNull View rootView, @NonNull TextView bodyText,
      @NonNull Button cancelBtn, @NonNull TextView mainHeading, @NonNull Button okBtn,
      @NonNull View tv2) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.cancelBtn = cancelBtn;
    this.mainHeading = mainHeading;
    this.okBtn = okBtn;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be null here: the layout's views are inflated into it and it becomes the
    // binding's root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.dialog_connected, parent);
    return bind(parent);
  }

  @NonNull
  public static DialogConnectedBinding bind(@NonNull View rootView) {
    // Set before every lookup, so on a break it holds the id that came back null; every break
    // follows an assignment, so it needs no starting value.
    int id;
    missingId: {
      id = R.id.body_text;
      TextView bodyText = (TextView) rootView.findViewById(id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = (Button) rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.main_heading;
      TextView mainHeading = (TextView) rootView.findViewById(id);
      if (mainHeading == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = (Button) rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.tv2;
      View tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      return new DialogConnectedBinding(rootView, bodyText, cancelBtn, mainHeading, okBtn, tv2);
    }
    // getResourceName turns the saved int id back into its full name; for example, a missing
    // cancel button gives a message ending in id/cancel_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
