/*
 * Collects SDK version, app, device, locale and postal-code details through one shared instance
 * and turns them into HTTP request headers in getRequestHeaders. The two version values come from
 * a properties set that is loaded on the first lookup and cached in mProperties. The cache is kept
 * until resetProperties clears it, and PackageUpdater calls resetProperties after installing a
 * package so the next lookup reloads the new version file. App version name, OS version, model and
 * brand are URL-encoded so they can be placed inside header values.
 */
package com.belmetix.mobile.webview.support;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import com.belmetix.mobile.webview.sdk.AdSettings;

/**
 * SdkInfo returns various information about the client, the app and the SDK.
 */
public class SdkInfo {

    /**
     * Null until the first property lookup; if the loader returns null it stays null, and every
     * later lookup tries the load again.
     */
    private Properties mProperties;

    /**
     * Set once by the first getInstance or createInstance call and never replaced, so every caller
     * shares the same cached properties.
     */
    private static SdkInfo instance;

    public static SdkInfo getInstance(Context context) {
        if (instance == null) {
            instance = createInstance(context);
        }
        if (instance == null) {
            throw new IllegalStateException();
        }
        return instance;
    }

    /**
     * Returns the existing instance when there is one, so a second call with a different context
     * still gives back the first object; the constructor does not keep the context.
     */
    public static SdkInfo createInstance(Context context) {
        if (instance == null) {
            instance = new SdkInfo(context);
        }
        return instance;
    }

    private SdkInfo(Context context) {
    }

    /**
     * Looks up the property in the lazily loaded set and returns null when the set could not be
     * loaded or the key is absent.
     */
    private String getProperty(Context context, String propertyName) {
        if (mProperties == null) {
            ResourceLoader loader = ResourceLoader.get(context);
            mProperties = loader.loadVersionProperties(context);
        }
        String result = null;
        if (mProperties != null) {
            result = mProperties.getProperty(propertyName);
        }
        return result;

    }


    public String getAdVersion(Context context) {
        if (context == null) throw new IllegalArgumentException();
        String property = getProperty(context, "PFLEX_AD_VERSION");
        return property == null ? "" : property;
    }

    public String getSdkVersionCode(Context context) {
        if (context == null) throw new IllegalArgumentException();
        // A missing key gives "" instead of null. With an empty current version,
        // PackageUpdater.isNewerVersion returns false, so an update then happens only when the
        // server sets forceupdate.
        String property = getProperty(context, "PFLEX_SDK_VERSION_CODE");
        return property == null ? "" : property;
    }

    public String getAppName(Context context) {
        if (context == null) {
            throw new IllegalArgumentException();
        }
        CharSequence appName = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            appName = context.getPackageManager().getApplicationLabel(info);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Belmetix SDK", "Not able to found application name", e);

        }
        return appName == null ? null : appName.toString();
    }

    public int getAppVersionCode(Context context) {
        if (context == null) {
            throw new IllegalArgumentException();
        }
        // -1 is returned when the package lookup fails and then appears as-is in the referer
        // string.
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Belmetix SDK", "Application Version Name not found", e);
        }
        return versionCode;
    }

    public String getAppVersionName(Context context) {
        if (context == null) {
            throw new IllegalArgumentException();
        }
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Belmetix SDK", "Application Version Name not found", e);
        }
        // If the lookup failed, null passes through urlEncode unchanged, and getReferer's
        // String.format prints it as the text "null".
        return urlEncode(versionName);

    }

    public String getReferer(Context context) {
        if (context == null) {
            throw new IllegalArgumentException();
        }

        String appName = getAppName(context);
        String encodedAppName = (appName == null) ? null : urlEncode(appName);
        return String.format("app://%s/%s/%s", encodedAppName, getAppVersionCode(context), getAppVersionName(context));
    }

    public String getUserAgent(Context context) {
        // The carrier slot is filled with the device brand. Example: "os=Android 13;
        // device=Pixel+7; carrier=google; language=en_US", with the language taken from
        // Locale.toString().
        return String.format("os=Android %s; device=%s; carrier=%s; language=%s", getOsVersion(), getDeviceModel(), getDeviceBrand(), getLanguage(context));
    }

    public String getOsVersion() {
        return urlEncode(Build.VERSION.RELEASE);
    }

    public String getDeviceModel() {
        return Build.MODEL != null ? urlEncode(Build.MODEL) : "";
    }

    public String getDeviceBrand() {
        return Build.BRAND != null ? urlEncode(Build.BRAND) : "";
    }

    public String getLanguage(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        //noinspection deprecation
        final Locale locale = context.getResources().getConfiguration().locale;
        return locale.toString();
    }


    public String getPostalCode(Context context) {
        // Looks for a field of type "uspostalcode" in the app info and uses its value
        String postalCode = null;
        AdSettings adSettings = AdSettings.getInstance((Application)context.getApplicationContext());
        if (adSettings.hasAppInfo()) {
            AppInfo appInfo = adSettings.getAppInfo();
            // Scans every field. If several fields carry the "uspostalcode" validation, the value
            // of the last one in sorted order wins.
            Collection<String> fieldNames = appInfo.getSortedFields();
            for (String field : fieldNames) {
                String[] validations = appInfo.getValidations(field);
                if (validations != null && validations.length > 0) {
                    for (String validation : validations) {
                        if (validation != null && validation.equals("uspostalcode")) {
                            postalCode = adSettings.getFieldValue(field);
                        }
                    }
                }
            }
        }

        // Example: a field value of 94105 gives "zip=94105;country=US". When no field matches,
        // null is returned and getRequestHeaders leaves the postal-code header out.
        return postalCode != null ? String.format("zip=%s;country=US", postalCode) : postalCode;

    }

    /**
     * URL-encodes the given string as UTF-8. Null stays null.
     */
    private String urlEncode(String inString) {
        String outString;
        try {
            // A null input is returned as null rather than passed to URLEncoder. If UTF-8 is
            // unsupported, the raw string is returned unencoded.
            outString = inString == null ? inString : URLEncoder.encode(inString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            outString = inString;
            Log.d("Belmetix SDK", "UTF-8 encoding not supported on device");
        }

        return outString;

    }

    public Map<String, String> getRequestHeaders(Context context) {
        // Version, app and device information sent as request headers.
        Map<String, String> map  = new HashMap<String, String>();
        map.put("X-Pflex-Ad-Version", getAdVersion(context));
        map.put("X-Pflex-Ad-Sdk-Version", getSdkVersionCode(context));
        map.put("X-Pflex-Referer", getReferer(context));
        map.put("X-Pflex-Agent", getUserAgent(context));
        map.put("Accept-Language", getLanguage(context));

        String zipCode = getPostalCode(context);
        if (zipCode != null) {
            map.put("X-Pflex-Postalcode", zipCode);
        }

        return map;
    }

    protected void resetProperties() {
        mProperties = null;
    }

}
