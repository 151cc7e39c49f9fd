/*
 * Offers the four words create, remove, sign and help as completions for the first argument of
 * /portal, only to players with portals.admin; other players get an empty list.
 */
package com.gmail.MinecraftDorado.Portals.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class tabComplete implements TabCompleter {
	public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
		if(cmd.getName().equalsIgnoreCase("portal"))
		{
			if(sender instanceof Player)
			{
				if(args.length == 1)
				{
					List<String> list = new ArrayList<String>();
					if(sender.hasPermission("portals.admin")){
						list.add("create");
						list.add("remove");
						list.add("sign");
						list.add("help");
					}
					return list;
				}
			}
		}
		// Returning null lets Bukkit fall back to its default completion for later arguments and
		// for non-player senders.
		return null;
	}
}
