// Stand-in for GeckoLib's GeoBone: a named bone of a geo model.
package software.bernie.geckolib.cache.object;

public class GeoBone {
    private final GeoBone parent;
    private final String name;

    /**
     * Drops mirror, inflate, dontRender and reset, which GeckoLib's GeoBone keeps.
     */
    public GeoBone(GeoBone parent, String name, boolean mirror, double inflate, boolean dontRender, boolean reset) {
        this.parent = parent;
        this.name = name;
    }

    public GeoBone getParent() {
        return parent;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
