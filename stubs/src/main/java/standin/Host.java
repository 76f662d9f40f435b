// Stand-in for a Bukkit server: loads plug-in jars (or class folders) and carries out console lines.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import java.util.AbstractMap.SimpleEntry;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Host implements Server, PluginManager, BukkitScheduler {
	private final File folder;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final List<SimpleEntry<Listener, Method>> handlers = new ArrayList<>();
	private final List<SimpleEntry<Long, Runnable>> tasks = new ArrayList<>();
	private final Map<String, Person> online = new HashMap<>();
	/** "NAME NODE" for each permission held. */
	private final Set<String> permissions = new HashSet<>();
	private final CommandSender console = message -> System.out.println(message);
	private long tick;

	public Host(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		Host host = new Host(new File("."));
		for (String plugin : args) {
			host.load(new File(plugin));
		}
		host.run(new InputStreamReader(System.in));
	}

	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.init(this, name, new File(folder, "plugins/" + name));
		if (description.get("commands") != null) {
			for (Object label : ((Map<?, ?>) description.get("commands")).keySet()) {
				commands.put(String.valueOf(label), plugin);
			}
		}
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Carries out console lines until "stop" or the end, then disables the plug-ins. */
	public void run(Reader console) throws IOException {
		BufferedReader in = new BufferedReader(console);
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				line(line.trim());
			} catch (RuntimeException e) {
				System.out.println("Can't do \"" + line + "\": " + e.getMessage());
			}
		}
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	private void line(String line) {
		String[] words = line.split("\\s+");
		String rest = words.length > 2 ? line.split("\\s+", 3)[2] : "";
		switch (words[0]) {
			case "join":
				online.put(words[1], new Person(words[1]));
				fire(new PlayerJoinEvent(player(words[1])));
				break;
			case "quit":
				fire(new PlayerQuitEvent(player(words[1])));
				online.remove(words[1]);
				break;
			case "cmd":
				// The command below runs even when a handler cancels this event, whereas Bukkit
				// skips a cancelled one.
				fire(new PlayerCommandPreprocessEvent(player(words[1]), rest));
				String[] command = rest.replaceFirst("^/", "").split("\\s+");
				command(player(words[1]), command[0], Arrays.copyOfRange(command, 1, command.length));
				break;
			case "drop":
				ItemStack dropped = stack(words);
				fire(new PlayerDropItemEvent(player(words[1]), () -> dropped));
				break;
			case "inv":
				if (player(words[1]).open != null) {
					print(player(words[1]).open);
				}
				print(player(words[1]).inventory);
				break;
			case "tick":
				for (long i = Long.parseLong(words[1]); i > 0; i--) {
					tick++;
					for (SimpleEntry<Long, Runnable> task : new ArrayList<>(tasks)) {
						if (task.getKey() <= tick) {
							tasks.remove(task);
							task.getValue().run();
						}
					}
				}
				break;
			// Fired on the console thread, unlike Bukkit, which normally fires player chat off the
			// main server thread.
			case "chat": fire(new AsyncPlayerChatEvent(player(words[1]), rest)); break;
			case "break": fire(new BlockBreakEvent(block(words), player(words[1]))); break;
			case "place": fire(new BlockPlaceEvent(block(words), player(words[1]))); break;
			case "give": player(words[1]).inventory.addItem(stack(words)); break;
			case "use": fire(new PlayerInteractEvent(player(words[1]))); break;
			case "click": click(player(words[1]), Integer.parseInt(words[2])); break;
			case "perm": permissions.add(words[1] + " " + words[2]); break;
			default: command(console, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private Person player(String name) {
		Person player = online.get(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private static ItemStack stack(String[] words) {
		return new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3]));
	}

	private static Block block(String[] words) {
		Material type = Material.valueOf(words[2]);
		int x = Integer.parseInt(words[3]), y = Integer.parseInt(words[4]), z = Integer.parseInt(words[5]);
		return new Block() {
			public int getX() { return x; }
			public int getY() { return y; }
			public int getZ() { return z; }
			@Override
			public String toString() { return "Block{type=" + type + ", x=" + x + ", y=" + y + ", z=" + z + "}"; }
		};
	}

	private void command(CommandSender sender, String label, String[] args) {
		JavaPlugin plugin = commands.get(label);
		if (plugin == null) {
			sender.sendMessage("Unknown command: " + label);
		} else {
			// The result of onCommand is ignored, where Bukkit shows the command's usage on false,
			// and no command permission is checked.
			plugin.onCommand(sender, new Command(label), label, args);
		}
	}

	/** Slots from 0 are the open inventory, the slots after it the player's own. */
	private void click(Person player, int slot) {
		Inventory top = player.open != null ? player.open : player.inventory;
		int own = slot - (player.open != null ? top.getSize() : 0);
		InventoryClickEvent event = new InventoryClickEvent(player, own < 0 ? top.getItem(slot) : player.inventory.getItem(own), top);
		fire(event);
		if (event.isCancelled()) {
			System.out.println(player.name + "'s click is cancelled");
		}
	}

	private static void print(Inventory inventory) {
		System.out.println(inventory.getName() + ":");
		for (int i = 0; i < inventory.getSize(); i++) {
			if (inventory.getItem(i) != null) {
				System.out.println(i + ": " + inventory.getItem(i));
			}
		}
	}

	private void fire(Object event) {
		for (SimpleEntry<Listener, Method> handler : handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getValue().invoke(handler.getKey(), event);
				} catch (ReflectiveOperationException e) {
					System.out.println("Could not pass " + event.getClass().getSimpleName() + ": " + e.getCause());
				}
			}
		}
	}

	public PluginManager getPluginManager() { return this; }

	public BukkitScheduler getScheduler() { return this; }

	/**
	 * The owner is dropped; Bukkit keeps it as the inventory's holder.
	 */
	public Inventory createInventory(InventoryHolder owner, int size, String title) { return new Slots(size, title); }

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new SimpleEntry<>(listener, method));
			}
		}
		// The ignoreCancelled flag is never read, whereas Bukkit skips such handlers once an event
		// is cancelled.
		handlers.sort(Comparator.comparing(handler -> handler.getValue().getAnnotation(EventHandler.class).priority()));
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.add(new SimpleEntry<>(tick + delay, task));
		// The list size serves as the id, so ids repeat once tasks have run; Bukkit gives each
		// task its own id.
		return tasks.size();
	}

	private class Person implements Player {
		final String name;
		final Slots inventory = new Slots(36, "Inventory");
		Inventory open;

		Person(String name) { this.name = name; }

		public String getName() { return name; }

		public boolean hasPermission(String node) { return permissions.contains(name + " " + node); }

		public PlayerInventory getInventory() { return inventory; }

		/**
		 * Always slot 0 here; Bukkit uses the player's selected hotbar slot.
		 */
		public ItemStack getItemInHand() { return inventory.getItem(0) != null ? inventory.getItem(0) : new ItemStack(Material.AIR, 0); }

		public InventoryView openInventory(Inventory inventory) {
			open = inventory;
			System.out.println(name + " opens \"" + inventory.getName() + "\"");
			return new InventoryView();
		}

		/**
		 * No InventoryCloseEvent is fired here, unlike Bukkit.
		 */
		public void closeInventory() {
			if (open != null) {
				System.out.println(name + " closes \"" + open.getName() + "\"");
			}
			open = null;
		}

		public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

		@Override
		public String toString() { return name; }
	}

	static class Slots implements PlayerInventory {
		private final ItemStack[] items;
		private final String title;

		Slots(int size, String title) {
			this.items = new ItemStack[size];
			this.title = title;
		}

		public int getSize() { return items.length; }

		public ItemStack getItem(int index) { return items[index]; }

		public void setItem(int index, ItemStack item) { items[index] = item; }

		public String getName() { return title; }

		/** Fills stacks of the same type and data value up to 64, then empty slots in order. */
		public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
			HashMap<Integer, ItemStack> left = new HashMap<>();
			for (int k = 0; k < stacks.length; k++) {
				ItemStack stack = stacks[k];
				int amount = stack.getAmount();
				for (int i = 0; i < 2 * items.length && amount > 0; i++) {
					if (i >= items.length && items[i - items.length] == null) {
						items[i - items.length] = new ItemStack(stack.getType(), 0, stack.getDurability());
					}
					ItemStack item = items[i % items.length];
					if (item != null && item.getType() == stack.getType() && item.getDurability() == stack.getDurability()) {
						// Every type stacks to 64 here, where Bukkit uses the material's own
						// maximum stack size.
						int moved = Math.max(0, Math.min(amount, 64 - item.getAmount()));
						item.setAmount(item.getAmount() + moved);
						amount -= moved;
					}
				}
				if (amount > 0) {
					left.put(k, new ItemStack(stack.getType(), amount, stack.getDurability()));
				}
			}
			return left;
		}
	}
}
