package me.gideon.fakeop;

import java.util.regex.Matcher;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * All of the plugin's commands are handled in onCommand below, picked by command name with case
 * ignored. Every text players see comes from the config, apart from the fixed replies of the set
 * commands.
 */
public class Main extends JavaPlugin implements Listener { // Extend the JavaPlugin class

    // When the plugin starts up
    public void onEnable() { // This is what gets ran when the server enables the plugin.

        // Keys missing from the data-folder config are filled in from the bundled defaults, and
        // values already there are kept. saveConfig then writes the merged result to disk so it
        // can be edited.
        getConfig().options().copyDefaults(true); // Copies the default config values so you don't have to do it manually.
        saveConfig(); // config saves.

    }

    /**
     * Silences deprecation warnings from the name-based player lookups below.
     */
    @SuppressWarnings("deprecation")
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){ // All commands are handled here.

    if(cmd.getName().equalsIgnoreCase("fakepay")){ //This is where execution and command setup starts.

      if (sender.hasPermission("trollol.fakepay")) {

			// Together these two length checks make sure args[0] and args[1] both exist before
			// they are read below.
			if(args.length == 0){ // no player given.
				String noplayer = getConfig().getString("noPlayerSpecified"); //getting our config from memory.
                // Group 2 holds the code character after the ampersand, so "&aHello" becomes
                // "§aHello". Only a-f, 0-9, l, o, m and n are translated, and any other ampersand
                // pair stays as typed. The same pattern is used throughout; where it is written
                // "lonm" it is the same set.
                noplayer = noplayer.replaceAll("(&([a-f0-9lomn]))", "§$2"); // fixes colour codes in yml.
                sender.sendMessage(noplayer); //SENDS MESSAGE TO THE PLAYER.
			    return true;
			
			} else if(args.length == 1){ // no amount of money given.
				String sendermsg = getConfig().getString("noMoneySpecified"); //getting our config from memory.
	           sendermsg = sendermsg.replaceAll("(&([a-f0-9lomn]))", "§$2");
	           sender.sendMessage(sendermsg);
			   return true;
			
			}  
       
        // Only online players are found. Anyone else gives null, which the next check turns into
        // the notOnline message.
        Player target = Bukkit.getServer().getPlayer(args[0]);
		
		if (target == null){ // checks to see if the player is online.
			sender.sendMessage(getConfig().getString("notOnline").replaceAll("(&([a-f0-9lonm]))", "§$2")); //getting our config from memory and sending it to the player.
			return true;
		
		}

           String receiver = getConfig().getString("fakePay"); //getting our config from memory.
           receiver = receiver.replaceAll("%sender%", sender.getName());
           // Colours are translated before %money% is filled in, so ampersand codes typed in the
           // amount stay literal.
           receiver = receiver.replaceAll("(&([a-f0-9lomn]))", "§$2");

           String executer = getConfig().getString("justGotFooled"); //getting our config from memory.
           // The amount is typed by the sender, so it has to be quoted. Without it, "$500" would
           // be read as a reference to group 5 and throw, since "%money%" has no groups.
           receiver = receiver.replaceAll("%money%", Matcher.quoteReplacement(args[1]));
           executer = executer.replaceAll("(&([a-f0-9lomn]))", "§$2");
           executer = executer.replaceAll("%target%", target.getName());
           // The sender gets justGotFooled with %target% filled in. The target gets fakePay with
           // %sender% and %money% filled in.
           sender.sendMessage(executer);
           target.sendMessage(receiver);   
           return true;
				
		} else { // no permission message.
			sender.sendMessage(getConfig().getString("noPermission").replaceAll("(&([a-f0-9lonm]))", "§$2")); //getting our config from memory.
			return true;
		}
    } // fakepay command set up.
        if (cmd.getName().equalsIgnoreCase("fakeop")){
            if(sender.hasPermission("trollol.fakeop")){

                if(args.length == 0){ // no player given.
                	String noplayer = getConfig().getString("noPlayerSpecified"); //getting our config from memory.
                    noplayer = noplayer.replaceAll("(&([a-f0-9lomn]))", "§$2");
                   sender.sendMessage(noplayer);
                   return true;		        
                } // end of if statement.

                Player target = Bukkit.getServer().getPlayer(args[0]);
                
                if (target == null){ // checks to see if the player is online.
            		sender.sendMessage(getConfig().getString("notOnline").replaceAll("(&([a-f0-9lonm]))", "§$2")); //getting our config from memory.
        			return true;
                }
                
                String executer = getConfig().getString("justGotFooled");
                executer = executer.replaceAll("%target%", target.getName());
                executer = executer.replaceAll("(&([a-f0-9lomn]))", "§$2");
                
                // fakeOP supports both %target% and %sender%, both filled with the current names.
                String opped = getConfig().getString("fakeOP"); //getting our config from memory.
                opped = opped.replaceAll("(&([a-f0-9lomn]))", "§$2");
                opped = opped.replaceAll("%target%", target.getName());
                opped = opped.replaceAll("%sender%", sender.getName());
                target.sendMessage(opped);
                sender.sendMessage(executer);
                return true;
                
            } else { //No permissions.
                sender.sendMessage(getConfig().getString("noPermission").replaceAll("(&([a-f0-9lonm]))", "§$2")); //getting our config from memory.
                return true;
            }

        } if (cmd.getName().equalsIgnoreCase("fakeban")){ //This is the start of the fakeban command.
            if(sender.hasPermission("trollol.fakeban")){

                if(args.length == 0){ // no player given.
                	String noplayer = getConfig().getString("noPlayerSpecified"); //getting our config from memory.
                    noplayer = noplayer.replaceAll("(&([a-f0-9lomn]))", "§$2");
                   sender.sendMessage(noplayer);
                   return true;		        
                } // end of if statement.

                Player target = Bukkit.getServer().getPlayer(args[0]);
                
                if (target == null){ // checks to see if the player is online.
            		sender.sendMessage(getConfig().getString("notOnline").replaceAll("(&([a-f0-9lonm]))", "§$2")); //getting our config from memory.
        			return true;
                }
                
                String executer = getConfig().getString("justGotFooled"); //getting our config from memory.
                executer = executer.replaceAll("%target%", target.getName());
                executer = executer.replaceAll("(&([a-f0-9lomn]))", "§$2");
                // The fooled message goes to the sender before the kick, while the target is still
                // online.
                sender.sendMessage(executer);
                
                // The fakeBan text becomes the kick reason shown to the target. Only a kick
                // happens here and no ban is stored, so the target can reconnect straight away.
                target.kickPlayer(getConfig().getString("fakeBan").replaceAll("(&([a-f0-9lonm]))", "§$2")); //getting our config from memory.
                return true;
                
            } else { // no permission message.
                sender.sendMessage(getConfig().getString("noPermission").replaceAll("(&([a-f0-9lonm]))", "§$2")); //getting our config from memory.
                return true;
            }

        } if(cmd.getName().equalsIgnoreCase("fakemute")){ // This is the start of the fakemute command.
            if(sender.hasPermission("trollol.fakemute")){
                if(args.length == 0){ //CHECKING IF THERE IS NO ARGUMENTS AND IF THERE ISNT THEN SEND PRE DEFINED MESSAGE
					String noplayer = getConfig().getString("noPlayerSpecified");
                    noplayer = noplayer.replaceAll("(&([a-f0-9lomn]))", "§$2");
                    sender.sendMessage(noplayer);
                    
                    return true;

                } // This brackets ends the if statement.

                Player target = Bukkit.getServer().getPlayer(args[0]);
                
                if(target == null){
            		sender.sendMessage(getConfig().getString("notOnline").replaceAll("(&([a-f0-9lonm]))", "§$2"));
        			return true;

                } // This bracket ends the target statement.
                
                String executer = getConfig().getString("justGotFooled");
                executer = executer.replaceAll("%target%", target.getName());
                executer = executer.replaceAll("(&([a-f0-9lomn]))", "§$2");
                sender.sendMessage(executer);
                
		        // This only sends the fakeMuted text. The target's chat is left untouched.
		        target.sendMessage(getConfig().getString("fakeMuted").replaceAll("(&([a-f0-9lomn]))", "§$2"));
                
                return true;

            } else { // else is there is no perm send this message.
                sender.sendMessage(getConfig().getString("noPermission").replaceAll("(&([a-f0-9lonm]))", "§$2"));
                return true;
            } // End of else statement.            
        } //end of fakemute command.
        
        if(cmd.getName().equalsIgnoreCase("fakestop")){ //fakestop command start.
            if(sender.hasPermission("trollol.fakestop")){
            	
                if(args.length == 0){ //CHECKING IF THERE IS NO ARGUMENTS AND IF THERE ISNT THEN SEND PRE DEFINED MESSAGE
					String noplayer = getConfig().getString("noPlayerSpecified");
                    noplayer = noplayer.replaceAll("(&([a-f0-9lomn]))", "§$2");
                    sender.sendMessage(noplayer);
                    
                    return true;

                } // This brackets ends the if statement.

                Player target = Bukkit.getServer().getPlayer(args[0]);
                
                if(target == null){
            		sender.sendMessage(getConfig().getString("notOnline").replaceAll("(&([a-f0-9lonm]))", "§$2"));
        			return true;

                } // This bracket ends the target statement.
                
                String executer = getConfig().getString("justGotFooled");
                executer = executer.replaceAll("%target%", target.getName());
                executer = executer.replaceAll("(&([a-f0-9lomn]))", "§$2");
                sender.sendMessage(executer);
                
                // The fakeStop text becomes the kick reason. Only the target is disconnected and
                // the server keeps running.
                target.kickPlayer(getConfig().getString("fakeStop").replaceAll("(&([a-f0-9lonm]))", "§$2")); //getting our config from memory.
                return true;
            }else { // else is there is no perm send this message.
                sender.sendMessage(getConfig().getString("noPermission").replaceAll("(&([a-f0-9lonm]))", "§$2"));
                return true;
            }// End of else statement.

        } // This bracket is the end of the fakestop command.
        
        // reloadConfig rereads the file from disk and drops in-memory changes that were not saved.
        // The set commands save at once, so their changes are kept. The reply is read after the
        // reload, so a new pluginReload text shows immediately.
        if(cmd.getName().equalsIgnoreCase("tlreload")){ //tlreload command start.
            if(sender.hasPermission("trollol.reload")){
            //checking to see if the sender has perms.
                this.reloadConfig();
            //reloading config.

                sender.sendMessage(getConfig().getString("pluginReload").replaceAll("(&([a-f0-9lonm]))", "§$2"));
                return true;

            }else { // else is there is no perm send this message.
                sender.sendMessage(getConfig().getString("noPermission").replaceAll("(&([a-f0-9lonm]))", "§$2"));
                return true;
                //returns true
            }// End of else statement.

        } // This bracket is the end of the tlreload command.

        // args[0] is used only as display text, with no online check, so any name works. The
        // broadcast reaches every online player, the sender included.
        if (cmd.getName().equalsIgnoreCase("fakeJoin")) { //fakeJoin command.
            if (sender.hasPermission("trollol.fakejoin")) { // Checking for permission.

                if(args.length == 0){ // returns true with a message if there are not sufficient arguments.
                	String noplayer = getConfig().getString("noPlayerSpecified"); //getting our config from memory.
                    noplayer = noplayer.replaceAll("(&([a-f0-9lomn]))", "§$2");
                   sender.sendMessage(noplayer);
                   return true;

                }

                String message = getConfig().getString("fakeJoin");
                message = message.replaceAll("(&([a-f0-9lomn]))", "§$2");
                // Colours are translated before %joiner% is filled in, so ampersand codes in the
                // typed name stay literal.
                message = message.replaceAll("%joiner%", Matcher.quoteReplacement(args[0]));
                getServer().broadcastMessage(message);
                //sends the message to every online player.
                return true;

            }else {
            	sender.sendMessage(getConfig().getString("noPermission").replaceAll("(&([a-f0-9lonm]))", "§$2")); //getting our config from memory.
            	return true;
            } // Else if there is no permission send message.

        } // This bracket defines the end of the fakeJoin command.

        if (cmd.getName().equalsIgnoreCase("fakeleave")) { //fakeleave command.
            if (sender.hasPermission("trollol.fakejoin")) { // permission checker.

                if(args.length == 0){ //error handling for no argument.
                	String noplayer = getConfig().getString("noPlayerSpecified"); //getting our config from memory.
                    noplayer = noplayer.replaceAll("(&([a-f0-9lomn]))", "§$2");
                   sender.sendMessage(noplayer);
                   return true;

                }//bracket end.

                // Works like fakeJoin, using the fakeLeave text and the %leaver% placeholder.
                String message = getConfig().getString("fakeLeave");
                message = message.replaceAll("(&([a-f0-9lomn]))", "§$2");
                message = message.replaceAll("%leaver%", Matcher.quoteReplacement(args[0]));
                getServer().broadcastMessage(message);
                //sends the message to everyone on the server.
                return true;

            }else {
                sender.sendMessage(getConfig().getString("noPermission").replaceAll("(&([a-f0-9lonm]))", "§$2"));
                //getting our config from memory.
                return true;
            }//else statement.

        }//bracket for command

        if (cmd.getName().equalsIgnoreCase("fakepromote")){ //fakepromote command start.
            if(sender.hasPermission("trollol.fakepromote")){

                if(args.length == 0){ // returns true with a message if there are not sufficient arguments.
                	String noplayer = getConfig().getString("noPlayerSpecified"); //getting our config from memory.
                    noplayer = noplayer.replaceAll("(&([a-f0-9lomn]))", "§$2");
                   sender.sendMessage(noplayer);
                   return true;	         
                }

                // A rank word is required. Only args[1] goes into %rank% and any further words are
                // ignored.
                if(args.length == 1){ // no rank given.
					String norank = getConfig().getString("noRankSpecified");
                       norank = norank.replaceAll("(&([a-f0-9lomn]))", "§$2");
                       sender.sendMessage(norank);
                       return true;		        
                }


                Player target = Bukkit.getServer().getPlayer(args[0]); // get the variable for the player.

                if(target == null){
            		sender.sendMessage(getConfig().getString("notOnline").replaceAll("(&([a-f0-9lomn]))", "§$2")); //getting our config from memory and sending it to the player.
        			return true;
        			
                }//End of statement.

            	String fakepromote = getConfig().getString("fakePromote");
                fakepromote = fakepromote.replaceAll("(&([a-f0-9lomn]))", "§$2");
                // Colours are translated before %rank% is filled in, so codes typed in the rank
                // stay literal.
                fakepromote = fakepromote.replaceAll("%rank%", Matcher.quoteReplacement(args[1])); // getting the players message.
                
                String executer = getConfig().getString("justGotFooled");
                executer = executer.replaceAll("%target%", target.getName());
                executer = executer.replaceAll("(&([a-f0-9lomn]))", "§$2");
                //getting the senders message.
                
                sender.sendMessage(executer);
                target.sendMessage(fakepromote);
                //sending the correct messages to the correct people.
                return true;
                
            }else { // else is there is no perm send this message.
                sender.sendMessage(getConfig().getString("noPermission").replaceAll("(&([a-f0-9lonm]))", "§$2"));
                return true;
            }// End of else statement.

        }//bracket for fakepromote command.

        // The set commands below overwrite one config message each with the joined arguments.
        if (cmd.getName().equalsIgnoreCase("setfakemute")){ //the setfakemute command.
            if(sender.hasPermission("trollol.fakemute.setmsg")){ //permission checker.

                if(args.length == 0){// returns true with a message if there are not sufficient arguments.
                	sender.sendMessage(ChatColor.RED + "Please specify a message!");
                    return true;
                }
                // Every word is followed by one space, so "/setfakemute You are muted" stores "You
                // are muted " with a trailing space. The text is stored raw, and ampersand codes
                // are translated only when the message is later sent.
                StringBuilder message = new StringBuilder();

                for(int i = 0; i < args.length; i++ ) { //joins the arguments into one message.
                    message.append(args[i] + " ");//appends the message word by word.
                }//ends for loop.

                String fakemute = message.toString();
                getConfig().set("fakeMuted", fakemute);
                // Writing to disk right away means the new text survives tlreload and restarts.
                saveConfig(); //setting the message.
                // The confirmation echoes the raw stored text, so ampersand codes show
                // untranslated here.
                sender.sendMessage(ChatColor.GREEN + "Fakemute message set to: " + fakemute); //sends the message to the sender for confirmation of the setmessage argument.
                return true;
                
                }else { //no permission handler.
                    sender.sendMessage(getConfig().getString("noPermission").replaceAll("(&([a-f0-9lonm]))", "§$2"));
                    return true;
                }// end of else statement.
        }//end of set fakemute command.
        
        if (cmd.getName().equalsIgnoreCase("setfakepromote")){ //the setfakepromote command.
            if(sender.hasPermission("trollol.fakepromote.setmsg")){ //permission checker.

                if(args.length == 0){// returns true with a message if there are not sufficient arguments.
                	sender.sendMessage(ChatColor.RED + "Please specify a message!");
                    return true;
                }
                // Joined the same way as in setfakemute.
                StringBuilder message = new StringBuilder();

                for(int i = 0; i < args.length; i++ ) { //joins the arguments into one message.
                    message.append(args[i] + " ");//appends the message word by word.
                }//ends for loop.

                String fakepromote = message.toString();
                // The stored fakePromote text may use %rank%, which fakepromote fills in.
                getConfig().set("fakePromote", fakepromote);
                saveConfig(); //setting the message.
                sender.sendMessage(ChatColor.GREEN + "Fakepromote message set to: " + fakepromote); //sends the message to the sender for confirmation of the setmessage argument.
                return true;
                
                }else { //no permission handler.
                    sender.sendMessage(getConfig().getString("noPermission").replaceAll("(&([a-f0-9lonm]))", "§$2"));
                    return true;
                }// end of else statement.
        }//end of set fakepromote command.

        if (cmd.getName().equalsIgnoreCase("setfakestop")){ //the setfakestop command.
            if(sender.hasPermission("trollol.fakestop.setmsg")){ //permission checker.

                if(args.length == 0){// returns true with a message if there are not sufficient arguments.
                	sender.sendMessage(ChatColor.RED + "Please specify a message!");
                    return true;
                }

                // Joined the same way as in setfakemute.
                StringBuilder message = new StringBuilder();

                for(int i = 0; i < args.length; i++ ) { //joins the arguments into one message.
                    message.append(args[i] + " ");//appends the message word by word.
                }//ends for loop.

                String fakestop = message.toString();
                // fakeStop is only ever used as a kick reason by fakestop.
                getConfig().set("fakeStop", fakestop);
                saveConfig(); //setting the message.
                sender.sendMessage(ChatColor.GREEN + "The fakestop message has been set to: " + fakestop);
                return true;
                
                }else { //no permission handler.
                    sender.sendMessage(getConfig().getString("noPermission").replaceAll("(&([a-f0-9lonm]))", "§$2"));
                    return true;
                }// end of else statement.
            }//end of set fakestop command.
        
        if (cmd.getName().equalsIgnoreCase("setfakeban")){ //the setfakeban command.
            if(sender.hasPermission("trollol.fakeban.setmsg")){ //permission checker.

                if(args.length == 0){// returns true with a message if there are not sufficient arguments.
                	sender.sendMessage(ChatColor.RED + "Please specify a message!");
                    return true;
                }

                // Joined the same way as in setfakemute.
                StringBuilder message = new StringBuilder();

                for(int i = 0; i < args.length; i++ ) { //joins the arguments into one message.
                    message.append(args[i] + " ");//appends the message word by word.
                }//ends for loop.

                String fakeban = message.toString();
                getConfig().set("fakeBan", fakeban);
                saveConfig(); //setting the message.
                sender.sendMessage(ChatColor.GREEN + "Fakeban message set to: " + fakeban);
                return true;
                
                }else { //no permission handler.
                    sender.sendMessage(getConfig().getString("noPermission").replaceAll("(&([a-f0-9lonm]))", "§$2"));
                    return true;
                }// end of else statement.
            }//end of set fakeban command.

        if (cmd.getName().equalsIgnoreCase("setnoperms")){ //The setnoperms command.
            if(sender.hasPermission("trollol.setmsg.noperms")){     //permission checker

                if(args.length == 0){ //error handling for if there is not enough arguments.
                	sender.sendMessage(ChatColor.RED + "Please specify a message!");
                    return true;
                }

                // Joined the same way as in setfakemute.
                StringBuilder message = new StringBuilder();

                for(int i = 0; i < args.length; i++ ) { //joins the arguments into one message.
                    message.append(args[i] + " ");//appends the message word by word.
                }//ends for loop.

                String noperms = message.toString();
                // noPermission is shared by every command, so this changes the denial reply
                // everywhere, this command included.
                getConfig().set("noPermission", noperms);
                saveConfig(); //setting the message.
                sender.sendMessage(ChatColor.GREEN + "The no permission message has been set to: " + noperms);
                return true;
            }else { //tells the sender that they do not have the permissions to perform the command.
                sender.sendMessage(getConfig().getString("noPermission").replaceAll("(&([a-f0-9lonm]))", "§$2"));
                //fetching the message from memory.
                return true;
            }//end of else statement.
        }//end of setnoperms.
        
        
        if (cmd.getName().equalsIgnoreCase("setoffline")){ //the setoffline command.
            if(sender.hasPermission("trollol.setmsg.setoffline")){ //permission checker.

                if(args.length == 0){// returns true with a message if there are not sufficient arguments.
                	sender.sendMessage(ChatColor.RED + "Please specify a message!");
                    return true;
                }

                // Joined the same way as in setfakemute.
                StringBuilder message = new StringBuilder();

                for(int i = 0; i < args.length; i++ ) { //joins the arguments into one message.
                    message.append(args[i] + " ");//appends the message word by word.
                }//ends for loop.

                String offline = message.toString();
                // notOnline is shared by every command that looks up a target player.
                getConfig().set("notOnline", offline);
                saveConfig(); //setting the message.
                sender.sendMessage(ChatColor.GREEN + "The player isn't online message has been set to: " + offline);
                return true;
                
                }else { //no permission handler.
                    sender.sendMessage(getConfig().getString("noPermission").replaceAll("(&([a-f0-9lonm]))", "§$2"));
                    return true;
                }// end of else statement.
            }//end of setoffline command.
        
        if (cmd.getName().equalsIgnoreCase("setfakepay")){ //the setfakepay command.
            if(sender.hasPermission("trollol.fakepay.setmsg")){ //permission checker.

                if(args.length == 0){// returns true with a message if there are not sufficient arguments.
                	sender.sendMessage(ChatColor.RED + "Please specify a message!");
                    return true;
                }

                // Joined the same way as in setfakemute.
                StringBuilder message = new StringBuilder();

                for(int i = 0; i < args.length; i++ ) { //joins the arguments into one message.
                    message.append(args[i] + " ");//appends the message word by word.
                }//ends for loop.

                String fakepay = message.toString();
                // The stored fakePay text may use %sender% and %money%, which fakepay fills in.
                getConfig().set("fakePay", fakepay);
                saveConfig(); //setting the message.
                sender.sendMessage(ChatColor.GREEN + "The fakepay message has been set to: " + fakepay);
                return true;
                
                }else { //no permission handler.
                    sender.sendMessage(getConfig().getString("noPermission").replaceAll("(&([a-f0-9lonm]))", "§$2"));
                    return true;
                }// end of else statement.
            }//end of setfakepay command.
        // Reached when no command name matched. Bukkit then shows the usage text.
        return false;

    }//bracket for the command system activator.

}
