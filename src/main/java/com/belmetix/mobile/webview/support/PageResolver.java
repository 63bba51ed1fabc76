/*
 * Picks the HTML page for a page type from the list of extracted html paths. It matches the
 * device's orientation and either its screen-size class or its density. The singleton loads the
 * path list once, through ResourceLoader.listHtmlPages, when it is first created; later calls
 * reuse that list. A lookup builds a relative path such as html/portrait/large/registration.html,
 * then falls back step by step to less specific paths, and returns null when no candidate is in
 * the list.
 */
package com.belmetix.mobile.webview.support;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PageResolver {
	/**
	 * Created on first use and then shared. Only the Context passed on that first call is used to
	 * load the page list.
	 */
	private static PageResolver instance = null;

	public static PageResolver get(Context context) {
		if (instance == null) {
			PageResolver.create(context);
		}
		if (instance == null) {
			throw new IllegalStateException();
		}
		return instance;
	}
	
	public static PageResolver create(Context context) {
		if (instance == null) {
			instance = new PageResolver(context);
		}
		return instance;
	}

	/**
	 * Holds relative paths as listHtmlPages produces them, for example
	 * "html/hdpi/registration.html". Lookups use contains, so a path must match exactly, string
	 * for string.
	 */
	protected List pages = null;
	
	private PageResolver(Context context) {
		loadPages(context);
	}
	
	private void loadPages(Context context) {
		pages = new ArrayList();
		ResourceLoader loader = ResourceLoader.get(context);
		List paths = loader.listHtmlPages(context);
		// Each entry is cast to String, so the list must hold only Strings.
		for (String path : (List<String>)paths) {
			addPage(path);
		}
	}
	
	protected void addPage(String path) {
		pages.add(path);
	}
	
	public String resolveRegistration(Activity context, boolean hasApp) {
		return resolve(context, hasApp, PageType.registration);
	}

	public String resolveMultioffer(Activity context, boolean hasApp) {
		return resolve(context, hasApp, PageType.multioffer);
	}
	
	/**
	 * With hasApp the screen-size lookup decides the returned page, otherwise the density lookup.
	 */
	protected String resolve(Activity context, boolean hasApp, PageType type) {
		// All three properties are computed on every call, whichever lookup hasApp selects.
		Orientation orientation = resolveOrientation(context);
		Density density = resolveDensity(context);
		ScreenSize screenSize = resolveScreenSize(context);
		if (hasApp) {
			return findPageByScreen(type, orientation, screenSize);
		}
		return findPageByDensity(type, orientation, density);
	}

	/**
	 * Tries four candidates in order: orientation with size, orientation only, size only, then
	 * neither. For example, portrait and large give html/portrait/large/registration.html, then
	 * html/portrait/registration.html, then html/large/registration.html, then
	 * html/registration.html.
	 */
	protected String findPageByScreen(PageType type, Orientation orientation, ScreenSize screenSize) {
		String path = buildScreenPath(type, orientation, screenSize);
		if (! pages.contains(path)) {
			path = buildScreenPath(type, orientation, ScreenSize.DEFAULT);
			if (! pages.contains(path)) {
				path = buildScreenPath(type, Orientation.DEFAULT, screenSize);
				if (! pages.contains(path)) {
					path = buildScreenPath(type, Orientation.DEFAULT, ScreenSize.DEFAULT);
					if (! pages.contains(path)) {
						path = null;
					}
				}
			}
		}
		return path;
	}

	/**
	 * Uses the same four-step fallback keyed on density. For example, landscape and hdpi start at
	 * html/landscape/hdpi/multioffer.html and end at html/multioffer.html.
	 */
	protected String findPageByDensity(PageType type, Orientation orientation, Density density) {
		String path = buildDensityPath(type, orientation, density);
		if (! pages.contains(path)) {
			path = buildDensityPath(type, orientation, Density.DEFAULT);
			if (! pages.contains(path)) {
				path = buildDensityPath(type, Orientation.DEFAULT, density);
				if (! pages.contains(path)) {
					path = buildDensityPath(type, Orientation.DEFAULT, Density.DEFAULT);
					if (! pages.contains(path)) {
						path = null;
					}
				}
			}
		}
		return path;
	}

	/**
	 * Each non-DEFAULT value adds one directory named exactly as the enum constant, and DEFAULT
	 * adds none. These strings must match listHtmlPages output character for character, and both
	 * are built with File.separator.
	 */
	protected String buildScreenPath(PageType type, Orientation orientation, ScreenSize screenSize) {
		StringBuilder builder = new StringBuilder();
		builder.append("html").append(File.separator);
		if (! Orientation.DEFAULT.equals(orientation)) {
			builder.append(orientation.toString()).append(File.separator);
		}
		if (! ScreenSize.DEFAULT.equals(screenSize)) {
			builder.append(screenSize.toString()).append(File.separator);
		}
		builder.append(type.toString()).append(".html");
		return builder.toString();
	}

	/**
	 * Builds the path the same way as buildScreenPath, with the density folder in place of the
	 * size folder.
	 */
	protected String buildDensityPath(PageType type, Orientation orientation, Density density) {
		StringBuilder builder = new StringBuilder();
		builder.append("html").append(File.separator);
		if (! Orientation.DEFAULT.equals(orientation)) {
			builder.append(orientation.toString()).append(File.separator);
		}
		if (! Density.DEFAULT.equals(density)) {
			builder.append(density.toString()).append(File.separator);
		}
		builder.append(type.toString()).append(".html");
		return builder.toString();
	}

	/**
	 * Derives the orientation the same way as DeviceInfo.getOrientation. Square maps to
	 * Orientation.DEFAULT, so a square screen only ever matches pages without an orientation
	 * folder.
	 */
	private Orientation resolveOrientation(Activity context) {
		Display display = context.getWindowManager().getDefaultDisplay();
		int orientation = context.getApplicationContext().getResources()
				.getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_UNDEFINED) {
			if (display.getWidth() == display.getHeight()) {
				orientation = Configuration.ORIENTATION_SQUARE;
			} else {
				if (display.getWidth() < display.getHeight()) {
					orientation = Configuration.ORIENTATION_PORTRAIT;
				} else {
					orientation = Configuration.ORIENTATION_LANDSCAPE;
				}
			}
		}
		
		return (orientation == Configuration.ORIENTATION_PORTRAIT ? Orientation.portrait 
				: (orientation == Configuration.ORIENTATION_LANDSCAPE ? Orientation.landscape : Orientation.DEFAULT));
	}

	private ScreenSize resolveScreenSize(Activity context) {
        Configuration config = context.getApplicationContext().getResources().getConfiguration();
        int screenSize = Configuration.SCREENLAYOUT_SIZE_UNDEFINED;
        // screenLayout is read by reflection because older platforms lack the field
        try {
            Field f = config.getClass().getField("screenLayout");
            // The mask keeps only the size bits; the other bits of screenLayout describe other
            // attributes.
            screenSize = f.getInt(config) & Configuration.SCREENLAYOUT_SIZE_MASK;
		} catch (NoSuchFieldException e) {
        	Log.i("Sample SDK", "Screen size not available.");
		} catch (IllegalAccessException e) {
			Log.e("Sample SDK",	"Not able to to get Screen size", e);
		}
		// The size values map to small through xlarge. UNDEFINED (0), which is also what a missing
		// field leaves, maps to normal. Any other value maps to DEFAULT.
		return screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL ? ScreenSize.small 
				: (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL ? ScreenSize.normal
						: (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE ? ScreenSize.large
								: (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE ? ScreenSize.xlarge
										: (screenSize == Configuration.SCREENLAYOUT_SIZE_UNDEFINED ? ScreenSize.normal : ScreenSize.DEFAULT))));
	}
	
	/**
	 * Only the four densities low through extra-high map to folders. A 0 left by a missing field,
	 * or any other dpi value such as 480, gives DEFAULT and so a path with no density folder.
	 */
	private Density resolveDensity(Activity context) {
		DisplayMetrics metrics = context.getApplicationContext().getResources().getDisplayMetrics();
		int densityDpi = 0;
        // densityDpi is read by reflection because older platforms lack the field
        try {
            Field f = metrics.getClass().getField("densityDpi");
            densityDpi = f.getInt(metrics);
		} catch (NoSuchFieldException e) {
        	Log.i("Sample SDK", "Screen density not available.");
		} catch (IllegalAccessException e) {
			Log.e("Sample SDK", "Not able to to get Screen density", e);
		}
		// For example, densityDpi 240 equals DENSITY_HIGH and gives hdpi.
		return densityDpi == DisplayMetrics.DENSITY_LOW ? Density.ldpi : (densityDpi == DisplayMetrics.DENSITY_MEDIUM ? Density.mdpi 
				: (densityDpi == DisplayMetrics.DENSITY_HIGH ? Density.hdpi 
						: (densityDpi == DisplayMetrics.DENSITY_XHIGH ? Density.xhdpi : Density.DEFAULT)));
	}
	
	
		
}
