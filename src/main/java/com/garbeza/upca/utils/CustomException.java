/*
 * Checked exception type that adds no fields or behaviour beyond Exception.
 */
package com.garbeza.upca.utils;

public class CustomException extends Exception {
}
