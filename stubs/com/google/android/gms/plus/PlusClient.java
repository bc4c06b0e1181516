// Stands in for Google Play services.
package com.google.android.gms.plus;

/**
 * Empty here, unlike the full Play services client.
 */
public class PlusClient {
}
