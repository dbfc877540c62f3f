// Stand-in for the Minecraft server.
package org.bukkit

import org.bukkit.command.*
import org.bukkit.entity.*
import org.bukkit.event.*
import org.bukkit.event.entity.EntityDismountEvent
import org.bukkit.event.player.PlayerQuitEvent
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.scheduler.BukkitRunnable

object Bukkit {
    lateinit var server: Server
    fun getScheduler() = server
}

/**
 * Holds only yaw and pitch, unlike Bukkit's Location, which also carries a world and x, y, z
 * coordinates.
 */
class Location(var yaw: Float = 0f, var pitch: Float = 0f) {
    fun clone() = Location(yaw, pitch)
}

class Server : CommandSender() {
    val pluginManager = this
    val entities = mutableListOf<Entity>()
    val listeners = mutableListOf<Listener>()
    val tasks = mutableListOf<BukkitRunnable>()
    val commands = mutableMapOf<String, Command>()

    fun load(): JavaPlugin {
        Bukkit.server = this
        val main = Regex("main: (\\S+)").find(javaClass.getResource("/plugin.yml")!!.readText())!!.groupValues[1]
        return (Class.forName(main).getConstructor().newInstance() as JavaPlugin).apply { onEnable() }
    }

    fun <T : Entity> spawn(location: Location, type: Class<T>) =
        type.getConstructor().newInstance().also { it.location = location; entities += it }

    fun join() = spawn(Location(), Player::class.java)

    fun getCommand(name: String) = commands.getOrPut(name) { Command(name) }

    /**
     * The whole string is used as the label with no arguments, unlike Bukkit, which splits the
     * command line into a label and arguments.
     */
    fun dispatchCommand(sender: CommandSender, name: String) =
        getCommand(name).let { it.handler.onCommand(sender, it, name, arrayOf()) }

    fun registerEvents(listener: Listener, plugin: JavaPlugin) = listeners.add(listener)

    fun callEvent(event: Any) = listeners.forEach { listener ->
        listener.javaClass.methods.filter { it.isAnnotationPresent(EventHandler::class.java) && it.parameterTypes[0].isInstance(event) }
            .forEach { it.invoke(listener, event) }
    }

    fun dismount(player: Player) {
        callEvent(EntityDismountEvent(player, player.vehicle!!))
        player.vehicle = null
    }

    fun quit(player: Player) {
        callEvent(PlayerQuitEvent(player))
        player.remove()
    }

    fun runTaskLater(plugin: JavaPlugin, task: Runnable, delay: Long) =
        object : BukkitRunnable() { override fun run() = task.run() }.runTaskTimer(plugin, delay, 0L)

    fun tick() {
        tasks.toList().filter { --it.delay == 0L }.forEach { it.delay = it.period; it.run() }
        tasks.removeAll { it.delay == 0L }
    }
}

fun main() {
    val server = Server()
    val plugin = server.load()
    server.dispatchCommand(server.join(), "sit")
    plugin.onDisable()
}
