/*
 * Plugin entry point. On enable it builds the portal detector, registers the sign click listener,
 * itself as a join listener, and the /portal executor and tab completer, then seeds each online
 * player's countdown with 5. The detector's repeating task first runs 20 ticks later, so the
 * configs.portal construction a few lines below still happens before its first read of the
 * configuration.
 */
package com.gmail.MinecraftDorado.Portals.main;

import com.gmail.MinecraftDorado.Portals.commands.commands;
import com.gmail.MinecraftDorado.Portals.commands.tabComplete;
import com.gmail.MinecraftDorado.Portals.portals.portal;
import com.gmail.MinecraftDorado.Portals.portals.sign;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin implements Listener {

	public void onEnable(){
		new portal(this);
		Bukkit.getServer().getPluginManager().registerEvents(new sign(), this);
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		getCommand("portal").setExecutor(new commands());
		getCommand("portal").setTabCompleter(new tabComplete());
		new com.gmail.MinecraftDorado.Portals.configs.portal(this);
		for(Player player : Bukkit.getServer().getOnlinePlayers()){
			portal.timer.put(player, "5");
		}
	}
	
	@EventHandler
	private void start(PlayerJoinEvent e){
		if(!portal.timer.containsKey(e.getPlayer())){ //Se não contem ele coloca ele
			portal.timer.put(e.getPlayer(), "5");
		}
	}
	
}
