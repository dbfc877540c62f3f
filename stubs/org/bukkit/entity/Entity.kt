// Stand-in for Bukkit's entities.
package org.bukkit.entity

import java.util.UUID
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.command.CommandSender

open class Entity : CommandSender() {
    val uniqueId = UUID.randomUUID()
    val world = Bukkit.server
    var location = Location()
    var vehicle: Entity? = null
    val isValid get() = this in world.entities
    val isInsideVehicle get() = vehicle != null

    fun addPassenger(passenger: Entity) = !passenger.isInsideVehicle && run { passenger.vehicle = this; true }
    fun setRotation(yaw: Float, pitch: Float) = run { location = Location(yaw, pitch) }
    fun remove() = world.entities.remove(this)
}

class Player : Entity()

class ArmorStand : Entity() {
    var isVisible = true
    var isSmall = false
    var isInvulnerable = false
    var isCollidable = true
    var customName: String? = null

    /**
     * The marker, gravity and AI setters do nothing here, unlike Bukkit, which applies them to the
     * stand.
     */
    fun setMarker(marker: Boolean) = Unit
    fun setGravity(gravity: Boolean) = Unit
    fun setAI(ai: Boolean) = Unit
}
