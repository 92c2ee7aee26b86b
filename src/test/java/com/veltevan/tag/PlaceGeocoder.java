package com.veltevan.tag;

import android.location.Address;
import android.location.Geocoder;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test geocoder: every point is "Street <lat>,<lng>" in the country "Utopia" (UT), except the open
 * South Pacific (latitude below -40, longitude below -100), which has no address (an empty list).
 */
@Implements(Geocoder.class)
public class PlaceGeocoder {

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		if (latitude < -40 && longitude < -100) {
			return Collections.emptyList();
		}
		Address address = new Address(Locale.US);
		address.setAddressLine(0, "Street " + (int) latitude + "," + (int) longitude);
		address.setCountryName("Utopia");
		address.setCountryCode("UT");
		address.setLatitude(latitude);
		address.setLongitude(longitude);
		return Collections.singletonList(address);
	}
}
