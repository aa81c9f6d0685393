// Stand-in for Minecraft's StringTextComponent.
package net.minecraft.util.text;

import java.util.function.UnaryOperator;

public class StringTextComponent implements ITextComponent {

    private final String text;
    public Style style = new Style(null, null);

    public StringTextComponent(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text;
    }

    public StringTextComponent func_240700_a_(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }
}
