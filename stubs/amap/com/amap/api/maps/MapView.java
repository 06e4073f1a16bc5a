// Stand-in for the AMap SDK's MapView: a plain view that holds one AMap and draws no tiles, only its
// lines and markers, placed around the camera's target on a Web-Mercator world 256 dp wide at zoom 0.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class MapView extends FrameLayout {
    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
        setWillNotDraw(false);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** East of 180°W, as a share of the world's width. */
    static double x(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    /** South of the Mercator map's top edge, as a share of the world's width. */
    static double y(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** The world's width in pixels at that zoom. */
    double worldSize(float zoom) {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private PointF toScreen(LatLng point, CameraPosition camera) {
        double size = worldSize(camera.zoom);
        return new PointF((float) ((x(point) - x(camera.target)) * size + getWidth() / 2.0),
                (float) ((y(point) - y(camera.target)) * size + getHeight() / 2.0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xffeeeae2);
        CameraPosition camera = map.getCameraPosition();
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.getPolylines()) {
            List<LatLng> points = line.getOptions().getPoints();
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                PointF p = toScreen(points.get(i), camera);
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(line.getOptions().getColor());
            paint.setStrokeWidth(line.getOptions().getWidth());
            canvas.drawPath(path, paint);
        }
        // A marker with an icon shows the icon at its anchor; the default marker is a red dot.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffe53935);
        for (Marker marker : map.getMapScreenMarkers()) {
            PointF p = toScreen(marker.getPosition(), camera);
            MarkerOptions options = marker.getOptions();
            if (options.getIcon().getResourceId() == 0) {
                canvas.drawCircle(p.x, p.y, 6 * getResources().getDisplayMetrics().density, paint);
                continue;
            }
            Drawable icon = getContext().getDrawable(options.getIcon().getResourceId());
            int left = Math.round(p.x - options.getAnchorU() * icon.getIntrinsicWidth());
            int top = Math.round(p.y - options.getAnchorV() * icon.getIntrinsicHeight());
            icon.setBounds(left, top, left + icon.getIntrinsicWidth(), top + icon.getIntrinsicHeight());
            icon.draw(canvas);
        }
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }
}
