package com.syvitix.syvitix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvitix.syvitix.http.RHttp;
import com.syvitix.syvitix.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import server.HousekeeperServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the server stand-in, started on a free port for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected HousekeeperServer server;

    @Before
    public void startServer() {
        server = HousekeeperServer.start(0);
        RHttp.init(app(), "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        // ButterKnife takes the next tap only once the main looper has run after the last one.
        shadowOf(Looper.getMainLooper()).idle();
        // Sticky events (pushes, reload requests) would reach the next test's screens.
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Takes the host off the network, as the map's search services see it. */
    protected static void loseNetwork() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Logs in on the server as the login screens do, and stores the session as they do.
     */
    protected void logIn(String phone, String password) throws IOException {
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/housekeeper/api/login")
                .post(new FormBody.Builder().add("userName", phone).add("pwd", password).build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            SpUtils.getSpUtils(app()).putSPValue("sessionId", answer.getAsJsonObject("result").get("sessionId").getAsString());
        }
    }

    /**
     * Runs the main looper until the condition holds: answers come from worker threads.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Starts the activity that the app asked for last, as the system would; permission requests
     * (no component) are passed over.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startNext() throws ClassNotFoundException {
        Intent intent;
        do {
            intent = shadowOf(app()).getNextStartedActivity();
            assertNotNull("no activity was started", intent);
        } while (intent.getComponent() == null);
        Class<T> clazz = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }
}
