package com.belmetix.mobile.webview.support;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONException;
import org.json.JSONObject;

import com.belmetix.mobile.webview.sdk.AdSettings;

/**
 * Runs in an AsyncTask to check for, download and install an updated package.
 */
public class PackageUpdater extends AsyncTask<Object, Integer, Void> {

    protected static String oldPackageName = "pflx_old";
    protected static String newPackageName = "pflx_new";

    @Override
    protected void onProgressUpdate(Integer... values) {
        logProgress(values);
    }

    @Override
    protected Void doInBackground(Object... params) {
        return runUpdate(params);
    }

    protected Void runUpdate(Object... params) {

        if (params == null || params.length < 2) {
            throw new IllegalArgumentException("Invalid URL parameters");
        }
        String baseUrl = (String)params[0];
        Context context = (Context) params[1];

        // Get version information from the server
        String jsonString = fetchUpdateInfo(baseUrl, context);

        if (jsonString == null) {
            Log.e("Belmetix SDK", "No response received from server for package update");
        } else {
            try {
                final JSONObject jsonObject = new JSONObject(jsonString);

                // "forceupdate" makes the update happen regardless of the version
                boolean forceUpdate;
                try {
                    forceUpdate = jsonObject.getBoolean("forceupdate");
                } catch (JSONException je) {
                    forceUpdate = false;
                }

                // Get the latest available version from the server and compare it to what we already have
                final SdkInfo sdkInfo = SdkInfo.getInstance(context);
                final String currentVersion = sdkInfo.getSdkVersionCode(context);
                final String remoteVersion;
                final boolean isNewerVersion;

                if (forceUpdate) {
                    isNewerVersion = true;
                    remoteVersion = null;
                } else {
                    remoteVersion = jsonObject.getString("sdkversioncode");
                    isNewerVersion = isNewerVersion(remoteVersion, currentVersion);
                }

                if (isNewerVersion) {
                    // New version of package is available, so download it and update.
                    final String md5Checksum = jsonObject.getString("hash");
                    if (md5Checksum == null || md5Checksum.length() == 0) {
                        Log.e("Belmetix SDK", "Invalid expected Md5 Checksum");
                    } else {
                        final String packageUrl = jsonObject.getString("url");
                        if (packageUrl == null || packageUrl.length() == 0) {
                            Log.e("Belmetix SDK", "Invalid Update Url");
                            return null;
                        }

                        final String baseServerUrl = AdSettings.getInstance((Application)context.getApplicationContext()).getAdHostingUrl();
                        if (baseServerUrl == null || baseServerUrl.length() == 0) {
                            Log.e("Belmetix SDK", "Invalid ad hosting url");
                            return null;
                        }
                        final String finalUrl = baseServerUrl + packageUrl;

                        // This will download the package and do an MD5 check on the resulting file.
                        final boolean downloaded = downloadPackage(finalUrl, md5Checksum, context);
                        if (!downloaded) {
                            Log.e("Belmetix SDK", "Download of updated package failed");
                        } else {
                            final File newPackageFolder = getNewPackageFile(context);
                            PackageExtractor pe = PackageExtractor.getInstance(context);
                            File belmetixFolder = pe.getFolder(context);
                            File oldPackageFolder = new File(context.getFilesDir(), oldPackageName);

                            pe.updatePackage(context, newPackageFolder, belmetixFolder, oldPackageFolder);

                            Log.i("Belmetix SDK", "Belmetix package is updated from " + currentVersion + " to " + remoteVersion);
                            sdkInfo.resetProperties();
                        }
                    }
                }
            } catch (JSONException je) {
                Log.e("Belmetix SDK", "Failed to retrieve value from JSON: " + je.getMessage(), je);
            }
        }

        return null;
    }

    /**
     * Returns true if the dot-separated numeric version "remoteVersion"
     * is newer than "currentVersion."
     *
     * @param remoteVersion String containing version of package available remotely.
     * @param currentVersion String containing version of package present locally.
     * @return True if remote version is newer than local version.
     */
    protected boolean isNewerVersion(String remoteVersion, String currentVersion) {
        boolean result = false;

        if (remoteVersion != null && !"".equals(remoteVersion) && currentVersion != null && !"".equals(currentVersion)) {
            final String[] currentTree = currentVersion.split("\\.");
            final String[] remoteTree = remoteVersion.split("\\.");
            for (int r=0; r<remoteTree.length; r++) {
                final int remoteNum = Integer.parseInt(remoteTree[r]);
                final int currentNum;
                if (currentTree.length > r) {
                    currentNum = Integer.parseInt(currentTree[r]);
                } else {
                    currentNum = -1;
                }

                if (remoteNum > currentNum) {
                    return true;
                }
                if (remoteNum < currentNum) {
                    return false;
                }
            }
        }

        return result;
    }

