/*
 * Declares an empty interface with no members.
 */
package com.valtavo.hotspot2018.api;

public interface ApiConstants {
}
