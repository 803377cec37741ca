// Stand-in for Forge's mod loader and the game's start: finds each mod by its META-INF/mods.toml, constructs its
// @Mod class, registers its @Mod.EventBusSubscriber classes, then fires the registry and setup events in Forge's
// order; and starts a world (integrated server plus the client) with one player.
package net.minecraftforge.server;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import cursedfate.CursedfateMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class StandIn {
    /** The ids of the mods loaded, in load order. */
    public static final List<String> MOD_IDS = new ArrayList<>();
    private static boolean loaded;

    public static synchronized void load() {
        if (loaded)
            return;
        loaded = true;
        // The game's own content is there before any mod loads; the host mod is loaded beside this one.
        Arrays.asList(Blocks.f_50016_, Items.f_41852_, MobEffects.f_19596_, CreativeModeTabs.f_256731_).forEach(vanilla -> {
        });
        CursedfateMod.init();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        try {
            Enumeration<URL> tomls = StandIn.class.getClassLoader().getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements())
                loadMod(tomls.nextElement(), modBus);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL)
            modBus.post(new RegisterEvent(registry));
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        // Queued setup work runs on this thread right after the listeners, and the futures that
        // enqueueWork hands back never complete, unlike Forge's.
        setup.queued.forEach(Runnable::run);
        modBus.post(new EntityAttributeCreationEvent());
        Minecraft.m_91087_().registerRenderers(modBus);
        ForgeRegistry<CreativeModeTab> tabs = (ForgeRegistry<CreativeModeTab>) ForgeRegistries.CREATIVE_MODE_TABS;
        for (var id : tabs.getKeys()) {
            CreativeModeTab tab = tabs.getValue(id);
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
            modBus.post(new BuildCreativeModeTabContentsEvent(tab, ResourceKey.m_135785_(Registries.f_279569_, id)));
        }
    }

    private static void loadMod(URL toml, IEventBus modBus) throws IOException, ReflectiveOperationException {
        String text;
        try (InputStream in = toml.openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Only the first modId in the file is read, so a mods.toml that lists several mods loads
        // just one; Forge loads every entry.
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
        if (!modId.find())
            return;
        MOD_IDS.add(modId.group(1));
        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        for (String name : classNames(toml)) {
            // Each class beside the toml is loaded, without being initialized, to read its
            // annotations, whereas Forge reads them by scanning the class files.
            Class<?> cls = Class.forName(name, false, StandIn.class.getClassLoader());
            Mod mod = cls.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId.group(1)))
                modClass = cls;
            Mod.EventBusSubscriber subscriber = cls.getAnnotation(Mod.EventBusSubscriber.class);
            // Subscribers are chosen by Dist.CLIENT alone, for any modid, whereas Forge also skips
            // a subscriber whose modid names another mod.
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
                subscribers.add(cls);
        }
        if (modClass == null)
            throw new IllegalStateException("No @Mod(\"" + modId.group(1) + "\") class beside " + toml);
        var constructor = modClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        constructor.newInstance();
        for (Class<?> cls : subscribers) {
            Class.forName(cls.getName(), true, cls.getClassLoader());
            Mod.EventBusSubscriber subscriber = cls.getAnnotation(Mod.EventBusSubscriber.class);
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(cls);
        }
    }

    /** Every class in the directory or jar that holds the given META-INF/mods.toml. */
    private static List<String> classNames(URL toml) throws IOException {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).forEach(names::add);
            }
        } else {
            Path root;
            try {
                root = Paths.get(toml.toURI()).getParent().getParent();
            } catch (java.net.URISyntaxException e) {
                throw new IOException(e);
            }
            try (Stream<Path> files = Files.walk(root)) {
                files.map(p -> root.relativize(p).toString().replace(File.separatorChar, '/')).filter(n -> n.endsWith(".class")).forEach(names::add);
            }
        }
        names.removeIf(n -> n.endsWith("module-info.class") || n.endsWith("package-info.class"));
        names.replaceAll(n -> n.substring(0, n.length() - ".class".length()).replace('/', '.'));
        return names;
    }

    /**
     * Starts a new world: an integrated server whose overworld holds the player "Dev" at (0.5, 64, 0.5), and the
     * client with its own level and local player of the same name.
     */
    public static MinecraftServer startWorld() {
        load();
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.addPlayer("Dev", 0.5, 64, 0.5);
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new ClientLevel();
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, player.m_7755_().getString());
        mc.f_91074_.m_7678_(0.5, 64, 0.5, 0, 0);
        mc.f_91073_.m_7967_(mc.f_91074_);
        return server;
    }
}
