/*
 * Binds the data_refresh layout, a RelativeLayout holding a ProgressBar and a TextView. inflate
 * creates the layout and bind finds both views by id, throwing a NullPointerException with the
 * name of the first one missing.
 */
package com.norroro.azavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norroro.azavpn.R;

// CHECKSTYLE:OFF
public final class DataRefreshBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is typed as ProgressBar, so the view under the imageDialog id must be a ProgressBar;
   * otherwise the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final ProgressBar imageDialog;

  @NonNull
  public final TextView textDialog;

  private DataRefreshBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar imageDialog,
      @NonNull TextView textDialog) {
    this.rootView = rootView;
    this.imageDialog = imageDialog;
    this.textDialog = textDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent for layout params only. It is attached below when
    // requested, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.data_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataRefreshBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break passes the failing id to the error message below.
    missingId: {
      id = R.id.imageDialog;
      ProgressBar imageDialog = rootView.findViewById(id);
      if (imageDialog == null) {
        break missingId;
      }

      id = R.id.textDialog;
      TextView textDialog = rootView.findViewById(id);
      if (textDialog == null) {
        break missingId;
      }

      // The cast requires the top element of data_refresh to be a RelativeLayout.
      return new DataRefreshBinding((RelativeLayout) rootView, imageDialog, textDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
