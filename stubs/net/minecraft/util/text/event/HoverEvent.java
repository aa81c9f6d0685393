// Stand-in for Minecraft's HoverEvent.
package net.minecraft.util.text.event;

public class HoverEvent {

    // field_230550_a_ shows a text
    public enum Action { field_230550_a_ }

    public final Object value;

    /**
     * The action is dropped here, unlike Minecraft's HoverEvent, which keeps it.
     */
    public HoverEvent(Action action, Object value) {
        this.value = value;
    }
}
