// Stand-in for the Baidu location SDK's LocationClient (a device). Its location comes from a
// setting of this machine, the Java system property "baidu.location", in the form
//   latitude,longitude,address
// where address is the rest of the value after the second comma (it may hold commas; it may be
// left out). Unset or unreadable, the client reports a location with no fix (loc type 63,
// coordinates 4.9E-324, no address).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

	static final String PROPERTY = "baidu.location";

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	/** setLocOption */
	public void a(LocationClientOption option) {
	}

	/** registerLocationListener */
	public void b(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** unRegisterLocationListener */
	public void c(BDLocationListener listener) {
		listeners.remove(listener);
	}

	/** start: starts the client and takes one location. */
	public void d() {
		started = true;
		deliver(readLocation());
	}

	/** stop: a location not yet handed over is dropped. */
	public void e() {
		started = false;
	}

	/** isStarted */
	public boolean c() {
		return started;
	}

	/** requestLocation: takes one location; a stopped client takes none. */
	public void b() {
		if (started) {
			deliver(readLocation());
		}
	}

	private void deliver(final BDLocation location) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				// A copy, since a listener may stop the client or unregister itself.
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.a(location);
				}
			}
		});
	}

	static BDLocation readLocation() {
		String value = System.getProperty(PROPERTY);
		if (value == null) {
			return BDLocation.noFix();
		}
		String[] parts = value.split(",", 3);
		if (parts.length < 2) {
			return BDLocation.noFix();
		}
		double latitude;
		double longitude;
		try {
			latitude = Double.parseDouble(parts[0].trim());
			longitude = Double.parseDouble(parts[1].trim());
		} catch (NumberFormatException e) {
			return BDLocation.noFix();
		}
		String address = parts.length > 2 ? parts[2].trim() : "";
		return new BDLocation(latitude, longitude, BDLocation.TYPE_FIX,
				address.isEmpty() ? null : address);
	}
}
