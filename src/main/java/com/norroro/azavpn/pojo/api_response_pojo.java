/*
 * Mutable holder for one server, with private fields behind accessors plus public latency and port
 * lists. A parcel holds no field names, only values in sequence, so any new field must be written
 * in writeToParcel and read in the Parcel constructor at the same position, or every later value
 * lands in the wrong field. CREATOR exposes that constructor to the framework.
 */
package com.norroro.azavpn.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One server of the API's list. Gson stores it as JSON in the cache, and intents carry it as a
 * Parcelable.
 */
public class api_response_pojo implements Parcelable {
    private int id;
    private String country_name;
    private String country;
    private String city;
    private String server_ip;
    private int category;
    private int load;
    private String ikev2_ip;
    private String ikev2_cert;
    private String remote_ip;
    private String username;
    private String password;
    /**
     * Public and never set by the constructors except from a parcel, so it stays null until
     * something assigns it.
     */
    public String latency_value;
    /**
     * Port numbers kept as strings; Home_Screen picks index 0 of these lists through Constant's
     * helpers.
     */
    public ArrayList<String> ovpnTcpPorts;
    public ArrayList<String> ovpnUdpPorts;

    /**
     * Gson uses this constructor when it is present; every field starts at 0 or null.
     */
    public api_response_pojo() {
    }

    // Reads the fields in the order writeToParcel writes them.
    protected api_response_pojo(Parcel in) {
        id = in.readInt();
        country_name = in.readString();
        country = in.readString();
        city = in.readString();
        server_ip = in.readString();
        category = in.readInt();
        load = in.readInt();
        ikev2_ip = in.readString();
        ikev2_cert = in.readString();
        remote_ip = in.readString();
        username = in.readString();
        password = in.readString();
        latency_value = in.readString();
        // createStringArrayList gives null where a null list was written, so null port lists
        // survive the round trip.
        ovpnTcpPorts = in.createStringArrayList();
        ovpnUdpPorts = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are written in declaration order; null Strings are allowed and read back as null.
        dest.writeInt(id);
        dest.writeString(country_name);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeString(server_ip);
        dest.writeInt(category);
        dest.writeInt(load);
        dest.writeString(ikev2_ip);
        dest.writeString(ikev2_cert);
        dest.writeString(remote_ip);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(latency_value);
        // writeStringList copies the list's contents into the parcel, so later changes to the list
        // do not alter a parcel already written.
        dest.writeStringList(ovpnTcpPorts);
        dest.writeStringList(ovpnUdpPorts);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    /**
     * The framework looks up this public static field by name to rebuild instances, for example
     * for getParcelableExtra in Home_Screen.
     */
    public static final Creator<api_response_pojo> CREATOR = new Creator<api_response_pojo>() {
        @Override
        public api_response_pojo createFromParcel(Parcel in) {
            return new api_response_pojo(in);
        }

        @Override
        public api_response_pojo[] newArray(int size) {
            // Elements of the new array start as null.
            return new api_response_pojo[size];
        }
    };

    /**
     * id and load have setters but no getters; outside this class they are only set and carried
     * through parcels.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getServer_ip() {
        return server_ip;
    }

    public void setServer_ip(String server_ip) {
        this.server_ip = server_ip;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setLoad(int load) {
        this.load = load;
    }

    public String getIkev2_ip() {
        return ikev2_ip;
    }

    public void setIkev2_ip(String ikev2_ip) {
        this.ikev2_ip = ikev2_ip;
    }

    public String getIkev2_cert() {
        return ikev2_cert;
    }

    public void setIkev2_cert(String ikev2_cert) {
        this.ikev2_cert = ikev2_cert;
    }

    public String getRemote_ip() {
        return remote_ip;
    }

    public void setRemote_ip(String remote_ip) {
        this.remote_ip = remote_ip;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLatency_value() {
        return latency_value;
    }

    public void setLatency_value(String latency_value) {
        this.latency_value = latency_value;
    }
}
