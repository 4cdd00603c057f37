// Stand-in for the Baidu location SDK's BDLocation: one location as LocationClient reports it,
// with the obfuscated getters the app calls.
package com.baidu.location;

public final class BDLocation {

	/** The SDK's value for an unknown latitude or longitude. */
	static final double UNKNOWN = 4.9E-324;

	/** Loc types: a fix, and "no fix" (network failure). */
	static final int TYPE_FIX = 61;
	static final int TYPE_NO_FIX = 63;

	private final double latitude;
	private final double longitude;
	private final int locType;
	private final String address;

	BDLocation(double latitude, double longitude, int locType, String address) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.locType = locType;
		this.address = address;
	}

	/** A location with no fix: unknown coordinates, no address. */
	static BDLocation noFix() {
		return new BDLocation(UNKNOWN, UNKNOWN, TYPE_NO_FIX, null);
	}

	/** getLatitude */
	public double b() {
		return latitude;
	}

	/** getLongitude */
	public double c() {
		return longitude;
	}

	/** getLocType */
	public int e() {
		return locType;
	}

	/** getAddrStr: the full address line, or null when there is none. */
	public String h() {
		return address;
	}

	// The address parts. The source has one address line and no parts, so the coarse parts
	// (country, province, city, district) are unknown (null). The line is reported as the finest
	// part, the street, with an empty street number: callers join l() + m() after the other
	// parts, so they get the line back. With no address every part is null.

	/** getProvince */
	public String i() {
		return null;
	}

	/** getCity */
	public String j() {
		return null;
	}

	/** getDistrict */
	public String k() {
		return null;
	}

	/** getStreet */
	public String l() {
		return address;
	}

	/** getStreetNumber */
	public String m() {
		return address == null ? null : "";
	}

	/** getCountry */
	public String n() {
		return null;
	}
}
