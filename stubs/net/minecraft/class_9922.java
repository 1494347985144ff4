// Stand-in for Minecraft's ObjectAllocator.
package net.minecraft;

public interface class_9922 {}
