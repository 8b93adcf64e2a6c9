// Stand-in for the connectivity monitor: tells whether reachability changed at the last update.
package com.caltalix.commons.connectivity;

public class ConnectionMonitor {

	private final ConnectionStatus connectionStatus;
	private Boolean connected;
	private boolean wasConnected, wasDisconnected;

	public ConnectionMonitor(ConnectionStatus connectionStatus) {
		this.connectionStatus = connectionStatus;
	}

	public void update() {
		Boolean previous = connected;
		connected = connectionStatus.isReachable();
		wasConnected = Boolean.FALSE.equals(previous) && connected;
		wasDisconnected = Boolean.TRUE.equals(previous) && !connected;
	}

	public boolean wasConnected() {
		return wasConnected;
	}

	public boolean wasDisconnected() {
		return wasDisconnected;
	}

}
