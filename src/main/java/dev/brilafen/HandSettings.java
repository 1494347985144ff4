/*
 * Holds one Placement (horizontal, vertical, size) per hand, read once from a properties file in
 * the constructor and written back by save only after setPlacement has really changed something.
 * Loading clamps each value into its range and uses defaults for missing or non-numeric entries. A
 * file that cannot be read leaves both hands at DEFAULT. save writes a temp file in the same
 * directory and moves it over the target, so a failed write leaves the previous file in place.
 */
package dev.brilafen;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import net.minecraft.class_1306;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class HandSettings {
    /**
     * Neutral placement: no offset and size 100, which HandTransform turns into scale 1 and so
     * skips.
     */
    static final Placement DEFAULT = new Placement(0, 0, 100);

    private static final Logger LOGGER = LoggerFactory.getLogger(BrilaFenClient.MOD_ID);

    private final Path path;
    private Placement right = DEFAULT;
    private Placement left = DEFAULT;
    /**
     * Set by any setPlacement call that changes a value and cleared only after a successful save,
     * so a failed save is tried again on the next call.
     */
    private boolean dirty;

    HandSettings(Path path) {
        this.path = path;

        // With no file, both hands keep DEFAULT and nothing is logged.
        if (!Files.isRegularFile(path)) {
            return;
        }

        Properties properties = new Properties();

        try (InputStream stream = Files.newInputStream(path)) {
            properties.load(stream);
            this.right = readPlacement(properties, "right");
            this.left = readPlacement(properties, "left");
        } catch (IOException | IllegalArgumentException e) {
            LOGGER.warn("Could not load hand settings", e);
        }
    }

    Placement getPlacement(class_1306 hand) {
        // Every hand other than field_6183 maps to the left slot, so only two slots exist.
        return hand == class_1306.field_6183 ? this.right : this.left;
    }

    void setPlacement(class_1306 hand, Placement placement) {
        // Records compare by component values, so setting an equal placement leaves dirty
        // untouched and causes no write.
        if (this.getPlacement(hand).equals(placement)) return;
        if (hand == class_1306.field_6183) {
            this.right = placement;
        } else {
            this.left = placement;
        }

        this.dirty = true;
    }

    void save() {
        if (!this.dirty) {
            return;
        }

        Properties properties = new Properties();
        writePlacement(properties, "right", this.right);
        writePlacement(properties, "left", this.left);

        Path tempPath = null;
        try {
            Files.createDirectories(this.path.getParent());
            // The temp file is created beside the target so the following move stays within one
            // directory.
            tempPath = Files.createTempFile(this.path.getParent(), "brilafen-", ".tmp");

            try (OutputStream stream = Files.newOutputStream(tempPath)) {
                properties.store(stream, "Hand Tuning");
            }

            try {
                Files.move(tempPath, this.path, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException e) {
                Files.move(tempPath, this.path, StandardCopyOption.REPLACE_EXISTING);
            }

            this.dirty = false;
        } catch (IOException e) {
            LOGGER.warn("Could not save hand settings", e);
            // tempPath is still null if the failure came before the temp file existed, so there is
            // nothing to delete.
            if (tempPath != null) {
                try {
                    Files.deleteIfExists(tempPath);
                } catch (IOException deleteException) {
                    LOGGER.debug("Could not remove temporary hand settings", deleteException);
                }
            }
        }
    }

    private static Placement readPlacement(Properties properties, String prefix) {
        return new Placement(
                readClampedInt(properties, prefix + ".horizontal", 0, -100, 100),
                readClampedInt(properties, prefix + ".vertical", 0, -100, 100),
                readClampedInt(properties, prefix + ".size", 100, 25, 100)
        );
    }

    /**
     * A missing key or a non-integer such as "abc" yields fallback; a number is clamped, so size
     * 250 becomes 100 and horizontal -300 becomes -100.
     */
    private static int readClampedInt(Properties properties, String key, int fallback, int min, int max) {
        try {
            int value = Integer.parseInt(properties.getProperty(key, ""));
            return Math.clamp(value, min, max);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Keys match readPlacement exactly, so a saved file loads back to the same values.
     */
    private static void writePlacement(Properties properties, String prefix, Placement placement) {
        properties.setProperty(prefix + ".horizontal", Integer.toString(placement.horizontal()));
        properties.setProperty(prefix + ".vertical", Integer.toString(placement.vertical()));
        properties.setProperty(prefix + ".size", Integer.toString(placement.size()));
    }

    record Placement(int horizontal, int vertical, int size) {}
}
