/*
 * Appends a line to Main's ItemLog file whenever a player drops an item. It records the player's
 * name, the time and the dropped stack. It skips the write when the player holds
 * classiclogger.bypass.all or when ItemDrops.Enabled is false.
 */
package me.EvneTro.ClassicLogger;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.Date;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class ItemListener implements Listener{
	
	public Main plugin;

	public ItemListener(Main instance) {
		this.plugin = instance;
	}
	 @EventHandler
	  public void onDropItem(PlayerDropItemEvent event) {
		  Player player = event.getPlayer();
		  // This only prints to the console; only the bypass.all check below skips the write.
		  if (player.hasPermission("classiclogger.bypass.itemdrops")) {
			  System.out.println(player + " bypassed dropping a item.");
		  }
		  
		  
		   if (player.hasPermission("classiclogger.bypass.all")) {
			  System.out.println(player + " bypassed a broken block.");
		    }
		     else if(this.plugin.getConfig().getBoolean("ClassicLogger.ItemDrops.Enabled"))  {
		   String Username = event.getPlayer().getName();
		   Item drop = event.getItemDrop();
		   Calendar calendar = Calendar.getInstance();
		   Date now = calendar.getTime();
		   // The stack carried by the dropped entity; its toString text is what ends up in the log
		   // line.
		   ItemStack item = drop.getItemStack();
		    try
		    {
		      // The file is opened in append mode. Closing bw flushes its buffer and also closes
		      // fw.
		      FileWriter fw = new FileWriter(this.plugin.ItemLog, true);
		      
		      BufferedWriter bw = new BufferedWriter(fw);
		      bw.write(Username + " - " + now + " - " + item);
		      bw.newLine();
		      fw.flush();
		      bw.close();
		    }
		    catch (Exception e) {
		      e.printStackTrace();
		    }
		  }
	}
}
