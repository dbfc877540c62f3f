// Stand-in for Bukkit's dismount event.
package org.bukkit.event.entity

import org.bukkit.entity.Entity

class EntityDismountEvent(val entity: Entity, val dismounted: Entity)
