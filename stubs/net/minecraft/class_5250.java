// Stand-in for Minecraft's MutableText: a literal or a translation key, then appended text.
package net.minecraft;

public final class class_5250 implements class_2561 {
    private final String content;
    private final boolean translated;
    private String appended = "";

    class_5250(String content, boolean translated) {
        this.content = content;
        this.translated = translated;
    }

    public class_5250 method_27693(String text) {
        this.appended += text;
        return this;
    }

    @Override
    public String getString() {
        return (this.translated ? LANGUAGE.getOrDefault(this.content, this.content) : this.content) + this.appended;
    }
}
