// Stand-in for Minecraft's ItemTags: the tool tags that the mod reads.
package net.minecraft;

public final class class_3489 {
    public static final class_6862 field_42611 = of("swords");
    public static final class_6862 field_42612 = of("axes");
    public static final class_6862 field_42613 = of("hoes");
    public static final class_6862 field_42614 = of("pickaxes");
    public static final class_6862 field_42615 = of("shovels");
    public static final class_6862 field_63257 = of("spears");

    private static class_6862 of(String path) {
        // Keys here lack the game's item registry; only the id decides equality.
        return new class_6862(class_2960.method_60655("minecraft", path));
    }
}
