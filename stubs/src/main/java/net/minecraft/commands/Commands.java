// Stand-in for Minecraft's command dispatcher: records every command with the entity that ran it, and hands
// roots that have a handler to it; other roots are recorded only.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class Commands {
    private static final Map<String, Handler> HANDLERS = new HashMap<>();
    /** Every command run on this server, in order. */
    public final List<Executed> executed = new ArrayList<>();

    public record Executed(String command, Entity entity) {
    }

    public interface Handler {
        int run(CommandSourceStack source, List<String> args);
    }

    public static void register(String root, Handler handler) {
        HANDLERS.put(root, handler);
    }

    /** performPrefixedCommand: answers the command's result, 0 when it has none. */
    public int m_230957_(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        executed.add(new Executed(line, source.m_81373_()));
        List<String> words = split(line);
        Handler handler = words.isEmpty() ? null : HANDLERS.get(words.get(0));
        // An unknown root gives 0 silently; Minecraft also sends the source an error.
        return handler == null ? 0 : handler.run(source, words.subList(1, words.size()));
    }

    /** Splits on spaces; a double-quoted word keeps its spaces, with \" and \\ unescaped. */
    static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        boolean quoted = false, any = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (quoted && c == '\\' && i + 1 < line.length()) {
                word.append(line.charAt(++i));
            } else if (c == '"') {
                quoted = !quoted;
                any = true;
            } else if (c == ' ' && !quoted) {
                if (any || word.length() > 0)
                    words.add(word.toString());
                word.setLength(0);
                any = false;
            } else {
                word.append(c);
            }
        }
        if (any || word.length() > 0)
            words.add(word.toString());
        return words;
    }
}
