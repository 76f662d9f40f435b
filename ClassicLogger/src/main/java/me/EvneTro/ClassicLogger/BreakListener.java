/*
 * Appends one line to the break log for each block a player breaks. It skips the write when the
 * player holds classiclogger.bypass.all or when BlockBreaks.Enabled is false. The file is Main's
 * BreakLog field.
 */
package me.EvneTro.ClassicLogger;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.Date;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BreakListener implements Listener{

	public Main plugin;
	
	public BreakListener(Main instance)
	{
		this.plugin = instance;
	}
	@EventHandler
	  public void onBreakBlock(BlockBreakEvent event) {
		
		
		  Player player = event.getPlayer();
		  // This only prints to the console; only the bypass.all check below skips the write.
		  if (player.hasPermission("classiclogger.bypass.blockbreaks")) {
			  System.out.println(player + " bypassed a broken block.");
		  }
		   if (player.hasPermission("classiclogger.bypass.all")) {
			  System.out.println(player + " bypassed a broken block.");
		    }
		   else if(this.plugin.getConfig().getBoolean("ClassicLogger.BlockBreaks.Enabled"))
		   {
		   String Username = event.getPlayer().getName();
		   Block b = event.getBlock();
		   Calendar calendar = Calendar.getInstance();
		   Date now = calendar.getTime();
		   int X = b.getX();
		   int Y = b.getY();
		   int Z = b.getZ();
		    try
		    {
		      // The true flag appends instead of overwriting. Closing bw flushes its buffer into
		      // fw and closes fw as well.
		      FileWriter fw = new FileWriter(this.plugin.BreakLog, true);
		      
		      BufferedWriter bw = new BufferedWriter(fw);
		      // Produces a line such as: Name - <Date.toString()> - <Block.toString()> - X:12 Y:64
		      // Z:-5.
		      bw.write(Username + " - " + now + " - " + b + " - " + "X:" + X + " Y:" + Y + " Z:" + Z);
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
