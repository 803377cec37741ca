// Stand-in for Forge's event base class: carries the cancelled flag.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Unlike Forge, any event may be cancelled here.
     */
    public void setCanceled(boolean cancel) {
        canceled = cancel;
    }
}
