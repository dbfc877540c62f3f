// Stand-in for Bukkit's scheduler tasks.
package org.bukkit.scheduler

import org.bukkit.Bukkit
import org.bukkit.plugin.java.JavaPlugin

abstract class BukkitRunnable : Runnable {
    var delay = 0L
    var period = 0L

    /**
     * Removes the task quietly even if it was never scheduled, where Bukkit throws
     * IllegalStateException.
     */
    fun cancel() = Bukkit.getScheduler().tasks.remove(this)

    fun runTaskTimer(plugin: JavaPlugin, delay: Long, period: Long) {
        this.delay = delay
        this.period = period
        Bukkit.getScheduler().tasks += this
    }
}
