// Stand-in for Minecraft's ClickEvent.
package net.minecraft.util.text.event;

public class ClickEvent {

    /**
     * One action only, unlike Minecraft's enum.
     */
    public enum Action { SUGGEST_COMMAND }

    public final Action action;
    public final String value;

    public ClickEvent(Action action, String value) {
        this.action = action;
        this.value = value;
    }
}
