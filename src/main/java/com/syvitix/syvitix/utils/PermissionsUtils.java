/*
 * Checks each permission with ContextCompat and, only if one is missing, adds a viewless
 * RequestFragment to the activity that asks for the whole set, reports the answer through the
 * callback and then removes itself. When all are already granted the callback runs at once with
 * true; otherwise it runs later from onRequestPermissionsResult.
 */
package com.syvitix.syvitix.utils;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * Asks for runtime permissions and tells the callback whether all of them were granted.
 */
public class PermissionsUtils {

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    public static void requestPermission(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            // &= keeps granted true only if every permission passes; an empty list leaves it true,
            // so the callback gets true right away.
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onResult(true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        Bundle args = new Bundle();
        args.putStringArray("permissions", permissions);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    /**
     * A fragment with no view that receives the permission answer for the callback.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Held only in memory; the null check below covers a fragment rebuilt without it, which
         * then answers no one.
         */
        private PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The request starts as soon as the fragment is created, using the array stored in its
            // arguments.
            requestPermissions(getArguments().getStringArray("permissions"), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Starting from length > 0 makes an empty result count as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (callback != null) {
                callback.onResult(granted);
            }
            // Removes itself after answering so a later request adds a fresh fragment.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