    protected String fetchUpdateInfo(String baseUrl, Context context) {
        String result = null;
        InputStream is = null;
        try {

            is = openHttpStream(baseUrl, context);
            if (is == null) {
                Log.e("Belmetix SDK", "Couldn't open stream to the destination path");
            } else {
                final StringBuilder sb = new StringBuilder();

                try {
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 256);
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                } finally {
                    is.close();
                }

                result = sb.toString();
            }

        } catch (ClientProtocolException cpe) {
            // HTTP protocol error, just log this and continue.
            Log.e("Belmetix SDK", "Error in fetching update package " + cpe.getMessage());

        } catch (IOException e) {
            // Just log this and continue.
            Log.e("Belmetix SDK", "Error in fetching update package " + e.getMessage());

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ioe) {
                    // do nothing here
                }
            }
        }

        return result;
    }

    protected File getNewPackageFile(Context context) {
        return new File(context.getFilesDir(), newPackageName);
    }

    protected boolean downloadPackage(String url, String expectedMd5, Context context) {

        InputStream is = null;
        OutputStream os = null;
        File zipFile = null;

        boolean downloadCompleted = false;
        boolean checksumVerified = false;

        try {
            is = openHttpStream(url, context);
            if (is == null) {
                Log.e("Belmetix SDK", "Couldn't open stream to the destination path");
            } else {
                // Recreate the new package folder, get rid of an old zip file if it is already there.
                final PackageExtractor pe = PackageExtractor.getInstance(context);
                final File zipContent = getNewPackageFile(context);
                PackageExtractor.deleteRecursively(zipContent);
                zipContent.mkdir();

                // Write the package to the file
                zipFile = new File(zipContent, pe.getZipFileName());
                if (zipFile.exists()) {
                    zipFile.delete();
                }

                os = new FileOutputStream(zipFile);
                final byte data[] = new byte[1024];
                int count;

                while ((count = is.read(data)) > 0) {
                    os.write(data, 0, count);
                }
                downloadCompleted = true;

                // Check the checksum of the zip file that was just downloaded.
                checksumVerified = expectedMd5.equalsIgnoreCase(computeMd5(zipFile));
            }

        } catch (ClientProtocolException cpe) {
            // HTTP protocol error, just log this and continue.
            Log.e("Belmetix SDK", "Error in fetching update package " + cpe.getMessage());

        } catch (IOException e) {
            // Just log this and continue.
            Log.e("Belmetix SDK", "Error in fetching update package " + e.getMessage());
        } finally {
            if (is != null) {
                // Close the inputstream if it's hanging around
                try {
                    is.close();
                } catch (IOException ioe) {
                    // do nothing here
                }
            }

            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (IOException ioe) {
                    // do nothing
                }
            }

            // Delete the file if the download fails
            if (zipFile != null && zipFile.exists()) {
                if (!downloadCompleted || !checksumVerified) {
                    zipFile.delete();
                }
            }
        }

        return (downloadCompleted && checksumVerified);
    }

    /**
     * Computes the MD5 hash of the input file as a lowercase hex string.
     *
     * @param checkedFile File Object
     * @return MD5 Hash of input file, or null if it could not be computed
     */
    private String computeMd5(File checkedFile) {

        String result = null;

        try {
            final InputStream zipContentStream = new FileInputStream(checkedFile);
            final MessageDigest md = MessageDigest.getInstance("MD5");
            final byte[] buf = new byte[1024];
            int read;

            do {
                read = zipContentStream.read(buf);
                if (read > 0) {
                    md.update(buf, 0, read);
                }
            } while (read != -1);

            zipContentStream.close();
            final byte data[] = md.digest();

            if (data != null) {
                result = "";

                for (int j = 0; j < data.length; j++) {
                    result += Integer.toString((data[j] & 0xff) + 0x100, 16).substring(1);
                }
            }

        } catch(Exception e) {
            // Any failure leaves the result null, which callers treat as a mismatch.
        }

        return result;
    }

    /**
     * Logs the update progress in percent.
     * @param progress
     */
    protected void logProgress(Integer... progress) {
        Log.d("Belmetix SDK", "Updated " + progress[0] + " %");
    }

    private InputStream openHttpStream(String urlWithHost, Context context) throws IOException {

        // Returns the response body on HTTP 200, otherwise null
        InputStream result = null;
        final BasicHttpParams httpParams = new BasicHttpParams();
        final DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
        final HttpGet request = new HttpGet(urlWithHost);

        final SdkInfo sdkInfo = SdkInfo.getInstance(context);
        final Map<String, String> headerMap = sdkInfo.getRequestHeaders(context);
        if (headerMap != null) {
            Set<String> keys = headerMap.keySet();
            for (String key : keys) {
                String value = headerMap.get(key);
                request.addHeader(key, value);
            }
        }

        HttpResponse response = httpClient.execute(request);

        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            result = response.getEntity().getContent();
        } else {
            httpClient.getConnectionManager().shutdown();
        }

        return result;
    }
}
