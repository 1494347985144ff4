// Stand-in for Minecraft's Overlay (a loading overlay over the game).
package net.minecraft;

public abstract class class_4071 {}
