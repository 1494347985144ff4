// Stand-in for Minecraft's HeldItemRenderer (a mixin target only).
package net.minecraft;

public class class_759 {}
