// Stand-in for Minecraft's ShaderLoader: loads assets/<namespace>/post_effect/<path>.json from the classpath and,
// as the game does, refuses (null) a missing effect or one whose passes use a target it neither declares nor is given.
package net.minecraft;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashSet;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class class_10151 {
    public class_279 method_62941(class_2960 id, Set<class_2960> availableExternalTargets) {
        var stream = class_10151.class.getClassLoader().getResourceAsStream("assets/" + id.namespace() + "/post_effect/" + id.path() + ".json");
        if (stream == null) return null;
        try (Reader reader = new InputStreamReader(stream)) {
            JsonObject effect = JsonParser.parseReader(reader).getAsJsonObject();
            Set<String> targets = new HashSet<>();
            availableExternalTargets.forEach(target -> targets.add(target.toString()));
            effect.getAsJsonObject("targets").keySet().forEach(target -> targets.add(fullId(target)));
            for (JsonElement element : effect.getAsJsonArray("passes")) {
                JsonObject pass = element.getAsJsonObject();
                if (!targets.contains(fullId(pass.get("output").getAsString()))) return null;
                for (JsonElement input : pass.getAsJsonArray("inputs")) {
                    if (!targets.contains(fullId(input.getAsJsonObject().get("target").getAsString()))) return null;
                }
            }
            // An effect that passes the target checks gives an empty processor here; the game's
            // loader also sets up each pass's shaders, which this stub never reads.
            return new class_279();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static String fullId(String id) {
        return id.contains(":") ? id : "minecraft:" + id;
    }
}
