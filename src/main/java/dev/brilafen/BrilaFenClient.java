/*
 * Client entry point that builds the shared HandSettings from brilafen.properties in the Fabric
 * config directory and registers a key binding, K by default, under a "controls" category. After
 * every client tick it opens HandSettingsScreen for a pending key press, but only while field_1724
 * and field_1687 are set and field_1755 and method_18506() are null. It also saves the settings
 * when the client stops, which writes any changes the screen's own save did not.
 */
package dev.brilafen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public final class BrilaFenClient implements ClientModInitializer {
    static final String MOD_ID = "brilafen";

    /**
     * Assigned once in onInitializeClient; getSettings returns null before then, so HandTransform
     * must not be called earlier.
     */
    private static HandSettings settings;

    @Override
    public void onInitializeClient() {
        settings = new HandSettings(FabricLoader.getInstance().getConfigDir().resolve("brilafen.properties"));

        class_304.class_11900 openScreenCategory = class_304.class_11900.method_74698(class_2960.method_60655(MOD_ID, "controls"));
        class_304 openScreenKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.brilafen.open", GLFW.GLFW_KEY_K, openScreenCategory));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Looping until method_1436 returns false handles every pending press in one tick; a
            // press that fails the condition below opens nothing.
            while (openScreenKey.method_1436()) {
                if (client.field_1724 != null && client.field_1687 != null && client.field_1755 == null && client.method_18506() == null) {
                    client.method_1507(new HandSettingsScreen(settings));
                }
            }
        });

        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> settings.save());
    }

    static HandSettings getSettings() {
        return settings;
    }

    /**
     * Public because HandSettingsScreen is package-private, so code outside this package can test
     * a screen's type only through this method.
     */
    public static boolean isHandSettingsScreen(class_437 screen) {
        return screen instanceof HandSettingsScreen;
    }
}
