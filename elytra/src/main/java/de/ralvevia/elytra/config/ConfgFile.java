/*
 * Declares an empty class with no fields or methods.
 */
package de.ralvevia.elytra.config;

public class ConfgFile {
}
