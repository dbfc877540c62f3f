// Stand-in for Bukkit's plugin base class.
package org.bukkit.plugin.java

import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandSender

open class JavaPlugin {
    val server get() = Bukkit.server

    open fun onEnable() {}

    open fun onDisable() {}

    open fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>) = false

    /**
     * Creates any unknown command here, where Bukkit returns null for a command not in plugin.yml.
     */
    fun getCommand(name: String) = server.getCommand(name)
}
