// Stand-in for AMap's POI search (com.amap.api.services.poisearch.PoiSearch). There is no search
// service here: the stand-in holds six named places of a village near the map stand-in's default
// location (东风村 of the stand-in server's seed). A search keeps the places whose name contains the keyword
// (an empty keyword needs a bound) and, with a bound, those within its radius, nearest to its
// centre first when it asks for distance order. The result reaches the listener on the main
// thread with code 1000 (success) or 1901 (invalid parameters).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String mKeyword;
        private final String mCity;
        private int mPageSize = 20;
        private int mPageNum = 1;

        /** category is not used: the places have no categories. An empty city is nationwide. */
        public Query(String keyword, String category, String city) {
            mKeyword = keyword == null ? "" : keyword.trim();
            mCity = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            mPageSize = pageSize;
        }

        /** Pages are numbered from 1. */
        public void setPageNum(int pageNum) {
            mPageNum = pageNum;
        }
    }

    public static class SearchBound {

        private final LatLonPoint mCentre;
        private final int mRadius;
        private final boolean mDistanceSort;

        public SearchBound(LatLonPoint centre, int radiusInMeters, boolean isDistanceSort) {
            mCentre = centre;
            mRadius = radiusInMeters;
            mDistanceSort = isDistanceSort;
        }
    }

    private static final String PROVINCE = "湖南省";
    private static final String CITY = "长沙市";
    private static final String DISTRICT = "长沙县";
    private static final Object[][] PLACES = {
            {"东风村村委会", 28.2309, 112.9422},
            {"东风村快递服务站", 28.2322, 112.9399},
            {"东风村卫生室", 28.2288, 112.9440},
            {"东风村文化礼堂", 28.2336, 112.9450},
            {"东风便民超市", 28.2273, 112.9378},
            {"青山镇小学", 28.2391, 112.9515},
    };

    private final Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public void searchPOIAsyn() {
        final Query query = mQuery;
        final SearchBound bound = mBound;
        final OnPoiSearchListener listener = mListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (query.mKeyword.isEmpty() && bound == null) {
                    listener.onPoiSearched(new PoiResult(query, new ArrayList<PoiItem>()), 1901);
                    return;
                }
                listener.onPoiSearched(new PoiResult(query, search(query, bound)), 1000);
            }
        });
    }

    private static ArrayList<PoiItem> search(Query query, SearchBound bound) {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (Object[] place : PLACES) {
            String name = (String) place[0];
            LatLonPoint point = new LatLonPoint((Double) place[1], (Double) place[2]);
            if (!name.contains(query.mKeyword)
                    || !(query.mCity.isEmpty() || query.mCity.equals(CITY))) {
                continue;
            }
            int distance = -1;
            if (bound != null) {
                distance = (int) Math.round(metres(bound.mCentre, point));
                if (distance > bound.mRadius) {
                    continue;
                }
            }
            found.add(new PoiItem(name, point, PROVINCE, CITY, DISTRICT, distance));
        }
        if (bound != null && bound.mDistanceSort) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Integer.compare(a.getDistance(), b.getDistance());
                }
            });
        }
        int from = Math.min(found.size(), Math.max(0, (query.mPageNum - 1) * query.mPageSize));
        int to = Math.min(found.size(), from + query.mPageSize);
        return new ArrayList<>(found.subList(from, to));
    }

    /** Great-circle distance in metres. */
    private static double metres(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
