/*
 * Checks the sit command end to end on the stub server. JUnit 4 makes a fresh instance for each
 * test, so every test starts with a newly loaded plugin and one joined player. The tests then
 * drive commands, dismounts, quits and ticks, and count the armor stands in the server's entity
 * list.
 */
package me.belvotra.sitable

import org.bukkit.Server
import org.bukkit.entity.ArmorStand
import org.junit.Assert.assertEquals
import org.junit.Test

class loadedTest {
    val server = Server()
    val plugin = server.load()
    val player = server.join()

    fun stands() = server.entities.filterIsInstance<ArmorStand>()

    @Test
    fun sitSeatsPlayersOnce() {
        server.dispatchCommand(player, "sit")
        server.dispatchCommand(player, "sit")
        server.dispatchCommand(server, "sit")
        assertEquals(stands().single(), player.vehicle)
        assertEquals(listOf("§aYou are now sitting!", "§cYou are already sitting!"), player.messages)
        assertEquals(listOf("§cOnly players can use this command."), server.messages)
    }

    @Test
    fun seatTurnsWithPlayer() {
        server.dispatchCommand(player, "sit")
        player.location.yaw = 90f
        server.tick()
        assertEquals(90f, stands().single().location.yaw)
    }

    @Test
    fun seatGoes() {
        server.dispatchCommand(player, "sit")
        server.dismount(player)
        server.tick()
        // Zero means that after one tick the seat stand is gone and no scheduled task is left
        // either.
        assertEquals(0, stands().size + server.tasks.size)
        server.dispatchCommand(player, "sit")
        server.dispatchCommand(server.join(), "sit")
        assertEquals(2, stands().size)
        server.quit(player)
        assertEquals(1, stands().size)
        plugin.onDisable()
        assertEquals(0, stands().size)
    }
}
