/*
 * Runs the teleport loop: once a second it matches each online player's block position against the
 * portals in portal.yml, reads the destination name from the sign linked to that portal, and
 * counts down before moving the player to the destination portal's block. Two maps carry state
 * between ticks. The instance map records which portal each player stands in, so the destination
 * message is sent only on entering or switching. The static timer map holds each countdown as a
 * string and is also seeded by MainClass. getSign turns a portal into its destination name for
 * both detect and teleport.
 */
package com.gmail.MinecraftDorado.Portals.portals;

import com.gmail.MinecraftDorado.Portals.main.MainClass;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

/**
 * Checks every online player once a second, 20 ticks after start, on the main thread.
 */
public class portal {
	
	/**
	 * The loop variable in detect is also called player, so detect reaches this field as
	 * portal.this.player.
	 */
	HashMap<Player, String> player = new HashMap<Player, String>();
	public static HashMap<Player, String> timer = new HashMap<Player, String>();
	
	private static MainClass main;
	
	public portal(MainClass pl) {
		main = pl;
		detect();
	}
	
	String prex = ChatColor.BLUE + "[" + ChatColor.DARK_AQUA + "Portals" + ChatColor.BLUE + "] " + ChatColor.RESET;
	
	private void detect(){
		main.getServer().getScheduler().scheduleSyncRepeatingTask(main, new Runnable() {
		public void run(){
			try{
			players: for(Player player : Bukkit.getOnlinePlayers()){ //Para cada jogador online
				int X = player.getLocation().getBlockX();
				int Y = player.getLocation().getBlockY();
				int Z = player.getLocation().getBlockZ();
				// A player is in a portal only when the world and all three block coordinates match
				// exactly.
				for(String portal1 : com.gmail.MinecraftDorado.Portals.configs.portal.get().getKeys(false)){
					if(com.gmail.MinecraftDorado.Portals.configs.portal.get().getInt(portal1 + ".portal.x") == X &&
					   com.gmail.MinecraftDorado.Portals.configs.portal.get().getInt(portal1 + ".portal.y") == Y &&
					   com.gmail.MinecraftDorado.Portals.configs.portal.get().getInt(portal1 + ".portal.z") == Z &&
					   player.getWorld().getName().equals(com.gmail.MinecraftDorado.Portals.configs.portal.get().getString(portal1 + ".portal.world"))){
						// The portal only counts when its sign names another stored portal. With
						// no match, the player still skips the leave handling below.
						for(String destino : com.gmail.MinecraftDorado.Portals.configs.portal.get().getKeys(false)){
							if(destino.equals(getSign(portal1))){
								if(!portal.this.player.containsKey(player)){
									player.sendMessage(prex + ChatColor.GREEN + "Destiny: " + getSign(portal1));
									portal.this.player.put(player, portal1);
								}else if(!portal.this.player.get(player).equals(portal1)){
									player.sendMessage(prex + ChatColor.GREEN + "Destiny: " + getSign(portal1));
									portal.this.player.replace(player, portal1);
								}
								// Trace from a stored 5: five ticks announce 5 down to 1 and leave
								// 0, the sixth removes the entry and says Teleporting, and the
								// seventh finds no entry, resets it to 5 and teleports, about
								// seven seconds after stepping in. If the destination portal has
								// its own linked sign, the countdown then starts again there.
								if(!timer.containsKey(player)){
									timer.put(player, String.valueOf(5));
									teleport(player);
								}else{
									if(timer.get(player).equals("0")){
										timer.remove(player);
										player.sendMessage(prex + ChatColor.GREEN + "Teleporting");
										continue players;
									}else{
										player.sendMessage(prex + ChatColor.AQUA + "Time remaining: " + timer.get(player));
										int t = Integer.valueOf(timer.get(player));
										t--;
										timer.replace(player, String.valueOf(t));
									}
								}
							}
						}
						// Goes on with the next online player.
						continue players;
					}

				}
				// Reached only when no portal matched the player's position. Resetting the
				// countdown to 5 makes a re-entry wait the full time again.
				if(portal.this.player.containsKey(player)){
					player.sendMessage(prex + ChatColor.RED + "You left the portal!");
					portal.this.player.remove(player);
				}
				if(timer.containsKey(player)){
					timer.replace(player, String.valueOf(5));
				}
			}
			}catch(Exception e){}
		}
		}, 20L, 20L);
	}
	
	public void teleport(Player player){
		for(String name : com.gmail.MinecraftDorado.Portals.configs.portal.get().getKeys(false)){
			// Uses the portal recorded for this player on entry, then its destination name through
			// the sign, and takes the first key equal to it.
			if(name.equals(getSign(this.player.get(player)))){
				String world = com.gmail.MinecraftDorado.Portals.configs.portal.get().getString(name+".portal.world");
				int x = com.gmail.MinecraftDorado.Portals.configs.portal.get().getInt(name+".portal.x");
				int y = com.gmail.MinecraftDorado.Portals.configs.portal.get().getInt(name+".portal.y");
				int z = com.gmail.MinecraftDorado.Portals.configs.portal.get().getInt(name+".portal.z");
				// Adding 0.5 to X and Z puts the player in the center of the destination block
				// rather than on its corner.
				Location loc = new Location(Bukkit.getWorld(world), x, y, z).add(0.5, 0, 0.5);
				player.teleport(loc);
				break;
			}
		}
	}
	
	/**
	 * Returns the first sign line wrapped in < >, with the brackets and the green, red, black
	 * and reset codes removed, or null if no sign is linked, the stored block is no longer a sign
	 * or no line qualifies.
	 */
	public static String getSign(String portal){
		String world = com.gmail.MinecraftDorado.Portals.configs.portal.get().getString(portal+".sign.world");
		if(world == null){
			return null;
		}
		int x = com.gmail.MinecraftDorado.Portals.configs.portal.get().getInt(portal+".sign.x");
		int y = com.gmail.MinecraftDorado.Portals.configs.portal.get().getInt(portal+".sign.y");
		int z = com.gmail.MinecraftDorado.Portals.configs.portal.get().getInt(portal+".sign.z");
		Location loc = new Location(Bukkit.getWorld(world), x, y, z);
		Block block = Bukkit.getWorld(world).getBlockAt(loc);
		// The stored coordinates stay after the sign is broken, so the current block type is
		// checked on every call.
		if(!(block.getState() instanceof Sign)){
			return null;
		}
		Sign sign = (Sign)block.getState();
		for(int i = 0; i < sign.getLines().length; i++){
			if(sign.getLine(i).startsWith("<") && sign.getLine(i).endsWith(">")){
				String text = sign.getLine(i);
				text = text.replace(ChatColor.GREEN+"", "");
				text = text.replace(ChatColor.RED+"", "");
				text = text.replace(ChatColor.BLACK+"", "");
				text = text.replace(ChatColor.RESET+"", "");
				text = text.replace("<", "");
				text = text.replace(">", "");
				return text;
			}
		}
		return null;
	}
	
}
