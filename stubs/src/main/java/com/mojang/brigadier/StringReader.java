// Stand-in for Brigadier's StringReader: which characters a word may hold unquoted.
package com.mojang.brigadier;

public class StringReader {
    public static boolean isAllowedInUnquotedString(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
    }
}
