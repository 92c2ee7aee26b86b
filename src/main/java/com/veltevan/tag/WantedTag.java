package com.veltevan.tag;

/**
 * One wanted-tag row of the Buy tab, as LoadTagsTask reads it from user_tags_read.php.
 */
class WantedTag {

	// the three thumbnails, read directly by BuyListAdapter
	String image1, image2, image3;

	private String tagId, updated, numRows, tag1, tag2, tag3, lat, lng, addressLine, countryName, countryCode, adminArea, postalCode, subadminArea, locality, subThoroughFare, locationSearch, searchWholeCountry, similarity, searchDistance, circleDrawnOrNot;

	public void setImage1(String image1) { this.image1 = image1; }
	public void setImage2(String image2) { this.image2 = image2; }
	public void setImage3(String image3) { this.image3 = image3; }
	public String getTagId() { return tagId; }
	public void setTagId(String tagId) { this.tagId = tagId; }
	public String getUpdated() { return updated; }
	public void setUpdated(String updated) { this.updated = updated; }
	public String getNumRows() { return numRows; }
	public void setNumRows(String numRows) { this.numRows = numRows; }
	public String getTag1() { return tag1; }
	public void setTag1(String tag1) { this.tag1 = tag1; }
	public String getTag2() { return tag2; }
	public void setTag2(String tag2) { this.tag2 = tag2; }
	public String getTag3() { return tag3; }
	public void setTag3(String tag3) { this.tag3 = tag3; }
	public String getLat() { return lat; }
	public void setLat(String lat) { this.lat = lat; }
	public String getLng() { return lng; }
	public void setLng(String lng) { this.lng = lng; }
	public String getAddressLine() { return addressLine; }
	public void setAddressLine(String addressLine) { this.addressLine = addressLine; }
	public String getCountryName() { return countryName; }
	public void setCountryName(String countryName) { this.countryName = countryName; }
	public String getCountryCode() { return countryCode; }
	public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
	public String getAdminArea() { return adminArea; }
	public void setAdminArea(String adminArea) { this.adminArea = adminArea; }
	public String getPostalCode() { return postalCode; }
	public void setPostalCode(String postalCode) { this.postalCode = postalCode; }
	public String getSubadminArea() { return subadminArea; }
	public void setSubadminArea(String subadminArea) { this.subadminArea = subadminArea; }
	public String getLocality() { return locality; }
	public void setLocality(String locality) { this.locality = locality; }
	public String getSubThoroughFare() { return subThoroughFare; }
	public void setSubThoroughFare(String subThoroughFare) { this.subThoroughFare = subThoroughFare; }
	public String getLocationSearch() { return locationSearch; }
	public void setLocationSearch(String locationSearch) { this.locationSearch = locationSearch; }
	public String getSearchWholeCountry() { return searchWholeCountry; }
	public void setSearchWholeCountry(String searchWholeCountry) { this.searchWholeCountry = searchWholeCountry; }
	public String getSimilarity() { return similarity; }
	public void setSimilarity(String similarity) { this.similarity = similarity; }
	public String getSearchDistance() { return searchDistance; }
	public void setSearchDistance(String searchDistance) { this.searchDistance = searchDistance; }
	public String getCircleDrawnOrNot() { return circleDrawnOrNot; }
	public void setCircleDrawnOrNot(String circleDrawnOrNot) { this.circleDrawnOrNot = circleDrawnOrNot; }
}
