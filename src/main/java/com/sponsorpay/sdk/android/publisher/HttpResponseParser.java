/*
 * Reads an HTTP response body line by line into one string, and returns null if reading fails.
 */
package com.sponsorpay.sdk.android.publisher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class HttpResponseParser {

	/*
	 * Methods
	 */
	public static String extractResponseString(HttpResponse response) {
		String line = null;
		BufferedReader reader;
		InputStream is = null;
		
		try {
			HttpEntity entity = response.getEntity();
			is = entity.getContent();                        
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
           	
            while ((line = reader.readLine()) != null) {
                // Each line gets a trailing newline, so the result ends with one and every
                // original line ending becomes a single newline.
                sb.append(line + "\n");
            }
            
            is.close();
            
            return sb.toString();
            
		
		} catch (IOException e) {
			// Closes the stream after a read error and ignores a failure to close.
			try {
				if (is != null)
					is.close();
			} catch (IOException closeError) {
			}
		}
		
		return null;
	}

}
