/*
 * Searches for places by keyword through the AMap POI service. A keyword arrives from the
 * SearchLayout box or from a tapped history tag. doSearchQuery then builds a query limited to the
 * stored city and centred on the stored latitude and longitude, and sends it asynchronously. When
 * the search succeeds, onPoiSearched posts the result list on EventBus and closes the screen.
 * Search history is kept as a JSON string array under "scan_location", which SearchLayout asks
 * this class to save or clear.
 */
package com.syvitix.syvitix.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.utils.SpUtils;
import com.syvitix.syvitix.widget.search.SearchLayout;
import com.syvitix.syvitix.widget.tagcloud.TagCloudLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class QueryActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.msearchlayout)
    SearchLayout mMesarchLayout;
    @BindView(R.id.gridviewolddata)
    TagCloudLayout mTagCloudLayout;
    /**
     * Replaced on every search; only the latest query is kept.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private String mCity;
    /**
     * Reset to 0 on every search, so only the first page of at most ten results is requested.
     */
    private int currentPage = 0;


    protected void initBundleData() {
        //城市搜索
        // Empty when no city is stored. initView reads the same key again.
        mCity = SpUtils.getSpUtils(mContext).getSPValue("carLocation_city", "");
    }

    protected int getContentViewId() {
        return R.layout.activity_query;
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(String keyword) {
        //经纬度获取
        SpUtils spUtils = SpUtils.getSpUtils(mContext);
        // Coordinates are stored as strings; a missing value leaves that coordinate at 0, while a
        // non-numeric string makes Double.valueOf throw NumberFormatException.
        String latitude = spUtils.getSPValue("latitude", "");
        String longitude = spUtils.getSPValue("longitude", "");
        double latitudeValue = 0;
        double longitudeValue = 0;
        if (!TextUtils.isEmpty(latitude)) {
            latitudeValue = Double.valueOf(latitude);
        }
        if (!TextUtils.isEmpty(longitude)) {
            longitudeValue = Double.valueOf(longitude);
        }
        LatLonPoint latLonPoint = new LatLonPoint(latitudeValue, longitudeValue);
        currentPage = 0;
        query = new PoiSearch.Query(keyword, "", mCity);
        // 设置每页最多返回多少条poiitem
        query.setPageSize(10);
        query.setPageNum(currentPage);//设置查询页码
        query.setCityLimit(true);//只搜索当前城市

        query.setLocation(latLonPoint);//设置当前POI附近进行搜索

        poiSearch = new PoiSearch(mContext, query);
        // The activity itself gets the result through onPoiSearched.
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();//开始搜索

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A failed search (code other than 1000) has no result; the screen stays open to search again.
        if (rCode != 1000) return;
        ArrayList<PoiItem> poiItems = poiResult.getPois();
        // The whole ArrayList is posted as the event, so subscribers taking an ArrayList receive
        // it.
        EventBus.getDefault().post(poiItems);
        // Closing happens only after the results are posted.
        finish();
    }

    protected void initView(Bundle savedInstanceState) {
        SpUtils spUtils = SpUtils.getSpUtils(QueryActivity.this);
        String scan_location = spUtils.getSPValue("scan_location", "");
        Gson gson = new Gson();
        // With no stored history the string is empty, and Gson returns null for empty input, so
        // historyList can be null.
        ArrayList<String> historyList = gson.fromJson(scan_location, ArrayList.class);

        mMesarchLayout.initData(historyList, new SearchLayout.setSearchCallBackListener() {
            @Override
            public void Search(String keyword) {
                doSearchQuery(keyword);
            }

            @Override
            public void Back() {
                finish();
            }

            @Override
            public void ClearOldData() {
                // Only the stored key is removed; historyList in memory keeps its entries.
                spUtils.remove("scan_location");
                showToast("清除成功");
            }

            @Override
            public void SaveOldData(ArrayList<String> oldData) {
                // Each save overwrites the stored value with the whole list passed in.
                spUtils.putSPValue("scan_location", gson.toJson(oldData));
            }
        });

        mCity = spUtils.getSPValue("carLocation_city", "");
        mTagCloudLayout.setItemClickListener(position -> {
            // position indexes the history list read from storage when the screen opened.
            String historyData = historyList.get(position);
            if (historyData != null) {
                doSearchQuery(historyData);
            }
        });

    }

    @Override
    protected void initData() {

    }
}
