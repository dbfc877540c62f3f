/*
 * Lets a player sit in place with the sit command by spawning a hidden, small, marker armor stand
 * at their spot and mounting them on it. A map keyed by player UUID records each seated player's
 * stand. The command fills it, and dismounting, quitting or disabling the plugin removes both the
 * stand entity and its entry. A timer repeating every tick copies the player's yaw and pitch onto
 * the stand while they stay seated.
 */
package me.belvotra.sitable

import java.util.UUID

import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.bukkit.entity.ArmorStand
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityDismountEvent
import org.bukkit.event.player.PlayerQuitEvent
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.scheduler.BukkitRunnable

class loaded : JavaPlugin(), Listener {
    /**
     * Holds at most one stand per player, and an existing key makes a second sit command fail.
     */
    private val sittingMap: MutableMap<UUID, ArmorStand> = mutableMapOf()

    override fun onEnable() {
        server.pluginManager.registerEvents(this, this)
        getCommand("sit")?.setExecutor(this)
    }

    override fun onDisable() {
        // Removes the stand entities before clearing the map, so no seats stay in the world after
        // the plugin stops.
        sittingMap.values.forEach { it.remove() }
        sittingMap.clear()
    }

    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {
        if (command.name.equals("sit", ignoreCase = true)) {
            val player = sender as? Player ?: run {
                sender.sendMessage("§cOnly players can use this command.")
                return true
            }

            if (sittingMap.containsKey(player.uniqueId)) {
                player.sendMessage("§cYou are already sitting!")
                return true
            }

            val loc: Location = player.location.clone()
            val stand = player.world.spawn(loc, ArmorStand::class.java).apply {
                isVisible = false
                setMarker(true)
                isSmall = true
                setGravity(false)
                setAI(false)
                isInvulnerable = true
                isCollidable = false
                customName = "sit-stand"

            }

            // If mounting fails, the new stand is removed and nothing is recorded, so no untracked
            // stand is left behind.
            if (!stand.addPassenger(player)) {
                stand.remove()
                return true
            }
            sittingMap[player.uniqueId] = stand
            player.sendMessage("§aYou are now sitting!")

            // keeps the stand's rotation in sync with the seated player
            object : BukkitRunnable() {
                override fun run() {
                    // The task cancels itself once the stand is gone or the player is on no
                    // vehicle or a different one.
                    if (!stand.isValid || !player.isInsideVehicle || player.vehicle != stand) {
                        cancel()
                        return
                    }

                    stand.setRotation(player.location.yaw, player.location.pitch)
                }
            }.runTaskTimer(this, 1L, 1L)

            return true
        }
        return false
    }

    @EventHandler
    fun onDismount(event: EntityDismountEvent) {
        val player = event.entity as? Player ?: return
        val stand = event.dismounted as? ArmorStand ?: return

        // Only the stand recorded for this player is handled, and other armor stands are ignored.
        if (sittingMap[player.uniqueId] == stand) {
            // Removal waits one tick, so it runs after this event handler has returned.
            Bukkit.getScheduler().runTaskLater(this, Runnable {
                stand.remove()
                sittingMap.remove(player.uniqueId)
            }, 1L)
        }
    }

    @EventHandler
    fun onQuit(event: PlayerQuitEvent) {
        val player = event.player
        sittingMap[player.uniqueId]?.let {
            it.remove()
            sittingMap.remove(player.uniqueId)
        }
    }
}
