/*
 * Declares an empty class with no fields or methods.
 */
package com.dorvazo.kinside.utils;

public class MResource {

}
