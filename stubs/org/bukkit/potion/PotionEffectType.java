// Stand-in for Bukkit's PotionEffectType.
package org.bukkit.potion;

public record PotionEffectType(String name) {}
