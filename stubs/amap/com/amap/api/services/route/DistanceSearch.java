// Stand-in for the AMap search SDK's DistanceSearch; the app only constructs it.
package com.amap.api.services.route;

import android.content.Context;

public class DistanceSearch {
    public DistanceSearch(Context context) {
    }
}
