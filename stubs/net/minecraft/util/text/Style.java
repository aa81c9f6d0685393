// Stand-in for Minecraft's Style.
package net.minecraft.util.text;

import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;

/**
 * Only click and hover events; Minecraft's Style also holds color and formatting.
 */
public class Style {

    public final ClickEvent clickEvent;
    public final HoverEvent hoverEvent;

    public Style(ClickEvent clickEvent, HoverEvent hoverEvent) {
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
    }

    public Style func_240715_a_(ClickEvent event) {
        return new Style(event, hoverEvent);
    }

    public Style func_240716_a_(HoverEvent event) {
        return new Style(clickEvent, event);
    }
}
