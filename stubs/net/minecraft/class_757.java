// Stand-in for Minecraft's GameRenderer (a mixin target only).
package net.minecraft;

public class class_757 {}
