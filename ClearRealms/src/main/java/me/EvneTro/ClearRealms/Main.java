/*
 * A Bukkit plugin that logs a line when enabled and disabled, and answers the "giveegg" command by
 * handing the player a monster egg. It also defines a nine-slot reward menu. Head fills that menu.
 * onInventoryClick reacts to clicks in any inventory whose title matches it, trading a clicked
 * dirt stack for one dirt in the player's own inventory.
 */
package me.EvneTro.ClearRealms;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	myCustomInventory menu;

	public void onEnable() {
		this.getLogger().info("ClearRealms Enabled");
		this.menu = new myCustomInventory();
		getServer().getPluginManager().registerEvents(this, this);
		getServer().getPluginManager().registerEvents(this.menu, this);
		
	}
	
	public void onDisable() {
		this.getLogger().info("ClearRealms Disabled");
		
	}

    public class myCustomInventory implements Listener {
    	
    	/**
    	 * The menu is created with no holder and one slot per reward. onInventoryClick recognises
    	 * it only by this title, so any inventory sharing the title also matches.
    	 */
    	public final Inventory myInventory = Bukkit.createInventory(null, 9, "Choose a reward!");
        
        /**
         * Writes slots 0 to 8 in order and overwrites whatever was there, so calling it again
         * resets the menu. It must run before the menu is shown, or the slots stay empty.
         */
        public void Head() {

        	//Slot 1
        	myInventory.setItem(0, new ItemStack(Material.GOLDEN_APPLE, 1, (short)1));
        	//Slot 2
        	ItemStack ds = new ItemStack(Material.DIAMOND_SWORD, 1);
        	// addEnchantment checks the level against the enchantment's allowed range and throws
        	// IllegalArgumentException if it is out of range.
        	ds.addEnchantment(Enchantment.DAMAGE_ALL, 5);
        			myInventory.setItem(1, ds);
        	//Slot 3
        			myInventory.setItem(2, new ItemStack(Material.DIAMOND_BLOCK, 8));
        	//Slot 4
        			myInventory.setItem(3, new ItemStack(Material.MONSTER_EGG, 1, (short)50));
        	//Slot 5
        			myInventory.setItem(4, new ItemStack(Material.TNT, 64));
        	//Slot 6
        			myInventory.setItem(5, new ItemStack(Material.MOB_SPAWNER, 1, (short)91));
        	//Slot 7
        			ItemStack p4book = new ItemStack(Material.ENCHANTED_BOOK, 1);
        			EnchantmentStorageMeta p4meta = (EnchantmentStorageMeta) p4book.getItemMeta();
        			p4meta.addStoredEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4, false);
        			p4book.setItemMeta(p4meta);
        			myInventory.setItem(6, p4book);
        	//Slot 8
        			myInventory.setItem(7, new ItemStack(Material.SKULL, 3, (short)1));
        	//Slot 9
        			myInventory.setItem(8, new ItemStack(Material.NETHER_STAR, 1));
        }
        
        @EventHandler
        public void onInventoryClick(InventoryClickEvent event) {
            // The cast assumes only players click inventories.
            Player player = (Player) event.getWhoClicked();
            ItemStack clicked = event.getCurrentItem();
            Inventory inventory = event.getInventory();

            // Check if the clicked item is dirt and the inventory is the correct one
            if (inventory.getName().equals(myInventory.getName()) && clicked != null && clicked.getType() == Material.DIRT) {
                event.setCancelled(true); // Prevent player from moving the dirt item
                player.closeInventory();

                // One dirt is always given, whatever the size of the clicked stack.
                player.getInventory().addItem(new ItemStack(Material.DIRT, 1));
            }
        }
    }


	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerUse(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		
		if (p.getItemInHand().getType() != Material.MONSTER_EGG) {
			return;
		}
		menu.Head();
		p.openInventory(menu.myInventory);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("giveegg")) {
			// Only a player has an inventory to receive the egg; any other sender gets the red
			// message instead.
			if (sender instanceof Player) {
				Player pl = (Player) sender;
				// The egg is built without a data value, unlike the egg in menu slot 3.
				ItemStack claimEgg = new ItemStack(Material.MONSTER_EGG, 1);
				pl.getInventory().addItem(claimEgg);
				pl.sendMessage(ChatColor.YELLOW + "You have received a claim egg, right click to use it.");
			}
			else {
				sender.sendMessage(ChatColor.RED + "An error has occured! - ExampleDev");
			}
			
		}
		return true;
	}
}
