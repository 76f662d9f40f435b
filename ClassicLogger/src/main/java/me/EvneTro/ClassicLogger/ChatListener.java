/*
 * Appends each chat message, with the sender's name and the time, as one line to Main's ChatLog
 * file. It skips the write when the sender holds classiclogger.bypass.all or when Messages.Enabled
 * is false.
 */
package me.EvneTro.ClassicLogger;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.Date;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {
  public Main plugin;
  
  public ChatListener(Main instance)
  {
    this.plugin = instance;
  }
  
  /**
   * AsyncPlayerChatEvent can fire off the main server thread, so this handler and its file write
   * may run on another thread.
   */
  @EventHandler
  public void onPlayerMessage(AsyncPlayerChatEvent event) {
    Player player = event.getPlayer();
    if (player.hasPermission("classiclogger.bypass.chat")) {
      System.out.println(player + " bypassed a message.");
    }
    if (player.hasPermission("classiclogger.bypass.all")) {
      System.out.println(player + " bypassed a broken block.");
    }
    else if (this.plugin.getConfig().getBoolean("ClassicLogger.Messages.Enabled")) {
      String Username = event.getPlayer().getName();
      String msg = event.getMessage();
      Calendar calendar = Calendar.getInstance();
      Date now = calendar.getTime();
      try
      {
        FileWriter fw = new FileWriter(this.plugin.ChatLog, true);
        BufferedWriter bw = new BufferedWriter(fw);
        // Produces a line such as: Name - <Date.toString()> - hello, with the raw message text.
        bw.write(Username + " - " + now + " - " + msg);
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
