// Stand-in for the connectivity check: tries a TCP connection to the scores server.
package com.caltalix.commons.connectivity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ConnectionStatus {

	public boolean isReachable() {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(System.getProperty("vampirerunner.scoresServer.host", "localhost"), Integer.getInteger("vampirerunner.scoresServer.port", 8080)), 500);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

}
