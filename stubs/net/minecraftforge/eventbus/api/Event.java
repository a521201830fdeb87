// Stand-in for the mod loader: the base of all events, which a handler may cancel.
package net.minecraftforge.eventbus.api;

public class Event {

    private boolean canceled;

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
