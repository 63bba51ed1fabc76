// Stand-in for the Google AdMob ad request.
package com.google.ads;

public class d {
}
