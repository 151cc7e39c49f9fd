/*
 * Handles the /portal command for players with portals.admin: create stores the player's current
 * block position under a portal name, remove deletes that name's whole section, list prints the
 * top-level names, sign records the position of the sign block the player stands in, and help or
 * no argument prints usage. Each change goes through the shared portal.yml configuration held by
 * configs.portal and is written to disk at once with save(). Names may contain spaces because the
 * arguments after the subcommand are joined back together.
 */
package com.gmail.MinecraftDorado.Portals.commands;

import com.gmail.MinecraftDorado.Portals.configs.portal;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class commands implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and other non-player senders get no reply, and returning true keeps Bukkit from
        // printing the usage line.
        if(!(sender instanceof Player)){
        	return true;
        }
        String prex = ChatColor.BLUE + "[" + ChatColor.DARK_AQUA + "Portals" + ChatColor.BLUE + "] " + ChatColor.RESET;    
        Player player = (Player) sender;
        if(cmd.getName().equalsIgnoreCase("portal")){
        	if(!(player.hasPermission("portals.admin"))){
        		player.sendMessage(prex + ChatColor.RED + "You don't have a permission");
        		return true;
        	}else
        		try{
            	if(args.length < 1){
            		player.sendMessage(prex + ChatColor.DARK_GREEN + "Plugin Help:" + ChatColor.GREEN + "\n           ==Plugin made by PortalSmith==" + "\n" + "  /portal help" + "\n" + "  /portal create (portal name) - create portal" + "\n" + "  /portal remove (portal name) - remove portal" + "\n" + "  /portal sign (portal name) - link sign with portal" );
            	}
            	if(args[0].equalsIgnoreCase("create")){
            		String name = args[1];
            		// Rejoins the remaining words, so "/portal create Old Gate" gives the name
            		// "Old Gate".
            		for(int i = 2; i < args.length; i++){
            			name = name + " " + args[i];
            		}
            		// Writing an existing name again overwrites its stored coordinates, so create
            		// doubles as relocate, and any linked sign entry is kept.
            		if(portal.get().contains(name)){
            			player.sendMessage(prex + ChatColor.GOLD + "* Portal relocated: * " + ChatColor.DARK_GREEN + name);
            		}else{
            			player.sendMessage(prex + ChatColor.DARK_GREEN + "Portal created: " + name);
            		}
            		portal.get().set(name + ".portal.world", player.getWorld().getName());
            		portal.get().set(name + ".portal.x", player.getLocation().getBlockX());
            		portal.get().set(name + ".portal.y", player.getLocation().getBlockY());
            		portal.get().set(name + ".portal.z", player.getLocation().getBlockZ());
            		portal.save();
            	}
            	if(args[0].equalsIgnoreCase("remove")){
            		String name = args[1];
            		for(int i = 2; i < args.length; i++){
            			name = name + " " + args[i];
            		}
            		player.sendMessage(prex + ChatColor.RED + "Portal removed: " + name +"!");
            		// Setting the top-level key to null drops both the portal and the sign
            		// subsections.
            		portal.get().set(name, null);
            		portal.save();
            	}
            	if(args[0].equalsIgnoreCase("list")){
            		for(String list : portal.get().getKeys(false)){
            			player.sendMessage(list);
            		}
            	}
            	if(args[0].equalsIgnoreCase("sign")){
            		String name = args[1];
            		for(int i = 2; i < args.length; i++){
            			name = name + " " + args[i];
            		}
            		 for(String list : portal.get().getKeys(false)){
            			 // The sign must be the block at the player's own location, so the player
            			 // has to stand inside the sign block. The name must also match a stored
            			 // portal exactly, including case.
            			 if(name.equals(list) && (player.getWorld().getBlockAt(player.getLocation()).getType().equals(Material.SIGN) || player.getWorld().getBlockAt(player.getLocation()).getType().equals(Material.SIGN_POST) || player.getWorld().getBlockAt(player.getLocation()).getType().equals(Material.WALL_SIGN))){
            				 player.sendMessage(prex + ChatColor.DARK_GREEN + "Sign vinculated with portal");
            				 portal.get().set(name + ".sign.world", player.getWorld().getName());
            				 portal.get().set(name + ".sign.x", player.getLocation().getBlockX());
            				 portal.get().set(name + ".sign.y", player.getLocation().getBlockY());
            				 portal.get().set(name + ".sign.z", player.getLocation().getBlockZ());
            				 portal.save();
            				 return true;
            			 }
            		 }
            		 // Reached both for an unknown name and for a known name when the player is
            		 // not standing in a sign block.
            		 player.sendMessage(prex + ChatColor.RED + "Name incorrect!");
            	}
            	if(args[0].equalsIgnoreCase("help")){
            		player.sendMessage(prex + ChatColor.DARK_GREEN + "Plugin Help:" + ChatColor.GREEN + "\n           ==Plugin made by PortalSmith==" + "\n" + "  /portal help" + "\n" + "  /portal create (portal name) - create portal" + "\n" + "  /portal remove (portal name) - remove portal" + "\n" + "  /portal sign (portal name) - link sign with portal" );
            	}
        	}catch(Exception e){
        	}
        	
        }
        return true;
	}
}
