/*
 * Declares no members; the shared values used elsewhere come from AppConstants.
 */
package com.valrivex;

public final class Constants {
}
