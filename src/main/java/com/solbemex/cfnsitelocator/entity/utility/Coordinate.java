/*
 * Holds a mutable latitude and longitude pair, built from two doubles, from another Coordinate or
 * from an Android Location, and converted to a Maps LatLng on demand. A sentinel of -1000 in
 * either field marks an invalid coordinate. invalidCoordinate produces such a value, and isValid
 * rejects it as well as null. equals compares both fields with exact double comparison, and
 * hashCode mixes the raw bit patterns of both fields.
 */
package com.solbemex.cfnsitelocator.entity.utility;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

public class Coordinate {
	/**
	 * -1000 is outside every real latitude (±90) and longitude (±180), so it cannot collide with
	 * an actual position.
	 */
	private static final double INVALID_LATITUDE_VALUE = -1000.0;
	private static final double INVALID_LONGITUDE_VALUE = -1000.0;
	private double lat;
	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	private double lon;

	public Coordinate(double _lat, double _lon) {
		lat = _lat;
		lon = _lon;
	}

	/**
	 * Copies both fields, so later setLat or setLon calls on either object leave the other
	 * unchanged; _src must not be null.
	 */
	public Coordinate(Coordinate _src) {
		lat = _src.getLat();
		lon = _src.getLon();
	}

	/**
	 * Reads the Location's latitude and longitude in degrees; _loc must not be null.
	 */
	public Coordinate(Location _loc) {
		lat = _loc.getLatitude();
		lon = _loc.getLongitude();
	}

	public LatLng toLatLng() {
		return new LatLng(lat, lon);
	}

	/**
	 * isValid returns false for the result.
	 */
	public static Coordinate invalidCoordinate() {
		return new Coordinate(INVALID_LATITUDE_VALUE, INVALID_LONGITUDE_VALUE);
	}

	/**
	 * A single sentinel field is enough to fail, e.g. (45.0, -1000.0) is invalid, and so is null.
	 */
	public static boolean isValid(Coordinate _coord) {
		if (_coord == null) {
			return false;
		} else if (_coord.getLat() == INVALID_LATITUDE_VALUE || _coord.getLon() == INVALID_LONGITUDE_VALUE) {
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	public boolean equals(Object o) {
	        boolean result = false;
	        if ( o == this ) {
	                result = true;
	        } else if( (o == null) || (!(o instanceof Coordinate)) ) {
	                result = false;
	        } else {
	        	Coordinate coord = (Coordinate)o;
	                // Exact double comparison: two coordinates are equal only when both fields
	                // match bit for bit in value, so 45.0 and 45.0000001 differ.
	                if ( this.lat != coord.lat ) {
	                        result = false;
	                } else if ( this.lon != coord.lon ) {
	                        result = false;
	                } else {
	                        result = true;
	                }
	        }
	        return result;
	}
	
	@Override 
	public int hashCode() {
		 // Uses the usual 17/31 combination, where each double's 64 bits are folded into 32 by
		 // XORing the high half with the low half.
		 int hash = 17;
	        long dlat = Double.doubleToLongBits(lat);
	        hash = 31*hash + (int)(dlat ^ (dlat >>> 32));
            long dlon = Double.doubleToLongBits(lon);
	        hash = 31*hash + (int)(dlon ^ (dlon >>> 32));
	        return hash;
	    }

}
