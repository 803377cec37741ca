/*
 * Drives the client handlers for the camera-hijack and inverted-vision effects, and the
 * domain-pick overlay. Each case gives the client's local player an effect and runs a client tick
 * so the handlers react. CameraHijackClientState holds the static camera lock that the handler
 * fills and clears. The overlay test writes the domain type into the server player's variables and
 * syncs them, then reads the blits from one GUI render. The client is reached statically, so each
 * test must leave it without effects.
 */
package com.evdevex.kashimoaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evdevex.kashimoaddon.client.camera.CameraHijackClientState;
import com.evdevex.kashimoaddon.init.KashimoModMobEffects;
import com.evdevex.kashimoaddon.network.KashimoModVariables;

import java.util.List;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The client-side handlers, driven by the client tick and the GUI render of the stand-in.
 */
class ClientTest {
	private final TestWorld world = new TestWorld();
	private final Minecraft mc = Minecraft.m_91087_();
	private final LocalPlayer player = mc.f_91074_;

	/**
	 * Clears the player's effects and ticks once after each test. The handlers then restore the
	 * camera and shader before the next test runs.
	 */
	@AfterEach
	void clearEffects() {
		player.m_21220_().clear();
		mc.tick();
	}

	/**
	 * Gives the effect for 200 ticks and runs one client tick, so the handler has seen it by the
	 * time the helper returns.
	 */
	private void give(RegistryObject<MobEffect> effect, int amplifier) {
		player.m_7292_(new MobEffectInstance(effect.get(), 200, amplifier));
		mc.tick();
	}

	@Test
	void cameraHijackLocksTheCameraByAmplifierAndGivesItBack() {
		// First person is set first so the test can check that this exact view comes back once the
		// effect ends.
		mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);
		player.m_7678_(10, 64, 20, 90, 0);
		give(KashimoModMobEffects.CAMERA_HIJACK, 0);
		assertEquals(CameraType.THIRD_PERSON_BACK, mc.f_91066_.m_92176_());
		assertTrue(CameraHijackClientState.isActive());
		Vec3 eyes = player.m_146892_();
		// The lock sits 7 blocks from the eyes. At yaw 90, sin 90° = 1 adds 7 to X, cos 90° is
		// about 0 and leaves Z at the eye value, and Y is 7 above the eyes. Amplifier 0 gives
		// pitch 25.
		assertEquals(eyes.f_82479_ + Math.sin(Math.toRadians(90)) * 7, CameraHijackClientState.getLockedX(), 1e-9);
		assertEquals(eyes.f_82480_ + 7, CameraHijackClientState.getLockedY(), 1e-9);
		assertEquals(eyes.f_82481_ - Math.cos(Math.toRadians(90)) * 7, CameraHijackClientState.getLockedZ(), 1e-9);
		assertEquals(90f, CameraHijackClientState.getLockedYaw());
		assertEquals(25f, CameraHijackClientState.getLockedPitch());

		// Removing the effect must restore the earlier view, clear the active flag and zero the
		// locked coordinates.
		player.m_21220_().clear();
		mc.tick();
		assertEquals(CameraType.FIRST_PERSON, mc.f_91066_.m_92176_());
		assertFalse(CameraHijackClientState.isActive());
		assertEquals(0, CameraHijackClientState.getLockedX());

		// Amplifier 1 changes only the locked pitch, from 25 to 30.
		give(KashimoModMobEffects.CAMERA_HIJACK, 1);
		assertEquals(30f, CameraHijackClientState.getLockedPitch());
		// Amplifier 2 switches to the front view without turning the lock on. Removing it must
		// still bring back first person.
		give(KashimoModMobEffects.CAMERA_HIJACK, 2);
		assertEquals(CameraType.THIRD_PERSON_FRONT, mc.f_91066_.m_92176_());
		assertFalse(CameraHijackClientState.isActive());
		player.m_21220_().clear();
		mc.tick();
		assertEquals(CameraType.FIRST_PERSON, mc.f_91066_.m_92176_());
	}

	@Test
	void invertedVisionLoadsTheShaderOnceAndShutsOnlyItsOwn() {
		// A tick with no effect must not shut any shader down.
		int shutdowns = mc.f_91063_.shutdownCount;
		mc.tick();
		assertEquals(shutdowns, mc.f_91063_.shutdownCount);
		int loads = mc.f_91063_.loadedEffects.size();
		// Two more ticks while the effect lasts must still leave exactly one new load, the invert
		// shader.
		give(KashimoModMobEffects.INVERTED_VISION, 0);
		mc.tick();
		mc.tick();
		assertEquals(List.of(new ResourceLocation("minecraft", "shaders/post/invert.json")), mc.f_91063_.loadedEffects.subList(loads, loads + 1));
		assertEquals(loads + 1, mc.f_91063_.loadedEffects.size());
		mc.f_91063_.m_109086_(); // the game drops the post effect on a respawn or a change of dimension
		// After the drop, the next tick loads the shader again, so the load count rises to two.
		mc.tick();
		assertEquals(loads + 2, mc.f_91063_.loadedEffects.size());
		// The expected total of two shutdowns includes the drop forced above. The second tick
		// after removal adds none.
		player.m_21220_().clear();
		mc.tick();
		mc.tick();
		assertEquals(shutdowns + 2, mc.f_91063_.shutdownCount);
	}

	/**
	 * Writes the domain type on the server player and syncs it, so the client sees the value
	 * before the single GUI render.
	 */
	private List<GuiGraphics.Blit> overlay(double domainType) {
		world.player.getCapability(KashimoModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(v -> {
			v.RoslonKashimoDomainType = domainType;
			v.syncPlayerVariables(world.player);
		});
		return mc.f_91063_.renderGui(0).blits;
	}

	/**
	 * Strips the shared texture folder, so each blit reads as file@x,y.
	 */
	private static String blit(GuiGraphics.Blit b) {
		return b.texture().m_135815_().replace("textures/screens/", "") + "@" + b.x() + "," + b.y();
	}

	@Test
	void domainPickOverlayFramesTheSelectedVariant() {
		// With a 400 by 200 GUI, the two icons sit at x 155 and 209, 54 apart. Each holder frame
		// is drawn 2 pixels left of and above its icon.
		mc.getWindow().setGuiScaledSize(400, 200);
		// Type 1 puts the selected frame on the left icon and type 2 on the right. Type 0 draws
		// nothing.
		assertEquals(List.of("complete.png@155,114", "incomplete.png@209,114", "domainvarientholderselected.png@153,112", "domainvarientholder.png@207,112"),
				overlay(1).stream().map(ClientTest::blit).toList());
		assertEquals(List.of("complete.png@155,114", "incomplete.png@209,114", "domainvarientholder.png@153,112", "domainvarientholderselected.png@207,112"),
				overlay(2).stream().map(ClientTest::blit).toList());
		assertTrue(overlay(0).isEmpty());
	}
}
