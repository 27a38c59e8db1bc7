/*
 * Percentage item sharing the Ratio contract unchanged and adding no members.
 */
package com.zalritro.platform.stats.model.item;

public interface Percentage extends Ratio {
}
