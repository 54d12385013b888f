/*
 * Declares an empty final class with no fields or methods.
 */
package com.mivono.redgaugeworld;

public final class RedGaugeWorldApp_ComponentTreeDeps {
}
