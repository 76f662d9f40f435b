/*
 * Sets up the plugin when the server enables it. It registers the listeners, creates the data
 * folder and seven log files if they are missing, and writes default config values. It then
 * schedules a task that deletes and recreates every log file after the configured interval. The
 * File fields are shared: listeners append to them and the reset task replaces them on disk.
 * Despite the .yml names, each file holds plain text lines.
 */
package me.EvneTro.ClassicLogger;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	/**
	 * Package-private, so the listeners can read them directly. Each is null until onEnable
	 * assigns it below.
	 */
	File ChatLog,CmdLog,BreakLog,PlaceLog,ItemLog,JoinLog,LeaveLog;
	
	  public void onEnable()
	  {
		  PluginManager pm = getServer().getPluginManager();
		    // Listeners are registered before the File fields are set. This works because handlers
		    // read the fields when an event arrives, not when they are constructed.
		    pm.registerEvents(new ChatListener(this), this);
		    pm.registerEvents(new CommandListener(this), this);
		    pm.registerEvents(new BreakListener(this), this);
		    pm.registerEvents(new PlaceListener(this), this);
		    pm.registerEvents(new ItemListener(this), this);
		    pm.registerEvents(new JoinListener(this), this);
		    pm.registerEvents(new LeaveListener(this), this);
		    
		  File pluginfolder = getDataFolder();
		  String PluginLoction = pluginfolder.getAbsolutePath();
		  PluginLoction = PluginLoction + File.separator;
		  // mkdirs also creates missing parent folders. It returns false without throwing when the
		  // folder already exists.
		  new File(PluginLoction).mkdirs();
		  
		  this.ChatLog = new File(PluginLoction + "chatlog.yml");
		  try
		  {
			  // An existing file is kept, so earlier lines survive a restart until the reset task
			  // runs.
			  if (!this.ChatLog.exists()) {
				  this.ChatLog.createNewFile();
			  }
		  }
		  catch (Exception e) { }
		  
		  this.LeaveLog = new File(PluginLoction + "leavelog.yml");
		  try
		  {
			  if (!this.LeaveLog.exists()) {
				  this.LeaveLog.createNewFile();
			  }
		  }
		  catch (Exception e) { }
		  
		  this.JoinLog = new File(PluginLoction + "joinlog.yml");
		  try
		  {
			  if (!this.JoinLog.exists()) {
				  this.JoinLog.createNewFile();
			  }
		  }
		  catch (Exception e) { }
		  
		  this.ItemLog = new File(PluginLoction + "itemlog.yml");
		  try
		  {
			  if (!this.ItemLog.exists()) {
				  this.ItemLog.createNewFile();
			  }
		  }
		  catch (Exception e) { }
		  
		  this.PlaceLog = new File(PluginLoction + "placelog.yml");
		  try
		  {
			  if (!this.PlaceLog.exists()) {
				  this.PlaceLog.createNewFile();
			  }
		  }
		  catch (Exception e) { }
		  
		  this.BreakLog = new File(PluginLoction + "breaklog.yml");
		    try
		    {
		      if (!this.BreakLog.exists()) {
		        this.BreakLog.createNewFile();
		      }
		    }
		    catch (Exception e) {}
		    this.CmdLog = new File(PluginLoction + "cmdlog.yml");
		    try
		    {
		      if (!this.CmdLog.exists()) {
		        this.CmdLog.createNewFile();
		      }
		    }
		    catch (Exception e) {}
		    
		   FileConfiguration config = getConfig();
		    // The interval is stored as the number 60. ResetTimer reads it with getInt and
		    // counts it in minutes.
		    config.addDefault("ClassicLogger.ResetLogs.Set_Interval", 60);
		    
		    // Each feature toggle defaults to true. The listeners read these keys through
		    // getConfig on every event.
		    config.addDefault("ClassicLogger.Messages.Enabled", true);
		    config.addDefault("ClassicLogger.Commands.Enabled", true);
		    config.addDefault("ClassicLogger.ItemDrops.Enabled", true);
		    config.addDefault("ClassicLogger.Joins.Enabled", true);
		    config.addDefault("ClassicLogger.Leaves.Enabled", true);
		    config.addDefault("ClassicLogger.BlockPlaces.Enabled", true);
		    config.addDefault("ClassicLogger.BlockBreaks.Enabled", true);
		    
		    // copyDefaults(true) makes saveConfig write any missing keys into config.yml, while
		    // values already in the file are kept.
		    config.options().copyDefaults(true);
		    saveConfig();
		    // This is called after the defaults are set, so getInt finds the interval even on a
		    // first run with no config file.
		    ResetTimer();
		  getLogger().info("ClassicLogger Enabled");
		
		  getServer().getPluginManager().registerEvents(this, this);
	  }
	  
	  public void onDisable()
	  {
	    getLogger().info("ClassicLogger Disabled");
	  }
	  public void ResetTimer()
	  {
	    // The task runs once on the main thread after the delay; it does not repeat. The delay
	    // turns minutes into ticks: 60 * 1200 = 72000 ticks, which is 3600 seconds at the server's
	    // nominal 20 ticks per second. All seven files are deleted first. Each is then recreated
	    // in its own try, so one failure does not stop the others.
	    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
	    {
	      public void run()
	      {
	        // delete returns false instead of throwing when a file is already gone.
	        Main.this.ChatLog.delete();
	        Main.this.CmdLog.delete();
	        Main.this.BreakLog.delete();
	        Main.this.PlaceLog.delete();
	        Main.this.ItemLog.delete();
	        Main.this.JoinLog.delete();
	        Main.this.LeaveLog.delete();
	        try
	        {
	          Main.this.ChatLog.createNewFile();
	        }
	        catch (Exception e) {
	          e.printStackTrace();
	        }
	        try
	        {
	          Main.this.JoinLog.createNewFile();
	        }
	        catch (Exception e) {
	          e.printStackTrace();
	        }
	        try
	        {
	          Main.this.LeaveLog.createNewFile();
	        }
	        catch (Exception e) {
	          e.printStackTrace();
	        }
	        try
	        {
	          Main.this.BreakLog.createNewFile();
	        }
	        catch (Exception e) {
	          e.printStackTrace();
	        }
	        try
	        {
	          Main.this.PlaceLog.createNewFile();
	        }
	        catch (Exception e) {
	          e.printStackTrace();
	        }
	        try
	        {
	          Main.this.ItemLog.createNewFile();
	        }
	        catch (Exception e) {
	          e.printStackTrace();
	        }
	        try
	        {
	          Main.this.CmdLog.createNewFile();
	        }
	        catch (Exception e) {
	          e.printStackTrace();
	        }
	      }
	    }, getConfig().getInt("ClassicLogger.ResetLogs.Set_Interval") * 1200);
	  }
}
