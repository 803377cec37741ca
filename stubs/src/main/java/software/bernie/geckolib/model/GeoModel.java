// Stand-in for GeckoLib's GeoModel: where an animatable's geometry, texture and animations are, and a loader for the bone names.
package software.bernie.geckolib.model;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class GeoModel<T extends GeoAnimatable> {
    private static final Pattern NAME = Pattern.compile("\"name\"\\s*:\\s*\"([^\"]*)\"");

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /** Reads assets/<namespace>/<path> from the class path and answers the names of its bones, in file order. */
    public List<String> getBakedModel(ResourceLocation location) {
        // Reads the file on every call and gives only the bone names, whereas GeckoLib gives a
        // baked model from a cache filled when resources load.
        String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null)
            loader = GeoModel.class.getClassLoader();
        String json;
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null)
                throw new IllegalStateException("Unable to find model file: " + location);
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Unable to read model file: " + location, e);
        }
        int bones = json.indexOf("\"bones\"");
        if (bones < 0)
            throw new IllegalStateException("No bones in model file: " + location);
        List<String> names = new ArrayList<>();
        Matcher m = NAME.matcher(json);
        m.region(bones, json.length());
        while (m.find())
            names.add(m.group(1));
        return names;
    }
}
