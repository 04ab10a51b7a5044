/*
 * Gives typed access to fourteen required child views of the vpn_connected_feature layout, whose
 * root is a ScrollView. They include a chronometer, five text views for name and speeds, three
 * Material cards, two images, a banner and an AppCompat toolbar. Both inflate overloads produce
 * the view tree and hand it to bind. bind resolves every id in a fixed order and either constructs
 * the binding or throws, naming the first absent view. Once built, all fields are final and point
 * into the tree that getRoot returns.
 */
package com.norroro.azavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.norroro.azavpn.R;

public final class VpnConnectedFeatureBinding implements ViewBinding {
    /**
     * This root is a ScrollView rather than a RelativeLayout, so getRoot's return type and the
     * cast in bind differ from the other bindings here.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Only held here; nothing in this class starts, stops or resets the chronometer's count.
     */
    @NonNull
    public final Chronometer Duration;

    @NonNull
    public final RelativeLayout connectedBanner;

    @NonNull
    public final TextView connectionCountyName;

    /**
     * The download and upload speeds each have two separate TextViews bound to distinct ids, one
     * ending in _KB; writing to the wrong field changes which text the user sees.
     */
    @NonNull
    public final TextView connectionDownloadSpeed;

    @NonNull
    public final TextView connectionDownloadSpeedKB;

    @NonNull
    public final TextView connectionUploadSpeed;

    @NonNull
    public final TextView connectionUploadSpeedKB;

    @NonNull
    public final MaterialCardView first;

    @NonNull
    public final LinearLayout firstLinear;

    @NonNull
    public final ImageView imageConnected;

    @NonNull
    public final MaterialCardView second;

    @NonNull
    public final MaterialCardView third;

    @NonNull
    public final ImageView toolbarBackButton;

    /**
     * This is the androidx AppCompat Toolbar, not android.widget.Toolbar, so the layout must
     * declare that class or a subclass or the cast in bind fails.
     */
    @NonNull
    public final Toolbar toolbarVpnConnected;

    /**
     * Only bind calls this, after confirming every argument is non-null; the fourteen views and
     * the root are stored without further checks.
     */
    private VpnConnectedFeatureBinding(@NonNull ScrollView rootView,
            @NonNull Chronometer Duration,
            @NonNull RelativeLayout connectedBanner,
            @NonNull TextView connectionCountyName,
            @NonNull TextView connectionDownloadSpeed,
            @NonNull TextView connectionDownloadSpeedKB,
            @NonNull TextView connectionUploadSpeed,
            @NonNull TextView connectionUploadSpeedKB,
            @NonNull MaterialCardView first, @NonNull LinearLayout firstLinear,
            @NonNull ImageView imageConnected, @NonNull MaterialCardView second,
            @NonNull MaterialCardView third, @NonNull ImageView toolbarBackButton,
            @NonNull Toolbar toolbarVpnConnected) {
        this.rootView = rootView;
        this.Duration = Duration;
        this.connectedBanner = connectedBanner;
        this.connectionCountyName = connectionCountyName;
        this.connectionDownloadSpeed = connectionDownloadSpeed;
        this.connectionDownloadSpeedKB = connectionDownloadSpeedKB;
        this.connectionUploadSpeed = connectionUploadSpeed;
        this.connectionUploadSpeedKB = connectionUploadSpeedKB;
        this.first = first;
        this.firstLinear = firstLinear;
        this.imageConnected = imageConnected;
        this.second = second;
        this.third = third;
        this.toolbarBackButton = toolbarBackButton;
        this.toolbarVpnConnected = toolbarVpnConnected;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static VpnConnectedFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VpnConnectedFeatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and passes parent only for layout params; a true attachToParent needs
        // a non-null parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.vpn_connected_feature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VpnConnectedFeatureBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still in "id".
        int id;
        // Ids are tried from Duration through toolbar_vpn_connected; if, say, first and third are
        // both missing, the lookups stop at first and the message names only that one.
        missingId: {
            id = R.id.Duration;
            Chronometer Duration = (Chronometer) rootView.findViewById(id);
            if (Duration == null) {
                break missingId;
            }

            id = R.id.connected_banner;
            RelativeLayout connectedBanner = (RelativeLayout) rootView.findViewById(id);
            if (connectedBanner == null) {
                break missingId;
            }

            id = R.id.connection_county_name;
            TextView connectionCountyName = (TextView) rootView.findViewById(id);
            if (connectionCountyName == null) {
                break missingId;
            }

            id = R.id.connection_download_speed;
            TextView connectionDownloadSpeed = (TextView) rootView.findViewById(id);
            if (connectionDownloadSpeed == null) {
                break missingId;
            }

            id = R.id.connection_download_speed_KB;
            TextView connectionDownloadSpeedKB = (TextView) rootView.findViewById(id);
            if (connectionDownloadSpeedKB == null) {
                break missingId;
            }

            id = R.id.connection_upload_speed;
            TextView connectionUploadSpeed = (TextView) rootView.findViewById(id);
            if (connectionUploadSpeed == null) {
                break missingId;
            }

            id = R.id.connection_upload_speed_KB;
            TextView connectionUploadSpeedKB = (TextView) rootView.findViewById(id);
            if (connectionUploadSpeedKB == null) {
                break missingId;
            }

            id = R.id.first;
            // The three cards are fetched as MaterialCardView, so a plain CardView under these ids
            // would fail the cast even though the id is found.
            MaterialCardView first = (MaterialCardView) rootView.findViewById(id);
            if (first == null) {
                break missingId;
            }

            id = R.id.first_linear;
            LinearLayout firstLinear = (LinearLayout) rootView.findViewById(id);
            if (firstLinear == null) {
                break missingId;
            }

            id = R.id.image_connected;
            ImageView imageConnected = (ImageView) rootView.findViewById(id);
            if (imageConnected == null) {
                break missingId;
            }

            id = R.id.second;
            MaterialCardView second = (MaterialCardView) rootView.findViewById(id);
            if (second == null) {
                break missingId;
            }

            id = R.id.third;
            MaterialCardView third = (MaterialCardView) rootView.findViewById(id);
            if (third == null) {
                break missingId;
            }

            id = R.id.toolbar_back_button;
            ImageView toolbarBackButton = (ImageView) rootView.findViewById(id);
            if (toolbarBackButton == null) {
                break missingId;
            }

            id = R.id.toolbar_vpn_connected;
            Toolbar toolbarVpnConnected = (Toolbar) rootView.findViewById(id);
            if (toolbarVpnConnected == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed; the root cast to ScrollView is the
            // last check and fails with ClassCastException, not the missing-view exception.
            return new VpnConnectedFeatureBinding((ScrollView) rootView, Duration, connectedBanner,
                    connectionCountyName, connectionDownloadSpeed, connectionDownloadSpeedKB,
                    connectionUploadSpeed, connectionUploadSpeedKB, first, firstLinear,
                    imageConnected, second, third, toolbarBackButton, toolbarVpnConnected);
        }
        // The reported name comes from the id that stopped the lookups, so it matches the view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
