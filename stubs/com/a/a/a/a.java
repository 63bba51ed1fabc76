// Stand-in for the in-app billing service interface (obfuscated name).
package com.a.a.a;

import android.os.Bundle;
import android.os.RemoteException;

public interface a {
	/** Owned purchases of the given type. */
	Bundle a(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

	/** A buy intent for the product. */
	Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

	/** Consumes a purchase; 0 when done. */
	int b(int apiVersion, String packageName, String purchaseToken) throws RemoteException;
}
