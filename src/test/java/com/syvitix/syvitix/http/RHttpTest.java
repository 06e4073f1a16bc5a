/*
 * Tests the RHttp request path against a local MockWebServer. setUp points RHttp at the server and
 * stores a session id. Each test then queues one answer, sends a trip-history request through the
 * HistoryTripBiz that BizFactory supplies, and checks which callback methods ran. The callback
 * writes each call into events, so both order and values can be compared as one string.
 * requestTrips idles the main looper until events holds a final result.
 */
package com.syvitix.syvitix.http;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.syvitix.syvitix.base.BizFactory;
import com.syvitix.syvitix.http.core.net.RHttpCallback;
import com.syvitix.syvitix.presenter.biz.HistoryTripBiz;
import com.syvitix.syvitix.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RHttpTest {

    /**
     * JUnit makes one instance per test method, so each test gets its own server with its own
     * queue and recorded requests.
     */
    private final MockWebServer server = new MockWebServer();
    private final StringBuilder events = new StringBuilder();

    private final RHttpCallback<String> callback = new RHttpCallback<String>() {
        @Override
        public String convert(JsonElement data) {
            events.append("convert ");
            return data.getAsJsonObject().get("name").getAsString();
        }

        @Override
        public void onSuccess(String value) {
            events.append("success ").append(value);
        }

        @Override
        public void onError(int code, String msg) {
            events.append("error ").append(code).append(' ').append(msg);
        }

        @Override
        public void onCancel() {
            events.append("cancel");
        }
    };

    @Before
    public void setUp() throws Exception {
        server.start();
        // RHttp.init must run before any request is sent through BizFactory, since it sets the
        // base URL. The session stored next is expected back as the sessionId query parameter.
        RHttp.init(RuntimeEnvironment.getApplication(), server.url("/").toString());
        SpUtils.getSpUtils(RuntimeEnvironment.getApplication()).putSPValue("sessionId", "s-42");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void requestTrips() {
        BizFactory.getBiz(HistoryTripBiz.class).getHistoryTrip("2026-12-01", null, callback);
        // Waits up to ten seconds, idling the main looper each turn so posted callbacks run. It
        // stops once events holds more than "convert ", because convert is logged before
        // onSuccess.
        long end = System.currentTimeMillis() + 10000;
        while (events.length() == 0 || events.toString().equals("convert ")) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void answerWithCode200ReachesConvertThenOnSuccessWithTheSession() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"result\":{\"name\":\"trip\"}}"));
        requestTrips();
        // convert runs first, and its return value is what onSuccess receives.
        assertEquals("convert success trip", events.toString());
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/housekeeper/api/getTripRecordList", url.encodedPath());
        // The first argument of getHistoryTrip goes out as searchDate, and the stored session goes
        // out as sessionId.
        assertEquals("2026-12-01", url.queryParameter("searchDate"));
        assertEquals("s-42", url.queryParameter("sessionId"));
    }

    @Test
    public void answerWithAnotherCodeReachesOnErrorWithItsMessage() {
        server.enqueue(new MockResponse().setBody("{\"code\":401,\"msg\":\"请先登录\",\"result\":null}"));
        requestTrips();
        // A body with code 401 goes to onError with that code and msg, and convert never runs.
        assertEquals("error 401 请先登录", events.toString());
    }

    @Test
    public void failedRequestReachesOnError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        requestTrips();
        // An HTTP 500 gives code -1, with a message the test leaves open.
        assertTrue(events.toString(), events.toString().startsWith("error -1 "));
    }
}
