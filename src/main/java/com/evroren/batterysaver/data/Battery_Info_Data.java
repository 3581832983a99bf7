/*
 * Declares an empty public class with no fields or methods.
 */
package com.evroren.batterysaver.data;

public class Battery_Info_Data {
}
