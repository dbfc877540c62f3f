// Stand-in for Bukkit's event listeners.
package org.bukkit.event

/**
 * Lacks Bukkit's priority and ignoreCancelled options.
 */
annotation class EventHandler

interface Listener
