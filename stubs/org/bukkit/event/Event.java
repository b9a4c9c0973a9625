// Stand-in for Bukkit's org.bukkit.event.Event and Cancellable: an event that a listener may cancel.
package org.bukkit.event;

public class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
