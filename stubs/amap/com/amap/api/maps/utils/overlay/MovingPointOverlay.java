// Stand-in for the AMap SDK's MovingPointOverlay: slides a marker along points at an even speed over the given time.
package com.amap.api.maps.utils.overlay;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {
    public interface MoveListener {
        /** Metres still to go. */
        void move(double distance);
    }

    private final Marker marker;
    private List<LatLng> points = new ArrayList<>();
    private int totalDuration = 10;
    private MoveListener moveListener;
    private ValueAnimator animator;

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        if (!points.isEmpty()) {
            marker.setPosition(points.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        totalDuration = seconds;
    }

    public void setMoveListener(MoveListener listener) {
        moveListener = listener;
    }

    public void startSmoothMove() {
        destroy();
        if (points.size() < 2) {
            return;
        }
        List<LatLng> path = points;
        float[] along = new float[path.size()];
        for (int i = 1; i < along.length; i++) {
            along[i] = along[i - 1] + AMapUtils.calculateLineDistance(path.get(i - 1), path.get(i));
        }
        float total = along[along.length - 1];
        animator = ValueAnimator.ofFloat(0, total);
        animator.setDuration(totalDuration * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float done = (Float) animation.getAnimatedValue();
            int i = 1;
            while (i < along.length - 1 && along[i] < done) {
                i++;
            }
            float segment = along[i] - along[i - 1];
            double f = segment == 0 ? 1 : Math.min(1, (done - along[i - 1]) / segment);
            LatLng a = path.get(i - 1), b = path.get(i);
            // Only the position changes here, while the SDK's overlay also turns the marker to
            // face along its segment.
            marker.setPosition(new LatLng(a.latitude + f * (b.latitude - a.latitude), a.longitude + f * (b.longitude - a.longitude)));
            if (moveListener != null) {
                moveListener.move(total - done);
            }
        });
        animator.start();
    }

    public void destroy() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
