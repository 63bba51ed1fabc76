// Stand-in for the Scoreloop score service: the player on this device.
package com.scoreloop.client.android.core.model;

public class User {
}
