// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit;

import org.bukkit.entity.Player;

public interface Server {

	/** An online player: the exact name with case ignored, else one whose name starts with it, else null. */
	Player getPlayer(String name);

	/** Sends the message to every online player. */
	void broadcastMessage(String message);
}
