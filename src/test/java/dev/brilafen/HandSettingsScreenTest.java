/*
 * Drives HandSettingsScreen through Main.play commands against the settings shared through
 * BrilaFenClient. It checks that opening the screen switches to first person and that sliders edit
 * the selected hand's placement and relabel. It also checks that the hand button switches hands,
 * that reset restores only the shown hand, and that closing puts the camera perspective back and
 * saves the file.
 */
package dev.brilafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1306;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_5498;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HandSettingsScreenTest {
    /**
     * Same relative path the mod's config folder resolves to from the working directory.
     */
    private static final Path CONFIG = Path.of("config", "brilafen.properties");

    @BeforeAll
    static void startGame() throws Exception {
        Files.deleteIfExists(CONFIG);
        Main.loadMods();
    }

    @Test
    void screenEditsTheSelectedHandThenRestoresThePerspectiveAndSaves() throws Exception {
        HandSettings settings = BrilaFenClient.getSettings();
        class_310 client = new class_310();
        // Starting in field_26665, for which method_31034 is false, lets the test see the screen
        // switch to first person and later switch back.
        client.field_1690.method_31043(class_5498.field_26665);
        Main.play(client, "join");
        Main.play(client, "key K");
        // method_31034 is true only for field_26664, so opening the screen must have set that
        // perspective.
        assertTrue(client.field_1690.method_31044().method_31034());

        // Widget index 1 is the horizontal slider (see the label order below). A position of 0.6
        // must give +20, which fits a range of -100 to 100: -100 + 0.6 × 200 = 20.
        Main.play(client, "slide 1 0.6");
        // A position of 0.5 must give a scale of 63, which fits a 25 to 100 range rounded: 25 +
        // 0.5 × 75 = 62.5.
        Main.play(client, "slide 3 0.5");
        assertEquals(new HandSettings.Placement(20, 0, 63), settings.getPlacement(class_1306.field_6183));
        // Labels use two spaces before the value, a plus sign on positive offsets and none on
        // zero.
        assertEquals(List.of("Right Hand", "Horizontal  +20%", "Vertical  0%", "Scale  63%", "Reset"), labels(client));

        // Button 0 switches to the left hand, and every slider label is rebuilt from the left
        // placement, still the default.
        Main.play(client, "click 0");
        assertEquals(List.of("Left Hand", "Horizontal  0%", "Vertical  0%", "Scale  100%", "Reset"), labels(client));
        // For vertical, 0.75 must give 50: -100 + 0.75 × 200 = 50.
        Main.play(client, "slide 2 0.75");
        assertEquals(new HandSettings.Placement(0, 50, 100), settings.getPlacement(class_1306.field_6182));

        // Reset affects only the hand being shown, so the right hand keeps its edits while the
        // left returns to the defaults and its label to 0%.
        Main.play(client, "click 4");
        assertEquals(HandSettings.DEFAULT, settings.getPlacement(class_1306.field_6182));
        assertEquals(new HandSettings.Placement(20, 0, 63), settings.getPlacement(class_1306.field_6183));
        assertEquals("Vertical  0%", labels(client).get(2));

        // Closing restores the perspective held before opening and writes the pending changes to
        // the config file.
        Main.play(client, "esc");
        assertEquals(class_5498.field_26665, client.field_1690.method_31044());
        assertTrue(Files.readString(CONFIG).contains("right.horizontal=20"));
    }

    private static List<String> labels(class_310 client) {
        // Every child is cast to class_339, so the screen may add only such widgets. The list
        // keeps the order in which method_37063 added them, which fixes the indexes the commands
        // use.
        return client.field_1755.method_25396().stream().map(widget -> ((class_339) widget).method_25369().getString()).toList();
    }
}
