// Stand-in for Brigadier's CommandDispatcher, with its literal builder, command and context folded in: a tree of literals run against a source.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Literal<S> root = new Literal<>("");

    public void register(Literal<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Literal<S> node = root;
        // Only literal words, split on runs of spaces, are matched here; real Brigadier also
        // parses argument nodes and reports a cursor position in its errors.
        for (String word : input.trim().split(" +")) {
            node = node.children.get(word);
            if (node == null) {
                throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            }
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.command.run(new Context<>(source));
    }

    public static final class Literal<S> {
        private final String name;
        private final Map<String, Literal<S>> children = new LinkedHashMap<>();
        private Command<S> command;

        public Literal(String name) {
            this.name = name;
        }

        public Literal<S> then(Literal<S> child) {
            children.put(child.name, child);
            return this;
        }

        public Literal<S> executes(Command<S> command) {
            this.command = command;
            return this;
        }
    }

    public interface Command<S> {
        int run(Context<S> context) throws CommandSyntaxException;
    }

    public static final class Context<S> {
        private final S source;

        Context(S source) {
            this.source = source;
        }

        public S getSource() {
            return source;
        }
    }
}
