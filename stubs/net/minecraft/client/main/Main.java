// Stand-in for the game started by Fabric Loader: loads the mods on the classpath, then plays the client one player
// action a line from standard input and prints the open screen after each.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.Collections;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_437;
import net.minecraft.class_5498;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Unlike Fabric Loader, runs no main (onInitialize) entrypoints and fires no CLIENT_STARTED event,
 * only CLIENT_STOPPING once input ends or quit is read.
 */
public final class Main {
    public static void main(String[] args) throws Exception {
        loadMods();
        class_310 client = new class_310();
        client.field_1690.method_31043(class_5498.field_26665);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null && !line.strip().equals("quit"); line = input.readLine()) {
            try {
                play(client, line);
            } catch (RuntimeException e) {
                System.out.println("? " + e);
            }
            show(client);
        }
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(client);
    }

    /** As Fabric Loader and the game do: each mod's English texts, then each client entrypoint's onInitializeClient. */
    public static void loadMods() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            JsonObject mod = readJson(url);
            // Only en_us is read, while the game loads the selected language over an English
            // fallback.
            URL language = loader.getResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (language != null) {
                readJson(language).entrySet().forEach(entry -> class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
            }
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has("client")) continue;
            // Each entry is taken as a class name with a no-argument constructor, while Fabric
            // also accepts object entries with an adapter and member references.
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
    }

    /** One player action: join, key K (a press, then a client tick), click N, slide N F, esc. */
    public static void play(class_310 client, String line) {
        String[] words = line.strip().split("\\s+");
        switch (words[0]) {
            case "join" -> {
                client.field_1687 = new class_638();
                client.field_1724 = new class_746();
            }
            case "key" -> {
                class_304.press(keyCode(words[1]));
                // Only END_CLIENT_TICK fires for each key, while the game also fires
                // START_CLIENT_TICK every tick.
                ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            }
            case "click" -> widget(client, words[1]).click(0.5);
            case "slide" -> widget(client, words[1]).click(Double.parseDouble(words[2]));
            case "esc" -> client.method_1507(null);
            default -> throw new IllegalArgumentException("unknown action: " + line);
        }
    }

    /** A GLFW key code, or the name of a letter or digit key, whose GLFW code is its upper-case ASCII code. */
    private static int keyCode(String key) {
        return key.length() == 1 ? Character.toUpperCase(key.charAt(0)) : Integer.parseInt(key);
    }

    private static class_339 widget(class_310 client, String index) {
        return (class_339) client.field_1755.method_25396().get(Integer.parseInt(index));
    }

    private static void show(class_310 client) {
        class_437 screen = client.field_1755;
        if (screen == null) {
            System.out.println("screen: none");
        } else {
            screen.method_25420(new class_332(), 0, 0, 0.0F);
            System.out.println("screen: " + screen.getClass().getSimpleName() + " \"" + screen.method_25440().getString() + "\"");
            int index = 0;
            for (class_364 child : screen.method_25396()) {
                System.out.println("  " + index++ + ": " + ((class_339) child).method_25369().getString());
            }
        }
        System.out.println("perspective: " + (client.field_1690.method_31044().method_31034() ? "first person" : "third person"));
    }

    private static JsonObject readJson(URL url) throws Exception {
        try (Reader reader = new InputStreamReader(url.openStream())) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
