// Stand-in for Brigadier's StringArgumentType: quotes a word that cannot stand unquoted.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;

public class StringArgumentType {
    public static String escapeIfRequired(String input) {
        for (char c : input.toCharArray())
            if (!StringReader.isAllowedInUnquotedString(c))
                return "\"" + input.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        return input;
    }
}
