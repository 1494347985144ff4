/*
 * Exercises HandSettings directly against files in a JUnit temporary folder, without starting the
 * game. It covers defaults for a file that does not exist, clamping and fallbacks on load, and
 * when save writes, retries or skips.
 */
package dev.brilafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1306;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HandSettingsTest {
    @TempDir
    Path folder;

    @Test
    void missingFileGivesDefaultsAndAnEqualPlacementLeavesNothingToSave() {
        // The config folder is never created, so the final check shows save made neither the
        // folder nor the file.
        Path file = this.folder.resolve("config").resolve("brilafen.properties");
        HandSettings settings = new HandSettings(file);
        assertEquals(HandSettings.DEFAULT, settings.getPlacement(class_1306.field_6183));
        assertEquals(HandSettings.DEFAULT, settings.getPlacement(class_1306.field_6182));

        // These values equal the defaults, so nothing has changed and save has nothing to write.
        settings.setPlacement(class_1306.field_6183, new HandSettings.Placement(0, 0, 100));
        settings.save();
        assertFalse(Files.exists(file));
    }

    @Test
    void loadingClampsOutOfRangeNumbersAndFallsBackOnBadOrMissingOnes() throws Exception {
        Path file = this.folder.resolve("brilafen.properties");
        // right.horizontal 250 clamps to 100, and "up" is not a number, so right.vertical falls
        // back to 0. right.size 10 clamps up to 25, and every left key except vertical is absent,
        // so those take the defaults.
        Files.writeString(file, "right.horizontal=250\nright.vertical=up\nright.size=10\nleft.vertical=-40\n");
        HandSettings settings = new HandSettings(file);
        assertEquals(new HandSettings.Placement(100, 0, 25), settings.getPlacement(class_1306.field_6183));
        assertEquals(new HandSettings.Placement(0, -40, 100), settings.getPlacement(class_1306.field_6182));
    }

    @Test
    void aFailedSaveKeepsTheChangeAndASavedOneIsNotWrittenAgain() throws Exception {
        Path blocker = this.folder.resolve("config");
        // A plain file named config stands where the folder must go, so the first save cannot
        // create the directory. It must fail without throwing, or the test errors here.
        Files.writeString(blocker, "a plain file where the folder belongs");
        Path file = blocker.resolve("brilafen.properties");
        HandSettings settings = new HandSettings(file);
        settings.setPlacement(class_1306.field_6182, new HandSettings.Placement(-5, 10, 50));
        settings.save();

        Files.delete(blocker);
        // With the blocker gone, the change from the failed save is still pending, so this save
        // writes it and a fresh HandSettings reads it back.
        settings.save();
        assertEquals(new HandSettings.Placement(-5, 10, 50), new HandSettings(file).getPlacement(class_1306.field_6182));

        Files.delete(file);
        // After a successful save nothing is pending, so deleting the file and saving again must
        // not recreate it.
        settings.save();
        assertFalse(Files.exists(file));
    }
}
