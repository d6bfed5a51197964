/*
 * Holds one site's position, address, contact and facility data, all filled by the full or the
 * copy constructor. Afterwards only the distance from the search point can change, so the same
 * site can be measured against a new search. The four int fields at the end are held as plain ints
 * and passed through unchanged.
 */
package com.solbemex.cfnsitelocator.entity;

/**
 * A site as the locator service describes it. Two sites are equal when their ids are, so a copy
 * of a site matches the original in lists and sets.
 */
public class Site {
    protected int id;
    protected double latitude;
    protected double longitude;
    protected String name;
    protected String address;
    protected String city;
    protected String state;
    protected String zip;
    protected String phoneNumber;
    protected String hoursOfOperation;
    protected String hwy;
    protected String exitNo;
    protected String brand;
    protected double distanceFromSearchPoint;
    protected int fuelTypes;
    protected int driveComforts;
    protected int truckSpecifics;
    protected int siteFacilities;

    public Site() {}

    public Site(int id,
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
                int siteFacilities) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.address = address;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.phoneNumber = phoneNumber;
        this.hoursOfOperation = hoursOfOperation;
        this.hwy = hwy;
        this.exitNo = exitNo;
        this.brand = brand;
        this.distanceFromSearchPoint = distanceFromSearchPoint;
        this.fuelTypes = fuelTypes;
        this.driveComforts = driveComforts;
        this.truckSpecifics = truckSpecifics;
        this.siteFacilities = siteFacilities;
    }

    /**
     * Copies every field, so the copy equals src and can take its own distance without changing
     * src.
     */
    public Site(Site src) {
        this(src.id, src.latitude, src.longitude, src.name, src.address, src.city, src.state,
                src.zip, src.phoneNumber, src.hoursOfOperation, src.hwy, src.exitNo, src.brand,
                src.distanceFromSearchPoint, src.fuelTypes, src.driveComforts, src.truckSpecifics,
                src.siteFacilities);
    }

    public int getId() { return id; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getName() { return name; }
    public String getAddress() { return address; }
    public String getCity() { return city; }
    public String getState() { return state; }
    public String getZip() { return zip; }
    public String getPhoneNumber() { return phoneNumber; }
    public String getHoursOfOperation() { return hoursOfOperation; }
    public String getHwy() { return hwy; }
    public String getExitNo() { return exitNo; }
    public String getBrand() { return brand; }
    public double getDistanceFromSearchPoint() { return distanceFromSearchPoint; }
    /**
     * The only setter: a site keeps its data but gets a new distance when it is measured from
     * another search point.
     */
    public void setDistanceFromSearchPoint(double distance) { distanceFromSearchPoint = distance; }
    public int getFuelTypes() { return fuelTypes; }
    public int getDriveComforts() { return driveComforts; }
    public int getTruckSpecifics() { return truckSpecifics; }
    public int getSiteFacilities() { return siteFacilities; }

    /**
     * A site without a brand, or with a blank one, shows its name instead.
     */
    public boolean getIsBranded() { return brand != null && brand.trim().length() > 0; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Any subclass instance passes this test too, so a subclass object and a plain Site with
        // the same id are equal.
        if (!(o instanceof Site)) return false;
        return id == ((Site) o).id;
    }

    @Override
    public int hashCode() { return id; }
}
