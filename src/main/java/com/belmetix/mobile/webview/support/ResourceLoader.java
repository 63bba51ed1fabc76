/*
 * Reads resources of the extracted package. It lists every .html file under the package's html
 * folder as a relative path, reads a stream fully as text, and parses a version XML file into
 * Properties. The singleton keeps no state: its constructor ignores the Context, and each method
 * takes its own. PageResolver consumes listHtmlPages, and AppInfo uses readAll.
 */
package com.belmetix.mobile.webview.support;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ResourceLoader {

	private static ResourceLoader instance;

	public static ResourceLoader get(Context context) {
		if (instance == null) {
			instance = ResourceLoader.create(context);
		}
		if (instance == null) {
			throw new IllegalStateException();
		}
		return instance;
	}
	
	public static ResourceLoader create(Context context) {
		if (instance == null) {
			instance = new ResourceLoader(context);
		}
		return instance;
	}

	private ResourceLoader(Context context) {
	}

	public List listHtmlPages(Context context) {
		List paths = new ArrayList();
		// The package folder sits under the app's internal files directory, and PackageExtractor
		// supplies its name.
		File dir = new File(context.getFilesDir(),
				PackageExtractor.getInstance(context).getFolderName());
		// Paths start with "html" so they line up with the strings that PageResolver builds.
		collectHtmlPaths(new File(dir, "html"), "html", paths);
		return paths;
	}

	/**
	 * Any entry that does not end in ".html" is treated as a subdirectory and searched, and an
	 * entry that is not a directory stops at the exists/isDirectory check. For example,
	 * html/portrait/large/registration.html is added as that same relative string. An exception is
	 * logged and ends the search at that level, but paths already found are kept.
	 */
	private void collectHtmlPaths(File dir, String path, List paths) {
		try {
			if (dir.exists() && dir.isDirectory()) {
				// File.list returns null on an I/O error, and the null check skips such a
				// directory.
				String list[] = dir.list();
				if (list != null) {
					for (int i = 0; i < list.length; i++) {
						if (list[i] != null && list[i].endsWith(".html")) {
							paths.add(path + File.separator + list[i]);
						} else {
							File current = new File(dir, list[i]);
							collectHtmlPaths(current, path + File.separator + list[i], paths);
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e("Sample SDK", "Not able to find html paths", e);
		}
	}

	/**
	 * Decodes the stream as UTF-8 and always closes it. readLine strips line terminators and each
	 * line is appended directly, so "a\nb" becomes "ab". A null stream gives an empty string.
	 */
	public static String readAll(InputStream in) throws IOException {
		String content = "";
		if (in != null) {
			StringBuilder contentBuilder = new StringBuilder();
			try {
				final BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"), 256);
				String line;
				while ((line = reader.readLine()) != null) {
					contentBuilder.append(line);
				}
			} finally {
				in.close();
			}
			content = contentBuilder.toString();
		}
		return content;
	}

	/**
	 * A missing version file is logged, and a null stream is then passed to parseVersion.
	 */
	public Properties loadVersionProperties(Context context) {
		if (context == null) {
			throw new IllegalArgumentException();
		}
		InputStream is = null;
		try {
			PackageExtractor extractor = PackageExtractor.getInstance(context);
			File appDir = extractor.getFolder(context);
			is = new FileInputStream(new File(appDir, "pflx_version.xml"));
		} catch (FileNotFoundException e) {
			Log.e("Sample SDK", "Not able to open pflx version file");
		}
		return parseVersion(is, new Properties());
	}

	/**
	 * Fills props from the XML through StringResourceParser and closes the stream. On parser setup,
	 * SAX or read errors, the props passed in are returned.
	 */
	protected Properties parseVersion(InputStream is, Properties props) {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			// Turns off external general and parameter entities. If the parser rejects either
			// feature, the error is ignored and its defaults stay in place.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			// the parser does not support these features; keep its defaults
		}
		try {
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			StringResourceParser stringParser = new StringResourceParser(props);
			reader.setContentHandler(stringParser);
			try {
				reader.parse(new InputSource(is));
				// props is replaced with the parser's properties only after a full parse succeeds.
				props = stringParser.getProperties();
			} catch (IOException ioe) {
				// on read errors the given properties are returned unchanged
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException ioe) {
						// nothing left to release
					}
				}
			}
		} catch (ParserConfigurationException e) {
			Log.e("Sample SDK", "Error parsing string properties", e);
		} catch (SAXException e) {
			Log.e("Sample SDK",
					"Error on SAX parsing string properties", e);
		}

		return props;
	}

}
