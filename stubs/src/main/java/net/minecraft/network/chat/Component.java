// Stand-in for Minecraft's chat component: literal text, or a key read from the loaded en_us lang files.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public interface Component {
    String getString();

    static Component m_237113_(String text) {
        return () -> text;
    }

    static Component m_237115_(String key) {
        return () -> Language.LANG.getOrDefault(key, key);
    }

    class Language {
        static final Map<String, String> LANG = load();

        private static Map<String, String> load() {
            Map<String, String> lang = new HashMap<>();
            Pattern entry = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
            try {
                Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
                while (roots.hasMoreElements()) {
                    String root = roots.nextElement().toString();
                    // Only these two namespaces are loaded, unlike Minecraft.
                    for (String ns : new String[] {"kashimo", "minecraft"}) {
                        try (InputStream in = new URL(root + "/" + ns + "/lang/en_us.json").openStream()) {
                            Matcher m = entry.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                            // Escapes like \n stay unresolved, unlike Minecraft's JSON reading.
                            while (m.find())
                                lang.put(m.group(1), m.group(2));
                        } catch (IOException missing) {
                        }
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            return lang;
        }
    }
}
