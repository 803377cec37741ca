// Stand-in for Minecraft's CompoundTag: named values; a missing key reads as 0, false or "".
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    /**
     * Primitive values sit here as plain Java objects, whereas Minecraft wraps every entry in a
     * Tag; a UUID stays a UUID object rather than the game's four-int array tag.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();


    /** contains */
    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    private Object raw(String key) {
        return values.get(key);
    }

    public void m_128365_(String key, Tag tag) {
        values.put(key, tag);
    }

    public void m_128405_(String key, int v) {
        values.put(key, v);
    }

    public int m_128451_(String key) {
        return raw(key) instanceof Number n ? n.intValue() : 0;
    }

    public void m_128347_(String key, double v) {
        values.put(key, v);
    }

    public double m_128459_(String key) {
        return raw(key) instanceof Number n ? n.doubleValue() : 0;
    }

    public void m_128379_(String key, boolean v) {
        values.put(key, (byte) (v ? 1 : 0));
    }

    public boolean m_128471_(String key) {
        return raw(key) instanceof Number n && n.byteValue() != 0;
    }

    public void m_128359_(String key, String v) {
        values.put(key, v);
    }

    public String m_128461_(String key) {
        return raw(key) instanceof String s ? s : "";
    }

    public void m_128362_(String key, UUID v) {
        values.put(key, v);
    }

    public boolean m_128403_(String key) {
        return raw(key) instanceof UUID;
    }

    public UUID m_128342_(String key) {
        return (UUID) raw(key);
    }

    /** getCompound: an empty tag when absent. */
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
