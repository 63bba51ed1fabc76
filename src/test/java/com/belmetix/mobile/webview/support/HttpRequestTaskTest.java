/*
 * Runs HttpRequestTask against a local HttpServer that records each request's method, URI and
 * X-Key header and answers with an empty 204. A callback logs start, result and cancel events, so
 * the tests can check both what went over the wire and the order in which the task reported back.
 */
package com.belmetix.mobile.webview.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTaskTest {
	private HttpServer server;
	private String url;
	/**
	 * Appended from the server's handler thread, hence the synchronized list.
	 */
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> events = new ArrayList<String>();
	private final TaskCallback callback = new TaskCallback() {
		public void onStart() {
			events.add("start");
		}

		public void onResult(int value) {
			events.add("result " + value);
		}

		public void onCancel() {
			events.add("cancel");
		}
	};

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port; the URL is then built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
					+ exchange.getRequestHeaders().getFirst("X-Key"));
			// A length of -1 sends no response body.
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/hit?id=3";
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private void run(HttpRequestTask task, String url, boolean get) throws Exception {
		// get blocks for the background work, and idling the main looper then delivers the
		// callbacks queued there before anything is asserted.
		task.execute(url, get, Collections.singletonMap("X-Key", "v")).get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sendsOneRequestWithHeadersAndReportsResult() throws Exception {
		// Passing false is expected to send a POST, with the query string and the header intact,
		// and the callback gets 0 as its result.
		run(new HttpRequestTask(callback), url, false);
		assertEquals(Collections.singletonList("POST /hit?id=3 v"), requests);
		assertEquals(List.of("start", "result 0"), events);
	}

	@Test
	public void cancelledTaskReportsCancelAndFailedRequestStillReportsResult() throws Exception {
		HttpRequestTask task = new HttpRequestTask(callback);
		// Cancelled before execute: onStart is still reported, then cancel, and no result.
		task.cancel(false);
		task.execute(url, true, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("start", "cancel"), events);

		// With the server stopped the request cannot connect, yet the expected events match the
		// successful run.
		server.stop(0);
		events.clear();
		run(new HttpRequestTask(callback), url, true);
		assertEquals(List.of("start", "result 0"), events);
	}
}
