// Stand-in for the Crashlytics kit (crash reporting), which is not served: it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
