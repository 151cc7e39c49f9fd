/*
 * Moves the selection marker on a sign when a player right-clicks it. The first line wrapped in <
 * > is unwrapped, and the line after it, wrapping from the fourth back to the first, is wrapped
 * instead: green when its text equals a stored portal name ignoring case, red otherwise. Repeated
 * clicks therefore step the marker through the sign's lines, and getSign in portal reads the
 * marked line as a portal's destination.
 */
package com.gmail.MinecraftDorado.Portals.portals;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class sign implements Listener {
	
	@EventHandler
	private void selector(PlayerInteractEvent e){
		if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
			if(e.getClickedBlock().getType() == Material.SIGN || e.getClickedBlock().getType() == Material.SIGN_POST || e.getClickedBlock().getType() == Material.WALL_SIGN){
				Block sign = e.getClickedBlock();
				Sign s = (Sign) sign.getState();
				for(int i = 0; i < s.getLines().length; i++){
					if(s.getLine(i).startsWith("<") && s.getLine(i).endsWith(">")){
						String text = s.getLine(i);
						text = text.replace(ChatColor.GREEN+"", "");
						text = text.replace(ChatColor.RED+"", "");
						text = text.replace(ChatColor.BLACK+"", "");
						text = text.replace(ChatColor.RESET+"", "");
						text = text.replace("<", "");
						text = text.replace(">", "");
						s.setLine(i, text);
						// Sign lines are indexed 0 to 3, so the marker after the last line goes
						// back to the first.
						if(i == 3){
							i = 0;
						}else{
							i++;
						}
						for(String list : com.gmail.MinecraftDorado.Portals.configs.portal.get().getKeys(false)){
							if(s.getLine(i).equalsIgnoreCase(list)){
								s.setLine(i, "<" + ChatColor.GREEN + s.getLine(i) + ChatColor.RESET + ">");
								s.update();
								// Returning stops the outer loop, so the freshly marked line is
								// not picked up again in the same click.
								return;
							}
						}
						s.setLine(i, "<" + ChatColor.RED + s.getLine(i) + ChatColor.RESET + ">");
						s.update();
					}
				}	
			}
		}
		
	}
	
}
