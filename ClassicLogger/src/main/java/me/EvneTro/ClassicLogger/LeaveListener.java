/*
 * Appends a line with the player's name and the time to Main's LeaveLog file when a player quits.
 * It skips the write when the player holds classiclogger.bypass.all or when Leaves.Enabled is
 * false.
 */
package me.EvneTro.ClassicLogger;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.Date;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class LeaveListener implements Listener {
  public Main plugin;
  
  public LeaveListener(Main instance)
  {
    this.plugin = instance;
  }
  
  @EventHandler
  public void onLeave(PlayerQuitEvent event) {
    Player player = event.getPlayer();
    // This only prints to the console; only the bypass.all check below skips the write.
    if (player.hasPermission("classiclogger.bypass.leaves")) {
      System.out.println(player + " bypassed leaving.");
    }
    if (player.hasPermission("classiclogger.bypass.all")) {
      System.out.println(player + " bypassed a broken block.");
    }
    else if (this.plugin.getConfig().getBoolean("ClassicLogger.Leaves.Enabled")) {
      String Username = event.getPlayer().getName();
      Calendar calendar = Calendar.getInstance();
      Date now = calendar.getTime();
      try
      {
        FileWriter fw = new FileWriter(this.plugin.LeaveLog, true);
        BufferedWriter bw = new BufferedWriter(fw);
        // Unlike the other logs there are no dash separators: Name left at: <Date.toString()>.
        bw.write(Username + " left at: " + now);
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
