/*
 * Screen that edits one hand's Placement at a time through a hand toggle, three sliders and a
 * reset button. Every slider change goes straight into the shared HandSettings, so rendering picks
 * it up while the screen is open. On init, if method_31034 is false for the current perspective,
 * it stores that perspective and switches to field_26664; method_25432 restores it and then saves.
 * The panel is centred, at most 232 wide and GUI_HEIGHT tall, and its widgets sit at fixed offsets
 * from the panel's top.
 */
package dev.brilafen;

import java.util.function.IntConsumer;

import net.minecraft.class_1306;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5498;

final class HandSettingsScreen extends class_437 {
    private static final int PADDING = 12;
    private static final int GUI_HEIGHT = 177;

    private final HandSettings settings;
    private class_1306 hand = class_1306.field_6183;
    /**
     * Null means init left the perspective alone; the null check in init also stops a repeated
     * call from overwriting the stored value with the forced one.
     */
    private class_5498 savedPerspective;
    private TuningSlider horizontalSlider;
    private TuningSlider verticalSlider;
    private TuningSlider scaleSlider;

    HandSettingsScreen(HandSettings settings) {
        super(class_2561.method_43470("customhandbyexample"));
        this.settings = settings;
    }

    @Override
    protected void method_25426() {
        if (this.savedPerspective == null && !this.field_22787.field_1690.method_31044().method_31034()) {
            this.savedPerspective = this.field_22787.field_1690.method_31044();
            this.field_22787.field_1690.method_31043(class_5498.field_26664);
        }

        int x = this.panelX() + PADDING;
        int y = this.panelY();
        int width = this.panelWidth() - PADDING * 2;

        this.method_37063(class_4185.method_46430(this.handLabel(), button -> {
            // The toggle changes which hand the sliders read and write; refreshing afterwards
            // moves the knobs to that hand's stored values.
            this.hand = this.hand.method_5928();
            button.method_25355(this.handLabel());
            this.refreshSliders();
        }).method_46434(x, y + 28, width, 20).method_46431());

        this.horizontalSlider = this.method_37063(new TuningSlider(
                x, y + 53, width, "horizontal", -100, 100,
                value -> {
                    // Each callback rereads the current placement and replaces only its own
                    // component, so the values held by the other two sliders survive.
                    HandSettings.Placement placement = this.settings.getPlacement(this.hand);
                    this.settings.setPlacement(this.hand, new HandSettings.Placement(value, placement.vertical(), placement.size()));
                }
        ));
        this.verticalSlider = this.method_37063(new TuningSlider(
                x, y + 76, width, "vertical", -100, 100,
                value -> {
                    HandSettings.Placement placement = this.settings.getPlacement(this.hand);
                    this.settings.setPlacement(this.hand, new HandSettings.Placement(placement.horizontal(), value, placement.size()));
                }
        ));
        this.scaleSlider = this.method_37063(new TuningSlider(
                x, y + 99, width, "scale", 25, 100,
                value -> {
                    HandSettings.Placement placement = this.settings.getPlacement(this.hand);
                    this.settings.setPlacement(this.hand, new HandSettings.Placement(placement.horizontal(), placement.vertical(), value));
                }
        ));
        // Must come after all three sliders are assigned, because refreshSliders dereferences each
        // of them.
        this.refreshSliders();

        this.method_37063(class_4185.method_46430(class_2561.method_43471("brilafen.reset"), button -> {
            // Reset goes through setPlacement, so it marks the settings dirty only if this hand
            // was not already at DEFAULT.
            this.settings.setPlacement(this.hand, HandSettings.DEFAULT);
            this.refreshSliders();
        }).method_46434(x, y + 132, width, 20).method_46431());
    }

    private class_2561 handLabel() {
        return class_2561.method_43471(this.hand == class_1306.field_6183 ? "brilafen.right" : "brilafen.left");
    }

    private void refreshSliders() {
        HandSettings.Placement placement = this.settings.getPlacement(this.hand);
        // setValueFromSettings moves the knob without calling method_25344, so refreshing never
        // writes values back into the settings.
        this.horizontalSlider.setValueFromSettings(placement.horizontal());
        this.verticalSlider.setValueFromSettings(placement.vertical());
        this.scaleSlider.setValueFromSettings(placement.size());
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        int x = this.panelX();
        int y = this.panelY();

        context.method_25294(x, y, x + this.panelWidth(), y + GUI_HEIGHT, 0xEE151A23);
        context.method_73198(x, y, this.panelWidth(), GUI_HEIGHT, 0xFF49566B);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, y + 11, 0xFFFFFFFF);
        context.method_25300(this.field_22793, "hands.example", this.field_22789 / 2, y + 159, 0xFFC796FF);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25432() {
        if (this.savedPerspective != null) {
            this.field_22787.field_1690.method_31043(this.savedPerspective);
        }

        // save writes only when something changed; it runs after the perspective is restored and
        // before the superclass call.
        this.settings.save();
        super.method_25432();
    }

    private int panelWidth() {
        // Example: a screen 200 wide gives a 184-wide panel; one 400 wide gives 232, placed by
        // panelX at (400 - 232) / 2 = 84.
        return Math.min(232, this.field_22789 - 16);
    }

    private int panelX() {
        return (this.field_22789 - this.panelWidth()) / 2;
    }

    private int panelY() {
        // Example: a screen 300 tall puts the panel top at (300 - 177) / 2 = 61.
        return (this.field_22790 - GUI_HEIGHT) / 2;
    }

    private static final class TuningSlider extends class_357 {
        private final String translationKey;
        private final int minValue;
        private final int maxValue;
        private final IntConsumer onChange;

        TuningSlider(int x, int y, int width, String translationKey, int minValue, int maxValue, IntConsumer onChange) {
            super(x, y, width, 20, class_2561.method_43473(), 0.0);
            this.translationKey = translationKey;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.onChange = onChange;
        }

        void setValueFromSettings(int value) {
            // Maps the integer onto 0..1: horizontal 50 on -100..100 gives (50 + 100) / 200 =
            // 0.75, and scale 100 on 25..100 gives 1.0.
            this.field_22753 = (double) (value - this.minValue) / (this.maxValue - this.minValue);
            this.method_25346();
        }

        private int currentValue() {
            // Inverse of setValueFromSettings: 0.75 gives -100 + 0.75 * 200 = 50; rounding snaps a
            // dragged knob to whole percents.
            return (int) Math.round(this.minValue + this.field_22753 * (this.maxValue - this.minValue));
        }

        @Override
        protected void method_25346() {
            int displayed = this.currentValue();
            // Only signed sliders get a plus sign, so horizontal shows "+50%" while scale shows
            // "100%".
            String sign = this.minValue < 0 && displayed > 0 ? "+" : "";
            this.method_25355(class_2561.method_43471("brilafen." + this.translationKey).method_27693("  " + sign + displayed + "%"));
        }

        @Override
        protected void method_25344() {
            // Reports the rounded value; setPlacement ignores it when it equals the stored one.
            this.onChange.accept(this.currentValue());
        }
    }
}
