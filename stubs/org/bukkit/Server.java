// Stand-in for a Minecraft server with the Bukkit API, which no registry here serves: it loads the
// plugin that plugin.yml names and plays the world from console lines (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where Server is an interface, this is a class that also serves as the plugin
 * manager and the scheduler.
 */
public class Server implements PluginManager, BukkitScheduler {
	private final File folder;
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	// each task with its next tick and period
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private long ticks;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "."));
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.console(line);
		}
	}

	// creates the class that plugin.yml names, hands it what a server does, and enables it
	public void load() throws Exception {
		Map<String, Object> yml = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put((String) name, new PluginCommand((String) name));
		}
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File(folder, "plugins/" + name), commands);
		plugin.onEnable();
	}

	public void console(String line) {
		try {
			String[] w = line.split(" ", -1);
			Player player = players.get(w[1]);
			PluginCommand command = commands.get(w[0].equals("console") ? w[1] : w.length > 2 ? w[2] : "");
			switch (w[0]) {
			case "join":
				player = new Player(w[1], new Location(world("world"), 0, 64, 0));
				players.put(w[1], player);
				fire(new PlayerJoinEvent(player));
				break;
			case "op":
				player.op = true;
				break;
			case "tp":
				player.location = at(world(w[2]), w, 3);
				break;
			case "sign":
				w = line.split(" ", 6);
				Block block = world(w[1]).getBlockAt(at(world(w[1]), w, 2));
				block.type = Material.SIGN_POST;
				// missing lines are empty
				block.lines = Arrays.copyOf((w[5] + "|||").split("\\|", -1), 4);
				break;
			case "click":
				fire(new PlayerInteractEvent(Action.RIGHT_CLICK_BLOCK, player.getWorld().getBlockAt(at(player.getWorld(), w, 2))));
				break;
			case "cmd":
				command.getExecutor().onCommand(player, command, w[2], Arrays.copyOfRange(w, 3, w.length));
				break;
			case "console":
				command.getExecutor().onCommand(console, command, w[1], Arrays.copyOfRange(w, 2, w.length));
				break;
			case "tab":
				System.out.println(command.getTabCompleter().onTabComplete(player, command, w[2], Arrays.copyOfRange(w, 3, w.length)));
				break;
			case "tick":
				for (int n = Integer.parseInt(w[1]); n > 0; n--) {
					tick();
				}
				break;
			default:
				System.out.println("unknown line: " + line);
			}
		} catch (Exception e) {
			System.out.println("error: " + e);
		}
	}

	private Location at(World world, String[] w, int i) {
		return new Location(world, Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
	}

	private World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	private void fire(Object event) throws Exception {
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				handler.getKey().invoke(handler.getValue(), event);
			}
		}
	}

	private void tick() {
		ticks++;
		for (Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
			if (task.getValue()[0] == ticks) {
				task.getValue()[0] += task.getValue()[1];
				task.getKey().run();
			}
		}
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only methods declared by the listener's own class are found, and the plugin argument is
		// unused. Bukkit also finds inherited public handlers.
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				method.setAccessible(true);
				handlers.put(method, listener);
			}
		}
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		// The plugin argument is unused, and the result is the task count rather than a Bukkit
		// task id. A delay of 0 sets the next run to a tick that tick() has already passed, so the
		// task never runs here, while Bukkit runs it on the next tick.
		tasks.put(task, new long[] {ticks + delay, period});
		return tasks.size();
	}
}
