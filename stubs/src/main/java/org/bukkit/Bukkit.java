// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit;

public final class Bukkit {

	private static Server server;

	public static Server getServer() {
		return server;
	}

	/** Set by the server that loads the plug-ins. */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}
}
