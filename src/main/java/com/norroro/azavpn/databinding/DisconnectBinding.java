/*
 * Binds the disconnect layout by inflating it detached under an optional parent and then resolving
 * twelve child views beneath a ScrollView root into public final fields. bind looks the ids up one
 * after another inside a labelled block. The first id that finds no view breaks out and is
 * reported by its resource name, so callers get either a binding with every field set or an
 * exception. Callers reach the views through these fields and the root through getRoot.
 */
package com.norroro.azavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norroro.azavpn.R;

public final class DisconnectBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView Duration;

  @NonNull
  public final ImageView countryImageConnected;

  @NonNull
  public final LinearLayout disLinearValue;

  @NonNull
  public final RelativeLayout disconnectedBanner;

  @NonNull
  public final TextView disconnectedCountyName;

  @NonNull
  public final TextView disconnectedDownloadSpeed;

  @NonNull
  public final TextView disconnectedUploadSpeed;

  @NonNull
  public final LinearLayout firstLinear;

  /**
   * An ImageView, separate from the RatingBar held in ratingbar; bind casts the ratingBar_2 lookup
   * to ImageView.
   */
  @NonNull
  public final ImageView ratingBar2;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final ImageView toolbarBackButton;

  @NonNull
  public final Toolbar toolbarDisconnected;

  private DisconnectBinding(@NonNull ScrollView rootView, @NonNull TextView Duration,
      @NonNull ImageView countryImageConnected, @NonNull LinearLayout disLinearValue,
      @NonNull RelativeLayout disconnectedBanner, @NonNull TextView disconnectedCountyName,
      @NonNull TextView disconnectedDownloadSpeed, @NonNull TextView disconnectedUploadSpeed,
      @NonNull LinearLayout firstLinear, @NonNull ImageView ratingBar2,
      @NonNull RatingBar ratingbar, @NonNull ImageView toolbarBackButton,
      @NonNull Toolbar toolbarDisconnected) {
    this.rootView = rootView;
    this.Duration = Duration;
    this.countryImageConnected = countryImageConnected;
    this.disLinearValue = disLinearValue;
    this.disconnectedBanner = disconnectedBanner;
    this.disconnectedCountyName = disconnectedCountyName;
    this.disconnectedDownloadSpeed = disconnectedDownloadSpeed;
    this.disconnectedUploadSpeed = disconnectedUploadSpeed;
    this.firstLinear = firstLinear;
    this.ratingBar2 = ratingBar2;
    this.ratingbar = ratingbar;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarDisconnected = toolbarDisconnected;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's own
    // layout_ attributes are not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set would return the parent and not the new view. Passing false keeps
    // the return value as the inflated root, and the explicit addView below handles attaching.
    View root = inflater.inflate(R.layout.disconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisconnectBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. Each assignment comes before its findViewById, so at any break
    // the value is the id that returned null.
    int id;
    missingId: {
      // The lookups run in a fixed order, so when several views are missing, only the first one in
      // this order is reported.
      id = R.id.Duration;
      TextView Duration = (TextView) rootView.findViewById(id);
      if (Duration == null) {
        break missingId;
      }

      id = R.id.country_image_connected;
      ImageView countryImageConnected = (ImageView) rootView.findViewById(id);
      if (countryImageConnected == null) {
        break missingId;
      }

      id = R.id.dis_linear_value;
      LinearLayout disLinearValue = (LinearLayout) rootView.findViewById(id);
      if (disLinearValue == null) {
        break missingId;
      }

      id = R.id.disconnected_banner;
      RelativeLayout disconnectedBanner = (RelativeLayout) rootView.findViewById(id);
      if (disconnectedBanner == null) {
        break missingId;
      }

      id = R.id.disconnected_county_name;
      TextView disconnectedCountyName = (TextView) rootView.findViewById(id);
      if (disconnectedCountyName == null) {
        break missingId;
      }

      id = R.id.disconnected_download_speed;
      TextView disconnectedDownloadSpeed = (TextView) rootView.findViewById(id);
      if (disconnectedDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.disconnected_upload_speed;
      TextView disconnectedUploadSpeed = (TextView) rootView.findViewById(id);
      if (disconnectedUploadSpeed == null) {
        break missingId;
      }

      id = R.id.first_linear;
      LinearLayout firstLinear = (LinearLayout) rootView.findViewById(id);
      if (firstLinear == null) {
        break missingId;
      }

      id = R.id.ratingBar_2;
      // If the layout puts a different widget type under this id, the cast throws
      // ClassCastException and not the missing-view exception.
      ImageView ratingBar2 = (ImageView) rootView.findViewById(id);
      if (ratingBar2 == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      RatingBar ratingbar = (RatingBar) rootView.findViewById(id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back_button;
      ImageView toolbarBackButton = (ImageView) rootView.findViewById(id);
      if (toolbarBackButton == null) {
        break missingId;
      }

      id = R.id.toolbar_disconnected;
      Toolbar toolbarDisconnected = (Toolbar) rootView.findViewById(id);
      if (toolbarDisconnected == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast to ScrollView still throws
      // if the layout's root is another type.
      return new DisconnectBinding((ScrollView) rootView, Duration, countryImageConnected,
          disLinearValue, disconnectedBanner, disconnectedCountyName, disconnectedDownloadSpeed,
          disconnectedUploadSpeed, firstLinear, ratingBar2, ratingbar, toolbarBackButton,
          toolbarDisconnected);
    }
    // Reached only through a break. If the toolbar lookup failed, getResourceName yields a name
    // ending in id/toolbar_disconnected, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
