// Stand-in for Minecraft's render resource Pool.
package net.minecraft;

public class class_9920 implements class_9922 {}
