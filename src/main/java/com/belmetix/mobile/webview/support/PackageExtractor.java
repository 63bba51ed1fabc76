/*
 * Installs and refreshes an HTML/JavaScript package under the app's files directory by unpacking a
 * zip named by zipFileName into the pflx folder. installPackage looks for that zip in assets
 * first, then inside belmetix_sdk.jar from assets, then inside the installed APK. The asset zip is
 * unpacked straight into pflx, while the jar and APK sources copy the zip into pflx_tmp, where
 * extractZip unpacks it. compareVersions uses pflx_version.xml to decide whether the fresh copy
 * replaces the live folder, and swapFolders moves the folders with a backup while AdSettings is
 * flagged as updating. extractZip also rewrites asset URLs in each HTML file to point at pflx, and
 * getBaseUrl picks which of the two locations pages load from.
 */
package com.belmetix.mobile.webview.support;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.belmetix.mobile.webview.sdk.AdSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class PackageExtractor
{
    /**
     * Single shared instance; createInstance fills it on first use, and later calls return the
     * same object whatever Context they pass.
     */
    private static PackageExtractor instance;
    /**
     * Folder names are relative to Context.getFilesDir(); pflx holds the live package.
     */
    private String folderName = "pflx";
    /**
     * Serves as the asset name, the jar entry name searched for, and the file name of the archive
     * inside the target folder before unpacking.
     */
    private String zipFileName = "js-client-android.zip";
    private String tmpFolderName = "pflx_tmp";

    /**
     * The context is not used, so no instance state depends on it.
     */
    private PackageExtractor(Context context)
    {
    }

    /**
     * Lazily creates the instance through createInstance, so getInstance and createInstance hand
     * out the same object.
     */
    public static PackageExtractor getInstance(Context context)
    {
        if(null == instance)
        {
            instance = createInstance(context);
        }

        if(null == instance)
        {
            throw new IllegalStateException();
        }

        return instance;
    }

    public static PackageExtractor createInstance(Context context)
    {
        if(null == instance)
        {
            instance = new PackageExtractor(context);
        }

        return instance;
    }

    public String getFolderName()
    {
        return folderName;
    }

    public String getZipFileName()
    {
        return zipFileName;
    }

    /**
     * Always resolves pflx; extractZip builds its rewritten URLs from this even when it is
     * unpacking into pflx_tmp.
     */
    public File getFolder(Context context)
    {
        return new File(context.getFilesDir(), getFolderName());
    }

    public String getTmpFolderName()
    {
        return tmpFolderName;
    }

    /**
     * Sources are tried in order: a zip in assets, extracted straight into pflx; belmetix_sdk.jar
     * in assets; then the installed APK itself. The last two go through pflx_tmp.
     */
    public void installPackage(Context context)
    {
        File folder = new File(context.getFilesDir(), getFolderName());
        File tmpFolder =  new File(context.getFilesDir(), getTmpFolderName());
        // pflx_tmp must exist before the jar or APK paths write the zip into it, because
        // FileOutputStream does not create missing parent folders.
        if(!tmpFolder.exists())
        {
            tmpFolder.mkdir();
        }

        // The asset path wipes the previous install and writes and unpacks straight into pflx, so
        // extractZip on pflx_tmp below returns at once unless a zip was left there by an earlier
        // run.
        boolean extracted = copyZipFromAssets( context );
        if (extracted){
            extractZip( context, folder );
        }
        if (!extracted){
            extracted = extractJarFromAssets( context, tmpFolder );
        }
        if(!extracted)
        {
            extracted = extractHtmlFromApk( context, tmpFolder );
        }
        if(extracted)
        {
            extractZip( context, tmpFolder );
        }

        // Example: pflx exists with an html folder, and its PFLEX_SDK_VERSION_CODE is not older
        // than pflx_tmp's, so the fresh copy is dropped; in any other case pflx_tmp replaces pflx.
        if(folder.exists() && isAlreadyExtracted(context, folder, tmpFolder))
        {
            deleteRecursively(tmpFolder);
            Log.d("Belmetix SDK", "Belmetix package is already extracted");
        }
        else
        {
            File oldFolder = new File(context.getFilesDir(), PackageUpdater.oldPackageName);
            // Argument order matters: swapFolders moves its second folder to its third and its
            // first into the second's place, so here pflx_tmp becomes pflx and the old pflx sits
            // in the backup folder only while the swap runs.
            swapFolders( context , tmpFolder, folder, oldFolder );
            // SdkInfo properties are reset after the swap, as extractZip also does after a
            // successful unpack.
            SdkInfo.getInstance(context).resetProperties();
        }
    }

    private boolean isAlreadyExtracted(Context context, File folder, File tmpFolder)
    {
        boolean isAlreadyExtracted = false;
        File htmlDir = new File(folder, "html");

        // A pflx without an html folder counts as not installed, so the else branch in
        // installPackage replaces it.
        if(htmlDir.exists() && htmlDir.isDirectory())
        {
            isAlreadyExtracted = compareVersions(context, folder, tmpFolder);
        }

        return isAlreadyExtracted;
    }

    private boolean compareVersions(Context context, File folder, File tmpFolder)
    {
        // Defaults to true, so the existing package is kept when there is no pflx_tmp, no new
        // version file, or a version file that cannot be opened.
        boolean isSameVersion = true;
        if(tmpFolder.exists())
        {
            try
            {
                File newVersionFile = new File(tmpFolder, "pflx_version.xml");
                File oldVersionFile = new File(folder, "pflx_version.xml");

                if(!newVersionFile.exists())
                {
                    isSameVersion = true;
                }
                else if(!oldVersionFile.exists())
                {
                    isSameVersion = false;
                }
                else
                {
                    Properties newVersion = new Properties();
                    Properties oldVersion = new Properties();

                    ResourceLoader.get(context).parseVersion(new FileInputStream(newVersionFile), newVersion);
                    ResourceLoader.get(context).parseVersion(new FileInputStream(oldVersionFile), oldVersion);

                    // Only PFLEX_SDK_VERSION_CODE is compared; PackageUpdater.isNewerVersion
                    // decides the ordering, and any result other than newer leaves isSameVersion
                    // true.
                    String newVersionCode = newVersion.getProperty("PFLEX_SDK_VERSION_CODE");
                    String oldVersionCode = oldVersion.getProperty("PFLEX_SDK_VERSION_CODE");

                    if(new PackageUpdater().isNewerVersion(newVersionCode, oldVersionCode))
                    {
                        isSameVersion = false;
                    }
                }
            }
            catch (FileNotFoundException e)
            {
                Log.e("Belmetix SDK", "Not able to compare version", e);
            }
        }

        return isSameVersion;
    }

    private boolean copyZipFromAssets( Context context )
    {
        //Copy zip file to the package folder if present in assets
        boolean copied = false;
        File folder = new File( context.getFilesDir(), this.getFolderName() );

        InputStream is = null;
        FileOutputStream fos = null;
        byte[] b = new byte[1024];

        // Opening the asset is the first step, so a missing zip throws before clearFolder runs and
        // an existing install survives.
        try
        {
            is = context.getAssets().open(getZipFileName());

            // Clear out old folder install new version
            clearFolder(context);
            folder.mkdir();

            File target=new File(folder, getZipFileName());
            fos = new FileOutputStream(target);

            int read=0;

            // Copies in 1024-byte chunks; read returns -1 at the end of the stream, which ends the
            // loop.
            while((read=is.read(b)) > 0) {
                fos.write(b, 0, read);
            }
            copied =true;

        }
        catch(IOException ex)
        {
            Log.e("Belmetix SDK", "Not able to get " + getZipFileName() + " from assets folder" );
        }
        finally
        {
            closeQuietly(is, fos, null);
        }

        return copied;
    }

    private void clearFolder(Context context)
    {
        File folder = new File( context.getFilesDir(), this.getFolderName() );
        deleteRecursively(folder);
    }

    /**
     * Works depth-first, deleting children before their directory; the first failed deletion stops
     * the walk and returns false, leaving the rest in place. A null or missing file also returns
     * false, so callers cannot tell "nothing to delete" from a failure.
     */
    protected static boolean deleteRecursively( File file )
    {
        if (file == null || !file.exists())
            return false;

        if ( file.isDirectory())
        {
            for (String child : file.list())
            {
                final File childFile = new File(file, child);
                if (!deleteRecursively(childFile))
                    return false;
            }
        }

        return file.delete();
    }

    /**
     * Copies belmetix_sdk.jar out of assets into pflx_tmp, then opens that copy as a jar to pull
     * the package zip out of it; the copied jar stays in pflx_tmp and moves with it on a swap.
     */
    private boolean extractJarFromAssets( Context context, File tmpFolder )  {
        InputStream is = null;
        FileOutputStream fos = null;
        byte[] b = new byte[1024];
        boolean extracted = false;
        try {
            is = context.getAssets().open("belmetix_sdk.jar");
            final File target=new File(tmpFolder, "belmetix_sdk.jar");

            fos = new FileOutputStream(target);
            int read=0;
            while((read=is.read(b)) > 0) {
                fos.write(b, 0, read);
            }
            extracted =true;
        }
        catch(IOException ex)
        {
            Log.e("Belmetix SDK", "Not able to extract html package. belmetix_sdk.jar is not present in assets folder" );
        }
        finally
        {
            closeQuietly(is, fos, null);
        }

        // Success needs both the copy and a matching zip entry inside the jar.
        if (extracted)
        {
            File targetFile = new File(tmpFolder, "belmetix_sdk.jar");
            extracted =  extractHtmlFromJar(context, targetFile.getAbsolutePath() , tmpFolder);
        }

        return extracted;
    }

    private boolean extractHtmlFromApk(Context context, File tmpFolder)
    {
        boolean extracted = false;

        String apkUrl = null;
        try
        {
            // sourceDir is the path of the installed APK, which is a zip archive that JarFile can
            // open.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            apkUrl = appInfo.sourceDir;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e("Belmetix SDK", "Not able to extract html package", e);
        }

        if(null != apkUrl)
        {
            extracted =  extractHtmlFromJar(context, apkUrl, tmpFolder);
        }

        return extracted;
    }

    /**
     * Only an entry whose full name equals zipFileName matches, so the zip must sit at the archive
     * root; a file with the same name in a subfolder is ignored.
     */
    private boolean extractHtmlFromJar(Context context, String jarUrl, File tmpFolder)
    {
        boolean extracted = false;
        boolean found = false;
        JarFile jar = null;
        InputStream is = null;
        FileOutputStream fos = null;
        byte[] b = new byte[1024];
        try
        {
            // A missing or unreadable archive throws IOException here, and the method returns
            // false.
            jar = new JarFile(new File(jarUrl));

            for( Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements()
                    ; )
            {
                final JarEntry entry = entries.nextElement();

                if(entry.getName().equals(getZipFileName()))
                {
                    is = jar.getInputStream(entry);
                    // Open the output file
                    final File target=new File(tmpFolder, getZipFileName());
                    fos = new FileOutputStream(target);
                    // While reading the input, wire it to the output stream
                    int read=0;
                    while((read=is.read(b)) > 0) {
                        fos.write(b, 0, read);
                    }
                    found = true;
                }
            }
            // Succeeds once all entries were read and the zip was among them
            extracted = found;
        }
        catch (IOException e)
        {
            Log.e("Belmetix SDK", "Not able to extract html package", e);
        }
        finally
        {
            closeQuietly(is, fos, null);
            closeQuietly(jar);
        }

        return extracted;
    }

    /**
     * Closes each non-null stream in order; an IOException from one skips the ones after it and is
     * only logged.
     */
    private void closeQuietly(InputStream is, FileOutputStream fos, FileWriter fileWriter)
    {
        try
        {
            if(null != is)
            {
                is.close();
            }
            if(null != fos)
            {
                fos.close();
            }
            if(null != fileWriter)
            {
                fileWriter.close();
            }
        }
        catch(IOException ex)
        {
            Log.e("Belmetix SDK", "Not able to extract html package", ex);
        }
    }

    private void closeQuietly(ZipFile zip)
    {
        try
        {
            if(null != zip)
            {
                zip.close();
            }
        }
        catch(IOException ex)
        {
            Log.e("Belmetix SDK", "Not able to extract html package", ex);
        }
    }

    /**
     * Unpacks the zip already placed in pflx, then swaps: pflxtmp is moved to pflxbackup, and pflx
     * takes pflxtmp's name.
     */
    public void updatePackage(Context context, File pflx, File pflxtmp, File pflxbackup)
    {
        extractZip(context, pflx);
        swapFolders(context, pflx, pflxtmp, pflxbackup);
    }

    /**
     * Moves pflxtmp aside to pflxbackup, renames pflx to pflxtmp, then deletes the backup. If the
     * second rename fails, the backup is renamed back to pflxtmp. The AdSettings updating flag is
     * set for the whole swap and cleared in finally, even on failure.
     */
    private void swapFolders(Context context, File pflx, File pflxtmp, File pflxbackup)
    {
        boolean backupMade = false;
        boolean success = false;

        try
        {
            AdSettings.getInstance((Application)context.getApplicationContext()).setUpdating(true);
            // A backup left over from an earlier run is removed first, so its name is free for the
            // rename.
            deleteRecursively( pflxbackup );
            pflxtmp.renameTo( pflxbackup );
            // renameTo reports failure through its return value, not by throwing, so a failed
            // swap is thrown to reach the restore below.
            backupMade = true;
            if (!pflx.renameTo(pflxtmp))
                throw new IOException("Not able to move " + pflx + " to " + pflxtmp);
            success = true;
            // The backup is deleted only after the new folder is in place.
            deleteRecursively(pflxbackup);
        }
        catch(Exception ex)
        {
            Log.e("Belmetix SDK", "Error during copying of files" , ex);
            // Restore the backup only when the swap itself failed
            if (!success)
            {
                if(backupMade)
                {
                    pflxbackup.renameTo( pflxtmp );
                }
            }
        }
        finally
        {
            AdSettings.getInstance((Application)context.getApplicationContext()).setUpdating(false);
        }

    }

    private void extractZip(Context context, File folder)
    {
        // Returns early when folder holds no zip, as with pflx_tmp after the asset path.
        File zipFile = new File(folder, getZipFileName());

        InputStream is = null;
        FileOutputStream fos = null;
        FileWriter fileWriter = null;
        ZipFile zip = null;

        byte[] b = new byte[1024];

        try
        {
            if(!zipFile.exists())
                return;

            zip = new ZipFile(zipFile);

            Enumeration entries =  zip.entries();

            String basepath = "file://" + getFolder(context) + File.separator;
            String folderPath = folder.getCanonicalPath() + File.separator;

            while (entries.hasMoreElements())
            {
                final ZipEntry entry = (ZipEntry) entries.nextElement();
                // Create a file for the entry
                final File file = new File(folder, entry.getName());
                // Entries whose canonical path falls outside folder, such as ../a.js, are skipped
                // instead of written.
                if (!file.getCanonicalPath().startsWith(folderPath))
                {
                    Log.e("Belmetix SDK", "Skipping package entry outside of package folder: " + entry.getName());
                    continue;
                }
                // mkdir creates one level only, so nested paths depend on the archive listing
                // parent directory entries first. If a file's parent is missing, FileOutputStream
                // throws, and the whole folder is deleted.
                if (entry.isDirectory())
                {
                    // Make the directory
                    file.mkdir();
                    continue;
                }

                is = zip.getInputStream(entry);
                // Open the output file
                fos = new FileOutputStream(file);
                // Non-HTML entries are copied byte for byte; HTML entries are read whole as text
                // so their asset URLs can be rewritten.
                if(!entry.getName().endsWith(".html"))
                {
                    // While reading the input, wire it to the output stream
                    int read=0;
                    while((read=is.read(b)) > 0) {
                        fos.write(b, 0, read);
                    }
                }
                else
                {
                    // Point asset urls in the html to the extracted package folder
                    String htmlContent = ResourceLoader.readAll(is);
                    htmlContent = htmlContent.replaceAll("file:///android_asset", basepath);

                    // The FileOutputStream opened above has already created the file; FileWriter
                    // reopens it and writes the rewritten text in the platform default charset.
                    fileWriter = new FileWriter(file);
                    fileWriter.write(htmlContent);
                    fileWriter.flush();
                    fileWriter.close();
                }
                fos.close();
            }

            Log.d("Belmetix SDK", "Extracting belmetix package is successful");
            // Reached only when every entry was handled without an exception.
            SdkInfo.getInstance(context).resetProperties();

        }
        catch (ZipException ex)
        {
            Log.e("Belmetix SDK", "Not able to extract html package", ex);
            // A partly extracted package is removed, so it cannot replace a working one.
            deleteRecursively(folder);
        }
        catch (IOException ex)
        {
            Log.e("Belmetix SDK", "Not able to extract html package", ex);
            deleteRecursively(folder);
        }
        finally
        {
            closeQuietly(is, fos, fileWriter);
            closeQuietly(zip);
        }
    }

    /**
     * Returns the assets URL when the zip exists in assets, and otherwise the file URL of pflx.
     * The asset is opened only to test that it exists and is closed at once.
     */
    public String getBaseUrl(Context context)
    {
        final String assets = "file:///android_asset/";
        String url = assets;
        InputStream is = null;
        try
        {
            is = context.getAssets().open(getZipFileName());
            url = assets;
            closeQuietly(is, null, null);
        }
        catch(IOException e)
        {
            closeQuietly(is, null, null);
            is = null;
            url = null;
        }
        catch (Throwable e)
        {
            closeQuietly(is, null, null);
            // Errors other than IOException close the stream and propagate unchanged.
            throw e;
        }
        if( null == url )
        {
            url = "file://" + this.getFolder(context) + File.separator;
        }
        return url;
    }

}
