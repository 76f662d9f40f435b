/*
 * Handles each command before it runs. It checks permissions, then the
 * ClassicLogger.Commands.Enabled flag, then appends one line to CmdLog, reopening the file for
 * every event.
 */
package me.EvneTro.ClassicLogger;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.Date;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Appends each command, as typed with its "/", to the plugin's CmdLog file, unless the player has
 * classiclogger.bypass.all or command logging is off in the config.
 */
public class CommandListener implements Listener {
  public Main plugin;
  
  public CommandListener(Main instance)
  {
    this.plugin = instance;
  }
  
  @EventHandler
  public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
    Player player = event.getPlayer();
    // This only prints to the console; whether the command is logged is still decided by the
    // checks below.
    if (player.hasPermission("classiclogger.bypass.commands")) {
      System.out.println(player + " bypassed a command.");
    }
    if (player.hasPermission("classiclogger.bypass.all")) {
      System.out.println(player + " bypassed a command.");
    }
    else if (this.plugin.getConfig().getBoolean("ClassicLogger.Commands.Enabled")) {
      String Username = event.getPlayer().getName();
      String msg = event.getMessage();
      Calendar calendar = Calendar.getInstance();
      Date now = calendar.getTime();
      try
      {
        // Append mode adds to the end of CmdLog; closing bw flushes its buffer and closes fw.
        FileWriter fw = new FileWriter(this.plugin.CmdLog, true);
        BufferedWriter bw = new BufferedWriter(fw);
        // Typing /spawn as Bob writes "Bob - " plus Date.toString() in the default time zone, then
        // " - /spawn".
        bw.write(Username + " - " + now + " - " + msg);
        bw.newLine();
        fw.flush();
        bw.close();
      }
      catch (Exception e) {
        // An I/O failure is only printed; the event is not cancelled, so the command still runs.
        e.printStackTrace();
      }
    }
  }
}
