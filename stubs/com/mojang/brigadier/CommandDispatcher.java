// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

public class CommandDispatcher<S> {

    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> ctx = new CommandContext<>(source);
        ArgumentBuilder<S> node = root;
        for (String word : input.split(" ", -1)) node = node.parse(word, ctx);
        if (node.getCommand() == null) throw new CommandSyntaxException("Incomplete command: " + input);
        return node.getCommand().run(ctx);
    }

    // What the last, partly typed word may become
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        // Unlike Brigadier, which takes parse results and returns a future of Suggestions, this
        // takes raw input and returns a plain list.
        CommandContext<S> ctx = new CommandContext<>(source);
        String[] words = input.split(" ", -1);
        ArgumentBuilder<S> node = root;
        for (int i = 0; i < words.length - 1; i++) node = node.parse(words[i], ctx);
        return node.suggest(words[words.length - 1], ctx);
    }
}
