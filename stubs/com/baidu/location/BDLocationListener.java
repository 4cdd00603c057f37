// Stand-in for the Baidu location SDK's BDLocationListener (obfuscated member names as the app calls them).
package com.baidu.location;

public interface BDLocationListener {

	/** onReceiveLocation: a location the client has taken. */
	void a(BDLocation location);

	/** onReceivePoi: points of interest near a location (this stand-in never sends any). */
	void b(BDLocation location);
}
