/*
 * Declares an empty public class holding no fields, methods or state.
 */
package com.dorvazo.kinside.utils;

public class KStatistics {
}
