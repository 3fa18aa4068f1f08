/*
 * Holds one location: a free-text address, optional longitude and latitude, and a formatted
 * address, and converts it to and from JSON. Gson reads and writes it by field name, using
 * "formatted_address" for formattedAddress. The JSONObject constructor reads the same keys by hand
 * and also takes a formatted address nested under "details". equals and hashCode cover all four
 * fields, so two instances match only when every field matches, nulls included.
 */
package com.zaldetec.scoop.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoopFieldAddress {
    private String address;
    private Double lng, lat;
    @SerializedName("formatted_address")
    private String formattedAddress;

    public String getAdddress(){
        return address;
    }

    public Double getLongitude() {
        return lng;
    }

    public Double getLattitude() {
        return lat;
    }

    public ScoopFieldAddress() {
    }

    /**
     * Both coordinates must be present; the LatLng constructor sets both or neither, but Gson or
     * JSONObject input can supply just one.
     */
    public boolean hasCoordinates(){
        return lat != null && lng != null;
    }

    public ScoopFieldAddress(String address, LatLng latLng, String formattedAddress) {
        this.address = address;

        if (latLng != null) {
            this.lng = latLng.longitude;
            this.lat = latLng.latitude;
        }
        this.formattedAddress = formattedAddress;
    }

    /**
     * Each key is optional and read in order. A JSONException stops reading without being
     * reported, keeping fields already set: a non-numeric "lng" leaves address set but lng, lat
     * and formattedAddress null.
     */
    public ScoopFieldAddress(JSONObject jsonObject){
        try {
            if (jsonObject.has("address"))
                this.address = jsonObject.getString("address");

            if (jsonObject.has("lng"))
                this.lng = jsonObject.getDouble("lng");

            if (jsonObject.has("lat"))
                this.lat = jsonObject.getDouble("lat");

            // A top-level "formatted_address" takes precedence over one under "details".
            if (jsonObject.has("formatted_address")) {
                this.formattedAddress = jsonObject.getString("formatted_address");
            } else if (jsonObject.has("details")) {
                if (jsonObject.getJSONObject("details").has("formatted_address")) {
                    this.formattedAddress = jsonObject.getJSONObject("details").getString("formatted_address");
                }
            }
        } catch (JSONException e) {
        }
    }

    public static ScoopFieldAddress toScoopFieldAddress(LatLng latLng, String address) {
        return new ScoopFieldAddress(address, latLng, null);
    }

    public static ScoopFieldAddress toScoopFieldAddress(String location) {
        Gson gson = new Gson();

        Type type = new TypeToken<ScoopFieldAddress>() {}.getType();
        try {
            // Any parse failure returns null instead of throwing, so callers must handle a null
            // result.
            return gson.fromJson(location, type);
        } catch (Exception e){
            return null;
        }
    }

    public static String convertAddressIntoJSONString(ScoopFieldAddress address){
        Gson gson = new Gson();
        return gson.toJson(address);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            return true;
        }

        if (obj == null || getClass() != obj.getClass()){
            return false;
        }

        ScoopFieldAddress address = (ScoopFieldAddress) obj;
        return Objects.equals(this.address, address.address) &&
                Objects.equals(lng, address.lng) &&
                Objects.equals(lat, address.lat) &&
                Objects.equals(this.formattedAddress, address.formattedAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address, lng, lat, formattedAddress);
    }
}
