package com.branetra.jxf;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/** The shop server for tests, on the JVM's proxy port: each test gives its replies by a part of the request line. */
public class ShopMock extends Dispatcher {
    private final MockWebServer mServer = new MockWebServer();
    private final Map<String, String> mReplies = new LinkedHashMap<>();
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    public ShopMock() throws IOException {
        mServer.setDispatcher(this);
        mServer.start(InetAddress.getByName("127.0.0.1"), Integer.getInteger("http.proxyPort"));
    }

    public ShopMock reply(String path, String json) {
        mReplies.put(path, json);
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        for (Map.Entry<String, String> e : mReplies.entrySet()) {
            if (request.getRequestLine().contains(e.getKey())) {
                return new MockResponse().setBody(e.getValue());
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    /** The last request whose path holds part, or null. */
    public RecordedRequest last(String part) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).getRequestLine().contains(part)) return requests.get(i);
        }
        return null;
    }

    /** Runs the main looper until no new request has come for a while, so replies reach the screens. */
    public void settle() throws InterruptedException {
        int seen = -1;
        for (int still = 0, i = 0; still < 8 && i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
            still = requests.size() == seen ? still + 1 : 0;
            seen = requests.size();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void close() throws IOException {
        mServer.shutdown();
    }

    /** Stores a login as LoginActivity does. */
    public static void login(Context context) {
        context.getSharedPreferences("configuration", 0).edit().putBoolean("islogin", true)
                .putInt("user_id", 7).putString("key", "k7").putString("name", "小店").commit();
    }

    public static String ok(String data) {
        return "{\"status\":1,\"message\":\"ok\",\"data\":" + data + "}";
    }
}
