/*
 * Handles each join by checking permissions, then the ClassicLogger.Joins.Enabled flag, then
 * appending one line to JoinLog; the file is reopened and closed for every event.
 */
package me.EvneTro.ClassicLogger;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.Date;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Appends a "name joined at: date" line to the plugin's JoinLog file when a player joins.
 */
public class JoinListener implements Listener {
  public Main plugin;
  
  public JoinListener(Main instance)
  {
    this.plugin = instance;
  }
  
  @EventHandler
  public void onJoin(PlayerJoinEvent event) {
    Player player = event.getPlayer();
    // This only prints to the console; whether the join is logged is decided by the checks below.
    if (player.hasPermission("classiclogger.bypass.joins")) {
      System.out.println(player + " bypassed joining.");
    }
    if (player.hasPermission("classiclogger.bypass.all")) {
      System.out.println(player + " bypassed joining.");
    }
    else if (this.plugin.getConfig().getBoolean("ClassicLogger.Joins.Enabled")) {
      String Username = event.getPlayer().getName();
      Calendar calendar = Calendar.getInstance();
      Date now = calendar.getTime();
      try
      {
        FileWriter fw = new FileWriter(this.plugin.JoinLog, true);
        BufferedWriter bw = new BufferedWriter(fw);
        // For a player named Bob this writes "Bob joined at: " followed by Date.toString() in the
        // default time zone.
        bw.write(Username + " joined at: " + now);
        bw.newLine();
        fw.flush();
        bw.close();
      }
      catch (Exception e) {
        // A write failure is only printed; the join itself goes ahead.
        e.printStackTrace();
      }
    }
  }
}
