/*
 * Checks that HttpResponseParser reads a response body line by line into one string, and gives
 * null when the body cannot be read.
 */
package com.sponsorpay.sdk.android.publisher;

import static org.junit.Assert.*;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpVersion;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpResponseParserTest {

	private static BasicHttpResponse response() {
		return new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
	}

	@Test
	public void returnsBodyLinesEachEndedByNewline() throws Exception {
		BasicHttpResponse response = response();
		// CRLF becomes LF and the last line, which has no line end, still gets "\n"; an empty body
		// gives "".
		response.setEntity(new StringEntity("{\"a\":1}\r\nok"));
		assertEquals("{\"a\":1}\nok\n", HttpResponseParser.extractResponseString(response));
		response.setEntity(new StringEntity(""));
		assertEquals("", HttpResponseParser.extractResponseString(response));
	}

	@Test
	public void returnsNullWhenTheBodyCannotBeRead() {
		BasicHttpResponse response = response();
		// A stream that fails on its first read makes the parser return null instead of throwing.
		response.setEntity(new InputStreamEntity(new InputStream() {
			public int read() throws IOException {
				throw new IOException("reset");
			}
		}));
		assertNull(HttpResponseParser.extractResponseString(response));
	}
}
