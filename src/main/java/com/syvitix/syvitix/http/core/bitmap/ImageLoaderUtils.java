package com.syvitix.syvitix.http.core.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts an app resource or a picture from a URL into an ImageView. A URL that can't be fetched
 * leaves the view as it was.
 */
public class ImageLoaderUtils {

    private static final OkHttpClient client = new OkHttpClient();

    public static void loadResource(Context context, int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }

    public static void load(Context context, String url, ImageView imageView) {
        // A list row's view is reused for other rows, so it takes only the picture asked for last.
        imageView.setTag(url);
        if (url == null || !url.startsWith("http")) {
            return;
        }
        Observable.fromCallable(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                if (bitmap == null) {
                    throw new IllegalStateException("not a picture: " + url);
                }
                return bitmap;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (url.equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                }, Throwable::printStackTrace);
    }

    public static void loadCar(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadService(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }
}
