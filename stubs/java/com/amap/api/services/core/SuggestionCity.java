// Stand-in for AMap search's suggested city (com.amap.api.services.core.SuggestionCity). The POI
// search stand-in holds places of one city only, so it never has another city to suggest.
package com.amap.api.services.core;

public class SuggestionCity {

    private final String mCityName;
    private final String mCityCode;

    public SuggestionCity(String cityName, String cityCode) {
        mCityName = cityName;
        mCityCode = cityCode;
    }

    public String getCityName() {
        return mCityName;
    }

    public String getCityCode() {
        return mCityCode;
    }
}
