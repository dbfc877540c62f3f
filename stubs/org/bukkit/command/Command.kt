// Stand-in for Bukkit's commands and senders.
package org.bukkit.command

import org.bukkit.plugin.java.JavaPlugin

class Command(val name: String) {
    lateinit var handler: JavaPlugin

    fun setExecutor(executor: JavaPlugin) {
        handler = executor
    }
}

open class CommandSender {
    val messages = mutableListOf<String>()

    /**
     * Also records each message in a list for the tests, unlike Bukkit's CommandSender.
     */
    fun sendMessage(message: String) {
        messages += message
        println(message)
    }
}
