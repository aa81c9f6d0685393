// Stand-in for Brigadier's literal and argument builders.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {

    private final String name;
    // Null for a literal node
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private SuggestionProvider<S> suggestions;
    private Command<S> command;

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> suggests(SuggestionProvider<S> provider) {
        this.suggestions = provider;
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public Command<S> getCommand() {
        return command;
    }

    // The child that takes this word, if the source may use it
    public ArgumentBuilder<S> parse(String word, CommandContext<S> ctx) throws CommandSyntaxException {
        // Children are tried in the order added, and an argument child takes any word at once,
        // throwing if it fails to parse; Brigadier prefers a literal that matches the word.
        for (ArgumentBuilder<S> child : children) {
            if (!child.requirement.test(ctx.getSource())) continue;
            if (child.type != null) {
                ctx.putArgument(child.name, child.type.parse(word));
                return child;
            }
            if (child.name.equals(word)) return child;
        }
        throw new CommandSyntaxException("Unknown command: " + word);
    }

    public List<String> suggest(String partial, CommandContext<S> ctx) throws CommandSyntaxException {
        List<String> result = new ArrayList<>();
        for (ArgumentBuilder<S> child : children) {
            if (!child.requirement.test(ctx.getSource())) continue;
            if (child.type == null && child.name.startsWith(partial)) {
                result.add(child.name);
            } else if (child.suggestions != null) {
                result.addAll(child.suggestions.getSuggestions(ctx, new SuggestionsBuilder(partial)).join());
            }
        }
        return result;
    }
}
