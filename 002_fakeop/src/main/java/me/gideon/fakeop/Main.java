/*
 * Handles four prank commands aimed at an online player, plus a config reload. The four are fake
 * op and fake mute, which only send messages, and fake ban and fake stop, which kick the target
 * with a configured text. onCommand checks the command name, then the permission, then that a
 * target name was given and that the player is online. Each failure gets a configured reply.
 * Message strings come from the plugin config, with &-codes turned into section-sign color codes.
 */
package me.gideon.fakeop;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Copies the defaults into the saved config so the message keys read in onCommand exist on
	 * disk for editing.
	 */
	public void onEnable() {
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	/**
	 * Each matched command block returns on every path, so later name checks run only when the
	 * earlier names did not match; a name none of them handles returns false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			// FAKE OP
		if (cmd.getName().equalsIgnoreCase("fakeop")){
			if (sender.hasPermission("trollol.fakeop")) {
				if (args.length == 0) {
					// The regex turns "&c" into "§c": group 2 is the code character, kept after
					// the section sign; only 0-9, a-f, l, o, n and m are converted.
					sender.sendMessage(getConfig().getString("noPlayerSpecified").replaceAll("(&([a-f0-9lonm]))", "\u00a7$2"));
					return true;
				} else {
					// Only the first argument is used; any further ones are ignored.
					Player target = Bukkit.getServer().getPlayer(args[0]);
					if (target == null) {
						sender.sendMessage(getConfig().getString("notOnline").replaceAll("(&([a-f0-9lonm]))", "\u00a7$2"));
						return true;
				} else {
					// Sent only to the target, in gray italics like an op notice; no permissions
					// are changed.
					target.sendMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "[" + sender.getName() + ": Opped " + target.getName() + "]");
					sender.sendMessage(ChatColor.YELLOW + "Haha, " + target.getName() + " just got fooled!");
					return true;
				}
			}
		}
		else {
			sender.sendMessage(getConfig().getString("noPermission").replaceAll("(&([a-f0-9lonm]))", "\u00a7$2"));
			return true;
		}
	}
			// FAKE BAN
		if (cmd.getName().equalsIgnoreCase("fakeban")){
				if (sender.hasPermission("trollol.fakeban")) {
					if (args.length == 0) {
						sender.sendMessage(getConfig().getString("noPlayerSpecified").replaceAll("(&([a-f0-9lonm]))", "\u00a7$2"));
						return true;
					} else {
						Player target = Bukkit.getServer().getPlayer(args[0]);
						if (target == null) {
							sender.sendMessage(getConfig().getString("notOnline").replaceAll("(&([a-f0-9lonm]))", "\u00a7$2"));
							return true;
					} else {
						sender.sendMessage(ChatColor.YELLOW + "Haha, " + target.getName() + " just got fooled!");
						// The kick is real, so the target leaves the server; only the ban is
						// faked.
						target.kickPlayer(getConfig().getString("kickMessage").replaceAll("(&([a-f0-9lonm]))", "\u00a7$2"));
						return true;
					}
				}
			} else {
				sender.sendMessage(getConfig().getString("noPermission").replaceAll("(&([a-f0-9lonm]))", "\u00a7$2"));
				return true;
			}
		}
			// FAKE MUTE
		if (cmd.getName().equalsIgnoreCase("fakemute")){
			if (sender.hasPermission("trollol.fakemute")) {
				if (args.length == 0) {
					sender.sendMessage(getConfig().getString("noPlayerSpecified").replaceAll("(&([a-f0-9lonm]))", "\u00a7$2"));
					return true;
				} else {
					Player target = Bukkit.getServer().getPlayer(args[0]);
					if (target == null) {
						sender.sendMessage(getConfig().getString("notOnline").replaceAll("(&([a-f0-9lonm]))", "\u00a7$2"));
						return true;
				} else {
					sender.sendMessage(ChatColor.YELLOW + "Haha, " + target.getName() + " just got fooled!");
					// Only a message; nothing stops the target from chatting.
					target.sendMessage(getConfig().getString("fakeMuted").replaceAll("(&([a-f0-9lomn]))", "\u00a7$2"));
					return true;
				}
			}
		} else {
			sender.sendMessage(getConfig().getString("noPermission").replaceAll("(&([a-f0-9lonm]))", "\u00a7$2"));
			return true;
		}
	}
			// FAKE STOP
		if (cmd.getName().equalsIgnoreCase("fakestop")){
			if (sender.hasPermission("trollol.fakestop")) {
				if (args.length == 0) {
					sender.sendMessage(getConfig().getString("noPlayerSpecified").replaceAll("(&([a-f0-9lonm]))", "\u00a7$2"));
					return true;
				} else {
					Player target = Bukkit.getServer().getPlayer(args[0]);
					if (target == null) {
						sender.sendMessage(getConfig().getString("notOnline").replaceAll("(&([a-f0-9lomn]))", "\u00a7$2"));
						return true;
				} else {
					sender.sendMessage(ChatColor.YELLOW + "Haha, " + target.getName() + " just got fooled!");
					// Same kind of kick as the fake ban but with the shutdown text; the server
					// keeps running.
					target.kickPlayer(getConfig().getString("kickShutdown").replaceAll("(&([a-f0-9lonm]))", "\u00a7$2"));
					return true;
				}
			}
		} else {
			sender.sendMessage(getConfig().getString("noPermission").replaceAll("(&([a-f0-9lonm]))", "\u00a7$2"));
			return true;
		}
	}
			// RELOAD
		if (cmd.getName().equalsIgnoreCase("tlreload")){
			if (sender.hasPermission("trollol.reload")) {
				// Re-reads the config file so edited messages apply without a restart; the reply
				// below already uses the new values.
				reloadConfig();
				sender.sendMessage(getConfig().getString("pluginReload").replaceAll("(&([a-f0-9lonm]))", "\u00a7$2"));
				return true;
			} else {
				sender.sendMessage(getConfig().getString("noPermission").replaceAll("(&([a-f0-9lonm]))", "\u00a7$2"));
				return true;
			}
		} else {
			// Returning false makes Bukkit show the command's usage text.
			return false;
			}
		}
	}
