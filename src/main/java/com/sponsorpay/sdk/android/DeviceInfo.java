package com.sponsorpay.sdk.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Reads device identifiers, locale and OS strings once, at construction; the getters return these
 * snapshots and never re-read them.
 */
public class DeviceInfo {

    private String mUDID;

    private String mOsVersion;

    private String mPhoneVersion;

    private String mLanguageSetting;

    private static final String ANDROID_OS_PREFIX = "Android OS ";

    protected Context mContext;

    public String getUDID() {
        return this.mUDID;
    }

    public String getOsVersion() {
        return this.mOsVersion;
    }

    public String getPhoneVersion() {
        return this.mPhoneVersion;
    }

    public String getLanguageSetting() {
        return this.mLanguageSetting;
    }
    
    /**
     * Builds a DeviceInfo.
     * 
     * @param context
     *            context.
     */
    public DeviceInfo(Context context) {

        this.mContext = context;

        // getDeviceId needs the READ_PHONE_STATE permission and can return null on devices without
        // telephony, so mUDID may be null.
        TelephonyManager telephonyManager = (TelephonyManager) this.mContext
                .getSystemService(Context.TELEPHONY_SERVICE);

        // set the unique device id (udid)
        this.mUDID = telephonyManager.getDeviceId();

        // Locale.toString joins language and country with an underscore, for example "en_US", or
        // just "de" when no country is set.
        this.mLanguageSetting = Locale.getDefault().toString();

        // get the os number
        this.mOsVersion = ANDROID_OS_PREFIX + Build.VERSION.RELEASE;

        // Yields "Manufacturer_Model", with both build strings used as reported and joined by one
        // underscore.
        this.mPhoneVersion = Build.MANUFACTURER + "_" + Build.MODEL;

    }

    /**
     * Retrieve a String from application metadata by a given key
     * 
     * @param pKey
     *            Key name
     * @return Value stored in App manifest. Null if not found, or if
     *         applicationinfo could not be retrieved.
     */
    protected String getStringFromAppMetadata(String pKey) {
        // Metadata is read fresh on every call and is not cached.
        final PackageManager packageManager = mContext.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(
                    mContext.getPackageName(), PackageManager.GET_META_DATA);
            final Bundle metaData = applicationInfo.metaData;
            // An application with no meta-data entries in its manifest has a null bundle rather
            // than an empty one.
            if (metaData == null)
                return null;
            // Returns null when the key is missing; a numeric value under the key is not converted
            // to a string.
            return metaData.getString(pKey);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
    
    /**
     * Retrieve a number from application metadata by a given key
     * 
     * @param pKey
     *            Key name
     * @return Value stored in App manifest. 0 if not found, or if
     *         applicationinfo could not be retrieved.
     */
    protected long getLongFromAppMetadata(String pKey) {
        final PackageManager packageManager = mContext.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(
                    mContext.getPackageName(), PackageManager.GET_META_DATA);
            final Bundle metaData = applicationInfo.metaData;
            if (metaData == null)
                return 0L;
            // Numeric manifest values are stored in the bundle as Integer, so getInt is tried
            // first.
            try {
                // A missing key yields Bundle's default of 0, matching the documented return.
                return metaData.getInt(pKey);
            } catch (java.lang.ClassCastException e) {
                // Reached only when the stored value is not an Integer; the value is then read as
                // a long.
                return metaData.getLong(pKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

}
