/*
 * Extends Site with the fuel network a site belongs to and a separately settable distance, and
 * lets the record travel between Android components as a Parcelable. writeToParcel flattens the
 * inherited Site fields plus the network as an int. CREATOR rebuilds the object through the
 * private Parcel constructor, which must read the values back in the same order and types.
 */
package com.solbemex.cfnsitelocator.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solbemex.cfnsitelocator.NetworkType;

public class CFNSite extends Site implements Parcelable {
    NetworkType networkType;

    public NetworkType getNetworkType () { return networkType; }
    public void setNetworkType(NetworkType networkType) { this.networkType = networkType; }
    double distanceFromLocation;
    public double getDistanceFromLocation() { return distanceFromLocation; }
    public void setDistanceFromLocation(double distance) { distanceFromLocation = distance; }

    public CFNSite() {}
    public CFNSite(int id,
                   double latitude,
                   double longitude,
                   String name,
                   String address,
                   String city,
                   String state,
                   String zip,
                   String phoneNumber,
                   String hoursOfOperation,
                   String hwy,
                   String exitNo,
                   String brand,
                   double distanceFromSearchPoint,
                   int fuelTypes,
                   int driveComforts,
                   int truckSpecifics,
                   int siteFacilities,
                   NetworkType networkType) {

        super(id, latitude, longitude, name, address, city, state, zip, phoneNumber,
                hoursOfOperation, hwy, exitNo, brand, distanceFromSearchPoint,
                fuelTypes, driveComforts, truckSpecifics, siteFacilities);

        this.networkType = networkType;
    }
    public CFNSite(CFNSite src)
    {
        super(src);
        // Beyond what super(src) copies, only networkType is carried over; distanceFromLocation
        // stays at its default of 0.0 in the copy.
        this.networkType = src.networkType;
    }

    //***********************MARSHALLING CODE*************************************
    // Parcelling part
    public int describeContents() {
        // Returns 0 because the parcel holds only primitives and strings, with no file
        // descriptors.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // The write order is a contract with the Parcel constructor below: 18 Site values, then
        // the network code. Reordering or adding a field here without the same change there shifts
        // every later read.
        parcel.writeInt(id);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeString(name);
        parcel.writeString(address);
        parcel.writeString(city);
        parcel.writeString(state);
        parcel.writeString(zip);
        parcel.writeString(phoneNumber);
        parcel.writeString(hoursOfOperation);
        parcel.writeString(hwy);
        parcel.writeString(exitNo);
        parcel.writeString(brand);
        parcel.writeDouble(distanceFromSearchPoint);
        parcel.writeInt(fuelTypes);
        parcel.writeInt(driveComforts);
        parcel.writeInt(truckSpecifics);
        parcel.writeInt(siteFacilities);
        // Stores the enum as its int value, so networkType must be set before parcelling; a null
        // here throws NullPointerException.
        parcel.writeInt(networkType.getValue());

    }

    /**
     * Android uses this static CREATOR field to rebuild CFNSite objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<CFNSite> CREATOR = new Parcelable.Creator<CFNSite>() {
        public CFNSite createFromParcel(Parcel in) {
            return new CFNSite(in);
        }

        public CFNSite[] newArray(int size) {
            return new CFNSite[size];
        }
    };

    private CFNSite (Parcel source)
    {
        // Java evaluates arguments left to right, so the reads happen in the same sequence
        // writeToParcel used; phoneNumber comes before hoursOfOperation in both.
        super(source.readInt(),
                source.readDouble(),
                source.readDouble(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readDouble(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt());

        // Read last because it was written last; NetworkType.fromInt maps the stored int back to
        // the enum.
        networkType = NetworkType.fromInt(source.readInt());
    }
}
