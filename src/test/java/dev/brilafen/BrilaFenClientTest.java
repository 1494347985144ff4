/*
 * Checks the client entrypoint's wiring once Main.loadMods has started the mods. It checks three
 * things: the open key brings up HandSettingsScreen only after 'join' and only when neither an
 * overlay nor another screen is showing; client stopping writes the settings file; and the
 * packaged resources list exactly the expected mixins, hold every translation key the mod uses,
 * and give a loadable world_blur post effect. The config file is deleted first, so the settings
 * start from defaults rather than from an earlier run's saved values.
 */
package dev.brilafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1306;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4071;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.class_9960;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BrilaFenClientTest {
    @BeforeAll
    static void startGame() throws Exception {
        // The relative path is the same one FabricLoader.getConfigDir resolves against the working
        // directory, so this removes the file the mod reads and writes.
        Files.deleteIfExists(Path.of("config", "brilafen.properties"));
        Main.loadMods();
    }

    @Test
    void keyOpensHandScreenOnlyInAWorldWithNothingOpen() {
        class_310 client = new class_310();
        client.field_1724 = new class_746();
        Main.play(client, "key K");
        // The press before 'join' must leave the screen closed even though a player is set.
        assertNull(client.field_1755);

        Main.play(client, "join");
        // An overlay alone must block the screen; an empty anonymous subclass is enough because
        // Overlay declares no members to implement.
        client.overlay = new class_4071() {};
        Main.play(client, "key K");
        assertNull(client.field_1755);

        client.overlay = null;
        class_437 other = new class_437(class_2561.method_43470("other")) {};
        // method_1507 lays out the other screen and makes it the open one; the key press must not
        // replace it.
        client.method_1507(other);
        Main.play(client, "key K");
        assertSame(other, client.field_1755);

        // The refused presses were consumed, so a tick with nothing in the way opens nothing.
        client.method_1507(null);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        assertNull(client.field_1755);

        Main.play(client, "key K");
        // With a world joined and nothing open, one press opens the mod's screen.
        assertInstanceOf(HandSettingsScreen.class, client.field_1755);
    }

    @Test
    void clientStoppingSavesChanges() throws IOException {
        // The value is set on the left arm (field_6182) and differs from the default horizontal of
        // 0, so there is a pending change to write; the file must hold it as left.horizontal=-30.
        BrilaFenClient.getSettings().setPlacement(class_1306.field_6182, new HandSettings.Placement(-30, 0, 100));
        // The invoker calls every registered stopping listener with this client, so the mod's
        // listener is what writes the file.
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(new class_310());
        // If no file was written, Files.readString throws NoSuchFileException and the test errors
        // rather than failing the assertion.
        assertTrue(Files.readString(Path.of("config", "brilafen.properties")).contains("left.horizontal=-30"));
    }

    @Test
    void resourcesNameWhatTheModHasAndHoldWhatItUses() throws Exception {
        Set<String> mixins = new HashSet<>();
        // Each entry in fabric.mod.json's mixins array names another classpath resource, which is
        // read as a mixin config.
        for (JsonElement configName : readJson("fabric.mod.json").getAsJsonArray("mixins")) {
            JsonObject config = readJson(configName.getAsString());
            for (JsonElement name : config.getAsJsonArray("client")) {
                // Class.forName throws ClassNotFoundException when a listed client mixin has no
                // class under the config's package, so every listed name must load.
                Class.forName(config.get("package").getAsString() + "." + name.getAsString());
                mixins.add(name.getAsString());
            }
        }
        // The comparison is exact, so an extra or a missing mixin both fail, while a name listed
        // in two configs counts once.
        assertEquals(Set.of("GameRendererMixin", "ItemInHandRendererMixin", "ItemLayerAccessor", "ItemModelAccessor"), mixins);

        for (String key : List.of("key.brilafen.open", "key.category.brilafen.controls", "brilafen.right", "brilafen.left",
                "brilafen.horizontal", "brilafen.vertical", "brilafen.scale", "brilafen.reset")) {
            // Each key must be in the loaded language map; the key itself is the failure message,
            // naming the one that is absent.
            assertTrue(class_2561.LANGUAGE.containsKey(key), key);
        }

        // method_62941 gives null for an effect file that is absent or whose passes read or write
        // a target that is neither declared in the file nor in the field_53902 set. A non-null
        // result therefore shows world_blur parses and its targets are consistent.
        assertNotNull(new class_310().method_62887().method_62941(class_2960.method_60655(BrilaFenClient.MOD_ID, "world_blur"), class_9960.field_53902));
    }

    private static JsonObject readJson(String resource) throws IOException {
        // The leading slash makes the name absolute from the classpath root rather than relative
        // to this package. A resource that is absent gives a null stream, and InputStreamReader
        // then throws NullPointerException.
        try (Reader reader = new InputStreamReader(BrilaFenClientTest.class.getResourceAsStream("/" + resource))) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
